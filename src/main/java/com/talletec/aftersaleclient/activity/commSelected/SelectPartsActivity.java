/*
 * Searches parts on the server page by page and returns the one the user taps. getProblemList
 * sends the keyword, page size and page number. onSuccess drops replies whose keyword no longer
 * matches the search box, then replaces the list for page 1 or appends later pages and sets the
 * no-more-data flag. onRefresh, onLoadMore and keyword edits all move pageNum before requesting,
 * and finishListRequest stops the spinners and rolls pageNum back after a failed load-more. A
 * vehicle model name arrives over EventBus, and a tapped part is posted under GET_ASSEMBLE_PARTS
 * before the screen is finished.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.SelectPartAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.SelectPartBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择配件
 */
public class SelectPartsActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.editKeyword)
    EditText editKeyword;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private SelectPartAdapter mAdapter;


    /**
     * Shared by every request and cleared and refilled each time, so only the copy sent in
     * getProblemList holds one request's values.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_parts);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        mAdapter = new SelectPartAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(mAdapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_select_parts_header, rvList, false);
        // The header becomes a row of the adapter, placed ahead of the parts.
        mAdapter.addHeaderView(inflate);
        tvTitle.setText("选择配件");
        // Tapping the vehicle model field opens VehicleModelListActivity, and the chosen name
        // comes back through vehicleModelEvent.
        findViewById(R.id.tvVehicleModel).setOnClickListener(v -> startActivityWithAnim(new Intent(this, VehicleModelListActivity.class)));
        // Registered before any event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectPartBean selectPartBean = (SelectPartBean) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<SelectPartBean>(MessageEvent.GET_ASSEMBLE_PARTS, selectPartBean));
                AppManager.getAppManager().finishActivity();
            }
        });
        // The first load uses whatever the keyword box holds at this point.
        getProblemList();
        editKeyword.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every text change sends a new request with the current keyword from page 1.
                pageNum = 1;
                getProblemList();
            }
        });

        // Pull-down calls onRefresh and reaching the end calls onLoadMore, and both end in
        // getProblemList.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 获取配件列表
     */
    private void getProblemList() {
        params.clear();
        // The keyword is sent as name, and onSuccess reads the same value back from xlist to spot
        // stale replies.
        params.put("name", editKeyword.getText().toString());
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        params.put("time", SignUtils.getTime());
        // The sign is taken over name, pageNum, pageSize and time, before the sign entry is added.
        String s = SignUtils.getSign(params);
        params.put("sign", s);
        // A copy is sent so the map handed over keeps this request's values even after the next
        // call clears and refills params.
        sendHttpRequest(API.GET_OFFER_LIST, new TreeMap<>(params), true);
    }


    @Override
    public void onSuccess(JSONObject result, String keyName, Map<String, String> xlist) {
        super.onSuccess(result, keyName, xlist);
        try {
            // Replies for other keys skip all of this, including stopping the spinners.
            if (keyName.equals(API.GET_OFFER_LIST)) {
                String data = result.getString("data");
                List<SelectPartBean> list = new Gson().fromJson(data, new TypeToken<List<SelectPartBean>>() {
                }.getType());
                // a reply for an older keyword no longer matches the list on screen
                if (!editKeyword.getText().toString().equals(xlist.get("name"))) {
                    // A stale reply still ends a load-more but leaves pageNum and the list
                    // untouched.
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The reply's own page 1 replaces the list and ends a pull-to-refresh. Any later
                // page is appended and ends a load-more. For example, with a page size of 10, a
                // reply of 7 items marks the end of the data.
                if ("1".equals(xlist.get("pageNum"))) {
                    // This compares against the page sent with the request, not the current
                    // pageNum, which may already have moved on.
                    mAdapter.setList(list);
                    refreshLayout.finishRefresh();

                } else {
                    refreshLayout.finishLoadMore();
                    // Appended after the rows already shown.
                    mAdapter.addData(list);
                }
                // a short page means the last page was reached
                refreshLayout.setNoMoreData(list.size() < pageSize);
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without a data field is handled like a failed request.
            finishListRequest(keyName);
        }

    }

    @Override
    public void onFaild(JSONObject result, String keyName) {
        super.onFaild(result, keyName);
        finishListRequest(keyName);
    }

    @Override
    public void onError(String result, String keyName) {
        super.onError(result, keyName);
        finishListRequest(keyName);
    }

    /**
     * Ends the spinner of a failed parts request. Example: a load-more raised pageNum from 2 to 3
     * and failed, so pageNum goes back to 2 and the next load-more asks for page 3 again. On page
     * 1 only the refresh spinner stops.
     */
    private void finishListRequest(String keyName) {
        if (!API.GET_OFFER_LIST.equals(keyName)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread. Every MessageEvent
     * reaches here whatever its type argument, so the message check does the filtering and writes
     * the body into the vehicle model view.
     */
    @Subscribe
    public void vehicleModelEvent(MessageEvent<String> event) {
        if (event.getMessage() == MessageEvent.VEHICLE_MODEL_TYPE) {
            ((TextView) findViewById(R.id.tvVehicleModel)).setText(event.getBody());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum moves before the request so that the request asks for the next page;
        // finishListRequest undoes this if the request fails.
        pageNum++;
        getProblemList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts over from page 1, so its reply replaces the list.
        pageNum = 1;
        getProblemList();
    }
}
