/*
 * Covers dispatch orders: the list with its counts and its status, area and date filters; each
 * row's QR code popup and its save to the gallery; the read-only assembly details of a shipped
 * order; the assemble form with its per-row checks, photo upload and save; and the problem record
 * of an order. openList waits for the count request that goes with each load. search presses the
 * search button and waits for the running total of those count requests, so each search is
 * numbered by its count request. Later tests read the store to confirm what a save changed, then
 * restart the list to see it reflected.
 */
package com.talletec.aftersaleclient.assembling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblePartsListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblingAddActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblingListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.ProblemRecordActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.EquipTypeListActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Calendar;
import java.util.List;

/** Dispatch orders: the list with its filters and codes, assembling an order, and its problem records. */
public class AssemblingOrdersTest extends AssemblingScreens {

    private AssemblingListActivity openList() {
        signIn("13800000001");
        AssemblingListActivity list = open(AssemblingListActivity.class);
        // The count request is awaited rather than the list request, and tests wait for rows
        // separately with waitRows.
        waitForRequests(API.COUNT_ASSEMBLE_QUESTION, 1);
        return list;
    }

    private RecyclerView rv(AssemblingListActivity list) {
        return list.findViewById(R.id.recyclerview);
    }

    /**
     * times is a running total, so the first search after opening passes 2, the next 3, and so on.
     */
    private void search(AssemblingListActivity list, int times) {
        click(list.findViewById(R.id.btnScan));
        waitForRequests(API.COUNT_ASSEMBLE_QUESTION, times);
    }

    @Test
    public void listShowsOrdersWithCountsAndFiltersThem() {
        AssemblingListActivity list = openList();
        RecyclerView rv = rv(list);
        waitRows(rv, 5);
        assertEquals("待分配数量：0", text(list, R.id.tvNotAssign));
        assertEquals("待装配数量：1", text(list, R.id.tvNotAssemble));
        assertEquals("待确定数量：1", text(list, R.id.tvNotConfirm));
        // The first order is waiting for assembly: it offers the assemble button but not
        // add-problem, while row 1 offers add-problem.
        View first = row(rv, 0);
        assertEquals("待装配", text(first, R.id.tvStatus));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvAssemble).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tvAddProblem).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tvAddProblem).getVisibility());

        // Rows reuse the tvStatus id, so the filter bar's status view is found through own on the
        // window's decor view.
        View status = own(list.getWindow().getDecorView(), R.id.tvStatus);
        click(status);
        // Picking row 5 of the status choices shows its label, and the search sends assembleStatus
        // 50.
        pick(list, DefaultSelectedActivity.class, R.id.rvList, 5, 0);
        assertEquals("已发货待上门安装", ((TextView) status).getText().toString());
        search(list, 2);
        assertEquals("50", server.received(API.GET_ASSEMBLING_LIST).get(1).p("assembleStatus"));
        waitRows(rv, 1);
        assertEquals("EQ240003", text(row(rv, 0), R.id.tvMac));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tvAssembleInfo).getVisibility());

        // Clearing before each new filter keeps the earlier status from narrowing the area result.
        click(list.findViewById(R.id.btnClear));
        click(list.findViewById(R.id.tvArea));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Row 1 opens a second level of areas, and the selected button on that level's row 0
        // confirms it. The label shows both levels together.
        AreaSelectedActivity top = (AreaSelectedActivity) pick(list, AreaSelectedActivity.class, R.id.rvList, 1, 0);
        pick(top, AreaSelectedActivity.class, R.id.rvList, 0, R.id.tvSelected);
        assertEquals("山东省济南市", text(list, R.id.tvArea));
        search(list, 3);
        waitRows(rv, 3);

        click(list.findViewById(R.id.btnClear));
        click(list.findViewById(R.id.tvStartTime));
        // A start date of tomorrow is refused with a toast. Calendar months start at zero, so 1 is
        // added to get the picker's month.
        pickDate(list, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("选择日期有误", toast());
        click(list.findViewById(R.id.tvStartTime));
        // pickDate takes months from 1, so 2024, 4, 5 is sent as 2024-04-05.
        pickDate(list, 2024, 4, 5);
        click(list.findViewById(R.id.tvEndTime));
        pickDate(list, 2024, 4, 30);
        search(list, 4);
        Req sent = server.received(API.GET_ASSEMBLING_LIST).get(3);
        assertEquals("2024-04-05", sent.p("startTime"));
        assertEquals("2024-04-30", sent.p("endTime"));
        // After the clear, the area filter goes out as 0.
        assertEquals("0", sent.p("lastRegionId"));
        waitRows(rv, 2);
        // The counts follow the date filter as well as the rows.
        assertEquals("待分配数量：0", text(list, R.id.tvNotAssign));
        assertEquals("待确定数量：1", text(list, R.id.tvNotConfirm));
    }

    @Test
    public void rowShowsTheDeviceQrCodeAndHandsItToTheGallery() {
        AssemblingListActivity list = openList();
        clickRow(rv(list), 0, R.id.tvDownQr);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView code = popup.findViewById(R.id.ivImg);
        // The code is drawn into a 150 pixel wide bitmap.
        assertEquals(150, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        click(popup.findViewById(R.id.llDownload));
        List<ShadowContentResolver.InsertStatement> saved =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // Download inserts a JPEG into the shared external images collection, the first insert of
        // the test.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
        assertEquals("image/jpeg", saved.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        clickRow(rv(list), 0, R.id.tvShowImg);
        View picture = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Show image opens a second popup with its own image view rather than reusing the QR one.
        assertTrue(picture != popup && picture.findViewById(R.id.ivImg) != null);
    }

    @Test
    public void assemblyDetailsOpenReadOnlyWithTheSavedRecord() {
        AssemblingListActivity list = openList();
        View shipped = row(rv(list), 2);
        // A shipped order can no longer be assembled and offers only its assembly details.
        assertEquals(View.GONE, shipped.findViewById(R.id.tvAssemble).getVisibility());
        click(shipped.findViewById(R.id.tvAssembleInfo));
        Intent started = nextStarted(list);
        // intentType 3 opens the form read-only.
        assertEquals(3, started.getIntExtra("intentType", 0));
        AssemblingAddActivity info = open(AssemblingAddActivity.class, started);
        waitForRequests(API.GET_ASSEMBLE_INFO, 1);
        assertEquals("装配完成已发货", text(info, R.id.edtDescription));
        RecyclerView macs = info.findViewById(R.id.rvMac);
        waitRows(macs, 1);
        assertEquals("显示屏", text(row(macs, 0), R.id.tvParts));
        assertFalse(row(macs, 0).findViewById(R.id.edtMac).isEnabled());
        RecyclerView problems = info.findViewById(R.id.rvProblem);
        waitRows(problems, 1);
        assertEquals("称重偏差较大", text(row(problems, 0), R.id.edtDescription));
        assertFalse(row(problems, 0).findViewById(R.id.edtDescription).isEnabled());
        // The photo grid has no items at all, so read-only mode shows no add cell either.
        assertEquals(0, ((RecyclerView) info.findViewById(R.id.rvImg)).getAdapter().getItemCount());
    }

    @Test
    public void assembleChecksEachMacRowThenStoresMacsProblemsAndPhoto() throws Exception {
        AssemblingListActivity list = openList();
        clickRow(rv(list), 0, R.id.tvAssemble);
        AssemblingAddActivity add = openNext(list, AssemblingAddActivity.class);
        assertEquals("ZP-001", text(add, R.id.tvAssembleNo));
        assertEquals("王强", text(add, R.id.tvUserName));
        RecyclerView macs = add.findViewById(R.id.rvMac);
        View submit = add.findViewById(R.id.btnSubmit);
        // The checks run in order: part, then device type, then MAC address. Each submit below
        // clears one and reaches the next.
        click(submit);
        assertEquals("请选择配件!", toast());
        click(footer(macs));
        waitRows(macs, 1);
        clickRow(macs, 0, R.id.tvParts);
        // Picking a part for a MAC row opens the order's parts list and takes its row 0.
        pick(add, AssemblePartsListActivity.class, R.id.recyclerview, 0, 0);
        assertEquals("称重传感器", text(row(macs, 0), R.id.tvParts));
        click(submit);
        assertEquals("请选择设备类型!", toast());
        clickRow(macs, 0, R.id.tvType);
        pick(add, EquipTypeListActivity.class, R.id.rvList, 0, 0);
        assertEquals("回收箱A型", text(row(macs, 0), R.id.tvType));
        click(submit);
        assertEquals("请输入MAC地址!", toast());
        EditText mac = row(macs, 0).findViewById(R.id.edtMac);
        mac.requestFocus();
        mac.setText("AA:BB:CC:DD:EE:01");
        RecyclerView problems = add.findViewById(R.id.rvProblem);
        EditText problem = row(problems, 0).findViewById(R.id.edtDescription);
        problem.requestFocus();
        problem.setText("外壳划痕");
        ((EditText) add.findViewById(R.id.edtDescription)).setText("装配完成");
        RecyclerView grid = add.findViewById(R.id.rvImg);
        click(footer(grid));
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        // Both permissions are reported granted, 0 being the granted value, because the shadow
        // does not call back by itself.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        returnPaths(add, photo(), photo());
        // Two photos plus the add cell make three items.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        // Both photos are sent but one upload is refused, so the toast shows and the save request
        // is never made.
        refuseOnce(API.UPLOAD_IMG_URL, "上传失败");
        click(submit);
        waitForRequests(API.UPLOAD_IMG_URL, 2);
        assertEquals("上传失败", toast());
        assertTrue(server.received(API.EDIT_ASSEMBLE).isEmpty());
        click(submit);
        waitForRequests(API.EDIT_ASSEMBLE, 1);
        assertEquals("修改装配成功", toast());
        JsonObject order = server.store.find("assembleOrders", "orderDetailId", 1);
        // Saving moves the order to status 30, keeps the description as its remark and stores the
        // two uploaded URLs joined by a comma.
        assertEquals("30", Store.str(order, "assembleStatus"));
        assertEquals("装配完成", Store.str(order, "remark"));
        assertTrue(Store.str(order, "assembleImgUrl").matches("http://[^,]*\\.png,http://[^,]*\\.png"));
        JsonObject savedMac = order.getAsJsonArray("assembleMacList").get(0).getAsJsonObject();
        assertEquals("AA:BB:CC:DD:EE:01", Store.str(savedMac, "macAddress"));
        // The MAC row keeps the id of the part and the device type that were picked.
        assertEquals("1", Store.str(savedMac, "orderPartsId"));
        assertEquals("1", Store.str(savedMac, "equipType"));

        restart(list);
        waitForRequests(API.GET_ASSEMBLING_LIST, 2);
        waitForRequests(API.COUNT_ASSEMBLE_QUESTION, 2);
        // After the restart, the pending-assembly count drops to 0 and the order shows its new
        // status, yet it can still be reopened for assembly.
        assertEquals("待装配数量：0", text(list, R.id.tvNotAssemble));
        assertEquals("已装配待确认", text(row(rv(list), 0), R.id.tvStatus));
        clickRow(rv(list), 0, R.id.tvAssemble);
        AssemblingAddActivity again = openNext(list, AssemblingAddActivity.class);
        waitForRequests(API.GET_ASSEMBLE_INFO, 1);
        assertEquals("装配完成", text(again, R.id.edtDescription));
        assertEquals("称重传感器", text(row(again.findViewById(R.id.rvMac), 0), R.id.tvParts));
        View saved = row(again.findViewById(R.id.rvProblem), 0).findViewById(R.id.edtDescription);
        assertEquals("外壳划痕", ((EditText) saved).getText().toString());
        // The saved problem comes back filled in and locked, and the grid lists both saved photos.
        assertFalse(saved.isEnabled());
        waitRows(again.findViewById(R.id.rvImg), 2);
    }

    @Test
    public void problemRecordShowsTheSavedProblemsAndAddsNewOnes() {
        AssemblingListActivity list = openList();
        clickRow(rv(list), 1, R.id.tvAddProblem);
        ProblemRecordActivity record = openNext(list, ProblemRecordActivity.class);
        waitForRequests(API.GET_ORDER_DETAIL_QUESTION, 1);
        RecyclerView rv = record.findViewById(R.id.rvProblem);
        View saved = row(rv, 0).findViewById(R.id.edtDescription);
        assertEquals("显示屏不亮", ((EditText) saved).getText().toString());
        // The problem already stored for order 2 is shown but cannot be edited.
        assertFalse(saved.isEnabled());
        View submit = record.findViewById(R.id.btnSubmit);
        click(submit);
        // Submitting with nothing new typed is refused before any request.
        assertEquals("请输入问题描述", toast());
        assertTrue(server.received(API.ADD_ASSEMBLE_QUESTION).isEmpty());

        click(footer(rv));
        EditText typed = row(rv, 2).findViewById(R.id.edtDescription);
        typed.requestFocus();
        typed.setText("通电后异响");
        click(submit);
        waitForRequests(API.ADD_ASSEMBLE_QUESTION, 1);
        assertEquals("添加问题成功", toast());
        // The typed problem is saved as not yet fed back and closes the screen, which leaves order
        // 2 with two questions in the store.
        assertTrue(record.isFinishing());
        List<JsonObject> stored = server.store.where("assembleQuestions", q -> Store.str(q, "orderDetailId").equals("2"));
        assertEquals(2, stored.size());
        assertEquals("通电后异响", Store.str(stored.get(1), "questionContent"));
        assertEquals("0", Store.str(stored.get(1), "isFeedback"));
    }
}
