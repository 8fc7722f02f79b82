package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.stub.CoreRoutes;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers shared by the after-sale screen tests. */
abstract class AfterSaleScreens extends ScreenTestBase {
    static final Gson GSON = new Gson();

    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Grants what the screen asked for last and hands the answer to it, as the system does. */
    protected void answerPermissions(Activity a) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        grant(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    /** Posts what a picker of another part posts when a row is chosen. */
    protected void post(int code, Object body) {
        EventBus.getDefault().post(new MessageEvent<>(code, body));
        idle();
    }

    protected static <T> T bean(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    protected JsonObject repair(int id) {
        return server.store.byId(CoreRoutes.REPAIRS, id);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lays the list out and gives the view at the adapter position. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Asserts the screen started last and gives its intent. */
    protected Intent started(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A small image in the app's cache dir, as the camera or the gallery hands it back. */
    protected String photo(String name) throws IOException {
        File file = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Hands the picked paths back to the screen that started the pick, as Matisse does. */
    protected void pickResult(Activity a, String... paths) {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Chooses a row of the bottom sheet shown last. */
    protected void sheetPick(int position) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        click(row(list, position));
    }

    /** Sets the date picker the screen shows last and confirms it. */
    protected void pickDate(FragmentActivity a, int year, int month, int day) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a part of the user's stock in UserPartsListActivity, as the add screen opens it. */
    protected void addPart(AddMaintainActivity add, int position, String price, String count) {
        click(add.findViewById(R.id.tvAddParts));
        Intent intent = nextStarted(add);
        assertEquals(21, intent.getIntExtra("type", 0));
        UserPartsListActivity parts = open(UserPartsListActivity.class, intent);
        waitUntil(() -> rows(parts.findViewById(R.id.recyclerview)) > 0);
        partClick(row(parts.findViewById(R.id.recyclerview), 1 + position));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.editPrice)).setText(price);
        ((TextView) popup.findViewById(R.id.editNum)).setText(count);
        click(popup.findViewById(R.id.tvWarranty));
        sheetPick(0);
        click(popup.findViewById(R.id.btnSubmit));
        assertTrue(parts.isFinishing());
    }

    /** Taps a part row; the parts list lets one tap through per second (Utils.isFastClick). */
    protected void partClick(View row) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(row);
    }

    protected View footer(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().getChildAt(0);
    }
}
