/*
 * Drives the resale screens against the base class's server. The add form is submitted empty and
 * then field by field, each try checking the next prompt and that no order was posted. Items and
 * photos are then added, and a submit that is refused once and then accepted leaves one stored
 * order. The list is filtered by name and start day and opens a detail screen. Two more tests
 * check that a failed type load gives an empty picker and that a failed load-more asks for the
 * same page again.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.RubbishChildSelectedActivity;
import com.talletec.aftersaleclient.activity.projectModule.resell.AddResellActivity;
import com.talletec.aftersaleclient.activity.projectModule.resell.ResellDetailActivity;
import com.talletec.aftersaleclient.activity.projectModule.resell.ResellListActivity;
import com.talletec.aftersaleclient.bean.ResellListBean;

import org.junit.Test;

import java.util.Calendar;

/** Resale orders: the form's checks, items and their total, photos after the permission asks; the list and one order. */
public class ResellTest extends ProjectTest {

    @Test
    public void resaleOrderIsPostedWithItsItemsAndPhotos() {
        AddResellActivity add = open(AddResellActivity.class);
        View root = add.getWindow().getDecorView();
        // The type list is loaded once on open, and its first entry is shown before anything is
        // picked.
        waitForRequests(API.GET_RUBBISH_TYPE, 1);
        assertEquals("纸类", text(root, R.id.tvRubbishType));
        // From here each submitShows checks both the next missing field's prompt and that nothing
        // was posted, so these steps follow the order in which the form checks its fields.
        submitShows(add, "请输入回收站名称");
        ((EditText) add.findViewById(R.id.editName)).setText("湘湖回收站");
        submitShows(add, "请选择转售时间");
        click(add.findViewById(R.id.tvTime));
        // A day a year ahead is refused with a toast, so the time is picked again below with a
        // past day.
        pickDate(add, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
        pickTime(add, 9, 30);
        assertEquals("选择日期有误", toast());
        click(add.findViewById(R.id.tvTime));
        pickDate(add, 2024, 5, 8);
        pickTime(add, 9, 30);
        submitShows(add, "请输入实际金额");
        ((EditText) add.findViewById(R.id.editRealMoney)).setText("5.5");
        submitShows(add, "请选择可回收物来源");
        // The first entry at each level of the area picker gives the full village path asserted
        // next, and its id is the lastRegionId checked at the end.
        click(add.findViewById(R.id.tvArea));
        pickArea(add, 0, 0);
        assertEquals("萧山区闻堰街道湘湖村", text(root, R.id.tvArea));
        submitShows(add, "请添加转售物品");

        // The type is switched to entry 1 before the first item is added, and the picked child
        // then shows both in the picker row and in the new item row.
        click(add.findViewById(R.id.tvRubbishType));
        pick(add, DefaultSelectedActivity.class, 1);
        click(add.findViewById(R.id.tvAddRubbish));
        RubbishChildSelectedActivity rubbish = pick(add, RubbishChildSelectedActivity.class, 0);
        assertEquals("塑料瓶", text(dataRow(rubbish.findViewById(R.id.rvList), 0), R.id.tvName));
        RecyclerView items = add.findViewById(R.id.recyclerview);
        assertEquals("塑料瓶", text(dataRow(items, 0), R.id.tvType));
        // An item with no price stops the submit, and so does one with a price but no weight.
        submitShows(add, "转售单价不能为空");
        type(dataRow(items, 0).findViewById(R.id.editPrice), "0.6");
        submitShows(add, "转售重量不能为空");
        // A row with no price or weight yet is left out of the total.
        click(add.findViewById(R.id.tvRubbishType));
        pick(add, DefaultSelectedActivity.class, 0);
        click(add.findViewById(R.id.tvAddRubbish));
        pick(add, RubbishChildSelectedActivity.class, 0);
        type(dataRow(items, 0).findViewById(R.id.editWeight), "10");
        // Row 0 now has price 0.6 and weight 10, so the total is 0.6 × 10 = 6.00 and the points
        // read 600.00, a hundred times the money; row 1 has neither value and adds nothing.
        assertEquals("6.00", text(root, R.id.tvMoney));
        assertEquals("600.00", text(root, R.id.tvPoints));
        // Removing the unfilled row leaves only the priced one, which is the item posted below.
        click(dataRow(items, 1).findViewById(R.id.btnCancel));
        assertEquals(1, data(items).size());

        RecyclerView photos = add.findViewById(R.id.recyclerviewImg);
        click(footer(photos));
        // Tapping the add tile first asks for permissions, which Robolectric records as a started
        // intent with the request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(add).getAction());
        String[] asked = shadowOf(add).getLastRequestedPermission().requestedPermissions;
        grant(asked);
        // Robolectric does not answer the request itself, so the result is handed back by hand
        // with a grant for each of the two entries.
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Two photo paths come back, and each must become a tile before the submit.
        returnPaths(add, photo("bottles.jpg"), photo("scale.jpg"));
        waitRows(photos, 2);
        // The first post is refused with the message the toast must then show; the second click
        // posts again and succeeds, so a refused submit leaves the form usable.
        refuseOnce(API.ADD_RESELL, "服务繁忙");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_RESELL, 1);
        waitUntil(() -> "服务繁忙".equals(toast()));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_RESELL, 2);
        assertEquals("转售单添加成功!", toast());
        JsonObject stored = last("resells");
        assertEquals("湘湖回收站", stored.get("resellName").getAsString());
        assertEquals("251", stored.get("lastRegionId").getAsString());
        // Both photos are stored as one string joined by '|'.
        assertEquals(2, stored.get("imgUrl").getAsString().split("\\|").length);
        JsonObject item = stored.getAsJsonArray("recyleResellOrderDetailList").get(0).getAsJsonObject();
        assertEquals("塑料瓶", item.get("rubbishName").getAsString());
        // The stored item's money keeps the two-decimal form shown on screen.
        assertEquals("6.00", item.get("money").getAsString());
    }

    @Test
    public void resaleOrdersAreListedByNameAndDayAndOpenTheirDetails() {
        AddResellActivity add = open(AddResellActivity.class);
        // The add screen's top button opens the order list.
        click(add.findViewById(R.id.tvAdd));
        ResellListActivity list = openNext(add, ResellListActivity.class);
        RecyclerView orders = list.findViewById(R.id.recyclerview);
        waitRows(orders, 1);
        assertEquals("9.60", text(dataRow(orders, 0), R.id.tvMoney));
        ((EditText) list.findViewById(R.id.editName)).setText("东汪");
        // A name that matches no order empties the list, and a matching one brings the order back.
        waitRows(orders, 0);
        ((EditText) list.findViewById(R.id.editName)).setText("湘湖");
        waitRows(orders, 1);
        click(list.findViewById(R.id.tvStartTime));
        // The order is dated 2024-05-06: a start day of 05-07 leaves it out and a start day of
        // 05-06 keeps it, so the start day itself is included.
        pickDate(list, 2024, 5, 7);
        waitRows(orders, 0);
        click(list.findViewById(R.id.tvStartTime));
        pickDate(list, 2024, 5, 6);
        waitRows(orders, 1);

        click(dataRow(orders, 0));
        Intent next = nextStarted(list);
        ResellDetailActivity detail = open(ResellDetailActivity.class, next);
        View root = detail.getWindow().getDecorView();
        assertEquals("2024-05-06 16:00", text(root, R.id.tvTime));
        // The detail shows the money as stored with a unit, while the real money is formatted to
        // two decimals.
        assertEquals("9.6 元", text(root, R.id.tvMoney));
        assertEquals("9.00", text(root, R.id.tvRealMoney));
        assertEquals("湘湖村", text(root, R.id.tvArea));
        assertEquals("报纸", text(dataRow(detail.findViewById(R.id.recyclerview), 0), R.id.tvType));
        assertEquals(0, data(detail.findViewById(R.id.recyclerviewImg)).size());
        // A bean with one image URL, passed as the Bean extra, gives the detail one photo tile,
        // and that tile's delete mark stays invisible.
        ResellDetailActivity withPhoto = open(ResellDetailActivity.class, new Intent(next).putExtra("Bean",
                new Gson().fromJson("{\"imgUrl\":\"http://h/a.jpg\"}", ResellListBean.class)));
        View tile = dataRow(withPhoto.findViewById(R.id.recyclerviewImg), 0);
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void typeTappedWhenTheTypesFailedOpensAnEmptyPicker() {
        // The type request is refused before the screen opens, so the picker opened from the type
        // field has no rows.
        refuseOnce(API.GET_RUBBISH_TYPE, "服务繁忙");
        AddResellActivity add = open(AddResellActivity.class);
        waitUntil(() -> "服务繁忙".equals(toast()));
        click(add.findViewById(R.id.tvRubbishType));
        DefaultSelectedActivity picker = openNext(add, DefaultSelectedActivity.class);
        assertEquals(0, data(picker.findViewById(R.id.rvList)).size());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // Twenty copies without ids join the one stored order, 21 in all, so the first page fills
        // 20 rows and one row is left for page 2.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = server.store.list("resells").get(0).deepCopy();
            copy.remove("id");
            server.store.add("resells", copy);
        }
        ResellListActivity list = open(ResellListActivity.class);
        RecyclerView orders = list.findViewById(R.id.recyclerview);
        waitRows(orders, 20);
        refuseOnce(API.RESELL_LIST, "服务繁忙");
        pullUp(list.findViewById(R.id.refreshLayout));
        waitUntil(() -> "服务繁忙".equals(toast()));
        pullUp(list.findViewById(R.id.refreshLayout));
        waitRows(orders, 21);
        // After the refused pull-up, the next pull-up still asks for page 2, so a failed page is
        // not counted as loaded.
        assertEquals("2", lastRequest(API.RESELL_LIST).p("pageNum"));
    }

    /**
     * Focus is taken before the text is set and dropped after, as a user's edit would be, before
     * the total or the submit is checked.
     */
    private void type(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
        field.clearFocus();
    }

    /**
     * Asserts that a submit stops at the given prompt and that no order has reached the server.
     */
    private void submitShows(AddResellActivity screen, String message) {
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
        assertTrue(server.received(API.ADD_RESELL).isEmpty());
    }
}
