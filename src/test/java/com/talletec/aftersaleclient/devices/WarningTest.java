/*
 * Drives the warning list through a typed number filter and picked areas, checking the rows shown
 * and the area id in the last list request. It then opens the first row's device log and narrows
 * that log by a start date. A second test takes the list through its whole lifecycle and checks
 * that it is no longer registered with the default EventBus once destroyed.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.warning.WarningInfoActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.warning.WarningListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Device warnings: the list with its filters (the "全部" area included) and a device's state log. */
public class WarningTest extends DeviceTestBase {

    @Test
    public void listFiltersByNumberAndAreaAndOpensTheDeviceLog() {
        signIn("13800000001");
        WarningListActivity warnings = open(WarningListActivity.class);
        // Two warnings show unfiltered. Typing "0003" narrows them to one, and clearing the field
        // brings both back.
        waitRows(warnings, 2);
        assertEquals("设备离线超过24小时", rowText(warnings, 0, R.id.tvWarning));
        type(warnings, R.id.editMacNum, "0003");
        waitRows(warnings, 1);
        type(warnings, R.id.editMacNum, "");
        waitRows(warnings, 2);
        pickArea(warnings, warnings.findViewById(R.id.tvArea), "山东省");
        waitRows(warnings, 1);
        // The picked province is sent as lastAreaid 1.
        assertEquals("1", lastRequest(API.GET_WARNING_LIST).p("lastAreaid"));
        pickArea(warnings, warnings.findViewById(R.id.tvArea), "全部");
        waitRows(warnings, 2);
        // "全部" sends area id 0 and leaves the area label empty rather than showing the word.
        assertEquals("0", lastRequest(API.GET_WARNING_LIST).p("lastAreaid"));
        assertEquals("", text(warnings, R.id.tvArea));
        click(dataRow(warnings, 0));
        WarningInfoActivity info = openNext(warnings, WarningInfoActivity.class);
        assertEquals("860000000000002", text(info, R.id.tvMac));
        waitRows(info, 2);
        assertEquals("离线", rowText(info, 0, R.id.tvName));
        click(info.findViewById(R.id.tvStartTime));
        // The helper takes a 1-based month: 2024, 5, 7 is sent as "2024-05-07".
        pickDate(info, 2024, 5, 7);
        waitRows(info, 1);
        assertEquals("2024-05-07", lastRequest(API.GET_EQUIPMENT_STATE_LOG).p("startTime"));
    }

    @Test
    public void aClosedListNoLongerReceivesAreaPicks() {
        signIn("13800000001");
        // setup() runs create, start and resume. The pause, stop and destroy calls take the screen
        // down, so an area pick posted afterwards must not reach it.
        ActivityController<WarningListActivity> c = Robolectric.buildActivity(WarningListActivity.class).setup();
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }
}
