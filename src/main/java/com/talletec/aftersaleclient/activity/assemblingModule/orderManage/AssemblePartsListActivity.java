/*
 * Lists the parts attached to one order detail in pages, filtered by a search text. It works in
 * one of two modes chosen by the "intentType" extra. With 1, a row tap becomes a pick that is
 * posted on EventBus and closes the screen; any other value shows a delete action behind a
 * confirmation. Every load goes through getAssemblingPartsList, which signs the current
 * orderDetailId, search text, pageSize and pageNum. Refresh, search edits and onRestart reset
 * pageNum to 1, and load-more raises it. onSuccess merges list replies by their own page number,
 * drops replies for an outdated search text, and removes a row once its delete is confirmed.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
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
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.AssemblePartsAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AssemblePartsBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增改配件
 */
public class AssemblePartsListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.editProductName)
    EditText editProductName;
    /**
     * Used by the list and delete requests; each request builds a new map, so a reply's params
     * still hold the values it was sent with.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private AssemblePartsAdapter mAdapter;
    /**
     * From the "orderDetailId" extra. It is sent with every list request and passed on to the add
     * screen.
     */
    private int orderDetailId;
    /**
     * 1 selects pick mode in initAdapter. 0, which is the default when the extra is absent, and
     * every other value select delete mode. The value is also passed to the adapter.
     */
    private int intentType;//来自哪

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assemble_parts_list);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);

        tvTitle.setText("增改配件");

        refreshLayout.setOnRefreshLoadMoreListener(this);

        orderDetailId = getIntent().getIntExtra("orderDetailId", 0);
        intentType = getIntent().getIntExtra("intentType", 0);

        // The adapter must exist before the first request, because that request's reply fills it.
        initAdapter();
        getAssemblingPartsList();

        // Every change of the search text sends a new list request from page 1.
        editProductName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                pageNum = 1;
                getAssemblingPartsList();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AssemblePartsAdapter(intentType);
        recyclerview.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);

        if (intentType == 1) {
            //选择配件并返回
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    // The row is read at tap time, by adapter position.
                    AssemblePartsBean data = mAdapter.getData().get(position);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_ASSEMBLE_ADD_PARTS, data));
                    AppManager.getAppManager().finishActivity();
                }
            });
        } else {
            //删除配件
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    // Captured now, so the confirm callback deletes the row that was tapped even
                    // if the list changes before the user answers.
                    AssemblePartsBean data = mAdapter.getData().get(position);

                    // Only the btnCancel child leads to a delete; any other child view id does
                    // nothing here.
                    switch (view.getId()) {
                        case R.id.btnCancel:
                            MMAlertDialogUtils.showDialog(AssemblePartsListActivity.this,
                                    "温馨提示", "确定要删除这个配件吗？", "不确定", "确定",
                                    false,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            // The row leaves the list in onSuccess once the
                                            // server confirms the delete.
                                            delete(data.getOrderPartsId());
                                        }
                                    });

                            break;
                    }
                }
            });
        }
    }

    private void getAssemblingPartsList() {
        params = new TreeMap<>();
        params.put("orderDetailId", orderDetailId + "");
        // The text at send time is stored as queryMsg. onSuccess compares it with the live text to
        // spot stale replies.
        params.put("queryMsg", editProductName.getText().toString());
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");

        // time goes in before sign, so getSign receives a map that already holds every other
        // field.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));

        sendHttpRequest(API.GET_ASSEMBLE_PARTS_LIST, params, false);
    }

    private void delete(int orderPartsId) {
        params = new TreeMap<>();
        params.put("orderPartsId", orderPartsId + "");

        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));

        sendHttpRequest(API.DELETE_ASSEMBLE_PARTS, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String api, Map<String, String> params) {
        // The params argument shadows the field. It is the map this reply belongs to, not the map
        // of the latest request.
        super.onSuccess(response, api, params);
        try {
            if (api.equals(API.GET_ASSEMBLE_PARTS_LIST)) {
                // Example: typing "a" then "ab" sends two requests. If the "a" reply arrives while
                // the field reads "ab", it is dropped here, and only the "ab" reply updates the
                // list.
                if (!editProductName.getText().toString().equals(params.get("queryMsg"))) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A reply with no "data" string throws JSONException. It is caught below and
                // leaves the list unchanged.
                String result = response.getString("data");
                List<AssemblePartsBean> data = new Gson().fromJson(result, new TypeToken<List<AssemblePartsBean>>() {
                }.getType());
                // The reply's own page number decides the merge. Page 1 replaces the list and ends
                // the refresh animation. Later pages are appended and end the load-more animation.
                if ("1".equals(params.get("pageNum"))) {
                    mAdapter.setList(data);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(data);
                }
                // A full page means more rows may follow. With a page size of 10, for example, a
                // reply of 10 rows keeps load-more on and a reply of 7 marks the end.
                refreshLayout.setNoMoreData(data.size() >= pageSize ? false : true);
                mAdapter.notifyDataSetChanged();
            } else if (api.equals(API.DELETE_ASSEMBLE_PARTS)) {
                // The row is matched by id rather than by position, because the list may be
                // reloaded between the tap and the reply. Only the first match is removed, and
                // nothing is removed if no row has that id.
                String id = params.get("orderPartsId");
                List<AssemblePartsBean> rows = mAdapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (String.valueOf(rows.get(i).getOrderPartsId()).equals(id)) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                Intent intent = new Intent(AssemblePartsListActivity.this, AssemblePartsAddActivity.class);
                // The add screen needs this id for its own request. The new part shows up here
                // through onRestart when the user comes back.
                intent.putExtra("orderDetailId", orderDetailId);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the activity returns from being stopped, for example after the add screen
        // closes. It reloads page 1 so the list matches the server.
        pageNum = 1;
        getAssemblingPartsList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is raised before the request, so the reply's pageNum is not "1" and its rows are
        // appended.
        pageNum = pageNum + 1;
        getAssemblingPartsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getAssemblingPartsList();
    }
}
