/*
 * Lets the user choose a frequently used point on a Baidu map and submit it. Location starts
 * first, and the listener builds the map only on the first fix, so `map` stays null until then.
 * Typed keywords fetch suggestions into a dialog opened just under the search bar. The shared
 * `mLatitude`/`mLongitude` pair is written by the first fix, by each finished map move and by a
 * tapped suggestion. Submit reads that pair, sends it as a signed request and closes the screen on
 * success.
 */
package com.talletec.aftersaleclient.activity.map;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.SuggestionSearchAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.SuggestionSearchBean;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.NoDoubleClickButton;
import com.talletec.aftersaleclient.view.mTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @Describe 地图上设置常用点
 */
public class StartPointActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.editOrderNum)
    EditText editOrderNum;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.llKey)
    LinearLayout llKey;
    @BindView(R.id.btnSubmit)
    NoDoubleClickButton btnSubmit;
    private Dialog dialog;
    //maplocation infomation
    private BaiduMap map;
    //地图定位
    public LocationClient mLocationClient = null;
    /**
     * Inner-class listener created with the activity; it reads and writes the activity's `map` and
     * coordinate fields.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Coordinates that submit sends; they stay at the default 0.0 until one of the three writers
     * runs.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Created in `showDialog`, so it is null until the first dialog; the suggestion callback
     * touches it only while that dialog is showing.
     */
    SuggestionSearchAdapter adapter;
    /**
     * 关键字建议搜索
     */
    private SuggestionSearch mSuggestionSearch = null;
    //请求参数
    private TreeMap<String, String> params = new TreeMap<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_map_start_point);
        // Binding must follow `setContentView`, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        tvTitle.setText("设置常用点");
        // Starts location before the rest of setup; the map itself is configured later, from the
        // location callback.
        getLocation();
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // With no suggestions at all, only a toast is shown and any open dialog keeps its
                // old list.
                if (res.getAllSuggestions() == null) {
                    showToast("找不到数据");
                    return;
                }
                List<SuggestionSearchBean> mList = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    // Entries lacking a key, city or district are dropped; a missing point is
                    // allowed here and handled on click.
                    if (info.getKey() != null && info.getDistrict() != null && info.getCity() != null) {
                        SuggestionSearchBean bean = new SuggestionSearchBean();
                        bean.setKey(info.getKey());
                        bean.setCity(info.getCity());
                        bean.setDis(info.getDistrict());
                        bean.setPt(info.getPt());
                        mList.add(bean);
                    }
                }
                // The first result set opens the dialog; later results while it is open just
                // replace the adapter data.
                if (dialog != null && dialog.isShowing()) {
                    adapter.setNewData(mList);
                    adapter.notifyDataSetChanged();
                } else {
                    showDialog(mList);
                }
            }
        });
        editOrderNum.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field sends no request, so the list keeps the previous results.
                if (charSequence.length() <= 0) {
                    return;
                }
                // Searches are always limited to the fixed city, whatever the device's located
                // position.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(charSequence.toString())
                        .city("杭州"));
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops the previous `time` and `sign`, so the new signature covers
                // exactly id, lat, lut and time; `sign` is added only after it is computed.
                params.clear();
                params.put("id", "" + App.getCurrentUser().getUserId());
                params.put("lat", "" + mLatitude);
                params.put("lut", "" + mLongitude);
                params.put("time", SignUtils.getTime());
                params.put("sign", SignUtils.getSign(params));
                sendHttpRequest(API.ADD_START_LOCATION, params,true);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject response, String action, Map<String, String> initParams) {
        super.onSuccess(response, action, initParams);
        // `onSuccess` receives every request's response, so only this action closes the screen.
        if (action.equals(API.ADD_START_LOCATION)){
            showToast("常用位置添加成功!");
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * 弹出常用点对话框
     */
    private void showDialog(List<SuggestionSearchBean> mList) {
        // Each call builds a new dialog and adapter, replacing the fields that the suggestion
        // callback reuses.
        dialog = new Dialog(this, R.style.dialog_map);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_start_point, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SuggestionSearchAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SuggestionSearchBean bean = (SuggestionSearchBean) adapter.getData().get(position);
                // A suggestion without a point leaves the dialog open and the coordinates
                // unchanged.
                if (bean.getPt() != null) {
                    // `newLatLng` recenters the map and keeps the current zoom.
                    map.setMapStatus(MapStatusUpdateFactory.newLatLng(bean.getPt()));
                    mLatitude = bean.getPt().latitude;
                    mLongitude = bean.getPt().longitude;
                    LogUtils.e("StartPoint","经纬度latitude:"+mLatitude+"经纬度longitude"+mLongitude);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值

        // The status bar height is read from system resources so the on-screen position can be
        // converted for the dialog window.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        int result = Resources.getSystem().getDimensionPixelSize(resourceId);
        int[] location = new int[2];
        llKey.getLocationInWindow(location);
        llKey.getLocationOnScreen(location);
        lp.x = 0; // 新位置X坐标
        // Places the dialog's top edge at the bottom of the search bar, e.g. bar top at 200 px on
        // screen, height 120, status bar 60 gives y = 260.
        lp.y = location[1] + llKey.getHeight() - result; // 新位置Y坐标
        // With `TOP` gravity, `lp.y` is measured down from the top of the window area.
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 获取地图相关
     */
    private void getMap() {
        // Removes whichever child sits at index 1 of the MapView, so it depends on the SDK's child
        // order.
        mMapView.removeViewAt(1);//取消百度地图标志
        // Assigning `map` here is what makes the location listener ignore later fixes.
        map = mMapView.getMap();
        map.setTrafficEnabled(true);
        //开启允许在地图上看到缩放按钮
        mMapView.showZoomControls(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centers on the first fix at zoom 18.
        builder.target(new LatLng(mLatitude, mLongitude)).zoom(18.0f);
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(builder.build());
        map.setMapStatus(mapstatus);
        //地图状态改变
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapstatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapstatus) {
                // After each completed change, the map center becomes the point that submit will
                // send.
                LatLng centerLatLng = map.getMapStatus().target;
                mLatitude = centerLatLng.latitude;
                mLongitude = centerLatLng.longitude;
                LogUtils.e("StartPoint","经纬度latitude:"+mLatitude+"经纬度longitude"+mLongitude);

            }


        });


    }

    /**
     * 获取当前地图经纬度
     */
    private void getLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        // `bd09ll` gives latitude/longitude in the same coordinate system the Baidu map uses, so
        // fixes can be used as map targets directly.
        mOption.setCoorType("bd09ll");
        // Asks for a fix every 5000 ms; the client keeps running until `onDestroy`, but the
        // listener ignores everything after the first fix.
        mOption.setScanSpan(5000);
        mOption.setIsNeedAddress(true);
        mOption.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(mOption);
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        mLocationClient.start(); //启动定位
        // Asks for a fix now instead of waiting for the first scan interval.
        mLocationClient.requestLocation();
    }

    /**
     * 实现定位回调监听
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first fix sets up the map; later ones would overwrite the picked point.
            if (location == null || map != null) {
                return;
            }
            mLatitude = location.getLatitude();//纬度
            mLongitude = location.getLongitude();//经度

            getMap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The `MapView` must receive the activity lifecycle calls, so pause and resume are
        // forwarded to it.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // `mLocationClient` is always created in `initViews`, so it is non-null here; stopping it
        // ends the periodic fixes.
        mLocationClient.stop();
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }

    }
}
