/*
 * Shows one user's attendance check-in trail on a Baidu map for a chosen shift and date. initViews
 * reads the user id, puts today's date in tvDate and requests the user's shifts. onSuccess fills
 * the horizontal shift list, selects the first shift and requests that shift's locations, whose
 * reply DrawInMap turns into markers and a dotted line. Tapping a shift or picking a date requests
 * locations again with the current shiftId and the text in tvDate. Both requests share the params
 * map, which each one clears and refills before signing it.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ShiftAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.LocationBean;
import com.talletec.aftersaleclient.bean.ShiftGroupBean;
import com.talletec.aftersaleclient.bean.UserSignLocationBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkTrackInfoActivity extends BaseAppCompatActivity implements BaiduMap.OnMarkerClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private BaiduMap baiduMap;
    /**
     * Read and cleared only by MyLocationListener, so the map jumps to the device position on the
     * first fix only.
     */
    private boolean isFirstLoc = true;

    private int userId;
    /**
     * Attendance-group-time id of the selected shift, sent as attendanceGroupTimeId; it stays 0
     * until a shift list arrives or a shift is tapped.
     */
    private int shiftId;

    /**
     * Shared by both request builders; TreeMap keeps the keys in sorted order when
     * SignUtils.getSign reads the map.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    private ShiftAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_track_info);
        ButterKnife.bind(this);

        StatusBarUtil.setTranslucentForImageView(WorkTrackInfoActivity.this, 50, null);
        tvTitle.setText("考勤轨迹");

        // Falls back to 0 when the intent carries no "userId" extra.
        userId = getIntent().getIntExtra("userId", 0);

        baiduMap = mMapView.getMap();
        // Turned off again in onDestroy.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        });

        BaiduMap.OnMapRenderCallback callback = new BaiduMap.OnMapRenderCallback() {
            @Override
            public void onMapRenderFinished() {
                //地图渲染完成回调
                hideLoading();
            }
        };
        baiduMap.setOnMapRenderCallbadk(callback);

        // The yyyy-MM-dd text placed in tvDate is what getLocationList later sends as
        // attendanceDate, so this format is the request format.
        String date = TimeUtils.millis2String(TimeUtils.getToadyMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        tvDate.setText(date);

        initAdapter();
        // Starts the chain: locations are requested automatically only after the shift list comes
        // back.
        getUserSignShift();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ShiftAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //切换选中
                for (ShiftGroupBean bean : mAdapter.getData()) {
                    bean.setSelect(false);
                }
                ShiftGroupBean bean = mAdapter.getData().get(position);
                // shiftId must be updated before getLocationList reads it on the next line.
                shiftId = bean.getAttendanceGroupTime();
                bean.setSelect(true);

                getLocationList();
                // Redraws the whole list because both the old and the new selection changed.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @OnClick({R.id.iBtn, R.id.tvDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvDate:
                showTimePickerDialog();
                break;
        }
    }

    private void getUserSignShift() {
        // Clearing matters because a previous location request leaves attendanceGroupTimeId and
        // attendanceDate in the map, which would otherwise go into this sign.
        params.clear();
        params.put("userId", userId + "");
        params.put("time", SignUtils.getTime());
        // The sign is computed over the entries put so far (userId and time) and only then added
        // itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_USER_SIGN_SHIFT, params, false);
    }

    private void getLocationList() {
        params.clear();
        params.put("userId", userId + "");
        params.put("attendanceGroupTimeId", shiftId + "");
        // Whatever tvDate currently shows is sent, including a date written back by the previous
        // location reply.
        params.put("attendanceDate", tvDate.getText().toString());
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_USER_SIGN_LOCATION, params, false);
    }

    @Override
    public void onSuccess(JSONObject data, String url, Map<String, String> headers) {
        super.onSuccess(data, url, headers);

        if (url.equals(API.GET_USER_SIGN_LOCATION)) {
            try {
                // The payload sits as JSON text under "data"; getString throws JSONException when
                // that key is missing, which is only printed below.
                String str = data.getString("data");
                UserSignLocationBean bean = new Gson().fromJson(str, new TypeToken<UserSignLocationBean>() {
                }.getType());

                tvName.setText(bean.getAttendGroupUser());
                // Overwrites the picked date with the server's date, and the next location request
                // uses this text.
                tvDate.setText(bean.getAttendanceDate());
                tvTime.setText(bean.getAttendanceTime());

                // A null or empty list clears the old trail and shows a toast instead of drawing.
                if (bean.getLatAndLngList() != null && bean.getLatAndLngList().size() > 0) {
                    DrawInMap(bean.getLatAndLngList());
                } else {
                    showToast("坐标为空");
                    baiduMap.clear();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (url.equals(API.GET_USER_SIGN_SHIFT)) {
            try {
                String str = data.getString("data");
                List<ShiftGroupBean> list = new Gson().fromJson(str, new TypeToken<List<ShiftGroupBean>>() {
                }.getType());
                // An empty shift list leaves the adapter unchanged and sends no location request.
                if (list.size() > 0) {
                    mAdapter.setList(list);
                    // The first shift is auto-selected and its locations are fetched for the date
                    // in tvDate (today on first load).
                    ShiftGroupBean bean = list.get(0);
                    if (bean != null) {
                        bean.setSelect(true);
                        shiftId = bean.getAttendanceGroupTime();
                        mAdapter.notifyDataSetChanged();
                        getLocationList();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears all overlays, then adds one marker per point in list order; the first gets the start
     * icon and recentres the map, and the rest get the plain marker icon. For example, three
     * points give three markers and one line through all three.
     */
    private void DrawInMap(List<LocationBean> mData) {
        baiduMap.clear();
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            double lat = 0;
            // An empty latitude or longitude stops drawing at that point.
            // Markers already added for earlier points stay on the map.
            if (TextUtils.isEmpty(mData.get(i).getLat()) || TextUtils.isEmpty(mData.get(i).getLng())) {
                showToast("坐标异常");
                return;
            }
            // A non-numeric string makes Double.parseDouble throw NumberFormatException, which
            // this method does not catch.
            lat = Double.parseDouble(mData.get(i).getLat());
            double lng = Double.parseDouble(mData.get(i).getLng());
            LatLng latLng = new LatLng(lat, lng);

            Log.e(TAG, "DrawInMap: " + latLng.toString());

            // Points are collected in response order, and the polyline follows that order.
            latLngs.add(latLng);

            BitmapDescriptor icon;
            if (i == 0) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_start_location);
                // The camera moves to the first point at zoom 18 through changeMapLocation.
                changeMapLocation(lat, lng);
            } else {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_markc);
            }
            MarkerOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(icon);
            Marker marker = (Marker) baiduMap.addOverlay(option);

            Bundle bundle = new Bundle();
            // The first marker's bundle stays empty; only later markers carry their LocationBean
            // under "info".
            if (i != 0) {
                bundle.putSerializable("info", mData.get(i));
            }
            marker.setExtraInfo(bundle);
        }
        // A line needs at least two points, so a single point yields only its start marker.
        if (latLngs.size() > 1) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_line);

            PolylineOptions mOverlayOptions = new PolylineOptions()
                    .customTexture(bitmapDescriptor)
                    .width(20)
                    .dottedLine(true)
                    .clickable(false)
                    .points(latLngs);
            baiduMap.addOverlay(mOverlayOptions);
        }
    }

    private void changeMapLocation(double lat, double lng) {
        LatLng center = new LatLng(lat, lng);
        MapStatus.Builder status = new MapStatus.Builder();
        status.target(center).zoom(18);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(status.build());
        // Animates rather than jumps to the new centre and zoom.
        baiduMap.animateMapStatus(update);
    }

    /**
     * Feeds each location fix into the map's my-location layer with its accuracy radius and a
     * fixed direction of 100; only the first fix moves the camera, at zoom 16.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores fixes that are null or that arrive when mMapView is null.
            if (location != null && mMapView != null) {

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                baiduMap.setMyLocationData(locData);

                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 16.0f);
                    baiduMap.animateMapStatus(u);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's resume, pause and destroy calls follow the activity's own lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onDestroy() {
        // Turns off the location layer enabled in initViews before the map view is destroyed.
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 时间选择器
     */
    private void showTimePickerDialog() {
        pageNum = 1;
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A date later than TimeUtils.getToadyMillis() is refused with a toast and
                        // leaves tvDate and the drawn trail unchanged.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            // Uses the same yyyy-MM-dd format as initViews, then refetches
                            // locations for the current shiftId.
                            tvDate.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            getLocationList();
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
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build()
                .show(getSupportFragmentManager(), "year_month_day");
    }
}
