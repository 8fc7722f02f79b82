/*
 * Tests for the check-in screen, the check-in and repair trail lists, the day-route maps they
 * open, and the start-point screen, run against the stub backend. Location comes from locate and
 * camera results from Robolectric shadows. The checks look at map overlays, the bottom-sheet
 * dialogs that markers open, and the records the stub store holds after a submit.
 * OutWorkTrackActivity and MapActivity are checked the same way: the map draws one overlay more
 * than the list has rows, and tapping a row redraws only the leg that ends at it.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.map.CheckInMapActivity;
import com.talletec.aftersaleclient.activity.map.DistanceActivity;
import com.talletec.aftersaleclient.activity.map.MapActivity;
import com.talletec.aftersaleclient.activity.map.OutWorkTrackActivity;
import com.talletec.aftersaleclient.activity.map.StartPointActivity;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.fragment.MainFragment;
import com.talletec.aftersaleclient.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Check-in with photos, the check-in and repair trails, a day's route on the map, and the start point. */
public class CheckInAndTrackTest extends CoreTestBase {

    /**
     * The BaiduMap behind the bmapView view. The tests use it to count overlays and read the map
     * centre.
     */
    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    @Test
    public void checkInTakesAPhotoAndPostsTheCheckIn() throws Exception {
        signIn("13800000003");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        click(row(fragment(main, MainFragment.class).getView().findViewById(R.id.recyclerview), 4));
        CheckInMapActivity checkIn = openNext(main, CheckInMapActivity.class);
        // The submit label shows a running clock in HH:mm:ss form, so waiting for it means the
        // screen has started.
        waitUntil(() -> text(checkIn, R.id.btnSubmit).matches("\\d\\d:\\d\\d:\\d\\d 打卡"));
        click(checkIn.findViewById(R.id.tvAdd));
        Intent trail = nextStarted(checkIn);
        assertEquals(DistanceActivity.class.getName(), trail.getComponent().getClassName());
        assertTrue(trail.getBooleanExtra("isHomePage", false));
        // Submit checks things in a fixed order: a photo first, then a location fix, then the
        // odometer. No check-in request goes out until all three pass.
        click(checkIn.findViewById(R.id.btnSubmit));
        assertEquals("请先拍照!", toast());

        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) ((RecyclerView) checkIn.findViewById(R.id.recyclerview)).getAdapter();
        click(photos.getFooterLayout().getChildAt(0));
        ShadowActivity.PermissionsRequest asked = shadowOf(checkIn).getLastRequestedPermission();
        // Robolectric records the permission request as a started intent, which is checked before
        // the grant is answered.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(checkIn).getAction());
        grant(asked.requestedPermissions);
        checkIn.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        CameraActivity camera = openNext(checkIn, CameraActivity.class);
        Intent capture = nextStarted(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera asks to write to EXTRA_OUTPUT. The test writes a picture under that file name
        // in the pictures folder before returning RESULT_OK, and the camera screen then finishes
        // with the photo added.
        photo(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        waitUntil(() -> photos.getData().size() == 1);
        // A second photo can also arrive as a CHECK_IN_MAP_PATH event on the EventBus.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHECK_IN_MAP_PATH, photo("second.jpg")));
        waitUntil(() -> photos.getData().size() == 2);
        RecyclerView grid = checkIn.findViewById(R.id.recyclerview);
        // After the first photo is deleted, row 0 holds the second one. Tapping it opens the
        // viewer with that single path.
        click(row(grid, 0).findViewById(R.id.ivDelete));
        click(row(grid, 0).findViewById(R.id.ivImg));
        assertEquals(photos.getData().get(0), nextStarted(checkIn).getStringExtra("imgs"));

        click(checkIn.findViewById(R.id.btnSubmit));
        assertEquals("请先开启定位!", toast());
        locate(36.6702, 117.0391);
        click(checkIn.findViewById(R.id.btnSubmit));
        assertEquals("请输入里程数!", toast());
        assertTrue(server.received(API.ADD_OUT_OFFICE).isEmpty());

        ((EditText) checkIn.findViewById(R.id.edtOdometer)).setText("1600");
        ((EditText) checkIn.findViewById(R.id.edtDescription)).setText("上门巡检");
        // A refused upload shows its message and hides the loading dialog without posting the
        // check-in. A refused check-in is then followed by a retry that succeeds, giving two
        // check-in requests in all.
        refuseOnce(API.UPLOAD_IMG_URL, "上传繁忙");
        click(checkIn.findViewById(R.id.btnSubmit));
        waitUntil(() -> "上传繁忙".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        refuseOnce(API.ADD_OUT_OFFICE, "服务繁忙");
        click(checkIn.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_OUT_OFFICE, 1);
        waitUntil(() -> "服务繁忙".equals(toast()));
        click(checkIn.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_OUT_OFFICE, 2);
        assertEquals("打卡成功!", toast());
        List<JsonObject> mine = server.store.where("outOffices", o -> Store.str(o, "mileage").equals("1600"));
        assertEquals(1, mine.size());
        assertEquals("3", Store.str(mine.get(0), "userId"));
        assertEquals("36.6702", Store.str(mine.get(0), "lat"));
        assertEquals("上门巡检", Store.str(mine.get(0), "remark"));
        // Only one photo is left, so the stored imgpath is a single URL with no "|" separator.
        assertTrue(Store.str(mine.get(0), "imgpath").matches("http://[^|]*\\.jpg"));
    }

    /**
     * Opened from Mine, the trail shows the user's own check-ins, so the person selector is
     * hidden.
     */
    @Test
    public void checkInTrailChecksDatesAndOpensADaysCheckIns() {
        DistanceActivity trail = fromMine("13800000003", R.id.llLocus, DistanceActivity.class);
        waitForRequests(API.GET_SALE_DISTANCE, 1);
        assertEquals("签到签退轨迹", text(trail, R.id.tvTitle));
        assertEquals(View.GONE, trail.findViewById(R.id.llSelectPerson).getVisibility());
        assertEquals(4, rows(trail));

        // An end date with no start date, and a start date in the future, are each refused with a
        // toast and send no request.
        click(trail.findViewById(R.id.tvEndTime));
        pickDate(trail, 2024, 5, 7);
        assertEquals("开始时间不能为空", toast());
        click(trail.findViewById(R.id.tvStartTime));
        pickDate(trail, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
        assertEquals("选择日期有误", toast());
        assertEquals(1, server.received(API.GET_SALE_DISTANCE).size());
        click(trail.findViewById(R.id.tvStartTime));
        pickDate(trail, 2024, 5, 7);
        waitForRequests(API.GET_SALE_DISTANCE, 2);
        assertEquals(1, rows(trail));
        View day = row(trail.findViewById(R.id.recyclerview), 0);
        assertEquals("2024-05-07", text(day, R.id.tvDate));
        assertEquals("里程表数：1536 Km", text(day, R.id.tvKilometers));

        // Record 2 is given two picture URLs before its day is opened. The marker sheet must then
        // load only the first of them.
        server.store.find("outOffices", "id", 2).addProperty("imgpath", "https://example.com/out/2.jpg|https://example.com/out/3.jpg");
        click(day);
        OutWorkTrackActivity track = openNext(trail, OutWorkTrackActivity.class);
        waitForRequests(API.GET_LOCATION, 1);
        assertEquals("2024-05-07", server.received(API.GET_LOCATION).get(0).p("date"));
        assertEquals("签到详情", text(track, R.id.tvTitle));
        assertEquals(2, rows(track));
        assertEquals("历下区解放路3号", text(row(track.findViewById(R.id.recyclerview), 0), R.id.tvAddress));
        List<?> overlays = map(track).getOverlays();
        // Three overlays for two rows: one per row, plus one more.
        assertEquals(3, overlays.size());
        track.onMarkerClick((Marker) overlays.get(1));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("历下区和平路27号", text(sheet, R.id.tvAddress));
        assertEquals("签退", text(sheet, R.id.tvRemake));
        // Glide keeps its request on the view's tag, and its model field is the URL being loaded.
        Object photo = sheet.findViewById(R.id.ivImg).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals("https://example.com/out/2.jpg", ReflectionHelpers.getField(photo, "model"));
        // A later fix moves the map centre to the new point.
        locate(36.7, 117.2);
        assertEquals(36.7, map(track).getMapStatus().target.latitude, 1e-9);
    }

    /**
     * A later check-in for the same day is added by copying record 2 without its id. Both map
     * screens are opened directly with a date and id. MapActivity lists one row more, and overlays
     * equal rows plus one. Tapping row 1 redraws the map as 3 overlays, the leg that ends at that
     * row.
     */
    @Test
    public void tappingARowAfterTheFirstDrawsTheLegThatEndsThere() {
        signIn("13800000003");
        JsonObject late = Store.without(server.store.find("outOffices", "id", 2), "id");
        late.addProperty("createTime", "2024-05-07 18:30:00");
        server.store.add("outOffices", late);
        for (Class<? extends Activity> type : Arrays.asList(OutWorkTrackActivity.class, MapActivity.class)) {
            Activity screen = open(type, new Intent(App.getContext(), type).putExtra("createTime", "2024-05-07").putExtra("id", 3));
            RecyclerView rows = screen.findViewById(R.id.recyclerview);
            waitRows(rows, type == MapActivity.class ? 4 : 3);
            assertEquals(data(rows).size() + 1, map(screen).getOverlays().size());
            click(row(rows, 1));
            assertEquals(2 + 1, map(screen).getOverlays().size());
        }
    }

    /**
     * Opened directly as user 1, the same DistanceActivity shows the repair trail and lets the
     * user pick a person. Picking row 3 sends userId "3".
     */
    @Test
    public void repairTrailFiltersByPersonAndShowsTheDaysRoute() {
        signIn("13800000001");
        DistanceActivity trail = open(DistanceActivity.class);
        waitForRequests(API.GET_SALE_DISTANCE, 1);
        assertEquals("维修轨迹", text(trail, R.id.tvTitle));
        click(trail.findViewById(R.id.tvPerson));
        ServermanSelectedActivity people = openNext(trail, ServermanSelectedActivity.class);
        waitForRequests(API.PAGE_REP_USER, 1);
        click(row(people.findViewById(R.id.rvList), 3));
        waitForRequests(API.GET_SALE_DISTANCE, 2);
        assertEquals("3", server.received(API.GET_SALE_DISTANCE).get(1).p("userId"));
        assertEquals("王强", text(trail, R.id.tvPerson));
        assertEquals(3, rows(trail));
        assertEquals("2  单", text(trail, R.id.tvWorkNum));

        click(row(trail.findViewById(R.id.recyclerview), 2));
        MapActivity route = openNext(trail, MapActivity.class);
        // The tapped row opens MapActivity for that day and id. Its list starts with the
        // start-point row, followed by the repair stop.
        waitForRequests(API.GET_LOCATION, 1);
        assertEquals("2024-05-06", server.received(API.GET_LOCATION).get(0).p("queryTime"));
        assertEquals("3", server.received(API.GET_LOCATION).get(0).p("id"));
        assertEquals(2, rows(route));
        assertEquals("常用起点", text(row(route.findViewById(R.id.recyclerview), 0), R.id.tvStart));
        List<?> overlays = map(route).getOverlays();
        assertEquals(3, overlays.size());
        route.onMarkerClick((Marker) overlays.get(1));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("历下区泉城路12号", text(sheet, R.id.tvArea));
        assertEquals("回收箱通电后无法开机", text(sheet, R.id.tvProblemType));
        assertTrue(text(sheet, R.id.tvDistance).endsWith("km"));

        // tvAdd switches between the list and the map. btnSubmit hides the map.
        click(route.findViewById(R.id.tvAdd));
        assertEquals(View.VISIBLE, route.findViewById(R.id.recyclerview).getVisibility());
        click(route.findViewById(R.id.tvAdd));
        assertEquals(View.VISIBLE, route.findViewById(R.id.bmapView).getVisibility());
        click(route.findViewById(R.id.btnSubmit));
        assertEquals(View.GONE, route.findViewById(R.id.bmapView).getVisibility());
    }

    /**
     * Typing a place name opens a dialog once the looper idles; the test dismisses it. The map is
     * then moved by hand, and a later fix arrives at another point. The save must use the map
     * centre, not that fix, while the signed-in user stays user 3.
     */
    @Test
    public void startPointSavesThePickedPointNotTheNextFix() {
        StartPointActivity start = fromMine("13800000003", R.id.llStartPoint, StartPointActivity.class);
        assertEquals("设置常用点", text(start, R.id.tvTitle));
        locate(36.60, 117.00);
        assertEquals(36.60, map(start).getMapStatus().target.latitude, 1e-9);
        ((EditText) start.findViewById(R.id.editOrderNum)).setText("泉城广场");
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        map(start).setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(36.65, 117.12)));
        // Runs tasks posted on the main looper with delays of up to six seconds before the next
        // fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        locate(36.50, 116.90);
        click(start.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_START_LOCATION, 1);
        assertEquals("常用位置添加成功!", toast());
        JsonObject user = server.store.find("users", "userId", 3);
        assertEquals(36.65, Store.num(user, "lat"), 1e-9);
        assertEquals(117.12, Store.num(user, "lut"), 1e-9);
        assertEquals(3, App.getCurrentUser().getUserId());
    }
}
