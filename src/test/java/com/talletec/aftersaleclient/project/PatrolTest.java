/*
 * Drives the patrol screens against the backend server and checks both what each screen shows and
 * what the server received or stored. The add form is submitted after each step, so every missing
 * choice must toast and send nothing. Then a photo is taken and a refused first submission is
 * retried. The list screen is narrowed by end date and area, opens a detail screen, and must
 * restart at page one when the area changes after a load-more. A refused or failed load-more must
 * ask for the same page again. submitShows and addInspections are the helpers shared by these
 * tests.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolAddActivity;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolDetailActivity;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolListActivity;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MessageEvent;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** Patrols: recording one with its collector, findings and photo; the list by area and day; one patrol's details. */
public class PatrolTest extends ProjectTest {

    @Test
    public void patrolIsRecordedWithItsPhotoAfterEveryCheck() {
        // Both permissions are granted before the form opens so that tapping the photo footer can
        // reach the camera screen that takePhoto expects.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PatrolAddActivity add = open(PatrolAddActivity.class);
        View root = add.getWindow().getDecorView();
        // Submitting after each choice pins the validation order: area, then collector, on-guard
        // and classification.
        submitShows(add, "请选择巡查地区");
        // The collector tap is refused until an area exists, because the collector list is started
        // with that area's region id.
        click(add.findViewById(R.id.tvCollector));
        assertEquals("请先选择地区", toast());
        click(add.findViewById(R.id.tvArea));
        // A single index picks a row at the first area level only; the label assertion confirms
        // which area was taken.
        pickArea(add, 0);
        assertEquals("闻塘湘湖村", text(root, R.id.tvArea));
        submitShows(add, "请选择收集员");

        click(add.findViewById(R.id.tvCollector));
        Intent collectors = nextStarted(add);
        assertEquals(CollectorListActivity.class.getName(), collectors.getComponent().getClassName());
        // The collector picker itself is not driven. The region id 251 passed here is the same
        // value later stored as lastRegionId.
        assertEquals(251, collectors.getIntExtra("regionId", 0));
        // The collector is handed back as a COLLECTOR_TYPE MessageEvent on the default EventBus,
        // and the form fills the phone field from that bean.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.COLLECTOR_TYPE, new CollectorBean(3, "周杰", "13900000003")));
        assertEquals("13900000003", text(root, R.id.tvPhone));
        submitShows(add, "请选择是否在岗");
        click(add.findViewById(R.id.tvOnGuard));
        // The assertions below expect sheet index 1 here to be stored as isGuard "1", and index 0
        // for status to be stored as classifyStatus "0".
        pickSheet(1);
        submitShows(add, "请选择分类情况");
        click(add.findViewById(R.id.tvStatus));
        pickSheet(0);

        RecyclerView photos = add.findViewById(R.id.recyclerview);
        // The footer view of the photo list is the add tile. takePhoto answers the camera, and
        // waitRows holds until the single photo row is shown.
        click(footer(photos));
        takePhoto(add);
        waitRows(photos, 1);
        // The first submit is refused with a busy message. The test waits for that request and its
        // toast, then submits again, expecting a second request, the success toast and the form
        // finishing.
        refuseOnce(API.ADD_INSPECT, "服务繁忙");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_INSPECT, 1);
        waitUntil(() -> "服务繁忙".equals(toast()));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_INSPECT, 2);
        assertEquals("添加巡查工作成功", toast());
        assertTrue(add.isFinishing());
        // The first upload's watermarkList parameter must end with a comma and the picked area's
        // name.
        assertTrue(server.received(API.UPLOAD_IMG_URL).get(0).p("watermarkList").endsWith(",闻塘湘湖村"));
        // last() reads the newest entry of the inspections collection, which is the record the
        // second submit created.
        JsonObject stored = last("inspections");
        assertEquals("3", stored.get("collectUserId").getAsString());
        assertEquals("251", stored.get("lastRegionId").getAsString());
        assertEquals("1", stored.get("isGuard").getAsString());
        assertEquals("0", stored.get("classifyStatus").getAsString());
        // One photo yields a single jpg URL followed by a pipe separator.
        assertTrue(stored.get("imgUrl").getAsString().matches("http://.*\\.jpg\\|"));
    }

    /**
     * The list starts with two rows, and an end date leaves one. A three-level area (indexes 1, 0,
     * 0) leaves none and sends lastRegionId 111. Re-picking the first area brings one row back.
     */
    @Test
    public void patrolsAreListedByAreaAndDayAndOpenTheirDetails() {
        PatrolListActivity screen = open(PatrolListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 2);
        assertEquals("历下区", text(dataRow(list, 0), R.id.tvAddress));
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2024, 5, 6);
        waitRows(list, 1);
        assertEquals("湘湖村", text(dataRow(list, 0), R.id.tvAddress));
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, 1, 0, 0);
        waitRows(list, 0);
        // sent() reads a parameter of the last request to that path, here the one made by the
        // deepest area pick.
        assertEquals("111", sent(API.GET_SPOT_CHECK_LIST, "lastRegionId"));
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, 0);
        waitRows(list, 1);

        // The remaining row opens the detail screen, which shows the on-guard and classification
        // choices as words rather than codes.
        click(dataRow(list, 0));
        PatrolDetailActivity detail = openNext(screen, PatrolDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("周杰", text(root, R.id.tvCollector));
        assertEquals("13900000003", text(root, R.id.tvPhone));
        assertEquals("在岗", text(root, R.id.tvOnGuard));
        assertEquals("合格", text(root, R.id.tvStatus));
    }

    /**
     * With addInspections the list pages as 20 then 22 rows. The later area pick must send pageNum
     * 1 and replace the list with one row instead of appending to it.
     */
    @Test
    public void anAreaPickedAfterALoadMoreListsItsFirstPage() {
        addInspections();
        PatrolListActivity screen = open(PatrolListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(list, 22);
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省");
        // Three requests in all: the first page, the load-more page and the reload for the picked
        // area.
        waitForRequests(API.GET_SPOT_CHECK_LIST, 3);
        assertEquals("1", sent(API.GET_SPOT_CHECK_LIST, "pageNum"));
        assertEquals(1, data(list).size());
        assertEquals("历下区", text(dataRow(list, 0), R.id.tvAddress));
    }

    /**
     * The form is filled without the validation checks. Only the photo upload is refused: the
     * loading dialog must close and no inspection may be posted.
     */
    @Test
    public void aRefusedPhotoUploadClosesTheLoading() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PatrolAddActivity add = open(PatrolAddActivity.class);
        click(add.findViewById(R.id.tvArea));
        pickArea(add, 0);
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.COLLECTOR_TYPE, new CollectorBean(3, "周杰", "13900000003")));
        click(add.findViewById(R.id.tvOnGuard));
        pickSheet(1);
        click(add.findViewById(R.id.tvStatus));
        pickSheet(1);
        RecyclerView photos = add.findViewById(R.id.recyclerview);
        click(footer(photos));
        takePhoto(add);
        waitRows(photos, 1);
        refuseOnce(API.UPLOAD_IMG_URL, "上传失败");
        click(add.findViewById(R.id.btnSubmit));
        waitUntil(() -> "上传失败".equals(toast()));
        // getLatestDialog is the most recently shown dialog, taken here to be the loading one, so
        // it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received(API.ADD_INSPECT).isEmpty());
    }

    /**
     * A refused page, then a network failure, each leave the list at 20 rows. The third pull-up
     * appends the last 2 rows, and pageNum "2" shows the failed tries did not advance the page.
     */
    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        addInspections();
        PatrolListActivity screen = open(PatrolListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View layout = screen.findViewById(R.id.refreshLayout);
        waitRows(list, 20);
        refuseOnce(API.GET_SPOT_CHECK_LIST, "服务繁忙");
        pullUp(layout);
        waitUntil(() -> "服务繁忙".equals(toast()));
        // A network error (the server breaks down) is handed back the same way.
        failOnce(API.GET_SPOT_CHECK_LIST);
        // failOnce makes the next list request fail at network level, which the screen reports
        // with its generic data-error toast.
        pullUp(layout);
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(layout);
        waitRows(list, 22);
        assertEquals("2", sent(API.GET_SPOT_CHECK_LIST, "pageNum"));
    }

    /**
     * Taps submit, checks the toast and that no inspection has reached the server, so validation
     * stops before any network call.
     */
    private void submitShows(PatrolAddActivity screen, String message) {
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
        assertTrue(server.received(API.ADD_INSPECT).isEmpty());
    }

    /** Twenty more inspections of collector 3, so that the list has a second page. */
    private void addInspections() {
        // Days 10 to 29 give twenty records with two-digit days, which together with the list's
        // own two rows makes the 20 + 2 split the paging tests wait for.
        for (int i = 10; i < 30; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("collectUserId", 3);
            o.addProperty("lastRegionId", 2);
            o.addProperty("createTime", "2024-04-" + i + " 10:00:00");
            server.store.add("inspections", o);
        }
    }
}
