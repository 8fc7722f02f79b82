package com.talletec.aftersaleclient.admin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the administration, bill and picker screens. */
public abstract class AdminTestBase extends ScreenTestBase {
    protected final Catcher events = new Catcher();

    /** Collects every MessageEvent, as a caller subscribed to a picker would see it. */
    public static class Catcher {
        public final List<MessageEvent<?>> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent<?> event) {
            got.add(event);
        }

        public Object last(int code) {
            for (int i = got.size() - 1; i >= 0; i--) {
                if (got.get(i).getMessage() == code) return got.get(i).getBody();
            }
            throw new AssertionError("no event " + code);
        }
    }

    @After
    public void dropCatcher() {
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    }

    protected void catchEvents() {
        EventBus.getDefault().register(events);
    }

    /** Signs in and records the login status the home screen posts, so the stand-in knows the user. */
    protected User session(String tel) {
        User u = signIn(tel);
        JsonObject s = new JsonObject();
        s.addProperty("userId", u.getUserId());
        server.store.add("sessions", s);
        return u;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row view at an adapter position, after laying the list out. */
    protected View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected void clickRow(RecyclerView rv, int position) {
        click(row(rv, position));
    }

    /** Taps the footer view (BRVAH wraps footers in a layout of its own). */
    protected void clickFooter(RecyclerView rv) {
        click(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayout().getChildAt(0));
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Sets a date in the date picker that the view opens and confirms it. */
    protected void pickDate(androidx.fragment.app.FragmentActivity a, int viewId, int year, int month, int day) {
        click(a.findViewById(viewId));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("year_month_day")).getDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Types a reason into the reason dialog shown last and confirms it. */
    protected void giveReason(String reason) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) find(root, android.widget.EditText.class, null)).setText(reason);
        click(find(root, android.widget.Button.class, "确定"));
    }

    protected static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), type, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected static View outsideLists(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup && !(root instanceof RecyclerView)) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = outsideLists(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) App.getContext()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected com.talletec.aftersaleclient.stub.Req last(String path) {
        List<com.talletec.aftersaleclient.stub.Req> all = server.received(path);
        return all.get(all.size() - 1);
    }

    /** Taps an entry of the bottom sheet shown last. */
    protected void pickSheet(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickRow(sheet.findViewById(R.id.recyclerview), position);
    }

    /** A small PNG in the app's cache dir, as the camera or the gallery would give. */
    protected String image(String name) throws IOException {
        File f = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Hands picked paths back to the screen that started the picker, as Matisse does. */
    protected void returnPaths(Activity a, String... paths) {
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(java.util.Arrays.asList(paths)));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Drags the content of a refresh layout upwards and lets go, which asks for the next page. */
    protected void pullUp(View layout) {
        View content = ((android.view.ViewGroup) layout).getChildAt(0);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 20000);
        long t = SystemClock.uptimeMillis();
        float x = 100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 100, 0));
        idle();
    }
}
