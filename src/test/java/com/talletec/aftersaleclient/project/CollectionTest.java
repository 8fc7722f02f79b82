/*
 * Seeds extra collectors or collections in the server store, opens a collector, statistics or
 * collections screen, and narrows it by area, keyword, search field or dates. Each step waits for
 * the rows, or for the expected number of requests, before checking the rendered columns and the
 * parameters of the last request. The paging tests load a second page and then change the query or
 * area. They expect page 1 to be asked for again and the list to be replaced by a fresh 20 rows
 * instead of appended to. A last test routes the statistics call to a null answer and expects an
 * empty list with the screen still open.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.ClassificationActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CollectInfoListActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.ManagementAreaActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Collectors by area, their collections and the sorting statistics, in the signed-in user's area. */
public class CollectionTest extends ProjectTest {

    @Test
    public void collectorsAreFoundByAreaAndByNameOrPhone() {
        // The type extra 1 gives the screen the title 督导员信息.
        ManagementAreaActivity screen = open(ManagementAreaActivity.class,
                new Intent(App.getContext(), ManagementAreaActivity.class).putExtra("type", 1));
        View root = screen.getWindow().getDecorView();
        assertEquals("督导员信息", text(root, R.id.tvTitle));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 3);
        click(screen.findViewById(R.id.tvArea));
        // The index path 1, 0, 0 lands on 山东省济南市历下区, where one collector is left.
        pickArea(screen, 1, 0, 0);
        waitRows(list, 1);
        assertEquals("山东省济南市历下区", text(root, R.id.tvArea));
        assertEquals("赵敏", text(dataRow(list, 0), R.id.tv2));
        assertEquals("13900000001", text(dataRow(list, 0), R.id.tv3));

        click(screen.findViewById(R.id.tvInfo));
        // Option 1 of the selection screen switches the search to phone ("电话"), and the request
        // then carries status "2".
        pick(screen, DefaultSelectedActivity.class, 1);
        assertEquals("电话", text(root, R.id.tvInfo));
        EditText query = screen.findViewById(R.id.editKeyWord);
        query.setText("0002");
        // No phone contains "0002", while "0001" matches 13900000001.
        waitRows(list, 0);
        query.setText("0001");
        waitRows(list, 1);
        assertEquals("2", sent(API.GET_MANAGEMENT_AREA_LIST, "status"));
    }

    @Test
    public void aQueryOrAreaAfterALoadMoreListsItsFirstPageOfCollectors() {
        // Adds 21 collectors (王10 to 王30, phones 13700000010 to 13700000030). With the 3 already
        // there this makes 24: 20 on page 1 and 4 more after a pull-up.
        for (int i = 10; i < 31; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("fullname", "王" + i);
            c.addProperty("tel", "137000000" + i);
            c.addProperty("regionId", 121);
            server.store.add("collectors", c);
        }
        ManagementAreaActivity screen = open(ManagementAreaActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View more = screen.findViewById(R.id.refreshLayout);
        waitRows(list, 20);
        pullUp(more);
        waitRows(list, 24);
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("137");
        // The third request (initial load, load-more, query) must ask for page 1. All 21 added
        // phones contain "137", so 20 show and one more comes on the next pull-up.
        waitForRequests(API.GET_MANAGEMENT_AREA_LIST, 3);
        assertEquals("1", sent(API.GET_MANAGEMENT_AREA_LIST, "pageNum"));
        assertEquals(20, data(list).size());
        pullUp(more);
        waitRows(list, 21);
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省");
        // The fourth request is the query's load-more, and the fifth comes from the area pick,
        // again at page 1.
        waitForRequests(API.GET_MANAGEMENT_AREA_LIST, 5);
        assertEquals("1", sent(API.GET_MANAGEMENT_AREA_LIST, "pageNum"));
        assertEquals(20, data(list).size());
    }

    @Test
    public void sortingStatisticsCountEachCollectorsCollectionsInTheDays() {
        signIn("13800000001");
        ClassificationActivity screen = open(ClassificationActivity.class);
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Opening sends two requests. The signed-in user's city 济南市 is sent as lastRegionId 11,
        // and the default dates give no rows.
        waitForRequests(API.GET_CLASSIFICATION, 2);
        assertEquals("济南市", text(root, R.id.tvArea));
        assertEquals("11", sent(API.GET_CLASSIFICATION, "lastRegionId"));
        assertEquals(0, data(list).size());

        click(screen.findViewById(R.id.tvStartTime));
        pickDate(screen, 2024, 5, 1);
        waitRows(list, 1);
        String[] shown = {"赵敏", "1", "1", "1", "4.0"};
        int[] columns = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
        // The columns of 赵敏's row are checked in order against the shown values, from tv1 to tv5
        // ("4.0" in tv5).
        for (int i = 0; i < columns.length; i++) assertEquals(shown[i], text(dataRow(list, 0), columns[i]));
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2024, 5, 6);
        // Waiting for the end date to appear in a request first, then for the fourth request, lets
        // the list settle on the narrowed range. There tv4 drops to "0".
        waitUntil(() -> "2024-05-06".equals(sent(API.GET_CLASSIFICATION, "endTime")));
        waitForRequests(API.GET_CLASSIFICATION, 4);
        assertEquals("0", text(dataRow(list, 0), R.id.tv4));

        click(screen.findViewById(R.id.tvInfo));
        // Option 0 switches the search field, and "郑" then matches no row.
        pick(screen, DefaultSelectedActivity.class, 0);
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("郑");
        waitRows(list, 0);
        click(screen.findViewById(R.id.tvArea));
        // The first child of the city is 历下区, sent as region 111.
        pickArea(screen, 0);
        assertEquals("济南市历下区", text(root, R.id.tvArea));
        waitUntil(() -> "111".equals(sent(API.GET_CLASSIFICATION, "lastRegionId")));
    }

    @Test
    public void collectionsListShowsEachCollectionInTheDays() {
        signIn("13800000001");
        CollectInfoListActivity screen = open(CollectInfoListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRequests(API.GET_COLLECT_INFO_LIST, 2);
        assertEquals("11", sent(API.GET_COLLECT_INFO_LIST, "lastRegionId"));
        click(screen.findViewById(R.id.tvStartTime));
        pickDate(screen, 2024, 5, 1);
        // From 2024-05-01 three collections show; the first is 厨余垃圾 at 2.5.
        waitRows(list, 3);
        assertEquals("厨余垃圾", text(dataRow(list, 0), R.id.tv2));
        assertEquals("2.5", text(dataRow(list, 0), R.id.tv3));
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("郑");
        waitRows(list, 0);
    }

    @Test
    public void aQueryOrAreaAfterALoadMoreListsItsFirstPageOfCollections() {
        signIn("13800000001");
        // The collections are dated today, so the initial load, with no date picked, includes
        // them.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 21 collections: 20 on page 1 and 1 after a pull-up.
        for (int i = 0; i < 21; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("collectorId", 1);
            d.addProperty("weight", "1");
            d.addProperty("createTime", today + " 08:00:00");
            server.store.add("collectData", d);
        }
        CollectInfoListActivity screen = open(CollectInfoListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View more = screen.findViewById(R.id.refreshLayout);
        waitForRequests(API.GET_COLLECT_INFO_LIST, 2);
        waitRows(list, 20);
        pullUp(more);
        waitRows(list, 21);
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("赵");
        // Requests 3 and 4 are the load-more and the keyword. The keyword's request goes back to
        // page 1.
        waitForRequests(API.GET_COLLECT_INFO_LIST, 4);
        assertEquals("1", sent(API.GET_COLLECT_INFO_LIST, "pageNum"));
        assertEquals(20, data(list).size());
        pullUp(more);
        waitRows(list, 21);
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "历下区");
        // The sixth request, made after the area pick, again starts at page 1.
        waitForRequests(API.GET_COLLECT_INFO_LIST, 6);
        assertEquals("1", sent(API.GET_COLLECT_INFO_LIST, "pageNum"));
        assertEquals(20, data(list).size());
    }

    @Test
    public void sortingStatisticsWithNullDataShowAnEmptyList() {
        signIn("13800000001");
        // The route answers with null, and the screen must show no rows rather than finish.
        server.route(API.GET_CLASSIFICATION, r -> null);
        ClassificationActivity screen = open(ClassificationActivity.class);
        waitForRequests(API.GET_CLASSIFICATION, 2);
        assertEquals(0, data(screen.findViewById(R.id.recyclerview)).size());
        assertFalse(screen.isFinishing());
    }
}
