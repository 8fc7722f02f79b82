/*
 * Checks across five list screens that a date picker or filter sheet left without a usable pick (a
 * refused future date, a cancelled dialog, a closed sheet) leaves the list's paging alone. The
 * shared helper loads pages 1 and 2, runs the screen's own dismissal, then pulls up once more. It
 * expects the third list request to ask for page 3 and the list to end with every row exactly
 * once. Each test adds 40 rows so that pages 1 and 2 are full of added rows and the fixture rows
 * land on page 3.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractListActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.SendGoodsActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageListActivity;
import com.talletec.aftersaleclient.activity.saleModule.shippingDocuments.ShippingDocumentsListActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A date picker or filter sheet left without a pick keeps the list's page, so the next load-more asks for the page after. */
public class DismissedFilterPagingTest extends SaleTestBase {

    /**
     * Rows carry changerId 1 so the signed-in account sees them; the store keys each row by
     * idField.
     */
    private void seed40(String table, String idField) {
        for (int i = 0; i < 40; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("changerId", 1);
            server.store.add(table, idField, o);
        }
    }

    /** Loads page 2, runs the unused pick, loads more and expects page 3 and every row once. */
    private void loadMoreAround(FragmentActivity screen, String api, int total, Runnable unusedPick) {
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        View refresh = screen.findViewById(R.id.refreshLayout);
        // Pages of 20: the first load shows 20 rows and the first pull-up reaches 40.
        waitRows(rows, 20);
        pullUp(refresh);
        waitRows(rows, 40);
        unusedPick.run();
        pullUp(refresh);
        // If the dismissal had sent a request of its own, that would be the third one and the
        // page-3 check below would fail.
        waitForRequests(api, 3);
        assertEquals("3", lastRequest(api).p("pageNum"));
        // total is 40 added rows plus the table's fixture rows (3 or 2). Restarting at page 1
        // would show duplicates or fewer rows instead.
        waitRows(rows, total);
    }

    private void closeSheet() {
        // Closes whichever dialog is latest through its ivClose icon, so no entry of the sheet is
        // picked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
    }

    @Test
    public void contractListAfterARefusedDateAndAClosedTypeSheet() {
        signIn("13800000001");
        seed40("contracts", "contractId");
        ContractListActivity screen = open(ContractListActivity.class);
        loadMoreAround(screen, API.GET_CONTRACT_LIST, 43, () -> {
            // Runs two unused picks in a row, a refused future start date and then a closed type
            // sheet, before the next load-more.
            click(screen.findViewById(R.id.tvStartTime));
            pickDate(screen, 2999, 1, 1);
            click(screen.findViewById(R.id.tvType));
            closeSheet();
        });
    }

    @Test
    public void deliveriesAfterACancelledDate() {
        signIn("13800000001");
        seed40("deliveries", "deliverId");
        SendGoodsActivity screen = open(SendGoodsActivity.class);
        loadMoreAround(screen, API.GET_DELIVER_LIST, 42, () -> {
            click(screen.findViewById(R.id.tvEndTime));
            // Cancels the date dialog without a pick; idle then lets the main looper run the
            // cancel callbacks before the helper pulls up.
            pickerDialog(screen).cancel();
            idle();
        });
    }

    @Test
    public void shippingDocumentsAfterARefusedDate() {
        signIn("13800000001");
        seed40("shippingDocs", "id");
        ShippingDocumentsListActivity screen = open(ShippingDocumentsListActivity.class);
        loadMoreAround(screen, API.GET_DOC_LIST, 42, () -> {
            click(screen.findViewById(R.id.tvStartTime));
            pickDate(screen, 2999, 1, 1);
        });
    }

    @Test
    public void visitsAfterACancelledDate() {
        signIn("13800000001");
        seed40("visits", "id");
        VisitListActivity screen = open(VisitListActivity.class);
        loadMoreAround(screen, API.GET_VISIT_LIST, 42, () -> {
            click(screen.findViewById(R.id.tvStartTime));
            pickerDialog(screen).cancel();
            idle();
        });
    }

    @Test
    public void projectsAfterAClosedStatusSheet() {
        signIn("13800000001");
        seed40("saleProjects", "id");
        ProjectManageListActivity screen = open(ProjectManageListActivity.class);
        loadMoreAround(screen, API.GET_SALE_PROJECT_LIST, 43, () -> {
            click(screen.findViewById(R.id.tvStatus));
            closeSheet();
        });
    }
}
