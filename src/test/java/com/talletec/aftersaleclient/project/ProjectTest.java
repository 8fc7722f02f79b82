package com.talletec.aftersaleclient.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.stub.Req;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Helpers for driving the project module's lists, pickers, sheets and photos. */
abstract class ProjectTest extends ScreenTestBase {

    static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The item view of a data row, past the list's header. */
    View row(RecyclerView list, int index) {
        int position = index + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void clickRow(RecyclerView list, int index) {
        click(row(list, index));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold that many rows. */
    void waitRows(RecyclerView list, int n) {
        waitUntil(() -> rows(list).size() == n);
    }

    /** Opens the list picker the screen started, waits for its rows and taps one. */
    <T extends Activity> T pick(Activity from, Class<T> type, int index) {
        T picker = openNext(from, type);
        RecyclerView list = picker.findViewById(R.id.rvList);
        waitUntil(() -> rows(list).size() > index);
        clickRow(list, index);
        return picker;
    }

    /** Picks the area row at each level, opening the next level where the row has one. */
    void pickArea(Activity from, int... indexes) {
        Activity at = from;
        for (int index : indexes) {
            at = pick(at, com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity.class, index);
        }
    }

    /** Taps the entry of the bottom sheet shown last. */
    void pickSheet(int index) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickRow(sheet.findViewById(R.id.recyclerview), index);
    }

    private Dialog pickerDialog(FragmentActivity screen) {
        idle();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
    }

    /** Sets a day in the date picker the screen opened last and confirms it. */
    void pickDate(FragmentActivity screen, int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) pickerDialog(screen);
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    void pickTime(FragmentActivity screen, int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) pickerDialog(screen);
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A small picture in the cache dir, as the gallery hands it back. */
    static String picture(String name) {
        File file = new File(App.getContext().getCacheDir(), name);
        write(file);
        return file.getPath();
    }

    private static void write(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Answers the gallery pick the screen started with these pictures. */
    static void choosePictures(Activity screen, String... paths) {
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(java.util.Arrays.asList(paths)));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /** Opens the camera screen the caller started and hands back a photo as the camera app would. */
    void takePhoto(Activity from) {
        CameraActivity camera = openNext(from, CameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        write(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** The param of the last post to the path. */
    String sent(String path, String name) {
        List<Req> posts = server.received(path);
        return posts.get(posts.size() - 1).p(name);
    }

    JsonObject last(String collection) {
        List<JsonObject> list = server.store.list(collection);
        return list.get(list.size() - 1);
    }
}
