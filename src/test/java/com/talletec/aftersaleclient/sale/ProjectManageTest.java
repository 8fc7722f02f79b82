/*
 * Covers a company customer's sale projects: the list with its status and project-name filters,
 * adding a project and editing one. Each test opens the list the way a company-customer row does,
 * passing a BillBean built from store entry taxes/1, and waits for the list's first three
 * requests. The add flow calls two picker screens, a company list and a leader list, whose picks
 * fill the form. Each submit is checked for the toast of the first field still missing and for the
 * stored result once the form finishes.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageListActivity;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;


/** Sale projects of a company customer: the list with its filters, adding and editing a project. */
public class ProjectManageTest extends SaleTestBase {

    /** The list as the company-customer row's 查看项目 opens it, once its first replies are in. */
    private ProjectManageListActivity openForFirstCustomer() {
        // The BillBean is read from the stub store's taxes/1 entry, so the list gets the same
        // customer data the server holds.
        BillBean customer = new Gson().fromJson(server.store.byId("taxes", 1), BillBean.class);
        Intent intent = new Intent(App.getContext(), ProjectManageListActivity.class).putExtra("billBean", customer);
        ProjectManageListActivity screen = open(ProjectManageListActivity.class, intent);
        // Waits for three requests so later request indices, such as get(3), point at the filter's
        // own request.
        waitForRequests(API.GET_SALE_PROJECT_LIST, 3);
        return screen;
    }

    @Test
    public void listFiltersByStatusAndProjectName() {
        signIn("13800000001");
        ProjectManageListActivity screen = openForFirstCustomer();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        click(screen.findViewById(R.id.tvStatus));
        // Entry 2 of the status sheet is 合同申请 and leaves one of the customer's two projects.
        pickSheet(2);
        waitRows(rows, 1);
        assertEquals("合同申请", text(screen, R.id.tvStatus));
        assertEquals("历下区二期项目", text(dataRow(rows, 0), R.id.tv3));
        // The fourth request, sent by the status pick, still carries the passed customer's name.
        assertEquals("刘洋", server.received(API.GET_SALE_PROJECT_LIST).get(3).p("customerName"));
        click(screen.findViewById(R.id.tvStatus));
        pickSheet(0);
        waitRows(rows, 2);
        ((EditText) screen.findViewById(R.id.edtProject)).setText("一期");
        // A name matching no project empties the list; the text 项目 then matches both fixtures
        // again.
        waitRows(rows, 0);
        ((EditText) screen.findViewById(R.id.edtProject)).setText("项目");
        waitRows(rows, 2);
        assertEquals("张伟", text(dataRow(rows, 1), R.id.tv4));
    }

    @Test
    public void loadedMoreRightAfterTypingShowsOnlyTheNewProjectNamesRows() {
        signIn("13800000001");
        // 21 added projects of the same customer; none contains 历下, so the typed name leaves only
        // the two fixture projects.
        for (int i = 0; i < 21; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("customerName", "刘洋");
            p.addProperty("projectName", "分类桶项目" + i);
            server.store.add("saleProjects", p);
        }
        ProjectManageListActivity screen = openForFirstCustomer();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        EditText project = screen.findViewById(R.id.edtProject);
        waitRows(rows, 20);
        typeThenLoadMore(screen, API.GET_SALE_PROJECT_LIST, project, "历下");
        waitRows(rows, 2);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        project.setText("");
        waitRows(rows, 20);
        typeWhileLoadingMore(screen, API.GET_SALE_PROJECT_LIST, project, "分类桶");
        // Clearing the name restores 20 rows. The dropped reply then leaves page 1 at 20 and page
        // 2 adds the 21st match.
        waitRows(rows, 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitRows(rows, 21);
    }

    @Test
    public void addChecksCompanyNameAndLeaderThenStoresTheProject() {
        signIn("13800000001");
        ProjectManageListActivity list = openForFirstCustomer();
        click(list.findViewById(R.id.tvAdd));
        ProjectManageAddActivity form = openNext(list, ProjectManageAddActivity.class);
        // The submit checks in order: company, project name, leader. Each refused submit sends
        // nothing.
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择公司", toast());
        click(form.findViewById(R.id.tvProject));
        BillListActivity companies = openNext(form, BillListActivity.class);
        RecyclerView companyRows = companies.findViewById(R.id.recyclerview);
        waitRows(companyRows, 2);
        // The company list's area filter is not the project's area.
        click(companies.findViewById(R.id.tvArea));
        pickArea(companies, "山东省", "青岛市");
        waitRows(companyRows, 1);
        // The area picked inside the company list filters that list only and must not fill the
        // form's area.
        assertEquals("", text(form, R.id.tvArea));
        click(dataRow(companyRows, 0));
        // Picking a company row fills both the company and its customer on the form.
        assertEquals("青岛城管局", text(form, R.id.tvProject));
        assertEquals("陈静", text(form, R.id.tvCustomerName));
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请输入项目名称", toast());
        ((EditText) form.findViewById(R.id.edtProName)).setText("市南区二期");
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择负责人", toast());
        assertTrue(server.received(API.ADD_SALE_PROJECT).isEmpty());
        click(form.findViewById(R.id.tvLeader));
        ServermanSelectedActivity leaders = openNext(form, ServermanSelectedActivity.class);
        RecyclerView leaderRows = leaders.findViewById(R.id.rvList);
        waitRows(leaderRows, 3);
        // Row 2 of the leader list becomes the project's dutyUser, stored as 3.
        click(dataRow(leaderRows, 2));
        assertEquals("王强", text(form, R.id.tvLeader));
        ((EditText) form.findViewById(R.id.edtMoney)).setText("50000");
        click(form.findViewById(R.id.tvArea));
        pickArea(form, "山东省", "青岛市");
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject added = server.store.find("saleProjects", "projectName", "市南区二期");
        // taxId 2 is the picked company's id. A new project starts as 待操作, and the address joins
        // province and city.
        assertEquals("2", Store.str(added, "taxId"));
        assertEquals("3", Store.str(added, "dutyUser"));
        assertEquals("待操作", Store.str(added, "statusStr"));
        assertEquals("山东省青岛市", Store.str(added, "address"));
        assertEquals("50000", Store.str(added, "projectMoney"));
    }

    @Test
    public void rowOpensTheProjectForEditingAndNeedsAStatus() {
        signIn("13800000001");
        ProjectManageListActivity list = openForFirstCustomer();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        click(dataRow(rows, 1));
        ProjectManageAddActivity form = openNext(list, ProjectManageAddActivity.class);
        assertEquals("修改项目", text(form, R.id.tvTitle));
        // The status row is shown when editing an existing project, and the form is pre-filled
        // from the clicked row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.llStatus).getVisibility());
        assertEquals("历下区回收箱项目", text(form, R.id.edtProName));
        assertEquals("待操作", text(form, R.id.tvStatus));
        assertEquals("张伟", text(form, R.id.tvLeader));
        click(form.findViewById(R.id.tvStatus));
        // Entry 0 of the status sheet counts as no status, so the submit is refused and nothing is
        // sent.
        pickSheet(0);
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择状态", toast());
        assertTrue(server.received(API.UPDATE_PROJECT_LIST).isEmpty());
        click(form.findViewById(R.id.tvStatus));
        // Entry 3 is 完成; saving changes only the status and keeps the project name.
        pickSheet(3);
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject saved = server.store.byId("saleProjects", 1);
        assertEquals("完成", Store.str(saved, "statusStr"));
        assertEquals("历下区回收箱项目", Store.str(saved, "projectName"));
    }
}
