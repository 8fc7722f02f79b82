package com.talletec.aftersaleclient.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.stub.BackendServer;

import java.io.File;
import java.util.List;

/** Helpers for driving the project module's pickers and the camera. */
abstract class ProjectTest extends ScreenTestBase {

    /** Opens the list picker the screen started, waits for its rows and taps one. */
    <T extends Activity> T pick(Activity from, Class<T> type, int index) {
        T picker = openNext(from, type);
        RecyclerView list = picker.findViewById(R.id.rvList);
        waitUntil(() -> data(list).size() > index);
        click(dataRow(list, index));
        return picker;
    }

    /** Picks the area row at each level, opening the next level where the row has one. */
    void pickArea(Activity from, int... indexes) {
        Activity at = from;
        for (int index : indexes) {
            at = pick(at, com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity.class, index);
        }
    }

    /** Opens the camera screen the caller started and hands back a photo as the camera app would. */
    void takePhoto(Activity from) {
        CameraActivity camera = openNext(from, CameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        photo(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** The param of the last post to the path. */
    String sent(String path, String name) {
        return lastRequest(path).p(name);
    }

    JsonObject last(String collection) {
        List<JsonObject> list = server.store.list(collection);
        return list.get(list.size() - 1);
    }
}
