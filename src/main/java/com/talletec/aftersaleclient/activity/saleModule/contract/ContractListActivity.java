/*
 * Shows a paged, filterable list of the current user's contract records, with filters for search
 * text, start and end date, contract status and apply type. Every trigger funnels into
 * getContractList: a filter change, pull-to-refresh, returning to the screen, or load-more.
 * getContractList builds a sorted, signed parameter map and sends one request. onSuccess then uses
 * that request's queryMsg and pageNum to drop stale replies and to either replace or append rows.
 * The inherited pageNum counter is set to 1 for each new query, raised for load-more and lowered
 * again on failure. Status choices come back from a separate picker screen as an EventBus event,
 * so the activity registers in initViews and unregisters in onDestroy.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.ContractListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ContractListBean;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshLoadMoreListener so that the pull-to-refresh layout calls onRefresh and
 * onLoadMore below.
 */
public class ContractListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.editOrderNum)
    EditText editOrderNum;
    private ContractListAdapter contractListAdapter;

    /**
     * Apply-type filter, where 0 leaves applyType out of the request. It becomes 1 when the screen
     * is opened with the isDemand extra, or the tapped position (0, 1 or 2) in the type sheet.
     */
    private int applyType;

    /**
     * Contract status filter taken from the picked DefaultSelectBean id. While it is 0, either
     * initially or after picking the entry with id 0, contractStatus is not sent.
     */
    private long status;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contract_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Needed so getType receives the status picker's MessageEvent; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tvTitle.setText("合同申请记录");
        // Launching with isDemand preselects apply type 1 and shows the same label that position 1
        // of the type sheet shows.
        if (getIntent().getBooleanExtra("isDemand", false)) {
            applyType = 1;
            tvType.setText("申请表");
        }
        getContractList();
        initAdapter();
        // Each text change restarts from page 1 and sends a new request, so typing sends one
        // request per change; onSuccess discards replies whose queryMsg no longer matches the box.
        editOrderNum.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNum = 1;
                getContractList();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Shown by the adapter whenever its data list is empty, for example after a page-1 reply
        // with no rows.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        contractListAdapter = new ContractListAdapter();
        recyclerview.setAdapter(contractListAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_contract_list_header, recyclerview, false);
        contractListAdapter.addHeaderView(headerView);
        contractListAdapter.setEmptyView(view);
        contractListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's data list; the chosen row's contractId goes
                // to ContractDetailActivity as the contractId extra.
                ContractListBean bean = (ContractListBean) adapter.getData().get(position);
                Intent intent = new Intent(ContractListActivity.this, ContractDetailActivity.class);
                intent.putExtra("contractId", bean.getContractId());
                startActivityWithAnim(intent);
            }
        });
    }


    /**
     * The TreeMap keeps keys in sorted order for SignUtils.getSign. Every parameter must be put
     * before sign is computed, or it will not be covered by the signature. Empty date boxes are
     * sent as empty strings. For example, with applyType 0 and status 0 the map holds changerId,
     * queryStatus, queryMsg, startTime, endTime, pageNum, pageSize and time before sign is added.
     */
    private void getContractList() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        // A null result from App.getCurrentUser() throws here, so a user must be set before this screen
        // opens.
        stringStringTreeMap.put("changerId", "" + App.getCurrentUser().getUserId());
        if (applyType > 0)
            stringStringTreeMap.put("applyType", "" + applyType);
        stringStringTreeMap.put("queryStatus", "3");

        stringStringTreeMap.put("queryMsg", editOrderNum.getText().toString());
        stringStringTreeMap.put("startTime", tvStartTime.getText().toString());
        stringStringTreeMap.put("endTime", tvEndTime.getText().toString());
        if (status > 0)
            stringStringTreeMap.put("contractStatus", "" + status);
        stringStringTreeMap.put("pageNum", "" + pageNum);
        stringStringTreeMap.put("pageSize", "" + pageSize);
        stringStringTreeMap.put("time", SignUtils.getTime());
        // Computed from the map as it stands, so sign is added last and is not part of its own
        // input.
        stringStringTreeMap.put("sign", SignUtils.getSign(stringStringTreeMap));
        sendHttpRequest(API.GET_CONTRACT_LIST, stringStringTreeMap, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> requestParameter) {
        super.onSuccess(jsonObject, url, requestParameter);
        switch (url) {
            case API.GET_CONTRACT_LIST:
                // A reply for a search text that has changed since is dropped, ending a load-more
                // that asked for it; the newer query's reply follows.
                if (!editOrderNum.getText().toString().equals(requestParameter.get("queryMsg"))) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                try {
                    // A reply without a data key throws JSONException; it is caught and printed,
                    // and the list is left as it was.
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<ContractListBean> contractListBeans =
                            gson.fromJson(data, new TypeToken<List<ContractListBean>>() {
                            }.getType());
                    // Gson yields null for a JSON null data field, which counts as an empty page.
                    if (contractListBeans == null) {
                        contractListBeans = new ArrayList<>();
                    }
                    // The reply's own page number decides: page 1 replaces the whole list (refresh
                    // or a filter change). Later pages are appended.
                    if ("1".equals(requestParameter.get("pageNum"))) {
                        contractListAdapter.setNewData(contractListBeans);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        contractListAdapter.addData(contractListBeans);
                    }
                    // A short page ends paging. With a pageSize of 10, a page of 7 rows disables
                    // load-more. A full page of 10 keeps it on, and the next page, if empty, then
                    // disables it.
                    refreshLayout.setNoMoreData(contractListBeans.size() < pageSize);
                    contractListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String url, String errorMsg) {
        super.onError(url, errorMsg);
        if (pageNum > 1)
            pageNum--;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
        if (pageNum > 1)
            pageNum--;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvStatus, R.id.tvType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(0);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(1);
                break;
            case R.id.tvStatus:
                // Each entry's id becomes the status field when chosen; the id 0 entry clears the
                // contractStatus filter.
                List<DefaultSelectBean> defaultSelectBeans = new ArrayList<>();
                defaultSelectBeans.add(new DefaultSelectBean(0, "全部"));
                defaultSelectBeans.add(new DefaultSelectBean(1, "审批中"));
                defaultSelectBeans.add(new DefaultSelectBean(2, "待发货"));
                defaultSelectBeans.add(new DefaultSelectBean(3, "部分发货"));
                defaultSelectBeans.add(new DefaultSelectBean(4, "全部发货"));
                defaultSelectBeans.add(new DefaultSelectBean(5, "回款中"));
                defaultSelectBeans.add(new DefaultSelectBean(199, "完成"));
                defaultSelectBeans.add(new DefaultSelectBean(9, "驳回"));
                defaultSelectBeans.add(new DefaultSelectBean(99, "作废"));
                Intent intentType = new Intent();
                intentType.setClass(this, DefaultSelectedActivity.class);
                intentType.putExtra("mData", (Serializable) defaultSelectBeans);
                // The list is passed as a Serializable extra, together with GET_CONTRACT_TYPE, so
                // that getType can tell this picker's result event from other MessageEvents.
                intentType.putExtra(CommType.TYPE, MessageEvent.GET_CONTRACT_TYPE);
                startActivityWithAnim(intentType);
                break;
            case R.id.tvType:
                // This local list shadows the applyType field. The index of the tapped label, not
                // its text, becomes the field in showSheetDialog.
                List<String> applyType = Arrays.asList("全部", "申请表", "合同");
                showSheetDialog(applyType, tvType);
                break;
        }
    }

    @Subscribe
    public void getType(MessageEvent<DefaultSelectBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_CONTRACT_TYPE) {
            DefaultSelectBean belongMechanism = messageEvent.getBody();
            if (belongMechanism == null) {
                tvStatus.setText(null);
                tvStatus.setHint("合同状态");
            } else {
                String name = belongMechanism.getName();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                tvStatus.setText(name);
                status = belongMechanism.getId();
                pageNum = 1;
                getContractList();
            }
        }
    }

    private void showTimePickerDialog(int flag) {
        // flag 0 fills the start date and 1 fills the end date.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Rejects any date later than TimeUtils.getToadyMillis(), shows a toast,
                        // and leaves both the label and the list unchanged.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                            return;
                        }
                        if (flag == 0) {
                            // Stored as yyyy-MM-dd text, and getContractList sends the label text
                            // as is.
                            tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        } else {
                            tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        }
                        pageNum = 1;
                        getContractList();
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
        // Shown through the support fragment manager under the tag year_month_day.
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Shows the given labels in a bottom sheet titled with the TextView's hint, so that TextView
     * must have a hint or getHint().toString() throws. A tap sets the TextView's text, applyType
     * and page 1, then reloads.
     */
    private void showSheetDialog(List<String> dataList, TextView textView) {
        View inflate = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(inflate);
        View layout = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // Clears the background of the sheet's container view so that only the inflated layout's
        // own background shows.
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerview = inflate.findViewById(R.id.recyclerview);
        final TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        ImageView ivClose = inflate.findViewById(R.id.ivClose);
        tvTitle.setText(textView.getHint().toString());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setNewData(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                String string = (String) adapter.getData().get(position);
                // For example, tapping the third label (position 2) sets applyType to 2. Tapping
                // the first (position 0) sets 0, and the request then omits applyType.
                textView.setText(string);
                // the list position is used as the apply type
                applyType = position;
                pageNum = 1;
                getContractList();
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Reloads page 1 whenever the screen comes back into view, for example after the detail
        // screen or the status picker closes.
        super.onRestart();
        pageNum = 1;
        getContractList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // onSuccess appends a reply whose pageNum is not 1, so this must be raised before the
        // request.
        pageNum++;
        getContractList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getContractList();
    }
}
