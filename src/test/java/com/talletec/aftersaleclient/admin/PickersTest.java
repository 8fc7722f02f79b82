/*
 * Exercises the app's shared selection screens end to end against the test server. Each test signs
 * in and opens a caller screen, or opens the picker directly with an intent shaped like its
 * caller's. It then taps the field that launches the picker, waits on per-endpoint request counts,
 * taps a row, and checks the caller's field, the next request's parameters or the last caught
 * EventBus event. Request counts add up across a whole test, so each waitForRequests number is a
 * running total for that endpoint. Two tests add rows to server.store before the screen that lists
 * them opens.
 */
package com.talletec.aftersaleclient.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblePartsAddActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblingAddActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.EquipTypeListActivity;
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ProblemListActivity;
import com.talletec.aftersaleclient.activity.commSelected.RubbishChildSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.SelectPartsActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ShopPrdSelectActivity;
import com.talletec.aftersaleclient.activity.commSelected.SupplierListActivity;
import com.talletec.aftersaleclient.activity.commSelected.VehicleModelListActivity;
import com.talletec.aftersaleclient.activity.projectModule.goodsLoss.GoodsLossAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractListActivity;
import com.talletec.aftersaleclient.bean.AssemblingListBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.RubbishChildBean;
import com.talletec.aftersaleclient.comm.AreaType;

import org.junit.Test;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/** The shared pickers, each opened from a caller the way it builds the intent; they answer through EventBus. */
public class PickersTest extends AdminTestBase {

    /**
     * Drills province, city and district through three nested AreaSelectedActivity screens, one
     * GET_AREA each, then refilters the bill list from the district pick and later clears the
     * filter through the "全部" row.
     */
    @Test
    public void areaPickerDrillsDownForTheBillListFilterAndAllClearsIt() throws InterruptedException {
        signIn("13800000001");
        BillListActivity list = open(BillListActivity.class);
        RecyclerView bills = list.findViewById(R.id.recyclerview);
        waitForRequests(API.GET_BILL_LIST, 1);
        assertEquals(2, count(bills));
        click(list.findViewById(R.id.tvArea));
        AreaSelectedActivity top = openNext(list, AreaSelectedActivity.class);
        waitForRequests(API.GET_AREA, 1);
        RecyclerView areas = top.findViewById(R.id.rvList);
        assertEquals("全部", text(row(areas, 0), R.id.tvName));
        // Opened from the bill list, the select button on a province row stays hidden, so tapping
        // row 1 drills down instead of answering.
        assertEquals(View.GONE, row(areas, 1).findViewById(R.id.tvSelected).getVisibility());
        clickRow(areas, 1);
        AreaSelectedActivity city = openNext(top, AreaSelectedActivity.class);
        waitForRequests(API.GET_AREA, 2);
        // Row 1 is the first province after the "全部" row at index 0, and its id "1" is sent to
        // load that province's cities.
        assertEquals("1", lastRequest(API.GET_AREA).p("id"));
        clickRow(city.findViewById(R.id.rvList), 0);
        AreaSelectedActivity district = openNext(city, AreaSelectedActivity.class);
        waitForRequests(API.GET_AREA, 3);
        // back to the cities and the same one again (a picker takes one tap a second): the province is put before it once
        click(district.findViewById(R.id.iBtn));
        // Without this wait the repeated tap on the same city would fall inside the one-second
        // guard and open nothing, and openNext would fail.
        Thread.sleep(1000);
        clickRow(city.findViewById(R.id.rvList), 0);
        district = openNext(city, AreaSelectedActivity.class);
        waitForRequests(API.GET_AREA, 4);
        clickRow(district.findViewById(R.id.rvList), 0);
        waitForRequests(API.GET_BILL_LIST, 2);
        // The label joins province, city and district with no separator; the province appears once
        // even though the city level was entered twice.
        assertEquals("山东省济南市历下区", text(list, R.id.tvArea));
        assertEquals("111", lastRequest(API.GET_BILL_LIST).p("lastAreaId"));
        assertEquals(1, count(bills));
        // Picking at the last level closes every picker in the chain, not only the district one.
        assertTrue(top.isFinishing() && city.isFinishing() && district.isFinishing());

        click(list.findViewById(R.id.tvArea));
        // The GET_AREA count keeps running from the first half, so the reopened top level is the
        // fifth call.
        AreaSelectedActivity again = openNext(list, AreaSelectedActivity.class);
        waitForRequests(API.GET_AREA, 5);
        clickRow(again.findViewById(R.id.rvList), 0);
        waitForRequests(API.GET_BILL_LIST, 3);
        // "0" is what the list sends for no area, and the unfiltered reply brings back both bills.
        assertEquals("0", lastRequest(API.GET_BILL_LIST).p("lastAreaId"));
        assertEquals(2, count(bills));
    }

    @Test
    public void selectOnTheAllRowPostsNoArea() {
        signIn("13800000001");
        // Must run before the tap so that events.last can see what the picker posts.
        catchEvents();
        // as CarListActivity builds it: an "all" row and a select button on each row
        Intent intent = new Intent(App.getContext(), AreaSelectedActivity.class).putExtra("isFilter", true)
                .putExtra(AreaType.AREA_TYPE, AreaType.Area_CAR_LIST);
        AreaSelectedActivity picker = open(AreaSelectedActivity.class, intent);
        waitForRequests(API.GET_AREA, 1);
        click(row(picker.findViewById(R.id.rvList), 0).findViewById(R.id.tvSelected));
        // In filter mode the "all" row's select button finishes the picker without posting any
        // GET_AREA event, so the result is null rather than an empty area.
        assertNull(events.last(MessageEvent.GET_AREA));
        assertTrue(picker.isFinishing());
    }

    /**
     * No request is awaited before the nine status rows are counted; tapping index 2 writes that
     * status's label back into the caller's tvStatus.
     */
    @Test
    public void defaultPickerAnswersTheContractStatus() {
        signIn("13800000001");
        ContractListActivity contracts = open(ContractListActivity.class);
        click(contracts.findViewById(R.id.tvStatus));
        DefaultSelectedActivity picker = openNext(contracts, DefaultSelectedActivity.class);
        RecyclerView rows = picker.findViewById(R.id.rvList);
        assertEquals(9, count(rows));
        clickRow(rows, 2);
        assertEquals("待发货", text(contracts, R.id.tvStatus));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void equipTypePickerFillsTheAssemblyMachineRow() {
        signIn("13800000001");
        // Only foundryType and orderDetailId are set on the bean; with intentType 1 the form shows
        // a first machine row whose tvType opens the type picker.
        Intent intent = new Intent(App.getContext(), AssemblingAddActivity.class)
                .putExtra("AssemblingListBean", new Gson().fromJson("{\"foundryType\":1,\"orderDetailId\":1}", AssemblingListBean.class)).putExtra("intentType", 1);
        AssemblingAddActivity add = open(AssemblingAddActivity.class, intent);
        RecyclerView macs = add.findViewById(R.id.rvMac);
        click(row(macs, 0).findViewById(R.id.tvType));
        EquipTypeListActivity picker = openNext(add, EquipTypeListActivity.class);
        waitForRequests(API.GET_EQUIP_TYPE, 1);
        RecyclerView rows = picker.findViewById(R.id.rvList);
        assertEquals(3, count(rows));
        clickRow(rows, 1);
        // The chosen type's label lands on the same row whose tvType was tapped, row 0.
        assertEquals("回收箱B型", text(row(macs, 0), R.id.tvType));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void machineTypeProblemAndSupplierPickersFillTheRepairForm() {
        // Signs in as a different account from the other tests.
        signIn("13800000003");
        AddMaintainActivity form = open(AddMaintainActivity.class);
        click(form.findViewById(R.id.tvMacType));
        MacTypeListActivity types = openNext(form, MacTypeListActivity.class);
        waitForRequests(API.GET_MAC_TYPE, 1);
        // The first level asks for the types under parentId 24; the scale type added further down
        // uses the same parent so that it joins this list.
        assertEquals("24", lastRequest(API.GET_MAC_TYPE).p("parentId"));
        clickRow(types.findViewById(R.id.rvList), 1);
        MacTypeListActivity models = openNext(types, MacTypeListActivity.class);
        waitForRequests(API.EQUIPTYPE_LIST, 1);
        // Tapping type row 1 sends its id, 32, to a different endpoint as secondProductTypeId to
        // load the second level.
        assertEquals("32", lastRequest(API.EQUIPTYPE_LIST).p("secondProductTypeId"));
        clickRow(models.findViewById(R.id.rvList), 0);
        // Type and model names are joined with " | " into one field.
        assertEquals("分类垃圾桶 | 四分类桶", text(form, R.id.tvMacType));
        assertTrue(types.isFinishing() && models.isFinishing());

        click(form.findViewById(R.id.tvProblemType));
        ProblemListActivity problems = openNext(form, ProblemListActivity.class);
        waitForRequests(API.PROBLEM_LIST, 1);
        // The problem list is keyed by the chosen type's id, the same 32 that was sent for the
        // models.
        assertEquals("32", lastRequest(API.PROBLEM_LIST).p("id"));
        clickRow(problems.findViewById(R.id.rvList), 0);
        assertEquals("桶盖损坏", text(form, R.id.tvProblemType));

        click(form.findViewById(R.id.tvSupplier));
        SupplierListActivity suppliers = openNext(form, SupplierListActivity.class);
        waitForRequests(API.GET_SUPPLIER_LIST, 1);
        assertEquals(1, count(suppliers.findViewById(R.id.rvList)));
        clickRow(suppliers.findViewById(R.id.rvList), 0);
        assertEquals("济南分类桶制造有限公司", text(form, R.id.tvSupplier));

        // a type without models answers at once with the type alone
        JsonObject scale = new JsonObject();
        scale.addProperty("equipmentName", "称重设备");
        scale.addProperty("parentId", 24);
        // Added mid-test under parentId 24, so the next type list returns three rows with this one
        // at index 2, after the two types already seen.
        server.store.add("macTypes", scale);
        click(form.findViewById(R.id.tvMacType));
        types = openNext(form, MacTypeListActivity.class);
        waitForRequests(API.GET_MAC_TYPE, 2);
        clickRow(types.findViewById(R.id.rvList), 2);
        models = openNext(types, MacTypeListActivity.class);
        // The answer only arrives after the models level has loaded and found nothing, so the text
        // is polled instead of read once.
        waitUntil(() -> text(form, R.id.tvMacType).equals("称重设备"));
        // The empty models level finishes itself rather than staying open.
        assertTrue(models.isFinishing());
    }

    @Test
    public void rubbishChildPickerAnswersTheResaleItem() {
        // There is no sign-in here because the rows come only from the mData extra, not from the
        // server.
        catchEvents();
        // Arrays.asList returns a Serializable list, so the cast only picks the putExtra(String,
        // Serializable) overload.
        List<RubbishChildBean> children = Arrays.asList(new Gson().fromJson("{\"title\":\"废纸\"}", RubbishChildBean.class),
                new Gson().fromJson("{\"title\":\"塑料瓶\"}", RubbishChildBean.class));
        // as AddResellActivity builds it from the chosen type's children
        RubbishChildSelectedActivity picker = open(RubbishChildSelectedActivity.class,
                new Intent(App.getContext(), RubbishChildSelectedActivity.class).putExtra("mData", (Serializable) children));
        clickRow(picker.findViewById(R.id.rvList), 1);
        // The event carries the bean itself; row 1 maps to the second bean, the plastic bottles.
        assertEquals("塑料瓶", ((RubbishChildBean) events.last(MessageEvent.GET_RUBBISH_CHILD_TYPE)).getTitle());
        assertTrue(picker.isFinishing());
    }

    /** The assembly part form, its parts picker asked for, with 22 bolts beside the stand-in's parts. */
    private AssemblePartsAddActivity partsFormWithBolts() {
        signIn("13800000001");
        // i runs from 4 to 25 inclusive, which gives 22 parts numbered "PJ-0" followed by i (PJ-04
        // up to PJ-025) and named 螺栓4 to 螺栓25.
        for (int i = 4; i <= 25; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("number", "PJ-0" + i);
            part.addProperty("name", "螺栓" + i);
            server.store.add("offers", part);
        }
        AssemblePartsAddActivity add = open(AssemblePartsAddActivity.class,
                new Intent(App.getContext(), AssemblePartsAddActivity.class).putExtra("orderDetailId", 1));
        // This only launches the picker; the caller must fetch it with openNext.
        click(add.findViewById(R.id.tvAddParts));
        return add;
    }

    @Test
    public void partsPickerSearchesPagesAndAnswersTheAssemblyPart() {
        AssemblePartsAddActivity add = partsFormWithBolts();
        SelectPartsActivity picker = openNext(add, SelectPartsActivity.class);
        waitForRequests(API.GET_OFFER_LIST, 1);
        RecyclerView rows = picker.findViewById(R.id.rvList);
        // The first page holds 20 parts plus one extra row at index 0, which is why picks later
        // use row index 1.
        assertEquals(1 + 20, count(rows));
        pullUp(picker.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_OFFER_LIST, 2);
        assertEquals("2", lastRequest(API.GET_OFFER_LIST).p("pageNum"));
        // Page two brings the total to 25 parts: the 22 bolts plus 3 parts already in the store.
        assertEquals(1 + 25, count(rows));
        ((EditText) picker.findViewById(R.id.editKeyword)).setText("传感");
        // Typing a keyword starts a fresh search at pageNum 1, and only one part matches "传感".
        waitForRequests(API.GET_OFFER_LIST, 3);
        assertEquals("1", lastRequest(API.GET_OFFER_LIST).p("pageNum"));
        assertEquals(1 + 1, count(rows));
        clickRow(rows, 1);
        // Name and model are copied into two separate fields of the assembly form.
        assertEquals("称重传感器", text(add, R.id.tvPartName));
        assertEquals("CZ-50", text(add, R.id.tvPartModel));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void partsPickerLoadedMoreRightAfterTypingShowsOnlyTheNewKeywordsRows() {
        AssemblePartsAddActivity add = partsFormWithBolts();
        SelectPartsActivity picker = openNext(add, SelectPartsActivity.class);
        RecyclerView rows = picker.findViewById(R.id.rvList);
        EditText keyword = picker.findViewById(R.id.editKeyword);
        // waitRows takes the count of part rows, 20 here, while count(rows) also counts the extra
        // top row.
        waitRows(rows, 20);
        // A load-more is triggered right after typing, yet only the keyword's single match may
        // remain, so no stale unfiltered page is appended.
        typeThenLoadMore(picker, API.GET_OFFER_LIST, keyword, "传感");
        waitRows(rows, 1);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        keyword.setText("");
        // Clearing the keyword returns to the first unfiltered page of 20.
        waitRows(rows, 20);
        typeWhileLoadingMore(picker, API.GET_OFFER_LIST, keyword, "螺栓");
        // dataRow index 0 must become the first bolt, 螺栓4, once the new keyword's page replaces
        // the earlier rows.
        waitUntil(() -> "螺栓4".equals(text(dataRow(rows, 0), R.id.tv2)));
        pullUp(picker.findViewById(R.id.refreshLayout));
        // All 22 bolts match; 20 come from page one and 2 more arrive on pull-up, which shows that
        // paging continued for the new keyword after the dropped reply.
        waitRows(rows, 22);
    }

    @Test
    public void vehicleModelPickerOpensFromThePartsPicker() {
        signIn("13800000001");
        catchEvents();
        // Opened directly, with no assembly form behind it; catchEvents was started just before.
        SelectPartsActivity parts = open(SelectPartsActivity.class);
        click(parts.findViewById(R.id.tvVehicleModel));
        VehicleModelListActivity picker = openNext(parts, VehicleModelListActivity.class);
        waitForRequests(API.GET_VEHICLE_MODEL_LIST, 1);
        assertEquals(2, count(picker.findViewById(R.id.rvList)));
        clickRow(picker.findViewById(R.id.rvList), 1);
        // The model is posted as a plain string, and the same name is also written into the parts
        // picker's own field.
        assertEquals("五菱荣光", events.last(MessageEvent.VEHICLE_MODEL_TYPE));
        assertEquals("五菱荣光", text(parts, R.id.tvVehicleModel));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void servermanPickerSearchesAndFiltersTheBillList() {
        signIn("13800000001");
        MyBillListActivity bills = open(MyBillListActivity.class);
        waitForRequests(API.GET_MY_BILL_LIST, 1);
        click(bills.findViewById(R.id.tvWorker));
        ServermanSelectedActivity picker = openNext(bills, ServermanSelectedActivity.class);
        waitForRequests(API.PAGE_REP_USER, 1);
        RecyclerView rows = picker.findViewById(R.id.rvList);
        // One "全部" row plus three servicemen.
        assertEquals(1 + 3, count(rows));
        assertEquals("全部", text(row(rows, 0), R.id.tvName));
        ((EditText) picker.findViewById(R.id.editName)).setText("王");
        waitForRequests(API.PAGE_REP_USER, 2);
        // The typed name is sent as userName, and one serviceman matches.
        assertEquals("王", lastRequest(API.PAGE_REP_USER).p("userName"));
        assertEquals(1 + 1, count(rows));
        clickRow(rows, 1);
        waitForRequests(API.GET_MY_BILL_LIST, 2);
        assertEquals("王强", text(bills, R.id.tvWorker));
        // The chosen serviceman's id, 3, filters the personal bill list, which then shows three
        // bills.
        assertEquals("3", lastRequest(API.GET_MY_BILL_LIST).p("userId"));
        assertEquals(3, count(bills.findViewById(R.id.recyclerview)));
    }

    @Test
    public void shopProductPickerGivesCategoryThenProduct() {
        signIn("13800000001");
        GoodsLossAddActivity loss = open(GoodsLossAddActivity.class);
        RecyclerView rows = loss.findViewById(R.id.recyclerview);
        // The tvRegion field of row 0 opens the category level; tvProject on the same row opens
        // the product level.
        click(row(rows, 0).findViewById(R.id.tvRegion));
        ShopPrdSelectActivity categories = openNext(loss, ShopPrdSelectActivity.class);
        waitForRequests(API.GET_SHOP_PRD_TYPE, 1);
        clickRow(categories.findViewById(R.id.rvList), 0);
        assertEquals("清洁用品", text(row(rows, 0), R.id.tvRegion));
        click(row(rows, 0).findViewById(R.id.tvProject));
        ShopPrdSelectActivity products = openNext(loss, ShopPrdSelectActivity.class);
        waitForRequests(API.GET_SHOP_PRD_BY_CLASS_ID, 1);
        // classId "1" is the category picked earlier at index 0, so the product list depends on
        // that first pick.
        assertEquals("1", lastRequest(API.GET_SHOP_PRD_BY_CLASS_ID).p("classId"));
        clickRow(products.findViewById(R.id.rvList), 1);
        assertEquals("垃圾袋", text(row(rows, 0), R.id.tvProject));
        // Each level finishes after its own pick; both are checked together only at the end.
        assertTrue(categories.isFinishing() && products.isFinishing());
    }
}
