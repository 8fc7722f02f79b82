/*
 * Shows a paged, pull-to-refresh list of dispatch records from API.GET_DISPATCH_LIST, filtered by
 * an area and a worker id. Each request rebuilds the sorted params map, signs it and sends it; the
 * base class then calls onSuccess, onFaild or onError, and these either fill the list or roll the
 * page counter back. pageNum and pageSize come from BaseAppCompatActivity, and onLoadMore
 * increments pageNum before asking for the next page. Area and worker choices come back over
 * EventBus from the picker screens and reload from page 1. A tap opens AddMaintainActivity for the
 * record and a long press opens DispatchDetailedActivity.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.DispatchAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.DispatchBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    /**
     * Sorted by key, which is the order SignUtils.getSign reads the entries in. It is cleared and
     * rebuilt for every request.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private DispatchAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvWorkerName)
    TextView tvWorkerName;
    @BindView(R.id.llWorkerName)
    LinearLayout llWorkerName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as lastAreaId. It starts at 0 and goes back to 0 when the area selection is cleared.
     */
    private int regionId;

    /**
     * Starts as the current user's id, becomes -1 when the worker selection is cleared, and is
     * sent as userId.
     */
    private int workerId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dispatch_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registered here and unregistered in onDestroy; getArea and getServerMan receive the
        // picker results only while it is registered.
        EventBus.getDefault().register(this);
        tvTitle.setText("分配工单");

        // A user status of "2" hides the worker picker row, so workerId keeps the current user's
        // id unless a GET_SERVERMAN event arrives.
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            llWorkerName.setVisibility(View.GONE);
        } else {
            llWorkerName.setVisibility(View.VISIBLE);
        }
        workerId = App.getCurrentUser().getUserId();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DispatchAdapter();
        recyclerview.setAdapter(adapter);
        // Shown in place of the rows whenever the adapter's data is empty, for example when page 1
        // returns [].
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DispatchBean bean = (DispatchBean) adapter.getData().get(position);
                Intent intent = new Intent(DispatchListActivity.this, AddMaintainActivity.class);
                intent.putExtra("DispatchBean", bean);
                // A tap sends the record with DispatchType 1 to the maintenance form, while the
                // long-press listener below opens the read-only detail instead.
                intent.putExtra("DispatchType", 1);
                startActivityWithAnim(intent);
            }
        });

        adapter.setOnItemLongClickListener((a, v, position) -> {
            Intent intent = new Intent(DispatchListActivity.this, DispatchDetailedActivity.class);
            intent.putExtra("DispatchBean", (DispatchBean) a.getData().get(position));
            startActivityWithAnim(intent);
            // Returning true consumes the long press.
            return true;
        });

        getDispatchList(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * With isMore false the list restarts at page 1. With true it keeps the pageNum that
     * onLoadMore already incremented, so page 2 is requested after page 1.
     */
    private void getDispatchList(boolean isMore) {
        if (!isMore) {
            pageNum = 1;
        }
        params.clear();
        params.put("pageNum", pageNum + "");
        params.put("userId", workerId + "");
        params.put("pageSize", pageSize + "");
        // time is added before signing so that the signature covers it.
        params.put("time", SignUtils.getTime());
        params.put("lastAreaId", regionId + "");
        // sign is computed over the map as built so far and added last, so it never signs itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_DISPATCH_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject object, String url, Map<String, String> headers) {
        super.onSuccess(object, url, headers);
        if (url.equals(API.GET_DISPATCH_LIST)) {
            try {
                // A response without "data" throws JSONException, which the catch below turns into
                // pageFailed.
                String date = object.getString("data");
                List<DispatchBean> list = new Gson().fromJson(date, new TypeToken<List<DispatchBean>>(){}.getType());
                // Gson yields null for a JSON null, and that case is handled as an empty page.
                if (list == null) list = new ArrayList<>();
                // Page 1 replaces the rows and ends the refresh indicator; later pages are
                // appended and end the load-more indicator.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // A short page ends paging. With pageSize 10, a page of 7 rows sets no-more-data,
                // while exactly 10 rows allows another load-more that may come back empty.
                refreshLayout.setNoMoreData(list.size() < pageSize);
                adapter.notifyDataSetChanged();
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
                pageFailed();
            }
        }
    }

    @Override
    public void onFaild(JSONObject object, String url) {
        super.onFaild(object, url);
        // Only this screen's list URL is handled here; other URLs are left to the base class.
        if (url.equals(API.GET_DISPATCH_LIST)) pageFailed();
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
        if (url.equals(API.GET_DISPATCH_LIST)) pageFailed();
    }

    /**
     * Ends the indicator of a page that did not arrive. A later page is asked for again on the
     * next load-more.
     */
    private void pageFailed() {
        if (pageNum == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Undoes onLoadMore's increment. If page 3 fails, pageNum goes back to 2, and the next
            // load-more asks for 3 again.
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @OnClick({R.id.tvArea, R.id.iBtn, R.id.tvWorkerName})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(DispatchListActivity.this, AreaSelectedActivity.class);
                // Tags the pick with Area_DISPATCH_LIST, the same value getArea checks on the
                // returned Area.
                intent.putExtra("isFilter", true);
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_DISPATCH_LIST);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvWorkerName:
                // Reuses the intent variable declared in the tvArea case, because all cases of a
                // switch share one scope.
                intent = new Intent();
                intent.setClass(DispatchListActivity.this, ServermanSelectedActivity.class);
                intent.putExtra("needAll", true);
                startActivityWithAnim(intent);
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area bean = event.getBody();
            // Picks made for other screens (e.g. AddMaintain's, opened from this list) are ignored.
            if (bean != null && !AreaType.Area_DISPATCH_LIST.equals(bean.getSelectType())) return;
            // A null body means the selection was cleared, so the text and regionId are reset. An
            // Area with an empty name leaves regionId unchanged but still stores the tag and
            // reloads.
            if (bean == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                regionId = 0;
            } else if (!TextUtils.isEmpty(bean.getName())) {
                tvArea.setText(bean.getName());
                regionId = bean.getId();
            }
            // Holds the last Area received, or null after a clear.
            tvArea.setTag(bean);
            //根据地区刷新列表
            getDispatchList(false);
        }
    }

    @Subscribe
    public void getServerMan(MessageEvent<Serverman> event) {
        if (event.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman bean = event.getBody();
            // Same pattern as getArea. A null body clears the worker and sets workerId to -1, and
            // a Serverman with an empty name leaves workerId unchanged but still reloads.
            if (bean == null) {
                tvWorkerName.setText(null);
                tvWorkerName.setHint("选择人员");
                workerId = -1;
            } else if (!TextUtils.isEmpty(bean.getUserName())) {
                tvWorkerName.setText(bean.getUserName());
                workerId = bean.getUserId();
            }

            // Each worker change restarts at page 1 with the new userId.
            getDispatchList(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so getDispatchList(true) sends the next page; pageFailed
        // decrements it again if that page fails.
        pageNum++;
        getDispatchList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current area and worker filters.
        getDispatchList(false);
    }
}
