/*
 * Shows a list of location records for one user and draws them on a Baidu map, with a toggle
 * between the list and the map. Setup sends a signed location request; when it succeeds, the JSON
 * array fills the list adapter and DrawInMap draws every point as a marker joined by a dotted
 * line. Tapping a list row redraws only that row and the row before it. Tapping a marker opens a
 * bottom sheet with that record's details. A separate location client feeds the device position
 * into the map's my-location layer.
 */
package com.talletec.aftersaleclient.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.MapListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MapBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also handles marker clicks itself, so taps on markers from DrawInMap arrive at
 * onMarkerClick.
 */
public class MapActivity extends BaseAppCompatActivity implements BaiduMap.OnMarkerClickListener {
    @BindView(R.id.bmapView)
    com.baidu.mapapi.map.MapView mMapView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private BaiduMap baiduMap;
    private LocationClient mLocationClient;
    /**
     * Cleared on the first location fix so the camera jumps to the device only once; later fixes
     * just move the location dot.
     */
    private boolean isFirstLoc = true;

    /**
     * Shared request parameters, kept sorted by key and rebuilt for each request in
     * getJournalList.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private String createTime;
    private int userId;
    private MapListAdapter adapter;

    /**
     * Picks what the toggle shows on its next tap: true shows the map, false shows the list. Each
     * tap then flips it. The submit button and row taps also set it.
     */
    private boolean isMap = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);

        tvTitle.setText("地图");
        createTime = getIntent().getStringExtra("createTime");
        // Extras from the starting intent: the record id (0 if absent) and an optional query time
        // that filters the location request.
        userId = getIntent().getIntExtra("id", 0);

        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("切换");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch shows one of the list or the map and hides the other; the submit
                // button is visible only together with the map.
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
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        });

        //获取地图加载完成回调
        BaiduMap.OnMapRenderCallback onMapRenderCallback = new BaiduMap.OnMapRenderCallback() {
            @Override
            public void onMapRenderFinished() {
                hideLoading();
            }
        };
        // The loading indicator stays up until the map has rendered, not until the location data
        // arrives.
        baiduMap.setOnMapRenderCallbadk(onMapRenderCallback);

        getJournalList();

        initLocation();

        initAdapter();
    }

    private void getJournalList() {

        // Clearing first keeps the previous request's sign out of the new signature.
        params.clear();
        params.put("id", userId + "");
        params.put("queryTime", !TextUtils.isEmpty(createTime) ? createTime : "");
        params.put("time", SignUtils.getTime());
        // The sign is computed from the three entries put before it, so it must be added last.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_LOCATION, params, true);

    }

    /**
     * Back finishes the activity through the app manager; submit returns from the map to the list
     * and resets the toggle flag so both agree.
     */
    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn: {
                AppManager.getAppManager().finishActivity();
                break;
            }
            case R.id.btnSubmit: {
                recyclerView.setVisibility(View.VISIBLE);
                mMapView.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                isMap = false;
                break;
            }
            default: {

            }
        }
    }

    /**
     * Row taps switch to the map and, for a row with index 1 or more, redraw just that row and the
     * one before it.
     */
    private void initAdapter() {
        adapter = new MapListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                recyclerView.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                isMap = true;

                // Taps on row 0, or on a list with one item, only switch to the map and leave the
                // current overlays in place.
                if (position <= 0 || adapter.getData().size() <= 1) {
                    return;
                }
                // Order matters: the previous row becomes index 0 in DrawInMap and so gets the
                // start icon and the camera. Tapping row 3, for example, clears the map, puts the
                // start marker on row 2, a normal marker on row 3 and a dotted line between them,
                // and animates to row 2 at zoom 18.
                List<MapBean> list = new ArrayList<>();
                MapBean bean = (MapBean) adapter.getData().get(position);
                list.add((MapBean) adapter.getData().get(position - 1));
                list.add(bean);

                DrawInMap(list);
            }
        });
    }

    /**
     * Handles only the location request. The response's "data" string is parsed by Gson as a JSON
     * array of MapBean.
     */
    @Override
    public void onSuccess(JSONObject ret, String apis, Map<String, String> args) {
        super.onSuccess(ret, apis, args);

        if (apis.equals(API.GET_LOCATION)) {
            try {
                String json = ret.getString("data");

                Gson gson = new Gson();
                List<MapBean> mapList = gson.fromJson(json, new TypeToken<List<MapBean>>() {
                }.getType());
                // A null parse result leaves both the list and the map as they were. An empty
                // array still clears both, because setNewData and DrawInMap each run with zero
                // items.
                if (mapList == null) {
                    return;
                }
                adapter.setNewData(mapList);

                //地图绘制
                DrawInMap(mapList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the map from scratch for the given points. Index 0 gets the start icon and moves the
     * camera. Every other point gets the normal icon and carries its MapBean for onMarkerClick.
     * Two or more points are also joined by a line.
     */
    private void DrawInMap(List<MapBean> mapList) {
        // Removes all overlays from earlier calls, so a row tap replaces the full track instead of
        // adding to it.
        baiduMap.clear();
        //构建折线点坐标
        List<LatLng> latLngs = new ArrayList<>();

        for (int i = 0; i < mapList.size(); i++) {
            double lat = mapList.get(i).getLat();
            // getLut is used as the longitude of each point.
            double lut = mapList.get(i).getLut();
            LatLng ll = new LatLng(lat, lut);

            latLngs.add(ll);

            //构建Marker图标
            BitmapDescriptor bitmap;
            if (i == 0) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_start_location);
                changeMapLocation(lat, lut);
            } else {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_markc);
            }

            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(bitmap);

            Marker marker = (Marker) baiduMap.addOverlay(option);

            Bundle bundle = new Bundle();
            //bundle中携带信息
            if (i != 0) {
                bundle.putSerializable("info", mapList.get(i));
            }

            marker.setExtraInfo(bundle);
        }

        //添加多个点的时候才绘制线：使用PolylineOption
        if (latLngs.size() > 1) {
            BitmapDescriptor textTexture = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_line);
            PolylineOptions textOption = new PolylineOptions()
                    .customTexture(textTexture)
                    .width(20)
                    .dottedLine(true)
                    .clickable(false).points(latLngs);
            baiduMap.addOverlay(textOption);
        }
    }

    /**
     * Animates the camera to the point at a fixed zoom of 18. The first location fix animates to
     * the device at zoom 16, so whichever of the two runs later sets the final view.
     */
    private void changeMapLocation(double lat, double lut) {
        //更新显示的部分区域
        LatLng update = new LatLng(lat, lut);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(update).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void initLocation() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式为高精度
        // BD09LL coordinates let the fixes be passed straight to the map's my-location layer.
        option.setCoorType("BD09LL");

        // A non-zero scan span makes the client repeat requests, so onReceiveLocation runs again
        // and again while the activity is alive, not just once.
        option.setScanSpan(3000); // 设置发起定位请求的间隔
        option.setIsNeedAddress(true); // 需要地址信息
        option.setIsNeedLocationDescribe(true); // 需要地址描述
        option.setNeedDeviceDirect(false); // 不需要设备方向结果
        option.setLocationNotify(false); // GPS有效时不按固定频率输出结果
        option.setIgnoreKillProcess(true); // stop时不杀死定位服务进程
        option.setIsNeedLocationDescribe(true); // 需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true); // 需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false); // 不忽略缓存异常
        option.setOpenGps(true); // 开启Gps定位
        option.setIsNeedAltitude(false); // 不需要海拔信息
        mLocationClient.setLocOption(option);

        // 注册定位监听器
        MyLocationListener mLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start(); // 开启定位
    }

    /**
     * Only markers whose bundle holds a MapBean open the details sheet. The method returns true
     * for every marker, including the start marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // 点击Marker时显示其携带的信息
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            MapBean bean = (MapBean) bundle.getSerializable("info");
            if (bean != null) {
                initBottomSheetDialog(bean);
            }
        }

        return true;
    }

    /**
     * Builds a new bottom sheet on each marker tap.
     */
    private void initBottomSheetDialog(MapBean bean) {
        View view = View.inflate(this, R.layout.layout_map_bottom_sheet, null);

        TextView tvArea = (TextView) view.findViewById(R.id.tvArea);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        TextView tvDeviceType = (TextView) view.findViewById(R.id.tvDeviceType);
        TextView tvProblemType = (TextView) view.findViewById(R.id.tvProblemType);
        TextView tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        // Empty text fields fall back to a fixed placeholder string. Distance and unit are always
        // joined as they are, with no placeholder.
        tvArea.setText(TextUtils.isEmpty(bean.getAddress()) ? "未知" : bean.getAddress());
        tvDate.setText(TextUtils.isEmpty(bean.getRepDate()) ? "未知" : bean.getRepDate());
        tvDeviceType.setText(TextUtils.isEmpty(bean.getDeviceType()) ? "未知" : bean.getDeviceType());
        tvProblemType.setText(TextUtils.isEmpty(bean.getProblemDesc()) ? "未知" : bean.getProblemDesc());
        tvDistance.setText(bean.getDistance() + bean.getUnit());

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Makes the sheet container transparent so only the inflated layout's own background
        // shows.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时,必须调用mMapView.onResume(),实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时,必须调用mMapView.onPause(),实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * Location updates and the my-location layer are stopped before the map view is destroyed.
     */
    @Override
    protected void onDestroy() {
        // 关闭定位
        mLocationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        //在activity执行onDestroy时, 必须调用mMapView.onDestroy(),实现地图生命周期管理
        mMapView.onDestroy();
    }

    /**
     * Receives each fix from the location client and puts it on the map's location layer.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // map view 销毁后不再处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100) // 方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 设置定位数据
            baiduMap.setMyLocationData(locData);


            //首次定位时将地图移到当前位置
            if (isFirstLoc) {
                // The flag is cleared before the camera animates, so later fixes skip this block.
                isFirstLoc = false;

                //获取当前位置
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll, 16.0f);

                baiduMap.animateMapStatus(msu);
            }
        }
    }

}
