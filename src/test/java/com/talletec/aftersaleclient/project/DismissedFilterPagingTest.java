/*
 * Seeds the store, opens an attendance, staff, statistics, collections or track screen, and pages
 * through it with loadMore. In between, a date dialog is cancelled or the status sheet is closed
 * without a choice. Each loadMore counts the requests before pulling up, waits for exactly one
 * more, and checks its page number and the row count. Pages hold 20 rows, so 65 rows show as 20,
 * 40, 60 and 65, and 45 rows show as 20, 40 and 45.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.projectModule.AttendanceListActivity;
import com.talletec.aftersaleclient.activity.projectModule.PersonnelListActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.ClassificationActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CollectInfoListActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A date picker or filter sheet closed without a pick leaves the paging where it was: the next load-more asks for the next page. */
public class DismissedFilterPagingTest extends ProjectTest {

    /**
     * Worked out once per test instance, so every seeded date matches today's default range.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * The fields alternate name and value. Number values stay numeric and any other value is cast
     * to String, so an odd count or another value type throws. The returned object carries the
     * store's id.
     */
    private JsonObject add(String collection, Object... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) o.addProperty((String) fields[i], (Number) fields[i + 1]);
            else o.addProperty((String) fields[i], (String) fields[i + 1]);
        }
        return server.store.add(collection, o);
    }

    /** Pulls up for the next page; the request asks for that page and the list then holds the rows. */
    private void loadMore(Activity screen, String api, int page, int rows) {
        // Counting first makes the wait target this pull-up's own request, whatever came before.
        int sent = server.received(api).size();
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitForRequests(api, sent + 1);
        assertEquals(page + "", sent(api, "pageNum"));
        waitRows(screen.findViewById(R.id.recyclerview), rows);
    }

    private void cancelDate(FragmentActivity screen, int field) {
        click(screen.findViewById(field));
        // The negative button closes the date dialog without choosing a date.
        click(((DatePickerDialog) pickerDialog(screen)).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    private void closeSheet(Activity screen) {
        click(screen.findViewById(R.id.tvStatus));
        // The latest dialog is the status sheet opened by the click above, closed by its close
        // icon.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
    }

    @Test
    public void attendanceListPagesOnAfterACancelledDateAndAClosedSheet() {
        for (int i = 0; i < 65; i++) add("attendances", "userId", 101, "attendanceGroupTimeId", 1, "attendanceDate", today, "signType", 1);
        AttendanceListActivity screen = open(AttendanceListActivity.class);
        waitRows(screen.findViewById(R.id.recyclerview), 20);
        loadMore(screen, API.GET_ATTENDANCE_LIST, 2, 40);
        cancelDate(screen, R.id.tvStartTime);
        loadMore(screen, API.GET_ATTENDANCE_LIST, 3, 60);
        closeSheet(screen);
        loadMore(screen, API.GET_ATTENDANCE_LIST, 4, 65);
    }

    @Test
    public void staffListPagesOnAfterACancelledDateAndAClosedSheet() {
        // The 61 added plus 4 already listed make the 65 expected.
        for (int i = 0; i < 61; i++) add("projectUsers", "userId", 300 + i, "fullName", "吴" + i, "projectId", 1, "projectUserType", 2);
        PersonnelListActivity screen = open(PersonnelListActivity.class);
        waitRows(screen.findViewById(R.id.recyclerview), 20);
        loadMore(screen, API.GET_PROJECT_USER_LIST, 2, 40);
        cancelDate(screen, R.id.tvEndTime);
        loadMore(screen, API.GET_PROJECT_USER_LIST, 3, 60);
        closeSheet(screen);
        loadMore(screen, API.GET_PROJECT_USER_LIST, 4, 65);
    }

    @Test
    public void sortingStatisticsPageOnAfterACancelledDate() {
        signIn("13800000001");
        for (int i = 0; i < 45; i++) {
            // Each collector gets one collection today in region 111, giving 45 statistics rows.
            // The id comes from the collector just stored.
            JsonObject c = add("collectors", "fullname", "王" + i, "tel", "1370000" + i, "regionId", 111);
            add("collectData", "collectorId", c.get("id").getAsInt(), "weight", 1, "classifyStatus", 1, "createTime", today + " 08:00:00");
        }
        ClassificationActivity screen = open(ClassificationActivity.class);
        // Opening sends two requests before the first page is checked.
        waitForRequests(API.GET_CLASSIFICATION, 2);
        waitRows(screen.findViewById(R.id.recyclerview), 20);
        loadMore(screen, API.GET_CLASSIFICATION, 2, 40);
        cancelDate(screen, R.id.tvStartTime);
        loadMore(screen, API.GET_CLASSIFICATION, 3, 45);
    }

    @Test
    public void collectionsPageOnAfterACancelledDate() {
        signIn("13800000001");
        for (int i = 0; i < 45; i++) add("collectData", "collectorId", 1, "weight", 1, "createTime", today + " 08:00:00");
        CollectInfoListActivity screen = open(CollectInfoListActivity.class);
        waitForRequests(API.GET_COLLECT_INFO_LIST, 2);
        waitRows(screen.findViewById(R.id.recyclerview), 20);
        loadMore(screen, API.GET_COLLECT_INFO_LIST, 2, 40);
        cancelDate(screen, R.id.tvEndTime);
        loadMore(screen, API.GET_COLLECT_INFO_LIST, 3, 45);
    }

    @Test
    public void tracksPageOnAfterACancelledDate() {
        signIn("13800000001");
        for (int i = 0; i < 45; i++) {
            // Each user gets an attendance today with a latitude and region 111, so 45 tracks
            // show.
            add("projectUsers", "userId", 300 + i, "fullName", "吴" + i);
            add("attendances", "userId", 300 + i, "attendanceDate", today, "signType", 1, "lat", "36.66", "regionId", 111);
        }
        WorkTrackActivity screen = open(WorkTrackActivity.class);
        waitForRequests(API.GET_WORK_TRACK, 2);
        waitRows(screen.findViewById(R.id.recyclerview), 20);
        loadMore(screen, API.GET_WORK_TRACK, 2, 40);
        cancelDate(screen, R.id.tvTime);
        loadMore(screen, API.GET_WORK_TRACK, 3, 45);
    }
}
