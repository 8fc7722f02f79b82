/*
 * Collects a door-to-door publicity record and submits it as a signed request. The record holds a
 * project, an area, an optional building and unit, an address, up to three photos, a signature
 * ledger photo (type 1 only), content tags and the latest position. Picker screens and the camera
 * report back through EventBus, and the @Subscribe methods fill the text views and keep the chosen
 * ids in view tags. On submit, the form is validated and photos are uploaded from a worker thread.
 * UploadHandler swaps local paths for server paths and calls uploadPropagandize once nothing is
 * left to upload.
 */
package com.talletec.aftersaleclient.activity.projectModule.propagandize;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.PropagandaTypeAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.GetBuildAndUnitBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProjectSelectBean;
import com.talletec.aftersaleclient.bean.PropagandaTypeBean;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.util.UiUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.talletec.aftersaleclient.view.RequiredTextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * PermissionsDispatcher generates PropagandizeActivityPermissionsDispatcher from this annotation.
 * getPhoto is reached only through its getPhotoWithPermissionCheck, and a refusal is routed to
 * showDenied or showNeverAskAgain.
 */
@RuntimePermissions
public class PropagandizeActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvBuilding)
    TextView tvBuilding;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.recyclerviewImg)
    RecyclerView recyclerviewImg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ivImgPlatform)
    ImageView ivImgPlatform;
    @BindView(R.id.tvPlatformAgain)
    TextView tvPlatformAgain;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llPlatform)
    RelativeLayout llPlatform;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.tvTypeTitle)
    RequiredTextView tvTypeTitle;
    /**
     * Photo grid data. An entry holds a local file path until its upload reply replaces it with a
     * server path starting with "http", and uploadImgs and the upload checks rely on that prefix.
     */
    private AddJournalAdapter mImgAdapter;
    /**
     * Content tags loaded from GET_PROPAGANDA_TYPE; each bean's selected flag is toggled by taps
     * and read by submit and uploadPropagandize.
     */
    private PropagandaTypeAdapter mAdapter;
    /**
     * Shared by getBuildAndUnit, getPropagandaType and uploadPropagandize, each of which clears it
     * first. It is a TreeMap, so entries are sorted by key, and "sign" is computed after every
     * other entry is in place.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Building and unit numbers for the chosen area; null until the GET_BUILD_AND_UNIT reply
     * arrives, and kept from the previous area until a new reply replaces it.
     */
    private GetBuildAndUnitBean bean;
    private LocationClient mLocationClient;
    /**
     * Server path of the ledger photo, set by UploadHandler and cleared at the start of each
     * upload round; type 1 submits only once it is non-empty.
     */
    private String serverPlatformPath;
    /**
     * 1 or 2, taken as the bottom-sheet position plus one; it starts at 1, so the ledger photo is
     * required until the second option is picked.
     */
    private int propagandizeType = 1;
    /**
     * Slot the next compressed camera photo goes to: 1 appends to the grid, 2 fills the ledger
     * image; read later in getPath's compress callback.
     */
    private int imgType;
    /**
     * Stays 0 until a project is picked, and submit refuses any value of 0 or below.
     */
    private int projectId;
    /**
     * Latest accepted fix from mListener; both stay 0.0 until one arrives, and are sent as they
     * are with the record.
     */
    private double lat;
    private double lon;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Binding comes after setContentView so the @BindView fields find their views. Registering
        // with EventBus here pairs with the unregister in onDestroy.
        setContentView(R.layout.activity_propagandize);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("上门宣传");
        initAdapter();
        initImgAdapter();
        // The tag list is fetched at once, so the tag grid is filled before the user reaches it.
        getPropagandaType();
        initLocation();
    }

    @OnClick({R.id.tvArea, R.id.btnSubmit, R.id.iBtn, R.id.tvBuilding, R.id.tvUnit, R.id.ivImgPlatform, R.id.tvPlatformAgain, R.id.tvProject, R.id.tvType})
    public void onClick(View view) {
        if (view.getId() == R.id.tvArea) {
            // Opens the area picker from a fixed root area; the choice returns as a GET_AREA event
            // handled by getArea.
            Area mArea = new Area();
            mArea.setId(25);
            mArea.setName("闻堰");
            Intent intent = new Intent();
            intent.setClass(this, AreaSelectedActivity.class);
            intent.putExtra("area", mArea);
            intent.putExtra("level", 7);
            startActivityWithAnim(intent);
        } else if (view.getId() == R.id.btnSubmit) {
            submit();
        } else if (view.getId() == R.id.iBtn) {
            AppManager.getAppManager().finishActivity();
        } else if (view.getId() == R.id.tvBuilding) {
            // Buildings depend on the area, so both an area name and a loaded bean are needed
            // before the picker can open.
            if (TextUtils.isEmpty(tvArea.getText().toString())) {
                showToast("请先选择地区");
                return;
            }
            if (bean == null || bean.getBuildList().size() <= 0) {
                showToast("该地区没有楼栋分级");
                return;
            }
            // Each building number becomes a picker row whose id is the number itself, e.g. 3
            // gives id 3 and label "3楼/栋".
            List<DefaultSelectBean> mDatas = new ArrayList<>();
            for (Integer item : bean.getBuildList()) {
                mDatas.add(new DefaultSelectBean(item, item + "楼/栋"));
            }
            Intent intent = new Intent();
            intent.setClass(this, DefaultSelectedActivity.class);
            intent.putExtra("mData", (Serializable) mDatas);
            // The type code is echoed in the picker's result event, so only getBuildingList reacts
            // to it (getType uses UNIT_LIST for the same purpose).
            intent.putExtra(CommType.TYPE, MessageEvent.BUILDING_LIST);
            startActivityWithAnim(intent);
        } else if (view.getId() == R.id.tvUnit) {
            if (TextUtils.isEmpty(tvArea.getText().toString())) {
                showToast("请先选择地区");
                return;
            }
            if (bean == null || bean.getUnitList().size() <= 0) {
                showToast("该地区没有单元分级");
                return;
            }
            List<DefaultSelectBean> mDatas = new ArrayList<>();
            for (Integer item : bean.getUnitList()) {
                mDatas.add(new DefaultSelectBean(item, item + "单元"));
            }
            Intent intent = new Intent();
            intent.setClass(this, DefaultSelectedActivity.class);
            intent.putExtra("mData", (Serializable) mDatas);
            intent.putExtra(CommType.TYPE, MessageEvent.UNIT_LIST);
            startActivityWithAnim(intent);
        } else if (view.getId() == R.id.ivImgPlatform) {
            // Marks the next camera photo for the ledger slot before the permission check may open
            // the camera.
            imgType = 2;
            PropagandizeActivityPermissionsDispatcher.getPhotoWithPermissionCheck(this);
        } else if (view.getId() == R.id.tvPlatformAgain) {
            // The tag holds the compressed ledger file path set in getPath; the viewer opens that
            // single image at page 0.
            String path = ivImgPlatform.getTag().toString();
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent();
                intent.putExtra("imgs", path);
                intent.putExtra("page", 0);
                intent.setClass(this, ImageActivity.class);
                startActivityWithAnim(intent);
            }
        } else if (view.getId() == R.id.tvProject) {
            // The project list is fetched first, and its reply in onSuccess opens the picker.
            getProjectSelect();
        } else if (view.getId() == R.id.tvType) {
            // Row 0 becomes type 1 and row 1 type 2 in showSheetDialog's click handler.
            showSheetDialog(Arrays.asList("入户宣传", "活动宣传"));
        }
    }

    private void getProjectSelect() {
        // Uses its own map rather than the shared params, so it carries only the time and the
        // signature over it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("time", SignUtils.getTime());
        map.put("sign", SignUtils.getSign(map));
        sendHttpRequest(API.GET_PROJECT_SELECT, map, false);
    }

    public void uploadImgs() {
        // Captured once on the calling thread, so every upload in this round carries the same
        // "time,area name" watermark.
        final String watermark = TimeUtils.getNowString() + "," + tvArea.getText().toString();
        // Created on the thread that calls uploadImgs (the UI thread via submit), so the upload
        // replies are handled there and may touch views.
        final UploadHandler handler = new UploadHandler();
        // A path left by an earlier, refused submit must not trigger this round's submit.
        serverPlatformPath = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> commonParams = new HashMap<>();
                commonParams.put("watermarkList", watermark);
                // One upload per grid image not uploaded yet. Its index is sent as adapterPosition
                // so the reply can replace the local path at that index.
                for (int i = 0; i < mImgAdapter.getData().size(); i++) {
                    // Already uploaded entries are skipped. For example, with three photos where
                    // index 1 starts with "http", only indexes 0 and 2 are uploaded.
                    if (mImgAdapter.getData().get(i).startsWith("http")) continue;
                    Map<String, String> params = new HashMap<>();
                    params.put("file1", mImgAdapter.getData().get(i));
                    params.put("imgType", "ivImgDoor");
                    params.put("adapterPosition", "" + i);
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, commonParams, params, handler);
                }
                // The ledger upload is started only for type 1 and only after the grid loop has
                // started its uploads. The ledger tag's path is read every round, because
                // serverPlatformPath was just cleared.
                if (propagandizeType == 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put("file1", ivImgPlatform.getTag().toString());
                    params.put("imgType", "ivImgPlatform");
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, commonParams, params, handler);
                }
            }
        });
        thread.start();
        // The spinner is cleared only by UploadHandler, on a failure, an error status, a parse
        // error or the final reply that triggers submission.
        showLoading("上传中", false);
    }

    private void submit() {
        // Each check shows its own toast and stops at the first missing field, in the on-screen
        // order.
        if (projectId <= 0) {
            showToast("请选择项目");
            return;
        }
        if (tvArea.getTag() == null) {
            showToast("请选择宣传地区");
            return;
        }

        if (TextUtils.isEmpty(editAddress.getText().toString())) {
            showToast("请输入详细地址");
            return;
        }
        if (mImgAdapter.getData().size() <= 0) {
            showToast("请选择宣传图片");
            return;
        }
        // The ledger photo is required only for type 1; a photo left over from type 1 is simply
        // ignored under type 2.
        Object imgPlatform = ivImgPlatform.getTag();
        if (imgPlatform == null && propagandizeType == 1) {
            showToast("请选择签字台账图片");
            return;
        }
        boolean isSelected = false;
        for (PropagandaTypeBean datum : mAdapter.getData()) {
            if (datum.isSelected()) {
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            showToast("请选择宣传内容标签");
            return;
        }
        // After a refused submit the grid may hold only server paths; type 2 then has nothing to
        // upload and is submitted at once.
        if (propagandizeType == 2 && UiUtils.checkImgUpload(mImgAdapter.getData())) {
            uploadPropagandize();
        } else {
            // Type 1 always comes here, even when every grid photo is already uploaded, because
            // the ledger path must be uploaded again each round. Type 2 comes here while local
            // paths remain.
            uploadImgs();
        }
    }

    /**
     * Builds the final record from the views and the upload results. It is called only once the
     * grid holds server paths: from submit for type 2, or from UploadHandler after the last reply.
     */
    private void uploadPropagandize() {
        params.clear();
        params.put("content", edtDescription.getText().toString());
        params.put("lastRegionId", ((Area) tvArea.getTag()).getId() + "");
        params.put("propagandaType", propagandizeType + "");
        if (mImgAdapter.getData().size() > 0) {
            // Paths are joined with "|"; e.g. grid entries "a" and "b" become "a|b".
            params.put("imgUrl", TextUtils.join("|", mImgAdapter.getData()));
        }
        if (!TextUtils.isEmpty(serverPlatformPath) && propagandizeType == 1) {
            params.put("signUrl", serverPlatformPath);
        }
        // Building and unit are sent only when their text is shown, and the value is the id kept
        // in the tag, not the label.
        if (!TextUtils.isEmpty(tvBuilding.getText())) {
            params.put("build", tvBuilding.getTag() + "");
        }
        if (!TextUtils.isEmpty(tvUnit.getText())) {
            params.put("unit", tvUnit.getTag() + "");
        }
        if (!TextUtils.isEmpty(editAddress.getText().toString())) {
            params.put("address", editAddress.getText().toString());
        }
        List<Integer> selectedTag = new ArrayList<>();
        for (PropagandaTypeBean datum : mAdapter.getData()) {
            if (datum.isSelected()) {
                selectedTag.add(datum.getPropagandaContentId());
            }
        }
        // Selected tag ids joined with commas; e.g. selected ids 3 and 7 give "3,7".
        params.put("propagandaContentId", TextUtils.join(",", selectedTag));
        params.put("projectId", projectId + "");
        params.put("lng", lon + "");
        params.put("lat", lat + "");
        // Time and signature are put last so the signature covers every other entry; a success
        // reply finishes the activity in onSuccess.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_PROPAGANDA, params, true);
    }

    private void getBuildAndUnit() {
        // params is cleared before the area check, so an early return still leaves the shared map
        // empty.
        params.clear();
        if (tvArea.getTag() == null) {
            showToast("请选择宣传地区");
            return;
        }
        params.put("lastRegionId", ((Area) tvArea.getTag()).getId() + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // The reply is parsed into bean in onSuccess and gates the building and unit pickers.
        sendHttpRequest(API.GET_BUILD_AND_UNIT, params, true);
    }

    private void getPropagandaType() {
        // Sends only the time and signature; the reply fills mAdapter in onSuccess.
        params.clear();
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_PROPAGANDA_TYPE, params, true);
    }

    private void initAdapter() {
        // Three columns with vertical scrolling turned off, so the grid doesn't scroll by itself.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new PropagandaTypeAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap toggles only that tag, so any number of tags can be selected at once;
                // submit needs at least one.
                PropagandaTypeBean item = mAdapter.getData().get(position);
                item.setSelected(!item.isSelected());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initImgAdapter() {
        recyclerviewImg.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The footer view is the add tile. getPath removes it when the third photo arrives, and a
        // delete puts it back.
        mImgAdapter = new AddJournalAdapter(this, 0);
        recyclerviewImg.setAdapter(mImgAdapter);
        final View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps the grid at three photos even if the footer is tapped again
                // before it is removed.
                if (mImgAdapter.getData().size() < 3) {
                    imgType = 1;
                    PropagandizeActivityPermissionsDispatcher.getPhotoWithPermissionCheck(PropagandizeActivity.this);
                } else {
                    showToast("最多只能选择三张图片");
                }
            }
        });
        mImgAdapter.addFooterView(footerView);
        mImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String m = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        adapter.remove(position);
                        // The footer is added only when absent, so deleting from a grid of fewer
                        // than three photos doesn't add a second add tile.
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                    case R.id.ivImg:
                        // The viewer gets every path joined with "|" and opens at the tapped
                        // index, so local and server paths can be mixed.
                        List<String> datas = mImgAdapter.getData();
                        Intent intent = new Intent();
                        intent.putExtra("imgs", TextUtils.join("|", datas));
                        intent.putExtra("page", position);
                        intent.setClass(PropagandizeActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }


    @Override
    public void onSuccess(JSONObject response, String tokenId, Map<String, String> reponseHeaders) {
        super.onSuccess(response, tokenId, reponseHeaders);
        try {
            // tokenId is the API constant passed to sendHttpRequest, so each branch handles the
            // reply of the request that used that constant.
            if (tokenId.equals(API.GET_BUILD_AND_UNIT)) {
                String data = response.getString("data");
                Gson gson = new Gson();
                bean = gson.fromJson(data, new TypeToken<GetBuildAndUnitBean>() {
                }.getType());
            } else if (tokenId.equals(API.ADD_PROPAGANDA)) {
                // The activity is finished first, and the toast still shows because it isn't tied
                // to this screen's views.
                AppManager.getAppManager().finishActivity();
                showToast("添加上门宣传成功");
            } else if (tokenId.equals(API.GET_PROPAGANDA_TYPE)) {
                String data = response.getString("data");
                Gson gson = new Gson();
                List<PropagandaTypeBean> beans = gson.fromJson(data, new TypeToken<List<PropagandaTypeBean>>() {
                }.getType());
                // An empty tag list leaves the grid as it was.
                if (beans.size() > 0) {
                    mAdapter.setList(beans);
                }
            } else if (tokenId.equals(API.GET_PROJECT_SELECT)) {
                String data = response.getString("data");
                Gson gson = new Gson();
                List<ProjectSelectBean> datum = gson.fromJson(data, new TypeToken<List<ProjectSelectBean>>() {
                }.getType());
                // When no projects come back, no picker opens and nothing is shown.
                if (datum != null && datum.size() > 0) {
                    List<DefaultSelectBean> mDatas = new ArrayList<>();
                    for (ProjectSelectBean item : datum) {
                        mDatas.add(new DefaultSelectBean(item.getId(), item.getProjectName()));
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, DefaultSelectedActivity.class);
                    intent.putExtra("mData", (Serializable) mDatas);
                    intent.putExtra(CommType.TYPE, MessageEvent.GET_PROJECT_LIST);
                    startActivityWithAnim(intent);
                }
            }
        } catch (JSONException e) {
            // A missing "data" field is only printed; the screen stays as it was.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void projectSelectEvent(MessageEvent<DefaultSelectBean> message) {
        if (message.getMessage() == MessageEvent.GET_PROJECT_LIST) {
            DefaultSelectBean body = message.getBody();
            // A cleared choice blanks the text and shows the hint, while a named choice sets both
            // the label and projectId.
            if (body == null) {
                tvProject.setText(null);
                tvProject.setHint("请选择项目");
            } else {
                if (!TextUtils.isEmpty(body.getName())) {
                    tvProject.setText(body.getName());
                    projectId = body.getId();
                }
            }
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> message) {
        if (message.getMessage() == MessageEvent.GET_AREA) {
            Area mArea = message.getBody();
            // A new area blanks building and unit text, which is enough to drop them from a
            // submit: uploadPropagandize sends their tags only when the text is non-empty. The
            // Area is kept in the tag for submit, uploadPropagandize and getBuildAndUnit, then the
            // new building and unit lists are fetched.
            if (!TextUtils.isEmpty(mArea.getName())) {
                tvBuilding.setText("");
                tvUnit.setText("");
                tvArea.setText(mArea.getName());
                tvArea.setTag(mArea);
                getBuildAndUnit();
            }

        }
    }

    @Subscribe
    public void getBuildingList(MessageEvent<DefaultSelectBean> message) {
        if (message.getMessage() == MessageEvent.BUILDING_LIST) {
            DefaultSelectBean body = message.getBody();
            // A cleared choice shows the optional hint; a named choice keeps the building id in
            // the tag for uploadPropagandize.
            if (body == null) {
                tvBuilding.setText(null);
                tvBuilding.setHint("选填");
            } else {
                if (!TextUtils.isEmpty(body.getName())) {
                    tvBuilding.setText(body.getName());
                    tvBuilding.setTag(body.getId());
                }
            }
        }
    }

    @Subscribe
    public void getType(MessageEvent<DefaultSelectBean> message) {
        if (message.getMessage() == MessageEvent.UNIT_LIST) {
            DefaultSelectBean body = message.getBody();
            // Same pattern as getBuildingList, for the unit picker and its tag.
            if (body == null) {
                tvUnit.setText(null);
                tvUnit.setHint("请选择");
            } else {
                if (!TextUtils.isEmpty(body.getName())) {
                    tvUnit.setText(body.getName());
                    tvUnit.setTag(body.getId());
                }
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void getPhoto() {
        Intent intent = new Intent();
        intent.setClass(this, CameraActivity.class);
        intent.putExtra("cameraType", 1);
        startActivityWithAnim(intent);
    }

    @Subscribe
    public void getPath(MessageEvent<String> message) {
        if (message.getMessage() == MessageEvent.CHECK_IN_MAP_PATH) {
            String path = message.getBody();
            if (!TextUtils.isEmpty(path)) {
                // Luban compresses the photo off the UI thread, and files below the ignoreBy
                // threshold of 100 KB are passed through. Its callbacks decide the photo's slot
                // from imgType as it stands when compression ends.
                Luban.with(this)
                        .load(path)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("图片压缩", false);
                            }

                            @Override
                            public void onSuccess(File file) {
                                hideLoading();
                                if (imgType == 1) {
                                    // Adding the third photo removes the add tile; e.g. two photos
                                    // plus one more reaches the limit of 3.
                                    mImgAdapter.addData(file.getPath());
                                    if (mImgAdapter.getData().size() == 3) {
                                        mImgAdapter.removeAllFooterView();
                                    }
                                    mImgAdapter.notifyDataSetChanged();
                                } else {
                                    // The ledger preview is drawn with rounded corners (radius 5),
                                    // and the compressed path goes in the tag that submit checks
                                    // and uploadImgs uploads.
                                    Glide.with(PropagandizeActivity.this)
                                            .load(file.getPath())
                                            .apply(new RequestOptionsStrategy().transform(new 
                                                    GlideRoundTransform(App.mContext, 5)))
                                            .into(ivImgPlatform);
                                    ivImgPlatform.setTag(file.getPath());
                                    tvPlatformAgain.setVisibility(View.VISIBLE);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                showToast("图片压缩失败");
                            }
                        }).launch();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which then calls getPhoto, showDenied
        // or showNeverAskAgain.
        PropagandizeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showDenied() {
        showToast("无法获得权限");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void showNeverAskAgain() {
        // The right-hand button opens this app's system settings page, built from a "package" URI
        // of the app's package name, where the camera permission can be enabled by hand.
        MMAlertDialogUtils.showDialog(this, "权限设置提示", "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限", "取消", "进入设置", false, new 
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles one message per upload started by uploadImgs and decides when the record is complete
     * enough to submit.
     */
    private class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // upload finished
                case 257:
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    // imgType and adapterPosition are the values uploadImgs sent with each file,
                    // echoed back in the reply so it can be routed to its slot.
                    String imgType = data.getString("imgType");
                    String adapterPosition = data.getString("adapterPosition");
                    Log.e("mData", "imgType:" + imgType + "||adapterPosition:" + adapterPosition);
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.optInt("status") == 10001000) {
                            String path = object.getString("data");
                            if (imgType.equals("ivImgDoor")) {
                                // The grid entry at the sent index is replaced by its server path,
                                // which makes later checks treat it as uploaded.
                                mImgAdapter.setData(Integer.parseInt(adapterPosition), path);
                            }
                            if (imgType.equals("ivImgPlatform")) {
                                serverPlatformPath = path;
                            }
                            // For type 2, submission follows the reply that leaves no local path
                            // in the grid.
                            if (propagandizeType == 2) {
                                Log.e("mData", "mImgAdapter:" + mImgAdapter.getData().size() + "||adapterPosition:" + adapterPosition);
                                if (UiUtils.checkImgUpload(mImgAdapter.getData())) {
                                    hideLoading();
                                    uploadPropagandize();
                                }
                            } else {
                                // For type 1, submission waits for the ledger image's server path.
                                // That upload is started after all the grid uploads, and every grid
                                // image must have been uploaded too.
                                if (!TextUtils.isEmpty(serverPlatformPath) && UiUtils.checkImgUpload(mImgAdapter.getData())) {
                                    hideLoading();
                                    uploadPropagandize();
                                }
                            }
                        } else {
                            // An error status stops the spinner and shows the server's message.
                            // The record isn't submitted from this reply, and the user can submit
                            // again.
                            hideLoading();
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                    break;
                // upload failed
                case 258:
                    // A failed upload only hides the spinner; no submission follows from it, and
                    // any local paths stay in the grid for the next attempt.
                    Log.e("handleMessage", "FAILED");
                    hideLoading();
                    break;
            }
        }

    }

    private View getFooterView(View.OnClickListener onClickListener) {
        // Inflated with a parent only for its layout parameters and not attached to it; the
        // adapter attaches it as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        footerView.setOnClickListener(onClickListener);
        return footerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops picker and camera events reaching a destroyed screen, and stopping
        // the client ends the periodic location updates.
        EventBus.getDefault().unregister(this);
        mLocationClient.unRegisterLocationListener(mListener);
        mLocationClient.stop();
    }

    private void showSheetDialog(final List<String> mDatas) {
        pageNum = 1;
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // The sheet's container is made transparent, so only the inflated layout's own background
        // shows.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter mAdapter = new BottomSheetAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewInstance(mDatas);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                tvType.setText(item);
                // Type 2 hides the ledger row and renames the grid title; type 1 shows the ledger
                // row again. The ledger photo already taken is kept either way.
                propagandizeType = position + 1;
                if (propagandizeType == 2) {
                    llPlatform.setVisibility(View.GONE);
                    tvTypeTitle.setText("宣传图片");
                } else {
                    llPlatform.setVisibility(View.VISIBLE);
                    tvTypeTitle.setText("户前宣传图片");
                }
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    private void initLocation() {
        // The application context keeps the client from holding this activity. The listener is
        // registered before start so the first fix is not missed.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come in the BD09LL system, and a 3000 ms scan span keeps lat and lon
        // refreshing until onDestroy stops the client.
        option.setCoorType("BD09LL");
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Keeps only the newest accepted fix in lat and lon; uploadPropagandize reads them at submit
     * time.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation mLocation) {
            LogUtils.e("----------------->", "lat:" + mLocation.getLatitude() + "----------lun" + mLocation.getLongitude());
            // skip server errors and failed positioning results
            if (mLocation == null || mLocation.getLocType() == 167 || mLocation.getLocType() == 67 || mLocation.getLocType() == 62) {
                return;
            }
            mLocation.getAddrStr();
            mLocation.getAddress();
            // Only accepted fixes reach this point, so a skipped result leaves the previous
            // coordinates in place.
            lat = mLocation.getLatitude();
            lon = mLocation.getLongitude();
            LogUtils.e("1", "1");
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };


}
