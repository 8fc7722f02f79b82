/*
 * Lists training records page by page, filtered by area and by a start and end date. Any filter
 * change or pull-to-refresh calls getTrainList(false), which restarts at page 1; load-more raises
 * pageNum first and calls getTrainList(true). onSuccess replaces the rows on page 1 and appends
 * them on later pages, and a page shorter than pageSize ends load-more. The failure callbacks step
 * pageNum back so a failed page is retried. Areas arrive as EventBus events while the activity is
 * registered, from initViews to onDestroy, and tapping a record opens TrainInfoActivity with its
 * id.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talletec.aftersaleclient.adapter.TrainListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.TrainBean;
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

public class TrainListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TrainListAdapter adapter;

    /**
     * Area filter sent as lastAreaId; it is 0 until an area event sets it, and 0 again after a
     * null area.
     */
    private int regionId;
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * One-based page index. Apart from the reset to 1, only onLoadMore raises it and only
     * onTrainListFailed lowers it.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page, and also the threshold that decides whether more pages may exist.
     */
    private int pageSize = 20;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_train_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0x32, null);
        // Registration lets getArea receive area events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText("培训列表");
        // The first query carries the current date texts, empty at this point, and lastAreaId "0".
        getTrainList(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainListAdapter();
        recyclerview.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // Shown in place of rows whenever the adapter's list is empty.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainBean data = (TrainBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(TrainListActivity.this, TrainInfoActivity.class);
                // The id is turned into a string because TrainInfoActivity reads "TrainId" with
                // getStringExtra.
                intent.putExtra("TrainId",data.getId()+"");
                startActivityWithAnim(intent);
            }
        });
        // This activity handles both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * isLoadMore false resets to page 1; true keeps the pageNum that onLoadMore already raised.
     */
    private void getTrainList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNum = 1;
        }
        params.clear();
        params.put("lastAreaId", regionId + "");
        params.put("queryTimeBegin", tvStartTime.getText().toString());
        params.put("queryTimeEnd", tvEndTime.getText().toString());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        // The signature covers the six entries above. With no filters on page 1 they are
        // lastAreaId "0", an empty begin and end, pageNum "1", pageSize "20" and time.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_TRAIN_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Only the list URL is handled here.
        if (url.equals(API.GET_TRAIN_LIST)) {
            try {
                String body = response.getString("data");
                Gson gson = new Gson();
                List<TrainBean> data = gson.fromJson(body, new TypeToken<List<TrainBean>>() {
                }.getType());
                // pageNum tells which request this answers: 1 replaces the rows and ends the
                // refresh, while higher values end the load-more and append.
                if (pageNum == 1) {
                    adapter.setNewData(data);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(data);
                }
                // A full page may have more behind it, so 20 rows keep load-more on and 7 rows
                // turn it off.
                refreshLayout.setNoMoreData(data.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A response without a "data" string is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
        // Only a failed list request rolls back paging.
        if (url.equals(API.GET_TRAIN_LIST)) {
            onTrainListFailed();
        }
    }

    /**
     * Undoes onLoadMore's increment so the next load-more asks for the same page: a failure on
     * page 3 sets pageNum to 2 and ends load-more as failed. On page 1 the refresh is ended as
     * failed instead.
     */
    private void onTrainListFailed() {
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        // No URL is passed here, so any error rolls back paging.
        onTrainListFailed();
    }

    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent area = new Intent();
                area.setClass(this, AreaSelectedActivity.class);
                // isFilter is passed to the area picker; this screen takes the chosen area through
                // getArea.
                area.putExtra("isFilter", true);
                startActivityWithAnim(area);
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;

        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        // Only GET_AREA events are handled; all others are ignored.
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area data = messageEvent.getBody();
            // A null body clears the filter to 0, shows the hint and reloads from page 1. A named
            // area reloads from page 1 too, but an area with an empty name updates regionId without
            // reloading.
            regionId = data == null ? 0 : data.getId();
            if (data == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                getTrainList(false);
            } else {
                if (!TextUtils.isEmpty(data.getName())) {
                    tvArea.setText(data.getName());
                    getTrainList(false);
                }
            }
            // The view's tag keeps the last Area, or null after a clear.
            tvArea.setTag(data);
        }
    }

    /**
     * Opens a year-month-day picker that starts at today and writes into the given TextView,
     * either the start or the end field.
     */
    private void showTimePickerDialog(TextView tv_time) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A future day is refused with a toast and no reload. Otherwise the day is
                        // written as yyyy-MM-dd and the list reloads from page 1.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            tv_time.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            getTrainList(false);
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
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))//设置滚轮文字颜色
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))//设置滚轮选中颜色
                .setWheelItemTextSize(12)//字体大小
                .build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onTrainListFailed lowers it again if that page fails.
        pageNum++;
        getTrainList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh restarts at page 1 with the current filters.
        getTrainList(false);
    }
}
