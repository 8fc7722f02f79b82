/*
 * Shows a paged list of project personnel loaded from the server, filtered by a keyword, a user
 * type picked in a bottom sheet, and a start and end date. Typing, picking a type, picking a date,
 * or pulling to refresh sets pageNum to 1 and calls getProjectUserList, while load-more increments
 * pageNum first. getProjectUserList builds a fresh signed parameter map and sends it. The reply
 * comes back to onSuccess, which drops answers for an outdated keyword and uses the echoed page
 * number to choose between replacing and appending. On a failed reply, finishListRequest closes
 * the spinner and reverts a load-more's page increment.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.ProjectPersonnelListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ProjectPersonnelBean;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the refresh layout's listener, so pull-down calls onRefresh and pull-up
 * calls onLoadMore.
 */
public class PersonnelListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ProjectPersonnelListAdapter mAdapter;
    /**
     * A new map for every request, which its reply gets back. A filter that is switched off, such
     * as projectUserType 0, is then left out rather than carried over.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Holds the position last tapped in the status sheet. Zero, the value before any pick, leaves
     * the type filter out of the request.
     */
    private int projectUserType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_personnel_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("人员管理");
        // Pull-to-refresh and load-more gestures call back into this activity.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        // Loads page one once on start, before the keyword watcher exists.
        getProjectUserList();
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit, keystroke by keystroke, restarts at page one. onSuccess discards the
                // replies that arrive for keywords which have since changed.
                pageNum = 1;
                getProjectUserList();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectPersonnelListAdapter();
        recyclerview.setAdapter(mAdapter);

        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // The adapter shows this view when the list has no rows. The header below stays above the
        // rows.
        mAdapter.setEmptyView(emptyView);
        View header = LayoutInflater.from(this).inflate(R.layout.item_project_personnel_list_header, recyclerview, false);
        mAdapter.addHeaderView(header);
    }

    /**
     * 获取人员列表
     */
    private void getProjectUserList() {
        params = new TreeMap<>();
        params.put("projectName", editKeyWord.getText().toString());
        // Only a positive type is sent, so picking position 0 removes the filter.
        if (projectUserType > 0) {
            params.put("projectUserType", "" + projectUserType);
        }
        // Sends the date views' current text, which is in yyyy-MM-dd form once a date has been
        // picked.
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // The time goes in before the signature, so the signature covers it. sign is put
        // afterwards, so it is not part of its own input. TreeMap iterates its keys in sorted
        // order.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_PROJECT_USER_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String api, Map<String, String> headers) {
        super.onSuccess(response, api, headers);
        if (api.equals(API.GET_PROJECT_USER_LIST)) {
            // A reply for a keyword that has changed since is dropped, ending a load-more that
            // asked for it; the newer query's reply follows.
            if (!editKeyWord.getText().toString().equals(headers.get("projectName"))) {
                refreshLayout.finishLoadMore();
                return;
            }
            try {
                // getString throws JSONException when "data" is missing. Gson then turns the JSON
                // text into a list of ProjectPersonnelBean.
                String listData = response.getString("data");
                List<ProjectPersonnelBean> mData = new Gson().fromJson(listData, new TypeToken<List<ProjectPersonnelBean>>() {
                }.getType());
                // The reply's own page number decides the merge. Page one replaces the list and
                // closes the refresh spinner, while later pages append and close the load-more
                // spinner.
                if ("1".equals(headers.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(mData);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(mData);
                }
                // A short page means the server has nothing further. For example, with a pageSize
                // of 10, a reply of 7 rows disables load-more, while a full 10 keeps it on.
                refreshLayout.setNoMoreData(mData.size() < pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply is handled like a failed one, so the spinner stops and a
                // load-more page is given back.
                finishListRequest(api);
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String api) {
        super.onFaild(response, api);
        // A failed reply closes the spinner, and for a load-more it reverts pageNum.
        finishListRequest(api);
    }

    @Override
    public void onError(String api, String errorMsg) {
        super.onError(api, errorMsg);
        finishListRequest(errorMsg);
    }

    /**
     * Ignores every other API. On page one it closes the refresh spinner. On later pages it
     * decrements pageNum, so the next load-more asks for the same page again. For example, if page
     * 3 fails, pageNum returns to 2 and the next pull-up requests 3 once more.
     */
    private void finishListRequest(String api) {
        if (!API.GET_PROJECT_USER_LIST.equals(api)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.iBtn, R.id.tvStatus, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // Finishes this activity through AppManager.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStatus:
                // The position in this list becomes projectUserType, so the order here must match
                // the values the server expects, with the first entry meaning no filter.
                List<String> statuss = Arrays.asList("全部", "项目管理员", "巡查员", "督导员");
                showSheetDialog(statuss, tvStatus);
                break;
            case R.id.tvStartTime:
                // 0 makes the picked date go to the start field, and 1 makes it go to the end
                // field.
                showTimePickerDialog(0);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(1);
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request. finishListRequest undoes the increment if the request
        // fails.
        pageNum++;
        getProjectUserList();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts at page one, and the page-one reply replaces the whole list.
        pageNum = 1;
        getProjectUserList();
    }

    /**
     * 显示时间选择
     */
    private void showTimePickerDialog(int type) {
        // Opens a year-month-day wheel, set to the current time, that does not wrap around. Only a
        // confirmed pick reaches onDateSet.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A date later than TimeUtils.getToadyMillis() is rejected with a toast,
                        // and neither field nor list changes.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            if (type == 0) {
                                tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            } else {
                                tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            }
                            // Reset so the request after a pick loads page one and replaces the list.
                            pageNum = 1;
                            getProjectUserList();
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
        // Shows the picker as a fragment under the tag "year_month_day".
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Lists data in a bottom sheet titled with the hint of textView. Tapping a row writes that
     * row's text into textView, sets projectUserType to the row's position, and reloads from page
     * one.
     */
    private void showSheetDialog(List<String> data, TextView textView) {
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        /*初始化弹窗*/
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        /*弹窗背景设为透明*/
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        /*recyclerview初始化*/
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView iv_close = view.findViewById(R.id.ivClose);
        tvTitle.setText(textView.getHint().toString());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet this way changes no filter and sends no request.
                dialog.dismiss();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter mAdapter = new BottomSheetAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setNewInstance(data);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dialog.dismiss();
                // Reads the row text from the adapter's data, which is the same list passed in as
                // data.
                String status = (String) adapter.getData().get(position);
                textView.setText(status);
                // The row position is stored directly as the type. For example, the third row, at
                // position 2, sends projectUserType 2.
                projectUserType = position;
                pageNum = 1;
                getProjectUserList();
            }
        });
        dialog.show();
    }
}
