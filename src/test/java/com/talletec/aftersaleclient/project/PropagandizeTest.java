/*
 * Checks the door-to-door and event publicity form and the publicity records list against the
 * backend server. openForm runs before each test: it waits for three topic rows and checks that a
 * project and an area are required, so every test starts with a project picked. The door-visit
 * test covers the remaining validation, a refused post and a refused upload, counting uploads to
 * show which images are sent again. The event test drops the ledger and the building levels, then
 * reads the records and one record. The others cover paging after an area pick or a network error,
 * and building and unit lists that failed to load.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeDetailActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeListActivity;
import com.talletec.aftersaleclient.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** Door-to-door and event publicity: the form's checks, photos and ledger, the records by area, one record. */
public class PropagandizeTest extends ProjectTest {
    /**
     * Set by openForm before each test; every helper and test reads these instead of opening the
     * form again.
     */
    private PropagandizeActivity form;
    private View root;

    @Before
    public void openForm() {
        grant(Manifest.permission.CAMERA);
        form = open(PropagandizeActivity.class);
        root = form.getWindow().getDecorView();
        // The three topic rows must be loaded before any test taps a topic.
        waitRows(form.findViewById(R.id.recyclerview), 3);
        submitShows("请选择项目");
        click(form.findViewById(R.id.tvProject));
        waitForRequests(API.GET_PROJECT_SELECT, 1);
        pick(form, DefaultSelectedActivity.class, 0);
        submitShows("请选择宣传地区");
        click(form.findViewById(R.id.tvBuilding));
        // Building needs an area first, because its list is fetched per area.
        assertEquals("请先选择地区", toast());
    }

    @Test
    public void doorVisitIsPostedWithBuildingUnitPhotoLedgerAndTopics() {
        click(form.findViewById(R.id.tvArea));
        pickArea(form, 0);
        // Picking an area fetches its buildings and units; the building tap relies on that reply
        // having arrived.
        waitForRequests(API.GET_BUILD_AND_UNIT, 1);
        click(form.findViewById(R.id.tvBuilding));
        // Building row 1 and unit row 0 are stored as build "2" and unit "1".
        pick(form, DefaultSelectedActivity.class, 1);
        click(form.findViewById(R.id.tvUnit));
        pick(form, DefaultSelectedActivity.class, 0);
        assertEquals("2楼/栋", text(root, R.id.tvBuilding));
        submitShows("请输入详细地址");
        ((EditText) form.findViewById(R.id.editAddress)).setText("湘湖村12号");
        submitShows("请选择宣传图片");
        RecyclerView photos = form.findViewById(R.id.recyclerviewImg);
        click(footer(photos));
        takePhoto(form);
        waitRows(photos, 1);
        submitShows("请选择签字台账图片");
        // The ledger is taken by tapping its image; the retake label becoming visible shows the
        // ledger photo is set.
        click(form.findViewById(R.id.ivImgPlatform));
        takePhoto(form);
        waitUntil(() -> form.findViewById(R.id.tvPlatformAgain).getVisibility() == View.VISIBLE);
        submitShows("请选择宣传内容标签");
        RecyclerView topics = form.findViewById(R.id.recyclerview);
        // Topic rows 0 and 2 are posted as propagandaContentId "1,3", ids joined by a comma.
        click(dataRow(topics, 0));
        click(dataRow(topics, 2));
        ((EditText) form.findViewById(R.id.edtDescription)).setText("入户讲解分类");
        // The first submit uploads the photo and the ledger (2 uploads) and then has its post
        // refused.
        refuseOnce(API.ADD_PROPAGANDA, "提交失败");
        click(form.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_PROPAGANDA, 1);
        assertEquals("提交失败", toast());
        // After the refusal only the new photo and the ledger are uploaded, and one record is posted.
        click(footer(photos));
        takePhoto(form);
        waitRows(photos, 2);
        // The new photo refused and the ledger taken: nothing is posted until the photo is uploaded.
        refuseOnce(API.UPLOAD_IMG_URL, "上传失败");
        click(form.findViewById(R.id.btnSubmit));
        // The second submit adds 2 uploads, the new photo (refused) and the ledger, for 4 in all.
        // The first photo is not sent again.
        waitForRequests(API.UPLOAD_IMG_URL, 4);
        assertEquals("上传失败", toast());
        // The refused upload stops the submit, so the post count stays at 1.
        assertEquals(1, server.received(API.ADD_PROPAGANDA).size());

        click(form.findViewById(R.id.btnSubmit));
        // The third submit adds the new photo and the ledger again, making 6 uploads and the
        // second, successful post.
        waitForRequests(API.UPLOAD_IMG_URL, 6);
        waitForRequests(API.ADD_PROPAGANDA, 2);
        assertEquals("添加上门宣传成功", toast());
        assertTrue(form.isFinishing());
        assertEquals(6, server.received(API.UPLOAD_IMG_URL).size());
        assertEquals(2, server.received(API.ADD_PROPAGANDA).size());
        JsonObject stored = last("propagandas");
        assertEquals("1", stored.get("propagandaType").getAsString());
        assertEquals("251", stored.get("lastRegionId").getAsString());
        assertEquals("2", stored.get("build").getAsString());
        assertEquals("1", stored.get("unit").getAsString());
        assertEquals("1,3", stored.get("propagandaContentId").getAsString());
        assertEquals("1", stored.get("projectId").getAsString());
        // Both photo URLs are joined by a pipe, the first reused from the earlier upload.
        assertTrue(stored.get("imgUrl").getAsString().matches("http://[^|]+\\|http://[^|]+"));
        assertTrue(stored.get("signUrl").getAsString().startsWith("http://"));
    }

    /**
     * Sheet index 1 switches to event publicity, which hides the ledger block. Area 1 has no
     * building or unit levels, so those taps only toast.
     */
    @Test
    public void eventPublicityNeedsNoLedgerAndShowsInTheRecords() {
        click(form.findViewById(R.id.tvType));
        pickSheet(1);
        assertEquals(View.GONE, form.findViewById(R.id.llPlatform).getVisibility());
        click(form.findViewById(R.id.tvArea));
        pickArea(form, 1);
        waitForRequests(API.GET_BUILD_AND_UNIT, 1);
        click(form.findViewById(R.id.tvBuilding));
        assertEquals("该地区没有楼栋分级", toast());
        click(form.findViewById(R.id.tvUnit));
        assertEquals("该地区没有单元分级", toast());
        ((EditText) form.findViewById(R.id.editAddress)).setText("东汪村广场");
        RecyclerView photos = form.findViewById(R.id.recyclerviewImg);
        click(footer(photos));
        takePhoto(form);
        click(footer(photos));
        takePhoto(form);
        waitRows(photos, 2);
        click(dataRow(form.findViewById(R.id.recyclerview), 1));
        // The first photo refused and the last taken: nothing is posted until both are uploaded.
        refuseOnce(API.UPLOAD_IMG_URL, "上传失败");
        click(form.findViewById(R.id.btnSubmit));
        // Both photos are tried, the first being refused, and nothing is posted.
        waitForRequests(API.UPLOAD_IMG_URL, 2);
        assertEquals("上传失败", toast());
        assertTrue(server.received(API.ADD_PROPAGANDA).isEmpty());
        // With the images uploaded, a refused post is then retried, and the stored type is "2" for
        // the event.
        refuseOnce(API.ADD_PROPAGANDA, "提交失败");
        click(form.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_PROPAGANDA, 1);
        assertEquals("提交失败", toast());
        click(form.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_PROPAGANDA, 2);
        assertEquals("2", last("propagandas").get("propagandaType").getAsString());
        assertTrue(last("propagandas").get("imgUrl").getAsString().matches("http://[^|]+\\|http://[^|]+"));

        // The records list shows three rows with the event just posted on top. A three-level area
        // narrows them to one. A start date one day after that record's day gives none, and its
        // own day gives one again.
        PropagandizeListActivity records = open(PropagandizeListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitRows(list, 3);
        assertEquals("东汪村", text(dataRow(list, 0), R.id.tvName));
        assertEquals("厨余垃圾投放", text(dataRow(list, 0), R.id.tvContents));
        click(records.findViewById(R.id.tvArea));
        pickArea(records, 1, 0, 0);
        waitRows(list, 1);
        click(records.findViewById(R.id.tvStartTime));
        pickDate(records, 2024, 5, 8);
        waitRows(list, 0);
        click(records.findViewById(R.id.tvStartTime));
        pickDate(records, 2024, 5, 7);
        waitRows(list, 1);

        click(dataRow(list, 0));
        PropagandizeDetailActivity detail = openNext(records, PropagandizeDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        assertEquals("历下区", text(shown, R.id.tvArea));
        assertEquals("可回收物回收", text(shown, R.id.tvContent));
        // The detail shows the record's full timestamp, not just its day.
        assertEquals("2024-05-07 15:00:00", text(shown, R.id.tvTime));
    }

    /**
     * With addPropagandas the records page as 20 then 22. The area picked afterwards must send
     * pageNum 1 and leave a single row.
     */
    @Test
    public void anAreaPickedAfterALoadMoreListsItsFirstPage() {
        addPropagandas();
        PropagandizeListActivity records = open(PropagandizeListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitRows(list, 20);
        pullUp(records.findViewById(R.id.refreshLayout));
        waitRows(list, 22);
        click(records.findViewById(R.id.tvArea));
        pickArea(records, "山东省");
        waitForRequests(API.GET_PROPAGANDA_LIST, 3);
        assertEquals("1", sent(API.GET_PROPAGANDA_LIST, "pageNum"));
        assertEquals(1, data(list).size());
        assertEquals("历下区", text(dataRow(list, 0), R.id.tvName));
    }

    /**
     * The building and unit request is refused, and both taps then answer as for an area without
     * those levels.
     */
    @Test
    public void buildingOrUnitTappedWhenTheirListsFailedSaysThereAreNone() {
        refuseOnce(API.GET_BUILD_AND_UNIT, "服务繁忙");
        click(form.findViewById(R.id.tvArea));
        pickArea(form, 0);
        waitUntil(() -> "服务繁忙".equals(toast()));
        click(form.findViewById(R.id.tvBuilding));
        assertEquals("该地区没有楼栋分级", toast());
        click(form.findViewById(R.id.tvUnit));
        assertEquals("该地区没有单元分级", toast());
    }

    /**
     * The server's second list call, the first load-more, throws, so the screen shows its
     * data-error toast. The next pull-up asks page 2 again and reaches 22 rows.
     */
    @Test
    public void aLoadMoreThatMeetsANetworkErrorIsAskedForAgain() {
        addPropagandas();
        // The route is captured before it is replaced so the wrapper can hand every call but the
        // second to it. The map key is the path without its question mark.
        BackendServer.Route route = server.routes.get(API.GET_PROPAGANDA_LIST.replace("?", ""));
        // An AtomicInteger gives the lambda a mutable counter, since a captured local int could
        // not be incremented.
        AtomicInteger calls = new AtomicInteger();
        server.route(API.GET_PROPAGANDA_LIST, r -> {
            if (calls.incrementAndGet() == 2) throw new IllegalStateException("down");
            return route.handle(r);
        });
        PropagandizeListActivity records = open(PropagandizeListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitRows(list, 20);
        pullUp(records.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(records.findViewById(R.id.refreshLayout));
        waitRows(list, 22);
        assertEquals("2", sent(API.GET_PROPAGANDA_LIST, "pageNum"));
    }

    /**
     * Taps submit, checks the toast and that no publicity has been posted yet.
     */
    private void submitShows(String message) {
        click(form.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
        assertTrue(server.received(API.ADD_PROPAGANDA).isEmpty());
    }

    /** Twenty more publicity records in area 2, so that the list has a second page. */
    private void addPropagandas() {
        // Twenty records with two-digit days in area 2, which with the list's own records makes
        // the 20 + 2 split the paging tests wait for.
        for (int i = 10; i < 30; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("lastRegionId", 2);
            o.addProperty("propagandaContentId", "1");
            o.addProperty("createTime", "2024-04-" + i + " 15:00:00");
            server.store.add("propagandas", o);
        }
    }
}
