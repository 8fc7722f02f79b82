/*
 * Checks the staff and attendance lists and their filters against the parameters the server
 * received. Typing a keyword or name, picking a status sheet entry and picking a date each reload
 * the list. Paired tests seed extra rows so that a second page exists. They check that typing just
 * before or during a load-more leaves only the new filter's rows. The last test checks that a
 * refused or failed load-more asks for the same page again.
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
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.projectModule.AttendanceListActivity;
import com.talletec.aftersaleclient.activity.projectModule.PersonnelListActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackInfoActivity;
import com.talletec.aftersaleclient.bean.ProjectPersonnelBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The staff list and the attendance list with their filters. */
public class PeopleAndAttendanceTest extends ProjectTest {

    /**
     * Four rows narrow to three by keyword and to two by role. A date in the future is rejected
     * with a toast and no request, and a valid start date narrows the list to one row.
     */
    @Test
    public void staffListFiltersByProjectRoleAndDate() {
        PersonnelListActivity screen = open(PersonnelListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 4);
        assertEquals("巡查员", text(dataRow(list, 0), R.id.tv4));

        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("历下");
        waitRows(list, 3);
        click(screen.findViewById(R.id.tvStatus));
        pickSheet(2);
        waitRows(list, 2);
        // Sheet index 2 is sent as projectUserType "2".
        assertEquals("2", sent(API.GET_PROJECT_USER_LIST, "projectUserType"));
        assertEquals("孙丽", text(dataRow(list, 1), R.id.tv2));

        // The request count is taken before the date picks so the rejected date can be shown to
        // send nothing: only the valid pick adds one request.
        int sent = server.received(API.GET_PROJECT_USER_LIST).size();
        click(screen.findViewById(R.id.tvStartTime));
        // The first day of next year is always in the future, whatever the day the test runs.
        pickDate(screen, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
        assertEquals("选择日期有误", toast());
        click(screen.findViewById(R.id.tvStartTime));
        pickDate(screen, 2024, 5, 4);
        waitRows(list, 1);
        assertEquals(sent + 1, server.received(API.GET_PROJECT_USER_LIST).size());
        assertEquals("2024-05-04", sent(API.GET_PROJECT_USER_LIST, "startTime"));
    }

    /**
     * Twenty seeded staff of project 2 fill a first page. After typing and loading more, only the
     * keyword's 3 rows may remain, not the old list's second page.
     */
    @Test
    public void staffListLoadedMoreRightAfterTypingShowsOnlyTheNewKeywordsRows() {
        for (int i = 0; i < 20; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("fullName", "吴" + i);
            u.addProperty("projectId", 2);
            server.store.add("projectUsers", u);
        }
        PersonnelListActivity screen = open(PersonnelListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        EditText keyword = screen.findViewById(R.id.editKeyWord);
        waitRows(list, 20);
        typeThenLoadMore(screen, API.GET_PROJECT_USER_LIST, keyword, "历下");
        waitRows(list, 3);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        keyword.setText("");
        waitRows(list, 20);
        typeWhileLoadingMore(screen, API.GET_PROJECT_USER_LIST, keyword, "市南");
        // The first row must be the new keyword's first result once the dropped reply is ignored.
        // The cast reads the name from the adapter data.
        waitUntil(() -> "周杰".equals(((ProjectPersonnelBean) data(list).get(0)).getFullName()));
        pullUp(screen.findViewById(R.id.refreshLayout));
        // The pull-up then appends one row, showing paging continued under the new keyword.
        waitRows(list, 21);
    }

    /**
     * Before any status is picked, no signType key is sent at all and nothing is listed. A start
     * date shows four rows, one of them not clocked in. The test then narrows by status and by
     * name and opens a work track.
     */
    @Test
    public void attendanceListShowsAllStatesOfTheDaysAndOpensATrack() {
        AttendanceListActivity screen = open(AttendanceListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRequests(API.GET_ATTENDANCE_LIST, 1);
        assertFalse(server.received(API.GET_ATTENDANCE_LIST).get(0).params.containsKey("signType"));
        assertEquals(0, data(list).size());

        click(screen.findViewById(R.id.tvStartTime));
        pickDate(screen, 2024, 5, 1);
        waitRows(list, 4);
        assertEquals("未打卡", text(dataRow(list, 3), R.id.tv3));
        click(screen.findViewById(R.id.tvStatus));
        // Sheet index 3 is sent as signType "2", so sheet positions and sign types are not the
        // same numbers.
        pickSheet(3);
        waitRows(list, 1);
        assertEquals("2", sent(API.GET_ATTENDANCE_LIST, "signType"));
        assertEquals("钱进", text(dataRow(list, 0), R.id.tv1));
        click(screen.findViewById(R.id.tvStatus));
        // Index 0 returns to all states and the four rows come back.
        pickSheet(0);
        waitRows(list, 4);
        ((EditText) screen.findViewById(R.id.editName)).setText("赵");
        waitRows(list, 2);

        click(dataRow(list, 0));
        Intent track = nextStarted(screen);
        assertEquals(WorkTrackInfoActivity.class.getName(), track.getComponent().getClassName());
        // The tapped row's user id travels as the userId extra.
        assertEquals(101, track.getIntExtra("userId", 0));
    }

    @Test
    public void attendanceListLoadedMoreRightAfterTypingShowsOnlyTheNewNamesRows() {
        // Records are dated today so they show without picking a date, unlike the fixtures in the
        // test above.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < 24; i++) {
            JsonObject a = new JsonObject();
            // Three records go to user 102 and twenty-one to user 101, so one name matches 3 rows
            // and the other 21.
            a.addProperty("userId", i < 3 ? 102 : 101);
            a.addProperty("attendanceDate", today);
            a.addProperty("signType", 1);
            server.store.add("attendances", a);
        }
        AttendanceListActivity screen = open(AttendanceListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        EditText name = screen.findViewById(R.id.editName);
        waitRows(list, 20);
        typeThenLoadMore(screen, API.GET_ATTENDANCE_LIST, name, "钱");
        waitRows(list, 3);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        name.setText("");
        waitRows(list, 20);
        typeWhileLoadingMore(screen, API.GET_ATTENDANCE_LIST, name, "赵");
        waitUntil(() -> "赵敏".equals(text(dataRow(list, 0), R.id.tv1)));
        pullUp(screen.findViewById(R.id.refreshLayout));
        // 21 is every record of user 101: 20 from the first page plus 1 from page 2.
        waitRows(list, 21);
    }

    /**
     * Forty-five records make page 2 full. A refused pull-up and a failed one add nothing, and the
     * third one brings 40 rows with pageNum "2".
     */
    @Test
    public void aLoadMoreThatFailsOrIsRefusedAsksForTheSamePageAgain() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < 45; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("userId", 101);
            a.addProperty("attendanceDate", today);
            a.addProperty("signType", 1);
            server.store.add("attendances", a);
        }
        AttendanceListActivity screen = open(AttendanceListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View more = screen.findViewById(R.id.refreshLayout);
        waitRows(list, 20);
        refuseOnce(API.GET_ATTENDANCE_LIST, "服务繁忙");
        pullUp(more);
        waitUntil(() -> "服务繁忙".equals(toast()));
        failOnce(API.GET_ATTENDANCE_LIST);
        pullUp(more);
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(more);
        waitRows(list, 40);
        assertEquals("2", sent(API.GET_ATTENDANCE_LIST, "pageNum"));
    }
}
