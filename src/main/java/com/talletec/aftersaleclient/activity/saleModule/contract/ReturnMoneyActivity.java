/*
 * Lists the current user's payment records in a pull-to-refresh, load-more list. initViews sets up
 * the list and sends the first request. onRefresh resets the inherited pageNum to 1, and
 * onLoadMore increments it before each signed request. onSuccess replaces the items for page 1 and
 * appends them for later pages, and stops loading when a page comes back shorter than pageSize. On
 * failure finishListRequest ends the animation and undoes the page increment, so the same page is
 * requested again.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ReturnMoneyAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ReturnMoneyListBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All return-money records of the signed-in user, page by page.
 */
public class ReturnMoneyActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    /**
     * Kept as a field because the response callbacks must end its refresh or load-more animation.
     */
    private SmartRefreshLayout refreshLayout;
    private ReturnMoneyAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_money);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageButton iBtn = findViewById(R.id.iBtn);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvTitle.setText("回款记录");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new ReturnMoneyAdapter();
        recyclerview.setAdapter(adapter);
        // The adapter shows this view whenever its data is empty, for example when page 1 returns
        // no items.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        getReturnMoney();
    }

    private void getReturnMoney() {
        // A TreeMap iterates its keys in sorted order, so getSign sees the parameters in the same
        // order every time. "sign" is put last, after getSign has run, so it is not among the
        // values it is computed from.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("changerId", "" + App.getCurrentUser().getUserId());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_RECEIVED_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.GET_RECEIVED_LIST)) {
            try {
                String data = jsonObject.getString("data");
                List<ReturnMoneyListBean> list = new Gson().fromJson(data, new TypeToken<List<ReturnMoneyListBean>>() {
                }.getType());
                // Gson returns null for a JSON null "data". Replacing it with an empty list keeps
                // the paging steps below uniform.
                if (list == null) list = new ArrayList<>();
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // Example with pageSize 10: a page of 10 items keeps load-more enabled, while a
                // page of 7 or 0 items marks the end. A later refresh that returns a full page
                // enables load-more again.
                refreshLayout.setNoMoreData(list.size() < pageSize);
            } catch (JSONException e) {
                // A missing "data" key lands here. finishListRequest then stops the animation and,
                // past page 1, steps pageNum back.
                e.printStackTrace();
                finishListRequest(url);
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
        finishListRequest(url);
    }

    @Override
    public void onError(String result, String url) {
        super.onError(result, url);
        finishListRequest(url);
    }

    private void finishListRequest(String url) {
        // Only the list request is handled here. Other URLs reaching the failure callbacks are
        // left to the base class.
        if (!API.GET_RECEIVED_LIST.equals(url)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            // The failed page was never shown, so the counter is rolled back. After a failed load
            // of page 3, pageNum returns to 2, and the next load-more asks for page 3 again.
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so that getReturnMoney reads the next page number.
        pageNum++;
        getReturnMoney();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getReturnMoney();
    }
}
