/*
 * Shows a paged list of distance records filtered by a start date, an end date and optionally one
 * person, with the total distance and (outside home-page mode) a count above the list. Every path
 * ends in getDistanceList: the first display, pull-to-refresh, load-more, a picked date and a
 * person delivered over EventBus each set the shared pageNum and then request
 * API.GET_SALE_DISTANCE with signed parameters. onSuccess writes the reply into the adapter,
 * replacing the rows when pageNum is 1 and appending them otherwise. The isHomePage extra decides
 * the title, the adapter mode and which screen a tapped row opens.
 */
package com.talletec.aftersaleclient.activity.map;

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
import com.talletec.aftersaleclient.adapter.DistanceAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.DistanceBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.SaleDistanceListBean;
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh and load-more listener for refreshLayout, so onRefresh and onLoadMore
 * below drive the paging.
 */
public class DistanceActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvWorkNum)
    TextView tvWorkNum;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llSelectPerson)
    LinearLayout llSelectPerson;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.llWorkNum)
    LinearLayout llWorkNum;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    private DistanceAdapter adapter;
    /**
     * Read once from the launching intent in initViews and must be set before initAdapter, because
     * the adapter is built with it.
     */
    private boolean isHomePage;
    /**
     * Reused for every request and cleared first, so a userId from an earlier person filter is not
     * sent after that filter is removed; the TreeMap keeps the keys in sorted order when they are
     * handed to SignUtils.getSign.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * -1 means no person filter; only values above zero are sent as userId.
     */
    private int personId = -1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_distance);
        // Binding must follow setContentView, since the binding searches for views under the
        // window's decor view.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Needed so getServerMan receives the person picked in ServermanSelectedActivity; it is
        // unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        isHomePage = getIntent().getBooleanExtra("isHomePage", false);
        if (isHomePage) {
            llWorkNum.setVisibility(View.GONE);
            tvTitle.setText("签到签退轨迹");
        } else {
            llWorkNum.setVisibility(View.VISIBLE);
            tvTitle.setText("维修轨迹");
        }
        // Users whose status is "2" get no person selector, so they cannot open the picker from
        // this screen.
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            llSelectPerson.setVisibility(View.GONE);
        } else {
            llSelectPerson.setVisibility(View.VISIBLE);
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The adapter must exist before the first request, whose reply is written into it.
        initAdapter();
        getDistanceList();

    }

    private void initAdapter() {
        adapter = new DistanceAdapter(isHomePage);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // The empty view appears whenever the adapter holds no rows, including after
        // setNewData(null).
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's createTime and userId reach OutWorkTrackActivity (check-in trail) or
                // MapActivity under the keys "createTime" and "id".
                SaleDistanceListBean bean = (SaleDistanceListBean) adapter.getData().get(position);
                Intent intent = new Intent(DistanceActivity.this, isHomePage ? OutWorkTrackActivity.class : MapActivity.class);
                intent.putExtra("createTime", bean.getCreateTime());
                intent.putExtra("id", bean.getUserId());
                startActivityWithAnim(intent);
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.tvEndTime, R.id.tvPerson, R.id.tvStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // Back button; closing the screen is delegated to AppManager.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            case R.id.tvPerson:
                Intent it = new Intent();
                it.setClass(this, ServermanSelectedActivity.class);
                // The picker is started without a request code; the chosen person comes back
                // through EventBus to getServerMan.
                it.putExtra("needAll", true);
                startActivityWithAnim(it);
                break;
        }
    }

    /**
     * Only events whose message is GET_SERVERMAN are handled. A null body clears the label and the
     * filter; a person with an empty name leaves both the label and personId unchanged, yet the
     * list is still reloaded from page 1.
     */
    @Subscribe
    public void getServerMan(MessageEvent<Serverman> event) {
        if (event.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman bean = event.getBody();
            if (bean == null) {
                tvPerson.setText(null);
                tvPerson.setHint("选择人员");
                personId = -1;
            } else {
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    tvPerson.setText(bean.getUserName());
                    personId = bean.getUserId();
                }
            }
            // a new person starts a fresh list
            pageNum = 1;
            getDistanceList();
            // The picked person, or null, is kept on the view as its tag.
            tvPerson.setTag(bean);
        }
    }

    /**
     * Builds and sends one page request. It goes ahead when the end date is empty or the start
     * date is filled, so only an end date without a start date is rejected: both empty sends empty
     * bounds, a start date alone sends an open end, and an end date alone shows a toast and sends
     * nothing.
     */
    private void getDistanceList() {
        params.clear();
        if (TextUtils.isEmpty(tvEndTime.getText().toString()) ||
                !TextUtils.isEmpty(tvStartTime.getText().toString())) {
            if (personId > 0) {
                params.put("userId", "" + personId);
            }
            params.put("queryTimeBegin", tvStartTime.getText().toString());
            params.put("queryTimeEnd", tvEndTime.getText().toString());
            params.put("pageNum", "" + pageNum);
            params.put("pageSize", "" + pageSize);
            // time is added before the signature is computed, and sign is put last so it covers
            // every other key but not itself.
            params.put("time", SignUtils.getTime());
            params.put("sign", SignUtils.getSign(params));
            sendHttpRequest(API.GET_SALE_DISTANCE, params, true);
        } else {
            showToast("开始时间不能为空");
        }
    }

    @Override
    public void onSuccess(JSONObject json, String tag, Map<String, String> headers) {
        super.onSuccess(json, tag, headers);
        if (tag.equals(API.GET_SALE_DISTANCE)) {
            String data = null;
            try {
                // getString throws JSONException when the reply has no data key, which lands in
                // the catch below.
                data = json.getString("data");
                Gson gson = new Gson();
                DistanceBean bean = gson.fromJson(data, new TypeToken<DistanceBean>() {
                }.getType());
                // A null bean, such as a JSON null for data, empties the list and stops both the
                // refresh and load-more indicators.
                if (bean == null) {
                    adapter.setNewData(null);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                tvDistance.setText(bean.getNum() + "  km");
                List<SaleDistanceListBean> list = bean.getSaleDistanceList();
                if (list != null) {
                    // The count is only updated when a list came back; a null list leaves the
                    // previous count and rows in place.
                    tvWorkNum.setText(bean.getCount() + "  单");
                    if (pageNum == 1) {
                        adapter.setNewData(list);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        adapter.addData(list);
                    }
                    // A short page marks the end: with pageSize 10, a reply of 7 rows turns off
                    // further load-more, while exactly 10 rows leaves it on and the next page may
                    // come back empty.
                    refreshLayout.setNoMoreData(list.size() < pageSize);
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                // Steps the page back so the next load-more asks for the same page again: if
                // load-more had moved pageNum from 2 to 3, it returns to 2.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Passing false ends both indicators in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }
    }


    /**
     * Opens a year-month-day picker for the given date label; that label's text is what
     * getDistanceList later sends.
     */
    private void showTimePickerDialog(final TextView tv) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Dates later than TimeUtils.getToadyMillis() are rejected with a toast
                        // and leave both the label and the list unchanged.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            // A valid pick is written as yyyy-MM-dd and restarts paging at page 1.
                            tv.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            pageNum = 1;
                            getDistanceList();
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting; onSuccess then appends because pageNum is above 1,
        // and a failed reply steps it back.
        pageNum++;
        getDistanceList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes onSuccess replace the rows rather than append.
        pageNum = 1;
        getDistanceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering person events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
