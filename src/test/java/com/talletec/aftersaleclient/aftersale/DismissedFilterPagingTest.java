/*
 * Each test adds 41 copies of one seeded record, signs in and opens a list screen, then runs
 * pagesOnAfter. That helper loads two pages, closes a dialog without choosing anything, and pulls
 * up again. The next request must ask for page 3, and the list must end with every row exactly
 * once. Screens with a start-date picker use pagesOnAfterCancellingTheDate, which cancels that
 * picker. The maintain list instead opens its pay filter sheet and shuts it with the close icon.
 */
package com.talletec.aftersaleclient.aftersale;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.CarListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.JournalListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacContractListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.SaleListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.TrainListActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** List screens whose date picker or filter sheet is closed without a pick keep paging on from where they were. */
public class DismissedFilterPagingTest extends AfterSaleScreens {

    /** Adds 41 copies of a seeded record, so with the seeded ones the list holds three pages (20 a page). */
    private void copies(String table, int id, String field, String prefix) {
        // 41 copies take the list past two 20-row pages whatever the seed holds, so a third page
        // exists. For example, with 2 seeded rows shown, the total of 43 pages as 20, 20 and 3.
        for (int i = 0; i < 41; i++) {
            // Each copy drops its "id", so the added rows do not carry the seeded record's id.
            JsonObject o = Store.without(server.store.byId(table, id), "id");
            // With a null field the copies are identical; contractList gives each copy its own
            // salesNo, "XS-9-0" through "XS-9-40".
            if (field != null) o.addProperty(field, prefix + i);
            server.store.add(table, o);
        }
    }

    /** Loads page 2, closes the dialog without a pick, loads more: the third request asks for page 3, each row once. */
    private void pagesOnAfter(FragmentActivity screen, RecyclerView list, String api, int rows, Runnable dismiss) {
        // The first page must be fully shown before the pull-up, or the second pull-up could start
        // early.
        waitRows(list, 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        // Two requests and 40 rows are in place before the dialog is touched, so the next page due
        // is 3.
        waitRows(list, 40);
        dismiss.run();
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitForRequests(api, 3);
        // The third request must carry pageNum "3"; a page counter reset by the closed dialog
        // would show up here as a lower number.
        assertEquals("3", lastRequest(api).p("pageNum"));
        // The final count is every row exactly once, so a repeated or skipped page changes it.
        waitRows(list, rows);
    }

    private void pagesOnAfterCancellingTheDate(FragmentActivity screen, String api, int rows) {
        // These screens all hold their rows in R.id.recyclerview, unlike the maintain list's
        // rvContent.
        pagesOnAfter(screen, screen.findViewById(R.id.recyclerview), api, rows, () -> {
            click(screen.findViewById(R.id.tvStartTime));
            // The negative button cancels the DatePickerDialog, so no start date is set.
            click(((DatePickerDialog) pickerDialog(screen)).getButton(DialogInterface.BUTTON_NEGATIVE));
        });
    }

    @Test
    public void carList() {
        copies("cars", 3, null, null);
        signIn("13800000001");
        // 44 rows expected: the 41 copies plus the cars this user sees before seeding.
        pagesOnAfterCancellingTheDate(open(CarListActivity.class), API.GET_CAR_LIST, 44);
    }

    @Test
    public void feedbackList() {
        copies("evaluations", 1, null, null);
        signIn("13800000001");
        pagesOnAfterCancellingTheDate(open(FeedbackListActivity.class), API.GET_FEEDBACK_LIST, 43);
    }

    @Test
    public void journalList() {
        copies("journals", 1, null, null);
        signIn("13800000001");
        pagesOnAfterCancellingTheDate(open(JournalListActivity.class), API.GET_JOURNAL_LIST, 43);
    }

    @Test
    public void trainList() {
        copies("trainings", 1, null, null);
        signIn("13800000001");
        pagesOnAfterCancellingTheDate(open(TrainListActivity.class), API.GET_TRAIN_LIST, 43);
    }

    @Test
    public void contractList() {
        copies("cars", 1, "salesNo", "XS-9-");
        signIn("13800000001");
        // The contract list needs an orderId extra to know which contract's orders to request.
        pagesOnAfterCancellingTheDate(open(MacContractListActivity.class,
                new Intent(App.getContext(), MacContractListActivity.class).putExtra("orderId", "HT-2024-001")), API.GET_ORDER_LIST, 43);
    }

    @Test
    public void saleList() {
        copies("cars", 2, null, null);
        signIn("13800000001");
        // The sale list is opened with a saleId extra and pages through GET_SALE_LIST.
        pagesOnAfterCancellingTheDate(open(SaleListActivity.class,
                new Intent(App.getContext(), SaleListActivity.class).putExtra("saleId", "XS-2024-002")), API.GET_SALE_LIST, 43);
    }

    @Test
    public void maintainListSheet() {
        copies("repairs", 3, null, null);
        signIn("13800000001");
        // ifAll "1" opens the maintain list as it is opened from home.
        MaintainListActivity screen = open(MaintainListActivity.class,
                new Intent(App.getContext(), MaintainListActivity.class).putExtra("ifAll", "1"));
        pagesOnAfter(screen, screen.findViewById(R.id.rvContent), API.MAINTAIN_LIST, 44, () -> {
            click(screen.findViewById(R.id.tvIsPay));
            // The sheet is closed by its ivClose icon rather than by a choice, so no pay filter is
            // applied.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        });
    }
}
