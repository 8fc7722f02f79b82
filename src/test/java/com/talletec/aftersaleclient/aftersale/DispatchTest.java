/*
 * Covers DispatchListActivity, DispatchDetailedActivity, and AddMaintainActivity opened from a
 * dispatch row. urls() puts two picture URLs on dispatch 1 in the stub store, and both tests
 * compare screen intents and requests against that string. The first test signs in as user 1. It
 * narrows the list by worker and area through posted picker events, long-presses a row for its
 * detail, and taps a row to record work. The second test signs in as user 3, for whom the worker
 * filter is hidden. It checks the prefilled work form, edits its photos, adds a part and submits
 * under a simulated GPS fix, then reads the resulting changes from the store.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.dispatch.DispatchDetailedActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.dispatch.DispatchListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.stub.Req;

import org.junit.Test;

/** DispatchListActivity, DispatchDetailedActivity, and a dispatched work order recorded in AddMaintainActivity. */
public class DispatchTest extends AfterSaleScreens {
    private String urls() {
        // Two file URLs are joined with '|', the form these screens split into picture cells.
        String files = server.baseUrl() + "/files/";
        String imgs = files + "d1.jpg|" + files + "d2.jpg";
        server.store.byId("dispatches", 1).addProperty("imgUrl", imgs);
        return imgs;
    }

    @Test
    public void listFiltersByWorkerAndAreaAndOpensWorkOrDetail() {
        String imgs = urls();
        signIn("13800000001");
        DispatchListActivity list = open(DispatchListActivity.class);
        waitForRequests(API.GET_DISPATCH_LIST, 1);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The first request is tied to the signed-in user, whose id is sent as "1".
        assertEquals("1", server.received(API.GET_DISPATCH_LIST).get(0).p("userId"));
        assertEquals(1, data(rows).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.llWorkerName).getVisibility());
        click(list.findViewById(R.id.tvWorkerName));
        assertEquals(true, started(list, ServermanSelectedActivity.class).getBooleanExtra("needAll", false));
        // A Serverman with id 0 named "全部" is what the picker posts for "all"; the reload widens
        // the list from 1 row to 2.
        post(MessageEvent.GET_SERVERMAN, new Serverman(0, "全部"));
        waitForRequests(API.GET_DISPATCH_LIST, 2);
        assertEquals(2, data(rows).size());
        click(list.findViewById(R.id.tvArea));
        // Choosing province then city reloads with the Jinan area, leaving one row.
        pickArea(list, "山东省", "济南市");
        waitForRequests(API.GET_DISPATCH_LIST, 3);
        assertEquals(1, data(rows).size());
        assertEquals("王强", text(row(rows, 0), R.id.tvWorkerName));

        // A long press opens the detail, while a plain tap (below) opens the work form.
        row(rows, 0).performLongClick();
        DispatchDetailedActivity detail = openNext(list, DispatchDetailedActivity.class);
        assertEquals("山东省济南市历下区", text(detail, R.id.tvArea));
        assertEquals("历下区环卫所", text(detail, R.id.tvContactsName));
        assertEquals("待处理", text(detail, R.id.tvStatus));
        RecyclerView grid = detail.findViewById(R.id.recyclerview);
        assertEquals(2, data(grid).size());
        click(row(grid, 1).findViewById(R.id.ivImg));
        Intent image = started(detail, ImageActivity.class);
        assertEquals(imgs, image.getStringExtra("imgs"));
        // The tapped cell is the second, so the viewer gets the whole string and starts at
        // zero-based page 1.
        assertEquals(1, image.getIntExtra("page", 0));

        click(row(rows, 0));
        Intent work = started(list, AddMaintainActivity.class);
        // DispatchType 1 tells AddMaintainActivity it records a dispatched order.
        assertEquals(1, work.getIntExtra("DispatchType", 0));
        // The repair's area, as AddMaintain's picker (no area type) answers.
        post(MessageEvent.GET_AREA, bean(Area.class, "{\"id\":1,\"name\":\"山东省\"}"));
        assertEquals("山东省济南市", text(list, R.id.tvArea));
        // A null area clears the list's filter, so the fourth request brings back both rows.
        post(MessageEvent.GET_AREA, null);
        waitForRequests(API.GET_DISPATCH_LIST, 4);
        assertEquals(2, data(rows).size());
    }

    @Test
    public void dispatchedWorkIsPrefilledItsPhotosChangeAndTheRecordClosesIt() throws Exception {
        String imgs = urls();
        signIn("13800000003");
        // Camera and storage are granted up front for the photo footer used below.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DispatchListActivity list = open(DispatchListActivity.class);
        // For this user the worker filter row is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.llWorkerName).getVisibility());
        waitForRequests(API.GET_DISPATCH_LIST, 1);
        click(row(list.findViewById(R.id.recyclerview), 0));
        AddMaintainActivity add = openNext(list, AddMaintainActivity.class);
        assertEquals("历下区泉城路1号", text(add, R.id.tvCity));
        assertEquals("张伟", text(add, R.id.tvAdmin));
        assertEquals("智能回收箱", text(add, R.id.tvMacType));
        // Machine type and problem type come from the dispatch and are locked.
        assertFalse(add.findViewById(R.id.tvMacType).isEnabled());
        assertFalse(add.findViewById(R.id.tvProblemType).isEnabled());
        assertEquals("投放口无响应", text(add, R.id.edtDescription));
        RecyclerView grid = add.findViewById(R.id.recyclerview);
        assertEquals(2, data(grid).size());
        click(row(grid, 1).findViewById(R.id.ivImg));
        assertEquals(1, started(add, ImageActivity.class).getIntExtra("page", 0));
        // The grid footer adds a photo; returnPaths hands back extra.png, and the grid grows to 3
        // once it is added.
        click(footer(grid));
        returnPaths(add, photo("extra.png"));
        waitUntil(() -> data(grid).size() == 3);
        // Deleting cell 0 removes d1.jpg, leaving d2.jpg and the new photo.
        click(row(grid, 0).findViewById(R.id.ivDelete));
        assertEquals(2, data(grid).size());

        type(add, R.id.edtMacAddress, "MAC0001");
        post(MessageEvent.COLLECTOR_TYPE, new CollectorBean(1, "赵敏", "13900000001"));
        // One part from the user's stock is added at price 400, count 1, via the shared addPart
        // helper.
        addPart(add, 0, "400", "1");
        LocationManager lm = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS must be enabled before the submit tap. The fix is delivered after the tap, and only
        // then is ADD_WORK awaited.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(add.findViewById(R.id.btnSubmit));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        waitForRequests(API.ADD_WORK, 1);
        Req sent = server.received(API.ADD_WORK).get(0);
        assertEquals("1", sent.p("orderId"));
        assertEquals("1", sent.p("problemType"));
        // The expected image list is d2's URL (the text after the first '|'), then '|', the
        // uploaded png's http URL, and a trailing '|'.
        assertTrue(sent.p("imgList").matches(imgs.substring(imgs.indexOf('|') + 1) + "\\|http://.*\\.png\\|"));
        // Submitting marks the dispatch "已处理", leaves user part 3 with a num of 1, and logs a
        // "维修使用" turnover.
        assertEquals("已处理", server.store.byId("dispatches", 1).get("status").getAsString());
        assertEquals(1, server.store.byId("userParts", 3).get("num").getAsInt());
        assertEquals("维修使用", server.store.byId("partsTurnover", 3).get("operateTypeDesc").getAsString());
    }
}
