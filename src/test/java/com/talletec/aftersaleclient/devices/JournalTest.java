/*
 * Exercises writing, saving and listing work journals against the stub server. The add tests fill
 * the four required fields, attach photos through the media grid and submit. They then count
 * UPLOAD_IMG_URL and ADD_JOURNAL requests to show that every submit uploads all attached photos
 * again and joins their addresses with '|'. The draft test relies on the draft surviving between
 * visits under the preferences key Journal, and on a successful submit removing it. The list tests
 * cover the worker filter, the detail's image and video rows, and paging after a refused or failed
 * page.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.AddJournalActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.JournalInfoActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.JournalListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.stub.Store;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Work journals: writing one (checks, location, media, draft) and the list with its detail. */
public class JournalTest extends DeviceTestBase {

    /**
     * Puts valid values in the four fields the submit checks; a later type call replaces a value.
     */
    private void fill(AddJournalActivity add) {
        type(add, R.id.edtToday, "巡检历下区");
        type(add, R.id.edtKilometers, "42");
        type(add, R.id.edtCollection, "150");
        type(add, R.id.edtTomorrow, "维修市南区");
    }

    @Test
    public void writingChecksEachFieldThenPostsWithThePositionAndTheUploadedPhoto() throws Exception {
        signIn("13800000001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(36.65, 117.12);
        AddJournalActivity add = open(AddJournalActivity.class);
        String[] fields = {"请输入今日工作内容", "请输入里程数", "请输入收款情况", "请输入明日工作计划"};
        int[] ids = {R.id.edtToday, R.id.edtKilometers, R.id.edtCollection, R.id.edtTomorrow};
        // Each submit toasts the message for the first empty field in screen order. Filling that
        // field with 1 moves the next click on to the following field.
        for (int i = 0; i < ids.length; i++) {
            click(add.findViewById(R.id.btnSubmit));
            assertEquals(fields[i], toast());
            type(add, ids[i], "1");
        }
        assertTrue(server.received(API.ADD_JOURNAL).isEmpty());
        fill(add);
        // A plan of one blank space still lets the first submit reach the server.
        type(add, R.id.edtTomorrow, " ");
        addPhoto(add, "site.jpg");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_JOURNAL, 1);
        type(add, R.id.edtTomorrow, "维修市南区");
        addPhoto(add, "gate.jpg");
        // The second post is refused, but the refused request still carries both uploaded photo
        // addresses.
        refuseOnce(API.ADD_JOURNAL, "服务繁忙");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_JOURNAL, 2);
        assertEquals(2, server.received(API.ADD_JOURNAL).get(1).p("imgList").split("\\|").length);
        // Removing the first photo leaves one, so the third post's imgList is a single address
        // followed by a trailing '|'.
        click(dataRow(add, 0).findViewById(R.id.ivDelete));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_JOURNAL, 3);
        assertEquals("添加日志成功", toast());
        // Uploads total 4 because each submit uploads every attached photo again: 1 for the first
        // post, 2 for the second, 1 for the third.
        assertEquals(4, server.received(API.UPLOAD_IMG_URL).size());
        Req sent = server.received(API.ADD_JOURNAL).get(2);
        assertTrue(sent.p("imgList").matches("http://[^|]*\\.jpg\\|"));
        // The position set by locate goes out as lat and lut.
        assertEquals("36.65", sent.p("lat"));
        assertEquals("117.12", sent.p("lut"));
        JsonObject j = server.store.find("journals", "logContents", "巡检历下区");
        assertEquals("张伟", j.get("userName").getAsString());
        assertEquals("42", j.get("mileage").getAsString());
    }

    @Test
    public void backKeepsADraftThatTheNextVisitRestoresAndSubmitClears() throws Exception {
        signIn("13800000001");
        AddJournalActivity empty = open(AddJournalActivity.class);
        // With nothing entered, back finishes the screen at once, without a dialog.
        click(empty.findViewById(R.id.iBtn));
        assertTrue(empty.isFinishing());
        AddJournalActivity add = open(AddJournalActivity.class);
        type(add, R.id.edtToday, "巡检历下区");
        addPhoto(add, "a.jpg");
        addPhoto(add, "b.jpg");
        // With content, back asks first. The positive button keeps the text and both photos as a
        // draft and closes the screen.
        click(add.findViewById(R.id.iBtn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(add.isFinishing());
        AddJournalActivity again = open(AddJournalActivity.class);
        assertEquals("巡检历下区", text(again, R.id.edtToday));
        waitRows(again, 2);
        // Tapping the second photo opens the viewer at page 1, the row's position.
        click(dataRow(again, 1).findViewById(R.id.ivImg));
        assertEquals(1, openNext(again, ImageActivity.class).getIntent().getIntExtra("page", -1));
        click(dataRow(again, 0).findViewById(R.id.ivDelete));
        assertEquals(1, data(again).size());
        click(dataRow(again, 0).findViewById(R.id.ivImg));
        // The media list holds path strings, since the viewer's imgs extra equals the list item.
        assertEquals(data(again).get(0), nextStarted(again).getStringExtra("imgs"));
        fill(again);
        click(again.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_JOURNAL, 1);
        // Only the one remaining photo is uploaded and posted, and the successful post removes the
        // Journal draft.
        assertEquals(1, server.received(API.UPLOAD_IMG_URL).size());
        assertEquals(1, server.received(API.ADD_JOURNAL).get(0).p("imgList").split("\\|").length);
        assertNull(PreferencesUtil.getInstance().getParam("Journal", null));
    }

    @Test
    public void listFiltersByWorkerAndDateAndOpensTheJournalWithItsMedia() {
        signIn("13800000001");
        JournalListActivity list = open(JournalListActivity.class);
        waitRows(list, 2);
        assertEquals("张伟", rowText(list, 0, R.id.tvUserName));
        // The first account has a worker picker; choosing the worker cuts two rows to one.
        pickServerman(list, list.findViewById(R.id.tvWorkerName), "王强");
        waitRows(list, 1);
        click(dataRow(list, 0));
        JournalInfoActivity info = openNext(list, JournalInfoActivity.class);
        // The detail fills in after its request returns, so the test waits for the worker name
        // before reading the other fields.
        waitUntil(() -> text(info, R.id.tvLogUser).equals("王强"));
        assertEquals("维修历下区回收箱两台", text(info, R.id.tvToday));
        assertEquals("200", text(info, R.id.tvCollection));
        waitRows(info, 2);
        click(dataRow(info, 0).findViewById(R.id.ivImg));
        Intent image = openNext(info, ImageActivity.class).getIntent();
        assertEquals(0, image.getIntExtra("page", -1));
        // The second media row is a video, so it opens the player with a path ending in j1.mp4
        // rather than the image viewer.
        click(dataRow(info, 1).findViewById(R.id.ivImg));
        assertTrue(openNext(info, VideoActivity.class).getIntent().getStringExtra("videoPath").endsWith("j1.mp4"));
        click(list.findViewById(R.id.tvStartTime));
        pickDate(list, 2024, 5, 7);
        waitRows(list, 0);
        List<Req> sent = server.received(API.GET_JOURNAL_LIST);
        // A start date of 2024-05-07 leaves no rows, and the request still names the picked
        // worker.
        assertEquals("王强", sent.get(sent.size() - 1).p("username"));
        // Opened without extras, the detail cannot load and toasts 查询失败.
        open(JournalInfoActivity.class);
        assertEquals("查询失败", toast());
    }

    @Test
    public void aRepairmanSeesOnlyHisOwnJournals() {
        signIn("13800000003");
        JournalListActivity list = open(JournalListActivity.class);
        waitRows(list, 1);
        // For the repairman account the worker picker is hidden and only his own journal is
        // listed.
        assertEquals(View.GONE, list.findViewById(R.id.llWorker).getVisibility());
        assertEquals("王强", rowText(list, 0, R.id.tvUserName));
    }

    @Test
    public void aRefusedUploadClosesTheDialogWithoutSubmitting() throws Exception {
        signIn("13800000001");
        AddJournalActivity add = open(AddJournalActivity.class);
        fill(add);
        addPhoto(add, "site.jpg");
        // A refused upload toasts its message, closes the progress dialog and never posts the
        // journal.
        refuseOnce(API.UPLOAD_IMG_URL, "上传失败");
        click(add.findViewById(R.id.btnSubmit));
        waitUntil(() -> "上传失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received(API.ADD_JOURNAL).isEmpty());
    }

    @Test
    public void aFailedLoadMoreCanBePulledAgainForTheSamePage() {
        // 25 copies without an id join the 2 seed journals for 27 in all, so page one shows 20 and
        // page two the other 7.
        for (int i = 0; i < 25; i++) server.store.add("journals", Store.without(server.store.byId("journals", 1), "id"));
        signIn("13800000001");
        JournalListActivity list = open(JournalListActivity.class);
        waitRows(list, 20);
        refuseOnce(API.GET_JOURNAL_LIST, "服务繁忙");
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_JOURNAL_LIST, 2);
        // The refused pull and the failed pull, which toasts 数据异常, do not advance the page. The
        // failed call is not among the recorded requests, so the next pull is the third recorded
        // one and still asks for page 2.
        failOnce(API.GET_JOURNAL_LIST);
        pullUp(list.findViewById(R.id.refreshLayout));
        waitUntil(() -> "数据异常".equals(toast()));
        pullUp(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_JOURNAL_LIST, 3);
        assertEquals("2", lastRequest(API.GET_JOURNAL_LIST).p("pageNum"));
        waitRows(list, 27);
    }
}
