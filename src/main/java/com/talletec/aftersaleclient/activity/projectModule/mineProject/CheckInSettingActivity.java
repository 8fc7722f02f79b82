/*
 * Shows check-in statistics and a list of work groups, loaded by two signed HTTP requests when the
 * screen opens. initViews binds the views, registers with EventBus, sets up the list and sends
 * both requests. onSuccess tells the two responses apart by URL: one fills three count labels and
 * the other replaces the list rows. Tapping a row opens AddWorkGroupActivity with that row's id,
 * while the add button opens it with no id. An ADD_WORK_GROUP event sends both requests again, and
 * onDestroy unregisters from EventBus to pair with the registration in initViews.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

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
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.CheckInAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.CheckCountBean;
import com.talletec.aftersaleclient.bean.CheckInListBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡设置
 */
public class CheckInSettingActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tvCollectorNum)
    TextView tvCollectorNum;

    @BindView(R.id.tvPartakeNum)
    TextView tvPartakeNum;

    @BindView(R.id.tvGroupNum)
    TextView tvGroupNum;

    /**
     * Parameter map shared by both requests; the TreeMap keeps its keys sorted, and each request
     * method clears it before refilling so one request's entries do not carry into the next.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    private CheckInAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_in);
        // Binding must come before any use of the annotated view fields below, which are null
        // until then.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        //注册EventBus
        EventBus.getDefault().register(this);

        tvTitle.setText("打卡设置");

        //初始化RecyclerView
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckInAdapter();
        recyclerview.setAdapter(mAdapter);
        //设置空布局
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // Shown by the adapter while it has no rows, for example before the list response arrives
        // or when it holds an empty list.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean supplies the id extra that tells AddWorkGroupActivity
                // which group was chosen.
                CheckInListBean checkInListBean = (CheckInListBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("id", checkInListBean.getId());
                intent.setClass(CheckInSettingActivity.this,AddWorkGroupActivity.class);
                startActivityWithAnim(intent);
            }
        });

        // onSuccess handles each response by its URL, so neither request depends on the other's
        // result.
        getCheckCount();
        getCheckList();
    }

    //获取统计信息
    private void getCheckCount() {
        params.clear();
        params.put("time", SignUtils.getTime());
        // The sign is computed after time is put but before sign itself is added, so only the time
        // entry is signed.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CHECK_COUNT, params, false);
    }

    //获取工作组列表
    private void getCheckList() {
        params.clear();
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CHECK_IN_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject result, String url, Map<String, String> params) {
        super.onSuccess(result, url, params);
        // Responses are routed by request URL; any other URL gets only the base class handling.
        if (url.equals(API.GET_CHECK_COUNT)) {
            try {
                String data = result.getString("data");
                Gson gson = new Gson();
                CheckCountBean checkCountBean = gson.fromJson(data, new TypeToken<CheckCountBean>() {
                }.getType());

                // Each count is joined with an empty string so setText gets text;
                // TextView.setText(int) would read a bare number as a resource id.
                tvCollectorNum.setText(checkCountBean.getCaiJiUserCount() + "");
                tvPartakeNum.setText(checkCountBean.getGroupUserCount() + "");
                tvGroupNum.setText(checkCountBean.getGroupRuleCount() + "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.GET_CHECK_IN_LIST)) {
            try {
                String data = result.getString("data");
                Gson gson = new Gson();
                List<CheckInListBean> dateList = gson.fromJson(data, new TypeToken<List<CheckInListBean>>() {
                }.getType());
                // Replaces every row with the parsed list, so a refresh after an event does not
                // duplicate entries.
                mAdapter.setNewInstance(dateList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject result, String url) {
        super.onFaild(result, url);
    }

    @Override
    public void onError(String url, String errorMsg) {
        super.onError(url, errorMsg);
    }

    @OnClick({R.id.iBtn, R.id.btnAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnAdd: //添加
                Intent intent = new Intent();
                intent.setClass(this,AddWorkGroupActivity.class);
                startActivityWithAnim(intent);
                break;
        }
    }

    //监听
    @Subscribe
    public void getWorkGroup(MessageEvent<BillBean> msgEvent) {
        // Only the work-group-added message refreshes both the counts and the list.
        if (msgEvent.getMessage() == MessageEvent.ADD_WORK_GROUP) {
            getCheckCount();
            getCheckList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
