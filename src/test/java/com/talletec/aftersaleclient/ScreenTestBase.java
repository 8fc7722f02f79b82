package com.talletec.aftersaleclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.fragment.BaseFragment;
import com.talletec.aftersaleclient.http.Requestutil;
import com.talletec.aftersaleclient.stub.BackendServer;
import com.talletec.aftersaleclient.stub.Store;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
        // Nothing cancels fragments' requests when a screen goes; Volley matches the tag by identity.
        Requestutil.cancleAll(ReflectionHelpers.<String>getStaticField(BaseFragment.class, "TAG"));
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
        return App.getUser_2();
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
}
