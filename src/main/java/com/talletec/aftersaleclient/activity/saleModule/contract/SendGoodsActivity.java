/*
 * Shows a paged list of deliveries for the current user, filtered by a search text and an optional
 * start and end date, and opens a detail screen when a row is tapped. initViews binds the views,
 * sends the first request and sets up the adapter. The search field, the date picker and
 * pull-to-refresh each reset the inherited pageNum to 1 and call getDeliverList, while load-more
 * increments it. Each request reads its filters from the on-screen text fields, so those fields
 * are the only filter state. Replies arrive in onSuccess, onError or onFaild, which fill or extend
 * the adapter, end the refresh animations and roll pageNum back on failure.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.content.Intent;
import android.os.Bundle;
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
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.SendGoodsAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.SendGoodsBean;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：发货管理->发货列表
 */
public class SendGoodsActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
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
    @BindView(R.id.editOrderNum)
    EditText editOrderNum;

    /**
     * Sent as receivedFlag only when it is zero or more; a negative value leaves the key out of
     * the request, and -1 is the "all" case. Nothing in this class changes it from -1.
     */
    private int applyType = -1; //-1全部
    private SendGoodsAdapter sendGoodsAdapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_goods);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tvTitle.setText("发货记录");

        // Loads the first page with the inherited pageNum; the date fields are read as the layout
        // sets them at this point.
        getDeliverList();
        initAdapter();

        // Every text change restarts at page 1 and sends a new request, so typing five characters
        // sends five requests, each with the text as it stands at that moment.
        editOrderNum.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                pageNum = 1;
                getDeliverList();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Empty-state view, shown by the adapter while it holds no rows.
        View inflate = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);

        sendGoodsAdapter = new SendGoodsAdapter();
        recyclerview.setAdapter(sendGoodsAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));

        View headerView = LayoutInflater.from(this).inflate(R.layout.item_send_goods_header,
                recyclerview, false);
        sendGoodsAdapter.addHeaderView(headerView);
        sendGoodsAdapter.setEmptyView(inflate);

        sendGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the row's deliverId is passed on; the detail screen loads its own data from
                // that id.
                SendGoodsBean bean = (SendGoodsBean) adapter.getData().get(position);
                if (bean != null) {
                    Intent intent = new Intent(SendGoodsActivity.this, SendGoodsDetailActivity.class);
                    intent.putExtra("deliverId",bean.getDeliverId());
                    startActivityWithAnim(intent);
                }
            }
        });
    }

    /**
     * 获取发货列表
     */
    private void getDeliverList() {
        // A TreeMap iterates its keys in sorted order, so any pass over it, including inside
        // SignUtils.getSign, sees the parameters in a fixed order whatever order they were put in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("changerId", "" + App.getCurrentUser().getUserId());
        // The search box text goes in as contractName; an empty box sends an empty string.
        treeMap.put("contractName", "" + editOrderNum.getText().toString());
        if (applyType>=0) {
            treeMap.put("receivedFlag",""+applyType);
        }
        // Dates come from the text views the picker fills; before any pick they carry whatever
        // text the layout gives them.
        treeMap.put("startTime", tvStartTime.getText().toString());
        treeMap.put("endTime", tvEndTime.getText().toString());
        treeMap.put("pageNum", "" + pageNum);
        treeMap.put("pageSize", "" + pageSize);
        // time is added before the sign is computed, and sign is computed before it is itself
        // added, so getSign receives every other parameter but not sign.
        treeMap.put("time", SignUtils.getTime());
        treeMap.put("sign", SignUtils.getSign(treeMap));
        sendHttpRequest(API.GET_DELIVER_LIST, treeMap, false);
    }

    @Override
    public void onSuccess(JSONObject resultJson, String method, Map<String, String> headers) {
        super.onSuccess(resultJson, method, headers);
        // Only replies to the list request are handled here.
        if (method.equals(API.GET_DELIVER_LIST)) {
            try {
                String data = resultJson.getString("data");
                Gson gson = new Gson();
                // Gson turns the data string into a typed list; a JSON null in data yields null,
                // which is handled below as the end of the data.
                List<SendGoodsBean> dataList = gson.fromJson(data,new TypeToken<List<SendGoodsBean>>() {
                }.getType());
                // A null list only marks that there is no more data; the adapter keeps the rows it
                // already has.
                if (dataList==null){
                    refreshLayout.setNoMoreData(true);
                }else{
                    // Page 1 (first load, refresh or a new filter) replaces the rows; later pages
                    // are appended.
                    if (pageNum == 1) {
                        sendGoodsAdapter.setNewData(dataList);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        sendGoodsAdapter.addData(dataList);
                    }
                    // A page shorter than pageSize is taken as the last: with pageSize 10, a reply
                    // of 7 rows turns load-more off, while 10 rows leaves it on.
                    refreshLayout.setNoMoreData(dataList.size() >= pageSize ? false : true);
                    sendGoodsAdapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                // When data cannot be read, the animations stop and a load-more page number is
                // stepped back so the same page is requested next time.
                e.printStackTrace();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (pageNum > 1)
                    pageNum--;
            }
        }
    }

    @Override
    public void onError(String method, String error) {
        super.onError(method, error);
        // Stops whichever animation is running; a failed load-more from page 3 steps pageNum back
        // to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (pageNum > 1)
            pageNum--;
    }

    @Override
    public void onFaild(JSONObject resultJson, String method) {
        super.onFaild(resultJson, method);
        // Same rollback as onError, for replies the base class reports as failed.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (pageNum > 1)
            pageNum--;
    }

    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // The back button closes the screen through AppManager.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                // 0 selects the start-date field and 1 the end-date field.
                showTimePickerDialog(0);

                break;
            case R.id.tvEndTime:
                showTimePickerDialog(1);
                break;
        }
    }



    /**
     * 显示时间选择器弹窗
     *
     * @param timeType
     */
    private void showTimePickerDialog(final int timeType) {
        // Builds a year-month-day picker that opens at the current time.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // Dates later than TimeUtils.getToadyMillis() are refused with a toast and no
                // request; accepted dates are written as yyyy-MM-dd into the chosen field, which
                // getDeliverList then reads.
                if (millseconds > TimeUtils.getToadyMillis()) {
                    showToast("选择日期有误");
                } else {
                    if (timeType == 0) {
                        //开始时间
                        tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                    } else {
                        tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    // A new date range starts again from page 1.
                    pageNum = 1;
                    getDeliverList();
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
        // 解绑事件总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page; onSuccess appends it because pageNum is above 1, and the failure
        // handlers undo this step.
        pageNum = pageNum + 1;
        getDeliverList();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1 with the current filters.
        pageNum = 1;
        getDeliverList();
    }
}
