/*
 * Screen for writing a daily work log: four text fields, a grid of up to nine photos or videos,
 * and the latitude and longitude from a repeating location client. Picked media appear in the grid
 * at once but are compressed first, and only the compressed paths go into imgList, with
 * compressedPaths linking each picked path to its compressed one. On submit, the files in imgList
 * are uploaded one by one; UploadHandler collects the server paths in postData and, once the count
 * matches, calls upload, which validates the fields, signs the sorted params and posts the log.
 * Leaving with unsaved input offers to store the form as a draft under the key "Journal", which
 * initViews restores next time.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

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
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.JournalBean;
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

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddJournalActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.edtToday)
    EditText edtToday;
    @BindView(R.id.edtKilometers)
    EditText edtKilometers;
    @BindView(R.id.edtCollection)
    EditText edtCollection;
    @BindView(R.id.edtTomorrow)
    EditText edtTomorrow;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    private AddJournalAdapter adapter;

    /**
     * Last good position from mListener; stays 0.0 until a fix arrives and is sent as it stands by
     * upload.
     */
    private double lat;
    private double lon;

    /**
     * Compressed local paths to upload, or paths restored from a draft; these differ from the
     * picked paths the grid shows, so an item is in the grid before its compression finishes and
     * never enters this list if compression fails.
     */
    private List<String> imgList = new ArrayList<>(); //本地路径
    /**
     * Picked path to compressed path, so deleting a grid item can find its matching entry in
     * imgList.
     */
    private Map<String, String> compressedPaths = new HashMap<>();
    /**
     * Request parameters shared by uploadImgs and upload; the TreeMap keeps keys sorted for
     * SignUtils.getSign. Having an "imgList" key means postData already holds server paths for the
     * current media, so picking or deleting media removes it to force a fresh upload.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Filled one entry per successful upload reply; compared against the number of files sent to
     * detect completion.
     */
    private List<String> postData = new ArrayList<>();//服务器路径

    /**
     * Request code for the picker result handled in onActivityResult.
     */
    private static final int CAMERA_REQ = 0x65;//选择图片回调
    /**
     * Local image paths joined with "|", for example "a.jpg|b.jpg|".
     */
    private StringBuilder sb;

    /**
     * 定位服务的客户端
     */
    public LocationClient mLocationClient = null;
    /**
     * 定位监听回调函数
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtils.e("----------------->", "lat:" + bdLocation.getLatitude() + "----------lun" + bdLocation.getLongitude());
            // Location types 167, 67 and 62 are treated as failures and keep the previous lat and
            // lon.
            if (bdLocation == null || bdLocation.getLocType() == 167 || bdLocation.getLocType() == 67 || bdLocation.getLocType() == 62) {
                // 定位失败
                return;
            } else {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_journal);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("填写日志");
        initLocation();
        initAdapter();

        sb = new StringBuilder();
        // Restores a draft saved by quitAndSaveData, if there is one; the cast expects the stored
        // object to be a JournalBean.
        Object journal = PreferencesUtil.getInstance().getParam("Journal", null);
        JournalBean journalBean = (JournalBean) journal;
        if (journalBean != null) {
            edtToday.setText(journalBean.getLogContents());
            edtKilometers.setText(journalBean.getMileage());
            edtCollection.setText(journalBean.getMoney() + "");
            edtTomorrow.setText(journalBean.getLogContentsTomorr());
            // The draft's list becomes imgList itself; the grid gets its own copy.
            imgList = journalBean.getImgData();
            adapter.setNewData(new ArrayList<>(imgList));

            if (journalBean.getImgData() == null) {
                return;
            }
            // Rebuilds the joined path string from the restored paths so it matches imgList.
            for (String s : imgList) {
                sb.append(s + "|");
            }
        }

    }

    private void initAdapter() {
        // Three-column grid; the footer view acts as the add button and is the only way to open
        // the picker.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(adapter);
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once camera and storage permissions are held.
                AddJournalActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AddJournalActivity.this);
            }
        });
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid data holds picked or restored paths, not necessarily the compressed files
                // kept in imgList.
                String img = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Removes the item from the grid and its compressed file from imgList.
                        adapter.remove(position);
                        imgList.remove(compressedPaths.containsKey(img) ? compressedPaths.remove(img) : img);
                        // Media changed, so the next submit must upload again.
                        params.remove("imgList");
                        // The footer is removed at nine items, so it is put back once a slot frees
                        // up.
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;

                    case R.id.ivImg:
                        File file;
                        if (MediaFile.isVideoFileType(img)) {//视频
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            file = new File(img);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(AddJournalActivity.this, "com.talletec.aftersaleclient.fileProvider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Lets the viewer app read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "video/*");
                            startActivity(intent);
                        } else if (MediaFile.isImageFileType(img)) {
                            Intent intent1 = new Intent();
                            // Passes every grid path joined with "|" and the tapped position as
                            // the extras imgs and page.
                            intent1.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent1.putExtra("page", position);
                            intent1.setClass(AddJournalActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent1);
                        }
                        break;

                }
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit: {
                // Three cases: no media posts the log alone; media with no imgList key uploads the
                // files first; otherwise the server paths already in postData are reused, for
                // example after the log request itself failed.
                if (imgList.size() > 0) {
                    if (TextUtils.isEmpty(params.get("imgList"))) {
                        uploadImgs();
                    } else {
                        upload(postData);
                    }
                } else {
                    upload(null);
                }
            }
            break;
            case R.id.iBtn:
                quitAndSaveData();
                break;
        }
    }

    /**
     * Package-private so the permission dispatcher can call it; the result comes back to
     * onActivityResult with CAMERA_REQ.
     */
    void getPhoto() {

        // maxSelectable is nine minus what the grid already shows, keeping the grid at nine items
        // at most; with 4 shown, up to 5 more can be picked.
        Matisse.from(AddJournalActivity.this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,
                        "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                // 可选择的媒体文件最大数量
                .maxSelectable(9 - adapter.getData().size())
                // 选择媒体时是横屏还是竖屏
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                // 缩略图倍数
                .thumbnailScale(0.85f)
                // 设置主题
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(AddJournalActivity.CAMERA_REQ);
    }

    /**
     * Resets params and postData before each round, so partial results from a failed round are
     * dropped.
     */
    public void uploadImgs() {
        params.clear();
        postData.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        final UploadHandler handler = new UploadHandler();
        // The copy gives the background thread a fixed list even if media change meanwhile; total
        // is the number of successful replies needed.
        final List<String> files = new ArrayList<>(imgList);
        handler.total = files.size();
        //上传照片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; replies return through handler, which uploadImgs
                // creates on the calling main thread, so handleMessage runs there.
                for (int i = 0; i < files.size(); i++) {
                    HashMap<String, String> stringMap = new HashMap<>();
                    stringMap.put("file1", files.get(i));
                    // Each file goes in its own request under the field name file1, with the same
                    // handler receiving every reply.
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, stringMap, handler);
                }
            }
        }).start();
        showLoading("文件上传中", false);
    }

    /**
     * Counts successful upload replies and starts the log post once every file has returned a
     * server path.
     */
    private class UploadHandler extends Handler {
        int total;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257: // 上传成功
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject object = new JSONObject(result);
                        int status = object.optInt("status");
                        // Only status 10001000 counts as success; its data string is the file's
                        // server path.
                        if (status == 10001000) {
                            String data = object.getString("data");
                            postData.add(data);
                            // Paths are added in reply order; with total 3 the post starts on the
                            // third success. After one bad status or failure the count can't reach
                            // total, and the next submit restarts from uploadImgs because params
                            // lacks the imgList key.
                            if (postData.size() == total) {
                                hideLoading();
                                upload(postData);
                            }
                        } else {
                            hideLoading();
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON closes the dialog without submitting.
                        hideLoading();
                    }
                    break;
                case 258: // 上传失败
                    hideLoading();
                    break;
            }
        }
    }


    /**
     * Posts the log; list holds the server paths to attach, or is null for none. It returns
     * silently without a current user, and every early return leaves params empty, marker
     * included, so a later submit uploads the media again.
     */
    private void upload(List<String> list) {
        params.clear();
        if (App.getCurrentUser() == null) {
            return;
        }

        if (TextUtils.isEmpty(edtToday.getText().toString())) {
            showToast("请输入今日工作内容");
            return;
        }
        if (TextUtils.isEmpty(edtKilometers.getText().toString())) {
            showToast("请输入里程数");
            return;
        }
        if (TextUtils.isEmpty(edtCollection.getText().toString())) {
            showToast("请输入收款情况");
            return;
        }
        if (TextUtils.isEmpty(edtTomorrow.getText().toString())) {
            showToast("请输入明日工作计划");
            return;
        }
        params.put("userId", App.getCurrentUser().getUserId() + "");
        params.put("userName", App.getCurrentUser().getUserName());
        params.put("deptId", App.getCurrentUser().getDeptId() + "");
        if (list != null) {
            // This local sb shadows the field; paths get a trailing separator, so [p1, p2] gives
            // "p1|p2|".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i) + "|");
            }
            params.put("imgList", sb.toString());
        }
        // Sent as 0.0 when no fix has arrived; the longitude goes under the key "lut".
        params.put("lat", lat + "");
        params.put("lut", lon + "");
        params.put("time", SignUtils.getTime());
        params.put("logContents", edtToday.getText().toString());
        params.put("mileage", edtKilometers.getText().toString());
        params.put("money", edtCollection.getText().toString());
        params.put("logContentsTomorr", edtTomorrow.getText().toString());
        // Signed once every other key is in, and sign is added afterwards so it is not part of its
        // own input.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_JOURNAL, params, true);
    }

    @Override
    public void onSuccess(JSONObject json, String url, Map<String, String> params) {
        super.onSuccess(json, url, params);
        // Only the log post is handled here; on success the saved draft is dropped so it won't be
        // restored.
        if (url.equals(API.ADD_JOURNAL)) {
            showToast("添加日志成功");
            PreferencesUtil.getInstance().remove("Journal");
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void onJsonFaild(JSONObject json, String url) {
        super.onJsonFaild(json, url);
    }

    @Override
    public void onFaild(JSONObject json, String url) {
        super.onFaild(json, url);
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the marker forces the next submit to upload again.
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            params.remove("imgList");
            List<String> localPathList = Matisse.obtainPathResult(data);
            // The grid shows picked paths at once, while imgList only gains entries as each
            // compression finishes.
            adapter.addData(localPathList);
            // At nine items the add footer goes away; the delete handler restores it.
            if (adapter.getData().size() == 9) {
                adapter.removeAllFooterView();
            }
            adapter.notifyDataSetChanged();
            for (int i = 0; i < localPathList.size(); i++) {
                // Captured for the listeners so each result is recorded against its own picked
                // path.
                final String localPath = localPathList.get(i);
                if (MediaFile.isImageFileType(localPathList.get(i))) {
                    // Luban compresses each image asynchronously; ignoreBy(100) sets the size in
                    // KB below which it does not compress.
                    Luban.with(this)
                            .load(localPathList.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    hideLoading();
                                    // sb is extended alongside imgList.
                                    imgList.add(file.getPath());
                                    compressedPaths.put(localPath, file.getPath());
                                    sb.append(file.getPath() + "|");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the image stays in the grid but is left out of
                                    // imgList, so it is never uploaded.
                                    hideLoading();
                                }
                            }).launch();
                } else if (MediaFile.isVideoFileType(localPathList.get(i))) {
                    // Output is named JSL_yyyyMMdd_HHmmss_<index>.mp4 in this fixed directory, which needs
                    // the storage permission requested before picking.
                    String path = "/storage/emulated/0/DCIM/Camera";
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale());
                    // The index i keeps names apart when several videos from one pick are named
                    // within the same second.
                    String desPath = path + File.separator + "JSL_" + dateFormat.format(new Date()) + "_" + i + ".mp4";

                    VideoCompress.compressVideoLow(localPathList.get(i), desPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {
                            tv_progress.setVisibility(View.VISIBLE);
                            showLoading("视频压缩中", false);
                        }

                        @Override
                        public void onSuccess() {
                            showToast("压缩成功!");
                            // Recorded only on success; a failed compression leaves the video
                            // shown but out of imgList.
                            imgList.add(desPath);
                            compressedPaths.put(localPath, desPath);
                            tv_progress.setVisibility(View.INVISIBLE);
                            hideLoading();

                        }

                        @Override
                        public void onFail() {
                            showToast("压缩失败!");
                            hideLoading();
                        }

                        @Override
                        public void onProgress(float v) {
                            // Shows the compressor's progress value with a percent sign.
                            tv_progress.setText(String.valueOf(v) + "%");
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取定位器属性
     */

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(mListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("BD09LL");
        //设置返回经纬度坐标类型为百度经纬度坐标
        option.setScanSpan(3000);
        //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);
        //返回定位结果包含地址信息
        option.setLocationNotify(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        //需要位置描述信息
        option.setIsNeedLocationPoiList(true);
        //需要周边POI信息
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        //使用gps
        option.setIsNeedAltitude(false);
        option.setNeedDeviceDirect(false);
        //定位信息不包含手机方向信息

        mLocationClient.setLocOption(option);
        // From here mListener gets a result roughly every 3000 ms per the scan span, and lat and
        // lon follow the latest good fix until onDestroy stops the client.
        mLocationClient.start();
    }

    private View getFooterView(View.OnClickListener listener) {
        // Inflated against the RecyclerView without attaching, so its layout params suit the grid.
        View view = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        view.setOnClickListener(listener);
        return view;
    }

    // 获取系统语言
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        // From API 24 the configuration holds a locale list and its first entry is used; earlier
        // versions have a single locale field. The result formats the video file date.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);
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
        //退出时销毁定位
        mLocationClient.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to quitAndSaveData, which decides whether to finish; super is not called
        // and false is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                quitAndSaveData();
                break;
        }
        return false;
    }

    private void quitAndSaveData() {
        JournalBean journalBean = new JournalBean();

        // Finishes at once only when all four fields are empty and imgList is empty; otherwise
        // asks whether to keep a draft.
        if (TextUtils.isEmpty(edtToday.getText().toString()) && TextUtils.isEmpty(edtKilometers.getText().toString()) && TextUtils.isEmpty(edtCollection.getText().toString()) && TextUtils.isEmpty(edtTomorrow.getText().toString()) && imgList.size() <= 0) {
            AppManager.getAppManager().finishActivity();
        } else {
            journalBean.setLogContents(edtToday.getText().toString());
            journalBean.setMileage(edtKilometers.getText().toString());
            journalBean.setMoney(edtCollection.getText().toString());
            journalBean.setLogContentsTomorr(edtTomorrow.getText().toString());
            // The draft stores imgList, that is compressed or restored paths, not the grid's
            // picked paths.
            journalBean.setImgData(imgList);
            //判断是否保存填写数据
            MMAlertDialogUtils.showDialog(AddJournalActivity.this, "温馨提示", "还有数据未提交,是否保存后退出？", "不保存", "保存", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Choosing not to save also deletes any earlier draft.
                    PreferencesUtil.getInstance().remove("Journal");
                    AppManager.getAppManager().finishActivity();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Replaces any earlier draft; initViews reads it back on the next visit.
                    PreferencesUtil.getInstance().saveParam("Journal", journalBean);
                    AppManager.getAppManager().finishActivity();

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to the dispatcher, which reopens the picker only if everything was granted.
        AddJournalActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
