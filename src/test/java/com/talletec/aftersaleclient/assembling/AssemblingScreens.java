package com.talletec.aftersaleclient.assembling;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.stub.BackendServer;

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

    /** Asks for page 2, then refreshes while its reply waits unhandled; page 1's reply is 300 ms late. */
    protected void refreshBehindLoadMore(Activity a, String api) throws InterruptedException {
        BackendServer.Route route = server.routes.get(api.replace("?", ""));
        server.route(api, r -> {
            try {
                if (r.p("pageNum").equals("1")) Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return route.handle(r);
        });
        int n = server.received(api).size();
        RefreshLayout layout = a.findViewById(R.id.refreshLayout);
        ((OnRefreshLoadMoreListener) a).onLoadMore(layout);
        while (server.received(api).size() == n) Thread.sleep(10);
        Thread.sleep(200);
        ((OnRefreshLoadMoreListener) a).onRefresh(layout);
        idle();
    }

    /** Comes back to the screen, as after closing the one it started. */
}
