package com.talletec.aftersaleclient.admin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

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

    protected static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Types a reason into the reason dialog shown last and confirms it. */
    protected void giveReason(String reason) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) find(root, android.widget.EditText.class, null)).setText(reason);
        click(find(root, android.widget.Button.class, "确定"));
    }

    protected static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) App.getContext()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
