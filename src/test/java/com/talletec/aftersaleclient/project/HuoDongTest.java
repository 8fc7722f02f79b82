/*
 * Walks one activity plan through every submit check in order: area, name, type, signup limit
 * (empty and 0 both refused), the four times and, once points are switched on, the points. Each
 * step is followed by a toast and no ACTIVITY_ADD request. A last known GPS location is set on the
 * shadow location manager before opening, and its latitude reaches the stored activity. After a
 * picture is added, one post stores the activity, and its fields are checked against the choices
 * made.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.projectModule.HuoDongActivity;

import org.junit.Test;

/** Planning an activity: its checks, type sheet, area, times, score and picture, posted to the beta host. */
public class HuoDongTest extends ProjectTest {

    @Test
    public void plannedActivityIsStoredAfterEveryCheck() {
        signIn("13800000001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.65);
        here.setLongitude(117.12);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HuoDongActivity screen = open(HuoDongActivity.class);

        submitShows(screen, "请选择地区");
        click(screen.findViewById(R.id.tvCity));
        // Area index 2 is stored as localeId "2".
        pickArea(screen, 2);
        submitShows(screen, "请输入活动名称");
        ((EditText) screen.findViewById(R.id.edtHuoDongName)).setText("周末分类宣传");
        submitShows(screen, "请选择活动类别");
        click(screen.findViewById(R.id.tvHuoDongType));
        // The type sheet is filled from the ACTIVITY_TYPE request, and choice 0 is stored as
        // activityType1Id "1".
        waitForRequests(API.ACTIVITY_TYPE, 1);
        pickSheet(0);
        submitShows(screen, "请输入正确的报名上限");
        EditText limit = screen.findViewById(R.id.edtHuoDongNum);
        limit.setText("0");
        submitShows(screen, "请输入正确的报名上限");
        limit.setText("50");
        int[] times = {R.id.tvSignInStart, R.id.tvSignInEnd, R.id.tvActivityStart, R.id.tvActivityEnd};
        String[] checks = {"请选择报名开始时间", "请选择报名结束时间", "请选择活动开始时间", "请选择活动结束时间"};
        // Each time field's message shows until that field is set. For i = 0 the picks give
        // 2030-06-01 08:30, stored as "2030-06-01 08:30:00".
        for (int i = 0; i < times.length; i++) {
            submitShows(screen, checks[i]);
            click(screen.findViewById(times[i]));
            pickDate(screen, 2030, 6, 1 + i);
            pickTime(screen, 8 + i, 30);
        }
        // Points on is stored as joinScore "1", and the 10 typed is stored as joinScoreId.
        click(screen.findViewById(R.id.rbYes));
        submitShows(screen, "请正确输入积分数量");
        ((EditText) screen.findViewById(R.id.edtScoreNum)).setText("10");

        RecyclerView pictures = screen.findViewById(R.id.recyclerview);
        // The footer adds the one picture, which is sent as a non-empty baseStr.
        click(footer(pictures));
        returnPaths(screen, photo("poster.jpg"));
        waitRows(pictures, 1);
        click(screen.findViewById(R.id.btnSubmit));
        waitForRequests(API.ACTIVITY_ADD, 1);
        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
        JsonObject stored = last("activities");
        assertEquals("周末分类宣传", stored.get("activityName").getAsString());
        assertEquals("2", stored.get("localeId").getAsString());
        assertEquals("1", stored.get("activityType1Id").getAsString());
        assertEquals("2030-06-01 08:30:00", stored.get("joinStartTime").getAsString());
        assertEquals("1", stored.get("joinScore").getAsString());
        assertEquals("10", stored.get("joinScoreId").getAsString());
        assertEquals("36.65", stored.get("latitude").getAsString());
        assertFalse(stored.get("baseStr").getAsString().isEmpty());
        assertEquals("1", stored.get("createBy").getAsString());
    }

    private void submitShows(HuoDongActivity screen, String message) {
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
        assertTrue(server.received(API.ACTIVITY_ADD).isEmpty());
    }
}
