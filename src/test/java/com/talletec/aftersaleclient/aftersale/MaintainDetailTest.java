/*
 * Tests MaintainActivity, the detail screen of one repair record. Most tests go through
 * openRecord, which signs in, passes the record id as a long extra and waits for the first
 * MAINTAIN_DETAIL request. The tests then read the shown texts and tap views, checking which
 * screen each tap starts and with what extras. Two tests change the stub store and make the screen
 * reload: one posts ADD_WORK_BILL_SUCCESS and the other calls restart. Each then waits for a
 * second detail request before asserting again. The last tests open the screen with no id, where
 * it warns and where taps start nothing.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.repairorder.AddRepairOrderActivity;
import com.talletec.aftersaleclient.activity.bill.AddMyBillActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillInfoActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.stub.AfterSaleRoutes;

import org.junit.Test;

/** MaintainActivity: one repair record, its pictures, bill, return visit and repair order. */
public class MaintainDetailTest extends AfterSaleScreens {

    private MaintainActivity openRecord(String tel, long id) {
        signIn(tel);
        // The id travels as a long extra; the two opens elsewhere in this file without it get no
        // record.
        MaintainActivity screen = open(MaintainActivity.class, new Intent(App.getContext(), MaintainActivity.class).putExtra("id", id));
        // Waiting for the detail request means the views already hold the record's fields.
        waitForRequests(API.MAINTAIN_DETAIL, 1);
        return screen;
    }

    @Test
    public void showsTheRecordAndOpensItsScreens() {
        MaintainActivity screen = openRecord("13800000001", 1);
        assertEquals("王强", text(screen, R.id.tvServerman));
        assertEquals("历下区", text(screen, R.id.tvArea));
        // Money is shown with two decimals and a 元 suffix, e.g. "120.00元".
        assertEquals("120.00元", text(screen, R.id.tvMoney));
        assertEquals("无法开机", text(screen, R.id.tvProblem));
        assertEquals("已完成", text(screen, R.id.tvStatus));
        assertEquals("智能回收箱", text(screen, R.id.tvMacType));
        assertEquals("济南环保设备有限公司", text(screen, R.id.tvSupplier));
        assertEquals("MAC0001", text(screen, R.id.tvMacId));
        assertEquals("已打印 1 次", text(screen, R.id.tvRepair));
        LinearLayout parts = screen.findViewById(R.id.llAddParts);
        // One child view per part; record 1 has one part, shown as "数量: 1".
        assertEquals(1, parts.getChildCount());
        assertEquals("数量: 1", text(parts.getChildAt(0), R.id.etNumber));
        // Record 1 has no plate picture and no problem pictures, so both picture rows are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llWorkImg).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llImg).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llBillState).getVisibility());
        assertEquals("去新增", text(screen, R.id.tvBill));
        assertEquals("查看回访记录", text(screen, R.id.btnSubmit));

        // With a return visit on file the button reads "查看回访记录" and opens FeedbackActivity
        // read-only, with its submit hidden.
        click(screen.findViewById(R.id.btnSubmit));
        FeedbackActivity visit = open(FeedbackActivity.class, started(screen, FeedbackActivity.class));
        assertEquals(View.GONE, visit.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals("2024-05-07", text(visit, R.id.tvStartTime));
        assertEquals("响应及时", text(visit, R.id.tvDescription));
        click(screen.findViewById(R.id.tvBill));
        // With no bill yet, "去新增" opens AddMyBillActivity with the repair id as the string "1".
        assertEquals("1", started(screen, AddMyBillActivity.class).getStringExtra("repId"));
        click(screen.findViewById(R.id.llRepairState));
        Intent order = started(screen, AddRepairOrderActivity.class);
        assertEquals("1", order.getStringExtra("id"));
        // The extra defaults to true here, so false proves the screen set it.
        assertFalse(order.getBooleanExtra("isAdd", true));
        assertEquals("1", order.getStringExtra("isInvoice"));
    }

    @Test
    public void picturesOpenTheViewerAndTheVideoThePlayer() {
        String files = server.baseUrl() + "/files/";
        repair(3).addProperty("repImg", files + "plate.jpg");
        // problemPic holds a jpg and an mp4 joined with '|', giving two grid cells.
        repair(3).addProperty("problemPic", files + "a.jpg|" + files + "b.mp4");
        MaintainActivity screen = openRecord("13800000001", 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llWorkImg).getVisibility());
        click(screen.findViewById(R.id.ivImg));
        Intent plate = started(screen, ImageActivity.class);
        assertEquals(files + "plate.jpg", plate.getStringExtra("imgs"));
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        assertEquals(2, data(grid).size());
        click(row(grid, 0).findViewById(R.id.ivImg));
        // An image cell passes the whole '|' string to the viewer.
        assertEquals(files + "a.jpg|" + files + "b.mp4", started(screen, ImageActivity.class).getStringExtra("imgs"));
        click(row(grid, 1).findViewById(R.id.ivImg));
        // The mp4 cell opens VideoActivity with only that file's path.
        assertEquals(files + "b.mp4", started(screen, VideoActivity.class).getStringExtra("videoPath"));
    }

    @Test
    public void afterABillIsAddedViewOpensThatBill() {
        MaintainActivity screen = openRecord("13800000001", 1);
        click(screen.findViewById(R.id.tvBill));
        assertEquals("1", started(screen, AddMyBillActivity.class).getStringExtra("repId"));
        JsonObject bill = new JsonObject();
        bill.addProperty("id", 7);
        bill.addProperty("repId", 1);
        // Bill 7 is stored against repair 1, so the next detail load finds it.
        server.store.add(AfterSaleRoutes.BILLS, bill);
        // The success event makes the screen request the detail again, which is the second
        // MAINTAIN_DETAIL awaited.
        post(MessageEvent.ADD_WORK_BILL_SUCCESS, null);
        waitForRequests(API.MAINTAIN_DETAIL, 2);
        assertEquals("去查看", text(screen, R.id.tvBill));
        // After the reload the parts layout still has one child, so parts are not appended a
        // second time.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.llAddParts)).getChildCount());
        click(screen.findViewById(R.id.tvBill));
        Intent view = started(screen, MyBillInfoActivity.class);
        // The view path passes the bill's id "7" under the "repId" key, with type 1.
        assertEquals("7", view.getStringExtra("repId"));
        assertEquals(1, view.getIntExtra("type", 0));
    }

    @Test
    public void withoutAnIdItWarnsAndTheSecondUserTypeSeesNoBillRow() {
        signIn("13800000001");
        open(MaintainActivity.class);
        // Opened without an id, the screen warns that the record does not exist.
        assertEquals("当前维修保养记录不存在", toast());
        MaintainActivity screen = openRecord("13800000002", 2);
        assertEquals("80.50元", text(screen, R.id.tvMoney));
        assertEquals("未完成", text(screen, R.id.tvStatus));
        // For user 2 the bill row is hidden and the button offers to add a return visit.
        assertEquals(View.GONE, screen.findViewById(R.id.llBillState).getVisibility());
        assertEquals("新增回访记录", text(screen, R.id.btnSubmit));
        JsonObject visit = new JsonObject();
        // The visit links to repair 2 through "repireId", spelled as the store field is.
        visit.addProperty("repireId", 2);
        server.store.add("evaluations", visit);
        // restart makes the screen load the record again, and the button switches to viewing the
        // visit.
        restart(screen);
        waitForRequests(API.MAINTAIN_DETAIL, 2);
        assertEquals("查看回访记录", text(screen, R.id.btnSubmit));
    }

    @Test
    public void tapsBeforeTheRecordHasLoadedOpenNothing() {
        signIn("13800000001");
        MaintainActivity screen = open(MaintainActivity.class);
        click(screen.findViewById(R.id.llRepairState));
        click(screen.findViewById(R.id.ivImg));
        // With no record loaded, neither the repair-order row nor the picture starts a screen.
        assertNull(nextStarted(screen));
    }
}
