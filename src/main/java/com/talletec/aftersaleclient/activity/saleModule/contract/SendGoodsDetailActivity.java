/*
 * Shows the paged goods list for one delivery, whose id comes from the deliverId extra of the
 * launching intent. initViews reads that id, sends the first request and sets up the adapter.
 * Pull-to-refresh resets the inherited pageNum to 1 and load-more increments it, and both then
 * call getDeliverDetail. onSuccess replaces the rows on page 1 and appends them on later pages,
 * using the page size to decide whether more can be loaded.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.SendGoodDetailAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.SendGoodDetailBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsDetailActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int deliverId;
    private SendGoodDetailAdapter mAdapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // getIntExtra returns 0 when the extra is missing, and that 0 is then sent as deliverId.
        deliverId = this.getIntent().getIntExtra("deliverId",0);

        tvTitle.setText("发货商品详情");
        getDeliverDetail();
        initAdapter();

    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Shown by the adapter whenever it has no rows, including after an empty first page.
        View inflate = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter = new SendGoodDetailAdapter();
        recyclerview.setAdapter(mAdapter);

        mAdapter.setEmptyView(inflate);
    }

    /**
     *
     * 获取发货详情
     */
    private void getDeliverDetail() {
        // Same signing pattern as the list screen: a sorted TreeMap, time added before the sign,
        // and the sign computed without itself.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("deliverId", ""+deliverId);
        treeMap.put("pageNum", ""+pageNum);
        treeMap.put("pageSize", "" + pageSize);
        treeMap.put("time",SignUtils.getTime());
        treeMap.put("sign",SignUtils.getSign(treeMap));
        sendHttpRequest(API.GET_DELIVER_DETAIL, treeMap, true);
    }

    @Override
    public void onSuccess(JSONObject resultJson, String method, Map<String, String> headers) {
        super.onSuccess(resultJson, method, headers);
        if (method.equals(API.GET_DELIVER_DETAIL)) {
            try {
                String data = resultJson.getString("data");
                Gson gson = new Gson();
                List<SendGoodDetailBean> dataList = gson.fromJson(data,new TypeToken<List<SendGoodDetailBean>>() {
                }.getType());
                if (dataList==null){
                    // A null list on page 1 clears the rows, so no rows from an earlier load
                    // remain; either way loading is ended and marked finished.
                    if (pageNum == 1) {
                        mAdapter.setNewData(new ArrayList<SendGoodDetailBean>());
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(true);
                }else {
                    // With pageSize 10, a reply of 10 rows keeps load-more on and a reply of 4
                    // rows turns it off.
                    refreshLayout.setNoMoreData(dataList.size() < pageSize ? true : false);
                    // Page 1 replaces the rows; later pages are appended.
                    if (pageNum == 1) {
                        mAdapter.setNewData(dataList);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        mAdapter.addData(dataList);
                    }
                    refreshLayout.setNoMoreData(dataList.size() < pageSize ? true : false);
                    mAdapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String method, String error) {
        super.onError(method, error);
        // A failed load-more steps pageNum back: going from page 1 to 2 and failing returns it to
        // 1, so the next load-more asks for page 2 again.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFaild(JSONObject resultJson, String method) {
        super.onFaild(resultJson, method);
        // Ends the animations but leaves pageNum as it is.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // The back button closes the screen through AppManager.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑事件总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // onSuccess appends this page because pageNum is above 1.
        pageNum = pageNum + 1;
        getDeliverDetail();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1 for the same delivery.
        pageNum = 1;
        getDeliverDetail();
    }
}
