/*
 * Robolectric tests for the after-sale home (MainAfterSaleActivity), its menu
 * (MineAfterSaleActivity) and the repair summary screen. The home shows a welcome, loads open
 * repairs through GET_HOME_WORK and opens one by its id; its tile grid, and the menu's entries and
 * figures, depend on which signed-in user is shown. Several tests change `server.store` and then
 * restart or reopen a screen, so the next load must reflect the change. The summary test checks
 * that each filter change (month, sort, device type) sends one more SUM_OF_INFO request carrying
 * that filter.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.MainAfterSaleActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.MineAfterSaleActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.black.ReplaceActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.CarListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.AddCollectorActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.dispatch.DispatchListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.AddJournalActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.JournalListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainGatherActivityTest;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.screen.ScreenListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.AddTrainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.TrainListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.warning.WarningListActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.activity.map.DistanceActivity;
import com.talletec.aftersaleclient.activity.map.StartPointActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.bean.MacTypeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.stub.CoreRoutes;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

/** The after-sale home (MainAfterSaleActivity), its menu (MineAfterSaleActivity) and the repair summary. */
public class AfterSaleHomeTest extends AfterSaleScreens {

    @Test
    public void homeWelcomesListsOpenWorkAndOpensItsRecord() {
        signIn("13800000001");
        MainAfterSaleActivity home = open(MainAfterSaleActivity.class);
        assertEquals("欢迎：张伟", text(home, R.id.tvWelcome));
        waitForRequests(API.GET_HOME_WORK, 1);
        RecyclerView work = home.findViewById(R.id.recyclerview_work);
        assertEquals(1, data(work).size());
        assertEquals("称重读数偏大", text(home, R.id.tvWorkType));
        click(row(work, 0));
        // A row click passes the repair id as a long extra, 2 here.
        assertEquals(2L, started(home, MaintainActivity.class).getLongExtra("id", -1));
        // A copy of repair 2 without its id is added as a new repair; after restart the second
        // GET_HOME_WORK load lists both.
        JsonObject added = server.store.byId("repairs", 2).deepCopy();
        added.remove("id");
        server.store.add("repairs", added);
        restart(home);
        waitForRequests(API.GET_HOME_WORK, 2);
        assertEquals(2, data(work).size());
    }

    @Test
    public void homeWithoutOpenWorkKeepsTheEmptyList() {
        // A repair with state 1 is not listed as open work; this test and the last one both show
        // it.
        repair(2).addProperty("state", 1);
        signIn("13800000001");
        MainAfterSaleActivity home = open(MainAfterSaleActivity.class);
        waitForRequests(API.GET_HOME_WORK, 1);
        assertEquals(0, data(home.findViewById(R.id.recyclerview_work)).size());
    }

    @Test
    public void tilesOpenTheirScreensAndTheSecondUserTypeSeesFour() {
        signIn("13800000001");
        MainAfterSaleActivity home = open(MainAfterSaleActivity.class);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        Class<?>[] screens = {ScreenListActivity.class, AddCollectorActivity.class, MaintainListActivity.class,
                ReplaceActivity.class, AddJournalActivity.class, AddTrainActivity.class, MyBillListActivity.class,
                UserPartsListActivity.class};
        // The first user sees 8 tiles in the order of screens; only the MaintainListActivity tile,
        // index 2, is checked for ifAll "1".
        assertEquals(8, data(grid).size());
        for (int i = 0; i < 8; i++) {
            click(row(grid, i));
            Intent intent = started(home, screens[i]);
            if (i == 2) assertEquals("1", intent.getStringExtra("ifAll"));
        }
        // The second user's grid has 4 tiles, a subset of the first user's tiles in the same
        // order.
        signIn("13800000002");
        MainAfterSaleActivity second = open(MainAfterSaleActivity.class);
        RecyclerView few = second.findViewById(R.id.recyclerview);
        Class<?>[] four = {ScreenListActivity.class, MaintainListActivity.class, ReplaceActivity.class, UserPartsListActivity.class};
        assertEquals(4, data(few).size());
        for (int i = 0; i < 4; i++) {
            click(row(few, i));
            started(second, four[i]);
        }
    }

    @Test
    public void scanAndAddAskForPermissionsAndInfoOpensTheMenu() {
        signIn("13800000001");
        MainAfterSaleActivity home = open(MainAfterSaleActivity.class);
        click(home.findViewById(R.id.tvMachineInfo));
        // Both permissions are answered with -1 (denied) and a null name array, which leaves a
        // dialog showing; the next press, answered normally, opens the scanner with type
        // MAIN_SCAN.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, null, new int[]{-1, -1});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(home.findViewById(R.id.tvMachineInfo));
        answerPermissions(home);
        assertEquals(ScanType.MAIN_SCAN, started(home, ScanActivity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.tvAddMaintain));
        answerPermissions(home);
        // Adding a repair from the home starts AddMaintainActivity with no extras at all.
        assertNull(started(home, AddMaintainActivity.class).getExtras());
        click(home.findViewById(R.id.tvInfo));
        started(home, MineAfterSaleActivity.class);
    }

    @Test
    public void menuShowsTheRepairCountsAndOpensEachEntry() {
        // Sticky events are cleared first, and the menu is opened only after MainActivity's
        // UPDATE_LOGIN_STATUS request; its count and money are read from that point on.
        EventBus.getDefault().removeAllStickyEvents();
        signIn("13800000001");
        open(MainActivity.class);
        waitForRequests(API.UPDATE_LOGIN_STATUS, 1);
        MineAfterSaleActivity mine = open(MineAfterSaleActivity.class);
        assertEquals("1", text(mine, R.id.tvServe));
        assertEquals("￥ 400.50", text(mine, R.id.tvSingleMoney));
        RecyclerView menu = mine.findViewById(R.id.recyclerview);
        // There are 12 entries in this user's menu. The null at index 9 stands for an entry that
        // starts no screen, and index 10 (DistanceActivity) needs a permission answer first.
        Class<?>[] screens = {WarningListActivity.class, CarListActivity.class, TrainListActivity.class, JournalListActivity.class,
                FeedbackListActivity.class, UserPartsListActivity.class, BillListActivity.class, DispatchListActivity.class,
                MyBillListActivity.class, null, DistanceActivity.class, StartPointActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(row(menu, i));
            if (i == 9) {
                assertNull(nextStarted(mine));
                continue;
            }
            if (i == 10) answerPermissions(mine);
            started(mine, screens[i]);
        }
        // The second user's menu shows count "0", "￥ 0.00" and 6 entries.
        signIn("13800000002");
        open(MainActivity.class);
        waitForRequests(API.UPDATE_LOGIN_STATUS, 2);
        MineAfterSaleActivity second = open(MineAfterSaleActivity.class);
        assertEquals("0", text(second, R.id.tvServe));
        assertEquals("￥ 0.00", text(second, R.id.tvSingleMoney));
        assertEquals(6, data(second.findViewById(R.id.recyclerview)).size());
    }

    @Test
    public void serveCountOpensTheRepairSummaryByMonthOrderAndType() {
        signIn("13800000003");
        MineAfterSaleActivity mine = open(MineAfterSaleActivity.class);
        click(mine.findViewById(R.id.tvServe));
        // Tapping the serve count opens the personal summary, whose first SUM_OF_INFO load gives 2
        // repairs in 2 rows.
        MaintainGatherActivityTest gather = openNext(mine, MaintainGatherActivityTest.class);
        assertEquals("个人维修汇总", text(gather, R.id.tvTitle));
        waitForRequests(API.SUM_OF_INFO, 1);
        assertEquals("2", text(gather, R.id.tvServerTimes));
        assertEquals(2, data(gather.findViewById(R.id.recyclerview)).size());
        // Two more copies of repair 2 are stored with problem types "3" and "4", for the reload
        // that follows.
        for (String problem : new String[]{"3", "4"}) {
            server.store.add(CoreRoutes.REPAIRS, Store.without(repair(2), "id")).addProperty("problemType", problem);
        }
        click(gather.findViewById(R.id.tvDate));
        // A date in 2099 is refused with "选择日期有误" and sends nothing. The next, valid date shows as
        // "2024-05" and sends request 2.
        pickDate(gather, 2099, 1, 1);
        assertEquals("选择日期有误", toast());
        click(gather.findViewById(R.id.tvDate));
        pickDate(gather, 2024, 5, 20);
        assertEquals("2024-05", text(gather, R.id.tvDate));
        waitForRequests(API.SUM_OF_INFO, 2);
        RecyclerView ranks = gather.findViewById(R.id.recyclerview);
        // After the reload, row 2 shows an empty rank and row 3 shows "4".
        assertEquals("", text(row(ranks, 2), R.id.tvRank));
        assertEquals("4", text(row(ranks, 3), R.id.tvRank));
        // The sort button sends request 3 with orderBy "1", and the device-type pick sends request
        // 4 with deviceType "32" and ifAll "0".
        click(gather.findViewById(R.id.rbSort));
        click(gather.findViewById(R.id.tvType));
        started(gather, MacTypeListActivity.class);
        post(MessageEvent.MAC_TYPE, Collections.singletonList(new MacTypeBean(32, "分类垃圾桶")));
        waitForRequests(API.SUM_OF_INFO, 4);
        List<Req> sent = server.received(API.SUM_OF_INFO);
        assertEquals("2024-05", sent.get(1).p("queryTime"));
        assertEquals("1", sent.get(2).p("orderBy"));
        assertEquals("32", sent.get(3).p("deviceType"));
        assertEquals("0", sent.get(3).p("ifAll"));
        assertEquals("分类垃圾桶", text(gather, R.id.tvType));
        // Under type 32 the served count drops to "0".
        assertEquals("0", text(gather, R.id.tvServerTimes));
    }

    @Test
    public void homeDropsTheLastOpenWorkOnceItIsFinished() {
        signIn("13800000001");
        MainAfterSaleActivity home = open(MainAfterSaleActivity.class);
        waitForRequests(API.GET_HOME_WORK, 1);
        RecyclerView work = home.findViewById(R.id.recyclerview_work);
        assertEquals(1, data(work).size());
        // Repair 2 is marked finished (state 1) in the store while the home is open; only the
        // reload after restart drops its row.
        repair(2).addProperty("state", 1);
        restart(home);
        waitForRequests(API.GET_HOME_WORK, 2);
        assertEquals(0, data(work).size());
    }
}
