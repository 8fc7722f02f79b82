/*
 * Fills the damaged-goods form row by row. Each submit attempt stops at the first missing field
 * (pictures, then product name, then count) with a toast, and no ADD_FRM_LOSS request. Picking the
 * product needs the row's category, and the last row can't be deleted. Once every row is complete,
 * one post stores the product, count, remark and picture list. A second test holds a picture
 * upload open with a semaphore while its row is deleted, then checks that the picture is not
 * attached to the remaining row.
 */
package com.talletec.aftersaleclient.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.ShopPrdSelectActivity;
import com.talletec.aftersaleclient.activity.projectModule.goodsLoss.GoodsLossAddActivity;
import com.talletec.aftersaleclient.bean.GoodsLossBean;
import com.talletec.aftersaleclient.stub.BackendServer;

import org.junit.Test;

import java.util.concurrent.Semaphore;

/** Reporting damaged goods: per-row category, product, pictures and count, then one post of all rows. */
public class GoodsLossTest extends ProjectTest {

    @Test
    public void damagedGoodsAreReportedOnceEveryRowIsComplete() {
        signIn("13800000001");
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsLossAddActivity screen = open(GoodsLossAddActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The empty row fails first on pictures, as pictures are checked before the name.
        submitShows(screen, "图片为必选项");
        click(dataRow(list, 0).findViewById(R.id.tvProject));
        assertEquals("请先选择商品类目", toast());
        click(dataRow(list, 0).findViewById(R.id.btnCancel));
        assertEquals("最后一个就别删了", toast());

        click(dataRow(list, 0).findViewById(R.id.tvAddImg));
        returnPaths(screen, photo("crack1.jpg"), photo("crack2.jpg"));
        GoodsLossBean first = (GoodsLossBean) data(list).get(0);
        // The pictures arrive asynchronously, so the test waits until the row's list holds both.
        waitUntil(() -> first.getImgList().size() == 2);
        submitShows(screen, "商品名称为必选项");
        click(dataRow(list, 0).findViewById(R.id.tvRegion));
        pick(screen, ShopPrdSelectActivity.class, 0);
        assertEquals("清洁用品", text(dataRow(list, 0), R.id.tvRegion));
        click(dataRow(list, 0).findViewById(R.id.tvProject));
        ShopPrdSelectActivity products = openNext(screen, ShopPrdSelectActivity.class);
        // Category 0 (清洁用品) is passed to the product screen as classId 1.
        assertEquals(1, products.getIntent().getIntExtra("classId", 0));
        RecyclerView choices = products.findViewById(R.id.rvList);
        waitRows(choices, 2);
        // The second product, 垃圾袋, is stored as prdId 2.
        click(dataRow(choices, 1));
        assertEquals("垃圾袋", text(dataRow(list, 0), R.id.tvProject));
        submitShows(screen, "请输入破损数量");
        type(dataRow(list, 0).findViewById(R.id.editNumber), "3");
        type(dataRow(list, 0).findViewById(R.id.edtDescription), "运输破损");

        click(footer(list));
        // The footer adds a second, empty row, and the submit then fails on its pictures.
        assertEquals(2, data(list).size());
        submitShows(screen, "图片为必选项");
        click(dataRow(list, 1).findViewById(R.id.tvRegion));
        pick(screen, ShopPrdSelectActivity.class, 1);
        click(dataRow(list, 0).findViewById(R.id.tvProject));
        // Row 0 still opens its product picker with its own classId 1 after row 1 picked category
        // 1.
        assertEquals(1, nextStarted(screen).getIntExtra("classId", 0));
        click(dataRow(list, 1).findViewById(R.id.btnCancel));
        assertEquals(1, data(list).size());
        click(screen.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_FRM_LOSS, 1);
        assertEquals("添加成功", toast());
        assertTrue(screen.isFinishing());
        JsonObject stored = last("breakages");
        assertEquals(2, stored.get("prdId").getAsInt());
        assertEquals(3, stored.get("changeNum").getAsInt());
        assertEquals("运输破损", stored.get("remark").getAsString());
        // The pictures are posted comma-joined: two uploads give two entries.
        assertEquals(2, stored.get("imgUrl").getAsString().split(",").length);
    }

    /**
     * The focus is set and cleared around setText, so the text passes through both focus changes a
     * user would cause.
     */
    private void type(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
        field.clearFocus();
    }

    private void submitShows(GoodsLossAddActivity screen, String message) {
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals(message, toast());
        // Each failed check must also leave the server without a post.
        assertTrue(server.received(API.ADD_FRM_LOSS).isEmpty());
    }

    @Test
    public void aRowDeletedWhileItsPictureUploadsLeavesTheOtherRowAlone() {
        signIn("13800000001");
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsLossAddActivity screen = open(GoodsLossAddActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The first row is completed directly on its bean, so only row 1 needs a picture.
        GoodsLossBean first = (GoodsLossBean) data(list).get(0);
        first.getImgList().add("crack0.jpg");
        first.setPrdName("垃圾袋");
        first.setChangeNum(1);
        click(footer(list));
        // The handler releases 1 permit to show that it was reached, then blocks until it can take
        // 2. The test waits for that 1 permit, deletes row 1, and releases 2, so 3 are free and
        // the stored upload route then answers.
        Semaphore gate = new Semaphore(0);
        BackendServer.Route upload = server.routes.get(API.UPLOAD_IMG_URL);
        server.route(API.UPLOAD_IMG_URL, r -> {
            gate.release();
            gate.acquireUninterruptibly(2);
            return upload.handle(r);
        });
        click(dataRow(list, 1).findViewById(R.id.tvAddImg));
        returnPaths(screen, photo("crack1.jpg"));
        waitUntil(() -> gate.availablePermits() == 1);
        click(dataRow(list, 1).findViewById(R.id.btnCancel));
        gate.release(2);
        waitForRequests(API.UPLOAD_IMG_URL, 1);
        assertEquals(1, data(list).size());
        // The first row keeps only its own picture; the late upload was attached to no row.
        assertEquals(1, first.getImgList().size());
    }
}
