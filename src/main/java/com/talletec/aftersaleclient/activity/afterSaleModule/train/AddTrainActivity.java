/*
 * Lets a user compose a customer training record and submit it to the server, or keep it as a
 * local draft on exit; the record holds theme, content, region and up to nine photos or videos.
 * Picked files appear in a three-column grid at once, while each is compressed in the background;
 * the compressed paths collect in imgList, and compressedPaths links each grid entry to its
 * result. Submitting first uploads every compressed file on a worker thread. UploadHandler gathers
 * the returned server paths in postData, and once every file has replied it posts the record with
 * those paths, the location and the user fields. The region arrives by EventBus from the area
 * picker, and coordinates come from a repeating location client.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.train;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.TrainBean;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.vincent.videocompressor.VideoCompress;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class AddTrainActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.edtDescription)
    EditText edtDescription; //内容编辑框
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;           //提交按钮
    @BindView(R.id.tv_progress)
    TextView tv_progress; //压缩进度
    @BindView(R.id.tvArea)
    TextView tvArea; //地区
    @BindView(R.id.edtTheme)
    EditText edtTheme; //培训主题
    /**
     * Stays 0 when no region is chosen or the pick is cleared; it is sent as lastAreaId.
     */
    private int regionId;//地区id
    private AddJournalAdapter adapter;
    /**
     * Request code that onActivityResult matches to pick the media picker's result out of other
     * results.
     */
    private static final int CAMERA_REQ = 0x0065;    //拍照
    /**
     * Holds paths of compressed files only. The picker is capped at 9 minus the grid size.
     */
    private List<String> imgList = new ArrayList<>(); //选择并压缩后的文件路径集合
    /**
     * Lets a deleted grid tile find the compressed file it produced. An entry appears only after
     * that file's compression succeeds.
     */
    private Map<String, String> compressedPaths = new HashMap<>(); //选择路径 -> 压缩后路径
    /**
     * Each path is followed by "|", e.g. "a.jpg|b.jpg|".
     */
    private StringBuilder sb; //图片路径拼接串
    /**
     * Reused by every request and cleared at the start of uploadImgs and upload. Its "imgList" key
     * marks that the current files were already uploaded. A TreeMap iterates keys in sorted order,
     * so the signing step sees the fields in a stable order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Server paths from the file uploads, added in the order the replies arrive, which need not
     * match the picking order.
     */
    private List<String> postData = new ArrayList<>(); //返回集合
    /**
     * Both stay 0.0 until the first accepted fix, so a record sent before then carries "0.0" for
     * each.
     */
    private double lat; //纬度
    private double lon; //经度

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_train);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);//状态栏透明
        // Lets getArea receive area picks; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvTitle.setText("新增客户培训");
        // Starts repeating location fixes as soon as the page opens, so coordinates are likely set
        // by the time of submit.
        initLocation();
        // Must run before the draft restore below, which calls adapter.setNewData.
        initAdapter();
        sb = new StringBuilder();
        // A saved draft restores content, region text, region id and file paths. Restored paths
        // are already compressed, so they serve as both grid entries and imgList entries, and
        // compressedPaths stays empty for them.
        Object param = PreferencesUtil.getInstance().getParam("TrainBean", null);
        if (param != null){
            TrainBean  trainBean = (TrainBean) param;
            edtDescription.setText(trainBean.getTrainContent());
            tvArea.setText(trainBean.getAddress());
            regionId = trainBean.getLastAreaId();
            imgList = trainBean.getImgData();
            // Gives the adapter its own copy, so removing a tile and removing from imgList act on
            // separate lists.
            adapter.setNewData(new ArrayList<>(imgList));
            if (trainBean.getImgData() != null){
                imgList = trainBean.getImgData();
                for (String s : imgList) {
                    sb.append(s+"|");
                }
            }
        }
    }

    private void initAdapter() {
        // Three columns, so the nine-file cap fills three rows.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(adapter);
        // The footer tile is the add button. onActivityResult removes it when the grid reaches
        // nine files, and a delete puts it back.
        View footerView = getFooterView(v -> {
            AddTrainActivityPermissionsDispatcher.getPhotoWithPermissionCheck(this);
        });
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Either a picked original path or, for a restored draft, a compressed path.
                String item = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Removes the tile from the adapter and its compressed path from imgList.
                        adapter.remove(position);
                        // Example: picked "a.jpg" compressed to "c.jpg" removes "c.jpg" from
                        // imgList. A restored entry is not a key and is removed as itself. If
                        // compression has not finished yet, the path is in neither, so nothing is
                        // removed.
                        imgList.remove(compressedPaths.containsKey(item) ? compressedPaths.remove(item) : item);
                        // Dropping "imgList" forces the next submit to upload the remaining files
                        // again.
                        params.remove("imgList");
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                    case R.id.ivImg:
                        if (MediaFile.isVideoFileType(item)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            File file = new File(item);
                            Uri fileUri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                fileUri = FileProvider
                                        .getUriForFile(AddTrainActivity.this,
                                                "com.talletec.aftersaleclient.fileProvider", file);
                            } else {
                                fileUri = Uri.fromFile(file);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Lets the external player read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(fileUri, "video/*");
                            startActivity(intent);
                        } else if (MediaFile.isImageFileType(item)) {
                            Intent intent = new Intent();
                            // The viewer receives every grid path joined by "|" and opens at the
                            // tapped position.
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent.putExtra("page", position);
                            intent.setClass(AddTrainActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;
                }
            }
        });
    }

    /*选择地区*/
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        // Other message kinds on the same event type are ignored.
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area area = event.getBody();
            // A null area clears the pick: regionId returns to 0 and the hint shows again.
            regionId = area == null ? 0 : area.getId();
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                // An empty name keeps the previous text, even though regionId has already changed.
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                }
            }
            tvArea.setTag(area);
        }
    }

    @OnClick({R.id.tvArea, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra("isFilter", true);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                // The title bar button goes through the same save-or-discard prompt as the back
                // key.
                quitAndSaveData();
                break;
            case R.id.btnSubmit:
                // With files, they are uploaded first, unless params still holds "imgList" from an
                // earlier upload() call; then the uploaded paths are posted again. Without files,
                // the record is posted directly.
                if (imgList != null && imgList.size() > 0) {
                    // An empty or missing "imgList" key means these files have not been uploaded
                    // since the last change.
                    if (TextUtils.isEmpty(params.get("imgList")))
                        uploadImgs();
                    else
                        upload(postData);
                } else
                    upload(imgList);
                break;
        }
    }

    /*拍照或选择图片、视频*/
    void getPhoto() {
        // Package-visible so AddTrainActivityPermissionsDispatcher can call it once camera and
        // storage access are granted.
        Matisse.from(AddTrainActivity.this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9-adapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * 上传图片
     */
    public void uploadImgs() {
        // Clears results from any earlier round, so replies are counted afresh.
        params.clear();
        postData.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // Created here on the UI thread, so handleMessage, and the upload() call it makes, run on
        // the main thread.
        UploadHandler handler = new UploadHandler();
        // A snapshot, so the worker thread iterates a fixed list even if imgList changes
        // meanwhile.
        final List<String> files = new ArrayList<>(imgList);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("file1", files.get(i));
                    // One request per file, each sending the path under the part name "file1";
                    // each reply goes to handler.
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, map, handler);
                }
            }
        });
        thread.start();
        // The loading state lasts until the handler sees every reply, an error status or a
        // failure.
        showLoading();
    }

    /**
     * @param imgs 图片路径
     */
    private void upload(List<String> imgs) {
        params.clear();
        // A region is required. Returning after params.clear() leaves no "imgList" key, so the
        // next submit uploads the files again.
        if (TextUtils.isEmpty(tvArea.getText().toString())){
            showToast("请选择地区");
            return;
        }
        // With no logged-in user nothing is sent and no message is shown.
        if (App.getCurrentUser() == null) return;
        params.put("userId", App.getCurrentUser().getUserId() + "");
        params.put("userName", App.getCurrentUser().getUserName());
        params.put("lastAreaId", regionId + "");
        // Example: ["x.jpg", "y.mp4"] becomes "x.jpg|y.mp4|". An empty list gives "", which still
        // sets the key.
        if (imgs != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < imgs.size(); i++) {
                builder.append(imgs.get(i) + "|");
            }
            params.put("imgList", builder.toString());
        }
        params.put("lat", lat + "");
        // The key "lut" carries the longitude.
        params.put("lut", lon + "");
        params.put("time", SignUtils.getTime());
        params.put("trainContent", edtDescription.getText().toString());
        params.put("theme", edtTheme.getText().toString());
        // The signature covers every field put so far; "sign" itself is added afterwards.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_TRAIN, params, false);
        // Loading hides as soon as the request is sent, not when the reply arrives.
        hideLoading();
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> headers) {
        super.onSuccess(response, url, headers);
        // Only the reply to ADD_TRAIN closes the page and deletes the saved draft.
        if (url.equals(API.ADD_TRAIN)) {
            showToast("添加培训记录成功!");
            AppManager.getAppManager().finishActivity();
            PreferencesUtil.getInstance().remove("TrainBean");
        }
    }

    @Override
    public void onFaild(JSONObject errorResponse, String url) {
        super.onFaild(errorResponse, url);
    }

    @Override
    public void onError(String url, String error) {
        super.onError(url, error);
    }

    public LocationClient mLocationClient = null;

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的定位结果是百度经纬度
        option.setCoorType("BD09LL");
        // 设置发起定位请求的间隔时间为3000ms
        option.setScanSpan(3000);
        // 返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        // 返回的定位结果包含地址描述
        option.setIsNeedLocationDescribe(true);
        // 不需要设备方向结果
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        // 定位SDK需要返回周围POI信息
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        // 打开GPS
        option.setOpenGps(true);
        // 定位sdk不需要海拔高度信息
        option.setIsNeedAltitude(false);
        //设置定位参数
        mLocationClient.setLocOption(option);
        // Fixes repeat every 3000 ms until onDestroy stops the client.
        mLocationClient.start();
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.e("----------------->", "lat:" + location.getLatitude() + "----------lun" + location.getLongitude());
            // A fix whose type is one of the three failure types leaves the last good coordinates
            // in place.
            if (location != null && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeCriteriaException &&
                    location.getLocType() != BDLocation.TypeOffLineLocationFail) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };

    /**
     * 拍照或选择图片完成后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            // New files make any earlier uploaded paths stale, so the next submit uploads again.
            params.remove("imgList");
            final List<String> lists = Matisse.obtainPathResult(data);
            // Tiles show the originals at once; compression finishes later and only feeds imgList.
            adapter.addData(lists);
            // The picker cap keeps the size at most 9; at exactly 9 the add tile is removed.
            if (adapter.getData().size() == 9) {
                adapter.removeAllFooterView();
            }
            adapter.notifyDataSetChanged();
            for (int i = 0; i < lists.size(); i++) {
                // Captured for the callbacks, so a result can be matched to its grid tile.
                final String picked = lists.get(i);
                if (MediaFile.isImageFileType(lists.get(i))) {
                    // One Luban job per image; files under 100 KB are left as they are.
                    Luban.with(this)
                            .load(lists.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // Each image shows the dialog when it starts and hides it when
                                    // it ends.
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    hideLoading();
                                    // If the tile was deleted while compressing, the result is
                                    // dropped, so imgList matches the grid.
                                    if (adapter.getData().contains(picked)) {
                                        compressedPaths.put(picked, file.getPath());
                                        imgList.add(file.getPath());
                                        sb.append(file.getPath()+"|");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }
                            }).launch();
                } else if (MediaFile.isVideoFileType(lists.get(i))) {
                    // The output name follows the pattern JSL_yyyyMMdd_HHmmss_<index>.mp4, formatted
                    // with the system locale.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale());
                    String mFileName = df.format(new Date());
                    // The index i keeps names distinct when several videos finish formatting in
                    // the same second, e.g. "_0.mp4" and "_1.mp4".
                    String destPath = "/storage/emulated/0/DCIM/Camera" +
                            File.separator + "JSL_" + mFileName + "_" + i + ".mp4";
                    VideoCompress.compressVideoLow(lists.get(i), destPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {
                            tv_progress.setVisibility(View.VISIBLE);
                            showLoading("视频压缩中", false);
                        }

                        @Override
                        public void onSuccess() {
                            AddTrainActivity.this.showToast("压缩成功!");
                            // Only imgList gets the video path. sb stays image-only.
                            if (adapter.getData().contains(picked)) {
                                compressedPaths.put(picked, destPath);
                                imgList.add(destPath);
                            }
                            tv_progress.setVisibility(View.INVISIBLE);
                            hideLoading();

                        }

                        @Override
                        public void onFail() {
                            // No path is recorded for this tile, so its file is not part of the
                            // next upload.
                            AddTrainActivity.this.showToast("压缩失败!");
                            hideLoading();
                        }

                        @Override
                        public void onProgress(float percent) {
                            // Shows the raw percent value reported by the compressor.
                            tv_progress.setText(String.valueOf(percent) + "%");
                        }
                    });
                }
            }
        }
    }

    private View getFooterView(View.OnClickListener onClickListener) {
        // Inflated against recyclerview without attaching, so its layout params fit the grid; the
        // adapter attaches it.
        View view = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        view.setOnClickListener(onClickListener);
        return view;
    }

    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        // API 24 and up read the first entry of the locale list; older versions use the single
        // deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the repeating fixes started in initLocation.
        mLocationClient.stop();
    }


    private void quitAndSaveData() {
        TrainBean trainBean = new TrainBean();
        // With no content, no region text and no files, the page closes without a prompt.
        if (TextUtils.isEmpty(edtDescription.getText().toString()) && TextUtils.isEmpty(tvArea.getText().toString()) && imgList.size() <= 0){
            AppManager.getAppManager().finishActivity();
        }else {
            trainBean.setTrainContent(edtDescription.getText().toString());
            trainBean.setAddress(tvArea.getText().toString());
            trainBean.setImgData(imgList);
            trainBean.setLastAreaId(regionId);
            // The draft holds content, region text, the imgList reference and region id; the theme
            // is not stored. "不保存" deletes any earlier draft, "保存" overwrites it, and both close
            // the page.
            MMAlertDialogUtils.showDialog(this, "温馨提示", "还有数据未提交,是否保存后退出？",
                    "不保存", "保存", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesUtil.getInstance().remove("TrainBean");
                            dialog.dismiss();
                            AppManager.getAppManager().finishActivity();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesUtil.getInstance().saveParam("TrainBean", trainBean);
                            dialog.dismiss();
                            AppManager.getAppManager().finishActivity();
                        }
                    });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same prompt. Every key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitAndSaveData();
        }
        return false;
    }

    private class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获得响应
                case 0x0101:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("status");
                        // Example: with three files, the third successful reply makes postData
                        // size 3, equal to imgList size, and the record is then posted.
                        if (status == 10001000) {
                            //上传成功
                            String msg_data = jsonObject.getString("data");
                            postData.add(msg_data);
                            if (postData.size() == imgList.size()) {
                                hideLoading();
                                upload(postData);
                            }
                        } else {
                            // An error status stops the wait and shows the server's message;
                            // postData keeps the paths already received.
                            hideLoading();
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unreadable reply ends the wait without posting the record.
                        hideLoading();
                    }
                    break;
                // 访问服务器失败
                case 0x0102:
                    // A failed request only ends the loading state, and nothing is posted.
                    hideLoading();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results so that a granted camera and storage request opens the picker.
        AddTrainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
