/*
 * Covers the attendance statistics, the day's track list and one person's track screen. The sign
 * helper writes attendance records straight into the server's store. Statistics are checked for
 * today and for yesterday. The track list is checked for its date, keyword and area filters and
 * for its detail screen. Both lists are checked for paging: a changed query or area asks for page
 * 1 again, and a failed page is asked for again.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkStatisticsActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackInfoActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Today's and yesterday's attendance counts, who signed where, and one person's track on the map. */
public class WorkTrackTest extends ProjectTest {

    /**
     * Stores one sign for attendance time 1, dated daysAgo days back; 86400000L keeps the product
     * in long arithmetic, and the sign time ends in the type digit, so type 2 gives 08:02.
     */
    private void sign(int userId, int signType, int daysAgo) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", userId);
        sign.addProperty("attendanceGroupTimeId", 1);
        sign.addProperty("attendanceDate", day);
        sign.addProperty("signType", signType);
        sign.addProperty("signTime", day + " 08:0" + signType);
        sign.addProperty("address", "泉城路");
        server.store.add("attendances", sign);
    }

    @Test
    public void statisticsShowTheDaysCountsAndLastSigns() {
        sign(101, 1, 0);
        sign(102, 2, 0);
        sign(103, 3, 1);
        // Two users sign today and one signs yesterday, out of the four users the counts report.
        WorkStatisticsActivity screen = open(WorkStatisticsActivity.class);
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 2);
        waitForRequests(API.GET_WORK_STATISTICS, 1);
        int[] counts = {R.id.tvAttendanceNum, R.id.tvAllNum, R.id.tvWorkNum, R.id.tvLateNum, R.id.tvAbsenceNum, R.id.tvLeaveNum};
        // Today 2 of 4 signed, so 4 − 2 = 2 are counted absent; yesterday's single sign gives 4 −
        // 1 = 3 absent.
        String[] today = {"2 / 4", "4", "2", "1", "2", "0"};
        for (int i = 0; i < counts.length; i++) assertEquals(today[i], text(root, counts[i]));
        assertEquals("迟到", text(dataRow(list, 1), R.id.tvWorkType));
        assertEquals("08:00", text(dataRow(list, 1), R.id.tvWorkState));

        // Switching to yesterday sends dateStatus 1 to both the statistics request and the
        // last-sign request.
        click(screen.findViewById(R.id.rbYesterday));
        waitForRequests(API.GET_WORK_STATISTICS, 2);
        assertEquals("1", sent(API.GET_WORK_STATISTICS, "dateStatus"));
        String[] yesterday = {"1 / 4", "4", "1", "0", "3", "1"};
        for (int i = 0; i < counts.length; i++) assertEquals(yesterday[i], text(root, counts[i]));
        waitRows(list, 1);
        assertEquals("1", sent(API.GET_LAST_SIGN_TIME, "dateStatus"));
        assertEquals("早退", text(dataRow(list, 0), R.id.tvWorkType));
    }

    @Test
    public void tracksOfTheDayOpenOnePersonsPointsOnTheMap() {
        signIn("13800000001");
        WorkTrackActivity screen = open(WorkTrackActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Opening sends two track requests and lists nothing for today; a date with stored tracks
        // is picked next.
        waitForRequests(API.GET_WORK_TRACK, 2);
        assertEquals("济南市", text(screen.getWindow().getDecorView(), R.id.tvArea));
        assertEquals(0, data(list).size());
        click(screen.findViewById(R.id.tvTime));
        pickDate(screen, 2024, 5, 6);
        waitRows(list, 2);
        assertEquals("历下区泉城路9号", text(dataRow(list, 0), R.id.tv2));
        EditText query = screen.findViewById(R.id.editKeyWord);
        // A keyword narrows the two rows to one, and clearing it brings both rows back.
        query.setText("钱");
        waitRows(list, 1);
        query.setText("");
        waitRows(list, 2);

        click(dataRow(list, 0));
        Intent next = nextStarted(screen);
        assertEquals(101, next.getIntExtra("userId", 0));
        WorkTrackInfoActivity track = open(WorkTrackInfoActivity.class, next);
        // The track screen first loads today, finds no coordinates and toasts, then reloads for
        // the picked day.
        waitForRequests(API.GET_USER_SIGN_LOCATION, 1);
        assertEquals("坐标为空", toast());
        assertEquals("历下早班组 08:00-12:00", text(dataRow(track.findViewById(R.id.recyclerview), 0), R.id.tvName));
        click(track.findViewById(R.id.tvDate));
        pickDate(track, 2024, 5, 6);
        waitForRequests(API.GET_USER_SIGN_LOCATION, 2);
        View root = track.getWindow().getDecorView();
        assertEquals("赵敏", text(root, R.id.tvName));
        assertEquals("08:00-12:00", text(root, R.id.tvTime));
        // The map ends with three overlays for that day.
        assertEquals(3, ((MapView) track.findViewById(R.id.bmapView)).getMap().getOverlays().size());
    }

    @Test
    public void aQueryOrAreaAfterALoadMoreListsItsFirstPageOfTracks() {
        signIn("13800000001");
        // Twenty-one users sign today with a coordinate and a region, which is enough to need a
        // second page.
        for (int i = 10; i < 31; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", 200 + i);
            u.addProperty("fullName", "吴" + i);
            server.store.add("projectUsers", u);
            sign(200 + i, 1, 0);
            last("attendances").addProperty("lat", "36.66");
            last("attendances").addProperty("regionId", 111);
        }
        WorkTrackActivity screen = open(WorkTrackActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View more = screen.findViewById(R.id.refreshLayout);
        waitForRequests(API.GET_WORK_TRACK, 2);
        waitRows(list, 20);
        pullUp(more);
        waitRows(list, 21);
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("吴");
        // Typing after a load-more sends another pair of requests, the last with page 1, and the
        // list drops back to 20 rows.
        waitForRequests(API.GET_WORK_TRACK, 4);
        assertEquals("1", sent(API.GET_WORK_TRACK, "pageNum"));
        assertEquals(20, data(list).size());
        pullUp(more);
        waitRows(list, 21);
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "历下区");
        // An area pick after a further load-more likewise asks for page 1 and cuts the list back
        // to 20 rows.
        waitForRequests(API.GET_WORK_TRACK, 6);
        assertEquals("1", sent(API.GET_WORK_TRACK, "pageNum"));
        assertEquals(20, data(list).size());
    }

    @Test
    public void aStatisticsPageThatFailsToLoadIsAskedForAgain() {
        for (int i = 0; i < 25; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", 200 + i);
            server.store.add("projectUsers", u);
            sign(200 + i, 1, 0);
        }
        WorkStatisticsActivity screen = open(WorkStatisticsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 20);
        // The last-sign request fails once during the load-more; the next pull-up asks for page 2
        // again and brings the list to all 25.
        failOnce(API.GET_LAST_SIGN_TIME);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(list, 25);
        assertEquals("2", sent(API.GET_LAST_SIGN_TIME, "pageNum"));
    }
}
