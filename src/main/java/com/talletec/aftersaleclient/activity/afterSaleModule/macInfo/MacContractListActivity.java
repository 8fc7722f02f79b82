/*
 * Shows the paged list of sale records that belong to one contract order, whose id arrives in the
 * intent extra "orderId". Every query goes through getContractList, which rebuilds the shared
 * params map from the current filter widgets (sale number, start and end date, area tag) and
 * pageNum, then signs and sends it. onSuccess replaces the rows when pageNum is 1 and appends them
 * otherwise. Refresh, the scan button, a picked date and a picked area (delivered through EventBus
 * to getArea) all set pageNum to 1 first; load-more increments it and onFaild steps it back.
 * Tapping a row opens SaleListActivity for that row's sale id.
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
import com.talletec.aftersaleclient.adapter.MacContractListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.SaleListBean;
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

public class MacContractListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvArea)
    TextView tvArea;
    /**
     * Shared by every request: getContractList clears and refills it, so no filter from an earlier
     * query survives, and the TreeMap keeps the keys in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MacContractListAdapter adapter;
    private String orderId;
    /**
     * One-based page index. Refresh and filter changes set it to 1, onLoadMore adds one, and a
     * failed load steps it back.
     */
    private int pageNum = 1;
    /**
     * Also the page-full threshold: a page with fewer rows than this marks the list as having no
     * more data.
     */
    private int pageSize = 20;
    @BindView(R.id.editSaleNum)
    TextView editSaleNum;
    /**
     * Time of the last accepted row tap. For example, if a tap is accepted at t=5000 ms, a tap at
     * 5800 is dropped and a tap at 6000 goes through.
     */
    private long lastClickTime = 0;
    private final static int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mac_contract_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        orderId = getIntent().getStringExtra("orderId");
        // Without an order id, initViews returns here, so the title, EventBus registration,
        // adapter and refresh listener are never set up.
        if (!TextUtils.isEmpty(orderId)) {
            getContractList();
        } else {
            showToast("合同单号错误");
            return;
        }
        tvTitle.setText("合同单号");
        EventBus.getDefault().register(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MacContractListAdapter();
        recyclerview.setAdapter(adapter);
        // The header and footer are inflated into the adapter, and the empty view shows whenever
        // the adapter holds no rows.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_order_list_header, recyclerview, false));
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_foot_view, recyclerview, false));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    SaleListBean saleListBean = (SaleListBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("saleId", saleListBean.getSaleId());
                    intent.setClass(MacContractListActivity.this, SaleListActivity.class);
                    startActivityWithAnim(intent);
                    // The timestamp is updated only when a tap actually navigates, so dropped taps
                    // do not extend the waiting window.
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * ivScan reruns the query with the current sale number and dates, from page 1.
     */
    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvArea, R.id.ivScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            // The chosen area does not come back as an activity result; it arrives as a
            // MessageEvent handled in getArea.
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra("isFilter", true);
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_MAC_CONTRACT_LIST);
                startActivityWithAnim(intent);
                break;
            case R.id.ivScan:
                pageNum = 1;
                getContractList();
                break;

        }
    }

    /**
     * Reads every filter from the widgets at call time. Empty sale number and date fields are
     * still sent, as empty strings, while regionId is sent only when an Area is stored as tvArea's
     * tag.
     */
    private void getContractList() {
        params.clear();
        params.put("orderId", orderId);
        params.put("saleId", editSaleNum.getText().toString().trim());
        params.put("createTimeBegin", tvStartTime.getText().toString());
        params.put("createTimeEnd", tvEndTime.getText().toString());
        if (tvArea.getTag() != null) {
            params.put("regionId", ((Area) tvArea.getTag()).getId() + "");
        }
        // The page is sent as text. For example, after two load-mores from page 1 this is "3".
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("time", SignUtils.getTime());
        // The sign is computed over the map as it stands at this point, including time, and is
        // then added to it.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_ORDER_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        if (url.equals(API.GET_ORDER_LIST)) {
            try {
                String recordsStr = response.getString("data");
                List<SaleListBean> saleListBeans = new Gson().fromJson(recordsStr, new TypeToken<List<SaleListBean>>() {
                }.getType());
                // A null parse result becomes an empty list so the size check below still works.
                if (saleListBeans == null) saleListBeans = new ArrayList<>();
                // Page 1 replaces the list and closes the refresh spinner; any later page appends
                // and closes the load-more spinner.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(saleListBeans);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(saleListBeans);
                }
                // With pageSize 20, a page of 7 rows sets no-more-data and stops further
                // load-more. A full page of 20 leaves load-more on, even if the next page turns
                // out empty.
                refreshLayout.setNoMoreData((saleListBeans.size() >= pageSize ? false : true));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
        if (url.equals(API.GET_ORDER_LIST)) {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, page 3 fails, pageNum drops to 2, and the next load-more
            // requests 3 again. Both spinners are closed because either kind of load may be
            // pending.
            if (pageNum > 1) pageNum--;
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
        if (message.equals(API.GET_ORDER_LIST)) {
            if (pageNum > 1) pageNum--;
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> areaEvent) {
        // Only GET_AREA messages are handled; any other message type is ignored.
        if (areaEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = areaEvent.getBody();
            // Picks made for other screens (e.g. SaleList's, opened from a row) are ignored.
            if (area != null && !AreaType.Area_MAC_CONTRACT_LIST.equals(area.getSelectType())) return;
            // A null area clears the label back to its hint. A non-null area with an empty name
            // leaves the label text unchanged. Either way the area is stored as the tag and the
            // list reloads from page 1.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                }
            }
            // getContractList reads this tag for regionId, so a null area drops the region filter
            // from the next query.
            tvArea.setTag(area);
            pageNum = 1;
            getContractList();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page; onSuccess appends it because pageNum is now above 1.
        pageNum++;
        getContractList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getContractList();
    }

    private void showTimePickerDialog(TextView view) {
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A date later than TimeUtils.getToadyMillis() is rejected with a toast,
                        // and both the field text and the list stay unchanged.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            // The yyyy-MM-dd text written here is exactly what getContractList
                            // sends as createTimeBegin or createTimeEnd.
                            view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            pageNum = 1;
                            getContractList();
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
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
