/*
 * Shows attendance figures for today or yesterday and a paged list below them. Two requests share
 * one params map: getWorkNum clears it and signs dateStatus for the statistics call.
 * getLastSignTime then adds paging keys to whatever the map holds and signs again for the list
 * call, so getWorkNum has to run first whenever the day changes. onSuccess fills the six counters
 * from one reply and replaces or appends list pages from the other, and a failed list call rolls
 * the page number back. The radio group switches the day, and the refresh layout drives page 1 and
 * further pages.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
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
import com.talletec.aftersaleclient.adapter.WorkStatisticsAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.WorkNumBean;
import com.talletec.aftersaleclient.bean.WorkStatisticsBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkStatisticsActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvAttendanceNum)
    TextView tvAttendanceNum;
    @BindView(R.id.tvAllNum)
    TextView tvAllNum;
    @BindView(R.id.tvWorkNum)
    TextView tvWorkNum;
    @BindView(R.id.tvLateNum)
    TextView tvLateNum;
    @BindView(R.id.tvAbsenceNum)
    TextView tvAbsenceNum;
    @BindView(R.id.tvLeaveNum)
    TextView tvLeaveNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rgState)
    RadioGroup rgState;

    private WorkStatisticsAdapter mAdapter;
    /**
     * Shared by both requests and never cleared by getLastSignTime, so the list call carries the
     * dateStatus set by the last getWorkNum.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Read only by getWorkNum; changing it alone does not change the list until getWorkNum runs
     * again.
     */
    private int dateStatus = 2; // 时间状态:1-昨天 2-今天

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_statistics);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("考勤统计");

        String week1 = TimeUtils.getWeekOfDate(new Date());
        //获取当前时间
        Date timeDate = new Date(System.currentTimeMillis());
        //格式化为日期格式
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        String date1 = sdf1.format(timeDate);
        // The header shows the date in the yyyy年MM月dd日 pattern, then two spaces and the weekday
        // string from TimeUtils.
        tvTime.setText(date1 + "  " + week1);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WorkStatisticsAdapter();
        recyclerview.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // This activity handles both pull-to-refresh and load-more itself.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching the day re-queries the statistics, then the list from page 1 with the
                // dateStatus that getWorkNum left in params.
                if (checkedId == R.id.rbToday) {
                    dateStatus = 2;
                    String week2 = TimeUtils.getWeekOfDate(new Date());
                    //获取当前时间
                    Date timeDate = new Date(System.currentTimeMillis());
                    //格式化为日期格式
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
                    String date2 = sdf2.format(timeDate);
                    tvTime.setText(date2 + "  " + week2);
                    getWorkNum();
                } else if (checkedId == R.id.rbYesterday) {
                    dateStatus = 1;
                    // The weekday comes from the Calendar step back, while the date text comes
                    // from subtracting 1000*60*60*24 = 86,400,000 ms, a product that still fits in
                    // an int.
                    Calendar cal = Calendar.getInstance();
                    //取当前日期的前一天.
                    cal.add(Calendar.DATE, -1);
                    Date yesterday = cal.getTime();
                    //获取一天前的时间
                    Date timeDate = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
                    //格式化为日期格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    String date = sdf.format(timeDate);
                    String week = TimeUtils.getWeekOfDate(yesterday);
                    tvTime.setText(date + "  " + week);
                    getWorkNum();
                }
                // Runs for either button, so the list always restarts at page 1 for the newly
                // chosen day.
                pageNum = 1;
                getLastSignTime();
            }
        });
        // Order matters: getWorkNum clears and fills params first, so the list request built next
        // includes dateStatus 2.
        getWorkNum();
        getLastSignTime();
    }

    private void getWorkNum() {
        // Clearing drops the paging keys and the old sign, so the statistics call is signed over
        // dateStatus and time only.
        params.clear();
        params.put("dateStatus", dateStatus + "");
        params.put("time", SignUtils.getTime());
        String s1 = SignUtils.getSign(params);
        params.put("sign", s1);
        sendHttpRequest(API.GET_WORK_STATISTICS, params, false);
    }

    private void getLastSignTime() {
        // Keys are added on top of what getWorkNum left; put replaces older pageNum, pageSize,
        // time and sign values rather than duplicating them.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        String s = SignUtils.getSign(params);
        params.put("sign", s);
        sendHttpRequest(API.GET_LAST_SIGN_TIME, params, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> params) {
        super.onSuccess(jsonObject, api, params);
        if (api.equals(API.GET_WORK_STATISTICS)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                WorkNumBean workNumBean = gson.fromJson(data, new TypeToken<WorkNumBean>() {
                }.getType());
                // The first counter reads attended over total, for example 18 / 20; the other five
                // show single counts.
                tvAttendanceNum.setText(workNumBean.getAttendCountUser() + " / " + workNumBean.getCountUser());
                tvAllNum.setText(workNumBean.getCountUser() + "");
                tvWorkNum.setText(workNumBean.getAttendCountUser() + "");
                tvLateNum.setText(workNumBean.getLateCount() + "");
                tvAbsenceNum.setText(workNumBean.getAbsenteeismCount() + "");
                tvLeaveNum.setText(workNumBean.getLeaveEarlyCount() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (api.equals(API.GET_LAST_SIGN_TIME)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<WorkStatisticsBean> workStatisticsList = gson.fromJson(data, new TypeToken<List<WorkStatisticsBean>>() {
                }.getType());
                // Gson yields null for a null data field; an empty list keeps the size check below
                // from failing and, on page 1, leaves the empty view showing.
                if (workStatisticsList == null) {
                    workStatisticsList = new ArrayList<>();
                }
                // Page 1 means a refresh or a day switch, so the list is replaced; any later page
                // is appended.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(workStatisticsList);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(workStatisticsList);
                }
                // A short page ends paging: with a page size of 10, a reply of 4 rows turns
                // load-more off, while exactly 10 leaves it on.
                refreshLayout.setNoMoreData(workStatisticsList.size() < pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply is handled like a failed request, so the refresh or load-more
                // spinner stops.
                finishLastSignTimeFailed();
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String api) {
        super.onFaild(jsonObject, api);
        // Only the list call needs cleanup; a failed statistics call leaves the counters as they
        // were.
        if (api.equals(API.GET_LAST_SIGN_TIME)) {
            finishLastSignTimeFailed();
        }
    }

    @Override
    public void onError(String uri, String errorMsg) {
        super.onError(uri, errorMsg);
        if (API.GET_LAST_SIGN_TIME.equals(errorMsg)) {
            finishLastSignTimeFailed();
        }
    }

    /**
     * Undoes the page step taken by onLoadMore so the same page is asked for again: pageNum 3
     * fails, drops to 2, and the next load-more requests 3 again. On page 1 the refresh is only
     * marked as failed.
     */
    private void finishLastSignTimeFailed() {
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; finishLastSignTimeFailed takes it back if the page does
        // not arrive.
        pageNum++;
        getLastSignTime();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads only the list; the counters above stay as they are until the day is
        // switched.
        pageNum = 1;
        getLastSignTime();
    }

    @OnClick({
            R.id.iBtn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
