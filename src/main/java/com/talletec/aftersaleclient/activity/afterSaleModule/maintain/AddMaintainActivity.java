/*
 * Collects a maintenance record form, uploads its photos and videos, then posts the signed record
 * and opens the repair order screen for the returned id. Picker screens report back through
 * EventBus events handled by the @Subscribe methods, which fill the labels and the ids (areaId,
 * problemId, macType, supplierId, collectorId) that upload sends. Submitting runs submitCheck,
 * which waits for a location fix if the location client is not running. uploadImgs then sends each
 * local file on a background thread, and UploadHandler collects the returned URLs in postData and
 * calls upload once every grid item has a URL. Leaving with input offers to store a
 * MaintainDataBean draft in preferences, which initViews restores on the next visit.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.repairorder.AddRepairOrderActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ProblemListActivity;
import com.talletec.aftersaleclient.activity.commSelected.SupplierListActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.AddPartsAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.DispatchBean;
import com.talletec.aftersaleclient.bean.MacTypeBean;
import com.talletec.aftersaleclient.bean.MaintainDataBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Problem;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.bean.SupplierBean;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.GpsUtil;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.vincent.videocompressor.VideoCompress;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加维修保养记录
 */
public class AddMaintainActivity extends BaseAppCompatActivity{
    @BindView(R.id.llCity)              LinearLayout llCity;
    /**
     * Nameplate photo section, shown only while macType is 0.
     */
    @BindView(R.id.llWorkImgRoot)              LinearLayout llWorkImgRoot;
    @BindView(R.id.tvCity)              TextView tvCity;
    @BindView(R.id.tvMacType)              TextView tvMacType;
    @BindView(R.id.tvSupplier)              TextView tvSupplier;
    @BindView(R.id.tvProblemType)              TextView tvProblemType;
    @BindView(R.id.edtDescription)              EditText edtDescription;
    @BindView(R.id.edtMacAddress)              EditText edtMacAddress;
    @BindView(R.id.recyclerview)              RecyclerView recyclerview;
    @BindView(R.id.ivImg)                     ImageView ivImg;
    @BindView(R.id.tvCollectorName)              TextView tvCollectorName;
    @BindView(R.id.tvCollectorTel)              EditText tvCollectorTel;
    /**
     * Shows the parts total from getPartsEvent; upload sends its text as repMoney.
     */
    @BindView(R.id.edtMoney)              TextView edtMoney;
    @BindView(R.id.llMoney)                 LinearLayout llMoney;
    @BindView(R.id.tvAdmin)              TextView tvAdmin;
    @BindView(R.id.tvTitle)              TextView tvTitle;
    @BindView(R.id.iBtn)                 ImageButton iBtn;
    @BindView(R.id.tvTest)            TextView tvTest;
    @BindView(R.id.rbYes)            RadioButton rbYes;
    @BindView(R.id.rbNo)            RadioButton rbNo;
    @BindView(R.id.rbInComplete)            RadioButton rbInComplete;
    @BindView(R.id.rbComplete)            RadioButton rbComplete;
    @BindView(R.id.rgState)            RadioGroup rgState;
    @BindView(R.id.rgInvoice)            RadioGroup rgInvoice;
    @BindView(R.id.rlWorkImg)    RelativeLayout rlWorkImg;
    @BindView(R.id.ivAddImg)    ImageView ivAddImg;
    @BindView(R.id.tvAddParts)    TextView tvAddParts;
    @BindView(R.id.recyclerviewAddParts)    RecyclerView recyclerviewAddParts;
    /**
     * Routes picker results and upload replies. True while the single nameplate photo is being
     * picked or uploaded, false for the gallery grid. The submit button and the grid footer set it
     * to false, and UploadHandler clears it once the nameplate URL arrives.
     */
    private boolean isWorkImg = false;
    /**
     * Request fields shared by uploadImgs and upload, which both clear it first. The TreeMap keeps
     * keys sorted when the map is signed. Only upload with a non-null list writes imgList, and
     * uploadImgs wipes it, so the submit branch reads an empty imgList as no image list currently
     * held.
     */
    private TreeMap<String, String> params = new TreeMap<String, String>();
    /**
     * Pipe-joined image paths, each followed by "|". Two picks give "a.jpg|b.jpg|".
     */
    private StringBuilder sb;
    /**
     * Ids chosen on picker screens, where 0 means nothing is chosen; submitCheck rejects a 0 area
     * or problem type.
     */
    private int areaId;
    private int problemId;
    private AddJournalAdapter adapter;
    private AddPartsAdapter addPartsAdapter;
    private DispatchBean dispatchBean;
    /**
     * Started by submitCheck only when it is not already running; stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * URLs ready for submission: the grid's existing server URLs copied by uploadImgs, plus one
     * URL per successful local upload.
     */
    private List<String> postData = new ArrayList<>();
    /**
     * Id of the first selected machine type. A value of 0 shows the nameplate section and makes
     * submitCheck require workImg.
     */
    private int macType;
    /**
     * Id of the second machine type entry, or 0 when the pick did not return exactly two entries.
     */
    private int macTypeTwo;
    private int collectorId;
    /**
     * Coordinates of the last accepted location fix, sent as lat and lut.
     */
    private double lat,lon;
    /**
     * Request code shared by both Matisse pickers; onActivityResult tells their results apart by
     * isWorkImg.
     */
    private static final int CAMERA_REQ = 100;
    /**
     * Sent as state and isInvoice. Both start at 1, and the radio listeners in initViews set 0 or
     * 1.
     */
    private int isComplete = 1,isInvoice = 1;
    /**
     * Server URL of the nameplate photo, set by UploadHandler after its upload or restored from a
     * draft; upload sends it as repImg when it is not empty.
     */
    private String workImg;
    private Context context;
    private int supplierId;

    /**
     * Order matters here. Views are bound before use, and sb exists before updateViews appends to
     * it. initAdapter and initRecyclerviewAddParts run before the dispatch fill and the draft
     * restore, which both write into the adapters. The draft is read last, so its values override
     * anything filled from the dispatch, and a draft's DispatchBean replaces the one from the
     * intent.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addmaintain);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        // Null when the screen is not opened from a dispatch; then updateViews is skipped and
        // upload sends no orderId.
        dispatchBean = (DispatchBean) getIntent().getSerializableExtra("DispatchBean");
        sb = new StringBuilder();
        tvTitle.setText("添加维修保养记录");
        initLocation();
        initAdapter();
        initRecyclerviewAddParts();
        if (dispatchBean != null){
            updateViews();
        }
        // These listeners are attached before the draft restore, so the setChecked calls below
        // reach isComplete and isInvoice through them; those two fields are not assigned from the
        // draft directly.
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbComplete){
                    isComplete = 1;
                }else if (checkedId == R.id.rbInComplete){
                    isComplete = 0;
                }
            }
        });
        rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbYes){
                    isInvoice = 1;
                }else if (checkedId == R.id.rbNo){
                    isInvoice = 0;
                }
            }
        });

        // A draft saved by quitAndSaveData. When present it refills the fields, the image grid and
        // the parts list, and the saved grid paths are appended to sb in the same pipe-joined
        // form.
        MaintainDataBean maintainDataBean = (MaintainDataBean) PreferencesUtil.getInstance().getParam("MaintainDataBean", null);
        if (maintainDataBean != null){
            edtDescription.setText(maintainDataBean.getProblemDesc());
            tvCity.setText(maintainDataBean.getAreaName());
            tvMacType.setText(maintainDataBean.getDeviceTypeDesc());
            macType = maintainDataBean.getDeviceType();
            // Only machine type 0 needs the nameplate photo, so its section is visible only then.
            llWorkImgRoot.setVisibility(macType == 0 ?  View.VISIBLE : View.GONE);
            tvSupplier.setText(maintainDataBean.getSupplie());
            tvProblemType.setText(maintainDataBean.getProblemTypeName());
            edtMacAddress.setText(maintainDataBean.getMacAddress());
            tvCollectorName.setText(maintainDataBean.getCaijiUserName());
            collectorId = maintainDataBean.getCaijiUserId();
            edtMoney.setText(maintainDataBean.getPayMoney() + "");
            tvCollectorTel.setText(maintainDataBean.getCaijiTel());
            tvAdmin.setText(maintainDataBean.getCaijiAdmin());
            workImg = maintainDataBean.getRepImg();
            macTypeTwo = maintainDataBean.getEquipType();
            // The restored workImg is already a server URL, so the preview loads it directly.
            Glide.with(this).load(maintainDataBean.getRepImg()).apply(new RequestOptionsStrategy()
                    .transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);
            areaId = maintainDataBean.getAreaId();
            // A draft grid can mix server URLs and local paths; both are shown here and sorted out
            // by their http prefix at submit.
            adapter.setNewInstance(maintainDataBean.getImgList());
            problemId = maintainDataBean.getProblemType();
            supplierId = maintainDataBean.getSupplierId();
            if (maintainDataBean.getImgList() != null){
                for (String s : maintainDataBean.getImgList()) {
                    sb.append(s + "|");
                }
            }
            if (maintainDataBean.getIsComplete() == 0){
                rbInComplete.setChecked(true);
            }else {
                rbComplete.setChecked(true);
            }
            if (maintainDataBean.getIsInvoice() == 0){
                rbNo.setChecked(true);
            }else {
                rbYes.setChecked(true);
            }
            if (maintainDataBean.getVehiclesOfferBean() != null){
                addPartsAdapter.setList(maintainDataBean.getVehiclesOfferBean());
            }
            if (maintainDataBean.getDispatchBean() != null){
                dispatchBean = maintainDataBean.getDispatchBean();
            }
        }
    }

    /**
     * Vertical parts list. Deleting a row posts REFRESH_TOTAL_PRICE with a null body, which
     * getPartsEvent treats as a recount without adding a part.
     */
    private void initRecyclerviewAddParts() {
        recyclerviewAddParts.setLayoutManager(new LinearLayoutManager(this));
        addPartsAdapter = new AddPartsAdapter();
        recyclerviewAddParts.setAdapter(addPartsAdapter);
        addPartsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tvDel){
                    addPartsAdapter.remove(position);
                    EventBus.getDefault().post(new MessageEvent<VehiclesOfferBean>(MessageEvent.REFRESH_TOTAL_PRICE, null));
                }
            }
        });
    }

    /**
     * Creates the location client and registers mListener. The client is started only from
     * submitCheck, when a submit finds it not running, so the first accepted fix completes that
     * submit.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener( mListener );
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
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
    }

    /**
     * Each fix whose type is none of the three listed codes stores lat and lon, then runs the same
     * image-or-record branch as submitCheck, so a submit that had to start the client finishes
     * here.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                LogUtils.e("----------------->", "lat:" + location.getLatitude() + "----------lun" + location.getLongitude());
            }
            // 排除定位失败的结果码
            if (location != null && location.getLocType() != 167
                    && location.getLocType() != 67
                    && location.getLocType() != 62) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                if (adapter.getData().size() > 0){
                    // Nothing is held in imgList and there is no dispatch, so every grid item goes
                    // through uploadImgs, which keeps URLs as they are and sends local files.
                    if (TextUtils.isEmpty(params.get("imgList")) && dispatchBean == null){
                        uploadImgs();
                    }else {
                        // Any local pick or video means upload those files first (the dispatch's
                        // URLs go along as they are); with URLs only, the paths are sent as they are.
                        if (hasLocalImg()){
                            uploadImgs();
                        }else {
                            upload(adapter.getData());
                        }
                    }
                }else {
                    // No grid items: upload(null) leaves imgList out of the request.
                    upload(null);
                }
            }
        }
        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }
    };

    /**
     * 派工进入的默认填充数据
     */
    private void updateViews() {
        // DispatchType 1 disables the machine type and problem type labels so they cannot be
        // reopened; any other value leaves them editable.
        int dispatchType = getIntent().getIntExtra("DispatchType", 0);
        // Each field is copied only when the dispatch has text for it; otherwise the layout's
        // value stays.
        if (!TextUtils.isEmpty(dispatchBean.getDetailedAddress())){
            tvCity.setText(dispatchBean.getDetailedAddress());
            areaId = dispatchBean.getLastAreaId();
        }
        if (!TextUtils.isEmpty(dispatchBean.getCaijiAdmin())){
            tvAdmin.setText(dispatchBean.getCaijiAdmin());
        }
        if (!TextUtils.isEmpty(dispatchBean.getEquipmentName())){
            if (dispatchType == 1){
                tvMacType.setEnabled(false);
            }
            tvMacType.setText(dispatchBean.getEquipmentName());
            macType = (dispatchBean.getEquipmentId());
        }
        if (!TextUtils.isEmpty(dispatchBean.getProblemName())){
            if (dispatchType == 1){
                tvProblemType.setEnabled(false);
            }
            tvProblemType.setText(dispatchBean.getProblemName());
            problemId = dispatchBean.getProblemId();
        }
        if (!TextUtils.isEmpty(dispatchBean.getDetailedProblem())){
            edtDescription.setText(dispatchBean.getDetailedProblem());
        }
        if (!TextUtils.isEmpty(dispatchBean.getImgUrl())){
            // The dispatch keeps its images as one pipe-separated string, so a value with two
            // names joined by a pipe splits into two grid items, and sb gets each with a trailing
            // pipe.
            String[] imgs = dispatchBean.getImgUrl().split("\\" + "|");
            for (String img : imgs) {
                sb.append(img + "|");
            }
            if (adapter != null){
                adapter.setNewInstance(new ArrayList<>(Arrays.asList(imgs)));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uploads files through FileUploadUtil on a new thread and reports each reply to a fresh
     * UploadHandler. params is reset to time and sign here; upload rebuilds it later. Example: a
     * grid of one URL, one local photo and one local video puts the URL in postData and sends two
     * requests; after both succeed postData holds three entries and UploadHandler calls upload.
     */
    public void uploadImgs() {
        params.clear();
        String time = SignUtils.getTime();
        String sign = "";
        params.put("time", time);
        sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // Built on the calling thread, so its messages are handled on that thread's looper rather
        // than on the upload thread.
        UploadHandler handler = new UploadHandler();
        // A nameplate upload leaves postData as it is, so URLs collected for the gallery are kept.
        if (!isWorkImg) postData.clear();
        if (!isWorkImg) for (String img : adapter.getData()) if (img.startsWith("http")) postData.add(img);
        // A snapshot, so the upload thread walks a fixed list even if the grid changes meanwhile.
        final List<String> files = new ArrayList<>(adapter.getData());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isWorkImg){
                    Map<String, String> map = new HashMap<String, String>();
                    // The compressed nameplate path that onActivityResult stored in the image tag.
                    map.put("file1", (String) ivImg.getTag());
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, map, handler);
                }else {
                    // One request per local gallery item (URLs are already in postData). Each
                    // success adds one URL to postData, and the last one triggers upload.
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).startsWith("http")) continue;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("file1", files.get(i));
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, map, handler);
                    }
                }
            }
        }).start();
    }
    /**
     * True when any grid item lacks the http prefix, meaning a local photo or video still has to
     * be uploaded; an empty grid gives false.
     */
    private boolean hasLocalImg() {
        for (String img : adapter.getData()) if (!img.startsWith("http")) return true;
        return false;
    }
    /**
     * Checks the form in display order, shows the first missing item and stops. Required are area,
     * problem type, machine code, collector name and phone, description, the nameplate photo when
     * macType is 0, and at least one part. After the checks it either sends at once, when the
     * location client is running, or starts the client and leaves the send to mListener.
     */
    private void submitCheck() {
        if (areaId == 0){
            showToast("请选择地区");
            return;
        }
        if (problemId == 0){
            showToast("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(edtMacAddress.getText().toString())){
            showToast("请输入机器码");
            return;
        }
        if (TextUtils.isEmpty(tvCollectorName.getText().toString())){
            showToast("请选择收集人");
            return;
        }
        if (TextUtils.isEmpty(tvCollectorTel.getText().toString())){
            showToast("请输入正确格式的手机号");
            return;
        }
        if (TextUtils.isEmpty(edtDescription.getText().toString())){
            showToast("请输入问题描述");
            return;
        }
        if (macType == 0){
            if (TextUtils.isEmpty(workImg)){
                showToast("请拍摄车辆铭牌");
                return;
            }
        }
        if (addPartsAdapter.getData().size() <= 0){
            showToast("配件列表不能为空");
            return;
        }
        // When the client is already running, lat and lon hold its last accepted fix; otherwise
        // starting it moves the send to mListener.
        if (mLocationClient.isStarted()){
            if (adapter.getData().size() > 0){
                if (TextUtils.isEmpty(params.get("imgList")) && dispatchBean == null){
                    uploadImgs();
                }else {
                    if (hasLocalImg()){
                        uploadImgs();
                    }else {
                        upload(adapter.getData());
                    }
                }
            }else {
                upload(null);
            }
        }else {
            mLocationClient.start();
        }
    }
    /**
     * Builds the signed record request from the form and the given image list and posts it to
     * ADD_WORK; the reply goes to onSuccess. Nothing is sent when no user is signed in. A null
     * list sends no imgList; otherwise each entry gets a trailing pipe, so two URLs become u1|u2|.
     */
    private void upload(List<String> data) {
        params.clear();
        if(App.getCurrentUser() == null) return;
        // lastAreaId is sent only when an area is chosen, and orderId only for a record opened
        // from a dispatch.
        if (areaId != 0){
            params.put("lastAreaId", areaId + "");
        }
        if (dispatchBean != null){
            params.put("orderId", dispatchBean.getId() + "");
        }
        params.put("problemType", problemId + "");
        params.put("machineid", edtMacAddress.getText().toString().trim());
        // repMoney is the money field's text, normally the parts total set by getPartsEvent.
        params.put("repMoney", edtMoney.getText().toString());
        params.put("userId", App.getCurrentUser().getUserId() + "");
        params.put("repName", App.getCurrentUser().getUserName());
        if (data != null){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i) + "|");
            }
            params.put("imgList",  sb.toString());
        }
        if (!TextUtils.isEmpty(workImg)){
            params.put("repImg", workImg);
        }
        if (addPartsAdapter.getData().size() > 0){
            // The whole parts list goes as one JSON array in userFittingJson.
            String toJson = new Gson().toJson(addPartsAdapter.getData());
            params.put("userFittingJson",  toJson);
        }
        params.put("state", isComplete + "");
        params.put("isInvoice", isInvoice + "");
        params.put("time", SignUtils.getTime());
        params.put("deviceType", macType + "");
        params.put("equipType", macTypeTwo + "");
        params.put("supplieId", supplierId + "");
        params.put("lat", lat + "");
        params.put("lut", lon + "");
        params.put("caijiTel", tvCollectorTel.getText().toString() );
        params.put("caijiAdmin", tvAdmin.getText().toString() + "");
        params.put("caijiUserId", collectorId + "");
        params.put("caijiUserName", tvCollectorName.getText().toString());
        params.put("problemDesc", edtDescription.getText().toString());
        // The sign is computed over the sorted map after every other field is in place, and only
        // then added itself.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_WORK, params, true);
    }
    /**
     * Asks for the admin of the chosen region; the reply is handled under GET_ADMIN in onSuccess.
     * It builds its own map, so the shared params field and its imgList entry stay untouched.
     */
    private void getAdmin(int areaId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("regionId", areaId + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_ADMIN, params, true);
    }
    /**
     * ADD_WORK: shows the server message, opens AddRepairOrderActivity for the new id with
     * isInvoice passed as text, closes this screen and removes any saved draft. When data is
     * missing, the JSONException skips the navigation but the draft is still removed. GET_ADMIN:
     * the data is read as a string and shown as the admin only when it is not empty.
     */
    @Override
    public void onSuccess(JSONObject object, String apiName, Map<String, String> params) {
        super.onSuccess(object, apiName, params);
        if (apiName.equals(API.ADD_WORK)) {
            hideLoading();
            showToast(object.optString("msg"));
            try {
                String id = object.getString("data");
                Intent intent = new Intent(this, AddRepairOrderActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isAdd", true);
                intent.putExtra("isInvoice", isInvoice + "");
                startActivityWithAnim(intent);
                AppManager.getAppManager().finishActivity();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PreferencesUtil.getInstance().remove("MaintainDataBean");
        } else if (apiName.equals(API.GET_ADMIN)){
            try {
                String data = object.getString("data");
                Gson gson = new Gson();
                String s = gson.fromJson(data, new TypeToken<String>() {
                }.getType());
                if (!TextUtils.isEmpty(s)){
                    tvAdmin.setText(s);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles taps on the form's pickers and buttons. Picker screens answer through EventBus
     * events, not activity results.
     */
    @OnClick({R.id.tvCity, R.id.tvProblemType, R.id.btnSubmit, R.id.ivScan, R.id.tvMacType,
            R.id.tvCollectorName, R.id.iBtn, R.id.rlWorkImg, R.id.tvAddParts, R.id.tvSupplier})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tvCity:
                intent.setClass(this, AreaSelectedActivity.class);
                startActivityWithAnim(intent);
                break;
            // Problem types and suppliers are listed per machine type, so choosing a machine type
            // again clears both labels and both ids.
            case R.id.tvMacType:
                tvProblemType.setText("");
                problemId = 0;
                tvSupplier.setText("");
                supplierId = 0;
                intent.setClass(this, MacTypeListActivity.class);
                startActivityWithAnim(intent);
                break;
            // Both lists are filtered by macType, so they open only after a machine type label is
            // set.
            case R.id.tvProblemType:
                if (TextUtils.isEmpty(tvMacType.getText().toString())) {
                    showToast("请先选择设备类型");
                    return;
                }
                intent.setClass(this, ProblemListActivity.class);
                intent.putExtra("macType", macType);
                startActivityWithAnim(intent);
                break;
            case R.id.tvSupplier:
                if (TextUtils.isEmpty(tvMacType.getText().toString())) {
                    showToast("请先选择设备类型");
                    return;
                }
                intent.setClass(this, SupplierListActivity.class);
                intent.putExtra("macType", macType);
                startActivityWithAnim(intent);
                break;
            // Collectors are listed by region, so an area is needed first; areaId and the area
            // text go along.
            case R.id.tvCollectorName:
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    showToast("请先选择地区");
                    return;
                }
                intent.setClass(this, CollectorListActivity.class);
                intent.putExtra("regionId", areaId);
                intent.putExtra("address", tvCity.getText().toString());
                startActivityWithAnim(intent);
                break;
            case R.id.ivScan:
                AddMaintainActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                break;
            // Submitting needs GPS on because the record carries coordinates. isWorkImg is cleared
            // so upload replies are counted into postData.
            case R.id.btnSubmit:
                if (GpsUtil.isOPen(this)){
                    isWorkImg = false;
                    submitCheck();
                }else {
                    showToast("请打开GPS");
                }
                break;
            case R.id.iBtn:
                quitAndSaveData();
                break;
            // Marks the next picker result and upload reply as the nameplate photo; the picker
            // goes through the permissions dispatcher.
            case R.id.rlWorkImg:
                isWorkImg = true;
                AddMaintainActivityPermissionsDispatcher.getWorkImgWithPermissionCheck(this);
                break;
            // Ids of the parts already listed go along; new parts come back as REFRESH_TOTAL_PRICE
            // events handled by getPartsEvent.
            case R.id.tvAddParts:
                ArrayList<Integer> idList = new ArrayList<>();
                if (addPartsAdapter.getData().size() > 0){
                    for (VehiclesOfferBean vehiclesOfferBean : addPartsAdapter.getData()) {
                        idList.add(vehiclesOfferBean.getId());
                    }
                }
                intent.setClass(AddMaintainActivity.this, UserPartsListActivity.class);
                intent.putExtra(CommType.TYPE, MessageEvent.ADD_PARTS);
                intent.putExtra("idList", idList);
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * Opens the scanner tagged ADD_MAINTAIN; its result arrives in onScanResult and fills the
     * machine code.
     */
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.ADD_MAINTAIN);
        intent.setClass(AddMaintainActivity.this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    /**
     * Picker for photos and videos, with camera capture through the app's file provider. The grid
     * holds at most nine items, so the limit is what is left: with four items in the grid, five
     * more can be picked.
     */
    void getPhoto() {
        Matisse.from(AddMaintainActivity.this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,"com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - adapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * 拍摄车辆铭牌
     */
    void getWorkImg() {
        // Same picker limited to a single image. Because isWorkImg is true, onActivityResult shows
        // the result in the nameplate preview and uploads it at once.
        Matisse.from(AddMaintainActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,"com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * Hands the permission result to the permissions dispatcher used by the click handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AddMaintainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showDenied() {
        showToast("无法获得权限");
    }

    /**
     * The second button opens this app's details page in system settings, where the permission can
     * be granted by hand.
     */
    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示", "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限",
                "取消", "进入设置", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                });
    }

    /**
     * Three-column grid that does not scroll on its own. The footer view is the add button; it is
     * removed when the grid reaches nine items and put back after a delete.
     */
    private void initAdapter() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(adapter);
        // The footer clears isWorkImg so that the picks go to the grid.
        View footView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWorkImg = false;
                AddMaintainActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AddMaintainActivity.this);
            }
        });
        this.adapter.addFooterView(footView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                String s = (String) baseQuickAdapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.ivImg:
                        // Videos open in an outside player. From Android N on a FileProvider
                        // content URI with read permission is needed, and a plain file URI is used
                        // before that.
                        if (MediaFile.isVideoFileType(s)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            File file = new File(s);
                            Uri path;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                path = FileProvider.getUriForFile(AddMaintainActivity.this, "com.talletec.aftersaleclient.fileProvider", file);
                                //获取文件的Uri
                            } else {
                                path = Uri.fromFile(file);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(path, "video/*");
                            startActivity(intent);
                        } else if (MediaFile.isImageFileType(s)) {
                            Intent intent = new Intent();
                            // The preview gets every path of the grid plus this item's index.
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent.putExtra("page", i);
                            intent.setClass(AddMaintainActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;
                    // Deleting changes only the grid; postData is rebuilt from the grid on the
                    // next uploadImgs.
                    case R.id.ivDelete:
                        baseQuickAdapter.remove(i);
                        if (!baseQuickAdapter.hasFooterLayout()) {
                            baseQuickAdapter.addFooterView(footView);
                        }
                        break;
                }
            }
        });
    }

    /**
     * An area was picked: its name and id are stored, then GET_ADMIN is requested to fill the
     * admin for that region.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area body = messageEvent.getBody();
            if (!TextUtils.isEmpty(body.getName())) {
                tvCity.setText(body.getName());
            }
            areaId = body.getId();
            getAdmin(areaId);
        }
    }

    /**
     * A problem type was picked; the id is taken even when the name is empty.
     */
    @Subscribe
    public void getProblemType(MessageEvent<Problem> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.PROBLEM_TYPE) {
            Problem body = messageEvent.getBody();
            if (!TextUtils.isEmpty(body.getProblemTypeDesc())) {
                tvProblemType.setText(body.getProblemTypeDesc());
            }
            problemId = body.getId();
        }
    }

    /**
     * The label reads "name | type". The first entry's id is macType; a second id is taken only
     * when exactly two entries come back, otherwise macTypeTwo is 0 (no sub-type).
     */
    @Subscribe
    public void getMacType(MessageEvent<List<MacTypeBean>> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.MAC_TYPE) {
            List<MacTypeBean> body = messageEvent.getBody();
            if (body.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (MacTypeBean macTypeBean : body) {
                    if (!TextUtils.isEmpty(macTypeBean.getMacName())) {
                        sb.append(macTypeBean.getMacName());
                        sb.append(" | ");
                    }
                    if (!TextUtils.isEmpty(macTypeBean.getType())) {
                        sb.append(macTypeBean.getType());
                    }
                }
                if (!TextUtils.isEmpty(sb.toString())){
                    String string = sb.toString();
                    if (string.endsWith(" | ")){
                        string = string.replace(" | ", "");
                    }
                    tvMacType.setText(string);
                }
                macType = body.get(0).getId();
                macTypeTwo = body.size() == 2 ? body.get(1).getId() : 0;
                // Type 0 needs the nameplate photo in submitCheck, so its section is shown; any
                // other type hides it.
                if (macType == 0){
                    llWorkImgRoot.setVisibility(View.VISIBLE);
                }else {
                    llWorkImgRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A supplier was picked; the id is taken even when the name is empty, and upload sends it as
     * supplieId.
     */
    @Subscribe
    public void getSupplier(MessageEvent<SupplierBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.SUPPLIER_TYPE) {
            SupplierBean body = messageEvent.getBody();
            if (!TextUtils.isEmpty(body.getSupplierName())) {
                tvSupplier.setText(body.getSupplierName());
            }
            supplierId = body.getId();
        }
    }

    /**
     * Scan results come as message 2000. Only ADD_MAINTAIN scans are used: the text is toasted
     * and, when not empty, becomes the machine code.
     */
    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> messageEvent) {
        if (messageEvent.getMessage() == 2000) {
            ScanTypeBean body = messageEvent.getBody();
            if (body.getType() == ScanType.ADD_MAINTAIN) {
                showToast(body.getMsg());
                if (!TextUtils.isEmpty(body.getMsg())) {
                    edtMacAddress.setText(body.getMsg());
                }
            }
        }
    }

    /**
     * A null collector clears the name and restores its hint but keeps collectorId and the phone.
     * Otherwise name, id and phone are set, and a missing phone becomes empty text.
     */
    @Subscribe
    public void onCollectorResult(MessageEvent<CollectorBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.COLLECTOR_TYPE) {
            CollectorBean body = messageEvent.getBody();
            if (body == null){
                tvCollectorName.setText(null);
                tvCollectorName.setHint("收集员");
            }else {
                if (!TextUtils.isEmpty(body.getFullname())) {
                    tvCollectorName.setText(body.getFullname());
                }
                collectorId = body.getId();
                tvCollectorTel.setText(TextUtils.isEmpty(body.getTel()) ? "" : body.getTel());
            }
        }
    }

    /**
     * A non-null body is a newly added part; a null body, posted after a delete, only recounts.
     * Each part adds price times its reused plus depleted counts: price 12.5 with 1 reused and 2
     * depleted adds 37.5. The sum goes into the money field, which upload sends as repMoney.
     */
    @Subscribe
    public void getPartsEvent(MessageEvent<VehiclesOfferBean> messageEvent) {
        double totalPrice = 0;
        if (messageEvent.getMessage() == MessageEvent.REFRESH_TOTAL_PRICE) {
            VehiclesOfferBean body = messageEvent.getBody();
            if (body != null){
                addPartsAdapter.addData(body);
            }
            Log.e("mData", "adapter.getData:" + addPartsAdapter.getData());
            if (addPartsAdapter != null &&  addPartsAdapter.getData().size() > 0){
                for (VehiclesOfferBean vehiclesOfferBean : addPartsAdapter.getData()) {
                    double totalOne = Double.parseDouble(vehiclesOfferBean.getPrice()) * (vehiclesOfferBean.getReuseNum() + vehiclesOfferBean.getDepletionNum());
                    totalPrice += totalOne;
                }
                edtMoney.setText(totalPrice + "");
            }
        }
    }

    /**
     * Handles both picker results. Images go through Luban, which leaves files under 100 KB as
     * they are, and then either become the nameplate, uploaded at once, or join the grid. Videos
     * are compressed into a new file that joins the grid. The footer is removed when the grid
     * reaches nine items.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            try {
                List<String> pathResult = Matisse.obtainPathResult(data);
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
                                        if (isWorkImg){
                                            Glide.with(AddMaintainActivity.this).load(file.getPath()).apply(new RequestOptionsStrategy()
                                                    .transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);
                                            // The tag passes the local path to uploadImgs, which
                                            // reads it for the nameplate request.
                                            ivImg.setTag(file.getPath());
                                            ivAddImg.setVisibility(View.GONE);
                                            uploadImgs();
                                        }else {
                                            adapter.addData(file.getPath());
                                            // Nine is the grid limit, the same as the limit in
                                            // getPhoto.
                                            if (adapter.getData().size() == 9){
                                                adapter.removeAllFooterView();
                                            }
                                            adapter.notifyDataSetChanged();

                                            sb.append(file.getPath() + "|");
                                        }
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                    }
                                }).launch();
                    } else if (MediaFile.isVideoFileType(pathResult.get(i))) {
                        // The target lies under the local storage prefix, so the submit path
                        // treats the video as a file to upload. The file name carries a
                        // second-resolution timestamp and the video's index in the pick.
                        final String destPath2 = "/storage/emulated/0/DCIM/Camera" + File.separator + "JSL_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + "_" + i + ".mp4";
                        // Compression runs in the background; destPath2 joins the grid only in
                        // onSuccess, and onProgress shows the percentage in tvTest.
                        VideoCompress.compressVideoLow(pathResult.get(i), destPath2, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                tvTest.setVisibility(View.VISIBLE);
                                showLoading("视频压缩中", false);
                            }

                            @Override
                            public void onSuccess() {
                                showToast("压缩成功!");
                                tvTest.setVisibility(View.INVISIBLE);
                                adapter.addData(destPath2);
                                if (adapter.getData().size() == 9){
                                    adapter.removeAllFooterView();
                                }
                                adapter.notifyDataSetChanged();

                                sb.append(destPath2 + "|");
                                hideLoading();
                            }

                            @Override
                            public void onFail() {
                                showToast("压缩失败!");
                                hideLoading();
                            }

                            @Override
                            public void onProgress(float percent) {
                                tvTest.setText(String.valueOf(percent) + "%");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the picks hides the loading dialog.
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    /**
     * Inflated against the grid so its layout params fit, but not attached; initAdapter adds it as
     * the footer.
     */
    private View getFooterView(View.OnClickListener onClickListener) {
        View inflate = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        inflate.setOnClickListener(onClickListener);
        return inflate;
    }

    /**
     * Unregisters from EventBus and stops location updates so no event or fix reaches a finished
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mLocationClient.stop();
    }

    /**
     * Locale for the video file's timestamp: the first configured locale from Android N on, the
     * single legacy locale before that.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    /**
     * The back key goes through quitAndSaveData, which either finishes at once or shows the draft
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitAndSaveData();
        }
        return false;
    }

    /**
     * Finishes at once when the form looks blank. That check covers the city, machine type,
     * supplier, problem type, collector name, money and description text plus the image grid, not
     * the machine code, phone, admin or parts. Otherwise it builds a MaintainDataBean from every
     * field and asks: the first button removes any earlier draft, the second stores this one under
     * MaintainDataBean, and both finish the screen.
     */
    private void quitAndSaveData() {
        MaintainDataBean data = new MaintainDataBean();
        if (TextUtils.isEmpty(tvCity.getText().toString())
                && TextUtils.isEmpty(tvMacType.getText().toString())
                && TextUtils.isEmpty(tvSupplier.getText().toString())
                && TextUtils.isEmpty(tvProblemType.getText().toString())
                && TextUtils.isEmpty(tvCollectorName.getText().toString())
                && TextUtils.isEmpty(edtMoney.getText().toString())
                && TextUtils.isEmpty(edtDescription.getText().toString())
                && adapter.getData().size() <= 0){
            AppManager.getAppManager().finishActivity();
        }else {
            data.setAreaName(tvCity.getText().toString());
            data.setCaijiUserName(tvCollectorName.getText().toString());
            data.setCaijiUserId(collectorId);
            data.setDeviceType(macType);
            data.setDeviceTypeDesc(tvMacType.getText().toString());
            data.setSupplie(tvSupplier.getText().toString());
            data.setProblemTypeName(tvProblemType.getText().toString());
            data.setMacAddress(edtMacAddress.getText().toString());
            data.setPayMoney(edtMoney.getText().toString());
            data.setProblemDesc(edtDescription.getText().toString());
            // The grid may mix server URLs and local paths; after a restore, the submit branch
            // tells them apart by the http prefix.
            data.setImgList(adapter.getData());
            data.setAreaId(areaId);
            data.setCaijiTel(tvCollectorTel.getText().toString());
            data.setProblemType(problemId);
            data.setCaijiAdmin(tvAdmin.getText().toString());
            data.setVehiclesOfferBean(addPartsAdapter.getData());
            data.setIsComplete(isComplete);
            data.setIsInvoice(isInvoice);
            data.setRepImg(workImg);
            data.setEquipType(macTypeTwo);
            data.setSupplierId(supplierId);
            if (dispatchBean != null){
                data.setDispatchBean(dispatchBean);
            }
            MMAlertDialogUtils.showDialog(this, "温馨提示", "还有数据未提交,是否保存后退出？",
                    "不保存", "保存", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesUtil.getInstance().remove("MaintainDataBean");
                            dialog.dismiss();
                            AppManager.getAppManager().finishActivity();
                        }
                    }, (dialog, which) -> {
                        PreferencesUtil.getInstance().saveParam("MaintainDataBean", data);
                        dialog.dismiss();
                        AppManager.getAppManager().finishActivity();
                    });
        }
    }

    /**
     * Gets one message per file request. On status 10001000 the data string is the file's URL: it
     * becomes workImg during a nameplate upload, or else it is added to postData, and the record
     * is sent once postData reaches the grid size. Any other status shows the server message. A
     * reply that is not a success, or a failed request, leaves postData short, so upload is not
     * called.
     */
    @SuppressLint("HandlerLeak")
    private class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 上传成功
                case 257:
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    try {
                        JSONObject obj = new JSONObject(result);
                        int status = obj.optInt("status");
                        if (status == 10001000) {
                            String datas = obj.getString("data");
                            if (isWorkImg){
                                workImg = datas;
                                isWorkImg = false;
                            }else {
                                postData.add(datas);
                                Log.e("postData", "postData:" + postData.toString());
                                // Equal sizes mean every grid item, URL or uploaded file, now has
                                // a URL: one kept URL plus two uploads reaches 3 for a three-item
                                // grid.
                                if (postData.size() == adapter.getData().size()) {
                                    upload(postData);
                                }
                            }
                        } else {
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed sends no record.
                        hideLoading();
                    }
                    break;
                // 上传失败
                case 258:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    }
}
