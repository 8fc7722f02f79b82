/*
 * A paged customer list with pull-to-refresh and filters by keyword, company name and area. Typing
 * in either box, picking an area, refreshing or returning to the screen resets pageNum to 1 and
 * calls getBillList. Load-more raises pageNum first. onSuccess drops replies whose query text no
 * longer matches the boxes. It replaces or appends rows according to the pageNum carried in the
 * reply, and sets the no-more-data flag. A failed list request rolls pageNum back. When intentType
 * is 2, tapping a row returns that record over EventBus; otherwise the tap opens the edit screen.
 */
package com.talletec.aftersaleclient.activity.saleModule.myCustomer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageListActivity;
import com.talletec.aftersaleclient.adapter.MyCustomerListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.Utils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的客户
 */
public class MyCustomerListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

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
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.editCorporateName)
    EditText editCorporateName;

    private MyCustomerListAdapter mAdapter;
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Zero means no area filter. Only getArea changes it, and only for a pick tagged
     * AREA_MY_CUSTOMER_LIST.
     */
    private int areaId;
    /**
     * Read from "intentType", defaulting to 1. The value 2 puts the screen in pick mode, and the
     * value is also handed to the adapter.
     */
    private int type;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_customer_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        tvTitle.setText("我的客户");
        // The add button is hidden only for userStatus "2" and shown for every other status.
        if (!App.getCurrentUser().getUserStatus().equals("2")) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        type = intent.getIntExtra("intentType", 1);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The adapter is built before the first request, so the first reply has a list to fill.
        initAdapter();
        getBillList();

        // Each edit to either box starts a page 1 request. A reply that arrives after later typing
        // is discarded by the text check in onSuccess.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNum = 1;
                getBillList();
            }
        });

        editCorporateName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNum = 1;
                getBillList();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCustomerListAdapter(type);
        recyclerview.setAdapter(mAdapter);
        // The inflated layout is shown by the adapter whenever its data is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillBean billBean = mAdapter.getData().get(position);
                // The tap is acted on only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // In pick mode the record goes to whichever screen subscribes to
                    // GET_CUSTOMER_INFO, and this list then calls finishActivity.
                    if (type == 2) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_CUSTOMER_INFO, billBean));
                        AppManager.getAppManager().finishActivity();
                    } else {
                        BillBean bean = (BillBean) adapter.getData().get(position);
                        Intent intent = new Intent(MyCustomerListActivity.this, MyCustomerAddActivity.class);
                        intent.putExtra("billBean", bean);
                        startActivityWithAnim(intent);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both child buttons pass the row's bean on: btnSee opens the project list and
                // btnAdd opens the add-project screen.
                BillBean bean = (BillBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btnSee:
                        Intent intent = new Intent(MyCustomerListActivity.this, ProjectManageListActivity.class);
                        intent.putExtra("billBean", bean);
                        startActivityWithAnim(intent);
                        break;
                    case R.id.btnAdd:
                        Intent intent2 = new Intent(MyCustomerListActivity.this, ProjectManageAddActivity.class);
                        intent2.putExtra("billBean", bean);
                        startActivityWithAnim(intent2);
                        break;
                }
            }
        });
    }

    private void getBillList() {
        // A new map on every call, which the reply gets back. Empty search boxes are still sent, as
        // empty strings.
        params = new TreeMap<>();
        params.put("queryMessage", editKeyWord.getText().toString());
        params.put("corporateName", editCorporateName.getText().toString());
        // The area filter is sent only after a positive area id has been picked.
        if (areaId > 0) {
            params.put("lastRegionId", areaId + "");
        }
        // pageNum is sent as text. onSuccess reads it back from the posted parameters and compares
        // it with "1" to choose between replacing and appending.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_BILL_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String apiNo, Map<String, String> postParameters) {
        super.onSuccess(response, apiNo, postParameters);
        if (apiNo.equals(API.GET_BILL_LIST)) {
            // A reply for a keyword or company name that has changed since is dropped, ending a
            // load-more that asked for it; the newer query's reply follows.
            if (!editKeyWord.getText().toString().equals(postParameters.get("queryMessage"))
                    || !editCorporateName.getText().toString().equals(postParameters.get("corporateName"))) {
                refreshLayout.finishLoadMore();
                return;
            }
            try {
                String data = response.getString("data");
                Gson gson = new Gson();
                Type type = new TypeToken<List<BillBean>>() {
                }.getType();
                List<BillBean> items = gson.fromJson(data, type);
                // The reply's own page 1 replaces the list and ends a refresh. Any later page is
                // appended and ends a load-more.
                if ("1".equals(postParameters.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(items);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(items);
                }
                // A full page means more may follow. For example, with pageSize 10, a reply of 10
                // rows keeps load-more open, while 7 rows marks no more data.
                refreshLayout.setNoMoreData(items.size() >= pageSize ? false : true);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that can't be parsed is handled like a failure: the spinner stops and a
                // load-more page is stepped back.
                finishListRequest(apiNo);
            }
        }

    }

    @Override
    public void onFaild(JSONObject response, String apiNo) {
        super.onFaild(response, apiNo);
        // apiNo is passed on, so only a failed list request changes paging.
        finishListRequest(apiNo);
    }

    @Override
    public void onError(String apiNo, String errorMsg) {
        super.onError(apiNo, errorMsg);
        finishListRequest(errorMsg);
    }

    /**
     * Nothing happens unless the name is GET_BILL_LIST. A page 1 failure only ends the refresh. A
     * later page steps pageNum back, so the next load-more asks for the same page again; for
     * example, a failed load that raised the page from 2 to 3 leaves it at 2.
     */
    private void finishListRequest(String api) {
        if (!API.GET_BILL_LIST.equals(api)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.tvArea, R.id.iBtn, R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            // The AREA_MY_CUSTOMER_LIST tag travels with the pick, which is how getArea tells this
            // screen's choice apart from other area pickers.
            case R.id.tvArea:
                Intent intent2 = new Intent();
                intent2.setClass(this, AreaSelectedActivity.class);
                intent2.putExtra(AreaType.AREA_TYPE, AreaType.AREA_MY_CUSTOMER_LIST);
                startActivityWithAnim(intent2);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvAdd:
                // No bean is passed, so MyCustomerAddActivity opens in add mode.
                Intent intent = new Intent(this, MyCustomerAddActivity.class);
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * The event is acted on only when the name is non-empty and the pick was tagged for this list.
     * The filter is then set and the list reloads from page 1. A pick with an empty name leaves
     * areaId unchanged.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area area = event.getBody();
            if (!TextUtils.isEmpty(area.getName()) && area.getSelectType().equals(AreaType.AREA_MY_CUSTOMER_LIST)) {
                tvArea.setText(area.getName());
                areaId = area.getId();
                pageNum = 1;
                getBillList();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum moves forward before the request, so its reply carries a page above 1 and appends.
        pageNum++;
        getBillList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always starts over at page 1, and the reply replaces the list.
        pageNum = 1;
        getBillList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, such as after adding or editing a customer, reloads
        // page 1 so that changes appear.
        pageNum = 1;
        getBillList();
    }
}
