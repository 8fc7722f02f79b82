package com.talletec.aftersaleclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.fragment.BaseFragment;
import com.talletec.aftersaleclient.http.Requestutil;
import com.talletec.aftersaleclient.stub.BackendServer;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in for each test and points API.HOST and API.BETA_HOST at it, and
 * drives screens the way the program joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        API.HOST = server.start();
        API.BETA_HOST = API.HOST;
        App.setUser(null);
        // FileProvider keeps the roots it parsed in a static cache; each test has new storage folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stopBackend() {
        // Nothing cancels fragments' requests when a screen goes; Volley matches their tag, BaseFragment.TAG, by identity.
        Requestutil.cancleAll(ReflectionHelpers.getStaticField(BaseFragment.class, "TAG"));
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        idle();
        server.stop();
    }

    /** Stores the user as LoginActivity does: the login reply's data under the preference "user". */
    protected User signIn(String tel) {
        JsonObject user = Store.without(server.store.find("users", "tel", tel), "password");
        PreferencesUtil.getInstance().saveParam("user", user.toString());
        App.setUser(null);
        return App.getCurrentUser();
    }

    /** The stand-in refuses the next call of api with msg, and serves the later ones as before. */
    protected void refuseOnce(String api, String msg) {
        BackendServer.Route route = server.routes.get(api.replace("?", ""));
        AtomicBoolean refused = new AtomicBoolean();
        server.route(api, r -> {
            if (refused.getAndSet(true)) return route.handle(r);
            throw BackendServer.fail(msg);
        });
    }

    /** The stand-in fails the next call of api with a server error, and serves the later ones as before. */
    protected void failOnce(String api) {
        BackendServer.Route route = server.routes.get(api.replace("?", ""));
        server.route(api, r -> {
            server.route(api, route);
            throw new IllegalStateException("断线");
        });
    }

    /**
     * Points API.HOST at a gateway that answers every post with an HTML page, as one in front of
     * the server may; the paths posted go to paths. The caller stops it.
     */
    protected HttpServer htmlGateway(List<String> paths) throws IOException {
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            byte[] page = "<html>Bad Gateway</html>".getBytes();
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        API.HOST = "http://127.0.0.1:" + gateway.getAddress().getPort();
        return gateway;
    }

    /**
     * Types text into box and at once pulls the screen's list up for its next page, before the
     * typed query's reply is in; waits for both replies.
     */
    protected void typeThenLoadMore(Activity screen, String api, TextView box, String text) {
        int sent = server.received(api).size();
        box.setText(text);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitForRequests(api, sent + 2);
        assertEquals("2", lastRequest(api).p("pageNum"));
    }

    /**
     * Pulls the screen's list up for its next page and types text into box while that page's
     * reply is held back by the stand-in, as when a user types during a load-more; then waits
     * for both replies.
     */
    protected void typeWhileLoadingMore(Activity screen, String api, TextView box, String text) {
        BackendServer.Route route = server.routes.get(api.replace("?", ""));
        Semaphore typed = new Semaphore(0);
        server.route(api, r -> {
            if ("2".equals(r.p("pageNum"))) typed.acquireUninterruptibly();
            return route.handle(r);
        });
        int sent = server.received(api).size();
        pullUp(screen.findViewById(R.id.refreshLayout));
        box.setText(text);
        server.route(api, route);
        typed.release();
        waitForRequests(api, sent + 2);
    }

    /** The screen comes back to the front, as on a return from a screen it opened. */
    protected void restart(Activity a) {
        new Instrumentation().callActivityOnRestart(a);
        idle();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(App.getContext(), type));
    }

    /** Opens the screen that {@code from} started last, with the intent it built. */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a reply has arrived), 10 s at most. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the stand-in has answered {@code n} posts to the path. */
    protected void waitForRequests(String path, int n) {
        waitUntil(() -> server.received(path).size() >= n);
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Req lastRequest(String path) {
        List<Req> all = server.received(path);
        return all.get(all.size() - 1);
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A GPS fix, as the platform reports it to listeners and as the last known location. */
    protected void locate(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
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

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    protected static View withText(View root, String text) {
        return find(root, TextView.class, text);
    }

    /** The first view of that type (a TextView showing the text, if one is given). */
    protected static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), type, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The screen's own view of that id, not one inside a list row. */
    protected static View own(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = own(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits until the list holds n rows of data. */
    protected void waitRows(RecyclerView list, int n) {
        waitUntil(() -> data(list).size() == n);
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The row view at an adapter position, after laying the list out (scrolled to, if rows as tall as the list hide it). */
    protected View row(RecyclerView list, int position) {
        idle();
        layOut(list);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layOut(list);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The row view of a data index, past the list's header. */
    protected View dataRow(RecyclerView list, int index) {
        return row(list, index + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
    }

    protected void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The footer view (BRVAH wraps footers in a layout of its own). */
    protected static View footer(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().getChildAt(0);
    }

    /** In the area picker {@code from} started, taps the named rows down to the last and "选择" on it (or the "全部" row). */
    protected void pickArea(Activity from, String... names) {
        Activity picker = openNext(from, AreaSelectedActivity.class);
        for (int k = 0; ; k++) {
            RecyclerView rows = picker.findViewById(R.id.rvList);
            waitUntil(() -> !data(rows).isEmpty());
            int i = 0;
            while (!names[k].equals(data(rows).get(i) == null ? "全部" : ((Area) data(rows).get(i)).getName())) i++;
            if (names[k].equals("全部")) {
                click(dataRow(rows, i));
                return;
            }
            if (k == names.length - 1) {
                click(dataRow(rows, i).findViewById(R.id.tvSelected));
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            click(dataRow(rows, i));
            picker = openNext(picker, AreaSelectedActivity.class);
        }
    }

    /** Taps an entry of the bottom sheet shown last. */
    protected void pickSheet(int position) {
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), position);
    }

    /** The dialog of the picker the screen opened last. */
    protected Dialog pickerDialog(FragmentActivity a) {
        idle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
    }

    /** Sets the date (month 1-12) in the date picker the screen opened last and confirms it. */
    protected void pickDate(FragmentActivity a, int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) pickerDialog(a);
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets the time in the time picker the screen opened last (after the date, for a date-and-time picker) and confirms it. */
    protected void pickTime(FragmentActivity a, int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) pickerDialog(a);
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Drags the content of a refresh layout upwards at its end and lets go, which asks for the next page. */
    protected void pullUp(View layout) {
        pull(layout, 600, 100);
    }

    /** Drags it downwards at its top and lets go, which refreshes. */
    protected void pullDown(View layout) {
        pull(layout, 100, 600);
    }

    private void pull(View layout, int fromY, int toY) {
        layOut(((ViewGroup) layout).getChildAt(0));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /** A small PNG in the app's cache dir, as the camera or the gallery hands it back. */
    protected static String photo(String name) {
        return photo(new File(App.getContext().getCacheDir(), name));
    }

    protected static String photo(File f) {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f.getPath();
    }

    /** Hands picked paths back to the screen that started the pick, as Matisse does. */
    protected void returnPaths(Activity a, String... paths) {
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }
}
