package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.bean.Serverman;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers for the device and record screens: rows, pickers, scans and media. */
public abstract class DeviceTestBase extends ScreenTestBase {

    protected static RecyclerView list(Activity a) {
        View v = a.findViewById(R.id.recyclerview);
        return (RecyclerView) (v != null ? v : a.findViewById(R.id.rvList));
    }

    protected static List<?> data(Activity a) {
        return data(list(a));
    }

    protected void waitRows(Activity a, int n) {
        waitRows(list(a), n);
    }

    /** The view of the i-th data row (after any header), laid out. */
    protected View dataRow(Activity a, int i) {
        return dataRow(list(a), i);
    }

    protected String rowText(Activity a, int i, int id) {
        return text(dataRow(a, i), id);
    }

    /** Taps the opener and picks the area in the picker it starts. */
    protected void pickArea(Activity from, View opener, String... names) {
        click(opener);
        pickArea(from, names);
    }

    protected void pickServerman(Activity from, View opener, String name) {
        click(opener);
        Activity picker = openNext(from, ServermanSelectedActivity.class);
        waitUntil(() -> data(picker).size() > 1);
        int i = 0;
        while (!((Serverman) data(picker).get(i)).getUserName().equals(name)) i++;
        click(dataRow(picker, i));
    }

    /** Taps the scan control with the camera granted and reads the text as the scanner would. */
    protected void scan(Activity from, View opener, String text) {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(opener);
        ScanActivity scanner = openNext(from, ScanActivity.class);
        scanner.onResultCallback(text);
        idle();
    }

    /** Taps the media grid's add tile and hands back one picture, waiting for its compression. */
    protected void addPhoto(Activity a, String name) {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(footer(list(a)));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).peekNextStartedActivityForResult().intent.getAction());
        returnPaths(a, photo(name));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
