/*
 * Lists WarningBean entries from the warning-list endpoint, filtered by the typed MAC text and an
 * area id. Typed text, an area event and a pull-to-refresh each call getWarningList, which signs
 * and sends the current filter. onSuccess drops replies for outdated filters, then replaces the
 * whole list. Tapping an item opens WarningInfoActivity with that bean. The activity is registered
 * with EventBus from initViews until onDestroy so that getArea can receive area events.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.warning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.WarningListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.WarningBean;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WarningListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private WarningListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Area filter, 0 until an area is chosen. It is sent as a decimal string, for example 0
     * becomes "0".
     */
    private int lastAreaid;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editMacNum)
    TextView editMacNum;
    @BindView(R.id.iBtn)
    ImageButton iBtn;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_warning_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Pairs with the unregister in onDestroy. Without it getArea never receives area events.
        EventBus.getDefault().register(this);
        tvTitle.setText("设备问题预警");
        // The first fetch sends the empty MAC text and area 0.
        getWarningList();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarningListAdapter();
        recyclerview.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the most recently
                // accepted reply.
                WarningBean bean = (WarningBean) adapter.getData().get(position);
                Intent intent = new Intent(WarningListActivity.this, WarningInfoActivity.class);
                // This key is the one WarningInfoActivity reads back with getSerializableExtra.
                intent.putExtra("warningBean", bean);
                startActivityWithAnim(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Every text change sends a new request. Only a response matching the current filter fills the list.
        editMacNum.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                getWarningList();
            }
        });
    }


    private void getWarningList() {
        // A new map per request keeps each request's values apart from later ones. This matters if
        // the same map object comes back as the map argument of onSuccess.
        params = new TreeMap<>();
        params.put("macaddress", editMacNum.getText().toString());
        params.put("lastAreaid", "" + lastAreaid);
        params.put("time", SignUtils.getTime());
        // The signature is computed over macaddress, lastAreaid and time, since sign is not yet in
        // the map.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_WARNING_LIST, params, false);
    }

    @OnClick({R.id.tvArea, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra("isFilter", true);
                startActivityWithAnim(intent);
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        super.onSuccess(response, url, map);
        if (url.equals(API.GET_WARNING_LIST)) {
            // A null map skips the check and the reply is accepted. Example: typing A and then AB
            // sends two requests. If the reply for A lands while the field reads AB,
            // map.get("macaddress") is "A", the comparison fails, and only the AB reply fills the
            // list.
            if (map != null && !(editMacNum.getText().toString().equals(map.get("macaddress"))
                    && ("" + lastAreaid).equals(map.get("lastAreaid")))) {
                return;
            }
            try {
                String data = response.getString("data");
                Gson gson = new Gson();
                List<WarningBean> datas = gson.fromJson(data, new TypeToken<List<WarningBean>>() {
                }.getType());
                adapter.setNewData(datas);
                // The whole list comes in one reply, so the refresh ends here and load-more is
                // marked as having no further data.
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                // Stops the refresh indicator even when the reply has no data, leaving the old
                // list on screen.
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on whichever thread posts the event.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> msg) {
        if (msg.getMessage() == MessageEvent.GET_AREA) {
            Area area = msg.getBody();
            // The "全部" row (null) clears the filter. An area with an empty name is ignored, which
            // keeps the previous label and filter.
            if (area == null || !TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area == null ? null : area.getName());
                // A null area maps back to 0, the same value as before any area was picked.
                lastAreaid = area == null ? 0 : area.getId();
                getWarningList();
            }
        }
    }

    /**
     * Opens the scanner with the warning-list scan type. The permissions dispatcher calls this
     * once camera and storage access are granted.
     */
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.WARNING_LIST);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh simply refetches with the current filter.
        getWarningList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the dispatcher, which runs scan only when every requested permission
        // was granted.
        WarningListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
