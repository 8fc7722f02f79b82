/*
 * Covers the shipping document list against the seeded store. It checks the search panel that the
 * keyword label opens, the keyword sent as appQueryMsg and dropped again on cancel, and the
 * start-date filter with the refusal of a future end date. It also covers a row's upload button:
 * it asks for permissions, takes a picked photo, uploads it for that row's contract and delivery,
 * and reloads the list.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.saleModule.shippingDocuments.ShippingDocumentsListActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/** Shipping documents: the list, its keyword search and dates, and uploading a document photo. */
public class ShippingDocumentsTest extends SaleTestBase {

    @Test
    public void searchByKeywordAndCancelTheSearch() {
        signIn("13800000001");
        ShippingDocumentsListActivity screen = open(ShippingDocumentsListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 2);
        assertEquals("XS-2024-001", text(dataRow(rows, 0), R.id.tvShipmentsCode));
        assertEquals("王强", text(dataRow(rows, 0), R.id.tvConsigner));
        // Tapping the keyword label swaps it for the search panel.
        click(screen.findViewById(R.id.tvKeyWord));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSearch).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvKeyWord).getVisibility());
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("青岛");
        click(screen.findViewById(R.id.tvSearch));
        waitRows(rows, 1);
        assertEquals("青岛", lastRequest(API.GET_DOC_LIST).p("appQueryMsg"));
        assertEquals("JSL-2024-002", text(dataRow(rows, 0), R.id.tvContract));
        click(screen.findViewById(R.id.tvCancelSearch));
        waitRows(rows, 2);
        // Cancelling reloads with appQueryMsg left out, not sent empty, and closes the panel.
        assertFalse(lastRequest(API.GET_DOC_LIST).params.containsKey("appQueryMsg"));
        assertEquals(View.GONE, screen.findViewById(R.id.llSearch).getVisibility());
    }

    @Test
    public void datePickFiltersAndRefusesAFutureDay() {
        signIn("13800000001");
        ShippingDocumentsListActivity screen = open(ShippingDocumentsListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 2);
        click(screen.findViewById(R.id.tvStartTime));
        // A start date of 2024-05-01 leaves one of the two documents.
        pickDate(screen, 2024, 5, 1);
        waitRows(rows, 1);
        assertEquals("2024-05-01", lastRequest(API.GET_DOC_LIST).p("startTime"));
        // Request count before the refused pick; the future end date must send nothing.
        int sent = server.received(API.GET_DOC_LIST).size();
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2999, 1, 1);
        assertEquals("选择日期有误", toast());
        assertEquals(sent, server.received(API.GET_DOC_LIST).size());
    }

    @Test
    public void uploadAsksForCameraThenSendsThePickedPhoto() throws Exception {
        signIn("13800000001");
        ShippingDocumentsListActivity screen = open(ShippingDocumentsListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitRows(rows, 2);
        // Row 1 belongs to contract 2 and delivery 2, as the upload's parameters show below.
        click(dataRow(rows, 1).findViewById(R.id.btnUpload));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Discards the permission request's own intent so the next one taken is the picker.
        nextStarted(screen);
        grant(request.requestedPermissions);
        // Robolectric calls no permission callback itself, so granted codes are handed in
        // directly.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = nextStarted(screen);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(new File(screen.getCacheDir(), "doc.jpg")));
        // The picker's reply carries the chosen file paths under extra_result_selection_path.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        waitUntil(() -> "上传成功".equals(toast()));
        Req upload = server.received(API.DOC_UPLOAD).get(0);
        assertEquals("2", upload.p("contractId"));
        assertEquals("2", upload.p("contractDeliverId"));
        // The server stored a .jpg file URL on the document of delivery 2.
        assertTrue(Store.str(server.store.find("shippingDocs", "deliverId", "2"), "fileUrl").endsWith(".jpg"));
        // A second list request shows the list reloads after the upload.
        waitForRequests(API.GET_DOC_LIST, 2);
    }
}
