/*
 * Shows a paged, filterable list of attendance track records for a single day. On start it asks
 * for the current user's area relationship, and the first area returned becomes the region filter.
 * Any filter change (typed keyword, area picked through an EventBus event, picked date) resets to
 * page 1 and sends a new signed work-track query, while pull-to-refresh and load-more move
 * pageNum. onSuccess routes replies by URL: it drops work-track replies whose keyword or region no
 * longer match the screen, replaces the list on page 1 and appends on later pages. Tapping a row
 * opens the detail screen for that record's collecting user.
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
import com.talletec.aftersaleclient.adapter.WorkTrackAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.WorkTrackBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe: 考勤轨迹列表信息查询界面
 */
public class WorkTrackActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private WorkTrackAdapter mAdapter;
    /**
     * Shared by both requests: getAreaRelationship clears and refills this map, while getWorkTrack
     * replaces it with a fresh one.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * The first area from the server, handed to the area picker as the current choice; it stays
     * null until that reply arrives.
     */
    private Area mArea;
    /**
     * Region filter sent with every work-track query; it stays 0 until an area reply or an area
     * event sets it.
     */
    private int lastRegionId;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_track);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registration lets getArea receive area picks; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("考勤轨迹");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WorkTrackAdapter();
        recyclerview.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_work_track_header, recyclerview, false);
        mAdapter.addHeaderView(headerView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is used raw, so the row must be cast back to WorkTrackBean to read
                // its collecting user id.
                WorkTrackBean workTrackBean = (WorkTrackBean) adapter.getData().get(position);
                Intent intent = new Intent(WorkTrackActivity.this, WorkTrackInfoActivity.class);
                intent.putExtra("userId", workTrackBean.getCollectUserId());
                startActivityWithAnim(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Each keystroke resets to page 1 and sends a query, so several may be in flight at once;
        // onSuccess drops replies for older text.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                pageNum = 1;
                getWorkTrack();
            }
        });

        // The date field starts at today and is sent as both startTime and endTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = TimeUtils.millis2String(TimeUtils.getToadyMillis(), sdf);
        tvTime.setText(currentDate);
        // Both requests go out at once, so the first work-track query carries lastRegionId 0. When
        // the area reply sets, say, 12 and queries again, a late reply for region "0" no longer
        // matches and is dropped.
        getAreaRelationship();
        getWorkTrack();
    }

    private void getAreaRelationship() {
        params.clear();
        params.put("id", App.getCurrentUser().getUserId() + "");
        params.put("classType", "1");
        params.put("level", "");
        params.put("time", SignUtils.getTime());
        // The sign is computed only after every other entry, including time, is in the map, so it
        // covers all of them.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_AREA_RELATIONSHIP, params, false);
    }

    private void getWorkTrack() {
        // A new map a query, so that a reply can be matched with the query that asked for it.
        params = new TreeMap<>();
        params.put("status", "1");
        params.put("queryMessage", editKeyWord.getText().toString());
        params.put("lastRegionId", lastRegionId + "");
        params.put("startTime", tvTime.getText().toString());
        // Start and end are the same day string, so each query covers exactly one date.
        params.put("endTime", tvTime.getText().toString());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_WORK_TRACK, params, false);
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.GET_AREA_RELATIONSHIP)) {
            try {
                String rData = jsonObject.getString("data");
                List<Area> areas = new Gson().fromJson(rData, new TypeToken<List<Area>>() {
                }.getType());
                // Only the first area is used; a null or empty list leaves the region at 0 and
                // sends no further query.
                if (areas != null && areas.size() > 0) {
                    mArea = areas.get(0);
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                    getWorkTrack();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (url.equals(API.GET_WORK_TRACK)) {
            // Here params is the map the request was sent with, not the field. Example: the user
            // types "a" and then "ab"; if the reply for "a" arrives after that, "ab" differs from
            // "a" and it is ignored.
            if (!editKeyWord.getText().toString().equals(params.get("queryMessage"))
                    || !(lastRegionId + "").equals(params.get("lastRegionId"))) {
                return;
            }
            try {
                String rData = jsonObject.getString("data");
                List<WorkTrackBean> beans = new Gson().fromJson(rData, new TypeToken<List<WorkTrackBean>>() {
                }.getType());
                // Null data counts as an empty page, so on page 1 the list is cleared and the
                // empty view shows.
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(beans);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(beans);
                }
                // A short page ends paging. With a pageSize of 10, a reply of 7 rows turns off
                // load-more, while exactly 10 rows leaves it on.
                refreshLayout.setNoMoreData(beans.size() < pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
                // On page 1 the spinner just stops. For a later page pageNum is stepped back, so
                // the next load-more asks for the same page again.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pageNum--;
                }
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(WorkTrackActivity.this, AreaSelectedActivity.class);
                // mArea is null here if the area reply has not yet come back.
                intent.putExtra("area", mArea);
                startActivityWithAnim(intent);
                break;
            case R.id.tvTime:
                showTimePickerDialog();
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        // Only GET_AREA events act; other message types on this subscriber are ignored.
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // A null area clears the text so the hint shows, but lastRegionId keeps its old value.
            // An area with an empty name changes nothing. Either way the query is re-sent from
            // page 1.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            }else {
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                    lastRegionId = area.getId();
                }
            }
            pageNum = 1;
            getWorkTrack();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum goes up before the request, and onSuccess steps it back if that page fails to
        // parse.
        pageNum++;
        getWorkTrack();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getWorkTrack();
    }

    /**
     * 选择时间
     */
    private void showTimePickerDialog() {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A picked day later than now is refused with a toast and the filter is
                        // left unchanged; today and past days are applied and re-queried.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            tvTime.setText(TimeUtils.millis2String(millseconds, sdf));
                            pageNum = 1;
                            getWorkTrack();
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
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
