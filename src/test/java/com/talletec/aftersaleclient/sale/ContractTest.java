/*
 * Drives the sale module's contract screens against the stub server. Each test signs in, opens a
 * screen and waits for its rows, then checks both what the rows show and which parameters the
 * screen sent. Most tests work the contract list. Each of its filters (search text, status picker,
 * type sheet, start and end dates) fires a new request that starts again at page one, while a
 * pull-up asks for the next page and appends it. Some tests add 20 rows to the store so that a
 * full first page of 20 exists and a second page holds the rest.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractDetailActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractListActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractMainActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ReturnMoneyActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.SendGoodsActivity;
import com.talletec.aftersaleclient.bean.ContractListBean;
import com.talletec.aftersaleclient.bean.ReturnMoneyListBean;

import org.junit.Test;


/** Contract home, return money, the contract list with its filters, and the contract detail. */
public class ContractTest extends SaleTestBase {

    /**
     * Every contract-list test reads the same recycler view, so the lookup lives in one place.
     */
    private RecyclerView list(ContractListActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    @Test
    public void contractHomeShowsTheUsersReturnMoneyAndOpensItsScreens() {
        signIn("13800000001");
        ContractMainActivity home = open(ContractMainActivity.class);
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        waitRows(rows, 2);
        assertEquals("历下区回收箱采购合同", text(dataRow(rows, 0), R.id.tvProblemName));
        assertEquals("张伟", text(dataRow(rows, 0), R.id.tvName));
        assertEquals("60000", text(dataRow(rows, 0), R.id.tvMoney));
        // The request must be filtered by the signed-in account's id, 1, not merely return
        // matching rows.
        assertEquals("1", server.received(API.GET_RECEIVED_LIST).get(0).p("changerId"));
        // Parallel arrays: clicking tiles[i] must start screens[i]. Both llRemittance and tvMore
        // lead to ReturnMoneyActivity. nextStarted is read after each click, so every click is
        // checked against its own started intent in order.
        int[] tiles = {R.id.llApply, R.id.llRemittance, R.id.tvMore, R.id.llSend};
        Class<?>[] screens = {ContractListActivity.class, ReturnMoneyActivity.class, ReturnMoneyActivity.class,
                SendGoodsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void returnMoneyListsTheUsersRecordsPageByPage() {
        signIn("13800000001");
        // Adds 20 records to the fixture records of user 1; the first page shows 20 and the
        // pull-up brings the total to 22.
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("changerId", 1);
            o.addProperty("contractName", "合同" + i);
            o.addProperty("createTime", "2023-01-" + (10 + i));
            server.store.add("receivedRecords", o);
        }
        ReturnMoneyActivity screen = open(ReturnMoneyActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 20);
        // Row 0 is a fixture record, not one of the added ones, so the added 2023 records sort
        // after it.
        assertEquals("XS-2024-001", text(dataRow(rows, 0), R.id.tv2));
        assertEquals("60000", text(dataRow(rows, 0), R.id.tv4));
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(rows, 22);
        // Index 1 is the second list request, the one the pull-up sent, so it must ask for page 2.
        assertEquals("2", server.received(API.GET_RECEIVED_LIST).get(1).p("pageNum"));
        // The last row is the added record with the earliest createTime (2023-01-10), which agrees
        // with newest-first order across both pages.
        assertEquals("合同0", ((ReturnMoneyListBean) data(rows).get(21)).getContractName());
    }

    @Test
    public void contractListShowsStatusLabelsAndFiltersByText() {
        signIn("13800000001");
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 3);
        assertEquals("回收箱试点申请", text(dataRow(list(screen), 0), R.id.tv1));
        assertEquals("审批中", text(dataRow(list(screen), 0), R.id.tv4));
        assertEquals("待发货", text(dataRow(list(screen), 1), R.id.tv4));
        assertEquals("完成", text(dataRow(list(screen), 2), R.id.tv4));
        // Without the isDemand extra, the list sends queryStatus 3 and no applyType at all.
        assertEquals("3", lastRequest(API.GET_CONTRACT_LIST).p("queryStatus"));
        assertFalse(lastRequest(API.GET_CONTRACT_LIST).params.containsKey("applyType"));
        ((EditText) screen.findViewById(R.id.editOrderNum)).setText("试点");
        // Typing alone fires a new request carrying the text as queryMsg; only one of the three
        // fixture contracts matches it.
        waitRows(list(screen), 1);
        assertEquals("试点", lastRequest(API.GET_CONTRACT_LIST).p("queryMsg"));
    }

    @Test
    public void aFilterAnsweredWithNullDataEmptiesTheList() {
        signIn("13800000001");
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 3);
        // From here on, list requests get a reply with null data; the list must clear instead of
        // keeping the three old rows.
        server.route(API.GET_CONTRACT_LIST, r -> null);
        ((EditText) screen.findViewById(R.id.editOrderNum)).setText("试点");
        waitRows(list(screen), 0);
    }

    @Test
    public void salesDemandListsApplicationsOnly() {
        signIn("13800000001");
        // The isDemand extra fixes the list to applications: the type label reads 申请表 and requests
        // carry applyType 1.
        Intent intent = new Intent(App.getContext(), ContractListActivity.class).putExtra("isDemand", true);
        ContractListActivity screen = open(ContractListActivity.class, intent);
        waitRows(list(screen), 1);
        assertEquals("申请表", text(screen, R.id.tvType));
        assertEquals("1", lastRequest(API.GET_CONTRACT_LIST).p("applyType"));
    }

    @Test
    public void statusPickFinishedShowsTheContractsShownAsFinished() {
        signIn("13800000001");
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 3);
        click(screen.findViewById(R.id.tvStatus));
        DefaultSelectedActivity picker = openNext(screen, DefaultSelectedActivity.class);
        // Entry 6 of the status picker is 完成; picking it sends contractStatus 199 and leaves one
        // row.
        click(dataRow(picker.findViewById(R.id.rvList), 6));
        waitRows(list(screen), 1);
        assertEquals("完成", text(screen, R.id.tvStatus));
        assertEquals("199", lastRequest(API.GET_CONTRACT_LIST).p("contractStatus"));
        assertEquals("完成", text(dataRow(list(screen), 0), R.id.tv4));
    }

    @Test
    public void typeSheetFiltersByApplicationOrContract() {
        signIn("13800000001");
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 3);
        click(screen.findViewById(R.id.tvType));
        // Entry 2 of the type sheet is 合同 and sends applyType 2, which leaves 2 of the 3 fixture
        // rows; entry 0 later brings all three back.
        pickSheet(2);
        waitRows(list(screen), 2);
        assertEquals("合同", text(screen, R.id.tvType));
        assertEquals("2", lastRequest(API.GET_CONTRACT_LIST).p("applyType"));
        click(screen.findViewById(R.id.tvType));
        pickSheet(0);
        waitRows(list(screen), 3);
    }

    @Test
    public void datePickFiltersAndRefusesAFutureDay() {
        signIn("13800000001");
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 3);
        click(screen.findViewById(R.id.tvStartTime));
        // The month is given 1-based here: (2024, 5, 1) must reach the server as startTime
        // 2024-05-01.
        pickDate(screen, 2024, 5, 1);
        waitRows(list(screen), 2);
        assertEquals("2024-05-01", lastRequest(API.GET_CONTRACT_LIST).p("startTime"));
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2024, 5, 7);
        waitRows(list(screen), 1);
        // Counts the requests sent before the future pick, so the check at the end proves the
        // refused date sent nothing.
        int sent = server.received(API.GET_CONTRACT_LIST).size();
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2999, 1, 1);
        // A day after today is refused with a toast, and the end date keeps its last valid value.
        assertEquals("选择日期有误", toast());
        assertEquals("2024-05-07", text(screen, R.id.tvEndTime));
        assertEquals(sent, server.received(API.GET_CONTRACT_LIST).size());
    }

    @Test
    public void loadMoreAppendsTheNextPageOnly() {
        signIn("13800000001");
        // 20 added contracts plus 3 fixtures make 23 rows: 20 on page 1 and 3 appended by the
        // pull-up.
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("contractId", 100 + i);
            o.addProperty("changerId", 1);
            o.addProperty("applyTime", "2023-01-" + (10 + i));
            server.store.add("contracts", "contractId", o);
        }
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(list(screen), 23);
        // Index 22, the last row, is contractId 100, the added contract with the earliest
        // applyTime, so page 2 was appended rather than replacing page 1.
        assertEquals(100, ((ContractListBean) data(list(screen)).get(22)).getContractId());
        ((EditText) screen.findViewById(R.id.editOrderNum)).setText("试点");
        // The third request is the search. It must restart at page 1 even though page 2 was the
        // last page loaded.
        waitForRequests(API.GET_CONTRACT_LIST, 3);
        assertEquals("1", lastRequest(API.GET_CONTRACT_LIST).p("pageNum"));
        waitRows(list(screen), 1);
        assertEquals("回收箱试点申请", text(dataRow(list(screen), 0), R.id.tv1));
    }

    @Test
    public void loadedMoreRightAfterTypingShowsOnlyTheNewTextsRows() {
        signIn("13800000001");
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("changerId", 1);
            o.addProperty("contractName", "分类桶合同" + i);
            server.store.add("contracts", "contractId", o);
        }
        ContractListActivity screen = open(ContractListActivity.class);
        EditText text = screen.findViewById(R.id.editOrderNum);
        waitRows(list(screen), 20);
        // Types and then pulls up at once. Only the one row matching the new text may remain, so
        // the load-more reply for the old text must not add rows.
        typeThenLoadMore(screen, API.GET_CONTRACT_LIST, text, "试点");
        waitRows(list(screen), 1);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        text.setText("");
        // Clearing the text brings the full first page of 20 back before the second case.
        waitRows(list(screen), 20);
        typeWhileLoadingMore(screen, API.GET_CONTRACT_LIST, text, "分类桶");
        waitRows(list(screen), 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        // After the dropped reply, page 2 still follows and adds one more match, for 21.
        waitRows(list(screen), 21);
    }

    @Test
    public void aRefusedLoadMoreAsksForTheSamePageAgainAndAStatusPickStartsAtPageOne() {
        signIn("13800000001");
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("changerId", 1);
            o.addProperty("applyTime", "2023-01-" + (10 + i));
            server.store.add("contracts", "contractId", o);
        }
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 20);
        // The next list request fails with this message; the pull-up that sends it must not
        // advance the page.
        refuseOnce(API.GET_CONTRACT_LIST, "系统繁忙");
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitUntil(() -> "系统繁忙".equals(toast()));
        pullUp(screen.findViewById(R.id.refreshLayout));
        // The retry asks for page 2 again and appends the 3 remaining rows, 20 + 3 = 23.
        waitRows(list(screen), 23);
        assertEquals("2", lastRequest(API.GET_CONTRACT_LIST).p("pageNum"));
        click(screen.findViewById(R.id.tvStatus));
        // A status pick after paging must start again at page 1, leaving the one finished
        // contract.
        click(dataRow(openNext(screen, DefaultSelectedActivity.class).findViewById(R.id.rvList), 6));
        waitRows(list(screen), 1);
        assertEquals("1", lastRequest(API.GET_CONTRACT_LIST).p("pageNum"));
    }

    @Test
    public void rowOpensTheContractDetailWithItsProducts() {
        signIn("13800000001");
        ContractListActivity screen = open(ContractListActivity.class);
        waitRows(list(screen), 3);
        click(dataRow(list(screen), 1));
        ContractDetailActivity detail = openNext(screen, ContractDetailActivity.class);
        // Row 1 passes its contractId, 1, to the detail screen as an int extra; 0 is only the
        // fallback for a missing extra.
        assertEquals(1, detail.getIntent().getIntExtra("contractId", 0));
        RecyclerView products = detail.findViewById(R.id.recyclerview);
        waitRows(products, 1);
        assertEquals("市场营销部", text(detail, R.id.tvDept));
        assertEquals("5%", text(detail, R.id.tvCommission));
        assertEquals("直销", text(detail, R.id.tvAgent));
        assertEquals("济南环卫集团", text(detail, R.id.tvCustomerName));
        assertEquals("壹拾贰万元整", text(detail, R.id.tvTotal));
        assertEquals("10/台", text(dataRow(products, 0), R.id.tvNum));
        // The product row shows unit price over line total: 10 units at 12000 give 120000, which
        // matches the capitals total asserted above.
        assertEquals("12000元/120000元", text(dataRow(products, 0), R.id.tvMoney));
    }
}
