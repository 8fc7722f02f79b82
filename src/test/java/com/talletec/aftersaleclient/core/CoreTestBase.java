package com.talletec.aftersaleclient.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.fragment.MineFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Ways into the core screens as the program joins them, and the pickers they open. */
public abstract class CoreTestBase extends ScreenTestBase {

    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Signs in, opens the home screen and its Mine tab, taps the row and opens the screen it started. */
    protected <T extends Activity> T fromMine(String tel, int row, Class<T> type) {
        signIn(tel);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
        click(fragment(main, MineFragment.class).getView().findViewById(row));
        return openNext(main, type);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row view at that adapter position, laid out. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of the screen's list (an empty view is not a row). */
    protected int rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter()).getData().size();
    }

    /** Picks the date in the "year_month_day" picker the screen has just opened. */
    protected void pickDate(FragmentActivity a, int year, int month, int day) {
        idle();
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("year_month_day");
        DatePickerDialog d = (DatePickerDialog) f.getDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the row of the bottom sheet shown last. */
    protected void pickSheetRow(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(row((RecyclerView) sheet.findViewById(R.id.recyclerview), position));
    }

    protected void locate(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        idle();
    }
}
