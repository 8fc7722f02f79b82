/*
 * Exercises the invoice application screens against BackendServer for both an applicant and an
 * approver. It covers filtering and paging the list, approving, refusing and voiding in the
 * detail, validating and submitting a new application with photos and PDFs, and editing a rejected
 * one. Users are signed in with session so the server's sessions list knows who is acting, and the
 * records seeded in the BILLS store decide what each user sees. Assertions read toasts, view
 * visibility and the records the server stored once the expected requests have arrived.
 */
package com.talletec.aftersaleclient.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.bill.AddBillActivity;
import com.talletec.aftersaleclient.activity.bill.AddMyBillActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillEditActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillInfoActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFPreViewActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFSearchActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.stub.AfterSaleRoutes;
import com.talletec.aftersaleclient.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/** Invoice applications: the list, applying, the details with approval and voiding, editing. */
public class MyBillTest extends AdminTestBase {

    /**
     * Camera and both storage permissions, granted before photo pickers, PDF search or a download
     * are used.
     */
    private void grantAll() {
        grant(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opening the list sends both the list request and the check-flow user request. Waiting for
     * both lets later counts start from 1.
     */
    private MyBillListActivity openList() {
        MyBillListActivity list = open(MyBillListActivity.class);
        waitForRequests(API.GET_MY_BILL_LIST, 1);
        waitForRequests(API.GET_CHECK_FLOW_USER, 1);
        return list;
    }

    /**
     * Opens the detail as a list row would, with a String repId and type 0. It waits until the
     * info request has arrived and the state text is filled, so fields are read after the reply
     * has been applied.
     */
    private MyBillInfoActivity openInfo(String id) {
        MyBillInfoActivity info = open(MyBillInfoActivity.class,
                new Intent(App.getContext(), MyBillInfoActivity.class).putExtra("repId", id).putExtra("type", 0));
        waitUntil(() -> !server.received(API.GET_MY_BILL_INFO).isEmpty() && !text(info, R.id.tvState).isEmpty());
        return info;
    }

    /**
     * The applicant sees five applications. State option 3 leaves one rejected application, whose
     * resubmit button opens the editor for id 5. The money-status and start-date filters then
     * narrow the list.
     */
    @Test
    public void listFiltersByStateMoneyAndDateAndOpensRows() {
        session("13800000003");
        MyBillListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals(5, count(rows));
        assertEquals("150.00 元", text(row(rows, 0), R.id.tvMoney));
        assertEquals("已打款", text(row(rows, 2), R.id.tvMoneyStatus));
        click(list.findViewById(R.id.tvAuditStatus));
        pickSheet(3);
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        assertEquals("3", lastRequest(API.GET_MY_BILL_LIST).p("type"));
        assertEquals(1, count(rows));
        assertEquals("已驳回", text(row(rows, 0), R.id.tvState));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.btnSubmit).getVisibility());
        click(row(rows, 0).findViewById(R.id.btnSubmit));
        Intent edit = nextStarted(list);
        assertEquals(MyBillEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(5, edit.getIntExtra("id", 0));
        clickRow(rows, 0);
        // The row click passes the id as the String extra repId, while the resubmit button passed
        // it as the int extra id.
        assertEquals("5", openNext(list, MyBillInfoActivity.class).getIntent().getStringExtra("repId"));

        click(list.findViewById(R.id.tvAuditStatus));
        pickSheet(0);
        waitForRequests(API.GET_MY_BILL_LIST, 3);
        // the rows have a view of that id too, and the list comes first in the layout
        click(own(list.getWindow().getDecorView(), R.id.tvMoneyStatus));
        // Option 1 of the money-status sheet is sent as moneyStatus 0.
        pickSheet(1);
        waitForRequests(API.GET_MY_BILL_LIST, 4);
        assertEquals("0", lastRequest(API.GET_MY_BILL_LIST).p("moneyStatus"));
        assertEquals(3, count(rows));
        click(list.findViewById(R.id.tvStartTime));
        pickDate(list, 2024, 5, 10);
        waitForRequests(API.GET_MY_BILL_LIST, 5);
        // The picked date is sent in yyyy-MM-dd form.
        assertEquals("2024-05-10", lastRequest(API.GET_MY_BILL_LIST).p("startTime"));
        assertEquals(2, count(rows));
        click(list.findViewById(R.id.tvAdd));
        assertEquals(AddMyBillActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /**
     * The approver's state sheet differs from the applicant's: option 1 here is sent as type 2,
     * where the applicant's option 3 was sent as type 3.
     */
    @Test
    public void approverSeesOtherStateNamesAndPendingApplications() {
        session("13800000001");
        MyBillListActivity list = openList();
        click(list.findViewById(R.id.tvAuditStatus));
        pickSheet(1);
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        assertEquals("审核中", text(list, R.id.tvAuditStatus));
        assertEquals("2", lastRequest(API.GET_MY_BILL_LIST).p("type"));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals(1, count(rows));
        assertEquals("流转中", text(row(rows, 0), R.id.tvState));
    }

    /**
     * The approver opens application 4 and sees the approve and refuse buttons but not the void
     * button. Approving changes the stored state and reloads the list that is still open.
     */
    @Test
    public void detailShowsTheApplicationAndTheApproverAgrees() {
        session("13800000001");
        MyBillListActivity list = openList();
        MyBillInfoActivity info = openInfo("4");
        assertEquals("流转中", text(info, R.id.tvState));
        assertEquals("设备维修费", text(info, R.id.tvContent));
        assertEquals("专票", text(info, R.id.tvBillType));
        assertEquals("对公打款", text(info, R.id.tvPayWay));
        assertEquals("示例银行济南分行", text(info, R.id.tvBankName));
        assertEquals(View.VISIBLE, info.findViewById(R.id.llBtn).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.llAbolish).getVisibility());
        click(info.findViewById(R.id.ivDutyNum));
        assertEquals("91370100MA001", clipboard());
        click(info.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPDATE_BILL_TYPE, 1);
        assertEquals("已同意该申请", toast());
        assertTrue(info.isFinishing());
        assertEquals("已开发票（已完成）", server.store.byId(AfterSaleRoutes.BILLS, 4).get("statusStr").getAsString());
        // The list behind the detail reloads on its own, and its first row now shows the completed
        // state.
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        assertEquals("已开发票（已完成）", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvState));
    }

    @Test
    public void approverRefusesWithAReasonThatTheApplicantThenSees() {
        session("13800000001");
        MyBillInfoActivity info = openInfo("4");
        // Refusing sends type 2 together with the reason typed into the dialog.
        click(info.findViewById(R.id.btnRefuse));
        giveReason("缺少单据");
        waitForRequests(API.UPDATE_BILL_TYPE, 1);
        assertEquals("2", lastRequest(API.UPDATE_BILL_TYPE).p("type"));
        assertEquals("已拒绝该申请", toast());
        assertTrue(info.isFinishing());
        // Switching to the applicant: the same record now shows the stored reason, and the
        // approval buttons are hidden.
        session("13800000003");
        MyBillInfoActivity mine = openInfo("4");
        assertEquals("已驳回", text(mine, R.id.tvState));
        assertEquals("缺少单据", text(mine, R.id.tvRebutContent));
        assertEquals("设备维修费", text(mine, R.id.tvContent));
        assertEquals(View.GONE, mine.findViewById(R.id.llBtn).getVisibility());
    }

    /**
     * Of the two applications opened, only application 3 shows the void button. After one void the
     * button is gone, so the same application cannot be voided again.
     */
    @Test
    public void completedApplicationIsVoidedOnce() {
        session("13800000001");
        assertEquals(View.GONE, openInfo("1").findViewById(R.id.llAbolish).getVisibility());
        MyBillInfoActivity info = openInfo("3");
        assertEquals(View.VISIBLE, info.findViewById(R.id.llAbolish).getVisibility());
        click(info.findViewById(R.id.btnAbolish));
        giveReason("开错抬头");
        waitForRequests(API.ADD_INVOICE_INVALID, 1);
        assertEquals("发票申请作废成功", toast());
        // The void request is stored as invoiceInvalids id 4 with the typed reason.
        assertEquals("开错抬头", server.store.byId("invoiceInvalids", 4).get("invalidContent").getAsString());
        assertEquals(View.GONE, openInfo("3").findViewById(R.id.llAbolish).getVisibility());
    }

    /**
     * Walks the add form's checks in the order their toasts appear: photo, pay way, bill type,
     * empty email, malformed email, work number, invoicing company, amount below 1, contract
     * number and sales number. Only then is a company picked and the form sent.
     */
    @Test
    public void applicationChecksEachFieldUploadsThePhotoAndIsListed() throws Exception {
        session("13800000003");
        MyBillListActivity list = openList();
        click(list.findViewById(R.id.tvAdd));
        AddMyBillActivity add = openNext(list, AddMyBillActivity.class);
        assertEquals("发票申请", text(add, R.id.tvTitle));
        // The email field is prefilled for this user.
        assertEquals("wangqiang@example.com", text(add, R.id.etEmail));
        assertEquals(View.VISIBLE, add.findViewById(R.id.llSale).getVisibility());
        View submit = add.findViewById(R.id.btnSubmit);
        click(submit);
        assertEquals("请上传单据图片", toast());
        grantAll();
        RecyclerView photos = add.findViewById(R.id.recyclerview);
        click(footer(photos));
        String second = photo("bill2.png");
        returnPaths(add, photo("bill1.png"), second);
        waitUntil(() -> count(photos) == 2 + 1);
        // Deleting the first of two photos moves the second to row 0, and that path is what the
        // preview receives.
        click(row(photos, 0).findViewById(R.id.ivDelete));
        click(row(photos, 0).findViewById(R.id.ivImg));
        Intent preview = nextStarted(add);
        assertEquals(ImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(second, preview.getStringExtra("imgs"));
        click(submit);
        assertEquals("请选择收费方式", toast());
        click(add.findViewById(R.id.tvPayWay));
        pickSheet(1);
        click(submit);
        assertEquals("请选择发票类型", toast());
        click(add.findViewById(R.id.tvBillType));
        pickSheet(1);
        // Option 1 of the bill type sheet shows the bank fields.
        assertEquals(View.VISIBLE, add.findViewById(R.id.llBankInfo).getVisibility());
        EditText email = add.findViewById(R.id.etEmail);
        email.setText("");
        click(submit);
        assertEquals("请输入邮箱", toast());
        email.setText("wangqiang");
        click(submit);
        assertEquals("请输入正确的邮箱格式", toast());
        email.setText("wangqiang@example.com");
        click(submit);
        assertEquals("请输入单据编号", toast());
        ((EditText) add.findViewById(R.id.etWorkNum)).setText("WX-0009");
        click(submit);
        assertEquals("请输入开票公司", toast());
        click(add.findViewById(R.id.tvInvoicingUnit));
        pickSheet(1);
        ((EditText) add.findViewById(R.id.tvMoney)).setText("0.5");
        click(submit);
        assertEquals("金额不能小于1", toast());
        ((EditText) add.findViewById(R.id.tvMoney)).setText("300");
        click(submit);
        assertEquals("请输入合同编号", toast());
        ((EditText) add.findViewById(R.id.etOrderId)).setText("HT-01");
        click(submit);
        assertEquals("请输入销售编号", toast());
        ((EditText) add.findViewById(R.id.etSaleId)).setText("XS-01");
        // Every refusal so far happened locally, so no photo has been uploaded yet.
        assertTrue(server.received(API.UPLOAD_IMG_URL).isEmpty());

        // Picking a company in BillListActivity fills in the form's company name.
        click(add.findViewById(R.id.llConstacts));
        BillListActivity companies = openNext(add, BillListActivity.class);
        waitForRequests(API.GET_BILL_LIST, 1);
        clickRow(companies.findViewById(R.id.recyclerview), 0);
        assertEquals("济南环卫集团", text(add, R.id.tvName));
        ((EditText) add.findViewById(R.id.etContent)).setText("清运车维修");
        click(submit);
        waitForRequests(API.ADD_REP_BILL, 1);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        // Six rows after the reload: the five seeded applications plus the new one, stored as id
        // 6.
        assertEquals(6, count(list.findViewById(R.id.recyclerview)));
        JsonObject saved = server.store.byId(AfterSaleRoutes.BILLS, 6);
        assertEquals("王强", saved.get("repName").getAsString());
        assertEquals("91370100MA001", saved.get("taxNum").getAsString());
        assertEquals("示例乙公司", saved.get("invoicingUnit").getAsString());
        assertEquals("清运车维修", saved.get("orderContent").getAsString());
        // A single png URL without a pipe, since only one photo was left in the grid.
        assertTrue(saved.get("imgUrl").getAsString().matches("http://[^|]*\\.png"));
    }

    /**
     * Opened with repId as a repair, so the title and amount are prefilled after the parts request
     * and the sales fields are hidden. A PDF is written to external storage first, so
     * PDFSearchActivity lists exactly one file.
     */
    @Test
    public void repairApplicationIsPrefilledSendsPdfsThatTheDetailDownloads() throws Exception {
        session("13800000001");
        grantAll();
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // A small file with only a PDF header and end marker, which is enough for the search to
        // list it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "发票.pdf"))) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        }
        // as MaintainActivity opens it for a repair
        AddMyBillActivity add = open(AddMyBillActivity.class, new Intent(App.getContext(), AddMyBillActivity.class).putExtra("repId", "1"));
        waitForRequests(API.GET_PARTS_LIST, 1);
        assertEquals("维修发票申请", text(add, R.id.tvTitle));
        assertEquals("120.00", text(add, R.id.tvMoney));
        assertEquals(View.GONE, add.findViewById(R.id.llSale).getVisibility());
        click(footer(add.findViewById(R.id.recyclerviewPdf)));
        PDFSearchActivity search = openNext(add, PDFSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.rvList);
        waitUntil(() -> count(found) == 1);
        clickRow(found, 0);
        click(search.findViewById(R.id.tvAdd));
        RecyclerView pdfs = add.findViewById(R.id.recyclerviewPdf);
        // One PDF plus the add footer.
        assertEquals(1 + 1, count(pdfs));
        clickRow(pdfs, 0);
        assertEquals(PDFPreViewActivity.class.getName(), nextStarted(add).getComponent().getClassName());

        click(footer(add.findViewById(R.id.recyclerview)));
        returnPaths(add, photo("repair.png"), photo("parts.jpg"));
        click(add.findViewById(R.id.tvPayWay));
        pickSheet(0);
        click(add.findViewById(R.id.tvBillType));
        pickSheet(0);
        ((EditText) add.findViewById(R.id.etWorkNum)).setText("WX-0001");
        click(add.findViewById(R.id.tvInvoicingUnit));
        pickSheet(0);
        // the second photo's upload breaks off, so the next press uploads all three afresh
        BackendServer.Route upload = server.routes.get(API.UPLOAD_IMG_URL);
        AtomicInteger uploads = new AtomicInteger();
        // The second call throws on the server thread, so that upload gets no normal reply. Every
        // other call goes to the saved route.
        server.route(API.UPLOAD_IMG_URL, r -> {
            if (uploads.incrementAndGet() != 2) return upload.handle(r);
            throw new IllegalStateException("connection lost");
        });
        click(add.findViewById(R.id.btnSubmit));
        // Waits for the failed second upload before pressing submit again.
        waitForRequests(API.UPLOAD_IMG_URL, 2);
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_REP_BILL, 1);
        assertEquals("1", lastRequest(API.ADD_REP_BILL).p("repId"));
        // Photo URLs are joined with a pipe, in the order the photos were picked, and the PDF URL
        // is sent separately.
        assertTrue(lastRequest(API.ADD_REP_BILL).p("imgUrl").matches("http://[^|]*\\.png\\|http://[^|]*\\.jpg"));
        assertTrue(lastRequest(API.ADD_REP_BILL).p("pdfUrl").matches("http://[^|]*\\.pdf"));
        assertEquals("1", server.store.byId(AfterSaleRoutes.BILLS, 6).get("repId").getAsString());

        // Application 6 shows its one PDF. Tapping it saves the file and toasts the path after a
        // four-character prefix. The path is then checked as a real file and as one handed to the
        // media scanner.
        MyBillInfoActivity info = openInfo("6");
        RecyclerView shown = info.findViewById(R.id.recyclerviewPdf);
        assertEquals(1, count(shown));
        clickRow(shown, 0);
        waitUntil(() -> toast() != null && toast().startsWith("保存到:"));
        assertTrue(new File(toast().substring(4)).isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(toast().substring(4)));
    }

    /**
     * Picks the second company and copies its phone, then edits the phone in AddBillActivity. Both
     * the form and the taxes store must show the new number.
     */
    @Test
    public void companyIsPickedEditedAndTheApplicationShowsTheChange() {
        session("13800000001");
        AddMyBillActivity add = open(AddMyBillActivity.class);
        click(add.findViewById(R.id.llConstacts));
        BillListActivity companies = openNext(add, BillListActivity.class);
        waitForRequests(API.GET_BILL_LIST, 1);
        clickRow(companies.findViewById(R.id.recyclerview), 1);
        assertTrue(companies.isFinishing());
        assertEquals("青岛城管局", text(add, R.id.tvName));
        assertEquals("重新选择", text(add, R.id.tvCollectorName));
        click(add.findViewById(R.id.ivPhone));
        assertEquals("13900000002", clipboard());
        click(add.findViewById(R.id.tvUpdate));
        AddBillActivity edit = openNext(add, AddBillActivity.class);
        assertEquals("修改开票信息", text(edit, R.id.tvTitle));
        assertEquals("香港中路8号", text(edit, R.id.tvAddress));
        ((EditText) edit.findViewById(R.id.editPhone)).setText("13900000099");
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPDATE_BILL, 1);
        assertEquals("修改成功", toast());
        assertEquals("13900000099", text(add, R.id.tvPhone));
        assertEquals("13900000099", server.store.byId("taxes", 2).get("phone").getAsString());
    }

    /**
     * Edits rejected application 5. The form is filled from the server, a photo is added, and
     * three local checks fail before the edit is sent.
     */
    @Test
    public void editLoadsTheRejectedApplicationAndResubmitsIt() throws Exception {
        session("13800000003");
        grantAll();
        MyBillEditActivity edit = open(MyBillEditActivity.class, new Intent(App.getContext(), MyBillEditActivity.class).putExtra("id", 5));
        // Waits for the loaded work number before reading the other fields.
        waitUntil(() -> text(edit, R.id.etWorkNum).equals("WX-0005"));
        assertEquals("60.00", text(edit, R.id.tvMoney));
        assertEquals("普票", text(edit, R.id.tvBillType));
        assertEquals("青岛城管局", text(edit, R.id.tvName));
        assertEquals("91370200MA002", text(edit, R.id.tvDutyNum));
        RecyclerView photos = edit.findViewById(R.id.recyclerview);
        assertEquals(1 + 1, count(photos));
        click(footer(photos));
        returnPaths(edit, photo("edit.png"));
        assertEquals(2 + 1, count(photos));
        click(edit.findViewById(R.id.tvPayWay));
        pickSheet(1);
        click(edit.findViewById(R.id.llConstacts));
        BillListActivity companies = openNext(edit, BillListActivity.class);
        waitForRequests(API.GET_BILL_LIST, 1);
        clickRow(companies.findViewById(R.id.recyclerview), 0);
        EditText email = edit.findViewById(R.id.etEmail);
        email.setText("");
        click(edit.findViewById(R.id.btnSubmit));
        // The new photo is uploaded before the email check runs, so the test waits for the toast
        // instead of asserting it at once.
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        waitUntil(() -> "请输入邮箱".equals(toast()));
        email.setText("wangqiang");
        click(edit.findViewById(R.id.btnSubmit));
        assertEquals("请输入正确的邮箱格式", toast());
        email.setText("wangqiang@example.com");
        ((EditText) edit.findViewById(R.id.etWorkNum)).setText("");
        click(edit.findViewById(R.id.btnSubmit));
        assertEquals("请输入单据编号", toast());
        assertTrue(server.received(API.EDIT_REP_BILL).isEmpty());
        ((EditText) edit.findViewById(R.id.etWorkNum)).setText("WX-0005");
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.EDIT_REP_BILL, 1);
        // Still one upload: the photo already uploaded is not sent again on the later presses.
        assertEquals(1, server.received(API.UPLOAD_IMG_URL).size());
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        JsonObject saved = server.store.byId(AfterSaleRoutes.BILLS, 5);
        assertEquals("流转中", saved.get("statusStr").getAsString());
        assertEquals("1", saved.get("payWay").getAsString());
        assertEquals("济南环卫集团", saved.get("companyName").getAsString());
        // The old URL that was kept, the new png URL and a trailing pipe, in that order.
        assertTrue(saved.get("imgUrl").getAsString().matches("http://127\\.0\\.0\\.1:9/files/b5\\.jpg\\|http://[^|]*\\.png\\|"));
    }

    /**
     * Application 4 is given two photo URLs. Deleting the first must leave the second for the
     * preview, and after the edit the record still holds the bank name and number.
     */
    @Test
    public void editingASpecialInvoiceKeepsItsBankAndPreviewsTheGridsPhotos() {
        session("13800000003");
        JsonObject four = server.store.byId(AfterSaleRoutes.BILLS, 4);
        four.addProperty("imgUrl", "http://127.0.0.1:9/files/a.jpg|http://127.0.0.1:9/files/b.jpg");
        MyBillEditActivity edit = open(MyBillEditActivity.class, new Intent(App.getContext(), MyBillEditActivity.class).putExtra("id", 4));
        waitUntil(() -> text(edit, R.id.etWorkNum).equals("WX-0004"));
        RecyclerView photos = edit.findViewById(R.id.recyclerview);
        click(row(photos, 0).findViewById(R.id.ivDelete));
        click(row(photos, 0).findViewById(R.id.ivImg));
        assertEquals("http://127.0.0.1:9/files/b.jpg", nextStarted(edit).getStringExtra("imgs"));
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.EDIT_REP_BILL, 1);
        assertEquals("示例银行济南分行", four.get("bankName").getAsString());
        assertEquals("6222000000000001", four.get("bankNum").getAsString());
    }

    /**
     * After failOnce breaks a list request, the next pull-up must ask for page 2 and end with all
     * 25 rows.
     */
    @Test
    public void aLoadMoreThatBreaksOffIsAskedForAgain() {
        // addBills gives user 1 twenty more applications, so page one holds 20 rows and page two
        // the remaining 5.
        addBills();
        session("13800000001");
        MyBillListActivity list = openList();
        failOnce(API.GET_MY_BILL_LIST);
        pullUp(list.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        assertEquals("2", lastRequest(API.GET_MY_BILL_LIST).p("pageNum"));
        assertEquals(25, count(list.findViewById(R.id.recyclerview)));
    }

    /**
     * A lone dot is not a number, so the form refuses the amount with a format toast instead of
     * sending.
     */
    @Test
    public void aNonNumericAmountIsRefused() throws Exception {
        session("13800000003");
        grantAll();
        AddMyBillActivity add = open(AddMyBillActivity.class);
        RecyclerView photos = add.findViewById(R.id.recyclerview);
        click(footer(photos));
        returnPaths(add, photo("bill.png"));
        waitUntil(() -> count(photos) == 1 + 1);
        click(add.findViewById(R.id.tvPayWay));
        pickSheet(1);
        click(add.findViewById(R.id.tvBillType));
        pickSheet(0);
        ((EditText) add.findViewById(R.id.etWorkNum)).setText("WX-0009");
        click(add.findViewById(R.id.tvInvoicingUnit));
        pickSheet(1);
        ((EditText) add.findViewById(R.id.tvMoney)).setText(".");
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入正确的金额", toast());
    }

    /**
     * Two taps on the same company row must finish only the picker. The editor behind it stays
     * open.
     */
    @Test
    public void aDoubleTapOnACompanyClosesOnlyThePicker() {
        session("13800000003");
        MyBillEditActivity edit = open(MyBillEditActivity.class, new Intent(App.getContext(), MyBillEditActivity.class).putExtra("id", 5));
        click(edit.findViewById(R.id.llConstacts));
        BillListActivity companies = openNext(edit, BillListActivity.class);
        waitForRequests(API.GET_BILL_LIST, 1);
        clickRow(companies.findViewById(R.id.recyclerview), 0);
        clickRow(companies.findViewById(R.id.recyclerview), 0);
        assertTrue(companies.isFinishing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aReloadAfterALoadMoreAsksForPageOne() {
        addBills();
        session("13800000001");
        MyBillListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        assertEquals(25, count(rows));
        // as an added or edited application announces itself
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.ADD_WORK_BILL_SUCCESS, null));
        waitForRequests(API.GET_MY_BILL_LIST, 3);
        assertEquals("1", lastRequest(API.GET_MY_BILL_LIST).p("pageNum"));
        assertEquals(20, count(rows));
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_MY_BILL_LIST, 4);
        // Picking a worker after another load-more also restarts at page 1, and leaves the three
        // rows of the picked user.
        click(list.findViewById(R.id.tvWorker));
        ServermanSelectedActivity people = openNext(list, ServermanSelectedActivity.class);
        waitForRequests(API.PAGE_REP_USER, 1);
        click(row(people.findViewById(R.id.rvList), 3));
        waitForRequests(API.GET_MY_BILL_LIST, 5);
        assertEquals("1", lastRequest(API.GET_MY_BILL_LIST).p("pageNum"));
        assertEquals(3, count(rows));
        assertEquals("王强", text(row(rows, 0), R.id.tvName));
    }

    /** Twenty more finished applications of user 1, so that the list has a second page. */
    private void addBills() {
        // Each record is user 1's, of type 2 and in the completed state. It is added through the
        // store's id counter so the ids continue after the seeded ones.
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", 1);
            o.addProperty("type", 2);
            o.addProperty("statusStr", "已开发票（已完成）");
            // The day is 10 + i, so the twenty records fall on twenty different days of one month.
            o.addProperty("createTime", "2024-04-" + (10 + i) + " 09:00:00");
            server.store.add(AfterSaleRoutes.BILLS, "id", o);
        }
    }
}
