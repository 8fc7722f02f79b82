/*
 * Shows a paged, filterable list of invoice-application records, filtered by date range, worker,
 * audit status and payment status. Each filter change, pull-to-refresh, load-more or event-bus
 * notice sets pageNum and calls getMyBillList, which rebuilds the shared signed params map and
 * sends the list request. onSuccess then replaces the adapter data for page 1 or appends it for
 * later pages. At start, checkFlowUser asks whether the user is an admin; the answer picks which
 * audit labels the bottom sheet offers and how a picked row becomes the numeric type filter.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.MyBillAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.MyBillInfoBean;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the refresh layout's listener, so pull-down lands in onRefresh and pull-up
 * in onLoadMore.
 */
public class MyBillListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvWorker)
    TextView tvWorker;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    private MyBillAdapter adapter;
    /**
     * Both request builders use this one map and clear it first, so keys from one request never
     * leak into the other's signature; TreeMap keeps the keys in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Timestamp of the last item tap that was accepted; with the 1000 ms delay below it drops
     * repeated taps on list rows.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Stays 0 until a worker is picked through the event bus, and is sent as the userId filter on
     * every list request.
     */
    private int userId;
    @BindView(R.id.tvAuditStatus)
    TextView tvAuditStatus;
    @BindView(R.id.tvMoneyStatus)
    TextView tvMoneyStatus;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Both start at -1, and that value is sent until a row is picked; picking the first ("all")
     * row later sets auditStatus to 0 but moneyStatus back to -1.
     */
    private int auditStatus = -1;
    private int moneyStatus = -1;
    /**
     * Default audit labels; onSuccess replaces the array once the admin check answers, and
     * showSheetDialog maps the picked index to the type filter.
     */
    String[] strings = {"全部","流转中","已开发票（已完成）","已驳回","已作废"};
    String[] moneyStatusStrList = {"全部","未打款","已打款"};
    /**
     * Stays false until the admin-check response arrives, so a sheet opened before then uses the
     * non-admin mapping.
     */
    private Boolean isAdmin = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_bill_list);
        // Binding must come before getMyBillList, which reads the text of the bound date views.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registered here so getServerman and getWorkBill receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both requests fill the same params map in turn.
        checkFlowUser();
        getMyBillList();
        tvTitle.setText("发票申请列表");
        tvAdd.setVisibility(View.VISIBLE);
        initAdapter();
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBillAdapter();
        recyclerview.setAdapter(adapter);
        // Shown by the adapter whenever its data list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a tap at 5000 ms is accepted, a second one at 5400 ms is ignored, and
                // one at 6000 ms or later opens the detail screen again.
                if ((System.currentTimeMillis() - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
                    MyBillInfoBean myBillInfoBean = (MyBillInfoBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.setClass(MyBillListActivity.this, MyBillInfoActivity.class);
                    // The id is passed as a string under "repId", while the edit screen below
                    // receives it unconverted under "id".
                    intent.putExtra("repId", myBillInfoBean.getId() + "");
                    intent.putExtra("type", 0);
                    startActivityWithAnim(intent);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyBillInfoBean myBillInfoBean = (MyBillInfoBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Only the btnSubmit child view is handled; clicks on other child views do
                    // nothing.
                    case R.id.btnSubmit:
                        Intent intent = new Intent();
                        intent.setClass(MyBillListActivity.this, MyBillEditActivity.class);
                        intent.putExtra("id", myBillInfoBean.getId());
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }

    private void getMyBillList() {
        params.clear();
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("type", auditStatus + "");
        params.put("moneyStatus", moneyStatus + "");
        params.put("userId", userId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // The timestamp is put before signing so the signature covers it; the sign is computed
        // over every key present at that moment and only then added.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_MY_BILL_LIST, params, false);
    }

    private void checkFlowUser(){
        params.clear();
        params.put("time", SignUtils.getTime());
        // The admin check sends only a time and the signature over it.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CHECK_FLOW_USER, params, false);
    }

    @OnClick({R.id.tvAdd, R.id.tvStartTime, R.id.tvEndTime, R.id.iBtn, R.id.tvWorker , R.id.tvAuditStatus , R.id.tvMoneyStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                Intent intent = new Intent(this , AddMyBillActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                // The back button closes this screen through AppManager rather than calling finish
                // directly.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvAuditStatus:
                showSheetDialog(Arrays.asList(strings) , tvAuditStatus , 0);
                break;
            case R.id.tvMoneyStatus:
                showSheetDialog(Arrays.asList(moneyStatusStrList) , tvMoneyStatus , 1);
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            case R.id.tvWorker:
                Intent intent1 = new Intent();
                intent1.setClass(this, ServermanSelectedActivity.class);
                // Asks the picker to offer an "all" choice.
                intent1.putExtra("needAll" , true);
                startActivityWithAnim(intent1);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void getServerman(MessageEvent<Serverman> event) {
        // Only GET_SERVERMAN events are handled here; others on the same event type are ignored.
        if (event.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman serverman = event.getBody();
            // A null body restores the hint text and returns, leaving userId and the current list
            // unchanged.
            if (serverman == null) {
                tvWorker.setText(null);
                tvWorker.setHint("维修人员");
                return;
            }
            // A worker without a name is ignored entirely, including its id.
            if (TextUtils.isEmpty(serverman.getUserName())) {
                return;
            }
            tvWorker.setText(serverman.getUserName());
            userId = serverman.getUserId();
            // A new worker filter always restarts from page 1.
            pageNum = 1;
            getMyBillList();
        }
    }

    @Subscribe
    public void getWorkBill(MessageEvent<BillBean> event) {
        // When a bill is added elsewhere, the list reloads from page 1 with the current filters.
        if (event.getMessage() == MessageEvent.ADD_WORK_BILL_SUCCESS) {
            // Reloads page 1 with the current filters.
            pageNum = 1;
            getMyBillList();
        }
    }

    @Override
    public void onSuccess(JSONObject response, String requestUrl, Map<String, String> requestParams) {
        super.onSuccess(response, requestUrl, requestParams);
        if (requestUrl.equals(API.GET_MY_BILL_LIST)) {
            try {
                String string = response.getString("data");
                List<MyBillInfoBean> list = new Gson().fromJson(string, new TypeToken<List<MyBillInfoBean>>() {
                }.getType());
                // Page 1 replaces the data and ends the refresh spinner; later pages append and
                // end the load-more spinner.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // Example: with pageSize 10, a page of 7 rows marks no more data, while a page of
                // 10 keeps load-more enabled.
                refreshLayout.setNoMoreData(list.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestUrl.equals(API.GET_CHECK_FLOW_USER)) {
            try {
                String string = response.getString("data");
                // The data field is parsed as a Boolean, which then selects the audit labels used
                // by later bottom sheets.
                isAdmin = new Gson().fromJson(string, new TypeToken<Boolean>() {}.getType());
                if (isAdmin){
                    strings = new String[]{"全部","审核中","通过","驳回"};
                }else{
                    strings = new String[]{"全部","流转中","已开发票（已完成）","已驳回","已作废"};
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String requestUrl) {
        super.onFaild(response, requestUrl);
        // Failed responses to the list request stop the spinner that is currently running.
        finishBillLoading(requestUrl);
    }

    @Override
    public void onError(String requestUrl, String errMsg) {
        super.onError(requestUrl, errMsg);
        finishBillLoading(errMsg);
    }

    private void finishBillLoading(String requestUrl) {
        // Only the list request has a spinner to stop; other URLs and null fall through.
        if (requestUrl != null && requestUrl.equals(API.GET_MY_BILL_LIST)) {
            if (pageNum == 1) {
                refreshLayout.finishRefresh();
            } else {
                // Undoes the increment from onLoadMore. Example: a failed load of page 3 sets
                // pageNum back to 2, so the next pull-up requests page 3 again.
                pageNum--;
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before sending; finishBillLoading steps it back if the
        // request fails.
        pageNum++;
        getMyBillList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getMyBillList();
    }

    /**
     * 日期选择
     */
    private void showTimePickerDialog(TextView view) {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Dates later than now are refused with a toast, and neither the text nor
                        // the list changes.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                            return;
                        }
                        // The picked date is written as yyyy-MM-dd; getMyBillList then sends that
                        // text as startTime or endTime.
                        view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        pageNum = 1;
                        getMyBillList();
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

        mDialogAll.show(getSupportFragmentManager(), "year_month_day");
    }

    private void showSheetDialog(List<String> data, TextView textView , int type) {
        View bottomSheetLayout = View.inflate(this, R.layout.layout_bottom_sheet, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        //设置内容
        bottomSheetDialog.setContentView(bottomSheetLayout);
        // Makes the sheet container transparent, so the inflated layout's own background shows.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = bottomSheetLayout.findViewById(R.id.recyclerview);
        TextView tvTitle = bottomSheetLayout.findViewById(R.id.tvTitle);
        ImageView ivClose = bottomSheetLayout.findViewById(R.id.ivClose);
        // The sheet title comes from the hint of the tapped filter view, so that view needs a hint
        // set.
        tvTitle.setText(textView.getHint().toString());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                String s = (String) adapter.getData().get(position);
                textView.setText(s);
                // Type 0 is the audit sheet. Admin example: rows 0,1,2,3 become 0,2,3,4.
                // Non-admin: row n gives n, so rows 0 to 4 give 0 to 4.
                if (type == 0){
                    if (isAdmin && position != 0){
                        auditStatus = position + 1;
                    }else{
                        auditStatus = position;
                    }
                }else{
                    // Payment sheet: rows 0,1,2 become -1,0,1, so "all" returns to the initial -1.
                    moneyStatus = position - 1;
                }
                // A filter change always restarts from page 1.
                pageNum = 1;
                getMyBillList();
            }
        });
        bottomSheetDialog.show();
    }
}
