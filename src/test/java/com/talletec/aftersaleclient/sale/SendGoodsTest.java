/*
 * Exercises the user's delivery list and the goods of one delivery against the seeded store. The
 * tests cover a 20-row first page with a pull-up for the rest and filtering by typed contract name
 * and by picked dates. They also check that a future date is refused without a request, that a row
 * opens its goods by deliverId, and that a failed load-more page is asked for again.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.saleModule.contract.SendGoodsActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.SendGoodsDetailActivity;

import org.junit.Test;


/** The user's deliveries, filtered by contract name and date, and the goods of one delivery. */
public class SendGoodsTest extends SaleTestBase {

    @Test
    public void deliveriesListAndFilterByContractName() {
        signIn("13800000001");
        // Twenty more deliveries of changerId 1, dated 2023-01-10 to 2023-01-29; with the two the
        // store already holds, 22 match, so the first page stops at 20 and one pull-up adds 2.
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("changerId", 1);
            o.addProperty("contractName", "旧合同" + i);
            o.addProperty("createTime", "2023-01-" + (10 + i));
            server.store.add("deliveries", "deliverId", o);
        }
        SendGoodsActivity screen = open(SendGoodsActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 20);
        // Row 0 is still one of the store's own deliveries, not a seeded one.
        assertEquals("历下区回收箱采购合同", text(dataRow(rows, 0), R.id.tv1));
        assertEquals("6", text(dataRow(rows, 0), R.id.tv3));
        assertEquals("4", text(dataRow(rows, 0), R.id.tv4));
        assertEquals("10", text(dataRow(rows, 0), R.id.tv5));
        assertEquals("1", lastRequest(API.GET_DELIVER_LIST).p("changerId"));
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(rows, 22);
        ((EditText) screen.findViewById(R.id.editOrderNum)).setText("市南");
        // Three requests so far: the first page, the pull-up and the one the typed name sets off;
        // the filtered request starts again at page 1.
        waitForRequests(API.GET_DELIVER_LIST, 3);
        assertEquals("1", lastRequest(API.GET_DELIVER_LIST).p("pageNum"));
        // Of the 22 deliveries only one matches the typed name.
        waitRows(rows, 1);
        assertEquals("XS-2024-002", text(dataRow(rows, 0), R.id.tv2));
        assertEquals("市南", lastRequest(API.GET_DELIVER_LIST).p("contractName"));
    }

    @Test
    public void datePickFiltersAndRefusesAFutureDay() {
        signIn("13800000001");
        SendGoodsActivity screen = open(SendGoodsActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 2);
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2024, 5, 1);
        waitRows(rows, 1);
        assertEquals("2024-05-01", lastRequest(API.GET_DELIVER_LIST).p("endTime"));
        // Request count before the refused pick; it must not grow.
        int sent = server.received(API.GET_DELIVER_LIST).size();
        click(screen.findViewById(R.id.tvStartTime));
        // A start date in the future is refused with a toast and no new request.
        pickDate(screen, 2999, 1, 1);
        assertEquals("选择日期有误", toast());
        assertEquals(sent, server.received(API.GET_DELIVER_LIST).size());
    }

    @Test
    public void rowOpensTheGoodsOfTheDelivery() {
        signIn("13800000001");
        SendGoodsActivity screen = open(SendGoodsActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 2);
        click(dataRow(rows, 0));
        SendGoodsDetailActivity detail = openNext(screen, SendGoodsDetailActivity.class);
        RecyclerView goods = detail.findViewById(R.id.rvList);
        waitRows(goods, 2);
        // The first row's delivery, id 1, is the one requested.
        assertEquals("1", server.received(API.GET_DELIVER_DETAIL).get(0).p("deliverId"));
        assertEquals("智能回收箱", text(dataRow(goods, 1), R.id.tvName));
        assertEquals("2", text(dataRow(goods, 1), R.id.tvSentNum));
        assertEquals("4", text(dataRow(goods, 1), R.id.tvRemainingNum));
    }

    @Test
    public void aLoadMoreLostToANetworkErrorAsksForTheSamePageAgain() {
        signIn("13800000001");
        // Twenty items for delivery 1 fill the first page; with its two seeded goods a full load
        // gives 22.
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("deliverId", 1);
            o.addProperty("productName", "垃圾桶" + i);
            server.store.add("deliverItems", o);
        }
        // The detail screen is opened straight with deliverId, skipping the list.
        Intent intent = new Intent(App.getContext(), SendGoodsDetailActivity.class).putExtra("deliverId", 1);
        SendGoodsDetailActivity detail = open(SendGoodsDetailActivity.class, intent);
        RecyclerView goods = detail.findViewById(R.id.rvList);
        waitRows(goods, 20);
        // Only the next detail request fails, so the first pull-up ends in the error toast.
        failOnce(API.GET_DELIVER_DETAIL);
        pullUp(detail.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(detail.findViewById(R.id.refreshLayout));
        waitRows(goods, 22);
        // The retry asks for page 2 again, so the failed page was not counted as loaded.
        assertEquals("2", lastRequest(API.GET_DELIVER_DETAIL).p("pageNum"));
    }
}
