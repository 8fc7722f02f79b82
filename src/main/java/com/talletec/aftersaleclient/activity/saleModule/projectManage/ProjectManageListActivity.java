/*
 * Shows a paged, filterable list of sale projects, and opens ProjectManageAddActivity either for a
 * tapped row or blank for a new project. Filter edits, refresh, load-more, restart and a status
 * pick each set or advance pageNum and then call getSaleProjectList. That method builds a signed
 * parameter map, keeps it in params and sends the request. onSuccess compares the reply's request
 * parameters with that latest map, drops replies for older filters, and either replaces the list
 * for page 1 or appends to it.
 */
package com.talletec.aftersaleclient.activity.saleModule.projectManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.ProjectManageAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.ProjectManageListBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectManageListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtProject)
    EditText edtProject;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.editCustomer)
    EditText editCustomer;

    /**
     * A TreeMap keeps the keys sorted, so getSign always sees the parameters in the same order.
     * A new map is made for every request.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private ProjectManageAdapter mAdapter;
    /**
     * Index of the chosen status option. 0 is the first option and is never sent, so the request
     * has no status filter.
     */
    private int status;
    /**
     * Set only when the screen is opened with a bill. Only its customer name is used, to prefill
     * the customer filter.
     */
    private BillBean billBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_manage_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);

        tvTitle.setText("项目管理");
        tvAdd.setVisibility(View.VISIBLE);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectManageAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The header stays above the rows, and the empty view shows while the data list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        View headView = LayoutInflater.from(this).inflate(R.layout.item_pro_manage_head, recyclerview, false);
        mAdapter.addHeaderView(headView);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectManageListBean bean = mAdapter.getData().get(position);
                if (bean != null) {
                    Intent intent = new Intent(ProjectManageListActivity.this, ProjectManageAddActivity.class);
                    // The whole bean goes along so the add screen opens on this project. putExtra
                    // needs the bean to be Serializable or Parcelable.
                    intent.putExtra("ProjectManageListBean", bean);
                    startActivityWithAnim(intent);
                }
            }
        });

        // Pull-to-refresh and load-more gestures on the list now call onRefresh and onLoadMore
        // below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        getSaleProjectList();

        // Each keystroke restarts from page 1, so typing "AB" sends two requests. If the reply for
        // "A" arrives after the "AB" request was made, onSuccess drops it.
        edtProject.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                pageNum = 1;
                getSaleProjectList();
            }
        });

        editCustomer.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                pageNum = 1;
                getSaleProjectList();
            }
        });

        // Opening with a bill narrows the list to that bill's customer.
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        if (billBean != null) {
            editCustomer.setText(billBean.getCustomerName());
            getSaleProjectList();
        }
    }

    private void getSaleProjectList() {
        // A new map each time so a status from an earlier request is not sent after "全部" is
        // chosen again.
        params = new TreeMap<>();
        // Example: picking the first option sets status to 0, so no status key is added and all
        // statuses come back.
        if (status > 0) {
            params.put("status", status + "");
        }
        params.put("projectName", edtProject.getText().toString());
        params.put("customerName", editCustomer.getText().toString());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // time goes in before signing so the sign covers it. sign is added last, so it is never
        // part of its own input.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // The map sent here is the same object kept in this.params, which onSuccess compares
        // replies against.
        sendHttpRequest(API.GET_SALE_PROJECT_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        if (url.equals(API.GET_SALE_PROJECT_LIST)) {
            // A reply is dropped when a newer request asks for other filters. A page-1 reply
            // followed by a load-more with the same filters is still merged.
            if (params != null && !(TextUtils.equals(params.get("status"), this.params.get("status"))
                    && TextUtils.equals(params.get("projectName"), this.params.get("projectName"))
                    && TextUtils.equals(params.get("customerName"), this.params.get("customerName")))) {
                return;
            }
            try {
                String data = response.getString("data");
                List<ProjectManageListBean> mList = new Gson().fromJson(data, new TypeToken<List<ProjectManageListBean>>() {
                }.getType());
                // Replace or append is decided by the pageNum the request was sent with, not by
                // pageNum when the response arrives.
                if ("1".equals(params.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Both spinners are stopped, because a page-1 reply can follow either a
                    // refresh or a filter change made during a load-more.
                    mAdapter.setNewInstance(mList);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(mList);
                }
                // Example with pageSize 20: 20 rows means another page may exist. 7 rows marks the
                // end, and load-more stops.
                refreshLayout.setNoMoreData(mList.size() >= pageSize ? false : true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String msg, String url) {
        super.onError(msg, url);
    }

    @OnClick({R.id.iBtn, R.id.tvStatus, R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // Closes this screen through the app's activity stack.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStatus:
                // The index of the chosen text becomes status, so this order must match the status
                // codes the server expects.
                showSheetDialog(Arrays.asList("全部", "待操作", "合同申请", "完成", "作废"), tvStatus);
                break;
            case R.id.tvAdd:
                startActivityWithAnim(new Intent(this, ProjectManageAddActivity.class));
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before sending, so the reply carries page 2 or later and is
        // appended.
        pageNum++;
        getSaleProjectList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getSaleProjectList();
    }

    /**
     * Shows the options in a bottom sheet and writes the chosen one into the given TextView.
     */
    private void showSheetDialog(List<String> mList, TextView tvTime) {
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // The sheet's own container is made transparent, so only the inflated layout's background
        // shows.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        // tvTime must have a hint, because the hint becomes the sheet title.
        tvTitle.setText(tvTime.getHint().toString());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setNewData(mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                String item = (String) adapter.getData().get(position);
                tvTime.setText(item);
                // The clicked index becomes status: 0 clears the filter, and 1 to 4 are sent as
                // they are.
                status = position;
                pageNum = 1;
                getSaleProjectList();
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    protected void onRestart() {
        // Reloads page 1 each time the screen comes back to the front, for example after returning
        // from ProjectManageAddActivity, so new or edited projects show.
        super.onRestart();
        pageNum = 1;
        getSaleProjectList();
    }
}
