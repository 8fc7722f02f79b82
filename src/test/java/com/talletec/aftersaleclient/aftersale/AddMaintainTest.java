/*
 * Robolectric tests that drive AddMaintainActivity the way a user would, while a stub backend,
 * `server`, records each request and keeps a store of records that the assertions read back. The
 * main test presses submit again and again, and each press must stop at the next unmet check in a
 * fixed order: GPS, area, problem type, machine code, collector, phone, description, nameplate and
 * parts. It then fills each field, fails the first send and checks what the second send stores. A
 * second test traces the parts total after a row is deleted, and a third saves a draft on back
 * under the "MaintainDataBean" preference, restores it on the next open and then drops it.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.repairorder.AddRepairOrderActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ProblemListActivity;
import com.talletec.aftersaleclient.activity.commSelected.SupplierListActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MacTypeBean;
import com.talletec.aftersaleclient.bean.MaintainDataBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Problem;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.bean.SupplierBean;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** AddMaintainActivity: a new repair record with its checks, photos, nameplate, parts and draft. */
public class AddMaintainTest extends AfterSaleScreens {

    /**
     * Signs in with the same phone before each open, so a test that reopens the screen, as the
     * draft test does three times, stays the same user and keeps that user's saved preferences.
     */
    private AddMaintainActivity openAdd() {
        signIn("13800000001");
        return open(AddMaintainActivity.class, new Intent(App.getContext(), AddMaintainActivity.class));
    }

    /**
     * Asserts only the latest toast after one submit press, so each call in the chain names
     * exactly the first check that still fails.
     */
    private void submitShows(AddMaintainActivity add, String message) {
        click(add.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
    }

    /**
     * Switches the location setting and both the GPS and network providers together, so "on" and
     * "off" leave no provider in a mixed state; the returned manager is kept for the location fix
     * simulated later.
     */
    private LocationManager gps(boolean on) {
        LocationManager lm = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return lm;
    }

    @Test
    public void checksThenSendsTheRecordWithPhotoNameplateAndParts() throws Exception {
        AddMaintainActivity add = openAdd();
        grantAll();
        // With GPS off, submit stops before any field check runs; it reaches the area check only
        // once GPS is back on.
        gps(false);
        submitShows(add, "请打开GPS");
        LocationManager lm = gps(true);
        submitShows(add, "请选择地区");
        // The collector picker is refused until an area exists, because it is later started with
        // that area's id as "regionId" (111 below).
        click(add.findViewById(R.id.tvCollectorName));
        assertEquals("请先选择地区", toast());
        click(add.findViewById(R.id.tvCity));
        started(add, AreaSelectedActivity.class);
        // The GET_AREA event carries area id 111; one GET_ADMIN request follows, and its answer
        // fills the admin name.
        post(MessageEvent.GET_AREA, bean(Area.class, "{\"id\":111,\"name\":\"历下区\"}"));
        waitForRequests(API.GET_ADMIN, 1);
        assertEquals("张伟", text(add, R.id.tvAdmin));
        submitShows(add, "请选择问题类型");
        // The problem picker is refused without a device type, yet a PROBLEM_TYPE event posted
        // directly still fills the field and moves the check on.
        click(add.findViewById(R.id.tvProblemType));
        assertEquals("请先选择设备类型", toast());
        post(MessageEvent.PROBLEM_TYPE, bean(Problem.class, "{\"id\":1,\"problemTypeDesc\":\"无法开机\"}"));
        submitShows(add, "请输入机器码");
        click(add.findViewById(R.id.ivScan));
        assertEquals(ScanType.ADD_MAINTAIN, started(add, ScanActivity.class).getIntExtra("type", 0));
        // The scan result arrives as an event with type 23, and its msg text becomes the machine
        // code.
        post(2000, bean(ScanTypeBean.class, "{\"msg\":\"MAC0009\",\"type\":23}"));
        assertEquals("MAC0009", text(add, R.id.edtMacAddress));
        submitShows(add, "请选择收集人");
        click(add.findViewById(R.id.tvCollectorName));
        assertEquals(111, started(add, CollectorListActivity.class).getIntExtra("regionId", 0));
        // This collector carries an empty phone, so the next submit fails the phone format check;
        // the 11-digit number typed next passes it.
        post(MessageEvent.COLLECTOR_TYPE, new CollectorBean(1, "赵敏", ""));
        submitShows(add, "请输入正确格式的手机号");
        type(add, R.id.tvCollectorTel, "13900000001");
        submitShows(add, "请输入问题描述");
        type(add, R.id.edtDescription, "投放口无响应");
        submitShows(add, "请拍摄车辆铭牌");

        RecyclerView grid = add.findViewById(R.id.recyclerview);
        // The footer opens the photo picker, and the two returned paths arrive as two grid rows;
        // the wait covers their asynchronous insertion.
        click(footer(grid));
        returnPaths(add, photo("dropped.png"), photo("fault.png"));
        waitUntil(() -> data(grid).size() == 2);
        // Deleting row 0 leaves one photo, and its click opens ImageActivity with that row's path
        // as "imgs"; this single photo is the one found in imgList when the record is sent.
        click(row(grid, 0).findViewById(R.id.ivDelete));
        click(row(grid, 0).findViewById(R.id.ivImg));
        assertEquals(data(grid).get(0), started(add, ImageActivity.class).getStringExtra("imgs"));
        // Picking a nameplate uploads it once. A second pick that is cancelled keeps that upload,
        // so the next submit moves on to the parts check.
        click(add.findViewById(R.id.rlWorkImg));
        returnPaths(add, photo("plate.png"));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        click(add.findViewById(R.id.rlWorkImg));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        submitShows(add, "配件列表不能为空");

        click(add.findViewById(R.id.tvMacType));
        started(add, MacTypeListActivity.class);
        // Two types in one event: the label joins both names with " | " and the nameplate section
        // is hidden. Pickers opened afterwards get the first bean's id, 31, as "macType".
        post(MessageEvent.MAC_TYPE, Arrays.asList(new MacTypeBean(31, "智能回收箱"), bean(MacTypeBean.class, "{\"id\":1,\"type\":\"回收箱A型\"}")));
        assertEquals("智能回收箱 | 回收箱A型", text(add, R.id.tvMacType));
        assertEquals(View.GONE, add.findViewById(R.id.llWorkImgRoot).getVisibility());
        click(add.findViewById(R.id.tvProblemType));
        assertEquals(31, started(add, ProblemListActivity.class).getIntExtra("macType", 0));
        post(MessageEvent.PROBLEM_TYPE, bean(Problem.class, "{\"id\":1,\"problemTypeDesc\":\"无法开机\"}"));
        click(add.findViewById(R.id.tvSupplier));
        assertEquals(31, started(add, SupplierListActivity.class).getIntExtra("macType", 0));
        post(MessageEvent.SUPPLIER_TYPE, bean(SupplierBean.class, "{\"id\":1,\"supplierName\":\"济南环保设备有限公司\"}"));
        // One part at price 250 and count 2 gives the money field 250 × 2 = 500.0.
        addPart(add, 0, "250", "2");
        assertEquals("500.0", text(add, R.id.edtMoney));
        click(add.findViewById(R.id.rbInComplete));
        click(add.findViewById(R.id.rbNo));

        // The first ADD_WORK is refused with a message. The location fix simulated after the press
        // supplies the lat of 36.66 that the second send is checked against.
        refuseOnce(API.ADD_WORK, "服务繁忙");
        click(add.findViewById(R.id.btnSubmit));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.66);
        fix.setLongitude(117.02);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        waitForRequests(API.ADD_WORK, 1);
        waitUntil(() -> "服务繁忙".equals(toast()));
        // With the two-type selection, the failed send carried equipType "1", the second bean's
        // id.
        assertEquals("1", server.received(API.ADD_WORK).get(0).p("equipType"));
        click(add.findViewById(R.id.tvMacType));
        started(add, MacTypeListActivity.class);
        // Choosing the single type 32 changes the next send to deviceType "32" and equipType "0";
        // the problem type is chosen again after the type change.
        post(MessageEvent.MAC_TYPE, Arrays.asList(new MacTypeBean(32, "分类垃圾桶")));
        post(MessageEvent.PROBLEM_TYPE, bean(Problem.class, "{\"id\":5,\"problemTypeDesc\":\"桶盖损坏\"}"));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_WORK, 2);
        Req sent = server.received(API.ADD_WORK).get(1);
        // Stored repair 4 is the saved record: the same id "4" is handed to AddRepairOrderActivity
        // below.
        JsonObject record = repair(4);
        assertEquals("MAC0009", record.get("machineid").getAsString());
        assertEquals("500.0", record.get("repMoney").getAsString());
        assertEquals("0", record.get("state").getAsString());
        assertEquals("0", record.get("isInvoice").getAsString());
        assertEquals("32", sent.p("deviceType"));
        assertEquals("0", sent.p("equipType"));
        assertEquals("111", sent.p("lastAreaId"));
        assertEquals("36.66", sent.p("lat"));
        assertTrue(sent.p("repImg").endsWith(".png"));
        // imgList holds exactly one http URL ending in .png, followed by a trailing "|": only the
        // photo left after the deletion above.
        assertTrue(sent.p("imgList").matches("http://[^|]*\\.png\\|"));
        // After the save, the stock record for part 1 in the store reads 3.
        assertEquals(3, server.store.byId("userParts", 1).get("num").getAsInt());
        Intent order = started(add, AddRepairOrderActivity.class);
        assertEquals("4", order.getStringExtra("id"));
        assertTrue(order.getBooleanExtra("isAdd", false));
        assertEquals("0", order.getStringExtra("isInvoice"));
        // The screen closes after starting the repair order screen, which gets isAdd true and the
        // isInvoice value "0" picked through rbNo.
        assertTrue(add.isFinishing());
    }

    @Test
    public void partsKeepTheirCountsWhenARowIsDeletedAndAnotherAdded() {
        AddMaintainActivity add = openAdd();
        RecyclerView parts = add.findViewById(R.id.recyclerviewAddParts);
        // Each REFRESH_TOTAL_PRICE event adds a part row at price 10. Just before the fourth
        // event, row 0 is deleted: the counts run 1,5,7, then 5,7 after the delete, then 5,7,2.
        for (int reuse : new int[]{1, 5, 7, 2}) {
            if (reuse == 2) click(row(parts, 0).findViewById(R.id.tvDel));
            post(MessageEvent.REFRESH_TOTAL_PRICE, bean(VehiclesOfferBean.class, "{\"price\":\"10\",\"reuseNum\":" + reuse + "}"));
        }
        // Row 0 now holds count 5, so the delete removed the first row and the other rows kept
        // their counts; the total is (5+7+2) × 10 = 140.0.
        assertEquals(5, ((VehiclesOfferBean) data(parts).get(0)).getReuseNum());
        assertEquals("140.0", text(add, R.id.edtMoney));
    }

    /**
     * Grants camera, storage and both location permissions up front, so the submit chain above is
     * not stopped by permission requests.
     */
    private void grantAll() {
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void backOffersToKeepADraftThatTheNextOpenRestores() {
        AddMaintainActivity empty = openAdd();
        // With nothing entered, back closes the screen at once; the test presses no dialog button
        // here.
        click(empty.findViewById(R.id.iBtn));
        assertTrue(empty.isFinishing());
        AddMaintainActivity add = openAdd();
        // Area, collector and description are filled, so back now asks before closing.
        post(MessageEvent.GET_AREA, bean(Area.class, "{\"id\":111,\"name\":\"历下区\"}"));
        post(MessageEvent.COLLECTOR_TYPE, new CollectorBean(1, "赵敏", ""));
        type(add, R.id.edtDescription, "屏幕不亮");
        click(add.findViewById(R.id.iBtn));
        // The positive button keeps the draft; idle() lets the click's work finish before the
        // screen is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(add.isFinishing());
        AddMaintainActivity again = openAdd();
        // The reopened screen restores the typed description and the area name from the draft.
        assertEquals("屏幕不亮", text(again, R.id.edtDescription));
        assertEquals("历下区", text(again, R.id.tvCity));
        click(again.findViewById(R.id.iBtn));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Saving again keeps the collector id 1 that was restored from the first draft.
        assertEquals(1, ((MaintainDataBean) PreferencesUtil.getInstance().getParam("MaintainDataBean", null)).getCaijiUserId());
        AddMaintainActivity last = openAdd();
        click(last.findViewById(R.id.iBtn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button discards the draft, so the preference then reads null.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(PreferencesUtil.getInstance().getParam("MaintainDataBean", null));
    }
}
