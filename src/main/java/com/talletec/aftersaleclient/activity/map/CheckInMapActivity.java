/*
 * Runs a field check-in screen: a Baidu map follows the device location, the user takes up to
 * three photos, enters a mileage and a remark, and submits. initViews binds the views, registers
 * with EventBus, builds the photo grid, starts location updates every 5000 ms and starts a thread
 * that refreshes a clock on the submit button each second. Photo paths arrive through getPath, are
 * compressed and added to the grid. Submitting first uploads each photo from a background thread,
 * and UploadHandler collects the returned URLs on the main thread and calls addOutOffice once
 * every photo has one. onDestroy stops location updates, the clock thread and the EventBus
 * subscription.
 */
package com.talletec.aftersaleclient.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;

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

/**
 * 外勤的签到签退
 */
public class CheckInMapActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.edtOdometer)
    EditText edtOdometer;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Taken from the MapView in initViews; the location listener uses it to move the marker and,
     * on the first fix, the camera.
     */
    private BaiduMap baiduMap;
    private LocationClient mLocationClient;
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Last fix written by MyLocationListener; both stay 0 until a fix arrives, which onClick
     * treats as location not ready.
     */
    private double lat;
    private double lng;
   private AddJournalAdapter adapter;
    //记录图片的路径
    StringBuffer imgStringBuffer = new StringBuffer();
    //保存上传后返回的图片地址
    private List<String> imgUrl = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_in_map);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Binding must follow setContentView so the annotated views exist; it also wires the iBtn
        // and btnSubmit clicks to onClick.
        ButterKnife.bind(this);
        // Unregistered in onDestroy; getPath receives photo paths only while this registration
        // holds.
        EventBus.getDefault().register(this);
        tvTitle.setText("签到签退");
        initAdapter();
        baiduMap = mMapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Reuses the title bar's tvAdd as a button that opens DistanceActivity with isHomePage set
        // to true.
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("签到列表");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckInMapActivity.this, DistanceActivity.class);
                intent.putExtra("isHomePage",true);
                startActivityWithAnim(intent);
            }
        });
        // Location callbacks start here and repeat every 5000 ms until onDestroy stops the client.
        initLocation();
        // Kept in a field so onDestroy can interrupt it.
        timeThread = new TimeThread();
        timeThread.start();

    }

    private void initAdapter() {
        // Vertical scrolling is disabled for the three-column grid; at most three photos fill a
        // single row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(adapter);
        // The footer is the add-photo tile: present while there are fewer than three photos,
        // removed in getPath when the third is added, and re-added after a delete.
        final View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getData().size() < 3) {
                    // Goes through the dispatcher, which calls getPhoto at once if camera and
                    // storage permissions are held, otherwise only after the user grants them.
                    CheckInMapActivityPermissionsDispatcher.getPhotoWithPermissionCheck(CheckInMapActivity.this);
                } else {
                    showToast("最多只能选择三张图片");


                }
            }
        });
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                String url = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        adapter.remove(position);

                        //删除后图片少于三张时，重新显示添加按钮
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }

                        break;
                    case R.id.ivImg:

                        Intent intent = new Intent();
                        // ImageActivity gets every current path joined with "|" and opens at the
                        // tapped index, e.g. tapping the second of a.jpg and b.jpg sends
                        // "a.jpg|b.jpg" and page 1.
                        intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                        intent.putExtra("page", position);
                        intent.setClass(CheckInMapActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);

                        break;
                }
            }
        });
    }

    /**
     * Reached through the listeners set up in the generated view binding.
     */
    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit://打卡
                // Checks run in this order and stop at the first failure: a photo, then a location
                // fix, then mileage; the remark may be empty.
                if (adapter.getData().size() <= 0) {
                    showToast("请先拍照!");
                    return;
                }
                // Both coordinates are still 0 only before the first valid fix, because the
                // listener writes them together.
                if (lat == 0 && lng == 0) {
                    showToast("请先开启定位!");
                    return;
                }
                if (TextUtils.isEmpty(edtOdometer.getText().toString())) {
                    showToast("请输入里程数!");
                    return;
                }
                // Submission has two stages: the photos upload first, and UploadHandler calls
                // addOutOffice once all their URLs are back.
                uploadImgs();
                break;
        }
    }

    private void addOutOffice(List<String> imgUrl) {
        // TreeMap keeps the keys sorted; getSign sees only the entries put before it, so imgpath,
        // added afterwards, is sent but was not in the map given to getSign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("address", tvArea.getText().toString());
        map.put("remark", edtDescription.getText().toString());
        map.put("mileage", edtOdometer.getText().toString());
        map.put("lng", lng + "");
        map.put("lat", lat + "");
        map.put("time", SignUtils.getTime());
        map.put("sign", SignUtils.getSign(map));
        // Server URLs joined with "|", e.g. two uploads give "u1|u2", in the order their replies
        // arrived.
        map.put("imgpath", TextUtils.join("|", imgUrl));
        sendHttpRequest(API.ADD_OUT_OFFICE, map, true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Only the check-in response shows success and closes the screen; other URLs get only the
        // base class handling.
        if (url.equals(API.ADD_OUT_OFFICE)) {
            showToast("打卡成功!");
            AppManager.getAppManager().finishActivity();
        }
    }

    public void uploadImgs() {
        // Cleared so that a repeated submit counts only this attempt's URLs, since UploadHandler
        // compares this list's size with the grid size.
        imgUrl.clear();
        final TreeMap<String, String> map = new TreeMap<>();

        map.clear();
        map.put("time",SignUtils.getTime());
        map.put("sign",SignUtils.getSign(map));

        // Created on the main thread, so its handleMessage runs there even though the uploads are
        // started from the worker thread.
        final UploadHandler handler= new UploadHandler();
        //逐张上传图片，结果由UploadHandler接收
        new Thread(new Runnable() {
            @Override
            public void run() {

                // One request per grid path, each sent as form field file1.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    Map<String, String> postImg = new HashMap<>();
                    postImg.put("file1", adapter.getData().get(i));
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, postImg, handler);
                }
            }
        }).start();
        // UploadHandler hides this dialog when all uploads succeed, on a failed status, on
        // unreadable JSON or on message 258.
        showLoading("上传中", false);
    }

    // 定位初始化
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // BD09LL is Baidu's latitude/longitude coordinate system, the one the Baidu map draws in.
        option.setCoorType("BD09LL");
        // 定位间隔5000毫秒
        option.setScanSpan(5000);
        // 设置是否需要地址信息（反地理编码）
        option.setIsNeedAddress(true);
        // 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置描述
        option.setIsNeedLocationPoiList(true); // 设置是否需要Poi结果
        // 设置是否打开gps进行定位
        option.setOpenGps(true);

        mLocationClient.setLocOption(option);

        //注册位置监听器
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        //开启定位
        mLocationClient.start();

    }

    /**
     * Each valid fix updates the submit coordinates, the marker and the address label; the first
     * fix also zooms the map to level 16.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Both coordinates equal to the smallest positive double are treated as no fix: the
            // address is cleared, but lat and lng keep their previous values.
            if (location.getLatitude() == 4.9E-324
                    && location.getLongitude() == 4.9E-324) {
                showToast("GPS信号弱,无法定位");
                tvArea.setText("");
                return;
            }
            // These fields are what onClick checks and addOutOffice sends.
            lat = location.getLatitude();
            lng = location.getLongitude();
            Log.e("mLocation", "lat:" + lat + "|||lng:" + lng);
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // Only the first fix recenters the camera, so later fixes every 5000 ms don't pull the
            // view back after the user pans.
            if (isFirstLoc) {
                isFirstLoc = false;
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                        ll, 16f));
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据
            baiduMap.setMyLocationData(locData);
            //获得地址
            String addrStr = location.getAddrStr();
            Log.e("mLocation", "addr:" + addrStr);
            // This label's text is also the address field that addOutOffice submits.
            tvArea.setText(addrStr);
        }
    }

    /**
     * Message code shared by TimeThread and mHandler.
     */
    private static final int msgKey = 1;
    private TimeThread timeThread;
    /**
     * Created on the main thread, so the ticks sent by TimeThread update btnSubmit there;
     * onDestroy removes any still queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgKey) {
                //在打卡按钮上显示当前时间
                CharSequence sdf = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                // e.g. at 14:05:09 the button reads "14:05:09 打卡".
                btnSubmit.setText(sdf + " 打卡");
            }
        }
    };

    /**
     * Posts a tick every 1000 ms. An interrupt is logged and ends the loop.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // Sleeping before sending means the first tick arrives about one second after start;
            // until then the button keeps its layout text.
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /**
     * Package-private so the permission dispatcher can call it once camera and storage permissions
     * are held.
     */
    void getPhoto() {
        Intent intent = new Intent();
        intent.setClass(CheckInMapActivity.this, CameraActivity.class);
        intent.putExtra("cameraType", 1);
        startActivityWithAnim(intent);
    }


    /**
     * Receives photo paths through EventBus; events with another message code, an empty path or a
     * non-image path are ignored.
     */
    @Subscribe
    public void getPath(MessageEvent<String> event) {
        if (event.getMessage()  == MessageEvent.CHECK_IN_MAP_PATH) {
            final String path = event.getBody();
            if (!TextUtils.isEmpty(path)) {
                if (MediaFile.isImageFileType(path)) {
                             // The path of the compressed file, not the original path, is what
                             // goes into the grid.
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
                                      adapter.addData(file.getPath());
                                      // At the third photo the footer is removed so no more can be
                                      // added; a delete puts it back.
                                      if (adapter.getData().size() == 3) {
                                          adapter.removeAllFooterView();
                                      }

                                      adapter.notifyDataSetChanged();
                                      // Paths joined by "|" with a trailing separator; the
                                      // preview reads the grid's current paths instead.
                                      imgStringBuffer.append(file.getPath() + "|");


                                  }

                                  // On failure the photo is dropped without a message; only the
                                  // loading dialog closes.
                                  @Override
                                  public void onError(Throwable e) {
                                      hideLoading();
                                  }
                              }).launch();
                }
            }
        }
    }

    /**
     * Location updates and the clock thread stop before mMapView is nulled, and queued ticks are
     * removed so none reach the button after teardown.
     */
    @Override
    protected void onDestroy() {
        mLocationClient.stop();
        timeThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // The location listener checks for this null and ignores fixes that arrive afterwards.
        mMapView = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and handles one reply per uploaded photo. A status of 10001000 adds
     * the returned data to imgUrl, and when imgUrl reaches the grid size, e.g. on the third reply
     * for three photos, the check-in is submitted. Any other status shows the server's msg, and a
     * reply that is not valid JSON shows a failure toast.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257:

                    JSONObject jsonObject;
                    String result = msg.getData().getString("result");
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("status");
                        if (status == 10001000) {
                            String data = jsonObject.getString("data");
                            imgUrl.add(data);

                            Log.e("postData", "postData:" + imgUrl.toString());
                            // 全部图片上传完成后提交打卡
                            if (imgUrl.size() == adapter.getData().size()) {
                                hideLoading();
                                addOutOffice(imgUrl);
                            }
                        } else {
                            // A failed photo hides the dialog while the other uploads keep going;
                            // imgUrl then cannot reach the grid size, so this attempt sends no
                            // check-in.
                            hideLoading();
                            String msg1 = jsonObject.getString("msg");
                            showToast(msg1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast("上传失败");
                    }
                    break;
                // Hides the dialog only, with no toast and no submit.
                case 258:
                    hideLoading();
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        // MapView lifecycle is forwarded: onResume and onPause here, and its onDestroy in this
        // activity's onDestroy.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckInMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private View getFooterView(View.OnClickListener listener) {
        // Inflated against the grid for its layout params but not attached; the adapter adds it as
        // the footer.
        View footerView = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        footerView.setOnClickListener(listener);
        return footerView;
    }

}
