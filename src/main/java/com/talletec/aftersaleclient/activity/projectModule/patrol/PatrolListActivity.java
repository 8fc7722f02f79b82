/*
 * Lists patrol records in pages, filtered by region and an optional start and end date, with
 * pull-to-refresh and load-more. The list request is built in getSpotCheck, which signs a fresh
 * parameter map made from the current region id, the date text views and the inherited pageNum and
 * pageSize. onSuccess replaces the list for page 1 or appends later pages, and a failed load-more
 * rolls pageNum back. A region picked elsewhere arrives as an EventBus MessageEvent, which is why
 * the activity registers in initViews and unregisters in onDestroy. Tapping a row opens
 * PatrolDetailActivity with that row's bean.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.talletec.aftersaleclient.adapter.SpotCheckListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.SpotCheckListBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Set only from an area-relationship reply; region choices from the event bus update
     * lastRegionId and the label but not mArea.
     */
    private Area mArea;
    private SpotCheckListAdapter mAdapter;
    /**
     * Starts at 0 and is sent on every request; 0 is also the value the "all" choice resets it to.
     */
    private int lastRegionId;
    /**
     * A TreeMap iterates its keys in ascending order, so whatever the insertion order, the signer
     * sees endTime, lastRegionId, pageNum, pageSize, startTime, time.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_spot_check_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registration has to happen before any area pick can arrive, and onDestroy unregisters so
        // that the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("巡查列表");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpotCheckListAdapter();
        recyclerview.setAdapter(mAdapter);
        // The header and empty views are inflated against the list with attachToRoot false, so
        // they get the list's layout params without being added to it; the adapter places them
        // itself.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_shop_check_header, recyclerview, false);
        mAdapter.addHeaderView(headView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row's bean travels as a Serializable extra under the key that
                // PatrolDetailActivity reads back.
                intent.putExtra("spotCheckListBean", (SpotCheckListBean) mAdapter.getData().get(position));
                intent.setClass(PatrolListActivity.this, PatrolDetailActivity.class);
                startActivityWithAnim(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 获取巡查列表
        getSpotCheck();
    }

    private void getSpotCheck() {
        // Each request rebuilds params from scratch, so no value from an earlier request ends up
        // in this one's signature. A new map, because the reply gets this request's map.
        params = new TreeMap<>();
        // An int concatenated with "" gives its decimal text, so region 0 is sent as "0" rather
        // than being left out.
        params.put("lastRegionId", lastRegionId + "");
        // A blank date view adds no key at all, so the request then has no bound on that side.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
            params.put("startTime", tvStartTime.getText().toString());
        }
        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
            params.put("endTime", tvEndTime.getText().toString());
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        // sign is computed from the map before it holds a sign entry, so the signature covers
        // every other parameter, including time.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_SPOT_CHECK_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.GET_AREA_RELATIONSHIP)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<Area> trees = gson.fromJson(data, new TypeToken<List<Area>>(){}.getType());
                if (trees == null || trees.size() <= 0) return;
                // Only the first area of the reply is used; an empty or null list leaves the
                // filter unchanged and sends no request.
                mArea = trees.get(0);
                tvArea.setText(mArea.getName());
                lastRegionId = mArea.getId();
                getSpotCheck();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.GET_SPOT_CHECK_LIST)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<SpotCheckListBean> trees = gson.fromJson(data, new TypeToken<List<SpotCheckListBean>>(){}.getType());
                // params here is the method argument, the map sent with this request, and it
                // shadows the field. The test therefore reads the page this reply belongs to, not
                // the latest pageNum.
                if ("1".equals(params.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(trees);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(trees);
                }
                // For example, with a pageSize of 10, a reply of 7 rows sets no-more-data, and a
                // later reply of 10 rows clears it again.
                refreshLayout.setNoMoreData(trees.size() < pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
        if (API.GET_SPOT_CHECK_LIST.equals(url)) {
            onSpotCheckFailed();
        }
    }

    private void onSpotCheckFailed() {
        // Only a load-more advanced pageNum, so only that case undoes it. If loading page 3 fails,
        // pageNum goes back to 2, and the next pull-up asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
        // The method is the second argument; see ResponseListener.onError.
        if (API.GET_SPOT_CHECK_LIST.equals(message)) {
            onSpotCheckFailed();
        }
    }

    @OnClick({R.id.tvArea, R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                // No result is requested here; a chosen region reaches this screen through
                // getArea.
                intent.putExtra("isFilter", true);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime://开始时间
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime://结束时间
                showTimePickerDialog(tvEndTime);
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        // Other message types carried by the same event class are ignored.
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // A null body (the "all" row) clears the shown area back to the "地区" hint and drops the
            // region filter. An area with a blank name changes nothing but still triggers the reload.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                lastRegionId = 0;
            } else if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
                lastRegionId = area.getId();
            }
            // Any area event restarts from page 1, so the new filter's results replace the list.
            pageNum = 1;
            getSpotCheck();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum advances before the request, and onSuccess reads the reply's own page number to
        // choose between append and replace.
        ++pageNum;
        getSpotCheck();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getSpotCheck();
    }

    /**
     * 显示时间选择器
     */
    private void showTimePickerDialog(final TextView view) {
        new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // A date after now is rejected with a toast and leaves both the view and the list
                // untouched.
                if (millseconds > System.currentTimeMillis()) {
                    PatrolListActivity.this.showToast("选择日期有误");
                    return;
                } else {
                    // The view shows the day as yyyy-MM-dd, and that same text is what
                    // getSpotCheck sends as startTime or endTime.
                    view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                    // Reset to page 1 so the filtered result replaces the list instead of appending.
                    pageNum = 1;
                    getSpotCheck();
                }
            }
        }).setCancelStringId("取消").setSureStringId("确定")
                .setTitleStringId("选择时间").setYearText("年").setMonthText("月")
                .setDayText("日").setCyclic(false).setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color)).setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12).build().show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Even though it runs after super.onDestroy, unregistering still stops later area events
        // from reaching this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
