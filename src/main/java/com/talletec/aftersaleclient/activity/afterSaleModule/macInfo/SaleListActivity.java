/*
 * Shows a paged list of products for one sale id, filtered by an outbound date range and an
 * optional region, and opens a product's device screen when its row is tapped. Each query rebuilds
 * the shared params map from the current filter views and pageNum, signs it and sends it. The
 * response either replaces the list (page 1) or is appended to it, and a failed request rolls
 * pageNum back. Date picks and region picks (which arrive over EventBus) reset pageNum to 1 and
 * query again. Pull-to-refresh and load-more also change pageNum through the refresh layout.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.macInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.adapter.SaleListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProductBean;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the combined refresh/load-more listener so that the activity itself receives
 * pull-down and pull-up callbacks.
 */
public class SaleListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sale id taken from the launching intent. Every list request sends it.
     */
    private String saleId;
    private SaleListAdapter adapter;
    /**
     * Shared request parameters, cleared and refilled on every request. The TreeMap keeps the keys
     * in ascending order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Page number starting at 1. Load-more increments it before requesting, and a failed request
     * decrements it again.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and also used to decide whether more pages exist.
     */
    private int pageSize = 20;
    /**
     * Time of the last row tap that opened a detail screen. Together with FAST_CLICK_DELAY_TIME it
     * throttles row taps.
     */
    private long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的间隔

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sale_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        saleId = getIntent().getStringExtra("saleId");
        // With no sale id the method returns early. Then no request is sent, the title, EventBus
        // registration, adapter and refresh listener are never set up, and only the toast appears.
        if (TextUtils.isEmpty(saleId)) {
            showToast("销售单号不能为空");
            return;
        }
        getContractList();
        tvTitle.setText("销售单号");
        // Registration lets getArea receive region picks. onDestroy unregisters.
        EventBus.getDefault().register(this);
        recyclerview.setLayoutManager( new LinearLayoutManager(this));
        adapter = new SaleListAdapter();
        recyclerview.setAdapter(adapter);
        // The header and footer inflate against the list without attaching to it. The empty view
        // is shown while the adapter has no data.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_sale_list_header, recyclerview, false));
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_foot_view, recyclerview, false));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item,recyclerview,false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 1000 ms of the last opened row are ignored. For example, an open at
                // t=5000 and a tap at t=5600 differ by 600, so nothing happens. lastClickTime is
                // only updated after a screen opens, so a toast-only tap does not start the
                // window.
                if(System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    ProductBean data = (ProductBean) adapter.getData().get(position);
                    // A row needs at least one of the two production numbers before the detail
                    // screen can open.
                    if (TextUtils.isEmpty(data.getProduceNumEquip()) && TextUtils.isEmpty(data.getProduceNumCar())) {
                        showToast("老设备信息未录入");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(SaleListActivity.this, MacInfoActivity.class);
                    // Type 1 passes the equipment number as macaddress. Any other type passes the
                    // car number.
                    if (data.getType() == 1)
                        intent.putExtra("macaddress", data.getProduceNumEquip());
                    else
                        intent.putExtra("macaddress", data.getProduceNumCar());
                    startActivityWithAnim(intent);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }


    /**
     * One handler serves four views and switches on the clicked view's id.
     */
    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvEndTime, R.id.tvStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent areaIntent = new Intent();
                areaIntent.setClass(SaleListActivity.this, AreaSelectedActivity.class);
                // The area picker is opened as a filter for this list. Its choice comes back as a
                // MessageEvent handled by getArea.
                areaIntent.putExtra("isFilter", true);
                areaIntent.putExtra(AreaType.AREA_TYPE, AreaType.Area_SALE_LIST);
                startActivityWithAnim(areaIntent);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
        }

    }

    /**
     * Builds and sends one page request from the current filter views and pageNum. The reply
     * arrives in onSuccess, onFaild or onError under the API.GET_SALE_LIST tag.
     */
    private void getContractList() {
        params.clear();
        params.put("saleId", saleId);
        // Date texts are sent as displayed: empty when no date was picked, otherwise yyyy-MM-dd as
        // set by the time picker.
        params.put("outDateBegin", tvStartTime.getText().toString());
        params.put("outDataEnd", tvEndTime.getText().toString());
        // The region is sent only while the area view carries an Area tag. Because params was
        // cleared above, removing the tag also drops regionId from the next request.
        if (tvArea.getTag() != null) {
            params.put("regionId", ((Area) tvArea.getTag()).getId() + "");
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // The signature is computed from every entry already in the map, including time, and is
        // added afterwards, so sign itself is not part of its input.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_SALE_LIST, params, true);

    }

    /**
     * 请求成功的回调
     * 默认成功回调
     *
     * @param response
     */
    @Override
    public void onSuccess(JSONObject response, String tag, Map<String, String> extras) {
        super.onSuccess(response, tag, extras);
        // Only sale-list responses are handled here. Other tags go to the base class alone.
        if (tag.equals(API.GET_SALE_LIST)) {
            try {
                String list = response.getString("data");
                // The data field is parsed as a JSON array of ProductBean. A JSON null yields
                // null, which the next line turns into an empty list.
                List<ProductBean> mSaleList = new Gson().fromJson(list, new TypeToken<List<ProductBean>>() {
                }.getType());
                if (mSaleList == null) mSaleList = new ArrayList<>();
                // Page 1 replaces the adapter's data and ends the refresh animation. Later pages
                // are appended and end the load-more animation.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(mSaleList);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(mSaleList);
                }
                // A page shorter than pageSize marks the end. For example, 13 of 20 items means no
                // more data. A full page of 20 leaves load-more on, so a final full page costs one
                // extra, empty request.
                refreshLayout.setNoMoreData(mSaleList.size() >= pageSize ? false : true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求失败的回调
     *
     * @param response
     */
    @Override
    public void onFaild(JSONObject response, String tag) {
        super.onFaild(response, tag);
        if (tag.equals(API.GET_SALE_LIST)) {
            // Rolling back means the next load-more asks for the same page again. Page 1 is never
            // lowered. Both indicators are finished as failed because either one may be running.
            if (pageNum > 1) pageNum--;
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 请求失败的回调
     * 只接受错误信息
     *
     * @param status
     * @param error
     */
    @Override
    public void onError(String status, String error) {
        super.onError(status, error);
        // Same rollback as onFaild, applied when status equals the sale-list API constant.
        if (status.equals(API.GET_SALE_LIST)) {
            if (pageNum > 1) pageNum--;
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 获取地区参数
     *
     * @param event
     */
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        // Only area messages are handled. A null body passes the next check and clears the region
        // filter.
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area body = event.getBody();
            // Picks made for other screens (e.g. MaintainList's, opened via a row's MacInfo) are ignored.
            if (body != null && !AreaType.Area_SALE_LIST.equals(body.getSelectType())) return;
            // A null body clears the text and restores the hint. A body with an empty name keeps
            // the previous text but still replaces the tag.
            if (body == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                if (!TextUtils.isEmpty(body.getName()))
                    tvArea.setText(body.getName());

            }
            // getContractList reads the region id from this tag, so a new query starts from page 1
            // with the new region.
            tvArea.setTag(body);
            pageNum = 1;
            getContractList();
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the request. onFaild and onError step it back if the request
        // fails.
        pageNum++;
        getContractList();
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads from page 1, and onSuccess then replaces the list instead of
        // appending.
        pageNum = 1;
        getContractList();
    }


    /**
     * 选择时间
     *
     * @param view
     */
    private void showTimePickerDialog(TextView view) {
        TimePickerDialog dialog = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millisecond) {
                // 不能选择今天之后的日期
                if (millisecond > TimeUtils.getToadyMillis()) {
                    showToast("选择日期有误");
                } else {
                    // An accepted date is shown as yyyy-MM-dd in whichever view opened the picker,
                    // and the list reloads from page 1 with the new range.
                    view.setText(TimeUtils.millis2String(millisecond, new SimpleDateFormat("yyyy-MM-dd")));
                    pageNum = 1;
                    getContractList();
                }
            }
        }).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("选择时间")
                .setYearText("年").setMonthText("月").setDayText("日")
                .setCyclic(false).setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.YEAR_MONTH_DAY)//显示内容
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12).build();
        // The picker is shown as a fragment under the tag year_month_day.
        dialog.show(this.getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initViews so that area events no longer reach
        // this activity.
        EventBus.getDefault().unregister(this);
    }
}
