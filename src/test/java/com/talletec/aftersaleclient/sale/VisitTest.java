/*
 * Tests the visit screens against the seeded store. It covers the list with its keyword, date and
 * area filters, and how the comment button reads for a user who may add comments and for one who
 * may only view them. It checks a load-more racing a new keyword, the detail with its image
 * viewer, the add form from customer pick through photo upload to submit, and the comments screen.
 * The add-form tests share pickCustomerAndRemark, and photo paths are fed back as a picker result.
 */
package com.talletec.aftersaleclient.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerPersonalListActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitEvaluateActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitInfoActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitListActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Visits: the list and its filters, the detail, adding a visit, and the comments on one. */
public class VisitTest extends SaleTestBase {

    /**
     * Every screen here, the add form and the customer list included, keeps its list under this
     * same id.
     */
    private RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    @Test
    public void listShowsVisitsFiltersByKeywordAndOpensTheAddForm() {
        signIn("13800000001");
        VisitListActivity screen = open(VisitListActivity.class);
        waitRows(rows(screen), 2);
        assertEquals("济南环卫集团", text(dataRow(rows(screen), 0), R.id.tvAddress));
        assertEquals("张伟", text(dataRow(rows(screen), 0), R.id.tvApplicant));
        // User 13800000001 gets the add-comment label; the read-only user in the next test gets
        // the view-comment one.
        assertEquals("添加评语", text(dataRow(rows(screen), 0), R.id.btnAdd));
        ((EditText) screen.findViewById(R.id.editKeyWord)).setText("陈静");
        // Typing alone reloads the list: one visit matches, and its tvType shows the phone number.
        waitRows(rows(screen), 1);
        assertEquals("13900000002", text(dataRow(rows(screen), 0), R.id.tvType));
        click(screen.findViewById(R.id.tvAdd));
        assertEquals(VisitAddActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void dateAndAreaPicksFilterAndReadOnlyUsersOnlySeeComments() {
        signIn("13800000002");
        VisitListActivity screen = open(VisitListActivity.class);
        waitRows(rows(screen), 2);
        assertEquals("查看评语", text(dataRow(rows(screen), 0), R.id.btnAdd));
        click(screen.findViewById(R.id.tvStartTime));
        pickDate(screen, 2024, 5, 1);
        waitRows(rows(screen), 1);
        // A start date of 2024-05-01 leaves one of the two visits.
        assertEquals("2024-05-01", lastRequest(API.GET_VISIT_LIST).p("startTime"));
        click(screen.findViewById(R.id.tvEndTime));
        pickDate(screen, 2999, 1, 1);
        // The future end date is refused, so the area request below still sends an empty endTime.
        assertEquals("选择日期有误", toast());
        click(screen.findViewById(R.id.tvArea));
        pickArea(screen, "山东省", "青岛市");
        waitRows(rows(screen), 0);
        // Picking province and city sends the city's region id, 12, and no visit matches.
        assertEquals("12", lastRequest(API.GET_VISIT_LIST).p("lastRegionId"));
        assertEquals("", lastRequest(API.GET_VISIT_LIST).p("endTime"));
        click(screen.findViewById(R.id.tvArea));
        // Picking only the province widens the area again, and the start-date filter still leaves
        // one row.
        pickArea(screen, "山东省");
        waitRows(rows(screen), 1);
        click(dataRow(rows(screen), 0).findViewById(R.id.btnAdd));
        VisitEvaluateActivity comments = openNext(screen, VisitEvaluateActivity.class);
        assertEquals(1, comments.getIntent().getIntExtra("visitId", 0));
        // The read-only user gets the comments screen without its add panel.
        assertEquals(View.GONE, comments.findViewById(R.id.llAdd).getVisibility());
        waitRows(rows(comments), 1);
    }

    @Test
    public void loadedMoreRightAfterTypingShowsOnlyTheNewKeywordsRows() {
        signIn("13800000001");
        // Twenty more visits whose names hold the second keyword fill the first page of 20.
        for (int i = 0; i < 20; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("corporateName", "青岛分部" + i);
            server.store.add("visits", v);
        }
        VisitListActivity screen = open(VisitListActivity.class);
        EditText keyword = screen.findViewById(R.id.editKeyWord);
        waitRows(rows(screen), 20);
        // A load-more straight after typing must not mix old-keyword rows in: only the single
        // match shows.
        typeThenLoadMore(screen, API.GET_VISIT_LIST, keyword, "济南");
        waitRows(rows(screen), 1);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        keyword.setText("");
        waitRows(rows(screen), 20);
        typeWhileLoadingMore(screen, API.GET_VISIT_LIST, keyword, "青岛");
        // The dropped reply leaves the new keyword's first page of 20.
        waitRows(rows(screen), 20);
        pullUp(screen.findViewById(R.id.refreshLayout));
        // Paging goes on from there: the next pull-up adds the 21st match.
        waitRows(rows(screen), 21);
    }

    @Test
    public void rowOpensTheVisitDetailItsImageAndComments() {
        signIn("13800000001");
        // Visit 1 gets an image URL on the test server; the viewer must receive it unchanged as
        // imgs.
        String image = server.baseUrl() + "/files/visit.jpg";
        server.store.byId("visits", 1).addProperty("imgUrl", image);
        VisitListActivity screen = open(VisitListActivity.class);
        waitRows(rows(screen), 2);
        click(dataRow(rows(screen), 0));
        VisitInfoActivity info = openNext(screen, VisitInfoActivity.class);
        assertEquals("刘洋", text(info, R.id.tvName));
        assertEquals("山东省济南市历下区", text(info, R.id.tvVisitArea));
        assertEquals("解放路1号", text(info, R.id.tvAddress));
        assertEquals("介绍新款回收箱", text(info, R.id.tvDescription));
        click(info.findViewById(R.id.ivImg));
        Intent viewer = nextStarted(info);
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image, viewer.getStringExtra("imgs"));
        // This user sees the comment button on the detail, and it opens visit 1's comments.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btnPingyu).getVisibility());
        click(info.findViewById(R.id.btnPingyu));
        assertEquals(1, openNext(info, VisitEvaluateActivity.class).getIntent().getIntExtra("visitId", 0));
    }

    @Test
    public void addPicksCustomerRemarkAndPhotoThenStoresTheVisitAndOpensAnother() throws Exception {
        signIn("13800000001");
        VisitAddActivity form = open(VisitAddActivity.class);
        // Submitting before anything is picked is refused with a toast.
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请正确填写信息", toast());
        pickCustomerAndRemark(form);

        // Granting ahead means the image tap goes straight to the picker with no permission step.
        grant(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dataRow(rows(form), 0).findViewById(R.id.ivImg));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(new File(form.getCacheDir(), "visit.jpg")));
        Intent picker = nextStarted(form);
        // A visit keeps one photo, so the picker offers one.
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        // The photo is uploaded on return from the picker, before any submit.
        waitForRequests("/common/postfile", 1);
        // btnAgain stores the visit, closes this form and starts a fresh one.
        click(form.findViewById(R.id.btnAgain));
        waitUntil(form::isFinishing);
        assertEquals("添加上门拜访成功", toast());
        assertEquals(VisitAddActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        Req sent = server.received(API.ADD_VISIT).get(0);
        assertEquals("2", sent.p("taxId"));
        // The new visit, id 3, keeps the picked customer, the typed remark and an uploaded .jpg.
        JsonObject visit = server.store.byId("visits", 3);
        assertEquals("陈静", Store.str(visit, "customerName"));
        assertEquals("回访使用情况", Store.str(visit, "remark"));
        assertTrue(Store.str(visit, "imgUrl").endsWith(".jpg"));
    }

    /**
     * A refused tap on Again must leave nothing pending: the later plain submit finishes and
     * starts no new form.
     */
    @Test
    public void aPlainSubmitAfterARefusedAgainOpensNoNewForm() throws Exception {
        signIn("13800000001");
        VisitAddActivity form = open(VisitAddActivity.class);
        click(form.findViewById(R.id.btnAgain));
        assertEquals("请正确填写信息", toast());
        pickCustomerAndRemark(form);
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("添加上门拜访成功", toast());
        assertNull(nextStarted(form));
    }

    @Test
    public void anUploadReplyThatIsNotJsonIsReportedAndSubmitsNothing() throws Exception {
        signIn("13800000001");
        VisitAddActivity form = open(VisitAddActivity.class);
        pickCustomerAndRemark(form);
        // The gateway fills this from its own thread while the test reads it, hence a
        // copy-on-write list.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer gateway = htmlGateway(paths);
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dataRow(rows(form), 0).findViewById(R.id.ivImg));
        returnPaths(form, photo(new File(form.getCacheDir(), "visit.jpg")));
        waitUntil(() -> toast() != null);
        // The gateway is stopped once the toast appears, so nothing later reaches it.
        gateway.stop(0);
        assertEquals("图片上传失败", toast());
        // Only the upload reached the gateway and the form stays open, so no visit was submitted.
        assertEquals(Collections.singletonList("/common/postfile"), paths);
        assertFalse(form.isFinishing());
    }

    /**
     * Picks the customer in row 1 of the customer list and types the remark into the form's first
     * row; the add-form tests call it before any photo or submit.
     */
    private void pickCustomerAndRemark(VisitAddActivity form) throws Exception {
        click(dataRow(rows(form), 0).findViewById(R.id.tvName));
        MyCustomerPersonalListActivity customers = openNext(form, MyCustomerPersonalListActivity.class);
        // intentType 2 opens the list for picking, where the delete buttons stay hidden.
        assertEquals(2, customers.getIntent().getIntExtra("intentType", 0));
        waitRows(rows(customers), 2);
        assertFalse(dataRow(rows(customers), 1).findViewById(R.id.btnDelete).isShown());
        // Without this reset the row tap can be dropped as a fast click after the earlier taps.
        allowClick();
        click(dataRow(rows(customers), 1));
        // Picking a customer closes the list and writes the name into the form.
        assertTrue(customers.isFinishing());
        assertEquals("陈静", text(dataRow(rows(form), 0), R.id.tvName));
        EditText remark = dataRow(rows(form), 0).findViewById(R.id.edtDescription);
        remark.requestFocus();
        remark.setText("回访使用情况");
    }

    @Test
    public void commentsListAndAddOne() {
        signIn("13800000001");
        JsonObject session = new JsonObject();
        session.addProperty("userId", 1);
        // A session row for user 1 is added to the store; the comment added below then shows under
        // the signed-in user's name.
        server.store.add("sessions", session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitEvaluateActivity.class).putExtra("visitId", 1);
        VisitEvaluateActivity screen = open(VisitEvaluateActivity.class, intent);
        waitRows(rows(screen), 1);
        assertEquals("跟进及时", text(dataRow(rows(screen), 0), R.id.tvDescription));
        click(screen.findViewById(R.id.btnAdd));
        // Empty text is refused on the device: no review request reaches the server.
        assertEquals("请输入评语内容", toast());
        assertTrue(server.received(API.ADD_VISIT_REVIEW).isEmpty());
        ((EditText) screen.findViewById(R.id.edDescription)).setText("尽快签约");
        click(screen.findViewById(R.id.btnAdd));
        // The list reloads with the new comment last.
        waitRows(rows(screen), 2);
        assertEquals("添加成功!", toast());
        assertEquals("张伟", text(dataRow(rows(screen), 1), R.id.tvName));
        assertEquals("尽快签约", text(dataRow(rows(screen), 1), R.id.tvDescription));
    }
}
