/*
 * Records a patrol inspection. The user picks an area and a collector on other screens, which post
 * their choices back as EventBus events. The on-guard and classification values come from bottom
 * sheets, and up to three compressed photos are added through a camera screen. On submit the form
 * is validated, then each photo is uploaded from a background thread and its result is handed to
 * UploadHandler on the main thread. Only after every photo has returned a URL does uploadInspect
 * send the signed record together with the last location fix. EventBus and the location client are
 * started in initViews and released in onDestroy.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

import java.io.File;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PatrolAddActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOnGuard)
    TextView tvOnGuard;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvCollector)
    TextView tvCollector;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 整理参数
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Local paths of the compressed photos. After each compression this is reassigned to
     * mAdapter.getData(). Its size limits the footer tile to three photos and decides whether
     * submit uploads photos first.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * The position of the chosen label is what gets sent as isGuard, so "不在岗" sends 0 and "在岗"
     * sends 1; reordering this array changes the submitted values.
     */
    private String[] isOnGuard = {"不在岗","在岗"};
    /**
     * The same index mapping feeds classifyStatus: "不合格" sends 0 and "合格" sends 1.
     */
    private String[] status = {"不合格", "合格"};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_patrol);
        // Binding must follow setContentView so the bound views exist. Location starts here so
        // lat/lon can be filled before submit. Registering with EventBus lets the area, collector
        // and photo-path events reach this screen.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("巡查工作");
        initLocation();
        initAdapter();
        EventBus.getDefault().register(this);
    }

    /**
     * Shows a bottom sheet listing the given strings, titled with tv's hint, which must be set.
     * Tapping a row writes that string into tv. Because the lists are built from isOnGuard and
     * status, uploadInspect can map the text back to its index.
     */
    private void showSheetDialog(List<String> list, TextView tv) {
        pageNum = 1;
        final BottomSheetDialog dialog;
        View contentView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(contentView);
        View bottomSheet = dialog
                .getDelegate().findViewById(R.id.design_bottom_sheet);
        // Makes the sheet's container transparent so only the inflated layout's own background
        // shows.
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        tvTitle.setText(tv.getHint().toString());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                // Rows are plain strings, so the tapped row's text is copied straight into the
                // target view.
                String area = (String) adapter.getData().get(position);
                tv.setText(area);

            }
        });
        dialog.show();
    }

    @OnClick({R.id.tvOnGuard, R.id.btnSubmit,R.id.iBtn, R.id.tvStatus, R.id.tvArea, R.id.tvCollector})
    public void onClick(View v) {
        if (v.getId() == R.id.tvOnGuard) {//是否在岗
            showSheetDialog(Arrays.asList(isOnGuard),tvOnGuard);
        } else if (v.getId() == R.id.tvStatus) {//分类情况
            showSheetDialog(Arrays.asList(status),tvStatus);
        } else if (v.getId() == R.id.tvArea) {
            // Opens area selection rooted at a fixed area with id 25, passing level 6. The chosen
            // area returns as a GET_AREA event handled by getArea.
            Area area = new Area();
            area.setId(25);
            area.setName("闻塘");
            Intent intent = new Intent();
            intent.setClass(this, AreaSelectedActivity.class);
            intent.putExtra("level", 6);
            intent.putExtra("area", area);
            startActivityWithAnim(intent);
        } else if (v.getId() == R.id.tvCollector) {
            // getArea always sets the text and the tag together, so non-empty text here means the
            // tag below holds an Area.
            if (TextUtils.isEmpty(tvArea.getText().toString())){
                showToast("请先选择地区");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, CollectorListActivity.class);
            // The collector list is filtered by the chosen area. The picked collector returns as a
            // COLLECTOR_TYPE event handled by onCollectorResult.
            intent.putExtra("regionId", ((Area)tvArea.getTag()).getId());
            intent.putExtra("address", ((Area)tvArea.getTag()).getName());
            startActivityWithAnim(intent);
        } else if (v.getId() == R.id.btnSubmit) {//提交
            submit();
        } else if (v.getId()==R.id.iBtn){
            AppManager.getAppManager().finishActivity();
        }
    }

    private AddJournalAdapter mAdapter;

    /**
     * Server URLs returned by photo uploads, filled by UploadHandler and joined into imgUrl by
     * uploadInspect. Each upload round starts by clearing it.
     */
    private List<String> imgsUrl = new ArrayList<>();


    /**
     * All photos get the same watermark text, the current time, a comma and the area name. One
     * background thread starts an upload per path in list order and passes handler so each result
     * arrives as a message. The loading dialog cannot be dismissed by the user; it stays up until
     * the handler hides it.
     */
    public void uploadImgs() {
        imgsUrl.clear();
        String watermark = TimeUtils.getNowString() + "," + tvArea.getText().toString();
        // Created on the calling main thread, so handleMessage runs on the main thread and may
        // touch views.
        UploadHandler handler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发送
                for (int i = 0; i < imgs.size(); i++) {
                    //追加水印
                    Map<String, String> textParmsMap = new HashMap<>();
                    textParmsMap.put("watermarkList", watermark);
                    //要上传的文件
                    Map<String, String> fileParmsMap = new HashMap<>();
                    // Each request carries exactly one file, under the key "file1".
                    fileParmsMap.put("file1", imgs.get(i));
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, textParmsMap, fileParmsMap, handler);
                }
            }
        }).start();
        showLoading("上传中",false);

    }

    private class UploadHandler extends Handler {
        //用主线程处理返回结果
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // upload finished with a server response
                case 257:
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject obj = new JSONObject(result);
                        // A response with this status holds the stored file's URL in data. With
                        // three photos, the record is submitted only after the third URL arrives.
                        // Any other status shows the server's msg and stops without submitting.
                        if (obj.optInt("status") == 10001000) {
                            String url = obj.getString("data");
                            imgsUrl.add(url);
                            Log.e("postData", "postData:" + imgsUrl.toString());
                            if (imgsUrl.size() == imgs.size()){
                                hideLoading();
                                uploadInspect();
                            }
                        } else {
                            hideLoading();
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not JSON ends the upload without submitting the
                        // record.
                        hideLoading();
                    }
                    break;
                // upload failed
                case 258:
                    // Nothing is submitted in this case; any URLs collected so far are cleared by
                    // the next uploadImgs.
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * Checks run in this order and stop at the first missing choice. The area and collector are
     * tested by tag, because only their events set the tag.
     */
    private void submit() {
        if (tvArea.getTag() == null){
            showToast("请选择巡查地区");
            return;
        }
        if (tvCollector.getTag() == null){
            showToast("请选择收集员");
            return;
        }
        if (TextUtils.isEmpty(tvOnGuard.getText().toString())){
            showToast("请选择是否在岗");
            return;
        }
        if (TextUtils.isEmpty(tvOnGuard.getText().toString())){
            showToast("请选择是否在岗");
            return;
        }
        if (TextUtils.isEmpty(tvStatus.getText().toString())){
            showToast("请选择分类情况");
            return;
        }
        // With photos, uploadInspect runs later from UploadHandler once every URL is in; without
        // photos, it runs now.
        if (imgs.size() > 0) {
            uploadImgs();
        } else {
            uploadInspect();
        }
    }

    /**
     * Coordinates of the last accepted location fix; both stay 0.0 until one arrives.
     */
    private double lat;
    private double lon;

    /**
     * Repeats the checks because it is also reached from UploadHandler. params is cleared first so
     * keys from an earlier attempt, such as imgUrl, are not sent again.
     */
    private void uploadInspect() {
        params.clear();
        if (tvArea.getTag() == null){
            showToast("请选择巡查地区");
            return;
        }
        if (tvCollector.getTag() == null){
            showToast("请选择收集员");
            return;
        }
        if (TextUtils.isEmpty(tvOnGuard.getText().toString())){
            showToast("请选择是否在岗");
            return;
        }
        if (TextUtils.isEmpty(tvStatus.getText().toString())){
            showToast("请选择分类情况");
            return;
        }
        params.put("collectUserId", ""+((CollectorBean)tvCollector.getTag()).getId());
        params.put("lastRegionId", ""+((Area)tvArea.getTag()).getId());
        // indexOf maps the shown label back to its array position; text outside the array would
        // give -1.
        params.put("isGuard", ""+Arrays.asList(isOnGuard).indexOf(tvOnGuard.getText().toString()));
        params.put("classifyStatus", ""+Arrays.asList(status).indexOf(tvStatus.getText().toString()));
        if (imgsUrl.size()>0) {
            // Every URL is followed by "|", so URLs a and b become "a|b|"; imgUrl is omitted when
            // there are no photos.
            StringBuilder imgPath = new StringBuilder();
            for (int i = 0; i < imgsUrl.size(); i++) {
                imgPath.append(imgsUrl.get(i) + "|");
            }
            params.put("imgUrl", imgPath.toString());
        }
        params.put("time", SignUtils.getTime());
        params.put("lat", ""+lat);
        params.put("lng", ""+lon);
        // sign is put last because it is computed from the map's contents at this point, which the
        // TreeMap keeps in key order.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_INSPECT, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String function, Map<String, String> map) {
        super.onSuccess(jsonObject, function, map);
        AppManager.getAppManager().finishActivity();
        showToast("添加巡查工作成功");
    }

    @Subscribe
    public void getArea(MessageEvent<Area> data) {
        if (data.getMessage() == MessageEvent.GET_AREA) {
            Area area = data.getBody();
            if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
                tvArea.setTag(area);
            }
        }
    }

    @Subscribe
    public void onCollectorResult(MessageEvent<CollectorBean> data) {
        if (data.getMessage() == MessageEvent.COLLECTOR_TYPE) {
            CollectorBean collector = data.getBody();
            if (collector == null){
                tvCollector.setText(null);
                tvCollector.setHint("收集员");
                return;
            }
            if (!TextUtils.isEmpty(collector.getFullname())) {
                tvCollector.setText(collector.getFullname());
            }
            tvCollector.setTag(collector);
            if (!TextUtils.isEmpty(collector.getTel())) {
                tvPhone.setText(collector.getTel());
            }
        }
    }

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    public LocationClient mLocationClient = null;

    /**
     * Keeps the latest usable fix in lat/lon for uploadInspect.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            LogUtils.e("----------------->", "lat:" + location.getLatitude() + "----------lun" + location.getLongitude());
            // Fixes reporting location type 167, 67 or 62 are skipped, leaving the previous
            // coordinates in place.
            if (location.getLocType() != 167
                    && location.getLocType() != 67 && location.getLocType() != 62) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }
    };

    /**
     * Uses the application context; the client is stopped in onDestroy.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(mListener);
        //注册监听函数
        mLocationClient.start();
    }


    private void initAdapter() {
        // Three columns hold the three-photo maximum in one row. Disabling vertical scrolling
        // keeps the grid from scrolling on its own.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(mAdapter);

        // The footer is the add-photo tile; below three photos it opens the camera through the
        // permission check.
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgs.size() < 3) {
                    PatrolAddActivityPermissionsDispatcher.getPhotoWithPermissionCheck(PatrolAddActivity.this);
                } else {
                    showToast("最多只能选择三张图片");
                }
            }
        });
        mAdapter.addFooterView(footerView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String img = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // The footer was removed when the third photo was added, so deleting a
                        // photo restores it.
                        adapter.remove(position);
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                    case R.id.ivImg:
                        // The preview gets every path joined with "|" and starts at the tapped
                        // position.
                        List<String> imgs = mAdapter.getData();
                        Intent intent = new Intent();
                        intent.putExtra("imgs", TextUtils.join("|", imgs));
                        intent.putExtra("page", position);
                        intent.setClass(PatrolAddActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }

    private View getFooterView(View.OnClickListener listener) {
        // Inflating against recyclerview without attaching gives the footer the right layout
        // params; the adapter adds it later.
        View view = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Package-private so the permissions dispatcher can call it. The captured file's path comes
     * back as a CHECK_IN_MAP_PATH event handled by getPath.
     */
    void getPhoto() {
        Intent intent = new Intent();
        intent.setClass(this, CameraActivity.class);
        intent.putExtra("cameraType", 1);
        startActivityWithAnim(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PatrolAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the permissions were denied with no rationale to show. The
     * second button opens this app's details page in system settings, where they can be granted by
     * hand.
     */
    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示",
                "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限", "取消", "进入设置", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Called by the dispatcher when the permissions were denied but may still be asked for again.
     */
    void showDenied() {
        showToast("无法获得权限");
    }


    @Subscribe
    public void getPath(MessageEvent<String> path) {
        if (path.getMessage() == MessageEvent.CHECK_IN_MAP_PATH) {
            String string = path.getBody();
            if (!TextUtils.isEmpty(string) && MediaFile.isImageFileType(path.getBody())) {
                Luban.with(this)
                        .load(string)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("图片压缩",false);
                            }

                            @Override
                            public void onSuccess(File file) {
                                hideLoading();
                                mAdapter.addData(file.getPath());
                                // At three photos the add tile is removed, so no fourth can be
                                // added; deleting a photo restores it.
                                if (mAdapter.getData().size() == 3) {
                                    mAdapter.removeAllFooterView();
                                }
                                mAdapter.notifyDataSetChanged();
                                // Keeps imgs pointing at the adapter's current data, so submit and
                                // the three-photo limit see the added path.
                                imgs = mAdapter.getData();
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
    protected void onDestroy() {
        // Unregisters from EventBus and stops location updates that initViews started, so events
        // and fixes no longer reach a closed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mLocationClient.stop();

    }
}
