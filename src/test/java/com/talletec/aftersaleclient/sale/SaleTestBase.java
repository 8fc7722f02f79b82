package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.util.Utils;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Helpers for the sale screens: list rows, their texts, the date picker and the bottom sheet. */
public abstract class SaleTestBase extends ScreenTestBase {

    protected static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits until the list holds n rows. */
    protected void waitRows(RecyclerView list, int n) {
        waitUntil(() -> data(list).size() == n);
    }

    /** The view of the list's data row, laid out (header rows skipped). */
    protected View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Sets the date in the screen's date picker and confirms it. */
    protected void pickDate(FragmentActivity activity, int year, int month, int day) {
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("year_month_day");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Pulls the list up at its end, as a user asks for the next page. */
    protected void pullUp(SmartRefreshLayout layout) {
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pull(layout, 600, 100);
    }

    /** Pulls the list down at its top, as a user refreshes it. */
    protected void pullDown(SmartRefreshLayout layout) {
        pull(layout, 100, 600);
    }

    private void pull(SmartRefreshLayout layout, int fromY, int toY) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Taps the option at that position in the latest bottom sheet. */
    protected void pickSheet(int position) {
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        click(row(options, position));
    }

    /** In the area picker the caller opened, taps the named rows down to the last and "选择" on it. */
    protected void pickArea(Activity caller, String... names) {
        Activity picker = openNext(caller, AreaSelectedActivity.class);
        for (int i = 0; i < names.length; i++) {
            RecyclerView rows = picker.findViewById(R.id.rvList);
            waitUntil(() -> !data(rows).isEmpty());
            int position = 0;
            while (!((Area) data(rows).get(position)).getName().equals(names[i])) position++;
            if (i == names.length - 1) {
                click(row(rows, position).findViewById(R.id.tvSelected));
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                click(row(rows, position));
                picker = openNext(picker, AreaSelectedActivity.class);
            }
        }
    }

    /** Lets Utils.isFastClick accept the next tap (its last-click time outlives a test). */
    protected void allowClick() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
