/*
 * Robolectric tests for AddRepairOrderActivity, which is opened with a repair "id", an "isAdd"
 * flag and an "isInvoice" value, plus the WriteNameActivity signature pad it opens. A new order is
 * checked when the signature area is pressed (contact, phone, customer company, invoicing
 * company), then signed and rated; each signature is uploaded, and the receipt is sent only once a
 * rating exists, after which a dialog leads to AddMyBillActivity. A saved order is filled from the
 * stored repair and printed through a Bluetooth printer chosen by event, which needs a signature
 * first. Further tests cover an order without a parts list, an order that failed to load and a
 * signature that cannot be saved.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.WriteNameActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.repairorder.AddRepairOrderActivity;
import com.talletec.aftersaleclient.activity.bill.AddMyBillActivity;
import com.talletec.aftersaleclient.activity.bluetooth.DeviceScanBean;
import com.talletec.aftersaleclient.activity.bluetooth.SelectBluetoothActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.stub.BackendServer;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.view.StarBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** AddRepairOrderActivity (with WriteNameActivity): the repair order's customer, company, rating, signature and printing. */
public class AddRepairOrderTest extends AfterSaleScreens {

    /**
     * Waits for the single GET_PARTS_LIST load, so every assertion after opening sees the form
     * already filled from the stored repair.
     */
    private AddRepairOrderActivity openOrder(String tel, String id, boolean isAdd, String isInvoice) {
        signIn(tel);
        Intent intent = new Intent(App.getContext(), AddRepairOrderActivity.class).putExtra("id", id)
                .putExtra("isAdd", isAdd).putExtra("isInvoice", isInvoice);
        AddRepairOrderActivity order = open(AddRepairOrderActivity.class, intent);
        waitForRequests(API.GET_PARTS_LIST, 1);
        return order;
    }

    /**
     * Pressing the signature area runs the form checks before the pad opens; the toast names the
     * first field still missing.
     */
    private void signShows(AddRepairOrderActivity order, String message) {
        click(order.findViewById(R.id.rlWorkImg));
        assertEquals(message, toast());
    }

    /** Signs in WriteNameActivity and waits for the signature's upload. */
    private void sign(AddRepairOrderActivity order, int uploads) {
        click(order.findViewById(R.id.rlWorkImg));
        WriteNameActivity pad = openNext(order, WriteNameActivity.class);
        click(pad.findViewById(R.id.btnSubmit));
        assertTrue(pad.isFinishing());
        // uploads is the running total of UPLOAD_IMG_URL requests in the test, not the count for
        // this call, so a second signature passes 2.
        waitForRequests(API.UPLOAD_IMG_URL, uploads);
    }

    private void rate(AddRepairOrderActivity order, int stars) {
        StarBarView bar = order.findViewById(R.id.sbv_starbar);
        // The rating is set first and then the bar is clicked; the evaluation label is read after
        // that click.
        bar.setStarRating(stars);
        click(bar);
    }

    @Test
    public void newOrderIsCheckedSignedRatedAndSubmitted() {
        AddRepairOrderActivity order = openOrder("13800000003", "2", true, "0");
        // isInvoice "0" shows as "否", and a new order (isAdd true) hides both the submit button
        // and the parts list.
        assertEquals("否", text(order, R.id.tvInvoice));
        assertEquals(View.GONE, order.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.llPartList).getVisibility());
        // The first press asks for permissions; once they are answered, the contact check follows.
        click(order.findViewById(R.id.rlWorkImg));
        answerPermissions(order);
        assertEquals("请输入联系人", toast());
        type(order, R.id.etContacts, "刘先生");
        signShows(order, "请输入联系人电话");
        type(order, R.id.etContactsTel, "13700000009");
        signShows(order, "请输入客户单位名称");
        type(order, R.id.etUserCompanyName, "历下区环卫所");
        signShows(order, "请选择开票公司");
        click(order.findViewById(R.id.llConstacts));
        // Sheet entry 0 is the first invoicing company, whose name and phone fill the form; it is
        // sent as companyId "1".
        pickSheet(0);
        assertEquals("示例单位一", text(order, R.id.tvCollectorName));
        assertEquals("400*0000*000", text(order, R.id.tvPhone));
        // The phone icon copies the company phone to the clipboard unchanged.
        click(order.findViewById(R.id.ivPhone));
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400*0000*000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A signature without a rating is uploaded, but no receipt is sent and the rating prompt
        // is shown.
        sign(order, 1);
        assertEquals("请给出您的评价", toast());
        assertTrue(server.received(API.ADD_REP_RECEIPT).isEmpty());
        rate(order, 4);
        assertEquals("好", text(order, R.id.tvEvaluate));
        // Rating 4 reads "好". Re-signing brings the total to 2 uploads, then the receipt is sent
        // with score "4", and the stored repair takes the phone, company and a .jpg signature.
        sign(order, 2);
        waitForRequests(API.ADD_REP_RECEIPT, 1);
        Req sent = server.received(API.ADD_REP_RECEIPT).get(0);
        assertEquals("1", sent.p("companyId"));
        assertEquals("4", sent.p("score"));
        assertEquals("13700000009", repair(2).get("clientTel").getAsString());
        assertEquals("示例单位一", repair(2).get("invoicingUnit").getAsString());
        assertTrue(repair(2).get("signImg").getAsString().endsWith(".jpg"));
        // The positive button opens AddMyBillActivity for repair "2" and closes this screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2", started(order, AddMyBillActivity.class).getStringExtra("repId"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void savedOrderOfTheSecondCompanyIsResignedPrintedAndKeepsItsCompany() {
        // Saved repair 1 of this user is shown with isInvoice "1" ("是") and is filled from the
        // store: the second company, its bank number and one part row.
        AddRepairOrderActivity order = openOrder("13800000001", "1", false, "1");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("是", text(order, R.id.tvInvoice));
        assertEquals("刘先生", text(order, R.id.etContacts));
        assertEquals("示例单位二", text(order, R.id.tvCollectorName));
        assertEquals("000000000000001", text(order, R.id.tvBankNum));
        assertEquals(1, data((RecyclerView) order.findViewById(R.id.recyclerview)).size());
        assertEquals("请先连接蓝牙", text(order, R.id.tvBluetooth));
        // Printing needs a connected printer first. Back then warns that the invoice is still
        // unprinted, and the negative button keeps the screen open.
        click(order.findViewById(R.id.btnSubmit));
        assertEquals("请先连接蓝牙!", toast());
        click(order.findViewById(R.id.iBtn));
        assertEquals("还有维修发票还未打印,是否现在退出？", shadowMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        click(order.findViewById(R.id.tvBluetooth));
        started(order, SelectBluetoothActivity.class);
        // The SELECT_BLUETOOTH event marks the printer connected; submit then asks for the
        // customer signature.
        post(MessageEvent.SELECT_BLUETOOTH, bean(DeviceScanBean.class, "{\"deviceName\":\"P1\",\"macAddress\":\"00:11:22:33:44:55\"}"));
        assertEquals("已连接", text(order, R.id.tvBluetooth));
        click(order.findViewById(R.id.btnSubmit));
        assertEquals("请输入客户签名", toast());
        sign(order, 1);
        click(order.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_REP_RECEIPT, 1);
        // The receipt keeps the company the saved order already had, id "2".
        assertEquals("2", server.received(API.ADD_REP_RECEIPT).get(0).p("companyId"));
        assertEquals("示例单位二", repair(1).get("invoicingUnit").getAsString());
        // After printing, the negative button in the dialog closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(order.isFinishing());
    }

    @Test
    public void savedOrderSentWithoutAPartsListIsPrinted() {
        // Wraps the stock parts route and removes repireVehicleList from its answer, so the order
        // loads with no part list and that section stays hidden.
        BackendServer.Route parts = server.routes.get(API.GET_PARTS_LIST.replace("?", ""));
        server.route(API.GET_PARTS_LIST, r -> {
            JsonObject order = (JsonObject) parts.handle(r);
            order.remove("repireVehicleList");
            return order;
        });
        AddRepairOrderActivity order = openOrder("13800000001", "1", false, "1");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(View.GONE, order.findViewById(R.id.llPartList).getVisibility());
        post(MessageEvent.SELECT_BLUETOOTH, bean(DeviceScanBean.class, "{\"deviceName\":\"P1\",\"macAddress\":\"00:11:22:33:44:55\"}"));
        sign(order, 1);
        click(order.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_REP_RECEIPT, 1);
        // Once printing has run, back closes the screen without any dialog being pressed.
        click(order.findViewById(R.id.iBtn));
        assertTrue(order.isFinishing());
    }

    @Test
    public void aSignatureSavedAfterTheOrderFailedToLoadSendsNothing() {
        // The first parts load fails, and the screen shows "数据异常"; this intent carries no
        // "isInvoice" extra.
        failOnce(API.GET_PARTS_LIST);
        signIn("13800000003");
        AddRepairOrderActivity order = open(AddRepairOrderActivity.class,
                new Intent(App.getContext(), AddRepairOrderActivity.class).putExtra("id", "1").putExtra("isAdd", false));
        waitUntil(() -> "数据异常".equals(toast()));
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type(order, R.id.etContacts, "刘先生");
        type(order, R.id.etContactsTel, "13700000009");
        type(order, R.id.etUserCompanyName, "历下区环卫所");
        click(order.findViewById(R.id.llConstacts));
        pickSheet(0);
        // Although every field is filled and the signature upload happens, submit sends no receipt
        // and the screen stays open.
        sign(order, 1);
        click(order.findViewById(R.id.btnSubmit));
        assertTrue(server.received(API.ADD_REP_RECEIPT).isEmpty());
        assertFalse(order.isFinishing());
    }

    private static String shadowMessage() {
        // Reads the message text of the latest AlertDialog through its shadow.
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aSignatureThatCannotBeSavedIsReportedAndThePadStaysOpen() throws Exception {
        // A plain file is created at the DCIM/AfterSale path before the pad opens; with it there,
        // submit reports "保存失败" and the pad stays open.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AfterSale");
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        WriteNameActivity pad = open(WriteNameActivity.class);
        click(pad.findViewById(R.id.btnSubmit));
        assertEquals("保存失败", toast());
        assertFalse(pad.isFinishing());
    }
}
