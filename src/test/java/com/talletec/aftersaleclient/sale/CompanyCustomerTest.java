/*
 * Tests the customer screens over the server's tax records. The list is filtered by keyword,
 * company and area, and its add button shows only for a user who may add. The add form's field
 * checks and stored result are verified. Editing a row is tested both with and without a new area,
 * and the row buttons open a customer's projects and a new project. editSecondCustomer is shared
 * by the two edit tests, and the load-more test checks that typed filters and area picks win over
 * pages still in flight.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerListActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageListActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;

import java.util.List;

/** Company customers (tax records): the list with its filters, adding and editing one, its projects. */
public class CompanyCustomerTest extends SaleTestBase {

    private RecyclerView rows(MyCustomerListActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /**
     * Sets a form field's text with no focus change.
     */
    private void type(MyCustomerAddActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsCustomersAndFiltersByKeywordAndCompany() {
        signIn("13800000001");
        MyCustomerListActivity screen = open(MyCustomerListActivity.class);
        waitRows(rows(screen), 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvAdd).getVisibility());
        assertEquals("济南环卫集团", text(dataRow(rows(screen), 0), R.id.tvCompanyName));
        View row = dataRow(rows(screen), 0);
        // For user 1, the first row shows add and view buttons but no edit or delete button.
        assertTrue(row.findViewById(R.id.btnAdd).isShown() && row.findViewById(R.id.btnSee).isShown());
        assertFalse(row.findViewById(R.id.btnEdit).isShown() || row.findViewById(R.id.btnDelete).isShown());
        assertEquals("山东省济南市历下区", text(dataRow(rows(screen), 0), R.id.tvAddress));
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("陈静");
        // The keyword matches the customer name and shows that customer's phone; the company field
        // filters on its own.
        waitRows(rows(screen), 1);
        assertEquals("13900000002", text(dataRow(rows(screen), 0), R.id.tvTel));
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("");
        waitRows(rows(screen), 2);
        ((EditText) screen.findViewById(R.id.editCorporateName)).setText("济南");
        waitRows(rows(screen), 1);
        assertEquals("刘洋", text(dataRow(rows(screen), 0), R.id.tvName));
    }

    @Test
    public void listLoadedMoreRightAfterTypingShowsOnlyTheNewFiltersRows() {
        signIn("13800000001");
        // Twenty-one more customers share one company, and three of them have names starting with
        // 王, so a first page fills 20 rows.
        for (int i = 0; i < 21; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("customerName", (i < 3 ? "王" : "客户") + i);
            o.addProperty("corporateName", "市南区环卫所");
            server.store.add("taxes", o);
        }
        MyCustomerListActivity screen = open(MyCustomerListActivity.class);
        EditText keyword = screen.findViewById(R.id.editKeyWord);
        waitRows(rows(screen), 20);
        // A load-more right after typing leaves only the three rows that match the new keyword.
        typeThenLoadMore(screen, API.GET_BILL_LIST, keyword, "王");
        waitRows(rows(screen), 3);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        keyword.setText("");
        waitRows(rows(screen), 20);
        typeWhileLoadingMore(screen, API.GET_BILL_LIST, screen.findViewById(R.id.editCorporateName), "市南");
        waitRows(rows(screen), 20);
        // Paging then goes on: a pull-up adds the 21st row of the filtered list.
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(rows(screen), 21);

        // An area picked after a load-more asks for page 1.
        int sent = server.received(API.GET_BILL_LIST).size();
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省", "青岛市");
        waitForRequests(API.GET_BILL_LIST, sent + 1);
        assertEquals("1", lastRequest(API.GET_BILL_LIST).p("pageNum"));
    }

    @Test
    public void areaPickFiltersTheListAndReadOnlyUsersCannotAdd() {
        // User 2 sees the list but not the add button.
        signIn("13800000002");
        MyCustomerListActivity screen = open(MyCustomerListActivity.class);
        waitRows(rows(screen), 2);
        assertEquals(View.GONE, screen.findViewById(R.id.tvAdd).getVisibility());
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省", "青岛市");
        waitRows(rows(screen), 1);
        assertEquals("山东省青岛市", text(screen, R.id.tvArea));
        assertEquals("青岛城管局", text(dataRow(rows(screen), 0), R.id.tvCompanyName));
        List<Req> sent = server.received(API.GET_BILL_LIST);
        // The last list request carries the picked area's id, the same id that is stored as
        // regionId when an edit picks this area.
        assertEquals("12", sent.get(sent.size() - 1).p("lastRegionId"));
    }

    @Test
    public void addChecksEachFieldThenStoresTheCustomer() {
        signIn("13800000001");
        MyCustomerListActivity screen = open(MyCustomerListActivity.class);
        click(screen.findViewById(R.id.tvAdd));
        MyCustomerAddActivity form = openNext(screen, MyCustomerAddActivity.class);
        assertEquals("添加客户信息", text(form, R.id.tvTitle));
        // Each submit toasts the next missing field, which is then filled. The fifth toast asks
        // for the area, which no text field can satisfy, so nothing is posted yet.
        String[] toasts = {"请输入单位名称", "请输入单位地址", "请输入客户名称", "请输入客户电话", "请选择单位地址"};
        int[] fields = {R.id.edtProName, R.id.edtAddress, R.id.edtCustomerName, R.id.edtTel};
        String[] values = {"历城街道办", "山大路5号", "孙丽", "13900000005"};
        for (int i = 0; i < toasts.length; i++) {
            click(form.findViewById(R.id.btnSubmit));
            assertEquals(toasts[i], toast());
            if (i < fields.length) type(form, fields[i], values[i]);
        }
        assertTrue(server.received(API.ADD_BILL).isEmpty());
        // The description is filled, but it is not among the checked fields.
        type(form, R.id.edtDescription, "新客户");
        click(form.findViewById(R.id.tvArea));
        pickArea(form, "山东省", "济南市");
        assertEquals("山东省济南市", text(form, R.id.tvArea));
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());
        // The picked area's text is stored as address, and the street field is stored as
        // detailAddress.
        JsonObject added = server.store.find("taxes", "corporateName", "历城街道办");
        assertEquals("山大路5号", Store.str(added, "detailAddress"));
        assertEquals("山东省济南市", Store.str(added, "address"));
        assertEquals("13900000005", Store.str(added, "phone"));
        assertEquals("孙丽", Store.str(added, "customerName"));
    }

    @Test
    public void rowOpensTheCustomerForEditingAndSavesIt() throws Exception {
        // Opening a row switches the form's title to editing and fills the form from the stored
        // customer.
        MyCustomerAddActivity form = editSecondCustomer();
        assertEquals("修改客户信息", text(form, R.id.tvTitle));
        assertEquals("青岛城管局", text(form, R.id.edtProName));
        assertEquals("香港中路8号", text(form, R.id.edtAddress));
        assertEquals("山东省青岛市市南区", text(form, R.id.tvArea));
        type(form, R.id.edtTel, "13900000009");
        click(form.findViewById(R.id.tvArea));
        // Picking the area again moves the customer to region 12, and the update is sent with the
        // row's id 2.
        pickArea(form, "山东省", "青岛市");
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject saved = server.store.byId("taxes", 2);
        assertEquals("13900000009", Store.str(saved, "phone"));
        assertEquals("12", Store.str(saved, "regionId"));
        assertEquals("2", server.received(API.UPDATE_BILL).get(0).p("id"));
    }

    @Test
    public void anEditSavesWithoutPickingTheAreaAgain() throws Exception {
        // Without a new pick, the stored address is kept as it was loaded.
        MyCustomerAddActivity form = editSecondCustomer();
        type(form, R.id.edtTel, "13900000009");
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("13900000009", Store.str(server.store.byId("taxes", 2), "phone"));
        assertEquals("山东省青岛市市南区", Store.str(server.store.byId("taxes", 2), "address"));
    }

    @Test
    public void rowButtonsOpenTheCustomersProjectsAndANewProject() {
        signIn("13800000001");
        MyCustomerListActivity screen = open(MyCustomerListActivity.class);
        waitRows(rows(screen), 2);
        click(dataRow(rows(screen), 1).findViewById(R.id.btnSee));
        ProjectManageListActivity projects = openNext(screen, ProjectManageListActivity.class);
        assertEquals("陈静", text(projects, R.id.editCustomer));
        RecyclerView list = projects.findViewById(R.id.recyclerview);
        // The project list opens with the customer's name filled in and three requests sent; a
        // pull-down sends a fourth that carries that name.
        waitForRequests(API.GET_SALE_PROJECT_LIST, 3);
        pullDown(projects.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_SALE_PROJECT_LIST, 4);
        assertEquals("陈静", server.received(API.GET_SALE_PROJECT_LIST).get(3).p("customerName"));
        waitRows(list, 1);
        assertEquals("市南区分类桶项目", text(dataRow(list, 0), R.id.tv3));
        // Back on the customer list, row 0's add button opens a new project with its company,
        // customer and phone filled in.
        click(dataRow(rows(screen), 0).findViewById(R.id.btnAdd));
        ProjectManageAddActivity add = openNext(screen, ProjectManageAddActivity.class);
        assertEquals("济南环卫集团", text(add, R.id.tvProject));
        assertEquals("刘洋", text(add, R.id.tvCustomerName));
        assertEquals("13900000001", text(add, R.id.tvTel));
    }

    /** The list's second customer, opened for editing by user 1. */
    private MyCustomerAddActivity editSecondCustomer() throws Exception {
        signIn("13800000001");
        MyCustomerListActivity screen = open(MyCustomerListActivity.class);
        waitRows(rows(screen), 2);
        allowClick();
        click(dataRow(rows(screen), 1));
        return openNext(screen, MyCustomerAddActivity.class);
    }
}
