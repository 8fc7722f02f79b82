/*
 * Drives ScanActivity through both of its result paths with a signed-in user. A MAIN_SCAN result
 * starts MacInfoActivity with the scanned text under "macaddress". A SCREEN_EDIT_NEW result is
 * posted on the default EventBus as a MessageEvent that onScan captures. The test registers on the
 * bus only around the second scan, so the home scan cannot add to scanned.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacInfoActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.comm.ScanType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The QR scanner: a home scan opens the machine, any other purpose hands the text back. */
public class ScanTest extends CoreTestBase {
    /**
     * Bodies of events with message code 2000, in posting order; the second scan must add exactly
     * one.
     */
    private final List<ScanTypeBean> scanned = new ArrayList<>();

    @Subscribe
    public void onScan(MessageEvent<ScanTypeBean> event) {
        // Other message codes are ignored, so unrelated bus traffic cannot change the size checked
        // below.
        if (event.getMessage() == 2000) scanned.add(event.getBody());
    }

    private ScanActivity scan(int type) {
        return open(ScanActivity.class, new Intent(App.getContext(), ScanActivity.class).putExtra("type", type));
    }

    @Test
    public void homeScanOpensTheMachineAndOtherScansPostTheText() {
        signIn("13800000003");
        ScanActivity home = scan(ScanType.MAIN_SCAN);
        home.onResultCallback("MAC-0001");
        Intent next = nextStarted(home);
        assertEquals(MacInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MAC-0001", next.getStringExtra("macaddress"));
        assertTrue(home.isFinishing());

        EventBus.getDefault().register(this);
        try {
            ScanActivity screen = scan(ScanType.SCREEN_EDIT_NEW);
            screen.onResultCallback("SCREEN-7");
            // This is checked right after the callback with no idle step, so the event must reach
            // onScan on the posting thread.
            assertEquals(1, scanned.size());
            assertEquals("SCREEN-7", scanned.get(0).getMsg());
            assertEquals(ScanType.SCREEN_EDIT_NEW, scanned.get(0).getType());
            assertTrue(screen.isFinishing());
        } finally {
            // Unregistering in finally keeps the default bus from holding on to this test object
            // after a failed assertion.
            EventBus.getDefault().unregister(this);
        }
    }
}
