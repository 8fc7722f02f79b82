/*
 * Follows a device from a home scan into MacInfoActivity, then on to its contract list
 * (MacContractListActivity) and sale list (SaleListActivity), all backed by the stub server's
 * seeded devices, cars and repairs. The info screen fills in asynchronously, so the tests wait for
 * the screen number before reading other fields. Both lists load 20 rows at a time. When a filter
 * changes after loading more, they go back to page 1, and each reacts only to area picks made for
 * it.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.MainAfterSaleActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacContractListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacInfoActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.SaleListActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** A device's info from a scan, its contract's sales and a sale's products. */
public class DeviceInfoTest extends DeviceTestBase {

    @Test
    public void scanningADeviceShowsItsInfoAndOpensContractSaleRepairsAndHome() {
        signIn("13800000001");
        // Points repair 1 at this device so the repair count below reads 1.
        server.store.byId("repairs", 1).addProperty("machineid", "860000000000001");
        ScanActivity scanner = open(ScanActivity.class,
                new Intent(App.getContext(), ScanActivity.class).putExtra("type", ScanType.MAIN_SCAN));
        scanner.onResultCallback("860000000000001");
        MacInfoActivity info = openNext(scanner, MacInfoActivity.class);
        // The info arrives after the screen opens; reading fields before the screen number appears
        // would race the request.
        waitUntil(() -> text(info, R.id.tvScreenNum).equals("860000000000001"));
        assertEquals("济南市历下区解放路1号", text(info, R.id.tvArea));
        assertEquals("898600000000001", text(info, R.id.editCardNum));
        assertEquals("MT0001", text(info, R.id.tvChassis));
        assertEquals("张伟", text(info, R.id.tvSalesman));
        assertEquals("1", text(info, R.id.tvRepairNum));
        click(info.findViewById(R.id.btnContract));
        // Each button hands one key from the loaded info to the next screen: the order id, the
        // sale id, and the device number for the repairs.
        assertEquals("HT-2024-001", nextStarted(info).getStringExtra("orderId"));
        click(info.findViewById(R.id.btnSale));
        assertEquals("XS-2024-001", nextStarted(info).getStringExtra("saleId"));
        click(info.findViewById(R.id.btnRepairNum));
        assertEquals("860000000000001", nextStarted(info).getStringExtra("macAddress"));
        click(info.findViewById(R.id.btnSubmit));
        assertEquals(MainAfterSaleActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        // Going back home also closes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void anUnknownDeviceIsRefused() {
        // Opened without signing in: an unknown device number gets the server's refusal, and the
        // contract button stays disabled.
        MacInfoActivity info = open(MacInfoActivity.class, new Intent(App.getContext(), MacInfoActivity.class).putExtra("macaddress", "000"));
        waitForRequests(API.GET_MAC_INFO, 1);
        assertEquals("设备不存在", toast());
        assertTrue(!info.findViewById(R.id.btnContract).isEnabled());
    }

    @Test
    public void contractListFiltersBySaleNumberDateAndAreaAndOpensTheSale() {
        // Without an orderId extra the list refuses to load.
        open(MacContractListActivity.class);
        assertEquals("合同单号错误", toast());
        MacContractListActivity contract = open(MacContractListActivity.class,
                new Intent(App.getContext(), MacContractListActivity.class).putExtra("orderId", "HT-2024-001"));
        waitRows(contract, 2);
        assertEquals("XS-2024-001", rowText(contract, 0, R.id.tvSaleNum));
        type(contract, R.id.editSaleNum, "002");
        // The typed sale number applies only when the scan icon is tapped, not while typing.
        click(contract.findViewById(R.id.ivScan));
        waitRows(contract, 1);
        click(contract.findViewById(R.id.tvStartTime));
        pickDate(contract, 2999, 1, 1);
        assertEquals("选择日期有误", toast());
        click(contract.findViewById(R.id.tvStartTime));
        pickDate(contract, 2024, 3, 1);
        // Request 3 follows the initial load and the sale-number search; the refused future date
        // sent none.
        waitForRequests(API.GET_ORDER_LIST, 3);
        assertEquals("2024-03-01", lastRequest(API.GET_ORDER_LIST).p("createTimeBegin"));
        pickArea(contract, contract.findViewById(R.id.tvArea), "山东省");
        waitForRequests(API.GET_ORDER_LIST, 4);
        assertEquals("1", lastRequest(API.GET_ORDER_LIST).p("regionId"));
        assertEquals("山东省", text(contract, R.id.tvArea));
        // Row 0 of the filtered list is now XS-2024-002, which becomes the sale list's saleId.
        click(dataRow(contract, 0));
        SaleListActivity sale = openNext(contract, SaleListActivity.class);
        assertEquals("XS-2024-002", sale.getIntent().getStringExtra("saleId"));
        // Each list takes only the area picks made for it.
        pickArea(sale, sale.findViewById(R.id.tvArea), "山东省", "济南市");
        // Request 2 is the sale list's own reload after its area pick, while the contract list
        // keeps the area it had.
        waitForRequests(API.GET_SALE_LIST, 2);
        assertEquals("11", lastRequest(API.GET_SALE_LIST).p("regionId"));
        waitRows(sale, 0);
        pickArea(sale, sale.findViewById(R.id.tvArea), "山东省", "青岛市");
        assertEquals("山东省青岛市", text(sale, R.id.tvArea));
        assertEquals("山东省", text(contract, R.id.tvArea));
        Area other = new Area();
        other.setName("济南市");
        other.setSelectType(AreaType.Area_MAINTAIN_LIST);
        // An area event tagged for another kind of list leaves the sale list's area as it was.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_AREA, other));
        assertEquals("山东省青岛市", text(sale, R.id.tvArea));
    }

    @Test
    public void contractListAreaOrSaleNumberAfterLoadingMoreAsksForPageOne() {
        // Twenty-five extra cars with distinct sale numbers give 27 contract rows: a first page of
        // 20 and a second of 7.
        for (int i = 0; i < 25; i++) {
            JsonObject car = Store.without(server.store.byId("cars", 1), "id");
            car.addProperty("salesNo", "XS-9-" + i);
            server.store.add("cars", car);
        }
        MacContractListActivity contract = open(MacContractListActivity.class,
                new Intent(App.getContext(), MacContractListActivity.class).putExtra("orderId", "HT-2024-001"));
        waitRows(contract, 20);
        // The next list request fails, so the first pull-up only shows an error toast; the second
        // pull-up then brings the remaining 7.
        failOnce(API.GET_ORDER_LIST);
        pullUp(contract.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(contract.findViewById(R.id.refreshLayout));
        waitRows(contract, 27);
        pickArea(contract, contract.findViewById(R.id.tvArea), "山东省");
        waitForRequests(API.GET_ORDER_LIST, 3);
        // Changing the area after two pages asks for page 1 again, and the list shrinks back to 20
        // rows.
        assertEquals("1", lastRequest(API.GET_ORDER_LIST).p("pageNum"));
        waitRows(contract, 20);
        pullUp(contract.findViewById(R.id.refreshLayout));
        waitRows(contract, 27);
        type(contract, R.id.editSaleNum, "XS-2024-002");
        click(contract.findViewById(R.id.ivScan));
        waitForRequests(API.GET_ORDER_LIST, 5);
        // A sale-number search after loading more also restarts at page 1.
        assertEquals("1", lastRequest(API.GET_ORDER_LIST).p("pageNum"));
        waitRows(contract, 1);
    }

    @Test
    public void saleListAreaAfterLoadingMoreAsksForPageOne() {
        // Twenty-five copies of car 2 give 27 products for this sale, two pages' worth.
        for (int i = 0; i < 25; i++) {
            JsonObject car = Store.without(server.store.byId("cars", 2), "id");
            car.addProperty("carName", "清扫车" + i);
            server.store.add("cars", car);
        }
        SaleListActivity sale = open(SaleListActivity.class,
                new Intent(App.getContext(), SaleListActivity.class).putExtra("saleId", "XS-2024-002"));
        waitRows(sale, 20);
        pullUp(sale.findViewById(R.id.refreshLayout));
        waitRows(sale, 27);
        pickArea(sale, sale.findViewById(R.id.tvArea), "山东省");
        waitForRequests(API.GET_SALE_LIST, 3);
        assertEquals("1", lastRequest(API.GET_SALE_LIST).p("pageNum"));
        waitRows(sale, 20);
        // After the reset the original product is row 0 again, so the first page replaced the rows
        // rather than adding to them.
        assertEquals("电动保洁车", rowText(sale, 0, R.id.tvName));
    }

    @Test
    public void saleListShowsTheProductsAndOpensTheDeviceOfEach() {
        // Without a saleId the list refuses to load.
        open(SaleListActivity.class);
        assertEquals("销售单号不能为空", toast());
        SaleListActivity sale = open(SaleListActivity.class,
                new Intent(App.getContext(), SaleListActivity.class).putExtra("saleId", "XS-2024-002"));
        waitRows(sale, 2);
        assertEquals("电动保洁车", rowText(sale, 0, R.id.tvName));
        click(dataRow(sale, 1));
        // Row 1 has no device record, so tapping it only shows a toast and opens nothing.
        assertEquals("老设备信息未录入", toast());
        click(dataRow(sale, 0));
        MacInfoActivity info = openNext(sale, MacInfoActivity.class);
        waitUntil(() -> text(info, R.id.tvScreenNum).equals("CAR-0002"));
        assertEquals("青岛环卫装备厂", text(info, R.id.tvSupplier));
        // The area pick is made on the sale list while the info screen sits on top; its reload is
        // request 2.
        pickArea(sale, sale.findViewById(R.id.tvArea), "山东省");
        waitForRequests(API.GET_SALE_LIST, 2);
        assertEquals("山东省", text(sale, R.id.tvArea));
        click(sale.findViewById(R.id.tvEndTime));
        pickDate(sale, 2024, 4, 11);
        waitRows(sale, 1);
        // The end date filter goes out as outDataEnd and leaves one product.
        assertEquals("2024-04-11", lastRequest(API.GET_SALE_LIST).p("outDataEnd"));
    }
}
