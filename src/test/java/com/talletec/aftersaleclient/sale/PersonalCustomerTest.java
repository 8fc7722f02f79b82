/*
 * Covers personal customers: the list with its keyword, company and area filters, and the add,
 * edit and delete flows. Tests sign in, open the list, and check the rows shown, the requests sent
 * and what the stub store holds afterwards. The add and edit flows go through a form screen that
 * finishes itself and toasts on success. The delete flow confirms through an alert dialog and then
 * reloads the list from page 1.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerPersonalAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerPersonalListActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/** Personal customers (clients): the list and its filters, adding, editing and deleting one. */
public class PersonalCustomerTest extends SaleTestBase {

    private RecyclerView rows(MyCustomerPersonalListActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /**
     * Looks the field up from any root view, so the same helper fills the list's filter boxes and
     * the form's fields.
     */
    private void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listFiltersByKeywordCompanyAndArea() {
        // The second account gets a read-only view: the add button is gone and rows show only edit
        // and delete, never add or see.
        signIn("13800000002");
        MyCustomerPersonalListActivity screen = open(MyCustomerPersonalListActivity.class);
        View root = screen.getWindow().getDecorView();
        waitRows(rows(screen), 2);
        assertEquals(View.GONE, screen.findViewById(R.id.tvAdd).getVisibility());
        assertEquals("解放路1号", text(dataRow(rows(screen), 0), R.id.tvAddress));
        View row = dataRow(rows(screen), 0);
        assertTrue(row.findViewById(R.id.btnEdit).isShown() && row.findViewById(R.id.btnDelete).isShown());
        assertFalse(row.findViewById(R.id.btnAdd).isShown() || row.findViewById(R.id.btnSee).isShown());
        // Each filter narrows the two fixture clients to one, and clearing it restores both before
        // the next filter is tried.
        type(root, R.id.editKeyWord, "陈");
        waitRows(rows(screen), 1);
        assertEquals("青岛城管局", text(dataRow(rows(screen), 0), R.id.tvCompanyName));
        type(root, R.id.editKeyWord, "");
        waitRows(rows(screen), 2);
        type(root, R.id.editCorporateName, "济南");
        waitRows(rows(screen), 1);
        assertEquals("刘洋", text(dataRow(rows(screen), 0), R.id.tvName));
        type(root, R.id.editCorporateName, "");
        waitRows(rows(screen), 2);
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省", "济南市");
        waitRows(rows(screen), 1);
        assertEquals("刘洋", text(dataRow(rows(screen), 0), R.id.tvName));
        // The area pick sends lastRegionId 11, the region picked last.
        assertEquals("11", lastRequest(API.GET_CLIENT_LIST).p("lastRegionId"));
    }

    @Test
    public void listLoadedMoreRightAfterTypingShowsOnlyTheNewFiltersRows() {
        signIn("13800000001");
        // 21 added clients share one company; only the first three names start with 王, so the
        // keyword leaves exactly 3 rows.
        for (int i = 0; i < 21; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("clientName", (i < 3 ? "王" : "客户") + i);
            o.addProperty("companyName", "市南区环卫所");
            server.store.add("clients", "clientId", o);
        }
        MyCustomerPersonalListActivity screen = open(MyCustomerPersonalListActivity.class);
        EditText keyword = screen.findViewById(R.id.editKeyWord);
        waitRows(rows(screen), 20);
        // The load-more reply for the empty keyword must not be appended to the three keyword
        // rows.
        typeThenLoadMore(screen, API.GET_CLIENT_LIST, keyword, "王");
        waitRows(rows(screen), 3);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        keyword.setText("");
        waitRows(rows(screen), 20);
        // The company filter matches all 21 added clients, so paging after the dropped reply goes
        // from 20 to 21.
        typeWhileLoadingMore(screen, API.GET_CLIENT_LIST, screen.findViewById(R.id.editCorporateName), "市南");
        waitRows(rows(screen), 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(rows(screen), 21);
    }

    @Test
    public void addChecksEachFieldThenStoresTheClient() {
        signIn("13800000001");
        MyCustomerPersonalListActivity screen = open(MyCustomerPersonalListActivity.class);
        click(screen.findViewById(R.id.tvAdd));
        MyCustomerPersonalAddActivity form = openNext(screen, MyCustomerPersonalAddActivity.class);
        View root = form.getWindow().getDecorView();
        String[] toasts = {"请输入单位名称", "请输入单位地址", "请输入客户名称", "请输入客户电话"};
        int[] fields = {R.id.edtProName, R.id.edtAddress, R.id.edtCustomerName, R.id.edtTel};
        String[] values = {"历城街道办", "山大路5号", "孙丽", "13900000005"};
        // Each submit toasts the first empty field, in order company name, address, client name,
        // phone. Filling that field lets the next submit reach the next check.
        for (int i = 0; i < toasts.length; i++) {
            click(form.findViewById(R.id.btnSubmit));
            assertEquals(toasts[i], toast());
            type(root, fields[i], values[i]);
        }
        // Four refused submits sent nothing; the area is still unpicked at this point.
        assertTrue(server.received(API.ADD_CLIENT).isEmpty());
        click(form.findViewById(R.id.tvArea));
        pickArea(form, "山东省", "济南市", "历下区");
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject added = server.store.find("clients", "clientName", "孙丽");
        // Two fixture clients exist, so the new client gets id 3. Its regionDesc joins province,
        // city and district with no separator.
        assertEquals("3", Store.str(added, "clientId"));
        assertEquals("山东省济南市历下区", Store.str(added, "regionDesc"));
        assertEquals("山大路5号", Store.str(added, "address"));
        assertEquals("历城街道办", Store.str(added, "companyName"));
    }

    @Test
    public void editPrefillsTheClientAndSavesIt() {
        signIn("13800000001");
        MyCustomerPersonalListActivity screen = open(MyCustomerPersonalListActivity.class);
        waitRows(rows(screen), 2);
        click(dataRow(rows(screen), 0).findViewById(R.id.btnEdit));
        MyCustomerPersonalAddActivity form = openNext(screen, MyCustomerPersonalAddActivity.class);
        // Editing reuses the add form with another title and pre-fills it with the client's area
        // and description.
        assertEquals("修改客户信息", text(form, R.id.tvTitle));
        assertEquals("山东省济南市历下区", text(form, R.id.tvArea));
        assertEquals("采购负责人", text(form, R.id.edtDescription));
        type(form.getWindow().getDecorView(), R.id.edtCustomerName, "刘洋洋");
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("修改成功", toast());
        // The save sends the edited client's id, 1, and the store row takes the new name.
        assertEquals("1", server.received(API.EDIT_CLIENT).get(0).p("clientId"));
        assertEquals("刘洋洋", Store.str(server.store.find("clients", "clientId", 1), "clientName"));
    }

    @Test
    public void deleteAsksThenRemovesTheClient() {
        signIn("13800000001");
        // 20 added plus 2 fixtures make 22 rows; the pull-up shows them all before the delete.
        for (int i = 0; i < 20; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("clientName", "客户" + i);
            server.store.add("clients", "clientId", o);
        }
        MyCustomerPersonalListActivity screen = open(MyCustomerPersonalListActivity.class);
        waitRows(rows(screen), 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(rows(screen), 22);
        click(dataRow(rows(screen), 1).findViewById(R.id.btnDelete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除客户？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete the list is reloaded from page 1, the third request, instead of
        // removing the row in place.
        waitForRequests(API.GET_CLIENT_LIST, 3);
        assertEquals("1", lastRequest(API.GET_CLIENT_LIST).p("pageNum"));
        // 21 clients remain, so the reload shows a full first page of 20.
        waitRows(rows(screen), 20);
        assertEquals("删除成功", toast());
        // Row 1 is the second fixture client, id 2, which the store no longer holds.
        assertEquals("2", server.received(API.DELETE_CLIENT).get(0).p("clientId"));
        assertNull(server.store.find("clients", "clientId", 2));
    }
}
