/*
 * Lists work logs page by page, filtered by worker name and a start and end date, and opens a
 * log's detail screen when a row is tapped. getJournalList builds a signed request from the
 * current filter texts and pageNum. onSuccess either replaces the list (page 1) or appends a page,
 * and drops responses for a page that is no longer current. Pull-to-refresh resets to page 1;
 * load-more advances pageNum first and the failure path rolls it back. The worker filter arrives
 * from the selection screen as an EventBus event, so the activity is registered from initViews
 * until onDestroy.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.JournalListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.JournalBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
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
 * 说明：日志列表
 */

public class JournalListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvWorkerName)
    TextView tvWorkerName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llWorker)
    LinearLayout llWorker;
    private JournalListAdapter adapter;

    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * Page currently shown or being loaded, starting at 1; set to 1 on every refresh and filter
     * change.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for "no more data": a page shorter than this marks the end of the list.
     */
    private int pageSize = 20;
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    /**
     * Time of the last accepted row tap, used with FAST_CLICK_DELAY_TIME to ignore repeated taps.
     */
    private long lastClickTime = 0L;



    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_journal_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(JournalListActivity.this, 50, null);
        // Must be registered before the worker selection screen posts its event, or getServerMan
        // never receives it.
        EventBus.getDefault().register(this);
        tvTitle.setText("日志列表");
        getJournalList(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(JournalListActivity.this));
        adapter = new JournalListAdapter();
        recyclerview.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap at least 1000 ms after the last accepted one opens the detail. For
                // example, taps at t=0 and t=400 open one screen, while a tap at t=1200 opens
                // another.
                if ((System.currentTimeMillis() - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
                    JournalBean journalBean = (JournalBean) adapter.getData().get(position);
                    Intent intent=new Intent();
                    intent.setClass(JournalListActivity.this,JournalInfoActivity.class);
                    // The id is sent as a string because JournalInfoActivity reads it with
                    // getStringExtra.
                    intent.putExtra("JournalId",""+journalBean.getId());
                    startActivityWithAnim(intent);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);

        //用户状态为"2"时隐藏人员选择
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            llWorker.setVisibility(View.GONE);
        } else {
            llWorker.setVisibility(View.VISIBLE);

        }

    }

    /**
     * needPage false means a reload from page 1; true keeps the pageNum that onLoadMore has
     * already advanced.
     */
    private void getJournalList(boolean needPage) {
        if (!needPage) {
            pageNum = 1;
        }
        // A fresh map per request, so a map handed to an earlier request is never overwritten by
        // this one.
        params = new TreeMap<>();
        params.put("userId", "" + App.getCurrentUser().getUserId());
        params.put("userStatus", App.getCurrentUser().getUserStatus());
        params.put("deptId", TextUtils.isEmpty("" + App.getCurrentUser().getDeptId()) ? "" : "" + App.getCurrentUser().getDeptId());
        // Filters are read from the views' text, so an unset worker or date is sent as an empty
        // string.
        params.put("username", tvWorkerName.getText().toString());
        params.put("queryTimeBegin", tvStartTime.getText().toString());
        params.put("queryTimeEnd", tvEndTime.getText().toString());

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("time", SignUtils.getTime());
        // Signed last so every parameter above, including "time", is covered by the signature.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_JOURNAL_LIST, params, true);

    }

    @Override
    public void onSuccess(JSONObject object, String api, Map<String, String> reqMap) {
        super.onSuccess(object, api, reqMap);
        if (api.equals(API.GET_JOURNAL_LIST)) {
            try {
                String data = object.getString("data");
                List<JournalBean> journalBeanList = new Gson().fromJson(data, new TypeToken<List<JournalBean>>() {
                }.getType());
                // A null parse result becomes an empty list, so the size check below still works
                // and page 1 shows the empty view.
                if (journalBeanList == null) journalBeanList = new ArrayList<>();
                // Drops a stale response. For example, if page 3 is loading and the user pulls to
                // refresh, pageNum is back to 1. When page 3's reply then arrives, it only stops
                // the load-more spinner and is not appended.
                int requestedPage = Integer.parseInt(reqMap.get("pageNum"));
                if (requestedPage != pageNum) {
                    if (requestedPage == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }

                if (pageNum == 1) {
                    adapter.setNewData(journalBeanList);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(journalBeanList);
                }
                // With pageSize 20, a page of 20 items keeps load-more enabled, while 7 items
                // marks the end.
                refreshLayout.setNoMoreData(journalBeanList.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject object, String api) {
        super.onFaild(object, api);
        finishJournalListLoading(api);
    }

    @Override
    public void onError(String api, String err) {
        super.onError(api, err);
        finishJournalListLoading(err);
    }

    /**
     * Only list requests are handled. A failed load-more moves pageNum back (3 to 2), so the next
     * load-more asks for page 3 again. Both spinners are stopped and marked as failed.
     */
    private void finishJournalListLoading(String api) {
        if (api.equals(API.GET_JOURNAL_LIST)) {
            if (pageNum > 1) {
                pageNum--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @OnClick({R.id.tvWorkerName, R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvWorkerName:
                Intent intent = new Intent();
                intent.setClass(JournalListActivity.this, ServermanSelectedActivity.class);
                // Lets the selection screen offer an "all" choice, which can come back as a null
                // body in getServerMan.
                intent.putExtra("needAll", true);
                startActivityWithAnim(intent);
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;

            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
        }
    }


    /**
     * Receives the worker chosen on ServermanSelectedActivity; other message types posted with
     * this event class are ignored.
     */
    @Subscribe
    public void getServerMan(MessageEvent<Serverman> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman selectedServerman = messageEvent.getBody();
            // Clearing the worker restores the hint but does not reload, so the list keeps its
            // previous filter until the next refresh.
            if (selectedServerman == null) {
                tvWorkerName.setText(null);
                tvWorkerName.setHint("请选择维修人员");
            } else {
                // A worker with an empty name is ignored; otherwise the name becomes the username
                // filter, the whole object is kept as the view's tag, and the list reloads from
                // page 1.
                if (!TextUtils.isEmpty(selectedServerman.getUserName())) {
                    tvWorkerName.setText(selectedServerman.getUserName());
                    tvWorkerName.setTag(selectedServerman);
                    getJournalList(false);
                }
            }
        }
    }


    /**
     * Future dates are rejected with a toast and leave the field unchanged. Accepted dates are
     * written as yyyy-MM-dd and reload the list.
     */
    private void showTimePickerDialog(TextView view) {
        // The same dialog serves both the start and end date, writing into whichever view is
        // passed in. It opens on today with non-cyclic year, month and day wheels.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                            return;
                        }
                        String text = TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd"));
                        view.setText(text);
                        getJournalList(false);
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

        dialog.show(getSupportFragmentManager(), "year_month_day");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request so getJournalList(true) asks for the next page;
        // finishJournalListLoading undoes this on failure.
        pageNum++;
        getJournalList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getJournalList(false);
    }
}
