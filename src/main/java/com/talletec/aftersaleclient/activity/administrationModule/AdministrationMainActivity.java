/*
 * Shows the administration module's home screen: a paged list of canteen spot-checks, filtered by
 * start date, end date, check type and cleaner, with buttons that open other forms. Each filter
 * change, pull-to-refresh or EventBus event updates the fields status, cleanerId and pageNum and
 * then calls getCanteenCheck. That method rebuilds the shared params map, signs it and sends the
 * request. onSuccess replaces or appends adapter data depending on pageNum, and the failure paths
 * roll back a load-more page. EventBus registration in initViews is matched by unregistration in
 * onDestroy, and initAdapter runs before the first request so the response has an adapter to fill.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.talletec.aftersaleclient.activity.commSelected.CleanerAreaActivity;
import com.talletec.aftersaleclient.activity.commSelected.ReimbursementTypeListActivity;
import com.talletec.aftersaleclient.adapter.AdministrationMainAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CanteenCheckBean;
import com.talletec.aftersaleclient.bean.CommEventBusBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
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
 * 行政模块的首页
 */

public class AdministrationMainActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvCleaner)
    TextView tvCleaner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Check-type filter taken from the bottom-sheet position: 0 means all types and sends no type
     * parameter, while 1 and 2 are sent as the type.
     */
    private int status;
    /**
     * Reused for every request and cleared at the start of getCanteenCheck; being a TreeMap, its
     * entries iterate in key order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private AdministrationMainAdapter adapter;
    /**
     * Selected cleaner's user id; 0 means no cleaner filter and leaves userId out of the request.
     */
    private int cleanerId;

    /**
     * Binds views, registers for EventBus events and loads the first page; initAdapter runs before
     * getCanteenCheck so the adapter exists when the response arrives.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_administrative_main);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Must be paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        tvTitle.setText("行政模块");
        tvWelcome.setText("欢迎: " + App.getCurrentUser().getUserName());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        // These two views are not in the @OnClick list, so their listeners are set here.
        findViewById(R.id.tvFood).setOnClickListener(v -> startActivityWithAnim(new Intent(this, FoodCheckActivity.class)));
        findViewById(R.id.tvReimbursement).setOnClickListener(v -> startActivityWithAnim(new Intent(this, ReimbursementTypeListActivity.class)));
        getCanteenCheck();
    }

    /**
     * The header is added before the empty view is set. Rows are CanteenCheckBean items, and a tap
     * opens CanteenInfoActivity with that row's type and canteenCheckId.
     */
    private void initAdapter() {
        adapter = new AdministrationMainAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        View headView = LayoutInflater.from(this).inflate(R.layout.item_administration_main, recyclerview, false);
        adapter.addHeaderView(headView);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CanteenCheckBean checkBean = (CanteenCheckBean) adapter.getData().get(position);
                Intent intent = new Intent(AdministrationMainActivity.this, CanteenInfoActivity.class);
                intent.putExtra("intentType", checkBean.getType());
                intent.putExtra("canteenCheckId", checkBean.getCanteenCheckId());
                startActivityWithAnim(intent);
            }
        });
    }

    /**
     * Rebuilds params from the current filters and page. type is added only when status is above 0
     * and userId only when cleanerId is above 0. The two dates are sent as their displayed text,
     * which is an empty string when no date has been picked. For example, status 2, cleanerId 15
     * and page 1 put type=2, userId=15 and pageNum=1 alongside the dates.
     */
    private void getCanteenCheck() {
        params.clear();
        if (status > 0)
            params.put("type", status + "");//类型:1:卫生抽查 2:食品抽查
        params.put("checkStartTime", tvStartTime.getText().toString());
        params.put("checkEndTime", tvEndTime.getText().toString());
        if (cleanerId > 0)
            params.put("userId", "" + cleanerId);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // sign is put after getSign runs, so it is not among the entries it is computed from; the
        // clear at the top keeps the previous request's sign out as well.
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_CANTEEN_CHECK, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String whichApi, Map<String, String> params) {
        super.onSuccess(jsonObject, whichApi, params);
        if (whichApi.equals(API.GET_CANTEEN_CHECK)) {
            try {
                String data = jsonObject.getString("data");
                List<CanteenCheckBean> checkBeans = new Gson().fromJson(data, new TypeToken<List<CanteenCheckBean>>() {
                }.getType());
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(checkBeans);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(checkBeans);
                }
                // A full page means more may follow. A short page turns load-more off, e.g. 7
                // items when pageSize is 10.
                if (checkBeans.size() >= pageSize) {
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String whichApi) {
        super.onFaild(jsonObject, whichApi);
        if (API.GET_CANTEEN_CHECK.equals(whichApi)) {
            finishCanteenLoad();
        }
    }

    @Override
    public void onError(String url, String ex) {
        super.onError(url, ex);
        if (API.GET_CANTEEN_CHECK.equals(ex)) {
            finishCanteenLoad();
        }
    }

    /**
     * Stops the spinner with a failed status. For a load-more, onLoadMore has already incremented
     * pageNum, so the decrement here makes the next load-more ask for the same page again; for
     * example, a failed page 3 puts pageNum back to 2.
     */
    private void finishCanteenLoad() {
        if (pageNum == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            pageNum--;
        }
    }

    /**
     * Routes every bound click. The date views open the picker with 0 for the start date and 1 for
     * the end date. tvCanteen and tvGoods open CanteenCheckActivity with intentType 1 or 2, and
     * iBtn closes the screen through AppManager.
     */
    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvStatus, R.id.tvCleaner, R.id.iBtn,
            R.id.tvCanteen, R.id.tvGoods, R.id.tvDamaged})
    public void onClick(View view) {
        Intent intent;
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
            case R.id.tvStatus://显示卫生抽查和食品抽查的dialog
                showSheetDialog(Arrays.asList("全部", "卫生抽查", "食品抽查"), tvStatus);
                break;
            case R.id.tvCleaner://选择保洁员
                intent = new Intent(this, CleanerAreaActivity.class);
                // Passes the current type filter on, e.g. 0 when all types are shown.
                intent.putExtra("type", status);
                startActivityWithAnim(intent);
                break;
            case R.id.tvCanteen:
                intent = new Intent(this, CanteenCheckActivity.class);
                intent.putExtra("intentType", 1);
                startActivityWithAnim(intent);
                break;
            case R.id.tvGoods:
                intent = new Intent(this, CanteenCheckActivity.class);
                intent.putExtra("intentType", 2);
                startActivityWithAnim(intent);
                break;
            case R.id.tvDamaged:
                intent = new Intent(this, AddDamagedActivity.class);
                startActivityWithAnim(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void reimbursementTypeEvent(MessageEvent<CommEventBusBean> event) {
        if (event.getMessage() == MessageEvent.REIMBURSEMENT_TYPE) {
            ((TextView) findViewById(R.id.tvReimbursement)).setText(event.getBody().getName());
        }
    }

    @Subscribe
    public void refreshCanteenMain(MessageEvent<Serverman> event) {
        if (event.getMessage() == MessageEvent.REFRESH_CANTEEN_MAIN) {
            tvStartTime.setText("");
            tvEndTime.setText("");
            tvStatus.setText("");
            tvCleaner.setText("");
            status = 0;
            pageNum = 1;
            cleanerId = 0;
            getCanteenCheck();
        }
    }
    @Subscribe
    public void projectSelectEvent(MessageEvent<Serverman> messageEvent) {
        // A cleaner picked inside CanteenCheckActivity is that form's own.
        if (messageEvent.getMessage() == MessageEvent.GET_CLEANER_LIST && !AppManager.getAppManager().findActivity(CanteenCheckActivity.class)) {
            Serverman server = messageEvent.getBody();
            if (server == null) {
                tvCleaner.setText(null);
                tvCleaner.setHint("选填");
                return;
            }
            if (!TextUtils.isEmpty(server.getUserName())) {
                tvCleaner.setText(server.getUserName());
                cleanerId = server.getUserId();
                // A new filter resets to page 1 so the results replace the list instead of being
                // appended.
                pageNum = 1;
                getCanteenCheck();
            }
        }
    }

    //显示时间选择dialog
    private void showTimePickerDialog(final int typeTime) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Dates later than the value TimeUtils.getToadyMillis returns are refused
                        // with a toast and leave the filter unchanged.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                            return;
                        }
                        if (typeTime == 0) {
                            tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        } else {
                            tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        }
                        pageNum = 1;
                        getCanteenCheck();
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

    //显示卫生抽查和食品抽查的选择对话框
    private void showSheetDialog(List<String> mList, TextView textView) {
        final View sheetView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(sheetView);
        View bottomSheet = sheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // The sheet container is made transparent so that only the inflated layout's own
        // background shows.
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerview);
        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        ImageView iBtn = sheetView.findViewById(R.id.ivClose);
        tvTitle.setText(textView.getHint().toString());
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final BottomSheetAdapter mAdapter = new BottomSheetAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                sheetDialog.dismiss();
                String content = (String) baseQuickAdapter.getData().get(position);
                textView.setText(content);
                status = position;
                pageNum = 1;
                getCanteenCheck();
            }
        });
        sheetDialog.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getCanteenCheck();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getCanteenCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
