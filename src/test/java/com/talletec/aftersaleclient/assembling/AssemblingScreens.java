package com.talletec.aftersaleclient.assembling;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talletec.aftersaleclient.ScreenTestBase;

import org.junit.After;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Helpers for driving the assembling screens: list rows, pickers, the date dialog and photos. */
public abstract class AssemblingScreens extends ScreenTestBase {
    private final List<File> photos = new ArrayList<>();

    @After
    public void deletePhotos() {
        for (File f : photos) f.delete();
    }

    /** Lays the list out and returns the row at the adapter position. */
    protected View row(RecyclerView rv, int position) {
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Waits until the list holds n rows of data. */
    protected void rows(RecyclerView rv, int n) {
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == n);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The screen's own view of that id, not one inside a list row. */
    protected View own(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup && !(root instanceof RecyclerView)) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = own(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected void clickRow(RecyclerView rv, int position, int childId) {
        click(row(rv, position).findViewById(childId));
    }

    /** Opens the picker {@code from} started, waits for its list and taps the row (or its child). */
    protected Activity pick(Activity from, Class<? extends Activity> picker, int listId, int position, int childId) {
        Activity p = openNext(from, picker);
        RecyclerView rv = p.findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getHeaderLayoutCount() + adapter.getData().size() > position);
        View row = row(rv, position);
        click(childId == 0 ? row : row.findViewById(childId));
        return p;
    }

    /** Sets the date in the open date dialog and confirms it. */
    protected void pickDate(FragmentActivity a, int year, int month, int day) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("year_month_day");
        DatePickerDialog dialog = (DatePickerDialog) f.getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A small picture where the camera keeps them; the screens upload only paths under /storage. */
    protected String photo() throws IOException {
        File dir = new File("/storage/emulated/0/DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, "test-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photos.add(f);
        return f.getPath();
    }

    /** Hands the picture back as the picker (or camera) would. */
    protected void returnPhoto(Activity a, String path) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
    }

    /** The footer view of a list, the only child of the BRVAH footer layout. */
    protected View footer(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayout().getChildAt(0);
    }

    /** Comes back to the screen, as after closing the one it started. */
    protected void restart(Activity a) {
        new Instrumentation().callActivityOnRestart(a);
        idle();
    }

    /** A drag up at the bottom of a refresh layout: its load-more. */
    protected void pullUp(View refreshLayout) {
        float[] ys = {800, 400, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            refreshLayout.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
        idle();
    }
}
