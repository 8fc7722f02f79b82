/*
 * Checks that closing a date picker, or a filter sheet where the screen has one, without a pick
 * leaves list paging alone. Each test seeds 60 dated records into the stub server's store, signs
 * in, opens one list screen and hands it to dismissAndLoadMore. That helper counts requests to the
 * screen's list API. The first request is the initial load, and each later load-more must carry
 * the next pageNum. A dismissal that reset paging would show up as a repeated or restarted page
 * number.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.abolish.AbolishListActivity;
import com.talletec.aftersaleclient.activity.administrationModule.AdministrationMainActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.map.DistanceActivity;
import com.talletec.aftersaleclient.activity.shortVideo.ShortVideoListActivity;
import com.talletec.aftersaleclient.stub.AfterSaleRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** A date picker or filter sheet closed without a pick leaves paging alone: the next load-more asks for the next page. */
public class DismissedFilterPagingTest extends CoreTestBase {

    /** Adds 60 records, one a day back from 2024-04-30, each with the extra field. */
    private void seed(String table, String idField, String timeField, String field, int value) {
        // The dates run from 2024-04-30 at i = 0 back to 2024-03-02 at i = 59, all at 09:00:00.
        for (int i = 0; i < 60; i++) {
            JsonObject o = new JsonObject();
            o.addProperty(field, value);
            o.addProperty(timeField, LocalDate.of(2024, 4, 30).minusDays(i) + " 09:00:00");
            // A null idField uses the store's add without a field name; otherwise the record goes
            // in through the overload that also takes the id field's name.
            if (idField == null) server.store.add(table, o);
            else server.store.add(table, idField, o);
        }
    }

    /** Pulls up at the end of the list for the next page and returns the pageNum the n-th request asked for. */
    private String loadMore(Activity a, String api, int n) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Scrolling to the last adapter position first puts the list at its end, so the pull-up on
        // the refresh layout acts as a load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pullUp(a.findViewById(R.id.refreshLayout));
        // Blocks until n requests to api have arrived, so get(n - 1) is the n-th; with n = 2 it
        // reads the first load-more.
        waitForRequests(api, n);
        return server.received(api).get(n - 1).p("pageNum");
    }

    private void cancelDate(FragmentActivity a) {
        // The negative button closes the picker without setting a date.
        click(((DatePickerDialog) pickerDialog(a)).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    private void closeSheet() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
    }

    /** Opens the date picker (and then the sheet, if given), closes each without a pick and loads more after each. */
    private void dismissAndLoadMore(FragmentActivity a, String api, int dateField, int sheetField) {
        // Request 1 is the screen's initial load, so the first load-more must ask for page 2.
        waitForRequests(api, 1);
        assertEquals("2", loadMore(a, api, 2));
        click(a.findViewById(dateField));
        cancelDate(a);
        // After the cancelled picker the page still advances to 3 rather than starting over at 1.
        assertEquals("3", loadMore(a, api, 3));
        // A sheetField of 0 means the screen is checked with the date picker only, as distance and
        // shortVideoList pass it.
        if (sheetField == 0) return;
        click(own(a.getWindow().getDecorView(), sheetField));
        // Closing through the close icon dismisses the sheet without applying a filter, so the
        // next load-more must ask for page 4.
        closeSheet();
        assertEquals("4", loadMore(a, api, 4));
    }

    @Test
    public void myBillList() {
        seed(AfterSaleRoutes.BILLS, "id", "createTime", "type", 2);
        signIn("13800000003");
        dismissAndLoadMore(open(MyBillListActivity.class), API.GET_MY_BILL_LIST, R.id.tvStartTime, R.id.tvAuditStatus);
    }

    @Test
    public void distance() {
        seed("outOffices", null, "createTime", "userId", 3);
        signIn("13800000003");
        dismissAndLoadMore(open(DistanceActivity.class), API.GET_SALE_DISTANCE, R.id.tvEndTime, 0);
    }

    @Test
    public void shortVideoList() {
        seed("shortVideos", null, "createTime", "userId", 1);
        signIn("13800000001");
        dismissAndLoadMore(open(ShortVideoListActivity.class), API.GET_VIDEO_LIST, R.id.tvStartTime, 0);
    }

    @Test
    public void abolishList() {
        seed("invoiceInvalids", "id", "createTime", "userId", 1);
        signIn("13800000001");
        dismissAndLoadMore(open(AbolishListActivity.class), API.GET_INVOICE_INVALID_LIST, R.id.tvEndTime, R.id.tvAuditStatus);
    }

    @Test
    public void administrationMain() {
        seed("canteenChecks", "canteenCheckId", "checkTime", "type", 1);
        signIn("13800000001");
        dismissAndLoadMore(open(AdministrationMainActivity.class), API.GET_CANTEEN_CHECK, R.id.tvStartTime, R.id.tvStatus);
    }
}
