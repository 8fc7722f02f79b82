/*
 * Exercises the attendance-group screens against the base class's server. The settings screen
 * shows group and collector counts and the group list. A new group is built through the project,
 * member and shift pickers, then appears in the list and in the counts. An existing group is
 * edited and then deleted. The last test confirms a delete for a group whose detail failed to
 * load, and checks that nothing is sent and the screen stays open.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.AddWorkGroupActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CheckInSettingActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CheckInTimeListActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.SelectManActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Attendance groups: counts and list, adding one with its members and shifts, editing and deleting one. */
public class WorkGroupTest extends ProjectTest {

    @Test
    public void newGroupWithMembersAndShiftsJoinsTheList() {
        signIn("13800000001");
        CheckInSettingActivity setting = open(CheckInSettingActivity.class);
        View root = setting.getWindow().getDecorView();
        RecyclerView groups = setting.findViewById(R.id.recyclerview);
        // The stored group has two members, and the counts load apart from the list, hence the
        // separate wait for the collector count.
        waitRows(groups, 1);
        assertEquals("2人", text(dataRow(groups, 0), R.id.tvNum));
        waitUntil(() -> "4".equals(text(root, R.id.tvCollectorNum)));
        assertEquals("1", text(root, R.id.tvGroupNum));

        click(setting.findViewById(R.id.btnAdd));
        AddWorkGroupActivity add = openNext(setting, AddWorkGroupActivity.class);
        waitForRequests(API.GET_AREA_RELATIONSHIP, 1);
        assertEquals("济南市", text(add.getWindow().getDecorView(), R.id.tvArea));
        // Each submitShows checks the next missing field in the form's order, and checks that no
        // add request was sent.
        submitShows(add, "请输入考勤组名称");
        ((EditText) add.findViewById(R.id.editName)).setText("历下晚班组");
        // Members can't be chosen before a project; a tap on the member field only gives a prompt.
        click(add.findViewById(R.id.tvMember));
        assertEquals("请先选择项目", toast());
        click(add.findViewById(R.id.tvProject));
        waitForRequests(API.GET_PROJECT_SELECT, 1);
        pick(add, DefaultSelectedActivity.class, 0);
        submitShows(add, "请选择考勤用户");

        click(add.findViewById(R.id.tvMember));
        SelectManActivity members = openNext(add, SelectManActivity.class);
        RecyclerView people = members.findViewById(R.id.recyclerview);
        waitRows(people, 3);
        // Rows 0 and 2 are picked, and they become user ids 101 and 103 in the stored group.
        click(dataRow(people, 0));
        click(dataRow(people, 2));
        click(members.findViewById(R.id.btnAdd));
        assertEquals("2人", text(add.getWindow().getDecorView(), R.id.tvMember));
        submitShows(add, "请选择考勤时间");

        click(add.findViewById(R.id.tvTime));
        CheckInTimeListActivity shifts = openNext(add, CheckInTimeListActivity.class);
        RecyclerView times = shifts.findViewById(R.id.recyclerview);
        // Four shifts fill the limit and a fifth tap only toasts; three deletes of row 0 then
        // leave one shift, labelled 1.
        for (int i = 0; i < 4; i++) click(shifts.findViewById(R.id.btnAdd));
        assertEquals(4, data(times).size());
        click(shifts.findViewById(R.id.btnAdd));
        assertEquals("最多添加四个班次", toast());
        for (int i = 0; i < 3; i++) click(dataRow(times, 0).findViewById(R.id.tvDelete));
        assertEquals(1, data(times).size());
        assertEquals("打卡班次:1", text(dataRow(times, 0), R.id.tvName));
        // The remaining shift's four time fields are set in order: work 18:00, sign start 17:30,
        // sign end 18:30 and off work 22:00. The add form then shows the work and off-work times
        // as 18:00-22:00.
        int[] fields = {R.id.tvWorkTime, R.id.tvStartTime, R.id.tvEndTime, R.id.tvOffWorkTime};
        int[][] picked = {{18, 0}, {17, 30}, {18, 30}, {22, 0}};
        for (int i = 0; i < fields.length; i++) {
            click(dataRow(times, 0).findViewById(fields[i]));
            pickTime(shifts, picked[i][0], picked[i][1]);
        }
        assertEquals("17:30", text(dataRow(times, 0), R.id.tvStartTime));
        click(shifts.findViewById(R.id.btnSubmit));
        assertEquals("保存成功", toast());
        assertEquals("18:00-22:00", text(add.getWindow().getDecorView(), R.id.tvTime));

        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_WORK_GROUP, 1);
        assertEquals("添加成功", toast());
        waitRows(groups, 2);
        JsonObject stored = last("attendGroups");
        assertEquals("历下晚班组", stored.get("attendanceGroupName").getAsString());
        // Member ids are joined with commas in row order, and the area and project ids come from
        // the default area loaded and the project picked above.
        assertEquals("101,103", stored.get("caiJiUserIds").getAsString());
        assertEquals("11", stored.get("lastRegionId").getAsString());
        assertEquals("1", stored.get("projectId").getAsString());
        assertEquals("17:30", stored.getAsJsonArray("timeDtos").get(0).getAsJsonObject().get("signStartTime").getAsString());
        // Adding reloads the counts, so the group total rises from 1 to 2.
        waitForRequests(API.GET_CHECK_COUNT, 2);
        assertEquals("2", text(root, R.id.tvGroupNum));
    }

    @Test
    public void groupIsEditedAndDeleted() {
        signIn("13800000001");
        CheckInSettingActivity setting = open(CheckInSettingActivity.class);
        RecyclerView groups = setting.findViewById(R.id.recyclerview);
        waitRows(groups, 1);
        click(dataRow(groups, 0));
        AddWorkGroupActivity edit = openNext(setting, AddWorkGroupActivity.class);
        // In edit mode the group's detail is loaded, and it fills the title, time and project
        // fields.
        waitForRequests(API.GET_WORK_GROUP_DETAIL, 1);
        View form = edit.getWindow().getDecorView();
        assertEquals("历下早班组", text(form, R.id.tvTitle));
        assertEquals("08:00-12:00", text(form, R.id.tvTime));
        assertEquals("历下区垃圾分类项目", text(form, R.id.tvProject));
        ((EditText) edit.findViewById(R.id.editName)).setText("历下全天组");

        click(edit.findViewById(R.id.tvMember));
        SelectManActivity members = openNext(edit, SelectManActivity.class);
        RecyclerView people = members.findViewById(R.id.recyclerview);
        waitRows(people, 3);
        // Row 1 is already a member, and tapping it drops that member, leaving only user 101.
        assertTrue(((RadioButton) dataRow(people, 1).findViewById(R.id.rbIsSelect)).isChecked());
        click(dataRow(people, 1));
        click(members.findViewById(R.id.btnAdd));
        assertEquals("1人", text(form, R.id.tvMember));
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.GET_WORK_GROUP_EDIT, 1);
        assertEquals("修改成功!", toast());
        JsonObject group = server.store.byId("attendGroups", 1);
        assertEquals("历下全天组", group.get("attendanceGroupName").getAsString());
        assertEquals("101", group.get("caiJiUserIds").getAsString());
        // The existing shift keeps its id 1 through the edit.
        assertEquals(1, group.getAsJsonArray("timeDtos").get(0).getAsJsonObject().get("id").getAsInt());

        // The list is reloaded after the edit, before the row is opened again.
        waitForRequests(API.GET_CHECK_IN_LIST, 2);
        click(dataRow(groups, 0));
        AddWorkGroupActivity again = openNext(setting, AddWorkGroupActivity.class);
        waitForRequests(API.GET_WORK_GROUP_DETAIL, 2);
        // For an existing group the top button reads as delete and asks for confirmation in a
        // dialog.
        assertEquals("删除", text(again.getWindow().getDecorView(), R.id.tvAdd));
        click(again.findViewById(R.id.tvAdd));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRequests(API.GET_WORK_GROUP_DELETE, 1);
        assertEquals("删除成功!", toast());
        // After the delete the list reloads empty, and the store holds no groups.
        waitRows(groups, 0);
        assertTrue(server.store.list("attendGroups").isEmpty());
    }

    /**
     * Asserts the given prompt after a submit, and that no add request has been sent.
     */
    private void submitShows(AddWorkGroupActivity screen, String message) {
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
        assertTrue(server.received(API.ADD_WORK_GROUP).isEmpty());
    }

    @Test
    public void deleteConfirmedBeforeTheGroupHasLoadedSendsNothing() {
        signIn("13800000001");
        // The detail request fails, so the screen has an id but no loaded group when the delete is
        // confirmed.
        refuseOnce(API.GET_WORK_GROUP_DETAIL, "服务繁忙");
        AddWorkGroupActivity edit = open(AddWorkGroupActivity.class,
                new Intent(App.getContext(), AddWorkGroupActivity.class).putExtra("id", 1));
        waitUntil(() -> "服务繁忙".equals(toast()));
        click(edit.findViewById(R.id.tvAdd));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming then sends no delete request and does not finish the screen.
        assertTrue(server.received(API.GET_WORK_GROUP_DELETE).isEmpty());
        assertFalse(edit.isFinishing());
    }
}
