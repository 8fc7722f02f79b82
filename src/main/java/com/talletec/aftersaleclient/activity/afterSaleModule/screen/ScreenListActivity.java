/*
 * Shows a paged, filterable list of screen devices and lets the user open a device's details, edit
 * it, or navigate to its stored coordinates. Every list load goes through getScreenListData. It
 * rebuilds the shared params map from the MAC text, region id, page and collector text, signs it
 * and sends one request. onSuccess, or the shared failure path, then settles the refresh layout
 * and the adapter. Filter values chosen on other screens (area, collector, scan result) arrive as
 * EventBus events and reload from page 1. Navigation and scanning first pass through the
 * permissions dispatcher, which calls getLocation or scan once access is held.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacInfoActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.ScreenListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.bean.ScreenBean;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.location.LocationService;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.MapUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener, TextView.OnEditorActionListener {

    @BindView(R.id.tvArea)
    TextView tvArea;

    /**
     * Request parameters for the list call, cleared and refilled on every load. The TreeMap keeps
     * keys in sorted order, and it is handed to SignUtils.getSign before the sign entry itself is
     * put in.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ScreenListAdapter adapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.editMac)
    EditText editMac;
    @BindView(R.id.btnScan)
    Button btnScan;

    /**
     * 1-based page index. onLoadMore advances it, a load with isRefresh false resets it to 1, and
     * a failed later page steps it back by one.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server. A response with fewer rows than this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Selected area id, sent as lastRegionId. It is 0 until an area is picked and again after the
     * area filter is cleared.
     */
    private int regionId;
    @BindView(R.id.editCollector)
    TextView editCollector;

    LocationService service;

    /**
     * Last usable position reported by the location listener, used as the navigation start point.
     * Both values stay 0 until the first accepted fix.
     */
    private double mLat;
    private double mLon;
    private static final int FAST_CLICK_DELAY_TIME = 1000;	// 快速点击间隔

    /**
     * Time of the last item click that opened the details screen. Clicks within
     * FAST_CLICK_DELAY_TIME of it are dropped.
     */
    private long lastClickTime = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_screen_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50,null);
        // Registered here and unregistered in onDestroy. It feeds the area, collector and scan
        // @Subscribe handlers below.
        EventBus.getDefault().register(this);
        tvTitle.setText("屏记录");
        // First load, always page 1. The rows come back asynchronously and are applied in
        // onSuccess.
        getScreenListData(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScreenListAdapter();
        recyclerview.setAdapter(adapter);
        // The header row sits above the data rows, and the empty view is shown when the adapter
        // has no data.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_screen_list_header, recyclerview, false));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce example: a tap 400 ms after an accepted one is ignored. lastClickTime
                // is updated only after the intent has been started, so rejected taps do not
                // extend the window.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                ScreenBean bean = (ScreenBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(ScreenListActivity.this, MacInfoActivity.class);
                intent.putExtra("macaddress",bean.getMacaddress());
                startActivityWithAnim(intent);
                lastClickTime = System.currentTimeMillis();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-click ids come from views inside a list row, so this btnScan is the row's
                // button, not the activity's search button. It opens the edit screen with the row
                // bean and the current regionId.
                if (view.getId() == R.id.btnScan) {
                    ScreenBean bean = (ScreenBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ScreenListActivity.this, ScreenEditActivity.class);
                    intent.putExtra("screenBean", bean);
                    intent.putExtra("regionId", regionId);
                    startActivityWithAnim(intent);
                }else if (view.getId() == R.id.tvName) {
                    ScreenBean bean = (ScreenBean) adapter.getData().get(position);
                    // Navigation needs location permission. The dispatcher either calls
                    // getLocation right away or parks the bean until the permission is granted.
                    ScreenListActivityPermissionsDispatcher.getLocationWithPermissionCheck(ScreenListActivity.this,bean);

                }

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        editMac.setOnEditorActionListener(this);
        editCollector.setOnEditorActionListener(this);
        // Every text change reloads page 1 with the new MAC filter, so each keystroke sends its
        // own request.
        editMac.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                getScreenListData(false);
            }
        });
        initLocation();
        // Opens the add-screen form. onRestart reloads the list when the user comes back.
        findViewById(R.id.tvAdd).setOnClickListener(v -> startActivityWithAnim(new Intent(this, ScreenAddActivity.class)));
    }


    /**
     * Creates the location client and copies each usable fix into mLat/mLon. The client is started
     * in getLocation and stopped in onDestroy.
     */
    private void initLocation() {
        service = new LocationService(this);
        service.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LogUtils.e("----------------->", "lat:" + location.getLatitude() + "----------lun" + location.getLongitude());
                // Fixes of the server-error, offline-failure or criteria-exception types are
                // discarded, so the previous coordinates remain.
                if (null != location && location.getLocType() != BDLocation.TypeServerError
                        && location.getLocType() != BDLocation.TypeOffLineLocationFail
                        && location.getLocType() != BDLocation.TypeCriteriaException) {
                    mLat = location.getLatitude();
                    mLon = location.getLongitude();
                }
            }
        });

    }

    /**
     * Starts location updates, collects the installed map apps and opens the picker. The start
     * point is the current fix and the destination is the bean's coordinates. mLat and mLon are
     * passed by value at this moment, so a fix arriving after service.start() does not reach this
     * dialog; with no earlier fix the start point is 0, 0.
     */
    void getLocation(ScreenBean bean) {
        service.start();
        List<String> list = new ArrayList<>();
        if (MapUtil.isBaiduMapInstalled()) {
            list.add("百度地图");
        }
        if (MapUtil.isGdMapInstalled()) {
            list.add("高德地图");
        }
        if (MapUtil.isTencentMapInstalled()) {
            list.add("腾讯地图");
        }
        // Both coordinates must be positive; a latitude or longitude of 0 or below is rejected.
        if (bean.getLat() > 0 && bean.getLng() > 0) {
            // With none of the three map apps installed, a toast is shown instead of the picker.
            if (list.size() > 0) {
                showSheetDialog(list, mLat, mLon, bean.getLat(), bean.getLng(), bean.getAddress());
            } else {
                showToast("未安装腾讯,百度,高德地图");
            }
        } else {
            showToast("后台返回的经纬度错误");
        }
    }

    /**
     * isRefresh true keeps the pageNum already set by onLoadMore; false resets to page 1. Example:
     * after two load-mores pageNum is 3; a search then passes false and fetches page 1 again.
     */
    private void getScreenListData(boolean isRefresh) {
        if (!isRefresh) {
            pageNum = 1;
        }
        // Cleared first so the time and sign from the previous call are not carried into this map.
        params.clear();
        params.put("macaddress", editMac.getText().toString());
        params.put("lastRegionId", regionId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("collector", editCollector.getText().toString());
        // time goes in before getSign is called, so it is part of the map that getSign receives.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_SCREEN_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject data, String url, Map<String, String> headers) {
        super.onSuccess(data, url, headers);
        // Only list responses are handled here; other URLs get just the base-class handling.
        if (url.equals(API.GET_SCREEN_LIST)) {
            try {
                String json = data.getString("data");
                Gson gson = new Gson();
                List<ScreenBean> list = gson.fromJson(json, new TypeToken<List<ScreenBean>>() {
                }.getType());
                // Page 1 replaces the adapter's rows and ends the pull-to-refresh; any later page
                // is appended and ends the load-more.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(list);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // Example with pageSize 20: 20 rows back leaves load-more enabled; 7 rows back
                // marks no more data.
                refreshLayout.setNoMoreData(list.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject data, String url) {
        super.onFaild(data, url);
        onScreenListFailed(url);
    }

    @Override
    public void onError(String exception, String url) {
        super.onError(exception, url);
        onScreenListFailed(url);
    }

    /**
     * Shared by onFaild and onError. It stops both the refresh and load-more indicators. For a
     * failed later page it rolls pageNum back, so the next load-more asks for the same page.
     * Example: load-more to page 3 fails, pageNum returns to 2.
     */
    private void onScreenListFailed(String url) {
        if (API.GET_SCREEN_LIST.equals(url)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageNum > 1) {
                pageNum -= 1;
            }
        }
    }

    @OnClick({R.id.tvArea, R.id.btnScan, R.id.iBtn,R.id.editCollector})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScan:
                // With an empty MAC box the button starts a camera scan behind a permission check;
                // with text in it, the button acts as a search.
                if(TextUtils.isEmpty(editMac.getText().toString())){
                    ScreenListActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                }else {
                    getScreenListData(false);
                }
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(ScreenListActivity.this, AreaSelectedActivity.class);
                intent.putExtra("isFilter",true);
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_SCREEN_LIST);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                // Back button: closes this screen through the app's activity stack.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.editCollector:
                // A collector can only be chosen once an area is shown. The area text and regionId
                // go to the collector screen.
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    showToast("请先选择地区");
                    return;
                }
                Intent intent2 = new Intent();
                intent2.setClass(this, CollectorListActivity.class);
                intent2.putExtra("regionId", regionId);
                intent2.putExtra("address",tvArea.getText().toString());
                startActivityWithAnim(intent2);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 on return from another screen, so a device edited or added there shows up.
        getScreenListData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to, and holding, the finished
        // activity.
        EventBus.getDefault().unregister(this);
        service.stop();
    }


    /**
     * Opens the scanner tagged ScanType.SCREEN_LIST. The result returns through onScanResult,
     * which ignores results of other types.
     */
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.SCREEN_LIST);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Subscribe
    public void getArea(MessageEvent<Area> msg) {
        if (msg.getMessage() == MessageEvent.GET_AREA) {
            Area area = msg.getBody();
            // Picks made for other screens (e.g. ScreenAdd's) are ignored.
            if (area != null && !AreaType.Area_SCREEN_LIST.equals(area.getSelectType())) return;
            // A null area means the filter was cleared: regionId drops to 0, the text goes back
            // to the hint and the list reloads.
            regionId = area != null ? area.getId() : 0;
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                getScreenListData(false);
            } else {
                // A non-null area with an empty name keeps the old text and skips the reload, even
                // though regionId has already changed.
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                    getScreenListData(false);
                }
            }
            // The view's tag holds the selected Area object, or null after clearing.
            tvArea.setTag(area);
        }
    }

    @Subscribe
    public void onCollectorResult(MessageEvent<CollectorBean> msg){
        // A null body clears the collector text without reloading; the next load then sends an
        // empty collector. A chosen collector always reloads page 1, keeping the old text if its
        // name is empty.
        if (msg.getMessage() == MessageEvent.COLLECTOR_TYPE){
            CollectorBean collectorBean = msg.getBody();
            if (collectorBean == null) {
                editCollector.setText(null);
                editCollector.setHint("收集员");
            } else {
                if (!TextUtils.isEmpty(collectorBean.getFullname())) {
                    editCollector.setText(collectorBean.getFullname());
                }
                getScreenListData(false);
            }
        }
    }

    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> msg) {
        if (msg.getMessage() == 2000) {
            ScanTypeBean scanTypeBean = msg.getBody();
            // Only scans tagged SCREEN_LIST are used. The raw result is toasted, and a non-empty
            // result becomes the MAC filter.
            if (scanTypeBean.getType() == ScanType.SCREEN_LIST) {
                showToast(scanTypeBean.getMsg());
                if(!TextUtils.isEmpty(scanTypeBean.getMsg())) {
                    editMac.setText(scanTypeBean.getMsg());
                    getScreenListData(false);
                }
            }
        }
    }


    /**
     * 百度地图，高德地图，腾讯地图方式开启地图导航
     */
    private void showSheetDialog(final List<String> list, final double lat, final double lon, final double latd, final double lonD, final String addr) {
        // Builds a bottom sheet that lists the installed map apps. Tapping one dismisses the sheet
        // and launches that app's navigation from (lat, lon) to (latd, lonD), labelled with addr.
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Makes the sheet container transparent so the inflated layout's own background shows
        // through.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        tvTitle.setText("选择地图");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Switches on the label text, so these cases must match the strings added in
                // getLocation exactly; any other label does nothing.
                switch (((String) adapter.getData().get(position))) {
                    case "百度地图":
                        MapUtil.openBaiDuNavi(ScreenListActivity.this, lat,
                                lon, "我的位置", latd,
                                lonD, addr);
                        break;
                    case "高德地图":
                        MapUtil.openGaoDeNavi(ScreenListActivity.this, lat, lon, "我的位置",
                                latd, lonD, addr);
                        break;
                    case "腾讯地图":
                        MapUtil.openTencentMap(ScreenListActivity.this, lat, lon, "我的位置",
                                latd, lonD, addr);
                        break;
                }
            }
        });
        // Shows the sheet only if it is not already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page first, then loads with isRefresh true so getScreenListData keeps the
        // new page number.
        pageNum += 1;
        getScreenListData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1 with the current filters.
        getScreenListData(false);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The search action on either input reloads page 1. Returning false lets the input method
        // carry on with its default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                getScreenListData(false);
                break;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to the dispatcher, which resumes getLocation or scan when access is
        // granted.
        ScreenListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
