/*
 * Shows the part usage records for one question, fetched page by page from the server into a
 * RecyclerView with pull-to-refresh and load-more. initViews reads questionId from the intent,
 * sets up the list and requests the first page. onRefresh resets pageNum to 1 and onLoadMore
 * advances it; both call getQuestionPartsRecord, whose response is handled in onSuccess. In
 * onSuccess, pageNum decides whether the result replaces or extends the adapter data. Tapping a
 * row's remark view opens a popup with that row's remark.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ViewTheAccessoriesAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AssemblyQuestionPratRecordListBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewTheAccessoriesActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    private ViewTheAccessoriesAdapter adapter;
    /**
     * Created on the first remark tap and reused afterwards; only its text changes on each show.
     */
    private EasyPopup dialog; //备注框

    /**
     * Request parameters, kept in a TreeMap so the keys are in sorted order when the sign is
     * computed; rebuilt on every request.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private String questionId;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_viewtheaccessories);
        ButterKnife.bind(this);
        // May be null or empty, in which case getQuestionPartsRecord closes the screen instead of
        // sending a request.
        questionId = getIntent().getStringExtra("questionId");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewTheAccessoriesAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // Shown by the adapter whenever its data list is empty, including after a refresh that
        // returns no records.
        adapter.setEmptyView(emptyView);
        // Starts the initial load, whose response is handled in onSuccess.
        getQuestionPartsRecord();

        tvTitle.setText("查看配件");

        // Only taps on tvRemark inside a row reach the listener below; other taps in the row do
        // not.
        adapter.addChildClickViewIds(R.id.tvRemark);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                AssemblyQuestionPratRecordListBean bean = adapter.getData().get(position);
                // A null or empty remark shows a toast instead of an empty popup.
                if (TextUtils.isEmpty(bean.getRemark())) {
                    showToast("无备注");
                    return;
                }
                showRemarkDialog(bean.getRemark());
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 显示备注
     */
    private void showRemarkDialog(String remark) {
        if (dialog == null) {
            dialog = EasyPopup.create()
                    .setContentView(this, R.layout.dialog_remark)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.7f)
                    .apply();
        }
        ((TextView) dialog.getContentView().findViewById(R.id.tvRemark)).setText(remark);
        // Anchored at llContent with zero offsets.
        dialog.showAtAnchorView(llContent, 0, 0);
    }

    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * 获取问题的配件使用记录
     */
    private void getQuestionPartsRecord() {
        // Without a question id no request can be built, so the screen is closed.
        if (TextUtils.isEmpty(questionId)) {
            showToast("问题ID有误，请稍后重试");
            AppManager.getAppManager().finishActivity();
            return;
        }

        // Clearing drops the previous request's time and sign, so the new sign covers only the
        // current values.
        params.clear();
        params.put("questionId", questionId);
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        params.put("time", SignUtils.getTime());
        // The sign is put in last, so it is computed over questionId, pageSize, pageNum and time
        // but not over itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_QUESTION_PART_RECORD, params, true);
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String apiName, Map<String, String> params) {
        super.onSuccess(jsonObject, apiName, params);
        try {
            // Responses for other APIs get only the superclass handling.
            if (apiName.equals(API.GET_QUESTION_PART_RECORD)) {
                // A missing "data" or "list" key throws JSONException, which ends the refresh or
                // load-more as failed.
                String listJson = jsonObject.getJSONObject("data").getString("list");
                List<AssemblyQuestionPratRecordListBean> list = new Gson().fromJson(listJson, new TypeToken<List<AssemblyQuestionPratRecordListBean>>() {
                }.getType());

                // Page 1 replaces the list (first load or refresh); any later page is appended.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // A short page ends paging. With pageSize 10, a page of 7 records turns load-more
                // off, while a full page of 10 leaves it on even when no further records exist.
                refreshLayout.setNoMoreData(list.size() >= pageSize ? false : true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (pageNum == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                pageNum--;
                refreshLayout.finishLoadMore(false);
            }
            showToast("数据解析失败");
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onSuccess reverts this when the response cannot be
        // parsed.
        pageNum++;
        getQuestionPartsRecord();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page, so onSuccess replaces the adapter data instead of appending.
        pageNum = 1;
        getQuestionPartsRecord();
    }
}
