/*
 * Collects a damaged-goods report: a name, a count, a description and up to nine photos, then
 * posts it to the server. Picked photos are compressed and shown in a three-column grid whose
 * footer tile opens the picker after a permission check. On submit, every grid path is uploaded
 * from a background thread, and each upload result is handed back to UploadHandler. The server
 * values returned for the photos collect in postData. When postData holds one value per grid
 * photo, upload sends the form fields with those values joined by commas, and a successful reply
 * closes the screen.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * des:添加破损物品上报
 */
public class AddDamagedActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editNum)
    EditText editNum;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private static final int CAMERA_REQ = 101;//相册选择请求码

    /**
     * Paths of compressed images, each followed by "|", in the order compression finished. The
     * preview reads the grid's current paths instead.
     */
    private StringBuilder sb;
    /**
     * Request parameters, reused and cleared by both uploadImgs and upload; being a TreeMap, its
     * entries are sorted by key when SignUtils.getSign reads them.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Holds the local paths of the compressed photos, which also serve as the grid's data and the
     * upload list.
     */
    private AddJournalAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_damaged);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("破损物品上报");
        initAdapter();
        sb = new StringBuilder();
    }

    private void initAdapter() {
        // Three photos per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(adapter);

        // The footer tile is the add-photo button; it is kept in a local so the delete handler can
        // put it back after the grid dropped it at nine photos.
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker directly when camera and storage permissions are already held,
                // otherwise asks for them first.
                AddDamagedActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AddDamagedActivity.this);
            }
        });
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivImg:
                        // Only image items open the preview, which gets every grid path joined by
                        // "|" and the tapped position as its start page.
                        if (MediaFile.isImageFileType(item)) {
                            Intent intent = new Intent();
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent.putExtra("page", position);
                            intent.setClass(AddDamagedActivity.this, ImageActivity.class);
                            AddDamagedActivity.this.startActivityWithAnim(intent);
                        }
                        break;
                    case R.id.ivDelete:
                        // Removing a photo makes earlier upload results stale, so postData is
                        // emptied and the next submit uploads the remaining photos again.
                        adapter.remove(position);
                        postData.clear();
                        // The footer was removed at nine photos; this check keeps a second footer
                        // from being added when one is still there.
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                // If every grid photo already has a server value, for example on a second tap
                // after all uploads finished, the form is sent without uploading again; with no
                // photos, both sizes are 0 and it is sent at once.
                if (postData.size() == adapter.getData().size()) {
                    upload(postData); //图片全部上传完成之后再提交数据
                } else {
                    uploadImgs();
                }
                break;
        }
    }

    void getPhoto() {
        // Limits the selection to the free grid slots, e.g. 4 photos present leaves 9 - 4 = 5
        // more; the picked paths come back to onActivityResult under CAMERA_REQ.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - adapter.getData().size())//最大数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)//缩略图比例
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine()) //图片加载引擎
                .forResult(CAMERA_REQ);
    }

    /**
     * 使用子线程上传图片
     */
    public void uploadImgs() {
        // Starts a fresh upload round so that values from an earlier round are not counted again.
        postData.clear();
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // Created on the calling UI thread, so its handleMessage runs there and may update the
        // screen.
        final UploadHandler uploadHandler = new UploadHandler();
        // A copy, so deletes in the grid during the upload do not change what the loop walks over.
        final List<String> paths = new ArrayList<>(adapter.getData());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    Map<String, String> fileMap = new HashMap<>();
                    fileMap.put("file1", paths.get(i));
                    // Each file goes out under the part name "file1"; its outcome is handled by
                    // uploadHandler.
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, fileMap, uploadHandler);
                }
            }
        });
        thread.start();
        showLoading("上传中", false);
    }

    //上传所有数据
    private void upload(List<String> imgs) {
        params.clear();
        params.put("goodsName", editName.getText().toString());
        params.put("borkenNum", editNum.getText().toString());
        params.put("remark", edtDescription.getText().toString());
        // Both callers pass postData, so imgs is never null; a null list would send no "imgUrls"
        // key at all.
        if (imgs != null) {
            String join = TextUtils.join(",", imgs);
            params.put("imgUrls", join);
        }
        // time is added before signing so the signature covers it along with the form fields; sign
        // itself is added afterwards and is not part of the signed set.
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_CANTEEN_BROKEN, params, false);
        hideLoading();
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Only the report request closes the screen; other URLs get just the base handling.
        if (url.equals(API.ADD_CANTEEN_BROKEN)) {
            showToast("破损记录上报成功!");
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String e, String url) {
        super.onError(e, url);
    }

    /**
     * Receives each upload result, counts successes in postData and submits the report once their
     * number reaches the grid size.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257: // 上传完成
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Any other status ends the round with the server's msg; values already in
                        // postData stay until the next submit clears them.
                        if (jsonObject.optInt("status") == 10001000) {
                            String data = jsonObject.getString("data");
                            postData.add(data);
                            // With 3 photos, the third successful reply makes both sizes 3 and
                            // triggers upload; if any reply fails, the count stays short and
                            // nothing is sent.
                            if (postData.size() == adapter.getData().size()) { //如果所有图片都上完了，提交数据
                                upload(postData);
                            }
                        } else {
                            hideLoading();
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unreadable response submits nothing.
                        hideLoading();
                    }
                    break;
                case 258: // 提交出错
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Server values for uploaded photos, in the order UploadHandler handles the replies; cleared
     * by uploadImgs and by deletes.
     */
    private List<String> postData = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker adds nothing.
        if (requestCode == CAMERA_REQ && resultCode == -1) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            Log.e("imgs0", "pathResult:" + pathResult.toString());
            for (int i = 0; i < pathResult.size(); i++) {
                // Non-image results are skipped and never reach the grid.
                if (MediaFile.isImageFileType(pathResult.get(i))) {
                    //进行压缩
                    Luban.with(this)
                            .load(pathResult.get(i))
                            .ignoreBy(100)//不大于该值直接跳过
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩",false);

                                }

                                @Override
                                public void onSuccess(File file) {
                                    adapter.addData(file.getPath());
                                    // At nine photos the add tile goes away, matching the picker's
                                    // overall limit of 9.
                                    if (adapter.getData().size() == 9) {
                                        adapter.removeAllFooterView();
                                    }
                                    adapter.notifyDataSetChanged();
                                    sb.append(file.getPath()).append("|");
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }
                            })
                            .launch();
                }
            }
        }
    }

    /**
     * Inflated with the grid as parent for layout parameters but not attached, so the adapter can
     * add it as its footer.
     */
    private View getFooterView(View.OnClickListener onClickListener) {

        View footerView = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);

        footerView.setOnClickListener(onClickListener);

        return footerView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the dispatcher, which opens the picker only if every permission was
        // granted.
        AddDamagedActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
