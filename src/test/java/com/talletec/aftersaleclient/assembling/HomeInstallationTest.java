/*
 * Tests for the home-installation list and the screens its row buttons open, run against the stub
 * backend. The screens covered are site conditions, assigning an installer, recording an install
 * and evaluating it. Each test enters through openList, acts on one row, then checks the rendered
 * views, the requests the stub received, and the store records that install and orderStatus read
 * back. Each seeded row stands at a different stage: row 0 waits for an installer, row 1 for
 * installing, row 2 for evaluation. Together the tests change installations 1 to 3 and their
 * linked orders 3 to 5.
 */
package com.talletec.aftersaleclient.assembling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation.AddInstallActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation.DistributionManActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation.HomeInstallationListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation.InstallConditionsActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Calendar;

/** Home installations: the list and its pages, the site conditions, assigning the installer, installing (a picture over 100 KB) and evaluating. */
public class HomeInstallationTest extends AssemblingScreens {

    /**
     * Every test starts here. Signing in and waiting for the first count request means later
     * waitForRequests counts on COUNT_ASSEMBLE_LIST start at 1.
     */
    private HomeInstallationListActivity openList() {
        signIn("13800000001");
        HomeInstallationListActivity list = open(HomeInstallationListActivity.class);
        waitForRequests(API.COUNT_ASSEMBLE_LIST, 1);
        return list;
    }

    private RecyclerView rv(HomeInstallationListActivity list) {
        return list.findViewById(R.id.recyclerview);
    }

    /**
     * Reads an installation record from the stub store by its installId, to check what a submit
     * stored.
     */
    private JsonObject install(int id) {
        return server.store.find("assembleInstalls", "installId", id);
    }

    /**
     * Reads the assembleStatus of the order with the given orderDetailId. The tests pair
     * installation 1 with order 3, installation 2 with order 4 and installation 3 with order 5.
     */
    private String orderStatus(int id) {
        return Store.str(server.store.find("assembleOrders", "orderDetailId", id), "assembleStatus");
    }

    @Test
    public void listShowsInstallsWithCountsAndTheirButtonsAndFilters() {
        HomeInstallationListActivity list = openList();
        RecyclerView rv = rv(list);
        waitRows(rv, 3);
        // The opening load always asks for page 1.
        assertEquals("1", server.received(API.GET_ASSEMBLE_INSTALL_LIST).get(0).p("pageNum"));
        assertEquals("待分配数量：1", text(list, R.id.tvDaifenpeiNum));
        assertEquals("待安装数量：1", text(list, R.id.tvDaianzhuangNum));
        assertEquals("待评定数量：1", text(list, R.id.tvDaipingdingnum));
        // Row i shows only button i: row 0 can be assigned, row 1 installed, row 2 evaluated. The
        // two other buttons on each row are GONE.
        int[] buttons = {R.id.btnAssignInstaller, R.id.btnHomeInstallation, R.id.btnEvaluate};
        for (int i = 0; i < 3; i++) {
            for (int b = 0; b < 3; b++) {
                assertEquals(i == b ? View.VISIBLE : View.GONE, row(rv, i).findViewById(buttons[b]).getVisibility());
            }
        }
        assertEquals("状态：已安装待审核", text(row(rv, 2), R.id.tvStatus));
        assertEquals("待评定", text(row(rv, 2), R.id.tvAuditStatus));

        ((RadioButton) list.findViewById(R.id.rbDaianzhuang)).setChecked(true);
        // Checking a status radio neither toasts nor sends anything; only btnScreen applies the
        // filter.
        assertNull(ShadowToast.getLatestToast());
        click(list.findViewById(R.id.btnScreen));
        // Screening sends both a count request and a list request. The second list request carries
        // assembleStatus "60" for the to-install filter.
        waitForRequests(API.COUNT_ASSEMBLE_LIST, 2);
        assertEquals("60", server.received(API.GET_ASSEMBLE_INSTALL_LIST).get(1).p("assembleStatus"));
        waitRows(rv, 1);
        // The device-id field carries a label prefix, which is stripped before comparing.
        assertEquals("EQ240004", text(row(rv, 0), R.id.tvMac).replace("设备唯一标识：", ""));

        click(list.findViewById(R.id.btnReset));
        click(list.findViewById(R.id.tvArea));
        // Areas are chosen in two levels. Tapping row 0 of the first picker opens a second
        // AreaSelectedActivity from it, and tapping the tvSelected child of its row 1 confirms.
        // The field shows both level names joined, and the request sends region id "12".
        AreaSelectedActivity top = (AreaSelectedActivity) pick(list, AreaSelectedActivity.class, R.id.rvList, 0, 0);
        pick(top, AreaSelectedActivity.class, R.id.rvList, 1, R.id.tvSelected);
        assertEquals("山东省青岛市", text(list, R.id.tvArea));
        click(list.findViewById(R.id.btnScreen));
        waitForRequests(API.COUNT_ASSEMBLE_LIST, 3);
        assertEquals("12", server.received(API.GET_ASSEMBLE_INSTALL_LIST).get(2).p("lastRegionId"));
        waitRows(rv, 1);
        assertEquals("EQ240003", text(row(rv, 0), R.id.tvMac).replace("设备唯一标识：", ""));

        click(list.findViewById(R.id.btnReset));
        click(list.findViewById(R.id.tvAssemblyName));
        // The worker and the planned start date are sent together in the fourth list request, as
        // installUserId and startPlanInstallTime.
        pick(list, ServermanSelectedActivity.class, R.id.rvList, 1, 0);
        click(list.findViewById(R.id.tvPlanInstallStartTime));
        pickDate(list, 2024, 5, 20);
        click(list.findViewById(R.id.btnScreen));
        waitForRequests(API.COUNT_ASSEMBLE_LIST, 4);
        Req sent = server.received(API.GET_ASSEMBLE_INSTALL_LIST).get(3);
        assertEquals("1", sent.p("installUserId"));
        assertEquals("2024-05-20", sent.p("startPlanInstallTime"));
        waitRows(rv, 1);
        assertEquals("张伟", text(row(rv, 0), R.id.tvAssembleName));
        assertEquals("待评定数量：1", text(list, R.id.tvDaipingdingnum));
    }

    /**
     * With 23 installations, page 1 fills 20 rows and pulling up appends the remaining 3. Coming
     * back to the screen with restart reloads from page 1. That reload is the third list request,
     * and the list shrinks to 20 rows again.
     */
    @Test
    public void listLoadsTheNextPageOnPullUpAndPageOneOnReturn() {
        addInstalls();
        HomeInstallationListActivity list = openList();
        RecyclerView rv = rv(list);
        waitRows(rv, 20);
        row(rv, 19);
        pullUp(list.findViewById(R.id.refreshLayout));
        waitRows(rv, 23);
        restart(list);
        waitForRequests(API.GET_ASSEMBLE_INSTALL_LIST, 3);
        assertEquals("1", lastRequest(API.GET_ASSEMBLE_INSTALL_LIST).p("pageNum"));
        waitRows(rv, 20);
    }

    /**
     * The late page-2 reply must not be appended after a refresh, so the list keeps exactly the 20
     * rows of page 1.
     */
    @Test
    public void aPageTwoReplyArrivingAfterARefreshIsDropped() throws Exception {
        addInstalls();
        HomeInstallationListActivity list = openList();
        RecyclerView rv = rv(list);
        waitRows(rv, 20);
        refreshBehindLoadMore(list, API.GET_ASSEMBLE_INSTALL_LIST);
        assertEquals(20, data(rv).size());
    }

    /**
     * checked and unchecked are index-aligned radio pairs. Each condition must show exactly one of
     * its two options selected, as stored for installation 1.
     */
    @Test
    public void conditionsShowEachPairOfTheSite() {
        HomeInstallationListActivity list = openList();
        clickRow(rv(list), 0, R.id.btnInstallationCondition);
        InstallConditionsActivity conditions = openNext(list, InstallConditionsActivity.class);
        waitForRequests(API.GET_INSTALL_CONDITION, 1);
        assertEquals("山东省青岛市市南区香港中路8号", text(conditions, R.id.tvArea));
        assertEquals("需提前联系物业", text(conditions, R.id.tvDescription));
        int[] checked = {R.id.rbWater1, R.id.rbElectric1, R.id.rbNetwork2, R.id.rbSclerosis1, R.id.rbIn1, R.id.rbOut2};
        int[] unchecked = {R.id.rbWater2, R.id.rbElectric2, R.id.rbNetwork1, R.id.rbSclerosis2, R.id.rbIn2, R.id.rbOut1};
        for (int i = 0; i < checked.length; i++) {
            assertTrue(((RadioButton) conditions.findViewById(checked[i])).isChecked());
            assertFalse(((RadioButton) conditions.findViewById(unchecked[i])).isChecked());
        }
    }

    /**
     * Typing in the name field narrows the three people down to one, and tapping that row assigns
     * at once with no submit. The order then moves to "60", the same status value the to-install
     * filter sends. After coming back, the list shows the installer on row 0, row 0's install
     * button, and a to-install counter raised from 1 to 2.
     */
    @Test
    public void assignInstallerStoresThePersonAndTheListShowsIt() {
        HomeInstallationListActivity list = openList();
        clickRow(rv(list), 0, R.id.btnAssignInstaller);
        DistributionManActivity assign = openNext(list, DistributionManActivity.class);
        RecyclerView people = assign.findViewById(R.id.rvList);
        waitRows(people, 3);
        ((EditText) assign.findViewById(R.id.editName)).setText("王");
        waitRows(people, 1);
        click(row(people, 0));
        waitForRequests(API.ADD_ASSIGN_USER, 1);
        assertEquals("分配成功", toast());
        assertTrue(assign.isFinishing());
        assertEquals("王强", Store.str(install(1), "installUserName"));
        assertEquals("60", orderStatus(3));

        restart(list);
        waitForRequests(API.COUNT_ASSEMBLE_LIST, 2);
        View first = row(rv(list), 0);
        assertEquals("王强", text(first, R.id.tvAssembleName));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnHomeInstallation).getVisibility());
        assertEquals("待安装数量：2", text(list, R.id.tvDaianzhuangNum));
    }

    /**
     * The location permission is granted before the screen opens, and the simulated fix is what
     * gets stored as lat.
     */
    @Test
    public void installChecksTheTimeThenUploadsThePhotoAndStoresTheVisit() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeInstallationListActivity list = openList();
        clickRow(rv(list), 1, R.id.btnHomeInstallation);
        AddInstallActivity add = openNext(list, AddInstallActivity.class);
        assertEquals("EQ240004", text(add, R.id.tvEquipId));
        assertEquals("王强", text(add, R.id.tvName));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.65);
        here.setLongitude(117.12);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        View submit = add.findViewById(R.id.btnSubmit);
        click(submit);
        assertEquals("请选择实际安装时间", toast());
        // A time tomorrow is refused with a toast, and the field is cleared.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        click(add.findViewById(R.id.tvTime));
        pickDate(add, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        pickTime(add, 9, 30);
        assertEquals("选择日期有误", toast());
        assertEquals("", text(add, R.id.tvTime));
        // Two days back from tomorrow is yesterday, which is accepted. The field then shows the
        // date and time in yyyy-MM-dd HH:mm form.
        day.add(Calendar.DAY_OF_MONTH, -2);
        click(add.findViewById(R.id.tvTime));
        pickDate(add, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        pickTime(add, 9, 30);
        String time = text(add, R.id.tvTime);
        assertTrue(time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        click(add.findViewById(R.id.tvArea));
        // On this screen one area level is enough: tapping tvSelected on row 1 stores region id
        // "1". The list screen's area field stays empty.
        pick(add, AreaSelectedActivity.class, R.id.rvList, 1, R.id.tvSelected);
        assertEquals("山东省", text(add, R.id.tvArea));
        assertEquals("", text(list, R.id.tvArea));
        ((EditText) add.findViewById(R.id.editRemake)).setText("安装完成");
        RecyclerView grid = add.findViewById(R.id.recyclerview);
        click(footer(grid));
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        String picked = photo();
        // Appending 100 KB of zero bytes pushes the picture past 100 KB.
        Files.write(Paths.get(picked), new byte[100 * 1024], StandardOpenOption.APPEND);
        returnPaths(add, picked);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // The grid holds a different file from the one picked, so it is added to photos for the
        // @After step to delete. The stored URL ends in .jpg although the picked file is a .png.
        photos.add(new File((String) data(grid).get(0)));
        click(submit);
        waitForRequests(API.ADD_INSTALL, 1);
        assertEquals("添加上门安装成功!", toast());
        assertTrue(add.isFinishing());
        JsonObject visit = install(2);
        assertEquals(time, Store.str(visit, "installTime"));
        assertEquals("安装完成", Store.str(visit, "remark"));
        assertEquals("1", Store.str(visit, "lastRegionId"));
        assertEquals("36.65", Store.str(visit, "lat"));
        assertTrue(Store.str(visit, "imgUrl").matches("http://.*\\.jpg"));
        assertEquals("70", orderStatus(4));
    }

    /**
     * The upload of the photo is refused once. The screen must show the server's message, hide its
     * loading dialog and never send the add-install request.
     */
    @Test
    public void aRefusedPhotoUploadHidesTheLoadingDialog() {
        HomeInstallationListActivity list = openList();
        clickRow(rv(list), 1, R.id.btnHomeInstallation);
        AddInstallActivity add = openNext(list, AddInstallActivity.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        click(add.findViewById(R.id.tvTime));
        pickDate(add, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        pickTime(add, 9, 30);
        RecyclerView grid = add.findViewById(R.id.recyclerview);
        click(footer(grid));
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        returnPaths(add, photo());
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        refuseOnce(API.UPLOAD_IMG_URL, "上传失败");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        assertEquals("上传失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received(API.ADD_INSTALL).isEmpty());
    }

    /**
     * Row 2 opens the same AddInstallActivity with the evaluation block shown and the stored visit
     * filled in. Its grid has two items, both pictures with no add footer.
     */
    @Test
    public void evaluateShowsTheVisitChecksResultAndRemarkThenStoresTheAudit() {
        HomeInstallationListActivity list = openList();
        clickRow(rv(list), 2, R.id.btnEvaluate);
        AddInstallActivity evaluate = openNext(list, AddInstallActivity.class);
        assertEquals(View.VISIBLE, evaluate.findViewById(R.id.llEvaluate).getVisibility());
        assertEquals("2024-05-28 15:30", text(evaluate, R.id.tvTime));
        assertEquals("已调试", text(evaluate, R.id.editRemake));
        RecyclerView grid = evaluate.findViewById(R.id.recyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping picture 1 opens the image viewer with every path joined by "|" and the tapped
        // index as the start page.
        clickRow(grid, 1, R.id.ivImg);
        Intent viewer = nextStarted(evaluate);
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/files/a.jpg|/files/b.jpg", viewer.getStringExtra("imgs"));
        assertEquals(1, viewer.getIntExtra("page", 0));

        // Submit checks the result before the remark, and no audit request goes out until both are
        // set. Checking rbAuditStatus1 stores auditStatus "2" and moves order 5 to "100".
        View submit = evaluate.findViewById(R.id.btnSubmit);
        click(submit);
        assertEquals("请输入评定结果", toast());
        ((RadioButton) evaluate.findViewById(R.id.rbAuditStatus1)).setChecked(true);
        click(submit);
        assertEquals("请输入评定备注", toast());
        assertTrue(server.received(API.EDIT_AUDIT_STATUS).isEmpty());
        ((EditText) evaluate.findViewById(R.id.editEvaluateRemake)).setText("安装规范");
        click(submit);
        waitForRequests(API.EDIT_AUDIT_STATUS, 1);
        assertEquals("添加评定成功!", toast());
        assertEquals("2", Store.str(install(3), "auditStatus"));
        assertEquals("安装规范", Store.str(install(3), "auditRemark"));
        assertEquals("100", orderStatus(5));
    }

    /** Twenty more copies of installation 1, so that the list has a second page. */
    private void addInstalls() {
        // Each copy is deep and loses its installId, so it is added as a new record and does not
        // touch installation 1.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = install(1).deepCopy();
            copy.remove("installId");
            server.store.add("assembleInstalls", "installId", copy);
        }
    }
}
