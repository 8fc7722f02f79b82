/*
 * A form for reporting damaged goods as a list of rows, each needing a product, a quantity above
 * zero and at least one image before it is accepted. Tapping a row stores its index in
 * selectPosition. Category and product picks come back through EventBus into areaTypeEvent. Images
 * go through a permission check, the Matisse picker, Luban compression and a background upload,
 * whose handler appends the returned string to the row selected when the upload began. Submitting
 * runs checkData, joins each row's image list, serializes the rows with Gson and sends them signed
 * in the shared params map.
 */
package com.talletec.aftersaleclient.activity.projectModule.goodsLoss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ShopPrdSelectActivity;
import com.talletec.aftersaleclient.adapter.GoodsLossAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.GoodsLossBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ShopPrdBean;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 破损商品上报-添加
 */
public class GoodsLossAddActivity extends BaseAppCompatActivity {
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private static final int CAMERA_REQ = 100;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private GoodsLossAdapter mAdapter;
    /**
     * Index of the row last tapped; the EventBus callback and uploadImgs read it when results come
     * back, not at the time of the tap.
     */
    private int selectPosition;

    /**
     * TreeMap keeps keys sorted. uploadImgs clears it, while upload adds json, time and sign on
     * top of whatever it already holds.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_loss_add);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registered here and unregistered in onDestroy, so areaTypeEvent only receives events
        // while the screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("破损商品上报");
        initAdapter();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsLossAdapter();
        recyclerview.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        // The list starts with one blank row for the first entry.
        mAdapter.addData(new GoodsLossBean());
        // A new row is added only when every existing row passes checkData, so an incomplete row
        // blocks adding more and shows its toast.
        View footView = getFooterView(view -> {
            // 布局底部添加一项
            if (checkData()) {
                mAdapter.addData(new GoodsLossBean());
            }
        });
        mAdapter.addFooterView(footView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved before the switch so any later selection or upload result is applied to this
            // row.
            selectPosition = position;
            GoodsLossBean mBean = (GoodsLossBean) mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tvRegion:
                    //选择类目
                    Intent intent = new Intent(this, ShopPrdSelectActivity.class);
                    startActivityWithAnim(intent);
                    break;
                case R.id.tvProject:
                    //选择商品
                    if (TextUtils.isEmpty(mBean.getPrdParentName())) {
                        showToast("请先选择商品类目");
                        return;
                    }
                    Intent projectIntent = new Intent(this, ShopPrdSelectActivity.class);
                    projectIntent.putExtra("classId", mBean.getClassId());
                    startActivityWithAnim(projectIntent);
                    break;
                case R.id.tvAddImg:
                    //选择图片
                    GoodsLossAddActivityPermissionsDispatcher.getPhotoWithPermissionCheck(this);
                    break;
                case R.id.btnCancel:
                    //删除
                    if (mAdapter.getData().size() > 1) {
                        mAdapter.remove(position);
                    } else {
                        showToast("最后一个就别删了");
                    }
                    break;
            }
        });
    }

    /**
     * 创建底部样式
     *
     * @param listener 监听
     * @return 底部样式
     */
    private View getFooterView(View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.item_work_plan_add_foot, recyclerview, false);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * 数据提交
     */
    private void upload() {
        // For each row with images, the list is joined with commas into imgUrl, so
        // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg"; rows without images keep their existing imgUrl.
        List<GoodsLossBean> data = mAdapter.getData();
        if (data.size() > 0) {
            for (GoodsLossBean dataBean : data) {
                if (dataBean.getImgList() != null && dataBean.getImgList().size() > 0) {
                    dataBean.setImgUrl(TextUtils.join(",", dataBean.getImgList()));
                }
            }
            // All rows, including the joined imgUrl, are sent as one JSON array under "json"; with
            // no rows the key is not set.
            params.put("json", new Gson().toJson(data));
        }
        // The time goes in before the sign is computed and the sign is added after, so the sign
        // covers every other entry but not itself.
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_FRM_LOSS, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String key, Map<String, String> requestParams) {
        super.onSuccess(response, key, requestParams);
        if (key.equals(API.ADD_FRM_LOSS)) {
            showToast("添加成功");
            AppManager.getAppManager().finishActivity();
        }
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                // Nothing is sent unless every row passes validation.
                if (checkData())
                    upload();
                break;
        }
    }

    /**
     * Checks the rows in order and stops at the first failure with one toast, testing images, then
     * product name, then a quantity above zero. An empty list passes.
     */
    private boolean checkData() {
        List<GoodsLossBean> data = mAdapter.getData();
        for (GoodsLossBean dataBean : data) {
            if (dataBean.getImgList() == null || dataBean.getImgList().size() <= 0) {
                showToast("图片为必选项");
                return false;
            }
            if (TextUtils.isEmpty(dataBean.getPrdName())) {
                showToast("商品名称为必选项");
                return false;
            }
            if (dataBean.getChangeNum() <= 0) {
                showToast("请输入破损数量");
                return false;
            }
        }
        return true;
    }

    /**
     * Allows up to 20 images, plus a camera shot stored through the app's file provider; the
     * chosen paths come back to onActivityResult under CAMERA_REQ. Called only by the permissions
     * dispatcher once camera and storage are granted.
     */
    void getPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(20)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to the dispatcher, which opens the picker only if the requested
        // permissions were granted.
        GoodsLossAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 上传图片
     *
     * @param imgPath paths
     */
    public void uploadImgs(String imgPath) {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        //参数1：上传到服务器的地址 参数2：上传到服务器的参数（参考参数） 参数3：需要上传的本地文件 参数4：消息处理者
        UploadHandler handler = new UploadHandler((GoodsLossBean) mAdapter.getData().get(selectPosition));
        // The upload runs off the main thread, and its result reaches UploadHandler as a message.
        new Thread(() -> {
            Map<String, String> paramImg = new HashMap<>();
            // Each call sends a single file under the "file1" field.
            paramImg.put("file1", imgPath);
            FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, paramImg, handler);
        }).start();
        showLoading("文件上传中", false);
    }

    @Subscribe
    public void areaTypeEvent(MessageEvent<ShopPrdBean> event) {
        if (event.getMessage() == MessageEvent.SHOP_PRD_PARENT_ID) {
            ShopPrdBean body = event.getBody();
            GoodsLossBean mBean = (GoodsLossBean) mAdapter.getData().get(selectPosition);
            // flag 0 means a category was picked: it stores the row's category ID and name. Any
            // other flag sets the row's product name and ID.
            if (body.getFlag() == 0) {
                mBean.setClassId(body.getId());
                mBean.setPrdParentName(body.getClassname());
            } else {
                mBean.setPrdName(body.getPrdname());
                mBean.setPrdId(body.getId());
            }
            mAdapter.notifyItemChanged(selectPosition);
        }
    }

    /**
     * Receives upload results on the thread that created it, which is the thread that called
     * uploadImgs.
     */
    private class UploadHandler extends Handler {
        private final GoodsLossBean mBean;

        UploadHandler(GoodsLossBean bean) {
            mBean = bean;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 257:
                    // 上传结果
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Status 10001000 is treated as success. The returned "data" string is
                        // appended to the image list of the row selected when the upload started,
                        // one entry per upload.
                        if (jsonObject.optInt("status") == 10001000) {
                            String data = jsonObject.getString("data");
                            mBean.getImgList().add(data);
                            // The row is found again by object because rows may have been added or
                            // removed during the upload; -1 means it was deleted, so nothing is
                            // redrawn.
                            int index = mAdapter.getData().indexOf(mBean);
                            if (index >= 0) {
                                mAdapter.notifyItemChanged(index);
                            }
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 258:
                    // 上传失败
                    hideLoading();
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, is ignored here.
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            try {
                List<String> pathResult = Matisse.obtainPathResult(data);
                Log.e("imgs0", "pathResult:" + pathResult.toString());
                for (int i = 0; i < pathResult.size(); i++) {
                    // Only paths recognised as image files are compressed and uploaded; others are
                    // skipped.
                    if (MediaFile.isImageFileType(pathResult.get(i))) {
                        // Each image is compressed and uploaded on its own, so picking three
                        // images makes three uploads, each adding one entry to the row;
                        // ignoreBy(100) leaves files under 100 KB uncompressed.
                        Luban.with(this).load(pathResult.get(i)).ignoreBy(100).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("图片压缩", false);
                            }

                            @Override
                            public void onSuccess(File file) {
                                // A null file means nothing is uploaded for that image.
                                if (file != null)
                                    uploadImgs(file.getPath());
                                GoodsLossAddActivity.this.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                GoodsLossAddActivity.this.hideLoading();
                            }
                        }).launch();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
