/*
 * Shows a paged list of the current user's short videos, filtered by a start and an end date
 * picked in date dialogs. Every load goes through getJournalList, which rebuilds a signed
 * parameter map from the date views and pageNum and hands it to the base class's sendHttpRequest.
 * Replies come back in onSuccess, onFaild or onError and are matched by request URL. pageNum is
 * the shared state. Refreshing or changing a date resets it to 1, load-more raises it before the
 * request, and a failed load-more lowers it again. Tapping an item opens ShortVideoActivity with
 * that item's bean.
 */
package com.talletec.aftersaleclient.activity.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.talletec.aftersaleclient.adapter.VideoListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ShortVideoBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private VideoListAdapter adapter;
    /**
     * Reused for every request and cleared before each build, so no key from an earlier query
     * carries over. As a TreeMap it iterates in key order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * 1-based page being requested. A value of 1 means the reply replaces the list instead of
     * being appended to it.
     */
    private int pageNum = 1;
    /**
     * Also decides the end of the list: a page with fewer than 20 items marks that no more data
     * exists.
     */
    private int pageSize = 20;
    /**
     * Time of the last accepted item tap. Taps within FAST_CLICK_DELAY_TIME of it are dropped. For
     * example, a tap accepted at 5000 ms causes a tap at 5800 ms to be ignored (800 < 1000), while
     * a tap at 6000 ms is accepted.
     */
    private long lastClickTime = 0;
    private final static int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_short_video_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("随手拍列表");
        // Loads page 1 using whatever text the date views hold when the layout is first shown.
        getJournalList(false);
        //recycler配置
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter();
        recyclerview.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(itemDecoration);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // The adapter shows this view whenever its data list is empty.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // lastClickTime changes only when a tap is accepted, so the one-second window
                // counts from the last opened item, not from the last tap.
                if (System.currentTimeMillis()-lastClickTime>= FAST_CLICK_DELAY_TIME) {
                    ShortVideoBean videoBean = (ShortVideoBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ShortVideoListActivity.this, ShortVideoActivity.class);
                    // putExtra needs ShortVideoBean to be Serializable or Parcelable for this
                    // overload to compile.
                    intent.putExtra("ShortVideoBean", videoBean);
                    startActivityWithAnim(intent);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // The activity handles both pull-to-refresh and load-more itself.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * With isMore false the list restarts at page 1. With isMore true, pageNum keeps the value
     * onLoadMore already raised. The sign is computed over all the other parameters, including
     * time, and is added last so it does not cover itself.
     */
    private void getJournalList(boolean isMore) {
        if (!isMore) {
            pageNum = 1;
        }
        params.clear();
        params.put("userId", "" + App.getCurrentUser().getUserId());
        // The date texts are sent exactly as shown, so after a pick they are in yyyy-MM-dd form.
        params.put("queryTimeBegin", tvStartTime.getText().toString());
        params.put("queryTimeEnd", tvEndTime.getText().toString());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_VIDEO_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String actionUrl, Map<String, String> httpParams) {
        super.onSuccess(jsonObject, actionUrl, httpParams);
        // Only the video list reply is handled here. Other URLs get just the base class handling.
        if (actionUrl.equals(API.GET_VIDEO_LIST)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<ShortVideoBean> beans = gson.fromJson(data, new TypeToken<List<ShortVideoBean>>() {
                }.getType());
                // Page 1 comes from a refresh or a new date range, so the data is replaced and the
                // refresh indicator stops. Any later page is appended and stops the load-more
                // indicator.
                if (pageNum == 1) {
                    adapter.setNewData(beans);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(beans);
                }
                // For example, 20 items returned means more may exist, while 13 means the end. If
                // the last page holds exactly 20, the next load-more returns 0 and sets the end
                // then.
                refreshLayout.setNoMoreData(beans.size() >= pageSize ? false : true);//判断是否下拉到最底部
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // A missing or non-string data field is only logged, and neither indicator is
                // finished here.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String actionUrl) {
        super.onFaild(jsonObject, actionUrl);
        onVideoListFailed(actionUrl);
    }

    /**
     * Rolls back only a failed load-more. pageNum returns to the last loaded page, so the next
     * load-more asks for the same page again, and finishLoadMore(false) reports the failure. A
     * failure on page 1 changes nothing here.
     */
    private void onVideoListFailed(String actionUrl) {
        if (actionUrl.equals(API.GET_VIDEO_LIST) && pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onError(String onError, String actionUrl) {
        super.onError(onError, actionUrl);
        onVideoListFailed(actionUrl);
    }

    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn:
                // Closes through AppManager instead of calling finish directly.
                AppManager.getAppManager().finishActivity();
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
     * Writes the chosen date into the tapped view and reloads from page 1. A date later than now
     * shows a toast and leaves the view unchanged. The start and end dates are never compared with
     * each other, and the dialog always opens at the current time, not at the view's date.
     */
    private void showTimePickerDialog(TextView view) {
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String time = TimeUtils.millis2String(millseconds, sdf);
                            view.setText(time);
                            getJournalList(false);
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
                .build().show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so getJournalList(true) asks for the next page.
        // onVideoListFailed undoes this if the request fails.
        pageNum++;
        getJournalList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always goes back to page 1.
        getJournalList(false);
    }
}
