/*
 * Records a home installation or, when opened with isEvaluate, submits an evaluation of one that
 * already exists. initViews reads the InstallationInfoBean extra, fills the read-only fields and
 * builds the image grid as editable or read-only. In install mode, submit first uploads any local
 * image paths on a background thread. UploadHandler then puts each returned URL back at its grid
 * position and, once UiUtils.checkImgUpload passes, posts the record with the latest coordinates
 * from mListener. The shared params map is cleared by each request builder, so fields from one
 * request never carry into the next.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.InstallationInfoBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.util.UiUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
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

public class AddInstallActivity extends BaseAppCompatActivity {

    /**
     * Labelled "提交评定" in evaluation mode; onClick picks the request from isEvaluate, not from this
     * label.
     */
    @BindView(R.id.btnSubmit) Button btnSubmit;

    //title
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvArea) TextView tvArea;

    @BindView(R.id.tvStatus) TextView tvStatus;
    @BindView(R.id.tvEquipId) TextView tvEquipId;
    @BindView(R.id.ivImg) ImageView ivImg;
    @BindView(R.id.tvAssembleNo) TextView tvAssembleNo;
    @BindView(R.id.tvJslContractNo) TextView tvJslContractNo;
    @BindView(R.id.tvProductNo) TextView tvProductNo;
    @BindView(R.id.tvProductName) TextView tvProductName;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPlanTime) TextView tvPlanTime;
    @BindView(R.id.tvTel) TextView tvTel;
    @BindView(R.id.tvAddress) TextView tvAddress;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.editRemake) EditText editRemake;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.rgAuditStatus) RadioGroup rgAuditStatus;
    @BindView(R.id.llEvaluate) LinearLayout llEvaluate;
    @BindView(R.id.editEvaluateRemake) EditText editEvaluateRemake;

    /**
     * Shared by addInstall, addAuditStatus and uploadImgs, each of which clears it first; as a
     * TreeMap its keys stay in sorted order when SignUtils.getSign reads them.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Read from the "InstallationInfoBean" extra; when it is null no field is filled and
     * imgAdapter is never created.
     */
    private InstallationInfoBean mData;
    private AddJournalAdapter imgAdapter;
    /**
     * Id from the latest GET_AREA event, 0 until one arrives or when its body is null; sent as
     * lastRegionId.
     */
    private int lastAreaId;
    public LocationClient mLocationClient = null;
    /**
     * Last accepted position from mListener; both stay 0 if no position has been accepted before
     * submit.
     */
    private double lat = 0, lon = 0;
    /**
     * Read from the "isEvaluate" extra; true locks the install fields and shows the evaluation
     * block.
     */
    private boolean isEvaluate;//测评
    /**
     * Set to 2 or 3 by the radio group; the starting 0 is turned away by the auditStatus < 2 check
     * in onClick.
     */
    private int auditStatus;//评定结果


    /**
     * ButterKnife.bind must run before any bound view is touched, and the EventBus registration
     * here is undone in onDestroy.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_installation_details);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        //注册eventBus
        EventBus.getDefault().register(this);
        tvTitle.setText("上门安装");

        mData = (InstallationInfoBean) getIntent().getSerializableExtra("InstallationInfoBean");
        isEvaluate = getIntent().getBooleanExtra("isEvaluate", false);
        if (mData != null) {
            tvStatus.setText(mData.getAssembleStatusStr());
            tvEquipId.setText(mData.getEquipNo());
            tvAssembleNo.setText(mData.getAssembleNo());
            tvJslContractNo.setText(mData.getJslContractNo());
            tvProductNo.setText(mData.getProductNo());
            tvProductName.setText(mData.getProductName());
            tvName.setText(mData.getInstallUserName());
            tvPlanTime.setText(mData.getPlanInstallTime());
            tvTel.setText(mData.getInstallUserTel());
            tvAddress.setText(mData.getAddress());
            //图片
            Glide.with(this)
                    .load(mData.getProductImgUrl())
                    .apply(new RequestOptionsStrategy()
                            .transform(new GlideRoundTransform(App.mContext, 5)))
                    .into(ivImg);

            // Evaluation mode shows the saved install time, remark, address and images with their
            // views disabled, so only the radio group and the evaluation remark stay editable;
            // tvArea shows the address, not a region.
            if (isEvaluate) {
                llEvaluate.setVisibility(View.VISIBLE);
                initImgAdapter(1);
                btnSubmit.setText("提交评定");
                tvTime.setText(mData.getInstallTime());
                tvTime.setEnabled(false);
                editRemake.setText(mData.getRemark());
                editRemake.setEnabled(false);
                tvArea.setText(mData.getAddress());
                tvArea.setEnabled(false);

                // Saved images come as one comma-separated string, so "a.jpg,b.jpg" becomes two
                // grid items.
                if (!TextUtils.isEmpty(mData.getImgUrl())) {
                    String[] imgUrl = mData.getImgUrl().split(",");
                    imgAdapter.setList(Arrays.asList(imgUrl));
                }
                rgAuditStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the two radio buttons to the audit values sent by addAuditStatus;
                        // any other id leaves auditStatus unchanged.
                        switch (checkedId) {
                            case R.id.rbAuditStatus1:
                                auditStatus = 2;
                                break;
                            case R.id.rbAuditStatus2:
                                auditStatus = 3;
                                break;
                        }
                    }
                });
            } else {
                initImgAdapter(0);
            }
        }
        //初始化定位
        initLocation();
    }

    /**
     * isTouchable 0 builds the editable grid with an add-photo footer, and 1 builds a read-only
     * grid without one; the grid has three columns. The one footer view made here is reused
     * whenever it has to be added back.
     */
    private void initImgAdapter(int isTouchable) {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new AddJournalAdapter(this, isTouchable);
        recyclerview.setAdapter(imgAdapter);
        //图片
        View footView = getImgFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatcher calls getPhoto at once if camera and storage access are already
                // granted, otherwise after the user grants them.
                AddInstallActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AddInstallActivity.this);
            }
        });
        if (isTouchable == 0) {
            imgAdapter.addFooterView(footView);
        }
        imgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is a string, either a local file path or an uploaded URL.
                String data = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivImg:
                        // Only image items open the viewer, which gets every item joined with "|"
                        // and this position as its starting page.
                        if (MediaFile.isImageFileType(data)) {
                            Intent intent = new Intent();
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent.putExtra("page", position);
                            intent.setClass(AddInstallActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;
                    case R.id.ivDelete:
                        adapter.remove(position);
                        // Deleting frees a slot, so the footer taken away at nine images is put
                        // back if it is absent.
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footView);
                        }
                        break;
                }
            }
        });
    }


    /**
     * 提交上门安装
     */
    private void addInstall() {
        // Both callers reach this only after UiUtils.checkImgUpload accepts the adapter data;
        // imgUrl joins those items with commas. The sign is computed over every field put before
        // it, time included, and is then added itself.
        params.clear();
        params.put("installId", mData.getInstallId() + "");
        params.put("lastRegionId", lastAreaId + "");
        params.put("remark", editRemake.getText().toString());
        params.put("installTime", tvTime.getText().toString());
        params.put("imgUrl", TextUtils.join(",", imgAdapter.getData()));
        params.put("lat", lat + "");
        params.put("lng", lon + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_INSTALL, params, true);
    }

    /**
     * 提交评定
     */
    private void addAuditStatus() {
        // Sends only the install id, the chosen audit value and the evaluation remark; onClick has
        // already checked both inputs.
        params.clear();
        params.put("installId", mData.getInstallId() + "");
        params.put("auditStatus", auditStatus + "");
        params.put("remark", editEvaluateRemake.getText().toString());
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.EDIT_AUDIT_STATUS, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> newParams) {
        // Dispatches on the request URL; both successes show a toast and close this screen through
        // AppManager.
        super.onSuccess(response, url, newParams);
        if (url.equals(API.ADD_INSTALL)) {
            showToast("添加上门安装成功!");
            AppManager.getAppManager().finishActivity();
        } else if (url.equals(API.EDIT_AUDIT_STATUS)) {
            showToast("添加评定成功!");
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * 上传图片
     */
    public void uploadImgs() {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

        // The Handler is built on the calling thread, the main thread when reached from onClick,
        // so upload results and adapter updates are handled there rather than on the worker
        // thread.
        final UploadHandler uploadHandler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgAdapter.getData().size(); i++) {
                    // Only items whose path starts with "/storage" are uploaded; each carries its
                    // index as adapterPosition so its result replaces that exact item. For [url,
                    // /storage/x.jpg], only index 1 is sent, with adapterPosition "1".
                    if (imgAdapter.getData().get(i).startsWith("/storage")) {
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("file1", imgAdapter.getData().get(i));
                        paramsMap.put("adapterPosition", i + "");
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, paramsMap, uploadHandler);
                    }
                }
            }
        }).start();
        // Not cancellable; UploadHandler hides it on an error or a failure message, or just before
        // submitting.
        showLoading("上传中", false);
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit, R.id.tvArea, R.id.tvTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                if (isEvaluate) {
                    // A value below 2 means neither radio button has been chosen.
                    if (auditStatus < 2) {
                        showToast("请输入评定结果");
                        return;
                    }
                    if (TextUtils.isEmpty(editEvaluateRemake.getText().toString())) {
                        showToast("请输入评定备注");
                        return;
                    }
                    addAuditStatus();
                } else {
                    if (TextUtils.isEmpty(tvTime.getText().toString())) {
                        showToast("请选择实际安装时间");
                        return;
                    }
                    // If the images already pass the check, the record is submitted at once;
                    // otherwise they are uploaded first and UploadHandler submits once the check
                    // passes.
                    if (UiUtils.checkImgUpload(imgAdapter.getData())) {
                        hideLoading();
                        //提交添加上门安装
                        addInstall();
                    } else {
                        uploadImgs();
                    }
                }
                break;
            // No onActivityResult branch handles this launch; tvArea is updated only by getArea
            // from GET_AREA events.
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra("isFilter", true);
                startActivityWithAnim(intent);
                break;
            case R.id.tvTime:
                showTimePickerDialog();
                break;

        }
    }

    /**
     * A null body clears the text, restores the "地区" hint and resets lastAreaId to 0. A body with
     * an empty name keeps the old text but still updates the id and the tag. The tag always stores
     * the body, null included.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            lastAreaId = area != null ? area.getId() : 0;
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
            }
            tvArea.setTag(area);
        }
    }

    /**
     * Receives upload results posted by FileUploadUtil; what values 257 and 258 are handled, and
     * any other value is ignored.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    String adapterPosition = bundle.getString("adapterPosition");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Status 10001000 takes the success path, where "data" holds the URL that
                        // replaces the local path at adapterPosition. Any other status shows the
                        // server's msg and hides the loading dialog without submitting.
                        if (jsonObject.optInt("status") == 10001000) {
                            String imgUrl = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(adapterPosition)) {
                                int position = Integer.parseInt(adapterPosition);
                                imgAdapter.setData(position, imgUrl);
                                // The whole list is rechecked after each replacement, so
                                // addInstall runs from whichever result first makes checkImgUpload
                                // pass.
                                if (UiUtils.checkImgUpload(imgAdapter.getData())) {
                                    hideLoading();
                                    addInstall();
                                }
                            }
                        } else {
                            showToast(jsonObject.getString("msg"));
                            hideLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                    break;
                case 258:
                    hideLoading();
                    break;
            }
        }
    }


    /**
     * 初始化百度定位
     */
    private void initLocation() {
        // The listener is registered before start so no early fix is dropped; the BD09LL
        // coordinates it receives are what addInstall sends as lat and lng.
        mLocationClient = new LocationClient(getApplicationContext());  //声明LocationClient类
        mLocationClient.registerLocationListener(mListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回百度经纬度坐标
        option.setCoorType("BD09LL");
        //定位请求的间隔，单位ms
        option.setScanSpan(3000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //需要地址描述
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        //stop时不杀死定位进程
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //使用gps
        option.setOpenGps(true);
        //不需要海拔信息
        option.setIsNeedAltitude(false);
        mLocationClient.setLocOption(option);
        // Starts the periodic updates; onDestroy unregisters mListener and stops the client.
        mLocationClient.start();
    }

    /**
     * 实现定位回调监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        // Each fix is logged, but lat and lon are overwritten only when its type is none of the
        // three excluded codes, so the last accepted position survives a rejected update.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                LogUtils.e("----------------->", "lat:" + location.getLatitude() + "----------lun" + location.getLongitude());
            }

            //忽略定位失败的结果
            if (location != null &&
                    (location.getLocType() != 167 &&
                            location.getLocType() != 67 &&
                            location.getLocType() != 62)) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }

        }

        // Adds nothing beyond the base class behaviour.
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };


    /**
     * 弹出时间选择器
     */
    private void showTimePickerDialog() {
        pageNum = 1;
        // Type.ALL lets the user pick year through minute, and the wheel starts at the current
        // time.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A time later than now gets a toast and leaves tvTime unchanged; an
                        // accepted time is written as "yyyy-MM-dd HH:mm", the installTime string
                        // that addInstall sends.
                        if (millseconds > TimeUtils.getNowMills()) {
                            showToast("选择日期有误");
                        } else {
                            tvTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                        }
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();
        // Shown as a fragment under the "year_month_day" tag through the support fragment manager.
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }


    /**
     * ------------------------------------选择图片---------------------------------
     */

    private static final int CAMERA_REQ = 101; // 选择图片的请求码

    /**
     * Reached only through the dispatcher once permissions are held. The selectable count keeps
     * the grid at nine or fewer, so with four images already present at most five more can be
     * picked. Captures go through the named FileProvider authority.
     */
    void getPhoto() {
        //选择图片
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - imgAdapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * 获取 上传图片 的footView
     */
    private View getImgFooterView(View.OnClickListener clickListener) {
        // Inflated against recyclerview without attaching, so it gets RecyclerView layout params
        // while the adapter adds it as a footer.
        View view = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        view.setOnClickListener(clickListener);
        return view;
    }


    /**
     * Each picked image path is compressed on its own by Luban with an ignoreBy threshold of 100,
     * and non-image paths are skipped. The loading dialog opens when a compression starts and is
     * hidden when it finishes or fails.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            List<String> pathResult = Matisse.obtainPathResult(intent);
            Log.e("imgs0", "pathResult:" + pathResult.toString());
            for (int i = 0; i < pathResult.size(); i++) {
                if (MediaFile.isImageFileType(pathResult.get(i))) {
                    Luban.with(this)
                            .load(pathResult.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file's local path joins the grid and is
                                    // uploaded later by uploadImgs because it lies under
                                    // "/storage".
                                    imgAdapter.addData(file.getPath());
                                    // Reaching exactly nine removes the footer; deleting an item
                                    // in initImgAdapter puts it back.
                                    if (imgAdapter.getData().size() == 9) {
                                        //已满9张，移除添加图片的footView
                                        imgAdapter.removeAllFooterView();
                                    }
                                    imgAdapter.notifyDataSetChanged();
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }
                            }).launch();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so a grant for the photo request reaches getPhoto.
        AddInstallActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and the location updates started in initViews;
        // mLocationClient is always created there, so it is set by this point.
        super.onDestroy();
        //注销eventBus
        EventBus.getDefault().unregister(this);
        mLocationClient.unRegisterLocationListener(mListener);
        mLocationClient.stop();
    }
}
