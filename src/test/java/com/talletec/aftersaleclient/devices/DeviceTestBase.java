package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.Serverman;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers for the device and record screens: rows, pickers, dates, scans and media. */
public abstract class DeviceTestBase extends ScreenTestBase {

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static RecyclerView list(Activity a) {
        View v = a.findViewById(R.id.recyclerview);
        return (RecyclerView) (v != null ? v : a.findViewById(R.id.rvList));
    }

    protected static List<?> data(Activity a) {
        return ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData();
    }

    protected void waitRows(Activity a, int n) {
        waitUntil(() -> data(a).size() == n);
    }

    /** The view of the i-th data row (after any header), laid out. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(i + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount()).itemView;
    }

    protected static View row(Activity a, int i) {
        return row(list(a), i);
    }

    protected String rowText(Activity a, int i, int id) {
        return ((TextView) row(a, i).findViewById(id)).getText().toString();
    }

    /** Picks an area the way a user does: opens each named level, then taps "选择" on the last (or the "全部" row). */
    protected void pickArea(Activity from, View opener, String... names) {
        click(opener);
        Activity picker = openNext(from, AreaSelectedActivity.class);
        for (int k = 0; ; k++) {
            Activity p = picker;
            waitUntil(() -> !data(p).isEmpty());
            int i = 0;
            while (!names[k].equals(data(p).get(i) == null ? "全部" : ((Area) data(p).get(i)).getName())) i++;
            if (names[k].equals("全部")) {
                click(row(p, i));
                return;
            }
            if (k == names.length - 1) {
                click(row(p, i).findViewById(R.id.tvSelected));
                return;
            }
            click(row(p, i));
            picker = openNext(p, AreaSelectedActivity.class);
        }
    }

    protected void pickServerman(Activity from, View opener, String name) {
        click(opener);
        Activity picker = openNext(from, ServermanSelectedActivity.class);
        waitUntil(() -> data(picker).size() > 1);
        int i = 0;
        while (!((Serverman) data(picker).get(i)).getUserName().equals(name)) i++;
        click(row(picker, i));
    }

    /** Taps the scan control with the camera granted and reads the text as the scanner would. */
    protected void scan(Activity from, View opener, String text) {
        grantCamera();
        click(opener);
        ScanActivity scanner = openNext(from, ScanActivity.class);
        scanner.onResultCallback(text);
        idle();
    }

    /** Sets the date on the screen's open date picker and confirms it. */
    protected void pickDate(FragmentActivity a, int year, int month, int day) {
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("year_month_day")).getDialog();
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The position the platform reports, as the Baidu location stand-in reads it. */
    protected static void setPosition(double lat, double lon) {
        grantLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A small picture in the app's cache, as the camera or gallery would hand it back. */
    protected static String photo(String name) throws IOException {
        File f = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getPath();
    }

    /** Taps the media grid's add tile and hands back one picture, waiting for its compression. */
    protected void addPhoto(Activity a, String name) throws IOException {
        grantCamera();
        click(((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getFooterLayout().getChildAt(0));
        pickMedia(a, photo(name));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Answers the media pick the screen started with the given paths. */
    protected void pickMedia(Activity a, String... paths) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Intent result = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }
}
