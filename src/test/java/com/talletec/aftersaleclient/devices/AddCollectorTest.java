/*
 * Walks AddCollectorActivity's submit checks in their fixed order: area, name, 11-digit phone,
 * then password. It then checks the stored collector: its sex comes from the radio button, its
 * adding user from the signed-in account, and it appears in CollectorListActivity for the picked
 * area.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.AddCollectorActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;

import org.junit.Test;

/** Adding a collector: each field is checked in turn, and the stored collector is listed for its area. */
public class AddCollectorTest extends DeviceTestBase {

    @Test
    public void addChecksAddressNamePhoneAndPasswordThenAddsTheCollector() {
        signIn("13800000001");
        AddCollectorActivity add = open(AddCollectorActivity.class);
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择地址!", toast());
        pickArea(add, add.findViewById(R.id.tvArea), "山东省", "济南市");
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入收集员姓名!", toast());
        type(add, R.id.editCollectorName, "钱七");
        // Seven digits fail the phone check; only an 11-digit number gets past it.
        type(add, R.id.editCollectorTel, "1390000");
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入11位电话号码!", toast());
        type(add, R.id.editCollectorTel, "13900000009");
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入密码!", toast());
        // No rejected attempt reached the server.
        assertTrue(server.received(API.ADD_COLLECTOR).isEmpty());
        type(add, R.id.editPwd, "654321");
        click(add.findViewById(R.id.rbWomen));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_COLLECTOR, 1);
        assertEquals("收集员添加成功", toast());
        assertTrue(add.isFinishing());
        JsonObject c = server.store.find("collectors", "tel", "13900000009");
        assertEquals("钱七", c.get("fullname").getAsString());
        assertEquals("女", c.get("sex").getAsString());
        // addUser is the name of the signed-in user 13800000001, not a form field.
        assertEquals("张伟", c.get("addUser").getAsString());
        CollectorListActivity list = open(CollectorListActivity.class,
                new Intent(App.getContext(), CollectorListActivity.class).putExtra("regionId", 11).putExtra("address", "山东省济南市"));
        // The Jinan list already holds one collector, so the new one lands in row 1.
        waitRows(list, 2);
        assertEquals("钱七", rowText(list, 1, R.id.tvName));
    }
}
