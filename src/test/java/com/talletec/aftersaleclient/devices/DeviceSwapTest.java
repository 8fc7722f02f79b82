/*
 * Tests the two device-number swap screens. ReplaceActivity asks GET_IS_XS_AREA on every submit,
 * before its own field checks, and needs a confirmation popup before it sends UPDATE_MAC_NUM.
 * BlackScreenActivity needs an area, then a collector picked from CollectorListActivity, before it
 * can look up the old number. Only after that lookup does it submit the swap with the collector's
 * id.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.PopupWindow;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.black.BlackScreenActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.black.ReplaceActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.stub.Req;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Black-screen swaps: typed or scanned numbers (ReplaceActivity) and the looked-up old number (BlackScreenActivity). */
public class DeviceSwapTest extends DeviceTestBase {

    @Test
    public void replaceChecksBothNumbersThenSwapsAfterTheXsConfirmation() {
        signIn("13800000001");
        ReplaceActivity replace = open(ReplaceActivity.class);
        click(replace.findViewById(R.id.btnSubmit));
        // The area request goes out before the empty-field check, so even this rejected submit
        // counts as request 1.
        waitForRequests(API.GET_IS_XS_AREA, 1);
        assertEquals("老设备编号不能为空", toast());
        scan(replace, replace.findViewById(R.id.ivOldScan), "860000000000002");
        assertEquals("860000000000002", text(replace, R.id.edtOldMac));
        click(replace.findViewById(R.id.btnSubmit));
        waitForRequests(API.GET_IS_XS_AREA, 2);
        // Once the old number is present the confirmation popup comes first, and the missing new
        // number is reported only after confirming.
        confirm();
        assertEquals("新设备编号不能为空", toast());
        type(replace, R.id.edtNewMac, "860000000000022");
        click(replace.findViewById(R.id.btnSubmit));
        waitForRequests(API.GET_IS_XS_AREA, 3);
        // With both numbers filled, nothing is sent until the popup is confirmed.
        assertTrue(server.received(API.UPDATE_MAC_NUM).isEmpty());
        confirm();
        waitForRequests(API.UPDATE_MAC_NUM, 1);
        assertEquals("修改成功", toast());
        assertTrue(replace.isFinishing());
        // The operator name comes from the signed-in user 13800000001.
        assertEquals("张伟", server.received(API.UPDATE_MAC_NUM).get(0).p("operatorName"));
        assertNotNull(server.store.find("devices", "macaddress", "860000000000022"));
    }

    /**
     * Taps the submit button inside the most recently shown popup window, which these tests use as
     * the confirmation.
     */
    private void confirm() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btnSubmit));
    }

    @Test
    public void scanAsksForTheCameraAndScansOnceGranted() {
        ReplaceActivity replace = open(ReplaceActivity.class);
        click(replace.findViewById(R.id.ivNewScan));
        // Tapping the scan icon first requests permissions instead of opening the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(replace).getNextStartedActivity().getAction());
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both grant results are 0, the value of PackageManager.PERMISSION_GRANTED.
        replace.onRequestPermissionsResult(34, new String[0], new int[]{0, 0});
        ScanActivity scanner = openNext(replace, ScanActivity.class);
        scanner.onResultCallback("860000000000099");
        // The scanned text reaches the replace screen only after pending main-looper work runs.
        idle();
        assertEquals("860000000000099", text(replace, R.id.edtNewMac));
    }

    @Test
    public void blackScreenNeedsAreaAndCollectorThenLooksUpTheOldNumberAndSwaps() {
        signIn("13800000001");
        ReplaceActivity replace = open(ReplaceActivity.class);
        click(replace.findViewById(R.id.tvOther));
        BlackScreenActivity black = openNext(replace, BlackScreenActivity.class);
        // Before an area is picked, the old-number lookup, the collector picker and submit each
        // refuse with their own toast.
        click(black.findViewById(R.id.tvOldMac));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.select_area), toast());
        click(black.findViewById(R.id.tvCollectorName));
        assertEquals("请先选择地区", toast());
        click(black.findViewById(R.id.btnSubmit));
        assertEquals("请先获取原设备号", toast());
        pickArea(black, black.findViewById(R.id.tvArea), "山东省", "济南市");
        assertEquals("山东省济南市", text(black, R.id.tvArea));
        click(black.findViewById(R.id.tvOldMac));
        // With an area but no collector, the lookup still refuses.
        assertEquals("请选择采集器", toast());
        click(black.findViewById(R.id.tvCollectorName));
        CollectorListActivity collectors = openNext(black, CollectorListActivity.class);
        waitRows(collectors, 1);
        // The collector list is asked for the picked area, Jinan's region 11.
        assertEquals("11", server.received(API.GET_COLLECTOR_LIST).get(0).p("regionId"));
        click(dataRow(collectors, 0));
        // Choosing a row returns the collector's name to the black-screen form.
        assertEquals("赵敏", text(black, R.id.tvCollectorName));
        click(black.findViewById(R.id.tvOldMac));
        // The old number arrives asynchronously from the lookup, so the test waits for the field
        // rather than reading it at once.
        waitUntil(() -> text(black, R.id.tvOldMac).equals("860000000000001"));
        scan(black, black.findViewById(R.id.btnNewScan), "860000000000011");
        click(black.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPDATE_MAC_NUM, 1);
        assertEquals("修改成功", toast());
        Req update = server.received(API.UPDATE_MAC_NUM).get(0);
        assertEquals("860000000000001", update.p("macaddressOld"));
        // The update names the old number and collector 1, and device 1 now carries the new
        // number.
        assertEquals("1", update.p("caijiUserId"));
        assertEquals("860000000000011", server.store.byId("devices", 1).get("macaddress").getAsString());
    }
}
