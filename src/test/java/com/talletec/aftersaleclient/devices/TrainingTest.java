/*
 * Tests adding customer trainings and browsing them against the stub server. The add tests type
 * into the screen, choose an area through the area picker and attach photos. Submitting uploads
 * every attached photo before the area check, then posts ADD_TRAIN with the joined addresses, the
 * area id and the position. answerBack presses back and answers the confirmation dialog; the
 * positive button stores a draft under the preferences key TrainBean, and the negative one leaves
 * none. The list test covers the area and date filters and the detail with its video and image
 * rows.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.AddTrainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.TrainInfoActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.TrainListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.stub.Req;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Customer trainings: adding one (area check, media, draft) and the list with its detail. */
public class TrainingTest extends DeviceTestBase {

    /**
     * Presses the screen's back button, then taps the given button of the confirmation dialog that
     * appears.
     */
    private void answerBack(AddTrainActivity add, int button) {
        click(add.findViewById(R.id.iBtn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    @Test
    public void addingNeedsAnAreaEvenAfterUploadingThenPostsTheTraining() throws Exception {
        signIn("13800000001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(36.65, 117.12);
        AddTrainActivity add = open(AddTrainActivity.class);
        // A description of one blank space does not block the post.
        type(add, R.id.edtDescription, " ");
        type(add, R.id.edtTheme, "分类培训");
        addPhoto(add, "train.jpg");
        // The first submit uploads the photo before it notices the missing area. It then toasts
        // 请选择地区 and posts nothing.
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        assertEquals("请选择地区", toast());
        assertTrue(server.received(API.ADD_TRAIN).isEmpty());
        pickArea(add, add.findViewById(R.id.tvArea), "山东省", "济南市");
        // Choosing 全部 clears the area field to an empty string, so the area must be picked again
        // before submitting.
        pickArea(add, add.findViewById(R.id.tvArea), "全部");
        assertEquals("", text(add, R.id.tvArea));
        pickArea(add, add.findViewById(R.id.tvArea), "山东省", "济南市");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_TRAIN, 1);
        type(add, R.id.edtDescription, "垃圾分类宣讲");
        addPhoto(add, "hall.jpg");
        // The second post is refused after two uploads, and its imgList already holds both
        // addresses.
        refuseOnce(API.ADD_TRAIN, "服务繁忙");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_TRAIN, 2);
        assertEquals(2, server.received(API.ADD_TRAIN).get(1).p("imgList").split("\\|").length);
        click(dataRow(add, 0).findViewById(R.id.ivDelete));
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_TRAIN, 3);
        assertEquals("添加培训记录成功!", toast());
        // Uploads total 5: 1 for the submit stopped by the area check, 1 for the first post, 2 for
        // the refused one and 1 after deleting a photo.
        assertEquals(5, server.received(API.UPLOAD_IMG_URL).size());
        Req sent = server.received(API.ADD_TRAIN).get(2);
        assertTrue(sent.p("imgList").matches("http://[^|]*\\.jpg\\|"));
        // Jinan is sent as lastAreaId 11, and the stored training keeps only the city name as
        // address.
        assertEquals("11", sent.p("lastAreaId"));
        assertEquals("36.65", sent.p("lat"));
        JsonObject t = server.store.find("trainings", "theme", "分类培训");
        assertEquals("济南市", t.get("address").getAsString());
        assertEquals("张伟", t.get("userName").getAsString());
    }

    @Test
    public void backKeepsADraftThatTheNextVisitRestores() throws Exception {
        signIn("13800000001");
        AddTrainActivity dropped = open(AddTrainActivity.class);
        type(dropped, R.id.edtDescription, "草稿");
        // Answering no to the back dialog saves no TrainBean draft.
        answerBack(dropped, DialogInterface.BUTTON_NEGATIVE);
        assertNull(PreferencesUtil.getInstance().getParam("TrainBean", null));
        AddTrainActivity add = open(AddTrainActivity.class);
        type(add, R.id.edtDescription, "垃圾分类宣讲");
        pickArea(add, add.findViewById(R.id.tvArea), "山东省", "青岛市");
        addPhoto(add, "a.jpg");
        addPhoto(add, "b.jpg");
        answerBack(add, DialogInterface.BUTTON_POSITIVE);
        AddTrainActivity again = open(AddTrainActivity.class);
        assertEquals("垃圾分类宣讲", text(again, R.id.edtDescription));
        // The restored draft shows the area as province and city joined without a separator, and
        // keeps both photos.
        assertEquals("山东省青岛市", text(again, R.id.tvArea));
        waitRows(again, 2);
        click(dataRow(again, 0).findViewById(R.id.ivDelete));
        assertEquals(1, data(again).size());
        click(dataRow(again, 0).findViewById(R.id.ivImg));
        assertEquals(data(again).get(0), nextStarted(again).getStringExtra("imgs"));
        // Submitting the draft uploads only the one photo left and sends Qingdao as lastAreaId 12.
        // The draft is removed afterwards.
        click(again.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_TRAIN, 1);
        assertEquals(1, server.received(API.UPLOAD_IMG_URL).size());
        assertEquals("12", server.received(API.ADD_TRAIN).get(0).p("lastAreaId"));
        assertNull(PreferencesUtil.getInstance().getParam("TrainBean", null));
    }

    @Test
    public void listFiltersByAreaAndDateAndOpensTheTrainingWithItsMedia() {
        signIn("13800000001");
        TrainListActivity list = open(TrainListActivity.class);
        waitRows(list, 2);
        assertEquals("操作培训", rowText(list, 0, R.id.tvTitle));
        // Jinan narrows two trainings to one, 全部 restores both, and picking Jinan again narrows to
        // one before the row is opened.
        pickArea(list, list.findViewById(R.id.tvArea), "山东省", "济南市");
        waitRows(list, 1);
        pickArea(list, list.findViewById(R.id.tvArea), "全部");
        waitRows(list, 2);
        pickArea(list, list.findViewById(R.id.tvArea), "山东省", "济南市");
        waitRows(list, 1);
        click(dataRow(list, 0));
        TrainInfoActivity info = openNext(list, TrainInfoActivity.class);
        // The detail fills in after its request, so the test waits for the theme before reading
        // area and description.
        waitUntil(() -> text(info, R.id.tvTheme).equals("设备保养"));
        assertEquals("历下区", text(info, R.id.tvArea));
        assertEquals("回收箱日常保养", text(info, R.id.tvDescription));
        waitRows(info, 2);
        click(dataRow(info, 0).findViewById(R.id.ivImg));
        // The first media row is a video and opens the player. The second is a picture and opens
        // the viewer at page 1, its row position.
        assertTrue(openNext(info, VideoActivity.class).getIntent().getStringExtra("videoPath").endsWith("t1.mp4"));
        click(dataRow(info, 1).findViewById(R.id.ivImg));
        assertEquals(1, openNext(info, ImageActivity.class).getIntent().getIntExtra("page", -1));
        click(list.findViewById(R.id.tvStartTime));
        // A start date of 2999-01-01 is rejected with a toast. The later date 2024-04-21 leaves no
        // rows, and the area filter 11 is still sent.
        pickDate(list, 2999, 1, 1);
        assertEquals("选择日期有误", toast());
        click(list.findViewById(R.id.tvStartTime));
        pickDate(list, 2024, 4, 21);
        waitRows(list, 0);
        List<Req> sent = server.received(API.GET_TRAIN_LIST);
        assertEquals("11", sent.get(sent.size() - 1).p("lastAreaId"));
    }

    @Test
    public void aRefusedUploadEndsTheWaitAndTheNextSubmitPosts() throws Exception {
        signIn("13800000001");
        AddTrainActivity add = open(AddTrainActivity.class);
        pickArea(add, add.findViewById(R.id.tvArea), "山东省", "济南市");
        addPhoto(add, "train.jpg");
        // A refused upload toasts the refusal message and closes the progress dialog. The next
        // submit uploads again and posts one address.
        refuseOnce(API.UPLOAD_IMG_URL, "文件过大");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        assertEquals("文件过大", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_TRAIN, 1);
        assertTrue(server.received(API.ADD_TRAIN).get(0).p("imgList").matches("http://[^|]*\\.jpg\\|"));
    }
}
