/*
 * Covers the car record screens against the stub server's seeded cars. These are CarListActivity
 * with its filters and 20-row pages, and the AddCarActivity form opened either from a row to edit
 * or from the add button. The form's CarInfoActivity and WeighInfoActivity sub-screens feed its
 * final update, and CarEditActivity opens on a long press. Each filter change issues a fresh
 * GET_CAR_LIST request, and the tests check the last request's parameters alongside the row count.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.AddCarActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.CarEditActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.CarInfoActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.CarListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.WeighInfoActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;

/** The car records: the list and its filters, the edit form with its detail screens, adding, and CarEdit. */
public class CarRecordsTest extends DeviceTestBase {

    /**
     * Signs in and returns once the three seeded cars are shown, the baseline each filter test
     * returns to.
     */
    private CarListActivity openList() {
        signIn("13800000001");
        CarListActivity cars = open(CarListActivity.class);
        waitRows(cars, 3);
        return cars;
    }

    @Test
    public void listFiltersBySalesNumberAreaAndDate() {
        CarListActivity cars = openList();
        assertEquals("历下区", rowText(cars, 0, R.id.tvVillageName));
        type(cars, R.id.editOrderNum, "001");
        // The sales-number filter takes effect as the text changes; clearing it brings all three
        // rows back.
        waitRows(cars, 1);
        assertEquals("001", lastRequest(API.GET_CAR_LIST).p("salesNo"));
        type(cars, R.id.editOrderNum, "");
        waitRows(cars, 3);
        pickArea(cars, cars.findViewById(R.id.tvArea), "山东省", "青岛市");
        assertEquals("山东省青岛市", text(cars, R.id.tvArea));
        waitRows(cars, 2);
        assertEquals("12", lastRequest(API.GET_CAR_LIST).p("regionId"));
        // Picking 全部 drops the area filter again.
        pickArea(cars, cars.findViewById(R.id.tvArea), "全部");
        waitRows(cars, 3);
        click(cars.findViewById(R.id.tvStartTime));
        // A future start date is refused with a toast and leaves the rows as they are.
        pickDate(cars, 2999, 1, 1);
        assertEquals("选择日期有误", toast());
        click(cars.findViewById(R.id.tvStartTime));
        pickDate(cars, 2024, 4, 11);
        waitRows(cars, 1);
        assertEquals("2024-04-11", lastRequest(API.GET_CAR_LIST).p("queryTimeBegin"));
    }

    @Test
    public void listPagesTwentyRecordsAtATime() {
        // Twenty copies of car 3 without their id give 23 cars, more than one page.
        for (int i = 0; i < 20; i++) {
            server.store.add("cars", Store.without(server.store.byId("cars", 3), "id"));
        }
        signIn("13800000001");
        CarListActivity cars = open(CarListActivity.class);
        // The first page stops at 20 rows; loading more adds the last 3 from page 2.
        waitRows(cars, 20);
        cars.onLoadMore(cars.findViewById(R.id.refreshLayout));
        waitRows(cars, 23);
        assertEquals("2", lastRequest(API.GET_CAR_LIST).p("pageNum"));
    }

    @Test
    public void rowOpensTheEditFormWhoseDetailScreensAndSubmitSaveTheRecord() {
        CarListActivity cars = openList();
        click(dataRow(cars, 0));
        AddCarActivity edit = openNext(cars, AddCarActivity.class);
        assertEquals("历下区", text(edit, R.id.tvCarArea));
        assertEquals("CAR-0001", text(edit, R.id.tvProduceNumCar));
        // Car 1 opens with the rbAll type selected, so the weighing section stays reachable below.
        assertTrue(((RadioButton) edit.findViewById(R.id.rbAll)).isChecked());
        type(edit, R.id.editCustomer, "历下区城管局");
        click(edit.findViewById(R.id.llCarInfo));
        CarInfoActivity info = openNext(edit, CarInfoActivity.class);
        assertEquals("电动清运车", text(info, R.id.tvCarName));
        type(info, R.id.tvCarName, "电动清运车二代");
        click(info.findViewById(R.id.tvOutDate));
        pickDate(info, 2024, 3, 5);
        // Submitting the info screen finishes it; its values are kept on the edit form until the
        // form itself is submitted.
        click(info.findViewById(R.id.btnSubmit));
        assertTrue(info.isFinishing());
        click(edit.findViewById(R.id.llWeighInfo));
        WeighInfoActivity weigh = openNext(edit, WeighInfoActivity.class);
        assertEquals("240L", text(weigh, R.id.tvBox));
        type(weigh, R.id.tvBox, "360L");
        click(weigh.findViewById(R.id.btnSubmit));
        // Only this submit sends UPDATE_CAR, and it carries the edits from both sub-screens.
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPDATE_CAR, 1);
        assertEquals("修改成功", toast());
        // The request also carries the record's production number as it was before editing.
        assertEquals("CAR-0001", server.received(API.UPDATE_CAR).get(0).p("produceNumCarOld"));
        JsonObject car = server.store.byId("cars", 1);
        assertEquals("历下区城管局", car.get("customer").getAsString());
        assertEquals("电动清运车二代", car.get("carName").getAsString());
        assertEquals("2024-03-05", car.get("outDate").getAsString());
        assertEquals("360L", car.get("boxNumSpec").getAsString());
        // The area was not touched, so the record keeps area 111.
        assertEquals("111", car.get("lastAreaId").getAsString());
    }

    @Test
    public void addChecksAreaAndTheNumbersItsTypeNeedsThenAdds() {
        CarListActivity cars = openList();
        click(cars.findViewById(R.id.tvAdd));
        AddCarActivity add = openNext(cars, AddCarActivity.class);
        assertEquals("添加车辆", text(add, R.id.tvTitle));
        // Add checks run in order: area, car production number, then the scale production number.
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择地区", toast());
        pickArea(add, add.findViewById(R.id.tvCarArea), "河北省");
        assertEquals("河北省", text(add, R.id.tvCarArea));
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入车辆生产编号", toast());
        type(add, R.id.tvProduceNumCar, "CAR-0009");
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入电子秤生产编号", toast());
        assertTrue(server.received(API.ADD_CAR).isEmpty());
        // Choosing the car-only type drops the scale number requirement, so the same form now
        // submits.
        click(add.findViewById(R.id.rbCar));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CAR, 1);
        assertEquals("添加成功", toast());
        // The list does not pick up the new car by itself; restarting it reloads four rows.
        restart(cars);
        waitRows(cars, 4);
        JsonObject car = server.store.find("cars", "produceNumCar", "CAR-0009");
        assertEquals("0", car.get("type").getAsString());
        // The picked province 河北省 is stored as area 2, and the car-only choice is stored as type
        // 0.
        assertEquals("2", car.get("lastAreaId").getAsString());
    }

    @Test
    public void longPressOpensCarEditWhichUpdatesThatRecord() {
        CarListActivity cars = openList();
        dataRow(cars, 1).performLongClick();
        // idle runs pending main-looper work so the activity started by the long press can be
        // checked.
        idle();
        CarEditActivity edit = openNext(cars, CarEditActivity.class);
        assertEquals("市南区", text(edit, R.id.tvCarArea));
        assertTrue(((RadioButton) edit.findViewById(R.id.rbCar)).isChecked());
        // A car-only record hides the weighing section.
        assertEquals(View.GONE, edit.findViewById(R.id.llWeighInfo).getVisibility());
        type(edit, R.id.tvProduceNumCar, "");
        click(edit.findViewById(R.id.btnSubmit));
        assertEquals("请输入车辆生产编号", toast());
        type(edit, R.id.tvProduceNumCar, "CAR-0002");
        type(edit, R.id.tvPhone, "13700000009");
        type(edit, R.id.tvSupplier, "青岛新能源");
        click(edit.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPDATE_CAR, 1);
        assertEquals("车辆信息修改成功", toast());
        // CarEdit sends the record id 2 with its update.
        assertEquals("2", server.received(API.UPDATE_CAR).get(0).p("id"));
        JsonObject car = server.store.byId("cars", 2);
        assertEquals("青岛新能源", car.get("supplier").getAsString());
        assertEquals("0", car.get("type").getAsString());
        assertEquals("13700000009", car.get("contactTel").getAsString());
        // The area was not changed, so record 2 keeps 121; its type stays 0, matching rbCar.
        assertEquals("121", car.get("lastAreaId").getAsString());
    }
}
