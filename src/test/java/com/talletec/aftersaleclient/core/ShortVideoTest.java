/*
 * Exercises the 随手拍 flow against the stub server: ShortVideoListActivity paging and its start and
 * end date filters, opening one item into ShortVideoActivity, and publishing a photo through
 * CameraActivity from the home screen's centre tab. Publishing needs a strict order of steps.
 * First comes a permission request, then an image-capture intent whose EXTRA_OUTPUT file the test
 * fills before delivering RESULT_OK. Content text must be entered before ADD_SHORT_VIDEO is sent.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.activity.shortVideo.ShortVideoActivity;
import com.talletec.aftersaleclient.activity.shortVideo.ShortVideoListActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/** 随手拍: publishing from the home screen's centre button, the list with its date filters, and one item. */
public class ShortVideoTest extends CoreTestBase {

    @Test
    public void listShowsOwnItemsAndFiltersByDate() {
        ShortVideoListActivity list = fromMine("13800000001", R.id.llVideoList, ShortVideoListActivity.class);
        waitForRequests(API.GET_VIDEO_LIST, 1);
        // The list asks only for the signed-in user's items; 13800000001 is user 1.
        assertEquals("1", server.received(API.GET_VIDEO_LIST).get(0).p("userId"));
        assertEquals(2, rows(list));
        assertEquals("站点清运现场", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvContents));
        // The next list request gets a refusal, so the load more below is request 2 and brings no
        // rows.
        refuseOnce(API.GET_VIDEO_LIST, "服务繁忙");
        list.onLoadMore(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_VIDEO_LIST, 2);
        list.onLoadMore(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_VIDEO_LIST, 3);
        // Request 3 still asks for page 2, so a refused page does not move the page counter
        // forward.
        assertEquals("2", server.received(API.GET_VIDEO_LIST).get(2).p("pageNum"));
        assertEquals(2, rows(list));

        click(list.findViewById(R.id.tvStartTime));
        // A start date in next year is rejected locally with a toast and sends no request, which
        // is why the end date below is request 4.
        pickDate(list, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
        assertEquals("选择日期有误", toast());
        click(list.findViewById(R.id.tvEndTime));
        pickDate(list, 2024, 5, 7);
        waitForRequests(API.GET_VIDEO_LIST, 4);
        // The month 5 and day 7 picked above reach the server zero-padded as 2024-05-07.
        assertEquals("2024-05-07", server.received(API.GET_VIDEO_LIST).get(3).p("queryTimeEnd"));
        assertEquals(1, rows(list));
        assertEquals("回收箱投放口破损", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvContents));
    }

    @Test
    public void rowOpensTheItemAndPlaysItsVideo() {
        ShortVideoListActivity list = fromMine("13800000001", R.id.llVideoList, ShortVideoListActivity.class);
        waitForRequests(API.GET_VIDEO_LIST, 1);
        click(row(list.findViewById(R.id.recyclerview), 0));
        ShortVideoActivity item = openNext(list, ShortVideoActivity.class);
        assertEquals("站点清运现场", text(item, R.id.tvContent));
        assertEquals("2024-05-08 16:40:00", text(item, R.id.tvTime));
        assertEquals("https://example.com/casuallpat/2.mp4", shadowOf((VideoView) item.findViewById(R.id.videoView)).getVideoPath());
        // This item carries a video, so its path goes to the VideoView and the image view stays
        // hidden.
        assertEquals(View.GONE, item.findViewById(R.id.ivImg).getVisibility());
    }

    @Test
    public void centreButtonTakesAPhotoAndPublishesIt() throws Exception {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        // The tab labelled 首页 sits two levels inside the bottom bar; child 1 of that bar is the
        // centre button.
        ViewGroup bar = (ViewGroup) withText(main.getWindow().getDecorView(), "首页").getParent().getParent();
        click(bar.getChildAt(1));
        CameraActivity camera = openNext(main, CameraActivity.class);
        assertEquals(2, camera.getIntent().getIntExtra("cameraType", 0));
        click(camera.findViewById(R.id.btnSubmit));
        assertEquals("请先拍照或录像", toast());

        click(camera.findViewById(R.id.btnPhoto));
        // The first tap on the photo button only asks for the camera permission; the capture
        // intent starts after the grant is reported back.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(camera).getAction());
        grant(Manifest.permission.CAMERA);
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = nextStarted(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The captured image must exist at the file the activity named in EXTRA_OUTPUT, under its
        // external pictures directory, before the OK result arrives.
        photo(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        click(camera.findViewById(R.id.btnSubmit));
        assertEquals("请输入内容", toast());
        // With a photo but no content, nothing is published.
        assertTrue(server.received(API.ADD_SHORT_VIDEO).isEmpty());

        ((EditText) camera.findViewById(R.id.edtContent)).setText("站点满溢");
        click(camera.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_SHORT_VIDEO, 1);
        assertEquals("发布成功", toast());
        List<JsonObject> items = server.store.where("shortVideos", o -> Store.str(o, "content").equals("站点满溢"));
        assertEquals(1, items.size());
        assertEquals("1", Store.str(items.get(0), "userId"));
        // The stored item belongs to user 1, and its url ends in .jpg because a photo was taken
        // rather than a video.
        assertTrue(Store.str(items.get(0), "url").endsWith(".jpg"));
    }
}
