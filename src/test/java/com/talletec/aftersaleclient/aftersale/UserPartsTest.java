/*
 * Drives the user's parts stock list and its movements screen against the stubbed server, checking
 * both the rows shown and the parameters of each recorded request. Each test signs in and opens
 * UserPartsListActivity one of three ways: directly, with the add-parts type extra, or through the
 * intent that AddMaintainActivity's add-parts button starts. It then searches, pages, or picks a
 * part through a popup. Every waitForRequests count is the running total for that API within the
 * test, so the waits must stay in step with the requests the screen sends. Tests that need several
 * pages first seed the store through addFilters.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.PartsTurnoverActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.CommType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** UserPartsListActivity and PartsTurnoverActivity: the user's parts stock, picking a part, and its movements. */
public class UserPartsTest extends AfterSaleScreens {
    /**
     * Set either by openParts or by a test that opens the screen itself, and read by every
     * assertion after that.
     */
    private UserPartsListActivity parts;
    private RecyclerView list;

    private void openParts() {
        signIn("13800000001");
        parts = open(UserPartsListActivity.class);
        list = parts.findViewById(R.id.recyclerview);
        // The first stock request is awaited here, so in any test that uses openParts the next
        // wait for this API starts at 2.
        waitForRequests(API.VEHICLES_OFFER_USER, 1);
    }

    @Test
    public void stockIsSearchedByNameAndPriceAndOpensItsMovements() {
        openParts();
        assertEquals(2, data(list).size());
        assertEquals("260.00 元", text(row(list, 1), R.id.tvPrice));
        // The operation button on a row opens that part's movements, and the request sends the
        // part's name as vehicleName.
        click(row(list, 1).findViewById(R.id.tvOperation));
        PartsTurnoverActivity one = openNext(parts, PartsTurnoverActivity.class);
        waitForRequests(API.GET_PARTS_TURNOVER_LIST, 1);
        assertEquals("称重传感器", server.received(API.GET_PARTS_TURNOVER_LIST).get(0).p("vehicleName"));
        RecyclerView moves = one.findViewById(R.id.recyclerview);
        assertEquals(1, data(moves).size());
        assertEquals("领用入库", text(row(moves, 0), R.id.tvDistance));
        assertEquals("数量:5", text(row(moves, 0), R.id.tvNum));
        // The header add button starts the same movements screen, but its intent carries no
        // partsName extra.
        click(parts.findViewById(R.id.tvAdd));
        assertFalse(openNext(parts, PartsTurnoverActivity.class).getIntent().hasExtra("partsName"));

        // A lowest price that is not a number is refused with a toast before anything is sent, so
        // the stock request count stays at 1.
        type(parts, R.id.editLow, "abc");
        click(parts.findViewById(R.id.ivImg));
        assertEquals("请输入正确的价格", toast());
        assertEquals(1, server.received(API.VEHICLES_OFFER_USER).size());
        type(parts, R.id.editLow, "200");
        click(parts.findViewById(R.id.ivImg));
        waitForRequests(API.VEHICLES_OFFER_USER, 2);
        assertEquals(1, data(list).size());
        // The price floor is cleared first so that the name search does not also carry 200. Typing
        // a name sends a request by itself, with no click on the search icon.
        type(parts, R.id.editLow, "");
        type(parts, R.id.editName, "电机");
        waitForRequests(API.VEHICLES_OFFER_USER, 3);
        assertEquals("电机", server.received(API.VEHICLES_OFFER_USER).get(2).p("vehicleName"));
        assertEquals("投放门电机", text(row(list, 1), R.id.tvName));
    }

    /** n more parts of user 1 in stock, named 滤网0, 滤网1 ... */
    private void addFilters(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("userId", 1);
            part.addProperty("name", "滤网" + i);
            part.addProperty("price", "10.00");
            part.addProperty("num", 1);
            server.store.add("userParts", part);
        }
    }

    @Test
    public void searchAfterLoadingMoreStartsAtTheFirstPage() {
        // 25 seeded parts plus the two already in stock make 27, which arrive as a page of 20 and
        // then a page of 7.
        addFilters(25);
        openParts();
        assertEquals(20, data(list).size());
        // Load-more is called directly rather than through a pull-up on the refresh layout.
        parts.onLoadMore(null);
        waitForRequests(API.VEHICLES_OFFER_USER, 2);
        assertEquals(27, data(list).size());
        type(parts, R.id.editLow, "200");
        click(parts.findViewById(R.id.ivImg));
        waitForRequests(API.VEHICLES_OFFER_USER, 3);
        // Page 2 was the last page loaded, yet the search asks for page 1 and the list holds only
        // its result.
        assertEquals("1", server.received(API.VEHICLES_OFFER_USER).get(2).p("pageNum"));
        assertEquals(1, data(list).size());
        type(parts, R.id.editLow, "");
        // Loading more again moves the page counter off 1, so the name search below shows whether
        // typing also resets it.
        parts.onLoadMore(null);
        waitForRequests(API.VEHICLES_OFFER_USER, 4);
        type(parts, R.id.editName, "称重");
        waitForRequests(API.VEHICLES_OFFER_USER, 5);
        assertEquals("1", server.received(API.VEHICLES_OFFER_USER).get(4).p("pageNum"));
        assertEquals(1, data(list).size());
    }

    @Test
    public void loadingMoreAfterTheWarrantySheetAsksForTheNextPage() {
        // 40 seeded parts plus two make 42 rows, loaded as pages of 20, 20 and 2.
        addFilters(40);
        signIn("13800000001");
        // With the add-parts type, clicking a row opens a pick popup instead of the movements
        // screen.
        parts = open(UserPartsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserPartsListActivity.class)
                .putExtra(CommType.TYPE, MessageEvent.ADD_PARTS));
        list = parts.findViewById(R.id.recyclerview);
        waitRows(list, 20);
        pullUp(parts.findViewById(R.id.refreshLayout));
        waitRows(list, 40);
        partClick(row(list, 1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tvWarranty));
        // The warranty sheet is opened, a choice is made, and the popup is cancelled. The next
        // pull-up must still ask for page 3, which shows that this round trip does not reset
        // paging.
        pickSheet(0);
        click(popup.findViewById(R.id.btnCancel));
        pullUp(parts.findViewById(R.id.refreshLayout));
        waitForRequests(API.VEHICLES_OFFER_USER, 3);
        assertEquals("3", server.received(API.VEHICLES_OFFER_USER).get(2).p("pageNum"));
        waitRows(list, 42);
    }

    @Test
    public void pickingForARecordChecksStockAndWarranty() {
        signIn("13800000001");
        AddMaintainActivity add = open(AddMaintainActivity.class);
        click(add.findViewById(R.id.tvAddParts));
        Intent intent = nextStarted(add);
        // The intent started by the maintenance record's add-parts button opens the list in
        // picking mode for that record.
        parts = open(UserPartsListActivity.class, intent);
        list = parts.findViewById(R.id.recyclerview);
        waitForRequests(API.VEHICLES_OFFER_USER, 1);
        partClick(row(list, 2));
        // Row 2 is refused for short stock, and no popup is needed to find that out.
        assertEquals("配件数量不足", toast());
        partClick(row(list, 1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("260.00", text(popup, R.id.tvGuidancePrice));
        ((TextView) popup.findViewById(R.id.editPrice)).setText("999");
        click(popup.findViewById(R.id.btnSubmit));
        assertEquals("请选择质保类型", toast());
        assertFalse(parts.isFinishing());
        click(popup.findViewById(R.id.tvWarranty));
        // This warranty choice is thrown away by the cancel, so the reopened popup refuses to
        // submit again until a warranty is picked.
        pickSheet(1);
        click(popup.findViewById(R.id.btnCancel));
        partClick(row(list, 1));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("260.00", text(popup, R.id.tvGuidancePrice));
        click(popup.findViewById(R.id.btnSubmit));
        assertEquals("请选择质保类型", toast());
        click(popup.findViewById(R.id.tvWarranty));
        // The third warranty choice shows its label on the warranty field, and the submit that
        // follows is accepted.
        pickSheet(2);
        assertEquals("质保内人为", text(popup, R.id.tvWarranty));
        click(popup.findViewById(R.id.btnSubmit));
        // An accepted pick closes the list and adds exactly one part row to the record.
        assertTrue(parts.isFinishing());
        assertEquals("0.0", text(add, R.id.edtMoney));
        assertEquals(1, data(add.findViewById(R.id.recyclerviewAddParts)).size());
    }

    @Test
    public void aLoadMoreThatErrsIsAskedForAgain() {
        addFilters(25);
        openParts();
        // Only the next stock request fails, and the retry below is answered normally.
        failOnce(API.VEHICLES_OFFER_USER);
        pullUp(parts.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(parts.findViewById(R.id.refreshLayout));
        waitForRequests(API.VEHICLES_OFFER_USER, 2);
        // Page 2 is asked for again after the failure and the rows reach 27, so the failed page
        // did not move the counter on.
        assertEquals("2", server.received(API.VEHICLES_OFFER_USER).get(1).p("pageNum"));
        waitRows(list, 27);
    }
}
