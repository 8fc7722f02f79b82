/*
 * Shows a paged list of records fetched from GET_PROPAGANDA_LIST, filtered by area and by start
 * and end date, and opens a detail screen for a tapped row. Every filter change, pull-to-refresh
 * and load-more goes through getWorkTrack, which rebuilds the signed request from the current
 * region id, the date texts and the inherited pageNum and pageSize. onSuccess either takes the
 * first area of an area-list response and reloads, or fills the adapter: page 1 replaces the rows
 * and later pages append them. A failed load-more steps pageNum back. The activity registers with
 * EventBus in initViews and unregisters in onDestroy, so GET_AREA events reach getArea while it
 * lives.
 */
package com.talletec.aftersaleclient.activity.projectModule.propagandize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talletec.aftersaleclient.adapter.PropagandizeListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.PropagandizeListBean;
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

public class PropagandizeListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
    /**
     * Replaced by a fresh map on each getWorkTrack call; being a TreeMap, its keys stay sorted
     * when the map is handed to SignUtils.getSign.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private PropagandizeListAdapter mAdapter;

    private Area mArea;
    /**
     * Region filter sent as lastRegionId; 0 means no area, which is both the starting value and
     * what a null area in getArea restores.
     */
    private int lastRegionId;//默认

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_propaganda_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("宣传记录");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropagandizeListAdapter();
        recyclerview.setAdapter(mAdapter);
        // Inflated against the RecyclerView without attaching it, so it gets the list's layout
        // params and the adapter shows it whenever the data is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row's bean at the clicked position travels to the detail screen as an intent
                // extra.
                intent.putExtra("propagandizeListBean",
                        (PropagandizeListBean) mAdapter.getData().get(position));
                intent.setClass(PropagandizeListActivity.this, PropagandizeDetailActivity.class);
                startActivityWithAnim(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // First load runs with region 0, no dates and whatever pageNum the base class starts with.
        getWorkTrack();
    }

    private void getWorkTrack() {
        // A new map keeps keys from an earlier call, such as a date whose text is now empty, from
        // being sent again.
        params = new TreeMap<>();
        params.put("lastRegionId", "" + lastRegionId);
        if (!TextUtils.isEmpty(tvStartTime.getText().toString()))
            params.put("startTime", tvStartTime.getText().toString());
        if (!TextUtils.isEmpty(tvEndTime.getText().toString()))
            params.put("endTime", tvEndTime.getText().toString());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // The time entry must be in the map before the sign is computed, because the sign covers
        // every entry added so far but not itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_PROPAGANDA_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String api, Map<String, String> params) {
        super.onSuccess(response, api, params);
        if (api.equals(API.GET_AREA_RELATIONSHIP)) {
            try {
                String data = response.getString("data");
                List<Area> list = new Gson().fromJson(data, new TypeToken<List<Area>>() {
                }.getType());
                // An empty or null list leaves the area, the region filter and the rows untouched,
                // with no reload.
                if (list != null && list.size() > 0) {
                    mArea = list.get(0);
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                    getWorkTrack();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (api.equals(API.GET_PROPAGANDA_LIST)) {
            // A response for a page other than the current one belongs to an earlier request.
            if (params == null || !String.valueOf(pageNum).equals(params.get("pageNum"))) {
                // For example, if load-more asked for page 3 and a refresh then set pageNum to 1,
                // the page-3 response fails this check and is dropped instead of being appended to
                // the new first page.
                return;
            }
            try {
                String data = response.getString("data");
                List<PropagandizeListBean> list = new Gson().fromJson(data, new TypeToken<List<PropagandizeListBean>>() {
                }.getType());
                // Page 1 ends the refresh animation and replaces all rows; any later page ends the
                // load-more animation and appends.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(list);
                }
                // Fewer rows than pageSize means the last page was reached: with a pageSize of 10,
                // a 7-row page turns load-more off, while a 10-row page leaves it on.
                boolean isMore = list.size() < pageSize ? true : false;
                refreshLayout.setNoMoreData(isMore);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String api) {
        super.onFaild(response, api);
        onListFailed(api);
    }

    /**
     * Only list requests have refresh state to undo; failures of other requests are ignored here.
     */
    private void onListFailed(String api) {
        if (!API.GET_PROPAGANDA_LIST.equals(api)) {
            return;
        }
        if (pageNum > 1) {
            refreshLayout.finishLoadMore(false);
            // Undoes the step taken in onLoadMore: a failed request for page 3 sets pageNum back
            // to 2, so the next load-more asks for page 3 again.
            pageNum = pageNum - 1;
        } else {
            // A failed first page only stops the refresh animation; the rows already shown stay.
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onError(String api, String error) {
        super.onError(api, error);
        // The method is the second argument; see ResponseListener.onError.
        onListFailed(error);
    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                // Started without awaiting a result; apart from the area-list response, area
                // changes reach this activity only through getArea.
                intent.putExtra("isFilter", true);
                startActivityWithAnim(intent);
                break;
            case R.id.tvStartTime:
                // Type 0 writes the start date and any other value writes the end date.
                showTimePickerDialog(0);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(1);
                break;
        }
    }

    /**
     * A null area (the "all" row) clears the shown name and the region filter. An area with an
     * empty name changes nothing. Either way the list is reloaded.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area area = event.getBody();
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                lastRegionId = 0;
            } else if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
                lastRegionId = area.getId();
            }
            // Back to page 1 so the reload replaces the rows rather than appending to the old
            // filter's pages.
            pageNum = 1;
            getWorkTrack();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageNum advances before the request; onListFailed steps it back if the request fails.
        pageNum = pageNum + 1;
        getWorkTrack();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getWorkTrack();
    }

    private void showTimePickerDialog(final int type) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        //选择的时间大于系统当前时间
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            // A date after the value from TimeUtils.getToadyMillis() is rejected,
                            // leaving both date fields and the list unchanged.
                            showToast("选择日期有误");
                            return;
                        }
                        if (type == 0) {
                            // The yyyy-MM-dd text shown here is the same string getWorkTrack sends
                            // as startTime.
                            tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        } else {
                            tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        }
                        // Reset once a date is set, so the request replaces the list instead of
                        // appending.
                        pageNum = 1;
                        getWorkTrack();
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
        EventBus.getDefault().unregister(this);
    }
}
