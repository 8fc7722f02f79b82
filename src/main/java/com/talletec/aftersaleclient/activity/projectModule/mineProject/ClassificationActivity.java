/*
 * Shows a paged, pull-to-refresh list of classification records filtered by region, info type,
 * keyword and date range. Setup in initViews fires a region lookup and a first list request; the
 * region reply stores the first region and requests the list again with that region's id. Every
 * filter change resets pageNum to 1 and calls getClassification: keyword typing, EventBus replies
 * from the region and type pickers, and a picked date. Load-more advances the page instead. Both
 * requests share the single params map, and onSuccess routes each reply by the URL it was sent to.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.adapter.ClassificationAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.ClassificationBean;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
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
 * Implements the refresh layout's listener itself, so onRefresh and onLoadMore drive paging;
 * pageNum and pageSize are not declared here and come from the base activity.
 */
public class ClassificationActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassificationAdapter mAdapter;
    private Area mArea;
    /**
     * Shared by both requests; each builder clears it first, so one request's keys never leak into
     * the other. A TreeMap keeps the keys in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Region id sent as lastRegionId; 0 until the region lookup or picker sets it, and reset to 0
     * when the picker returns no region.
     */
    private int lastRegionId;
    /**
     * Info type id sent as status; starts at 0 and only changes when the type picker returns an
     * item with a non-empty name, e.g. 2 for the phone option.
     */
    private long selectType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Paired with the unregister in onDestroy, so picker events reach getArea and getType only
        // while this screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("分类情况");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassificationAdapter();
        recyclerview.setAdapter(mAdapter);
        // Inflated with the list as parent but not attached, so its layout params fit the list
        // while the adapter places it above the rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_classification_header, recyclerview, false);
        mAdapter.addHeaderView(headView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Each text change restarts at page 1 and sends a request, so typing a five-letter word
        // sends five requests.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                pageNum = 1;
                getClassification();
            }
        });
        // Both dates default to today as yyyy-MM-dd, so the first list covers a single day.
        String today = TimeUtils.millis2String(TimeUtils.getToadyMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        tvStartTime.setText(today);
        tvEndTime.setText(today);
        // The first list request goes out with lastRegionId 0; once the region reply arrives, the
        // list is fetched again with the first region's id.
        getAreaRelationship();
        getClassification();

    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvInfo, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent areaIntent = new Intent();
                areaIntent.setClass(this, AreaSelectedActivity.class);
                // Passes the current region, which is still null if the region lookup has not
                // answered.
                areaIntent.putExtra("area", mArea);
                startActivityWithAnim(areaIntent);
                break;
            case R.id.tvInfo:
                // The two options travel as a Serializable list; the id of the one picked comes
                // back through getType as selectType.
                List<DefaultSelectBean> selectBeans = new ArrayList<>();
                selectBeans.add(new DefaultSelectBean(1, "姓名"));
                selectBeans.add(new DefaultSelectBean(2, "电话"));
                Intent typeIntent = new Intent();
                typeIntent.setClass(this, DefaultSelectedActivity.class);
                typeIntent.putExtra("mData", (Serializable) selectBeans);
                // The same tag that getType checks, so the picker's reply is handled there and not
                // by getArea.
                typeIntent.putExtra(CommType.TYPE, MessageEvent.MANAGEMENT_AREA_SELECT);
                startActivityWithAnim(typeIntent);
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
        }
    }

    private void getAreaRelationship() {
        params.clear();
        // The user id is appended to an empty string to make it a String value.
        params.put("id", App.getCurrentUser().getUserId() + "");
        params.put("classType", "1");
        params.put("level", "");
        params.put("time", SignUtils.getTime());
        // The sign is taken after every other entry, time included, is in the map, so the sign
        // entry itself is not part of its input.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_AREA_RELATIONSHIP, params, false);
    }

    private void getClassification() {
        params.clear();
        // Numeric filters are sent as decimal strings, e.g. "0" before any type is chosen; the
        // keyword may be an empty string.
        params.put("status", selectType + "");
        params.put("queryMsg", editKeyWord.getText().toString());
        params.put("lastRegionId", lastRegionId + "");
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CLASSIFICATION, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String onUrl, Map<String, String> map) {
        super.onSuccess(response, onUrl, map);
        if (onUrl.equals(API.GET_AREA_RELATIONSHIP)) {
            try {
                String data = response.getString("data");
                List<Area> mData = new Gson().fromJson(data, new TypeToken<List<Area>>() {
                }.getType());
                // Only the first region is used; a null or empty list leaves the area label and
                // region id unchanged and sends no second list request.
                if (mData != null && mData.size() > 0) {
                    mArea = mData.get(0);
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                    getClassification();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (onUrl.equals(API.GET_CLASSIFICATION)) {
            try {
                String data = response.getString("data");
                List<ClassificationBean> mData = new Gson().fromJson(data, new TypeToken<List<ClassificationBean>>() {
                }.getType());
                // A null body is treated as an empty page, so page 1 clears the list and paging is
                // marked finished.
                if (mData == null) {
                    mData = new ArrayList<>();
                }
                // Page 1 replaces the adapter's rows and stops the refresh spinner; later pages
                // append and stop the load-more spinner.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(mData);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(mData);
                }
                // A short page ends paging: with pageSize 10, a reply of 7 rows marks no more
                // data, while exactly 10 leaves load-more enabled.
                refreshLayout.setNoMoreData(mData.size() < pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
                // When "data" is missing from the reply the spinner is still stopped; for a
                // load-more page pageNum is stepped back, so the next pull asks for the same page
                // again.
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
    public void onFaild(JSONObject response, String onUrl) {
        super.onFaild(response, onUrl);
    }

    @Override
    public void onError(String status, String errMsg) {
        super.onError(status, errMsg);
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        // EventBus matches subscribers by the erased class MessageEvent, so both getArea and
        // getType receive every MessageEvent; the message code picks which one acts.
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Log.e("mArea", "Area:收到了EVENT");
            Area mArea = event.getBody();
            // A null region clears the label and region filter; a region with an empty name leaves
            // both unchanged, but the list is still refetched below.
            if (mArea == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                lastRegionId = 0;
            } else {
                if (!TextUtils.isEmpty(mArea.getName())) {
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                }
            }
            pageNum = 1;
            getClassification();
        }
    }

    @Subscribe
    public void getType(MessageEvent<DefaultSelectBean> event) {
        if (event.getMessage() == MessageEvent.MANAGEMENT_AREA_SELECT) {
            DefaultSelectBean bean = event.getBody();
            // A null item clears the label but selectType keeps its previous value.
            if (bean == null) {
                tvInfo.setText(null);
                tvInfo.setHint("请选择");
            } else {
                if (!TextUtils.isEmpty(bean.getName())) {
                    tvInfo.setText(bean.getName());
                    selectType = bean.getId();
                }
            }
            pageNum = 1;
            getClassification();
        }
    }

    private void showTimePickerDialog(TextView view) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Dates later than the current moment are rejected with a toast and the
                        // label is kept; one dialog serves both date labels, and view chooses
                        // which one is written.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            pageNum = 1;
                            getClassification();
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; the error path in onSuccess steps it back if
        // the reply cannot be read.
        pageNum++;
        getClassification();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getClassification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
