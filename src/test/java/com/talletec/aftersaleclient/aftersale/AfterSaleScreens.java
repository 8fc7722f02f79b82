package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.stub.CoreRoutes;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Helpers shared by the after-sale screen tests. */
abstract class AfterSaleScreens extends ScreenTestBase {
    static final Gson GSON = new Gson();

    /** Grants what the screen asked for last and hands the answer to it, as the system does. */
    protected void answerPermissions(Activity a) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        grant(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    /** Posts what a picker of another part posts when a row is chosen. */
    protected void post(int code, Object body) {
        EventBus.getDefault().post(new MessageEvent<>(code, body));
        idle();
    }

    protected static <T> T bean(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    protected JsonObject repair(int id) {
        return server.store.byId(CoreRoutes.REPAIRS, id);
    }

    /** Asserts the screen started last and gives its intent. */
    protected Intent started(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks a part of the user's stock in UserPartsListActivity, as the add screen opens it. */
    protected void addPart(AddMaintainActivity add, int position, String price, String count) {
        click(add.findViewById(R.id.tvAddParts));
        Intent intent = nextStarted(add);
        assertEquals(21, intent.getIntExtra("type", 0));
        UserPartsListActivity parts = open(UserPartsListActivity.class, intent);
        waitUntil(() -> !data(parts.findViewById(R.id.recyclerview)).isEmpty());
        partClick(row(parts.findViewById(R.id.recyclerview), 1 + position));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.editPrice)).setText(price);
        ((TextView) popup.findViewById(R.id.editNum)).setText(count);
        click(popup.findViewById(R.id.tvWarranty));
        pickSheet(0);
        click(popup.findViewById(R.id.btnSubmit));
        assertTrue(parts.isFinishing());
    }

    /** Taps a part row; the parts list lets one tap through per second (Utils.isFastClick). */
    protected void partClick(View row) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(row);
    }
}
