/*
 * Covers the device list and its add and edit screens against the stub server. openList signs in
 * the first account and waits for the three seeded devices; most tests start from there. Filters
 * are driven through the number field, area and collector pickers and the scanner. Checks go to
 * the request parameters of GET_SCREEN_LIST and the stored device records. Navigation tests
 * install a map package in the shadow package manager, so that the app's app sheet has an entry.
 * Paging tests add copies of device 1 to the store so that more than one page of 20 exists.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacInfoActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.screen.ScreenAddActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.screen.ScreenEditActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.screen.ScreenListActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Screen (device) records: the list and its filters, navigation to a device, editing and adding one. */
public class ScreenRecordsTest extends DeviceTestBase {

    /**
     * Shared start: first account, list loaded with all 3 seed devices.
     */
    private ScreenListActivity openList() {
        signIn("13800000001");
        ScreenListActivity screens = open(ScreenListActivity.class);
        waitRows(screens, 3);
        return screens;
    }

    @Test
    public void listFiltersByNumberAreaAndCollectorAndScansANumber() {
        ScreenListActivity screens = openList();
        assertEquals("860000000000001", rowText(screens, 0, R.id.tvMac));
        // Typing part of a number filters as you type: 0002 matches one device, and clearing the
        // field brings back all 3.
        type(screens, R.id.editMac, "0002");
        waitRows(screens, 1);
        type(screens, R.id.editMac, "");
        waitRows(screens, 3);
        // The collector picker refuses to open until an area is chosen and toasts instead.
        click(screens.findViewById(R.id.editCollector));
        assertEquals("请先选择地区", toast());
        pickArea(screens, screens.findViewById(R.id.tvArea), "山东省");
        waitRows(screens, 2);
        // Shandong keeps 2 of the 3 devices and goes out as lastRegionId 1. Choosing 全部 (all)
        // drops the area filter and shows 3 again.
        assertEquals("1", lastRequest(API.GET_SCREEN_LIST).p("lastRegionId"));
        pickArea(screens, screens.findViewById(R.id.tvArea), "全部");
        waitRows(screens, 3);
        pickArea(screens, screens.findViewById(R.id.tvArea), "山东省");
        waitRows(screens, 2);
        click(screens.findViewById(R.id.editCollector));
        CollectorListActivity collectors = openNext(screens, CollectorListActivity.class);
        waitRows(collectors, 2);
        // Picking the second collector narrows the list to one device and sends the collector's
        // name.
        click(dataRow(collectors, 1));
        waitRows(screens, 1);
        assertEquals("孙丽", lastRequest(API.GET_SCREEN_LIST).p("collector"));
        // The count is taken before scanning, because the scan both fills the number field and
        // leads to two more list requests. The last of them carries the scanned number as
        // macaddress.
        int sent = server.received(API.GET_SCREEN_LIST).size();
        scan(screens, screens.findViewById(R.id.btnScan), "860000000000002");
        assertEquals("860000000000002", text(screens, R.id.editMac));
        waitForRequests(API.GET_SCREEN_LIST, sent + 2);
        assertEquals("860000000000002", lastRequest(API.GET_SCREEN_LIST).p("macaddress"));
    }

    @Test
    public void rowOpensTheDeviceItsEditAndNavigationInAnInstalledMap() {
        ScreenListActivity screens = openList();
        click(dataRow(screens, 0));
        // A row tap opens the device detail, and the row's scan button opens the edit screen.
        assertEquals(MacInfoActivity.class.getName(), nextStarted(screens).getComponent().getClassName());
        click(dataRow(screens, 0).findViewById(R.id.btnScan));
        Intent edit = nextStarted(screens);
        assertEquals(ScreenEditActivity.class.getName(), edit.getComponent().getClassName());
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With no supported map app installed, tapping the name only toasts.
        click(dataRow(screens, 0).findViewById(R.id.tvName));
        assertEquals("未安装腾讯,百度,高德地图", toast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(App.getContext().getPackageManager()).installPackage(baidu);
        click(dataRow(screens, 0).findViewById(R.id.tvName));
        // Once the map package exists, the name tap shows a sheet listing it. The first entry
        // starts that app with device 1's coordinates in the intent data.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(dataRow(sheet.findViewById(R.id.recyclerview), 0));
        Intent navi = nextStarted(screens);
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        assertTrue(navi.getDataString().contains("latlng:36.66,117.05"));
    }

    @Test
    public void anAddressWithAHashStillHandsTheDevicePositionToTheMap() {
        // A '#' in a URI starts the fragment, so this address checks that the destination query
        // parameter still holds the whole address plus the latlng part, with mode driving.
        server.store.find("devices", "id", 1).addProperty("address", "解放路1号3#楼");
        ScreenListActivity screens = openList();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(App.getContext().getPackageManager()).installPackage(baidu);
        click(dataRow(screens, 0).findViewById(R.id.tvName));
        click(dataRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), 0));
        Uri navi = nextStarted(screens).getData();
        assertEquals("name:解放路1号3#楼|latlng:36.66,117.05", navi.getQueryParameter("destination"));
        assertEquals("driving", navi.getQueryParameter("mode"));
    }

    @Test
    public void loadingMoreAfterTheNavigationSheetAsksForTheNextPage() {
        // 40 copies with distinct numbers 861000000001000 to 861000000001039 make 43 devices, so
        // pages of 20 hold 20, 20 and 3.
        for (int i = 0; i < 40; i++) {
            JsonObject device = Store.without(server.store.byId("devices", 1), "id");
            device.addProperty("macaddress", "86100000000" + (1000 + i));
            server.store.add("devices", device);
        }
        signIn("13800000001");
        ScreenListActivity screens = open(ScreenListActivity.class);
        waitRows(screens, 20);
        pullUp(screens.findViewById(R.id.refreshLayout));
        waitRows(screens, 40);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(App.getContext().getPackageManager()).installPackage(baidu);
        click(dataRow(screens, 0).findViewById(R.id.tvName));
        // The sheet is closed with its close icon before the next pull. Paging must then go on to
        // page 3 and reach all 43 rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        pullUp(screens.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_SCREEN_LIST, 3);
        assertEquals("3", lastRequest(API.GET_SCREEN_LIST).p("pageNum"));
        waitRows(screens, 43);
    }

    @Test
    public void closingTheListStopsTheLocationStartedForNavigation() {
        signIn("13800000001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // The controller is built directly so the test can run pause, stop and destroy itself.
        ActivityController<ScreenListActivity> c = Robolectric.buildActivity(ScreenListActivity.class).setup();
        waitRows(c.get(), 3);
        click(dataRow(c.get(), 0).findViewById(R.id.tvName));
        // Tapping a device name starts a GPS request. Destroying the list must remove it, leaving
        // the shadow's request list empty.
        assertFalse(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        c.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void editChecksCardAndNewNumberThenSwapsTheDevice() {
        ScreenListActivity screens = openList();
        click(dataRow(screens, 0).findViewById(R.id.btnScan));
        ScreenEditActivity edit = openNext(screens, ScreenEditActivity.class);
        // The edit screen opens with the device's current number and card number filled in.
        assertEquals("860000000000001", text(edit, R.id.tvOldMac));
        assertEquals("898600000000001", text(edit, R.id.editCardNum));
        type(edit, R.id.editCardNum, "");
        // Submit needs a card number first and then a scanned new number. Neither failure sends
        // UPDATE_MAC_NUM.
        click(edit.findViewById(R.id.btnSubmit));
        assertEquals("请输入物联网卡号", toast());
        type(edit, R.id.editCardNum, "898600000000009");
        click(edit.findViewById(R.id.btnSubmit));
        assertEquals("请录入新设备编号", toast());
        assertTrue(server.received(API.UPDATE_MAC_NUM).isEmpty());
        scan(edit, edit.findViewById(R.id.btnNewScan), "860000000000007");
        assertEquals("860000000000007", text(edit, R.id.tvNewMac));
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPDATE_MAC_NUM, 1);
        assertEquals("设备信息修改成功", toast());
        // After the swap, device 1 stores the scanned number as macaddress and the card number as
        // tel.
        JsonObject device = server.store.byId("devices", 1);
        assertEquals("860000000000007", device.get("macaddress").getAsString());
        assertEquals("898600000000009", device.get("tel").getAsString());
        // The list reloads when it restarts, and its first row then shows the new number.
        restart(screens);
        waitUntil(() -> rowText(screens, 0, R.id.tvMac).equals("860000000000007"));
    }

    @Test
    public void addFromTheListChecksTheNumberThenAddsTheDevice() {
        ScreenListActivity screens = openList();
        click(screens.findViewById(R.id.tvAdd));
        ScreenAddActivity add = openNext(screens, ScreenAddActivity.class);
        // Submit with no scanned number toasts before any request.
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入设备编号", toast());
        pickArea(add, add.findViewById(R.id.tvArea), "山东省");
        pickArea(add, add.findViewById(R.id.tvArea), "全部");
        scan(add, add.findViewById(R.id.btnNewScan), "860000000000008");
        refuseOnce(API.ADD_MAC_NUM, "服务繁忙");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_MAC_NUM, 1);
        // Choosing an area and then 全部 leaves regionId 0 in the refused request.
        assertEquals("0", lastRequest(API.ADD_MAC_NUM).p("regionId"));
        pickArea(add, add.findViewById(R.id.tvArea), "河北省");
        assertEquals("河北省", text(add, R.id.tvArea));
        // Picking an area on the add screen fills only its own field; the list's area filter stays
        // empty.
        assertEquals("", text(screens, R.id.tvArea));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_MAC_NUM, 2);
        assertEquals("屏幕添加成功", toast());
        assertTrue(add.isFinishing());
        type(screens, R.id.editMac, "0008");
        // After a successful add the add screen finishes. Filtering the list by 0008 finds the one
        // new device, whose name column shows the chosen area.
        waitUntil(() -> data(screens).size() == 1 && rowText(screens, 0, R.id.tvName).equals("河北省"));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // 20 copies plus 3 seed devices make 23, leaving 3 rows for page two.
        for (int i = 0; i < 20; i++) server.store.add("devices", Store.without(server.store.byId("devices", 1), "id"));
        signIn("13800000001");
        ScreenListActivity screens = open(ScreenListActivity.class);
        waitRows(screens, 20);
        refuseOnce(API.GET_SCREEN_LIST, "服务繁忙");
        pullUp(screens.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_SCREEN_LIST, 2);
        // A refused page 2 is not skipped: the next pull sends pageNum 2 again and the list
        // reaches 23.
        pullUp(screens.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_SCREEN_LIST, 3);
        assertEquals("2", lastRequest(API.GET_SCREEN_LIST).p("pageNum"));
        waitRows(screens, 23);
    }
}
