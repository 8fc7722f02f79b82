/*
 * Shows a paged, searchable list of management-area records, with a title chosen by the "type"
 * extra. getManagementArea builds the signed request from the keyword, the region id, selectType
 * and the current page. Keystrokes, area events and type picks reset to page 1 before calling it,
 * while refresh and load-more move pageNum. onSuccess replaces the rows on page 1 and appends them
 * otherwise; the two EventBus subscribers each filter on their own MessageEvent constant.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.adapter.ManagementAreaAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.ManagementAreaBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * pageNum and pageSize are inherited; the activity listens to refreshLayout and subscribes to the
 * EventBus from initViews until onDestroy.
 */
public class ManagementAreaActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvInfo)
    TextView tvInfo;


    /**
     * Cleared and refilled by every getManagementArea call. Because it is a TreeMap, the fields
     * reach getSign sorted by key.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Sent as status. It is 0 until a type pick sets it to the chosen option's id.
     */
    private long selectType;
    /**
     * Region filter, which is 0 both at start and after a cleared area event.
     */
    private int lastRegionId;
    private ManagementAreaAdapter mAdapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_management_area);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(ManagementAreaActivity.this, 50, null);
        EventBus.getDefault().register(this);

        // A missing extra reads as 0, which gives the first title; any other value gives the
        // second.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvTitle.setText("管理区域");
        } else {
            tvTitle.setText("督导员信息");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManagementAreaAdapter();
        recyclerview.setAdapter(mAdapter);

        View header = LayoutInflater.from(this).inflate(R.layout.item_management_area_header, recyclerview, false);
        mAdapter.addHeaderView(header);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Each keystroke restarts the list at page 1.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                pageNum = 1;
                getManagementArea();
            }
        });

        // No area lookup happens first, so the first query goes out with lastRegionId 0 and status
        // 0.
        getManagementArea();
    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent1 = new Intent();
                intent1.setClass(ManagementAreaActivity.this, AreaSelectedActivity.class);
                intent1.putExtra("isFilter", true);
                startActivityWithAnim(intent1);
                break;
            case R.id.tvInfo:
                // These ids become selectType through getType, so picking the first option sends
                // status 1 and the second sends status 2.
                List<DefaultSelectBean> types = new ArrayList<>();
                types.add(new DefaultSelectBean(1, "姓名"));
                types.add(new DefaultSelectBean(2, "电话"));
                Intent intent = new Intent();
                intent.setClass(ManagementAreaActivity.this, DefaultSelectedActivity.class);
                // The cast selects the Serializable overload of putExtra; ArrayList is
                // Serializable.
                intent.putExtra("mData", (Serializable) types);
                // Uses the same constant that getType filters on.
                intent.putExtra(CommType.TYPE, MessageEvent.MANAGEMENT_AREA_SELECT);
                startActivityWithAnim(intent);
                break;
            default:
                break;
        }
    }

    private void getManagementArea() {
        params.clear();
        params.put("status", selectType + "");
        params.put("queryMessage", editKeyWord.getText().toString());
        params.put("lastRegionId", lastRegionId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        // time goes in before getSign, and sign goes in last, so the signature covers every other
        // field but not itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_MANAGEMENT_AREA_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        super.onSuccess(response, url, map);
        if (url.equals(API.GET_MANAGEMENT_AREA_LIST)) {
            try {
                String data = response.getString("data");
                List<ManagementAreaBean> list = new Gson().fromJson(data, new TypeToken<List<ManagementAreaBean>>() {
                }.getType());
                // Gson returns null for a JSON null; the empty list then clears page 1, shows the
                // empty view and turns load-more off.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(list);
                }
                // If pageSize is 20, a reply of 20 rows keeps load-more on, while 19 rows turns it
                // off.
                refreshLayout.setNoMoreData(list.size() < pageSize ? true : false);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure ends the spinner. For a load-more it also steps pageNum back, so
                // the same page is requested next time.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pageNum--;
                }
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String Url, String error) {
        super.onError(Url, error);
    }

    /**
     * EventBus matches on the class and not on its type argument, so every MessageEvent reaches
     * both subscribers here; each one checks its own constant.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // A cleared area resets lastRegionId to 0, the same value the screen starts with.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                lastRegionId = 0;
            } else {
                // A blank name changes nothing, but the list is still refetched from page 1.
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                    lastRegionId = area.getId();
                }
            }
            pageNum = 1;
            getManagementArea();
        }
    }

    /**
     * A pick queries page 1 again with the new selectType. A null body clears the label but keeps
     * selectType.
     */
    @Subscribe
    public void getType(MessageEvent<DefaultSelectBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.MANAGEMENT_AREA_SELECT) {
            DefaultSelectBean typeBean = messageEvent.getBody();
            if (typeBean == null) {
                tvInfo.setText(null);
                tvInfo.setHint("请选择");
            } else {
                if (!TextUtils.isEmpty(typeBean.getName())) {
                    tvInfo.setText(typeBean.getName());
                    selectType = typeBean.getId();
                }
            }
            pageNum = 1;
            getManagementArea();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request; a parse failure in onSuccess steps it back.
        pageNum++;
        getManagementArea();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getManagementArea();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so the bus stops delivering events to getArea and
        // getType once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
