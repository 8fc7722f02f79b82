package com.talletec.aftersaleclient.core;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.fragment.MineFragment;

/** Ways into the core screens as the program joins them. */
public abstract class CoreTestBase extends ScreenTestBase {

    /** Signs in, opens the home screen and its Mine tab, taps the row and opens the screen it started. */
    protected <T extends Activity> T fromMine(String tel, int row, Class<T> type) {
        signIn(tel);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
        click(fragment(main, MineFragment.class).getView().findViewById(row));
        return openNext(main, type);
    }

    /** The rows of the screen's list (an empty view is not a row). */
    protected int rows(Activity a) {
        return data((RecyclerView) a.findViewById(R.id.recyclerview)).size();
    }
}
