package com.talletec.aftersaleclient.assembling;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talletec.aftersaleclient.ScreenTestBase;

import org.junit.After;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Helpers for driving the assembling screens: list rows, pickers and photos. */
public abstract class AssemblingScreens extends ScreenTestBase {
    protected final List<File> photos = new ArrayList<>();

    @After
    public void deletePhotos() {
        for (File f : photos) f.delete();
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

    /** A small picture where the camera keeps them; the screens upload only paths under /storage. */
    protected String photo() {
        File dir = new File("/storage/emulated/0/DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, "test-" + System.nanoTime() + ".png");
        photos.add(f);
        return photo(f);
    }

    /** Comes back to the screen, as after closing the one it started. */
}
