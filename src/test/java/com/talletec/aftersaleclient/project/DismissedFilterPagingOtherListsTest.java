/*
 * Runs the patrol, publicity and resale lists through one helper that pages to 40 rows, opens a
 * date dialog, cancels it and pages again. Each list is seeded with 41 rows, and the expected
 * total adds the rows the store already holds for that list. For example, 41 + 2 = 43 for patrol,
 * so page 3 holds 3 rows.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolListActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeListActivity;
import com.talletec.aftersaleclient.activity.projectModule.resell.ResellListActivity;

import org.junit.Test;

/** Patrol, publicity and resale lists: a date picker closed without a pick keeps the paging, so the next load-more asks for page 3. */
public class DismissedFilterPagingOtherListsTest extends ProjectTest {

    @Test
    public void patrolListPagesOnAfterADismissedPicker() {
        for (int i = 0; i < 41; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("collectUserId", 3);
            o.addProperty("lastRegionId", 2);
            o.addProperty("createTime", "2024-04-10 10:00:00");
            server.store.add("inspections", o);
        }
        loadMoreAroundADismissedPicker(open(PatrolListActivity.class), API.GET_SPOT_CHECK_LIST, R.id.tvEndTime, 43);
    }

    @Test
    public void publicityListPagesOnAfterADismissedPicker() {
        for (int i = 0; i < 41; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("lastRegionId", 2);
            o.addProperty("propagandaContentId", "1");
            o.addProperty("createTime", "2024-04-10 15:00:00");
            server.store.add("propagandas", o);
        }
        loadMoreAroundADismissedPicker(open(PropagandizeListActivity.class), API.GET_PROPAGANDA_LIST, R.id.tvStartTime, 43);
    }

    @Test
    public void resaleListPagesOnAfterADismissedPicker() {
        for (int i = 0; i < 41; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("resellName", "回收站" + i);
            o.addProperty("resellTime", "2024-04-10 16:00");
            o.add("recyleResellOrderDetailList", new JsonArray());
            server.store.add("resells", o);
        }
        // Resale expects 42: the 41 added plus 1 already stored.
        loadMoreAroundADismissedPicker(open(ResellListActivity.class), API.RESELL_LIST, R.id.tvStartTime, 42);
    }

    /** Loads page 2, opens the picker and cancels it, loads more again: page 3 is asked for and no row comes twice. */
    private void loadMoreAroundADismissedPicker(FragmentActivity screen, String api, int dateField, int total) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitRows(list, 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(list, 40);
        click(screen.findViewById(dateField));
        // The picker is taken as an AlertDialog and closed with its negative button, so no date is
        // chosen.
        click(((AlertDialog) pickerDialog(screen)).getButton(DialogInterface.BUTTON_NEGATIVE));
        pullUp(screen.findViewById(R.id.refreshLayout));
        // Three requests means cancelling sent none of its own, and the third still asks for page
        // 3.
        waitForRequests(api, 3);
        assertEquals("3", sent(api, "pageNum"));
        // Reaching exactly the total, with nothing more, shows that no row from page 2 was loaded
        // again.
        waitRows(list, total);
    }
}
