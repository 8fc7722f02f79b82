/*
 * Shows a paged, filterable list of collected-information records for one area and date range. On
 * start it sets both date labels to today, asks the server for the user's area relationship and
 * fetches page 1. When the area reply arrives, the first area becomes the filter and the list is
 * fetched again. Every filter change (typing a keyword, picking a date, an area event from the
 * EventBus) resets pageNum to 1 before calling getCollectInfo. Pull-to-refresh and load-more move
 * pageNum, and onSuccess either replaces or appends rows depending on it; all requests share the
 * params map, which each builder clears first.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.adapter.CollectInfoListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectInfoBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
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

/**
 * pageNum and pageSize are inherited, not declared here. The activity is both the refresh listener
 * for refreshLayout and an EventBus subscriber from initViews until onDestroy.
 */
public class CollectInfoListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;


    /**
     * Reused by both request builders. Because it is a TreeMap, getSign sees the fields sorted by
     * key, whatever order they were put in.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Region id sent as lastRegionId. It stays 0 until the area-relationship reply or an area
     * event sets it, so the first getCollectInfo call goes out with 0.
     */
    private int lastRegionId;
    private CollectInfoListAdapter mAdapter;
    /**
     * First area from the relationship reply, passed to the area picker as the "area" extra. It
     * stays null until that reply arrives with at least one area.
     */
    private Area mArea;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect_info_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(CollectInfoListActivity.this, 50, null);
        // Must be paired with the unregister in onDestroy; until then the bus holds this activity
        // and delivers events to getArea.
        EventBus.getDefault().register(this);

        tvTitle.setText("收集信息");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectInfoListAdapter();
        recyclerview.setAdapter(mAdapter);

        // Inflated against recyclerview with attachToRoot false, so the header gets the list's
        // layout params but is added by the adapter, not by the inflater.
        View header = LayoutInflater.from(this).inflate(R.layout.item_collect_info_header, recyclerview, false);
        mAdapter.addHeaderView(header);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Fires on every keystroke, so each edit restarts the list from page 1 with a new request.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                pageNum = 1;
                getCollectInfo();
            }
        });

        // Both bounds start as today's date in yyyy-MM-dd, the same format the picker writes, so
        // the first query covers a single day.
        String currentDay = TimeUtils.millis2String(TimeUtils.getToadyMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        tvStartTime.setText(currentDay);
        tvEndTime.setText(currentDay);

        // The area request goes out first, but getCollectInfo runs at once without waiting for it.
        // Once the area reply arrives, onSuccess sets lastRegionId and fetches the list again.
        getAreaRelationship();
        getCollectInfo();
    }

    private void getAreaRelationship() {
        // Clearing first keeps fields from an earlier list request out of this one.
        params.clear();
        params.put("id", App.getCurrentUser().getUserId() + "");
        params.put("classType", "1");
        params.put("level", "");

        // time must be in the map before getSign runs, and sign must go in last, so the signature
        // covers every field plus time but not itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_AREA_RELATIONSHIP, params, false);
    }

    private void getCollectInfo() {
        params.clear();
        params.put("status", "1");
        params.put("queryMsg", editKeyWord.getText().toString());
        params.put("lastRegionId", lastRegionId + "");
        // Dates are sent as the label text, so they keep the yyyy-MM-dd form the labels are given.
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        // Refresh and filter changes have set pageNum to 1, while load-more has already
        // incremented it before this call.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_COLLECT_INFO_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        super.onSuccess(response, url, map);
        // Replies to both requests arrive here; url tells which one answered.
        if (url.equals(API.GET_AREA_RELATIONSHIP)) {
            try {
                String data = response.getString("data");
                List<Area> areaList = new Gson().fromJson(data, new TypeToken<List<Area>>() {
                }.getType());
                // A null or empty area list leaves the filter, the label and mArea unchanged.
                if (areaList != null && areaList.size() > 0) {
                    mArea = areaList.get(0);
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                    // Refetches with the new region; pageNum is left as it is.
                    getCollectInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.GET_COLLECT_INFO_LIST)) {
            try {
                String data = response.getString("data");
                List<CollectInfoBean> collectInfoBeanList = new Gson().fromJson(data, new TypeToken<List<CollectInfoBean>>() {
                }.getType());
                // Page 1 replaces the adapter's rows and ends the refresh spinner. Later pages
                // append rows and end the load-more spinner.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(collectInfoBeanList);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(collectInfoBeanList);
                }
                // A short page means there is nothing beyond it. If pageSize is 10, a reply of 7
                // rows turns load-more off, while exactly 10 rows leaves it on even when no more
                // exist.
                refreshLayout.setNoMoreData(collectInfoBeanList.size() < pageSize ? true : false);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure ends the spinner here and, for a load-more, rolls pageNum back.
                finishListRequest(url);
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
        // Server-reported failures end the spinner and roll back the page for list requests;
        // area-request failures pass through untouched.
        finishListRequest(url);
    }

    @Override
    public void onError(String Url, String error) {
        super.onError(Url, error);
        finishListRequest(error);
    }

    /**
     * Returns early for any api other than the list URL, so it leaves the spinners and pageNum
     * alone for other requests. On a failed load-more, pageNum steps back so the next load-more
     * asks for the same page: if page 3 fails, pageNum returns to 2 and the next onLoadMore
     * requests 3 again.
     */
    private void finishListRequest(String api) {
        if (!API.GET_COLLECT_INFO_LIST.equals(api)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Reached through the debounced listeners set up in the binding class; each bound id has its
     * own case.
     */
    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvArea})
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
            case R.id.tvArea:
                Intent intent1 = new Intent();
                intent1.setClass(CollectInfoListActivity.this, AreaSelectedActivity.class);
                intent1.putExtra("area", mArea);
                startActivityWithAnim(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus dispatches by the event's class, so every MessageEvent reaches this method whatever
     * its body type. The GET_AREA check keeps other events out.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // A null body clears the label but keeps lastRegionId, so the list is still filtered
            // by the previous region.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                // A blank name changes neither the label nor the id, yet the list is still
                // refetched from page 1.
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                    lastRegionId = area.getId();
                }
            }
            pageNum = 1;
            getCollectInfo();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum moves forward before the request, and finishListRequest steps it back if that
        // request fails.
        pageNum++;
        getCollectInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getCollectInfo();
    }

    private void showTimePickerDialog(TextView view) {
        TimePickerDialog dialog = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                // A date later than now is refused with a toast and changes nothing. Any other
                // date is written in yyyy-MM-dd and restarts the list at page 1; the start and end
                // labels share this path and differ only in which view was passed in.
                if (millseconds > System.currentTimeMillis()) {
                    showToast("选择日期有误");
                } else {
                    view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                    pageNum = 1;
                    getCollectInfo();
                }
            }
        }).setCancelStringId("取消")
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

        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews; without it the bus keeps a reference to this
        // activity and keeps delivering events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
