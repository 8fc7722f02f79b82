/*
 * Shows a paged list of resell orders that can be filtered by start date, end date and name. Every
 * filter change, pull to refresh or load more rebuilds a signed parameter map and sends it.
 * onSuccess accepts a reply only if its sign matches the current map. It then replaces the list
 * for page 1 or appends for later pages. On failure the page counter is rolled back so the next
 * load more asks for the same page again. pageNum and pageSize are read and written here but not
 * declared in this class.
 */
package com.talletec.aftersaleclient.activity.projectModule.resell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ResellListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ResellListBean;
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

import org.json.JSONException;
import org.json.JSONObject;

// 项目模块 转卖单列表
public class ResellListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    /**
     * Filled by ButterKnife.bind in initViews.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Every change to this text sends a new page-1 request.
     */
    @BindView(R.id.editName)
    TextView editName;

    /**
     * Replaced for every request. The TreeMap keeps the keys in sorted order when the map is handed
     * to SignUtils.getSign.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private ResellListAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_resell_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("转卖单列表");
        // The first page is requested with the date and name fields as they stand when the layout
        // is created.
        getResellList();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResellListAdapter();
        recyclerview.setAdapter(adapter);
        // Shown by the adapter whenever its list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passed under the key "Bean", the same key ResellDetailActivity reads back.
                ResellListBean bean = (ResellListBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(ResellListActivity.this, ResellDetailActivity.class);
                intent.putExtra("Bean", bean);
                startActivityWithAnim(intent);
            }
        });

        // This activity handles both pull to refresh and load more.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each keystroke restarts at page 1. Replies to the earlier keystrokes fail the
                // sign check in onSuccess and are ignored.
                pageNum = 1;
                getResellList();
            }
        });
    }

    private void getResellList() {

        // Starts a new map so keys from an earlier request cannot leak in. The empty date and name
        // texts are still sent.
        params = new TreeMap<>();
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("resellName", editName.getText().toString());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // time is added before the sign, so the sign covers time but not itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));

        sendHttpRequest(API.RESELL_LIST, params,true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> map) {
        super.onSuccess(jsonObject, url, map);

        if (url.equals(API.RESELL_LIST)) {
            // Replies to a request that has since been superseded are dropped.
            if (!params.get("sign").equals(map.get("sign"))) {
                return;
            }
            // The page is taken from the map that was sent with the request, not from pageNum, so
            // the reply is placed by the request that produced it.
            int replyPage = Integer.parseInt(map.get("pageNum"));
            try {
                String data = jsonObject.getString("data");
                List<ResellListBean> list = new Gson().fromJson(data, new TypeToken<List<ResellListBean>>() {
                }.getType());

                if (replyPage == 1) {
                    // Page 1 replaces the whole list and ends the pull to refresh.
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // A short page ends paging. With pageSize 10, a reply of 7 items turns off load
                // more, while 10 items leaves it on.
                refreshLayout.setNoMoreData(!(list.size() >= pageSize));
                adapter.notifyDataSetChanged();
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
                if (replyPage == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    pageNum--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
        // Only list requests are handled. Other URLs are left to the base class.
        if (url.equals(API.RESELL_LIST)) onListFailed();
    }

    @Override
    public void onError(String error, String url) {
        super.onError(error, url);
        if (url.equals(API.RESELL_LIST)) onListFailed();
    }

    private void onListFailed() {
        // This uses the current pageNum rather than the page of the failed request. Above 1 it
        // means a load more was pending, so it is rolled back.
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                // Both date fields share one picker, which writes its result into the tapped view.
                showTimePickerDialog((TextView) v);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog((TextView) v);
                break;
        }
    }

    /**
     * 时间选择器
     * <p>
     * page重置为1，在时间选择之后，发请求时间范围内列表，
     */
    private void showTimePickerDialog(final TextView view) {
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A future date only shows a toast. The field and the list stay as they
                        // were.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            // The date is written as yyyy-MM-dd, which getResellList then sends as
                            // startTime or endTime.
                            view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            pageNum = 1;
                            getResellList();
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
                .setThemeColor(getResources().getColor(R.color.success_text_color))//滚轮颜色
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))//非选中颜色
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))//选中颜色
                .setWheelItemTextSize(12)
                .build()
                .show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. onSuccess reads the pageNum sent with the
        // request to decide whether to append.
        pageNum++;
        getResellList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull to refresh restarts from page 1 with the current filters.
        pageNum = 1;
        getResellList();
    }
}
