/*
 * Checks the project home and the mine screen. A user signs in, today's attendance rows are seeded
 * with signToday, and picking a project fills the counters and the people list from the server's
 * statistics and attendance-by-type replies. The home screen keeps its project when reopened, and
 * a pick in the publicity form does not change it. The other tests tap each grid entry, link and
 * tile and check the class name of the screen started. The scan entry is reached through a runtime
 * permission request.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.projectModule.ProjectMainActivity;
import com.talletec.aftersaleclient.activity.projectModule.ProjectMineActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeActivity;
import com.talletec.aftersaleclient.comm.ScanType;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The project home: today's counts for the chosen project, the people of each kind, the entries. */
public class ProjectMainTest extends ProjectTest {

    /**
     * Adds an attendance dated today in group time 1, so it falls into the current day's counts;
     * signType is the state that gets counted.
     */
    private void signToday(int userId, int signType) {
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", userId);
        sign.addProperty("attendanceGroupTimeId", 1);
        sign.addProperty("attendanceDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        sign.addProperty("signType", signType);
        server.store.add("attendances", sign);
    }

    @Test
    public void pickedProjectShowsTodaysCountsAndThePeopleOfEachKind() {
        signIn("13800000001");
        // Two rows of signType 3 and one of 4. The counters below expect 2 on the job, 2 leaving
        // early and 0 late or absent.
        signToday(101, 3);
        signToday(102, 3);
        signToday(103, 4);
        ProjectMainActivity main = open(ProjectMainActivity.class);
        View root = main.getWindow().getDecorView();
        assertEquals("欢迎：张伟", text(root, R.id.tvWelcome));
        // A counter tapped before a project exists only toasts and sends no attendance-by-type
        // request.
        click(main.findViewById(R.id.tvLateNum));
        assertEquals("请先选择项目", toast());
        assertTrue(server.received(API.GET_ATTENDANCE_BY_TYPE).isEmpty());

        click(main.findViewById(R.id.tvProject));
        waitForRequests(API.GET_PROJECT_SELECT, 1);
        pick(main, DefaultSelectedActivity.class, 0);
        // The counters and list are read only after the second attendance-by-type request has
        // arrived.
        waitForRequests(API.GET_ATTENDANCE_BY_TYPE, 2);
        assertEquals("历下区垃圾分类项目", text(root, R.id.tvProject));
        assertEquals("2 在职", text(root, R.id.tvOnJob));
        assertEquals("0 迟到", text(root, R.id.tvLateNum));
        assertEquals("2 早退", text(root, R.id.tvLeaveNum));
        assertEquals("0 缺勤", text(root, R.id.tvAbsenceNum));
        RecyclerView people = main.findViewById(R.id.recyclerview_work);
        assertEquals(2, data(people).size());
        assertEquals("赵敏", text(dataRow(people, 0), R.id.tv1));
        assertEquals("历下早班组", text(dataRow(people, 0), R.id.tv4));

        click(main.findViewById(R.id.tvLateNum));
        waitForRequests(API.GET_ATTENDANCE_BY_TYPE, 3);
        // The late counter sends type "3", and its list comes back empty.
        assertEquals("3", sent(API.GET_ATTENDANCE_BY_TYPE, "type"));
        assertEquals(0, data(people).size());

        // The publicity form picks its own project. Choosing the second one there leaves the home
        // screen showing the first.
        click(main.findViewById(R.id.tvGoods));
        PropagandizeActivity form = openNext(main, PropagandizeActivity.class);
        click(form.findViewById(R.id.tvProject));
        waitForRequests(API.GET_PROJECT_SELECT, 2);
        pick(form, DefaultSelectedActivity.class, 1);
        assertEquals("市南区垃圾分类项目", text(form, R.id.tvProject));
        assertEquals("历下区垃圾分类项目", text(root, R.id.tvProject));

        // A freshly opened home screen asks for statistics with projectId "1" and shows the first
        // project, so the choice outlives the screen.
        ProjectMainActivity again = open(ProjectMainActivity.class);
        waitForRequests(API.GET_WORK_STATISTICS, 2);
        assertEquals("1", sent(API.GET_WORK_STATISTICS, "projectId"));
        assertEquals("历下区垃圾分类项目", text(again.getWindow().getDecorView(), R.id.tvProject));
    }

    @Test
    public void entriesOpenTheirScreens() {
        signIn("13800000001");
        ProjectMainActivity main = open(ProjectMainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        String[] screens = {"PersonnelListActivity", "AttendanceListActivity", "mineProject.CheckInSettingActivity",
                "mineProject.WorkTrackActivity", "propagandize.PropagandizeListActivity", "patrol.PatrolListActivity",
                "goodsLoss.GoodsLossAddActivity", "resell.AddResellActivity"};
        for (int i = 0; i < screens.length; i++) {
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            assertEquals("com.talletec.aftersaleclient.activity.projectModule." + screens[i], nextStarted(main).getComponent().getClassName());
        }
        int[] links = {R.id.tvCanteen, R.id.tvGoods, R.id.tvHuoDong, R.id.tvInfo};
        String[] linked = {"patrol.PatrolAddActivity", "propagandize.PropagandizeActivity", "HuoDongActivity", "ProjectMineActivity"};
        for (int i = 0; i < links.length; i++) {
            click(main.findViewById(links[i]));
            assertEquals("com.talletec.aftersaleclient.activity.projectModule." + linked[i], nextStarted(main).getComponent().getClassName());
        }

        // The machine-info link first asks for permissions. The test grants whatever was asked and
        // answers with two GRANTED results, after which the scan screen starts with type
        // MAIN_SCAN.
        click(main.findViewById(R.id.tvMachineInfo));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        grant(asked);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent scan = nextStarted(main);
        assertEquals("com.talletec.aftersaleclient.activity.userModule.ScanActivity", scan.getComponent().getClassName());
        assertEquals(ScanType.MAIN_SCAN, scan.getIntExtra("type", -1));
    }

    @Test
    public void mineTilesOpenTheirScreens() {
        ProjectMineActivity mine = open(ProjectMineActivity.class);
        int[] tiles = {R.id.llManagementArea, R.id.llCollector, R.id.llCheckIn, R.id.llClassification, R.id.llCollectInfo,
                R.id.llWorkInfo, R.id.llPatrolLocus, R.id.llSpotCheck, R.id.llPropaganda, R.id.llResell};
        String[] screens = {"mineProject.ManagementAreaActivity", "mineProject.ManagementAreaActivity", "mineProject.CheckInSettingActivity",
                "mineProject.ClassificationActivity", "mineProject.CollectInfoListActivity", "mineProject.WorkStatisticsActivity",
                "mineProject.WorkTrackActivity", "patrol.PatrolListActivity", "propagandize.PropagandizeListActivity", "resell.AddResellActivity"};
        for (int i = 0; i < tiles.length; i++) {
            click(mine.findViewById(tiles[i]));
            Intent next = nextStarted(mine);
            assertEquals("com.talletec.aftersaleclient.activity.projectModule." + screens[i], next.getComponent().getClassName());
            if (i < 2) assertEquals(i, next.getIntExtra("type", -1));
        }
    }
}
