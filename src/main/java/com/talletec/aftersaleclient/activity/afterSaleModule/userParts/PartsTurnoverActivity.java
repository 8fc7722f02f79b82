/*
 * Shows a paged, pull-to-refresh list of part stock movements. initViews reads the part filter,
 * wires the list and the refresh callbacks, then loads the first page, and getTurnoverList signs a
 * request for the inherited pageNum and pageSize. onSuccess replaces the list on page 1 and
 * appends on later pages, while onRefresh resets pageNum and onLoadMore advances it before each
 * request. On a failure finishListRequest stops the spinner and undoes the page advance, so
 * pageNum goes back to the last page that loaded.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.userParts;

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
import com.talletec.aftersaleclient.adapter.PartsTurnoverAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.PartsTurnoverBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stock movements of the user's parts, all of them or only those of the part named by the
 * "partsName" extra.
 */
public class PartsTurnoverActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private PartsTurnoverAdapter adapter;
    private String partsName;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parts_turnover);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageButton iBtn = findViewById(R.id.iBtn);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvTitle.setText("配件流水");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        partsName = getIntent().getStringExtra("partsName");
        // A missing extra becomes "", so vehicleName is always among the signed parameters instead
        // of being null.
        if (partsName == null) partsName = "";
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new PartsTurnoverAdapter();
        recyclerview.setAdapter(adapter);
        // The adapter shows this view whenever its data is empty, including after a page-1 reply
        // with no rows.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        getTurnoverList();
    }

    private void getTurnoverList() {
        TreeMap<String, String> params = new TreeMap<>();
        // The result of getCurrentUser is dereferenced directly, so a signed-in or stored user is
        // a precondition.
        params.put("userId", "" + App.getCurrentUser().getUserId());
        params.put("vehicleName", partsName);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        // The sign is computed from the map as filled so far, so every other parameter, time
        // included, must be put before it.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_PARTS_TURNOVER_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.GET_PARTS_TURNOVER_LIST)) {
            try {
                String data = jsonObject.getString("data");
                List<PartsTurnoverBean> list = new Gson().fromJson(data, new TypeToken<List<PartsTurnoverBean>>() {
                }.getType());
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // Fewer rows than pageSize marks the last page. With pageSize 10, a page of 7
                // turns load-more off, while exactly 10 keeps it on even if no further rows exist.
                refreshLayout.setNoMoreData(list.size() < pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
                // A body without "data" is handled like a failed request, so the spinner stops and
                // the page advance is undone.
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

    /**
     * Ignores other URLs. On page 1 only the refresh spinner stops; on later pages pageNum steps
     * back, so if page 3 fails pageNum returns to 2 and the next load-more asks for 3 again.
     */
    private void finishListRequest(String url) {
        if (!API.GET_PARTS_TURNOVER_LIST.equals(url)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; finishListRequest undoes the advance if the request fails.
        pageNum++;
        getTurnoverList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getTurnoverList();
    }
}
