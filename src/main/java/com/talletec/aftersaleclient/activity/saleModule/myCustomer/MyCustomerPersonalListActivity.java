/*
 * Lists the user's customers page by page, filtered by keyword, company name and region. From this
 * list the user can add, edit or delete a customer, or, when the screen is started with intentType
 * 2, pick one and return it. Each filter change, pull to refresh, deletion and return to the
 * screen sets pageNum to 1 and calls getBillList, while load-more advances pageNum. onSuccess
 * tells list replies from delete replies by url, and it drops list replies whose filters no longer
 * match the text fields. Region picks arrive from AreaSelectedActivity as EventBus events handled
 * by getArea.
 */
package com.talletec.aftersaleclient.activity.saleModule.myCustomer;

import android.content.DialogInterface;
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
import com.talletec.aftersaleclient.adapter.MyCustomerPersonalListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.ClientBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.Utils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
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

public class MyCustomerPersonalListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.editCorporateName)
    EditText editCorporateName;

    /**
     * Used by the list and delete requests, a new map for each one, which its reply gets back.
     * Replies for both arrive in onSuccess and are told apart by url.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private MyCustomerPersonalListAdapter mAdapter;
    /**
     * Region filter. 0 means none, and then no lastRegionId is sent.
     */
    private int areaId;
    /**
     * Read from the intent with a default of 1 and passed to the adapter. Only 2 changes what an
     * item tap does.
     */
    private int type;//2-选择客户并返回

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_customer_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Stays registered until onDestroy, so region events reach the list while the picker is in
        // front.
        EventBus.getDefault().register(this);
        tvTitle.setText("我的客户");
        // The add entry is hidden only for users whose status is "2".
        if(!App.getCurrentUser().getUserStatus().equals("2")){
            tvAdd.setVisibility(View.VISIBLE);
        }else{
            tvAdd.setVisibility(View.GONE);
        }
        // Must be read before initAdapter, which passes type to the adapter. If the order were
        // swapped, the adapter would be built with 0.
        type=getIntent().getIntExtra("intentType",1);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        getBillList();
        // Each edit of either search box resets to page 1 and sends a request at once, so typing
        // sends one request per change. Replies for text that has changed since are dropped in
        // onSuccess.
        editKeyWord.addTextChangedListener(
                new mTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        pageNum=1;
                        getBillList();
                    }
                }
        );
        editCorporateName.addTextChangedListener(
                new mTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        pageNum=1;
                        getBillList();
                    }
                }
        );

    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCustomerPersonalListAdapter(type);
        recyclerview.setAdapter(mAdapter);
        // The adapter shows this view while the list has no items, for example after a search that
        // matches nothing.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap does nothing unless Utils.isFastClick() returns true. Even then it acts
                // only in pick mode (type 2), where it posts the client as GET_CUSTOMER_INFO and
                // closes the screen.
                ClientBean clientBean = mAdapter.getData().get(position);
                if (!Utils.isFastClick()) {
                    return;
                }
                if (type == 2) {
                    //选择客户并返回
                    EventBus.getDefault().post(new MessageEvent<ClientBean>(MessageEvent.GET_CUSTOMER_INFO, clientBean));
                    AppManager.getAppManager().finishActivity();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Delete asks for confirmation first. Edit opens the add screen with this
                        // ClientBean, which puts that screen in edit mode, and onRestart reloads
                        // page 1 when the user comes back.
                        ClientBean clientBean = (ClientBean)adapter.getData().get(position);
                        int i = view.getId();
                        if (i == R.id.btnDelete) {
                            delete(clientBean);
                        } else if (i == R.id.btnEdit) {
                            Intent intent = new Intent(MyCustomerPersonalListActivity.this, MyCustomerPersonalAddActivity.class);
                            intent.putExtra("clientBean", clientBean);
                            startActivityWithAnim(intent);
                        }
                    }
                }
        );


    }

    /**
     * Cancel only dismisses the dialog. Confirm sends the delete request, and the list is reloaded
     * when its reply reaches onSuccess.
     */
    private void delete(ClientBean clientBean) {
        MMAlertDialogUtils.showDialog(this,
                "温馨提示",
                "确认删除客户？",
                "取消",
                "确定",
                false,
                new DialogInterface.OnClickListener() {//点取消按钮的事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {//点确定按钮的事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteClient(clientBean);
                        dialog.dismiss();
                    }
                }
        );

    }

    private void deleteClient(ClientBean clientBean) {
        // Only clientId, time and sign are sent. sign is computed after the other two are in the
        // map.
        params = new TreeMap<>();
        params.put("clientId", clientBean.getClientId());
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.DELETE_CLIENT, params, false);
    }

    /**
     * 获取客户列表
     */
    private void getBillList() {
        // Built from the current text of both search boxes, the region if one was picked, and the
        // current page. Empty boxes are still sent, as empty strings.
        params = new TreeMap<>();
        params.put("queryMessage", editKeyWord.getText().toString());
        params.put("companyName", editCorporateName.getText().toString());
        if (areaId > 0) {
            params.put("lastRegionId", areaId + "");
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // sign comes last because it is computed from the map filled so far.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CLIENT_LIST, params, false);
    }

    /**
     * The params argument is the map sent with this request and hides the field of the same name.
     * The checks below therefore read this request's own values, not the latest request's.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.GET_CLIENT_LIST)) {
            // A reply for a keyword or company name that has changed since is dropped, ending a
            // load-more that asked for it; the newer query's reply follows.
            if (!editKeyWord.getText().toString().equals(params.get("queryMessage"))
                    || !editCorporateName.getText().toString().equals(params.get("companyName"))) {
                refreshLayout.finishLoadMore();
                return;
            }
            try {
                String jsonString = jsonObject.getString("data");
                Gson gson = new Gson();
                List<ClientBean> billBeans = gson.fromJson(jsonString, new TypeToken<List<ClientBean>>() {
                }.getType());
                // The reply's own page 1 replaces the list and later pages append. The matching
                // finish call stops whichever spinner is running.
                if ("1".equals(params.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(billBeans);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(billBeans);
                }
                // The no-more-data flag is set from the size of this page. With a pageSize of 10,
                // a reply of 7 items turns load-more off, while a reply of 10 leaves it on even if
                // no further items exist. A full page-1 reply turns it back on.
                refreshLayout.setNoMoreData(billBeans.size() >= pageSize ? false : true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.DELETE_CLIENT)) {
            // After a delete, the list restarts from page 1 so the removed client no longer
            // appears.
            showToast("删除成功");
            pageNum = 1;
            getBillList();
        }
    }

    /**
     * Failures and errors are only passed to the base class.
     */
    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
    }

    @Override
    public void onError(String url, String errorMsg) {
        super.onError(url, errorMsg);
    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                Intent intent = new Intent(this, MyCustomerPersonalAddActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.tvArea:
                //他们的区域
                intent = new Intent();
                // The picker is told which screen asked, and getArea acts only on events that
                // carry that same type.
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra(AreaType.AREA_TYPE, AreaType.AREA_MY_CUSTOMER_LIST);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // The event needs both a non-empty name and a select type equal to
            // AREA_MY_CUSTOMER_LIST. Otherwise it changes neither the label, the filter nor the
            // list.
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
        // Asks for the next page. onSuccess appends that reply because its pageNum is not 1.
        pageNum++;
        getBillList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page-1 reply replaces the adapter's data and finishes the refresh spinner.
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
        // Runs when the user comes back from another screen, such as add, edit or the area picker,
        // and reloads page 1 so changes made there show up.
        super.onRestart();
        pageNum = 1;
        getBillList();
    }
}
