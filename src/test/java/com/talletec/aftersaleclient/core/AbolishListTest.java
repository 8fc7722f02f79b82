/*
 * Tests for the voided-invoice list opened from the Mine tab, run against the stub backend. The
 * screen first loads the signed-in user's records with status "-1". Each change of status, worker
 * or end date then sends a new list request. The tests check both the parameters of each numbered
 * request and the rows shown. Two tests add twenty records for user 1, so that a second page
 * exists for load-more, filtering and retry.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.abolish.AbolishListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.stub.Req;

import org.junit.Test;

import java.util.List;

/** The voided-invoice list from Mine: the user's own at first, then by status, worker and date. */
public class AbolishListTest extends CoreTestBase {

    /**
     * Choosing status option 3 sends status "3" as the second request. Going back to option 0
     * sends a third request, so the worker pick is the fourth request (index 3), with the worker's
     * userId "3".
     */
    @Test
    public void listsOwnVoidsFirstThenFiltersByStatusWorkerAndDate() {
        AbolishListActivity list = fromMine("13800000001", R.id.llAbolishList, AbolishListActivity.class);
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 1);
        List<Req> sent = server.received(API.GET_INVOICE_INVALID_LIST);
        assertEquals("1", sent.get(0).p("userId"));
        assertEquals("-1", sent.get(0).p("status"));
        assertEquals("发票作废列表", text(list, R.id.tvTitle));
        assertEquals(2, rows(list));

        click(list.findViewById(R.id.tvAuditStatus));
        pickSheet(3);
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 2);
        assertEquals("3", server.received(API.GET_INVOICE_INVALID_LIST).get(1).p("status"));
        assertEquals(1, rows(list));
        assertEquals("重复申请", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvContent));

        click(list.findViewById(R.id.tvAuditStatus));
        pickSheet(0);
        click(list.findViewById(R.id.tvWorker));
        ServermanSelectedActivity people = openNext(list, ServermanSelectedActivity.class);
        waitForRequests(API.PAGE_REP_USER, 1);
        click(row(people.findViewById(R.id.rvList), 3));
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 3);
        assertEquals("3", server.received(API.GET_INVOICE_INVALID_LIST).get(3).p("userId"));
        assertEquals(1, rows(list));
        android.view.View row = row(list.findViewById(R.id.recyclerview), 0);
        assertEquals("王强", text(row, R.id.tvName));
        assertEquals("120.00 元", text(row, R.id.tvMoney));
        assertEquals("对私打款", text(row, R.id.tvPayWay));

        click(list.findViewById(R.id.tvEndTime));
        // The end-date pick sends the fifth request, and no records match it.
        pickDate(list, 2024, 5, 10);
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 5);
        assertEquals(0, rows(list));
    }

    /**
     * Twenty added records plus the two seeded ones make 22 rows after the load-more. Picking a
     * worker afterwards must start again from page 1, replacing the rows. It must not append the
     * worker's single row to page 2.
     */
    @Test
    public void aWorkerPickedAfterALoadMoreListsHisFirstPage() {
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", 1);
            o.addProperty("status", 1);
            // Each copy gets its own creation day, 10 + i, running from 10 to 29.
            o.addProperty("createTime", "2024-04-" + (10 + i) + " 09:00:00");
            server.store.add("invoiceInvalids", "id", o);
        }
        AbolishListActivity list = fromMine("13800000001", R.id.llAbolishList, AbolishListActivity.class);
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 1);
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 2);
        assertEquals(22, rows(list));
        click(list.findViewById(R.id.tvWorker));
        ServermanSelectedActivity people = openNext(list, ServermanSelectedActivity.class);
        waitForRequests(API.PAGE_REP_USER, 1);
        click(row(people.findViewById(R.id.rvList), 3));
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 3);
        assertEquals("1", server.received(API.GET_INVOICE_INVALID_LIST).get(2).p("pageNum"));
        assertEquals(1, rows(list));
        assertEquals("王强", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvName));
    }

    /**
     * The first pull-up is refused and shows the server's message. The second fails and shows the
     * generic error toast. A failed load-more must not move the page counter on, so the next
     * pull-up still asks for page 2 and the list reaches 22 rows.
     */
    @Test
    public void aLoadMoreThatFailsOrErrsIsRetriedForTheSamePage() {
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", 1);
            o.addProperty("status", 1);
            server.store.add("invoiceInvalids", "id", o);
        }
        AbolishListActivity list = fromMine("13800000001", R.id.llAbolishList, AbolishListActivity.class);
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 1);
        refuseOnce(API.GET_INVOICE_INVALID_LIST, "稍后再试");
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 2);
        assertEquals("稍后再试", toast());
        failOnce(API.GET_INVOICE_INVALID_LIST);
        pullUp(list.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_INVOICE_INVALID_LIST, 3);
        assertEquals("2", lastRequest(API.GET_INVOICE_INVALID_LIST).p("pageNum"));
        assertEquals(22, rows(list));
    }
}
