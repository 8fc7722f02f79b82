/*
 * Drives the administration screens under Robolectric against BackendServer and checks both what
 * the screens show and the requests and stored records the server ends up with. Each test signs a
 * user in, opens a screen, clicks and picks through it, and waits for a given count of received
 * requests before asserting, because replies arrive off the main thread. Several tests replace the
 * upload route with a wrapper that delays, records or refuses the call and then delegates to the
 * saved original route. Counts written as 1 + n include one extra adapter item: the header of the
 * check list, or the add-photo footer of a grid.
 */
package com.talletec.aftersaleclient.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.administrationModule.AddDamagedActivity;
import com.talletec.aftersaleclient.activity.administrationModule.AdministrationMainActivity;
import com.talletec.aftersaleclient.activity.administrationModule.CanteenCheckActivity;
import com.talletec.aftersaleclient.activity.administrationModule.CanteenInfoActivity;
import com.talletec.aftersaleclient.activity.administrationModule.FoodCheckActivity;
import com.talletec.aftersaleclient.activity.commSelected.CleanerAreaActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.ReimbursementTypeListActivity;
import com.talletec.aftersaleclient.bean.CommEventBusBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.stub.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The administration module: the check list, canteen and food checks, damage reports. */
public class AdministrationTest extends AdminTestBase {
    /**
     * Granted before a photo picker opens. The damage test also passes these two permissions, in
     * this order, to onRequestPermissionsResult.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Waits for the module's first check-list request, so that later waits in a test count on from
     * 1.
     */
    private AdministrationMainActivity openModule() {
        AdministrationMainActivity main = open(AdministrationMainActivity.class);
        waitForRequests(API.GET_CANTEEN_CHECK, 1);
        return main;
    }

    /**
     * Walks the check list in four steps. A status filter sends type 1 and leaves one row. A
     * future start date is refused without a request. A valid date empties the list. With no
     * filter again, the first check opens its detail.
     */
    @Test
    public void moduleListsChecksFiltersThemAndOpensTheDetail() {
        signIn("13800000001");
        AdministrationMainActivity main = openModule();
        assertEquals("欢迎: 张伟", text(main, R.id.tvWelcome));
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(1 + 2, count(list));
        assertEquals("食品抽查", text(row(list, 1), R.id.tv1));
        assertEquals("李娜", text(row(list, 1), R.id.tv3));

        click(main.findViewById(R.id.tvStatus));
        pickSheet(1);
        waitForRequests(API.GET_CANTEEN_CHECK, 2);
        assertEquals("1", lastRequest(API.GET_CANTEEN_CHECK).p("type"));
        assertEquals(1 + 1, count(list));

        click(main.findViewById(R.id.tvStartTime));
        pickDate(main, 2099, 1, 1);
        assertEquals("选择日期有误", toast());
        // Still two requests, so the refused date did not trigger a reload.
        assertEquals(2, server.received(API.GET_CANTEEN_CHECK).size());
        click(main.findViewById(R.id.tvStartTime));
        pickDate(main, 2024, 5, 7);
        waitForRequests(API.GET_CANTEEN_CHECK, 3);
        assertEquals("2024-05-07", lastRequest(API.GET_CANTEEN_CHECK).p("checkStartTime"));
        assertEquals(1, count(list)); // the empty view

        click(main.findViewById(R.id.tvStatus));
        pickSheet(0);
        waitForRequests(API.GET_CANTEEN_CHECK, 4);
        assertEquals(1 + 1, count(list));
        // Row 1 is the first check after the header, and its detail is requested with
        // canteenCheckId 2.
        clickRow(list, 1);
        CanteenInfoActivity info = openNext(main, CanteenInfoActivity.class);
        waitForRequests(API.GET_CANTEEN_DETAIL, 1);
        assertEquals("2", lastRequest(API.GET_CANTEEN_DETAIL).p("canteenCheckId"));
        assertEquals("食品抽查详情", text(info, R.id.tvTitle));
        assertEquals("李娜", text(info, R.id.tvName));
        RecyclerView areas = info.findViewById(R.id.recyclerview);
        assertEquals(1, count(areas));
        assertEquals("二楼食堂", text(row(areas, 0), R.id.tvRegion));
        assertEquals("合格", text(row(areas, 0), R.id.tvResult));
    }

    /**
     * Twenty more type-2 checks of user 3 are stored, so the filtered list needs a second page.
     * After load-more, 1 + 21 is the header plus every check of that type.
     */
    @Test
    public void cleanerFilterKeepsTheCheckTypeAndReloads() {
        for (int i = 0; i < 20; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("type", 2);
            c.addProperty("userId", 3);
            c.addProperty("checkTime", "2024-04-01 10:00:00");
            server.store.add("canteenChecks", "canteenCheckId", c);
        }
        signIn("13800000001");
        AdministrationMainActivity main = openModule();
        click(main.findViewById(R.id.tvStatus));
        pickSheet(2);
        waitForRequests(API.GET_CANTEEN_CHECK, 2);
        // Pulling up asks for the next page, which is the third list request overall.
        pullUp(main.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_CANTEEN_CHECK, 3);
        assertEquals(1 + 21, count(main.findViewById(R.id.recyclerview)));
        // Picking a user in CleanerAreaActivity must send checkType 2 from the current filter,
        // then reload the list for that user.
        click(main.findViewById(R.id.tvCleaner));
        CleanerAreaActivity picker = openNext(main, CleanerAreaActivity.class);
        waitForRequests(API.GET_USER_SELECT_LIST, 1);
        assertEquals("2", lastRequest(API.GET_USER_SELECT_LIST).p("checkType"));
        RecyclerView users = picker.findViewById(R.id.rvList);
        assertEquals(1, count(users));
        clickRow(users, 0);
        waitForRequests(API.GET_CLEANER_AREA_LIST, 1);
        waitForRequests(API.GET_CANTEEN_CHECK, 4);
        assertEquals("李娜", text(main, R.id.tvCleaner));
        assertEquals("2", lastRequest(API.GET_CANTEEN_CHECK).p("userId"));
        // pageNum is back to 1 after the earlier load-more, so the filtered result replaces the 21
        // rows instead of being appended to them.
        assertEquals("1", lastRequest(API.GET_CANTEEN_CHECK).p("pageNum"));
        assertEquals(1 + 1, count(main.findViewById(R.id.recyclerview)));
        assertTrue(picker.isFinishing());
    }

    /**
     * Opens the hygiene form from the module and picks its cleaner. The intentType 2 check covers
     * what the module's goods button starts. The last asserts show that the form's pick neither
     * sets the list's cleaner filter nor reloads the list.
     */
    private CanteenCheckActivity checkWithCleaner(AdministrationMainActivity main) {
        click(main.findViewById(R.id.tvCanteen));
        CanteenCheckActivity check = openNext(main, CanteenCheckActivity.class);
        assertEquals("食堂卫生抽查", text(check, R.id.tvTitle));
        click(main.findViewById(R.id.tvGoods));
        assertEquals(2, nextStarted(main).getIntExtra("intentType", 0));
        click(check.findViewById(R.id.tvCleaner));
        CleanerAreaActivity picker = openNext(check, CleanerAreaActivity.class);
        waitForRequests(API.GET_USER_SELECT_LIST, 1);
        clickRow(picker.findViewById(R.id.rvList), 0);
        waitForRequests(API.GET_CLEANER_AREA_LIST, 1);
        assertEquals("王强", text(check, R.id.tvCleaner));
        assertEquals("", text(main, R.id.tvCleaner)); // the form's pick is not the list's filter
        assertEquals(1, server.received(API.GET_CANTEEN_CHECK).size());
        return check;
    }

    @Test
    public void canteenCheckNeedsAreaProjectAndPhotosThenIsListed() throws Exception {
        // session also stores this user's id in the server's sessions list before the flow starts.
        session("13800000001");
        AdministrationMainActivity main = openModule();
        CanteenCheckActivity check = checkWithCleaner(main);
        RecyclerView rows = check.findViewById(R.id.recyclerview);
        // Minus one leaves out the footer, so the form starts with a single row.
        assertEquals(1, count(rows) - 1);
        click(row(rows, 0).findViewById(R.id.tvProject));
        assertEquals("请先选择抽查区域", toast());
        click(row(rows, 0).findViewById(R.id.tvRegion));
        pickSheet(0);
        assertEquals("一楼食堂", text(row(rows, 0), R.id.tvRegion));
        click(row(rows, 0).findViewById(R.id.tvProject));
        pickSheet(1);
        assertEquals("就餐区", text(row(rows, 0), R.id.tvProject));
        // rb1 sets the row's result, which the saved area later holds as checkResult 1.
        click(row(rows, 0).findViewById(R.id.rb1));
        click(check.findViewById(R.id.btnSubmit));
        assertEquals("图片为必选项", toast());

        // Granted only now, after the submit without photos has been checked.
        grant(CAMERA);
        click(row(rows, 0).findViewById(R.id.tvAddImg));
        returnPaths(check, photo("canteen.png"));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        // The loading dialog must be closed once the upload has answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The footer adds a second row. Cancelling that row works, but cancelling the last
        // remaining row is refused with a toast.
        click(footer(rows));
        assertEquals(2, count(rows) - 1);
        click(row(rows, 1).findViewById(R.id.btnCancel));
        click(row(rows, 0).findViewById(R.id.btnCancel));
        assertEquals("最后一个就别删了", toast());
        // None of the refused submits reached the server.
        assertTrue(server.received(API.ADD_CANTEEN_CHECK).isEmpty());

        ((EditText) check.findViewById(R.id.edtDescription)).setText("地面干净");
        click(check.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CANTEEN_CHECK, 1);
        assertEquals("添加成功", toast());
        assertTrue(check.isFinishing());
        // After the form finishes, the module reloads its list: the header plus three checks.
        waitForRequests(API.GET_CANTEEN_CHECK, 2);
        assertEquals(1 + 3, count(main.findViewById(R.id.recyclerview)));
        clickRow(main.findViewById(R.id.recyclerview), 1);
        CanteenInfoActivity info = openNext(main, CanteenInfoActivity.class);
        waitForRequests(API.GET_CANTEEN_DETAIL, 1);
        assertEquals("卫生抽查详情", text(info, R.id.tvTitle));
        assertEquals("地面干净", text(info, R.id.edDescription));
        View region = row(info.findViewById(R.id.recyclerview), 0);
        clickRow(region.findViewById(R.id.recyclerviewImg), 0);
        assertEquals(ImageActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        // The new check was stored under id 3 with the signed-in checker's name and the typed
        // remark.
        JsonObject saved = server.store.find("canteenChecks", "canteenCheckId", 3);
        assertEquals("张伟", saved.get("checkerName").getAsString());
        assertEquals("地面干净", saved.get("remark").getAsString());
        JsonObject area = saved.getAsJsonArray("areaList").get(0).getAsJsonObject();
        assertEquals("一楼食堂", area.get("parentName").getAsString());
        assertEquals("就餐区", area.get("areaName").getAsString());
        assertEquals(1, area.get("checkResult").getAsInt());
        // imgUrls holds the URL that the upload route returned for the png.
        assertTrue(area.get("imgUrls").getAsString().startsWith("http://") && area.get("imgUrls").getAsString().endsWith(".png"));
    }

    /**
     * Adds a third area for user 3 that has one project of its own. Each row's project sheet must
     * then list the projects of the area picked on that row, not those of the row edited last.
     */
    @Test
    public void eachRowOffersTheProjectsOfItsOwnArea() throws Exception {
        JsonObject third = new JsonObject();
        third.addProperty("areaId", 3);
        third.addProperty("areaName", "三楼食堂");
        third.addProperty("userId", 3);
        third.addProperty("checkType", 1);
        third.add("nodeList", com.google.gson.JsonParser.parseString("[{\"areaId\":31,\"areaName\":\"面点间\",\"nodeList\":[]}]"));
        server.store.list("cleanerAreas").add(third);
        signIn("13800000001");
        CanteenCheckActivity check = checkWithCleaner(openModule());
        RecyclerView rows = check.findViewById(R.id.recyclerview);
        grant(CAMERA);
        click(row(rows, 0).findViewById(R.id.tvRegion));
        pickSheet(0);
        click(row(rows, 0).findViewById(R.id.tvProject));
        pickSheet(0);
        click(row(rows, 0).findViewById(R.id.tvAddImg));
        returnPaths(check, photo("row1.png"));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        click(footer(rows));
        // Row 1 takes the second area. Row 0 is then reopened and must still offer the projects of
        // its first area.
        click(row(rows, 1).findViewById(R.id.tvRegion));
        pickSheet(1);
        click(row(rows, 0).findViewById(R.id.tvProject));
        pickSheet(1);
        assertEquals("就餐区", text(row(rows, 0), R.id.tvProject));
        click(row(rows, 1).findViewById(R.id.tvProject));
        pickSheet(0);
        assertEquals("面点间", text(row(rows, 1), R.id.tvProject));
    }

    /**
     * Holds back the upload reply with two latches. arrived opens when the request reaches the
     * server, and answer releases the reply. The 10 second cap on the wait keeps the server thread
     * from blocking forever.
     */
    @Test
    public void canteenPhotoUploadKeepsTheLoadingViewUntilItAnswers() throws Exception {
        signIn("13800000001");
        CanteenCheckActivity check = checkWithCleaner(openModule());
        RecyclerView rows = check.findViewById(R.id.recyclerview);
        CountDownLatch arrived = new CountDownLatch(1), answer = new CountDownLatch(1);
        // The original route is kept so the wrapper can delegate to it after the wait.
        BackendServer.Route upload = server.routes.get(API.UPLOAD_IMG_URL);
        server.route(API.UPLOAD_IMG_URL, r -> {
            arrived.countDown();
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return upload.handle(r);
        });
        grant(CAMERA);
        click(row(rows, 0).findViewById(R.id.tvAddImg));
        returnPaths(check, photo("slow.png"));
        waitUntil(() -> arrived.getCount() == 0);
        // Read before the reply is released, while the upload is still pending.
        boolean shownWhileUploading = ShadowDialog.getLatestDialog().isShowing();
        // Released before the assertion, so the server thread is not left waiting if the assertion
        // fails.
        answer.countDown();
        assertTrue(shownWhileUploading);
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * htmlGateway records the paths it receives. The test expects exactly the two upload paths and
     * nothing after them, so the report itself must never be posted.
     */
    @Test
    public void damageReportWhosePhotoUploadsAnswerWithAPageIsNotSent() throws Exception {
        signIn("13800000001");
        AddDamagedActivity report = open(AddDamagedActivity.class);
        type(report, R.id.editName, "餐盘");
        type(report, R.id.editNum, "2");
        RecyclerView grid = report.findViewById(R.id.recyclerview);
        grant(CAMERA);
        click(footer(grid));
        returnPaths(report, photo("broken1.png"), photo("broken2.png"));
        waitUntil(() -> count(grid) == 2 + 1);
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer gateway = htmlGateway(paths);
        click(report.findViewById(R.id.btnSubmit));
        // Waits until both uploads have arrived and the loading dialog is gone.
        waitUntil(() -> paths.size() >= 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The extra 300 ms and idle give any late report request time to appear in paths before
        // the gateway stops.
        Thread.sleep(300);
        idle();
        gateway.stop(0);
        assertEquals(Arrays.asList("/common/postfile", "/common/postfile"), paths);
    }

    @Test
    public void damageReportUploadsPhotosAfterThePermissionAndIsStored() throws Exception {
        signIn("13800000001");
        AdministrationMainActivity main = openModule();
        click(main.findViewById(R.id.tvDamaged));
        AddDamagedActivity report = openNext(main, AddDamagedActivity.class);
        assertEquals("破损物品上报", text(report, R.id.tvTitle));
        // An empty submit still reaches the server, and the missing-name toast comes from the
        // server's refusal.
        click(report.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CANTEEN_BROKEN, 1);
        assertEquals("缺少参数 goodsName", toast());

        RecyclerView grid = report.findViewById(R.id.recyclerview);
        click(footer(grid));
        // The footer first asks for the permission. The test grants it and feeds the result back
        // by hand with request code 1.
        assertNotNull(shadowOf(report).getLastRequestedPermission());
        grant(CAMERA);
        report.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        returnPaths(report, photo("broken1.png"), photo("broken2.png"));
        waitUntil(() -> count(grid) == 2 + 1);
        click(row(grid, 1).findViewById(R.id.ivImg));
        Intent preview = nextStarted(report);
        assertEquals(ImageActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at the index of the tapped photo, 1.
        assertEquals(1, preview.getIntExtra("page", 0));
        click(row(grid, 1).findViewById(R.id.ivDelete));
        assertEquals(1 + 1, count(grid));
        click(row(grid, 0).findViewById(R.id.ivImg));
        // After row 1 is deleted, the preview receives the path of the only photo left.
        assertEquals(data(grid).get(0), nextStarted(report).getStringExtra("imgs"));

        // Refused reports are sent again with the photos the grid holds then, each once.
        Map<String, String> names = new ConcurrentHashMap<>();
        BackendServer.Route upload = server.routes.get(API.UPLOAD_IMG_URL);
        // Maps each URL the upload returns to the uploaded file name, so fileNames can turn the
        // sent imgUrls back into names.
        server.route(API.UPLOAD_IMG_URL, r -> {
            Object url = upload.handle(r);
            names.put((String) url, r.file("file1").fileName);
            return url;
        });
        // The second submit is still refused because name and number are empty.
        click(report.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CANTEEN_BROKEN, 2);
        click(footer(grid));
        returnPaths(report, photo("broken3.png"));
        waitUntil(() -> count(grid) == 2 + 1);
        click(report.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CANTEEN_BROKEN, 3);
        // broken2 was deleted earlier, so the third submit carries only broken1 and broken3.
        assertEquals("broken1.png,broken3.png", fileNames(names, lastRequest(API.ADD_CANTEEN_BROKEN).p("imgUrls")));
        // Deleting broken1 and adding broken4 leaves broken3 and broken4 for the submit that is
        // accepted.
        click(row(grid, 0).findViewById(R.id.ivDelete));
        click(footer(grid));
        returnPaths(report, photo("broken4.png"));
        waitUntil(() -> count(grid) == 2 + 1);

        ((EditText) report.findViewById(R.id.editName)).setText("餐盘");
        ((EditText) report.findViewById(R.id.editNum)).setText("3");
        click(report.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CANTEEN_BROKEN, 4);
        assertEquals("破损记录上报成功!", toast());
        assertTrue(report.isFinishing());
        JsonObject saved = server.store.list("canteenBroken").get(0);
        assertEquals("3", saved.get("borkenNum").getAsString());
        assertEquals("broken3.png,broken4.png", fileNames(names, saved.get("imgUrls").getAsString()));
    }

    /**
     * refuseOnce makes the next upload fail with the given message. The toast must show that
     * message, and the loading dialog must be closed.
     */
    @Test
    public void aRefusedDamagePhotoHidesTheLoadingView() throws Exception {
        signIn("13800000001");
        grant(CAMERA);
        AddDamagedActivity report = open(AddDamagedActivity.class);
        RecyclerView grid = report.findViewById(R.id.recyclerview);
        click(footer(grid));
        returnPaths(report, photo("broken1.png"));
        waitUntil(() -> count(grid) == 1 + 1);
        refuseOnce(API.UPLOAD_IMG_URL, "文件过大");
        click(report.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        assertEquals("文件过大", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Turns comma-separated URLs back into file names, in the same order, joined with commas. For
     * "u1,u3" with u1 mapped to broken1.png and u3 to broken3.png, it gives
     * "broken1.png,broken3.png". A URL not in the map appends "null".
     */
    private static String fileNames(Map<String, String> names, String urls) {
        StringBuilder out = new StringBuilder();
        // A comma goes before every name except the first, which is decided by whether the builder
        // is still empty.
        for (String url : urls.split(",")) out.append(out.length() > 0 ? "," : "").append(names.get(url));
        return out.toString();
    }

    /**
     * A photo added to the condiment grid and then deleted must not touch the food grid. Only the
     * photo left in the food grid is uploaded, once, before the check is added.
     */
    @Test
    public void foodCheckKeepsPhotosPerGridAndIsListedOnceItsUploadsAnswer() throws Exception {
        signIn("13800000001");
        AdministrationMainActivity main = openModule();
        click(main.findViewById(R.id.tvFood));
        FoodCheckActivity food = openNext(main, FoodCheckActivity.class);
        assertEquals("食堂食品抽查", text(food, R.id.tvTitle));
        grant(CAMERA);
        RecyclerView condiment = food.findViewById(R.id.recyclerview_condiment);
        click(footer(condiment));
        returnPaths(food, photo("salt.png"));
        waitUntil(() -> count(condiment) == 1 + 1);
        assertEquals(1, count(food.findViewById(R.id.recyclerview_food)));
        click(row(condiment, 0).findViewById(R.id.ivImg));
        assertEquals(ImageActivity.class.getName(), nextStarted(food).getComponent().getClassName());
        click(row(condiment, 0).findViewById(R.id.ivDelete));
        assertEquals(1, count(condiment));

        RecyclerView grid = food.findViewById(R.id.recyclerview_food);
        click(footer(grid));
        returnPaths(food, photo("rice.png"));
        waitUntil(() -> count(grid) == 1 + 1);
        ((EditText) food.findViewById(R.id.edtDescription)).setText("米饭新鲜");
        click(food.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_CANTEEN_CHECK, 1);
        // One upload, because the deleted condiment photo is never sent.
        assertEquals(1, server.received(API.UPLOAD_IMG_URL).size());
        assertEquals("添加成功", toast());
        assertTrue(food.isFinishing());
        waitForRequests(API.GET_CANTEEN_CHECK, 2);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(1 + 3, count(list));
        assertEquals("食品抽查", text(row(list, 1), R.id.tv1));
        assertEquals("米饭新鲜", server.store.find("canteenChecks", "canteenCheckId", 3).get("remark").getAsString());
    }

    /**
     * Picking the second of three types posts a MessageEvent. The test's catcher records it, and
     * the module shows the same name.
     */
    @Test
    public void reimbursementTypesOpenFromTheModule() {
        signIn("13800000001");
        // Registered before the module opens, so the picker's event is recorded.
        catchEvents();
        AdministrationMainActivity main = openModule();
        click(main.findViewById(R.id.tvReimbursement));
        ReimbursementTypeListActivity picker = openNext(main, ReimbursementTypeListActivity.class);
        waitForRequests(API.GET_REIMBURSEMENT_TYPE_LIST, 1);
        RecyclerView rows = picker.findViewById(R.id.rvList);
        assertEquals(3, count(rows));
        clickRow(rows, 1);
        assertEquals("住宿费", ((CommEventBusBean) events.last(MessageEvent.REIMBURSEMENT_TYPE)).getName());
        assertEquals("住宿费", text(main, R.id.tvReimbursement));
        assertTrue(picker.isFinishing());
    }
}
