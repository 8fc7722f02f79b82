/*
 * Shows a paged, filterable list of car records fetched from API.GET_CAR_LIST and opens screens to
 * add, view or edit a record. Typing a sales number, picking an area (delivered over EventBus),
 * picking a start or end date, pull-to-refresh and returning to the screen each call
 * getCarList(false), which rebuilds and signs the request from the current view values. Load-more
 * first advances pageNum and then calls getCarList(true). The shared pageNum decides in onSuccess
 * whether results replace or extend the adapter's data, and on failure finishListRequest rolls a
 * load-more page back.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.adapter.CarListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CarBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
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

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.editOrderNum)
    EditText editOrderNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private CarListAdapter adapter;

    /**
     * Area filter sent as regionId; 0 before any area is chosen and again after the all-areas
     * option is picked.
     */
    private int regionId;

    /**
     * Reused for every request: cleared and refilled in getCarList. A TreeMap hands its entries to
     * SignUtils.getSign in sorted key order.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * 1-based page of the request in flight; onSuccess compares it with 1 to choose between
     * replacing and appending the data.
     */
    private int pageNum = 1;
    /**
     * Also the full-page threshold: a response with fewer than 20 rows marks the end of the data.
     */
    private int pageSize = 20;

    /**
     * 防止双击的时间
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted item click, compared against FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        tvTitle.setText("车辆记录");
        // Requests page 1 with the filters still empty: blank text fields and regionId 0.
        getCarList(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarListAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_car_list_header, recyclerview, false));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks less than 1000 ms after the last accepted one are ignored. With an
                // accepted click at 0 ms, a tap at 600 ms does nothing and one at 1200 ms opens
                // the record again.
                if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    CarBean item = (CarBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.setClass(CarListActivity.this, AddCarActivity.class);
                    // Opens AddCarActivity with IS_ADD false and the tapped record, whereas the
                    // add button below opens it with no extras.
                    intent.putExtra(CommType.IS_ADD, false);
                    intent.putExtra("CarBean", item);
                    startActivityWithAnim(intent);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // A long press bypasses the double-click guard and opens CarEditActivity for the record;
        // returning true marks the long press as handled.
        adapter.setOnItemLongClickListener((a, v, position) -> {
            startActivityWithAnim(new Intent(this, CarEditActivity.class).putExtra("CarBean", (CarBean) a.getData().get(position)));
            return true;
        });
        findViewById(R.id.tvAdd).setOnClickListener(v -> startActivityWithAnim(new Intent(this, AddCarActivity.class)));
        // Each edit of the sales-number box restarts the query from page 1, so typing sends one
        // request per change.
        editOrderNum.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                getCarList(false);
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(CarListActivity.this, AreaSelectedActivity.class);
                intent.putExtra("isFilter", true);
                // Tags the selection with Area_CAR_LIST; getArea accepts only areas whose select
                // type matches it, so selections made for other screens are ignored.
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_CAR_LIST);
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
     * Builds the signed request from the current on-screen filters. A fresh query (isLoadMore
     * false) resets to page 1; load-more keeps the pageNum already advanced by onLoadMore.
     */
    private void getCarList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNum = 1;
        }
        // Clearing first drops the previous request's sign so it is not fed into the new
        // signature.
        params.clear();
        params.put("salesNo", editOrderNum.getText().toString());
        params.put("regionId", "" + regionId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("time", SignUtils.getTime());
        // Dates are the yyyy-MM-dd text written by the picker, or an empty string when none was
        // chosen.
        params.put("queryTimeBegin", tvStartTime.getText().toString());
        params.put("queryTimeEnd", tvEndTime.getText().toString());
        // The signature is computed over every other parameter and added last, so it never covers
        // itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CAR_LIST, params, false);

    }

    @Override
    public void onSuccess(JSONObject response, String msg, final Map<String, String> params) {
        super.onSuccess(response, msg, params);
        // Responses for other APIs get only the base class handling.
        if (msg.equals(API.GET_CAR_LIST)) {
            try {
                String data = response.getString("data");
                // The data field holds a JSON array string, parsed into a list of CarBean.
                List<CarBean> resultList = new Gson().fromJson(data, new TypeToken<List<CarBean>>() {
                }.getType());
                // Page 1 replaces the list and ends the pull-to-refresh; later pages are appended
                // and end the load-more.
                if (pageNum == 1) {
                    adapter.setNewData(resultList);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(resultList);
                }
                // A full page leaves load-more enabled. With pageSize 20, a response of 20 rows
                // keeps it open and one of 7 rows marks no more data.
                refreshLayout.setNoMoreData(resultList.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                // A response without a data field is handled like a failed request, so the refresh
                // indicator still stops.
                finishListRequest(msg);
            }
        }

    }

    @Override
    public void onFaild(JSONObject errorObject, String msg) {
        super.onFaild(errorObject, msg);
        // Server-reported failures stop the indicator and undo a load-more page.
        finishListRequest(msg);
    }

    @Override
    public void onError(String msg, String params) {
        super.onError(msg, params);
        // The second argument, not msg, is passed here as the API key that finishListRequest
        // checks.
        finishListRequest(params);
    }

    /**
     * Stops the indicator that is running for a car-list request. On a failed load-more it steps
     * pageNum back: a failure on page 3 returns it to 2, so the next load-more asks for page 3
     * again.
     */
    private void finishListRequest(String api) {
        if (!API.GET_CAR_LIST.equals(api)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> eventMessage) {
        // Only GET_AREA events are handled; other message types on the bus are ignored.
        if (eventMessage.getMessage() == MessageEvent.GET_AREA) {
            Area area = eventMessage.getBody();
            // A null body ("全部") clears the label back to its "地区" hint and the filter.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                regionId = 0;
                getCarList(false);
                return;
            }
            // An area with an empty name, or one selected for another screen, leaves the filter
            // unchanged.
            if (!TextUtils.isEmpty(area.getName()) && area.getSelectType().equals(AreaType.Area_CAR_LIST)) {
                tvArea.setText(area.getName());
                regionId = area.getId();
                getCarList(false);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so the destroyed activity stops receiving area
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 whenever the user comes back to this screen, so records added or edited
        // elsewhere appear.
        getCarList(false);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request so that onSuccess sees a page above 1 and appends;
        // finishListRequest undoes the step if the request fails.
        pageNum += 1;
        getCarList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getCarList(false);
    }


    /**
     * The chosen date fills whichever TextView was passed, start or end.
     */
    private void showTimePickerDialog(TextView view) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                //确定的回掉 也可以传入文字 setSureStringId
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                        // A date later than the current moment is rejected with a toast, leaving
                        // the field and the list as they were.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");

                        } else {

                            // Stores the date as yyyy-MM-dd, the text getCarList sends as the
                            // begin or end bound, then restarts the query from page 1.
                            view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            getCarList(false);
                        }
                    }
                })
                //取消显示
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
        // The dialog opens on today's date in year-month-day mode and is shown through the support
        // fragment manager under a fixed tag.
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }
}
