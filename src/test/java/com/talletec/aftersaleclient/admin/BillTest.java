/*
 * Covers the company invoice record screens against BackendServer: searching the list by company
 * name, copying a tax number from a record's details, and adding a record with a region picked in
 * AreaSelectedActivity. Each step waits for the request count the screen should have sent before
 * it reads the list or the server's taxes store.
 */
package com.talletec.aftersaleclient.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.bill.AddBillActivity;
import com.talletec.aftersaleclient.activity.bill.BillInfoActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;

import org.junit.Test;

/** Company invoice records: the list, a record's details, adding one. */
public class BillTest extends AdminTestBase {

    @Test
    public void listSearchesByNameAndOpensTheRecordToCopy() {
        signIn("13800000001");
        BillListActivity list = open(BillListActivity.class);
        assertEquals("公司发票信息", text(list, R.id.tvTitle));
        RecyclerView bills = list.findViewById(R.id.recyclerview);
        waitForRequests(API.GET_BILL_LIST, 1);
        assertEquals(2, count(bills));
        ((EditText) list.findViewById(R.id.editName)).setText("青岛");
        // Typing in the name box alone triggers the second list request, which carries
        // corporateName.
        waitForRequests(API.GET_BILL_LIST, 2);
        assertEquals("青岛", lastRequest(API.GET_BILL_LIST).p("corporateName"));
        assertEquals(1, count(bills));
        assertEquals("13900000002", text(row(bills, 0), R.id.tvPhone));
        clickRow(bills, 0);
        BillInfoActivity info = openNext(list, BillInfoActivity.class);
        assertEquals("开票信息", text(info, R.id.tvTitle));
        assertEquals("青岛城管局", text(info, R.id.tvName));
        assertEquals("山东省青岛市市南区", text(info, R.id.tvAddress));
        assertEquals("陈静", text(info, R.id.tvCustomerName));
        click(info.findViewById(R.id.ivDutyNum));
        assertEquals("内容已复制到剪切板", toast());
        // The copy icon puts the duty number on the clipboard, and clipboard reads the first item
        // of the primary clip.
        assertEquals("91370200MA002", clipboard());
        click(info.findViewById(R.id.btnSubmit));
        assertTrue(info.isFinishing());
    }

    @Test
    public void addingARecordNeedsTheNameAndKeepsThePickedRegion() {
        signIn("13800000001");
        BillListActivity list = open(BillListActivity.class);
        click(list.findViewById(R.id.tvAdd));
        AddBillActivity add = openNext(list, AddBillActivity.class);
        assertEquals("新增开票信息", text(add, R.id.tvTitle));
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入公司名称", toast());
        // Refused locally, so no add request reached the server.
        assertTrue(server.received(API.ADD_BILL).isEmpty());

        click(add.findViewById(R.id.tvArea));
        AreaSelectedActivity areas = openNext(add, AreaSelectedActivity.class);
        waitForRequests(API.GET_AREA, 1);
        // Clicks the select view of the first area row, which closes the picker with that region.
        click(row(areas.findViewById(R.id.rvList), 0).findViewById(R.id.tvSelected));
        assertEquals("山东省", text(add, R.id.tvArea));
        ((EditText) add.findViewById(R.id.editName)).setText("济南餐饮管理有限公司");
        ((EditText) add.findViewById(R.id.editDutyNum)).setText("91370100MA3C000009");
        ((EditText) add.findViewById(R.id.tvAddress)).setText("经十路9号");
        ((EditText) add.findViewById(R.id.editPhone)).setText("0531-80000009");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_BILL, 1);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        // The new record is stored as taxes id 3, with the address split into the picked region
        // and the typed detail.
        JsonObject saved = server.store.byId("taxes", 3);
        assertEquals("91370100MA3C000009", saved.get("dutyNum").getAsString());
        assertEquals("经十路9号", saved.get("detailAddress").getAsString());
        assertEquals("山东省", saved.get("address").getAsString());

        // Restarting the list reloads it, and the new record makes it three rows.
        restart(list);
        waitUntil(() -> count(list.findViewById(R.id.recyclerview)) == 3);
    }
}
