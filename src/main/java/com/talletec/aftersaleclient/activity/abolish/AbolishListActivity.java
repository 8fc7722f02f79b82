/*
 * Shows a paged, filterable list of invoice-void records fetched from
 * API.GET_INVOICE_INVALID_LIST. Filters live in the two date TextViews, auditStatus and userId.
 * Each filter change and each refresh sets pageNum to 1 and calls getAbolishList, which signs the
 * filters into a request; load-more instead advances pageNum. onSuccess replaces the list on page
 * 1 and appends on later pages, while onFaild goes through finishListRequest to stop the spinner
 * and undo a load-more step. The serviceman filter arrives as an EventBus MessageEvent handled by
 * getServerman, so the registration in initViews must be paired with the unregister in onDestroy.
 */
package com.talletec.aftersaleclient.activity.abolish;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.AbolishListAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AbolishListBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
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
 * 发票作废列表页
 */
public class AbolishListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAuditStatus)
    TextView tvAuditStatus;

    /**
     * Filled by onSuccess: setNewInstance replaces its data on page 1, and addData appends on
     * every later page.
     */
    private AbolishListAdapter adapter;
    /**
     * Serviceman whose records are requested. It starts as the logged-in user and is replaced
     * whenever a serviceman with a non-empty name is picked.
     */
    private int userId;
    /**
     * Reused for every request. TreeMap keeps the keys in sorted order when SignUtils.getSign
     * reads them.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Sent as "status". It stays -1 until a choice is made in the sheet, then holds the chosen row
     * index from 0 to 3 (picking "已完成" gives 2).
     */
    private int auditStatus = -1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_abolish_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // getServerman only receives events after this call; onDestroy undoes it.
        EventBus.getDefault().register(this);
        userId = App.getCurrentUser().getUserId();
        getAbolishList();
        tvTitle.setText("发票作废列表");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AbolishListAdapter();
        recyclerview.setAdapter(adapter);
        View myView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // The adapter shows this view whenever its data list is empty, for example when the first
        // page comes back with no records.
        adapter.setEmptyView(myView);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void getAbolishList() {
        // Cleared first so the previous call's "sign" entry is not fed into the new signature.
        params.clear();
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("status", auditStatus + "");
        params.put("userId", userId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // time and sign must be put last, in this order. The sign covers every other entry
        // including time, and it is computed from the map as it stands before "sign" itself is
        // added.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // onSuccess and finishListRequest compare their tag with this same constant to pick out
        // this request's replies.
        sendHttpRequest(API.GET_INVOICE_INVALID_LIST, params, false);
    }


    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvWorker, R.id.tvAuditStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            case R.id.tvWorker:
                Intent intent = new Intent();
                intent.setClass(this, ServermanSelectedActivity.class);
                intent.putExtra("needAll", true);
                startActivityWithAnim(intent);
                break;
            case R.id.tvAuditStatus:
                // Type 0 tells showSheetDialog that the pick also sets auditStatus and reloads the
                // list.
                showSheetDialog(Arrays.asList("全部", "流转中", "已完成", "已驳回"), tvAuditStatus, 0);
                break;
        }
    }

    @Subscribe
    public void getServerman(MessageEvent<Serverman> messageEvent) {
        // Events of this type that carry any other message are ignored.
        if (messageEvent.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman serverman = messageEvent.getBody();
            // A null body only restores the hint: userId keeps its last value and nothing is
            // reloaded. A body whose name is empty is ignored entirely.
            if (serverman == null) {
                tvWorker.setText(null);
                tvWorker.setHint("维修人员");
            } else if (!TextUtils.isEmpty(serverman.getUserName())) {
                tvWorker.setText(serverman.getUserName());
                // A new serviceman restarts paging at 1, so the new results replace the list
                // instead of being appended to it.
                userId = serverman.getUserId();
                pageNum = 1;
                getAbolishList();
            }
        }
    }


    @Override
    public void onSuccess(JSONObject jsStr, String tag, Map<String, String> params) {
        super.onSuccess(jsStr, tag, params);
        if (tag.equals(API.GET_INVOICE_INVALID_LIST)) {
            try {
                // Throws JSONException when "data" is absent. That path stops the spinner and
                // rolls back pageNum through finishListRequest.
                String result = jsStr.getString("data");
                Gson gson = new Gson();
                List<AbolishListBean> myList = gson.fromJson(result, new TypeToken<List<AbolishListBean>>() {
                }.getType());
                // pageNum is still the page that was requested. Page 1 replaces the adapter's
                // data; any later page appends to it.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(myList);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(myList);
                }
                // A reply with fewer items than pageSize marks the last page. With a pageSize of
                // 10, a reply of 7 items turns load-more off, while 10 items leaves it on.
                refreshLayout.setNoMoreData(!(myList.size() >= pageSize));
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                finishListRequest(tag);
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsStr, String tag) {
        super.onFaild(jsStr, tag);
        // finishListRequest returns early for any tag other than this screen's list request.
        finishListRequest(tag);
    }

    @Override
    public void onError(String tag, String e) {
        super.onError(tag, e);
        finishListRequest(e);
    }

    private void finishListRequest(String tag) {
        // Other requests made through the base class are left untouched.
        if (!API.GET_INVOICE_INVALID_LIST.equals(tag)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again. If page 3 fails, pageNum drops back to 2 and the next load-more requests
            // 3.
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and keeps delivering
        // events to getServerman.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page uses the same filters. pageNum is rolled back if the request fails.
        pageNum++;
        getAbolishList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps every filter and only restarts paging.
        pageNum = 1;
        getAbolishList();
    }

    private void showTimePickerDialog(TextView view) {
        // pageNum is reset only when an accepted date reloads the list.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Any time after the current moment is rejected with a toast, and the
                        // filter text is left unchanged.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            // The date is stored in the view as yyyy-MM-dd. getAbolishList sends
                            // that text as startTime or endTime.
                            view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            pageNum = 1;
                            getAbolishList();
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

    /**
     * Shows list as a bottom sheet of choices and writes the tapped string into textView. Only
     * type 0 also updates auditStatus and reloads the list.
     */
    private void showSheetDialog(List<String> list, TextView textView, int type) {
        View myView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(myView);
        // Makes the sheet's container transparent so the inflated layout's own background shows.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView recyclerView = myView.findViewById(R.id.recyclerview);
        TextView tvTitle = myView.findViewById(R.id.tvTitle);
        ImageView ivClose = myView.findViewById(R.id.ivClose);
        // textView must have a hint. Its hint becomes the sheet title, and a null hint would throw
        // here.
        tvTitle.setText(textView.getHint().toString());
        ivClose.setOnClickListener(new View.OnClickListener() {//点击时
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                bottomSheetDialog.dismiss();
                String content = (String) baseQuickAdapter.getData().get(position);
                textView.setText(content);

                if (type == 0) {
                    // The row index itself is sent as the status value, so the order of the list
                    // passed in defines the status codes.
                    auditStatus = position;
                    pageNum = 1;
                    getAbolishList();
                }
            }
        });

        bottomSheetDialog.show();
    }
}
