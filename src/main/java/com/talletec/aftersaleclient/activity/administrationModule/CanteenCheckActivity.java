/*
 * Builds and submits one canteen spot check, hygiene when intentType is 1 and food otherwise. Each
 * row of the list is a CanteenAddBean holding a region, a project and uploaded image URLs. The
 * cleaner and the root area tree arrive only through the two EventBus subscribers, and a region
 * can be picked only after a cleaner is set. Photo taps pass through the permission dispatcher,
 * then Matisse, then Luban compression, then a background upload whose reply lands in
 * UploadHandler. That handler appends the URL to the row at selectPosition. Submit validates every
 * row, signs the parameters and posts them as JSON.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.CleanerAreaActivity;
import com.talletec.aftersaleclient.adapter.AddCanteenAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CanteenAddBean;
import com.talletec.aftersaleclient.bean.CleanerAreaBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CanteenCheckActivity extends BaseAppCompatActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private AddCanteenAdapter mAdapter;
    /**
     * Shared by upload and uploadImgs; the TreeMap keeps keys sorted, and uploadImgs clears it
     * before signing each image request.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * selectPosition is the row last tapped; the upload handler and the bottom sheet both read it
     * later, after the tap has finished.
     */
    private int intentType, selectPosition;
    private List<CleanerAreaBean> childAreaList;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.tvCleaner)
    TextView tvCleaner;

    /**
     * Stays 0 until a cleaner event arrives, and any value at or below 0 blocks region selection;
     * a different id wipes the rows.
     */
    private long cleanerId;
    private int uploading;//未答复的上传数

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_canteen_check);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        // A missing extra means 1; the same value titles the screen and is sent as the "type"
        // parameter.
        intentType = getIntent().getIntExtra("intentType", 1);
        tvTitle.setText(intentType == 1 ? "食堂卫生抽查" : "食品抽查");
        initAdapter();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddCanteenAdapter();
        recyclerview.setAdapter(mAdapter);
        //emptyView
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);

        // Adding a row needs every current row to pass checkData, so an incomplete row blocks a
        // new one.
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    mAdapter.addData(new CanteenAddBean());
                }
            }
        });
        mAdapter.addFooterView(footerView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Recorded before the switch because the image upload and the sheet dialog finish
                // later and write into this stored row, not into the position argument.
                selectPosition = position;
                final CanteenAddBean bean = (CanteenAddBean) mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btnCancel:
                        // At least one row is kept, so submit always has a row to check.
                        if (mAdapter.getData().size() > 1) {
                            mAdapter.remove(position);
                        } else {
                            showToast("最后一个就别删了");
                        }
                        break;
                    case R.id.tvAddImg:
                        // getPhoto runs at once if the permissions are held, otherwise only after
                        // they are granted.
                        CanteenCheckActivityPermissionsDispatcher.getPhotoWithPermissionCheck(CanteenCheckActivity.this);
                        break;
                    case R.id.tvRegion:
                        // rootAreaList is filled by areaTypeEvent, which this screen receives
                        // after a cleaner is chosen, so the cleaner comes first.
                        if (cleanerId <= 0) {
                            showToast("请先选择清洁员");
                            return;
                        }
                        List<String> nameList = new ArrayList<>();
                        for (CleanerAreaBean cleanerAreaBean : rootAreaList) {
                            nameList.add(cleanerAreaBean.getAreaName());
                        }
                        // Type 0 tells showSheetDialog that the picked index refers to
                        // rootAreaList.
                        showSheetDialog(nameList, 0);
                        break;
                    case R.id.tvProject:
                        // The projects offered are the children of this row's region.
                        if (bean.getAreaId() <= 0) {
                            showToast("请先选择抽查区域");
                            return;
                        }
                        // The region is found by name rather than by areaId because picking a
                        // project overwrites areaId with the project's id; if two regions share a
                        // name, the last match wins.
                        for (CleanerAreaBean region : rootAreaList) {
                            if (region.getAreaName().equals(bean.getAreaName())) rootArea = region;
                        }
                        List<String> pNameList = new ArrayList<>();
                        // rootArea is shared with showSheetDialog, which reads the same node list
                        // when a project is picked at the same index.
                        for (CleanerAreaBean cleanerAreaBean : rootArea.getNodeList()) {
                            pNameList.add(cleanerAreaBean.getAreaName());
                        }
                        showSheetDialog(pNameList, 1);
                        break;
                }
            }
        });
    }

    private void upload() {
        // These keys go into params on top of whatever it already holds.
        params.put("type", "" + intentType);
        params.put("userId", "" + cleanerId);
        params.put("remark", edtDescription.getText().toString());
        List<CanteenAddBean> addBeans = mAdapter.getData();
        if (addBeans.size() > 0) {
            for (CanteenAddBean canteenAddBean : addBeans) {
                // Rows without images keep their imgUrls; for example, imgList ["a.jpg","b.jpg"]
                // becomes imgUrls "a.jpg,b.jpg" before Gson serializes the whole row list.
                if (canteenAddBean.getImgList() != null && canteenAddBean.getImgList().size() > 0) {
                    canteenAddBean.setImgUrls(TextUtils.join(",", canteenAddBean.getImgList()));
                }
            }
            params.put("areaListStr", new Gson().toJson(addBeans));
        }
        // The sign is computed over all keys put so far, so it has to come after every other
        // parameter and before "sign" itself is added.
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_CANTEEN_CHECK, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String method, Map<String, String> headers) {
        super.onSuccess(jsonObject, method, headers);
        if (method.equals(API.ADD_CANTEEN_CHECK)) {
            showToast("添加成功");
            // The activity is finished first, then REFRESH_CANTEEN_MAIN is posted so the list
            // screen reloads.
            AppManager.getAppManager().finishActivity();
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CANTEEN_MAIN, null));
        }
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit,R.id.tvCleaner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                // Submit uses the same check as adding a row, so no request is sent while any row
                // lacks images or a project.
                if (checkData()) {
                    upload();
                }
                break;
            case R.id.tvCleaner:
                // The type passed on lets the picker know which check kind this is; the choice
                // comes back only through the subscribers below.
                Intent intent1 = new Intent(this, CleanerAreaActivity.class);
                intent1.putExtra("type", intentType);
                startActivityWithAnim(intent1);
                break;
        }
    }


    /**
     * Rows are checked in order and the first failure shows its toast and stops; a row with 2
     * images and no project fails on the project, and a row with no images fails on the images
     * whatever its project; an empty list passes.
     */
    private boolean checkData() {
        List<CanteenAddBean> addBeans = mAdapter.getData();
        for (CanteenAddBean canteenAddBean : addBeans) {
            if (canteenAddBean.getImgList() != null && canteenAddBean.getImgList().size() > 0) {
                if (TextUtils.isEmpty(canteenAddBean.getProjectName())) {
                    showToast("抽查项目为必选项");
                    return false;
                }
            } else {
                showToast("图片为必选项");
                return false;
            }
        }
        return true;
    }

    /**
     * Request code matched in onActivityResult to pick out the Matisse result.
     */
    private static final int CAMERA_REQ = 100;

    void getPhoto() {

        // Images only, with a camera option saved through the app's file provider, and up to 20
        // picks per session; the paths come back in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(20)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /*-------------------------------上传单张图片---------------------------------*/

    private class UploadHandler extends Handler {
        /**
         * Every reply, success or not, lowers uploading by one, so the loading view hides only
         * when the last pending upload has answered.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view stays until every upload has answered.
            if (--uploading == 0) hideLoading();
            switch (msg.what) {
                // A 257 message carries the server reply as a JSON string under "result".
                case 257:
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("status");
                        // Only this status counts as success; any other status shows the server's
                        // "msg" text.
                        if (status == 10001000) {
                            String fileUrl = jsonObject.getString("data");
                            // The URL goes to the row at selectPosition as it is when the reply
                            // arrives, which is the row last tapped.
                            CanteenAddBean canteenAddBean = (CanteenAddBean) mAdapter.getData().get(selectPosition);
                            if (canteenAddBean.getImgList() == null) {
                                List<String> list = new ArrayList<>();
                                list.add(fileUrl);
                                canteenAddBean.setImgList(list);
                            } else {
                                canteenAddBean.getImgList().add(fileUrl);
                            }
                            mAdapter.notifyItemChanged(selectPosition);
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 258 adds nothing to the row; the counter was already decremented above.
                case 258:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs once per compressed image; several images mean several parallel uploads and threads,
     * each with its own handler.
     */
    public void uploadImgs(String imgPath) {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        final UploadHandler handler = new UploadHandler();
        // Incremented before the thread starts so that the decrement in the handler always has a
        // matching count.
        uploading++;

        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> maps = new HashMap<>();
                maps.put("file1", imgPath);
                FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, maps, handler);
            }
        }).start();
        // Not cancelable, so the user can't act on the rows until every upload has replied.
        showLoading("文件上传中", false);
    }

    /*-------------------------------select---------------------------------*/
    private CleanerAreaBean rootArea;

    /**
     * EventBus matches subscribers by the erased MessageEvent class, so this method and
     * areaTypeEvent both get every MessageEvent; the message code is what filters them.
     */
    @Subscribe
    public void projectSelectEvent(MessageEvent<Serverman> msg) {
        if (msg.getMessage() == MessageEvent.GET_CLEANER_LIST) {
            Serverman data = msg.getBody();
            // A null body clears the cleaner display but leaves cleanerId and the rows as they
            // are.
            if (data == null) {
                tvCleaner.setText(null);
                tvCleaner.setHint("选填");
            } else {
                if (!TextUtils.isEmpty(data.getUserName())) {
                    tvCleaner.setText(data.getUserName());
                    // Picking the same cleaner again keeps the rows; an empty userName changes
                    // nothing.
                    if (cleanerId != data.getUserId()) {
                        //如果切换了人员，需要清空现有的数据
                        mAdapter.setList(null);
                        cleanerId = data.getUserId();
                        // The list is restarted with one blank row so the screen never has zero
                        // rows to fill.
                        mAdapter.addData(new CanteenAddBean());
                    }
                }
            }
        }
    }

    /**
     * Starts empty, so before the root area event the region sheet opens with no entries.
     */
    private List<CleanerAreaBean> rootAreaList = new ArrayList<>();

    @Subscribe
    public void areaTypeEvent(MessageEvent<List<CleanerAreaBean>> msg) {
        if (msg.getMessage() == MessageEvent.GET_ROOT_AREA) {
            List<CleanerAreaBean> data = msg.getBody();
            // An empty list keeps the previous areas and only shows a toast.
            if (data.size() > 0) {
                rootAreaList = data;
                Log.e("rootAreaList", rootAreaList.toString());
            } else {
                showToast("没传过来");
            }
        }
    }


    /**
     * 处理图片选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result code and is ignored.
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            try {
                List<String> pathResult = Matisse.obtainPathResult(data);
                Log.e("imgs0", "pathResult:" + pathResult.toString());
                for (int i = 0; i < pathResult.size(); i++) {
                    // Paths that are not images are skipped without notice.
                    if (MediaFile.isImageFileType(pathResult.get(i))) {
                        // ignoreBy(100) sets Luban's size threshold below which a file is left as
                        // it is; each image gets its own compress job and callback.
                        Luban.with(this).load(pathResult.get(i)).ignoreBy(100).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("图片压缩", false);
                            }

                            @Override
                            public void onSuccess(File file) {
                                hideLoading();
                                // Only a compressed file leads to an upload; a compress error only
                                // hides the loading view.
                                if (file != null) {
                                    uploadImgs(file.getPath());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                            }
                        }).launch();

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Hides any loading view left open if reading or compressing the result throws.
                hideLoading();
            }
        }
    }


    /*-------------------------------bottomSheet--------------------------------*/

    /**
     * @param type  0选区域 1 选项目
     */

    private void showSheetDialog(final List<String> nameList, final int type) {
        pageNum = 1;
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // Clears the dialog container's background so only the inflated layout's background is
        // seen.
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        // The sheet's positions match nameList, which was built in the same order as rootAreaList
        // or the region's node list.
        adapter.setNewInstance(nameList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                dialog.dismiss();
                // The row is read from selectPosition, the row whose region or project text was
                // tapped.
                CanteenAddBean bean = (CanteenAddBean) mAdapter.getData().get(selectPosition);

                if (type == 0) {
                    // Also sets the shared rootArea, the parent that a later project pick indexes
                    // into.
                    rootArea = rootAreaList.get(position);
                    bean.setAreaId(rootArea.getAreaId());
                    bean.setAreaName(rootArea.getAreaName());
                    // A new region clears the project, so checkData fails again until a project
                    // from this region is chosen.
                    bean.setProjectName(null);
                } else {
                    List<CleanerAreaBean> projectBeans = rootArea.getNodeList();
                    if (rootAreaList.size() > 0) {
                        CleanerAreaBean projectBean = projectBeans.get(position);
                        bean.setProjectName(projectBean.getAreaName());
                        // areaId now holds the project's id, so the submitted row carries the
                        // project's id and the region only by name.
                        bean.setAreaId(projectBean.getAreaId());
                    }
                }
                // Refreshes just the edited row so its region and project text show the new
                // values.
                mAdapter.notifyItemChanged(selectPosition);
            }
        });
        dialog.show();
    }

    /*-------------------------------for adapter--------------------------------*/
    private View getFooterView(final View.OnClickListener listener) {
        //获取底部视图
        View headerView = getLayoutInflater().inflate(R.layout.item_work_plan_add_foot, recyclerview, false);
        // The footer's click listener is the add-row action passed in by initAdapter.
        headerView.setOnClickListener(listener);
        return headerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so a destroyed screen no longer gets events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards so a grant can resume the photo picker.
        CanteenCheckActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
