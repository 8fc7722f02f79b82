/*
 * Shows a field worker's check-in points for one date on a Baidu map, with a list of the same
 * points that can be swapped in for the map. initViews wires the views and map listeners, sends
 * the signed point request, starts device location and builds the list adapter. onSuccess parses
 * the reply into OutWorkTrackBean items, fills the list and hands them to DrawInMap, which
 * replaces every overlay with markers and a dotted line. Tapping a row redraws only the leg ending
 * at that point, and tapping a marker that carries a bean opens a bottom sheet. The toggle text,
 * the submit button and the row click all read or write isMap and the same three visibilities.
 */
package com.talletec.aftersaleclient.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.OutWorkTrackAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.OutWorkTrackBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外勤人员轨迹
 */
public class OutWorkTrackActivity extends BaseAppCompatActivity implements BaiduMap.OnMarkerClickListener {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Map controller taken from mMapView in initViews; DrawInMap, changeMapLocation and the
     * location listener all draw on it.
     */
    private BaiduMap baiduMap;
    private LocationClient mLocationClient;
    /**
     * Cleared by the first location callback, so only that fix moves the camera.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Reused for every request; getOutWorkList clears it first so no keys from an earlier request
     * reach the sign, and a TreeMap iterates its keys in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Written by the toggle, the submit button and the row click; the toggle picks its branch from
     * the value before flipping it.
     */
    private boolean isMap = false;
    private OutWorkTrackAdapter adapter;
    /**
     * Date from the "createTime" extra, sent as "date"; null or empty is sent as an empty value.
     */
    private String createTime;
    /**
     * Worker id from the "id" extra, 0 when the extra is absent.
     */
    private int userId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_map);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        tvTitle.setText("签到详情");
        createTime = getIntent().getStringExtra("createTime");
        userId = getIntent().getIntExtra("id", 0);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("切换");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isMap true the map and button are shown and the list hidden; with false the
                // reverse; the flag is then inverted.
                if (isMap) {
                    recyclerView.setVisibility(View.GONE);
                    mMapView.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }
                isMap = !isMap;
            }
        });
        baiduMap = mMapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // marker点击事件
        baiduMap.setOnMarkerClickListener(this);

        // This listener only returns false, and the track line is added with clickable(false).
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        });

        // Hides the loading indicator once the map has finished rendering.
        BaiduMap.OnMapRenderCallback callback = new BaiduMap.OnMapRenderCallback() {
            @Override
            public void onMapRenderFinished() {
                hideLoading();
            }
        };

        baiduMap.setOnMapRenderCallbadk(callback);
        getOutWorkList();
        // 初始化定位相关的，可在oncreat或者其他方法中调用
        initLocation();

        initAdapter();
    }

    /**
     * Builds userId, date and time, then computes "sign" from those three entries and adds it
     * last, so the sign is not part of its own input.
     */
    private void getOutWorkList() {
        params.clear();
        params.put("userId", userId + "");
        params.put("date", !TextUtils.isEmpty(createTime) ? createTime : "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_LOCATION, params, true);
    }

    /**
     * iBtn closes this screen through AppManager; btnSubmit goes back to the list and sets isMap
     * to false.
     */
    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                recyclerView.setVisibility(View.VISIBLE);
                mMapView.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                isMap = false;
                break;
        }
    }

    /**
     * Rows use a vertical LinearLayoutManager; a row tap switches to the map and sets isMap to
     * true.
     */
    private void initAdapter() {
        adapter = new OutWorkTrackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                recyclerView.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);

                btnSubmit.setVisibility(View.VISIBLE);
                isMap = true;

                // Redraws only the leg from the previous point to the tapped one, and the first of
                // that pair gets the start icon. Row 0 only switches to the map without
                // redrawing.
                if (position > 0) {
                    if (adapter.getData().size() > 1) {
                        List<OutWorkTrackBean> trackBeans = new ArrayList<>();
                        // Example: tapping row 3 draws rows 2 and 3, so row 2 gets the start icon
                        // and the camera, and only row 3's marker opens the sheet.
                        OutWorkTrackBean item = (OutWorkTrackBean) adapter.getData().get(position);
                        OutWorkTrackBean bean = (OutWorkTrackBean) adapter.getData().get(position - 1);
                        trackBeans.add(bean);
                        trackBeans.add(item);
                        DrawInMap(trackBeans);
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(JSONObject response, String apiName, Map<String, String> map) {
        super.onSuccess(response, apiName, map);
        if (apiName.equals(API.GET_LOCATION)) {
            try {
                String data = response.getString("data");
                List<OutWorkTrackBean> trackBeans = new Gson().fromJson(data, new TypeToken<List<OutWorkTrackBean>>() {
                }.getType());
                if (trackBeans == null) {
                    return;
                }
                adapter.setNewData(trackBeans);
                DrawInMap(trackBeans);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears every overlay, then adds one marker per bean in list order and joins them with a
     * dotted textured line. Example: three beans give three markers and one line through all three
     * points; one bean gives a single marker and no line. Lat and lng are parsed from strings, so
     * a non-numeric value throws here.
     */
    private void DrawInMap(List<OutWorkTrackBean> trackBeans) {
        // 清除所有图层
        baiduMap.clear();

        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < trackBeans.size(); i++) {

            // 构造覆盖物内容信息
            double lat = Double.parseDouble(trackBeans.get(i).getLat());
            double lng = Double.parseDouble(trackBeans.get(i).getLng());
            LatLng latLng = new LatLng(lat, lng);
            latLngs.add(latLng);

            BitmapDescriptor icon;
            // The first point gets the start icon and the camera moves to it at zoom 18.
            if (i == 0) {
                icon = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_start_location);
                // 初始化地图位置
                changeMapLocation(lat, lng);
            } else {
                icon = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_markc);
            }

            // 构造覆盖物
            OverlayOptions options = new MarkerOptions().position(latLng).icon(icon);
            // The overlay is cast to Marker so a Bundle can be attached for onMarkerClick.
            Marker marker = (Marker) baiduMap.addOverlay(options);
            Bundle arg = new Bundle();
            // The first point's marker gets an empty Bundle, so tapping it opens no sheet.
            if (i != 0) {
                arg.putSerializable("info", trackBeans.get(i));
            }
            marker.setExtraInfo(arg);
        }
        // 构造画点覆盖物参数
        if (latLngs.size() > 1) {
            // lineTexture 线的贴图名称
            BitmapDescriptor customTexture = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_line);
            OverlayOptions polyline = new PolylineOptions()
                    .customTexture(customTexture)
                    .width(15) // 线宽
                    .dottedLine(true)
                    .clickable(false)
                    .points(latLngs);

            baiduMap.addOverlay(polyline);
        }
    }

    /**
     * Animates the camera to the given point at zoom 18.
     */
    private void changeMapLocation(double lat, double lng) {
        // 定义地图状态
        float f = 18.0f;
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), f);
        // 改变地图状态
        baiduMap.animateMapStatus(mMapStatusUpdate);
    }

    /**
     * Asks for BD09LL coordinates, matching the coordinate type the map uses, and a fix every 3000
     * ms; the client keeps reporting until onDestroy stops it.
     */
    private void initLocation() {
        // 声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("BD09LL"); //可选，默认gcj02，设置返回的定位结果坐标系
        int span = 3000;
        option.setScanSpan(span); //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true); //可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false); //可选，设置是否需要设备方向结果
        option.setLocationNotify(false); //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true); //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true); //可选，默认false，设置是否需要位置描述信息
        option.setIsNeedLocationPoiList(true); //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList().get(0)里面获得
        option.SetIgnoreCacheException(false); //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(true); //可选，默认false，设置是否打开GPS
        option.setIsNeedAltitude(false); //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mLocationClient.setLocOption(option);
        // Each fix updates the my-location layer enabled in initViews.
        mLocationClient.registerLocationListener(new MyLocationListener());
        mLocationClient.start(); //调用LocationClient的start()方法，便可发起定位请求

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean b = true;
        Bundle arg = marker.getExtraInfo();
        if (arg != null) {
            OutWorkTrackBean info = (OutWorkTrackBean) arg.getSerializable("info");
            if (info != null) {
                initBottomSheetDialog(info);
            }
        }
        return b;
    }

    //初始化底部弹窗
    private void initBottomSheetDialog(OutWorkTrackBean activityType) {
        View view = View.inflate(this, R.layout.layout_out_work_bottom_sheet, null);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView tvRemake = view.findViewById(R.id.tvRemake);
        ImageView ivImg = view.findViewById(R.id.ivImg);

        String address = activityType.getAddress();
        String remark = activityType.getRemark();

        tvAddress.setText(TextUtils.isEmpty(address) ? "未知" : address);
        tvRemake.setText(!TextUtils.isEmpty(remark) ? remark : "未知");

        // Shows the first of the '|'-joined photos, with its corners rounded by radius 5.
        Glide.with(this).load(activityType.getImgpath().split("\\|")[0]).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Makes the sheet's container transparent so only the inflated layout's own background
        // shows.
        View bottom = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottom.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    /**
     * MapView must receive the activity's resume, pause and destroy calls to manage its rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Location is stopped and the layer switched off while baiduMap and mMapView are still usable;
     * mMapView.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera, at zoom 16; if it arrives after DrawInMap,
            // it replaces the zoom-18 view of the track start.
            if (isFirstLoc) {
                isFirstLoc = false;
                // 定义地图状态
                float f = 16.0f;
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), f);
                // 改变地图状态
                baiduMap.animateMapStatus(mMapStatusUpdate);
            }
        }
    }

}
