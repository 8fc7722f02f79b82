/*
 * Tests MaintainListActivity: its rows, the filters that reload it, opening a record, printing
 * orders, and retrying a failed page. The sent field counts MAINTAIN_LIST requests seen so far.
 * reloaded() bumps it and waits for that many, and last() reads the request at that count. Every
 * action that reloads the list must be followed by one reloaded() call, in order, or last() reads
 * an older request. Printing depends on a device saved under "deviceScanBean" in PreferencesUtil;
 * without one the screen only shows toasts.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainListActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ProblemListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Problem;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.stub.BackendServer;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.Test;

import java.util.List;

/** MaintainListActivity: the repair records, their filters, opening one, and printing the orders. */
public class MaintainListTest extends AfterSaleScreens {
    /**
     * Count of MAINTAIN_LIST requests awaited so far in the current test; starts at 0.
     */
    private int sent;

    private MaintainListActivity openFromHome(String tel) {
        signIn(tel);
        // ifAll "1" is the home entry; opening sends one list request, awaited by reloaded().
        Intent intent = new Intent(App.getContext(), MaintainListActivity.class).putExtra("ifAll", "1");
        MaintainListActivity screen = open(MaintainListActivity.class, intent);
        reloaded();
        return screen;
    }

    private void reloaded() {
        waitForRequests(API.MAINTAIN_LIST, ++sent);
    }

    private Req last() {
        // sent is a count and the list is zero-based, so sent - 1 is the newest request.
        return server.received(API.MAINTAIN_LIST).get(sent - 1);
    }

    @Test
    public void listsRecordsNewestFirstAndOpensOne() {
        MaintainListActivity screen = openFromHome("13800000001");
        RecyclerView list = screen.findViewById(R.id.rvContent);
        assertEquals(3, data(list).size());
        // Record rows start at position 1 here; the first, opened below, has id 3, the newest
        // record.
        View first = row(list, 1);
        assertEquals("张伟", text(first, R.id.tvServermanName));
        assertEquals("济南市", text(first, R.id.tvVillageName));
        assertEquals("未完成", text(row(list, 2), R.id.tvStatus));
        click(first);
        assertEquals(3L, started(screen, MaintainActivity.class).getLongExtra("id", -1));
    }

    @Test
    public void openedForAMachineListsItsRecords() {
        signIn("13800000001");
        Intent intent = new Intent(App.getContext(), MaintainListActivity.class).putExtra("macAddress", "MAC0002");
        MaintainListActivity screen = open(MaintainListActivity.class, intent);
        // Opened for a machine, the screen sends two list requests, and the second carries the
        // machine's address.
        waitForRequests(API.MAINTAIN_LIST, 2);
        assertEquals("MAC0002", server.received(API.MAINTAIN_LIST).get(1).p("macaddress"));
        assertEquals(1, data(screen.findViewById(R.id.rvContent)).size());
    }

    @Test
    public void filtersNarrowTheList() {
        MaintainListActivity screen = openFromHome("13800000001");
        RecyclerView list = screen.findViewById(R.id.rvContent);
        click(screen.findViewById(R.id.tvIsPay));
        // Sheet option 2 sends ifPay "2", which matches no record, so the list empties.
        pickSheet(2);
        reloaded();
        assertEquals("2", last().p("ifPay"));
        assertEquals(0, data(list).size());
        click(screen.findViewById(R.id.tvIsPay));
        // Option 0 undoes the pay filter, which still costs a reload.
        pickSheet(0);
        reloaded();
        click(screen.findViewById(R.id.tvHasBill));
        // Bill option 3 leaves one record; option 1 then sends invoiceStatus "1" and shows two.
        pickSheet(3);
        reloaded();
        assertEquals(1, data(list).size());
        click(screen.findViewById(R.id.tvHasBill));
        pickSheet(1);
        reloaded();
        assertEquals("1", last().p("invoiceStatus"));
        assertEquals(2, data(list).size());

        click(screen.findViewById(R.id.tvProblem));
        // The problem picker is opened as a filter; its choice arrives as a PROBLEM_TYPE event.
        assertTrue(started(screen, ProblemListActivity.class).getBooleanExtra("isFilter", false));
        post(MessageEvent.PROBLEM_TYPE, bean(Problem.class, "{\"id\":1,\"problemTypeDesc\":\"无法开机\"}"));
        reloaded();
        assertEquals("无法开机", text(screen, R.id.tvProblem));
        click(screen.findViewById(R.id.tvServerman));
        assertTrue(started(screen, ServermanSelectedActivity.class).getBooleanExtra("needAll", false));
        // Choosing worker 3 sends repUserId "3" and leaves one row.
        post(MessageEvent.GET_SERVERMAN, new Serverman(3, "王强"));
        reloaded();
        assertEquals("3", last().p("repUserId"));
        assertEquals(1, data(list).size());
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省", "青岛市");
        reloaded();
        // Qingdao is sent as areaId "12" and matches no record.
        assertEquals("12", last().p("areaId"));
        assertEquals(0, data(list).size());
        // The bill list a repair's bill opens (MaintainActivity, AddMyBill) picks its own area.
        BillListActivity bills = open(BillListActivity.class);
        click(bills.findViewById(R.id.tvArea));
        pickArea(bills, "山东省");
        assertEquals("山东省青岛市", text(screen, R.id.tvArea));
        click(screen.findViewById(R.id.tvArea));
        // "全部" sends an empty areaId; one row remains because the problem and worker filters still
        // apply.
        pickArea(screen, "全部");
        reloaded();
        assertEquals("", last().p("areaId"));
        assertEquals(1, data(list).size());

        click(screen.findViewById(R.id.tvStart));
        pickDate(screen, 2099, 1, 1);
        // A start date in the future is refused with a toast, and no reload is awaited.
        assertEquals("选择日期有误", toast());
        click(screen.findViewById(R.id.tvStart));
        pickDate(screen, 2024, 5, 7);
        click(screen.findViewById(R.id.tvEnd));
        pickDate(screen, 2024, 5, 31);
        // Only after the end date does the list reload, with both dates as yyyy-MM-dd.
        reloaded();
        assertEquals("2024-05-07", last().p("startTime"));
        assertEquals("2024-05-31", last().p("endTime"));
    }

    @Test
    public void printAllNeedsThePrinterAndCountsTheSignedOrders() {
        MaintainListActivity screen = openFromHome("13800000001");
        // With no printer saved, opening warns and the print button sends no order request.
        assertEquals("请先连接蓝牙", toast());
        click(screen.findViewById(R.id.btnScan));
        assertEquals("请先连接蓝牙!", toast());
        assertTrue(server.received(API.GET_MAINTAIN_REPAIR_LIST).isEmpty());

        repair(1).addProperty("signImg", server.baseUrl() + "/files/sign.png");
        // A saved device JSON makes the next opened screen report a connection.
        PreferencesUtil.getInstance().saveParam("deviceScanBean", "{\"deviceName\":\"P1\",\"macAddress\":\"00:11:22:33:44:55\"}");
        MaintainListActivity again = open(MaintainListActivity.class, new Intent(App.getContext(), MaintainListActivity.class));
        assertEquals("蓝牙设备连接成功!", toast());
        click(again.findViewById(R.id.tvHasBill));
        pickSheet(1);
        click(again.findViewById(R.id.btnScan));
        waitForRequests(API.GET_MAINTAIN_REPAIR_LIST, 1);
        // The print request carries the bill filter chosen on the sheet, invoiceStatus "1".
        assertEquals("1", server.received(API.GET_MAINTAIN_REPAIR_LIST).get(0).p("invoiceStatus"));
        // Only the signed repair 1 is counted as printed, reaching 2; repair 3 gets no printCount.
        assertEquals(2, repair(1).get("printCount").getAsInt());
        assertEquals(null, repair(3).get("printCount"));
    }

    @Test
    public void anOrderSentWithoutAPartsListIsPrinted() {
        // Routes are keyed by the API path without its '?', so the stored handler is looked up the
        // same way.
        BackendServer.Route orders = server.routes.get(API.GET_MAINTAIN_REPAIR_LIST.replace("?", ""));
        server.route(API.GET_MAINTAIN_REPAIR_LIST, r -> {
            // The original handler still builds the orders; the wrapper then strips each one's
            // repireVehicleList before answering.
            List<?> list = (List<?>) orders.handle(r);
            for (Object order : list) ((JsonObject) order).remove("repireVehicleList");
            return list;
        });
        repair(1).addProperty("signImg", photo("sign.png"));
        PreferencesUtil.getInstance().saveParam("deviceScanBean", "{\"deviceName\":\"P1\",\"macAddress\":\"00:11:22:33:44:55\"}");
        MaintainListActivity screen = openFromHome("13800000001");
        click(screen.findViewById(R.id.btnScan));
        // The test passes once the print request is sent without the screen failing on orders that
        // lack a parts list.
        waitForRequests(API.GET_MAINTAIN_REPAIR_LIST, 1);
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // 20 copies plus the seeded records give 23 rows, so a second page exists.
        for (int i = 0; i < 20; i++) server.store.add("repairs", Store.without(repair(1), "id"));
        MaintainListActivity screen = openFromHome("13800000001");
        RecyclerView list = screen.findViewById(R.id.rvContent);
        // Only the next list request fails, so the first pull-up gets an error.
        refuseOnce(API.MAINTAIN_LIST, "服务繁忙");
        pullUp(screen.findViewById(R.id.refreshLayout));
        reloaded();
        pullUp(screen.findViewById(R.id.refreshLayout));
        // The second pull-up must ask for page 2 again, not skip to page 3, and the list ends with
        // all 23 rows.
        reloaded();
        assertEquals("2", last().p("pageNum"));
        waitRows(list, 23);
    }
}
