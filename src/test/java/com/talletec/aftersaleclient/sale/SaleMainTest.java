/*
 * Drives the sale home screen under Robolectric against a test server whose store each test seeds.
 * One test checks the welcome line, the day's received totals by resource type and the plan and
 * contract lists, then switches to yesterday. Another taps every grid cell and three buttons and
 * checks which screen starts or which toast shows. A third follows the camera permission request
 * through to the scanner. Values fetched from the server are awaited with waitUntil or waitRows
 * before they are asserted.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.saleModule.SaleMainActivity;
import com.talletec.aftersaleclient.comm.ScanType;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SaleMainTest extends SaleTestBase {

    /**
     * Seeds one received-money record for changerId 1 in the store's receivedRecords, stamped
     * daysAgo days before now in yyyy-MM-dd HH:mm:ss; daysAgo 0 counts toward today's totals and 1
     * toward yesterday's.
     */
    private void received(int daysAgo, int resourceType, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        JsonObject o = new JsonObject();
        o.addProperty("changerId", 1);
        o.addProperty("resourceType", resourceType);
        o.addProperty("amount", amount);
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        server.store.add("receivedRecords", o);
    }

    @Test
    public void openShowsWelcomeDayTotalsPlansAndContracts() {
        signIn("13800000001");
        // Today gets 500 of type 1 and 200 of type 2; the 70 of type 3 lies a day back, so it must
        // stay out of today's figures.
        received(0, 1, 500);
        received(0, 2, 200);
        received(1, 3, 70);
        SaleMainActivity main = open(SaleMainActivity.class);
        assertEquals("欢迎：张伟", text(main, R.id.tvWelcome));
        // tvTop4 is the day's sum, 500 + 200 = 700, not 770; type 3 has nothing today, so tvTop3
        // reads 0.
        waitUntil(() -> text(main, R.id.tvTop4).equals("700 元"));
        assertEquals("500 元", text(main, R.id.tvTop1));
        assertEquals("200 元", text(main, R.id.tvTop2));
        assertEquals("0 元", text(main, R.id.tvTop3));

        RecyclerView plans = main.findViewById(R.id.recyclerview_work);
        RecyclerView contracts = main.findViewById(R.id.recyclerview_contract);
        waitRows(plans, 2);
        waitRows(contracts, 4);
        assertEquals("青岛城管局", text(dataRow(plans, 0), R.id.tvVillageName));
        assertEquals("JSL-2024-003", text(dataRow(contracts, 0), R.id.tvOrder));
        // The first count request, for today, carries type 1; the yesterday tab below sends type
        // 2.
        assertEquals("1", server.received(API.GET_MONEY_BACK_COUNT_INDEX).get(0).p("type"));

        click(main.findViewById(R.id.rbYesterday));
        // After the switch only the 70 of type 3 counts, so the total and tvTop3 both read 70.
        waitUntil(() -> text(main, R.id.tvTop4).equals("70 元"));
        assertEquals("70 元", text(main, R.id.tvTop3));
        assertEquals("2", server.received(API.GET_MONEY_BACK_COUNT_INDEX).get(1).p("type"));
    }

    @Test
    public void gridAndButtonsOpenTheModuleScreens() {
        signIn("13800000001");
        SaleMainActivity main = open(SaleMainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Indexed by grid cell; null marks cells that start nothing and only show the
        // stopped-feature toast.
        String[] screens = {"saleModule.myCustomer.MyCustomerPersonalListActivity", null, "saleModule.visit.VisitAddActivity",
                "saleModule.visit.VisitListActivity", null, "saleModule.contract.ContractMainActivity",
                "saleModule.contract.ContractListActivity", "bill.MyBillListActivity",
                "saleModule.shippingDocuments.ShippingDocumentsListActivity", "saleModule.myCustomer.MyCustomerListActivity"};
        for (int i = 0; i < screens.length; i++) {
            click(dataRow(grid, i));
            Intent next = nextStarted(main);
            if (screens[i] == null) {
                assertEquals(null, next);
                assertEquals("该功能已停止使用", toast());
            } else {
                assertEquals("com.talletec.aftersaleclient.activity." + screens[i], next.getComponent().getClassName());
            }
            // Cell 6 opens the contract list with isDemand true, while tvContractMore below opens
            // the same list with no isDemand extra at all.
            if (i == 6) assertTrue(next.getBooleanExtra("isDemand", false));
        }
        int[] buttons = {R.id.btnCustomer, R.id.btnProject, R.id.tvContractMore};
        String[] opened = {"myCustomer.MyCustomerPersonalAddActivity", "projectManage.ProjectManageAddActivity",
                "contract.ContractListActivity"};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            Intent next = nextStarted(main);
            assertEquals("com.talletec.aftersaleclient.activity.saleModule." + opened[i], next.getComponent().getClassName());
            assertTrue(next.getExtras() == null || !next.getExtras().containsKey("isDemand"));
        }
        click(main.findViewById(R.id.btnWorkPlan));
        assertEquals("该功能已停止使用", toast());
    }

    @Test
    public void scanAsksForCameraThenOpensTheScanner() {
        signIn("13800000001");
        SaleMainActivity main = open(SaleMainActivity.class);
        // Cell 10, just past the ten cells checked above, is the scanner.
        View scan = dataRow(main.findViewById(R.id.recyclerview), 10);
        click(scan);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The permission request itself shows up as a started intent; taking it here leaves the
        // scanner's intent as the next one.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        grant(request.requestedPermissions);
        // Robolectric does not call back on its own, so the granted result is handed in directly.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = nextStarted(main);
        assertEquals("com.talletec.aftersaleclient.activity.userModule.ScanActivity", next.getComponent().getClassName());
        assertEquals(ScanType.MAIN_SCAN, next.getIntExtra("type", 0));
    }
}
