/*
 * Runs a form that creates a sale project or edits one, depending on which Intent extras arrive.
 * initViews fills the form from the extras and registers with EventBus. The three @Subscribe
 * methods receive choices made on the area, serviceman and bill-list screens and store the chosen
 * ids in taxId, areaId and leadId. status is set from a bottom-sheet list. On submit, onClick
 * validates those fields and calls addSaleProject or updateSaleProject, which fill the shared
 * params map, sign it and post it. onSuccess shows the server's msg and finishes. The EventBus
 * registration made in initViews is undone in onDestroy.
 */
package com.talletec.aftersaleclient.activity.saleModule.projectManage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProjectManageListBean;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit mode is chosen by a non-null listBean, and add mode otherwise; the title, the visible
 * status row and the request sent all follow that choice.
 */
public class ProjectManageAddActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.edtProName)
    EditText edtProName;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.tvLeader)
    TextView tvLeader;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    /**
     * When set, this bean supplies the id that updateSaleProject sends, and its presence is what
     * routes submit to an update.
     */
    private ProjectManageListBean listBean;
    private BillBean billBean;
    /**
     * A value of 0 means nothing has been chosen yet. Submit rejects a taxId or leadId of 0 or
     * less, and in edit mode a status of 0 or less. status holds the index of the chosen
     * bottom-sheet row.
     */
    private int taxId, areaId, leadId, status;
    /**
     * This map is reused by both requests and cleared at the start of each; a TreeMap keeps the
     * keys sorted by name when it is handed to SignUtils.getSign.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_manage_add);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // Registration happens here so that results posted by the picker screens opened from this
        // form reach the @Subscribe methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText("添加项目");
        listBean = (ProjectManageListBean) getIntent().getSerializableExtra("ProjectManageListBean");
        // Both extras may be present. billBean is applied after listBean, so in that case the
        // bill's company, customer, phone and taxId overwrite the project's values.
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        if (listBean != null) {
            tvTitle.setText("修改项目");
            tvArea.setText(listBean.getAddress());
            tvProject.setText(listBean.getCompanyName());
            tvCustomerName.setText(listBean.getCustomerName());
            tvTel.setText(listBean.getTel());
            edtProName.setText(listBean.getProjectName());
            // Concatenating with an empty string turns the numeric amount into text for the
            // EditText.
            edtMoney.setText(listBean.getProjectMoney() + "");
            edtDescription.setText(listBean.getProjectRemark());
            tvStatus.setText(listBean.getStatusStr());
            tvLeader.setText(listBean.getDutyUserName());
            // The status row is shown only when editing; in add mode status stays 0 unless it is
            // chosen some other way.
            llStatus.setVisibility(View.VISIBLE);
            // areaId is not loaded from listBean, so in edit mode it stays 0 until a new area is
            // picked.
            taxId = listBean.getTaxId();
            status = listBean.getStatus();
            leadId = listBean.getDutyUser();
        }
        if (billBean != null) {
            tvCustomerName.setText(billBean.getCustomerName());
            tvTel.setText(billBean.getPhone());
            tvProject.setText(billBean.getCorporateName());
            taxId = billBean.getId();
        }
    }

    /**
     * Posts a new project. lastRegionId is always sent, and it is "0" when no area was picked,
     * while status is sent only when it is positive.
     */
    private void addSaleProject() {
        params.clear();
        params.put("taxId", "" + taxId);
        params.put("lastRegionId", "" + areaId);
        if (status > 0)
            params.put("status", "" + status);
        params.put("projectName", edtProName.getText().toString());
        params.put("projectMoney", edtMoney.getText().toString());
        params.put("projectRemark", edtDescription.getText().toString());
        params.put("dutyUser", "" + leadId);
        // time is put into the map before the signature is computed, so the signature covers it
        // along with every other field.
        params.put("time", SignUtils.getTime());
        // sign is computed over all the entries above and is added last, so it is not part of its
        // own input.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_SALE_PROJECT, params, false);
    }

    /**
     * Posts changes to an existing project. It reads listBean.getId() and is only reached from
     * submit when listBean is non-null. lastRegionId is omitted unless a new area was picked,
     * because areaId is never filled from the edited project.
     */
    private void updateSaleProject() {
        params.clear();
        params.put("taxId", "" + taxId);
        params.put("id", "" + listBean.getId());
        if (areaId > 0)
            params.put("lastRegionId", "" + areaId);
        if (status > 0)
            params.put("status", "" + status);
        params.put("projectName", edtProName.getText().toString());
        params.put("projectMoney", edtMoney.getText().toString());
        params.put("projectRemark", edtDescription.getText().toString());
        params.put("dutyUser", "" + leadId);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.UPDATE_PROJECT_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> headers) {
        super.onSuccess(jsonObject, url, headers);
        // Both branches show the server's msg and finish. If msg is missing, the JSONException is
        // only printed and the form stays open.
        if (url.equals(API.ADD_SALE_PROJECT)) {
            try {
                showToast(jsonObject.getString("msg"));
                AppManager.getAppManager().finishActivity();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.UPDATE_PROJECT_LIST)) {
            try {
                showToast(jsonObject.getString("msg"));
                AppManager.getAppManager().finishActivity();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tvArea, R.id.tvProject, R.id.btnSubmit, R.id.tvLeader, R.id.tvStatus,R.id.iBtn})
    public void onClick(View view) {
        // One handler serves all six clickable views; the case is chosen from the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.tvArea: {
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                // This tag comes back on the picked Area, and getArea uses it to accept only picks
                // meant for this form.
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_PROJECT_MANAGE_ADD);
                startActivityWithAnim(intent);
                break;
            }
            case R.id.tvProject: {
                Intent intent = new Intent(this, BillListActivity.class);
                intent.putExtra("type", 1);
                startActivityWithAnim(intent);
                break;
            }
            case R.id.btnSubmit:
                // Checks run in this order: company, project name, leader, then status only in
                // edit mode. The first failure shows a toast and stops without sending anything.
                if (taxId <= 0) {
                    showToast("请选择公司");
                    return;
                }
                if (TextUtils.isEmpty(edtProName.getText().toString())) {
                    showToast("请输入项目名称");
                    return;
                }
                if (leadId <= 0) {
                    showToast("请选择负责人");
                    return;
                }
                if (listBean != null) {
                    // For example, an edit whose status row was reset to the first entry "请选择" has
                    // status 0, so it is rejected here instead of being sent.
                    if (status <= 0) {
                        showToast("请选择状态");
                        return;
                    }
                    updateSaleProject();
                } else
                    addSaleProject();
                break;
            case R.id.tvLeader: {
                Intent intent = new Intent();
                intent.setClass(this, ServermanSelectedActivity.class);
                intent.putExtra("needAll", false);
                startActivityWithAnim(intent);
                break;
            }
            case R.id.tvStatus:
                // The row position becomes status. Picking "完成" sets status to 3, and picking the
                // first entry sets it to 0.
                showSheetDialog(Arrays.asList("请选择", "待操作", "合同申请", "完成", "作废"), tvStatus);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        // Only GET_AREA events are handled. The body must be non-null and tagged for this form.
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // Picks made for other screens (e.g. BillList's filter, opened from tvProject) are ignored.
            if (area == null || !AreaType.Area_PROJECT_MANAGE_ADD.equals(area.getSelectType())) return;
            if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
            }
            // areaId is updated even when the name is empty, in which case the label keeps its
            // previous text.
            areaId = area.getId();
        }
    }

    @Subscribe
    public void getServerman(MessageEvent<Serverman> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman serverman = messageEvent.getBody();
            // A null serviceman clears the label back to its hint but leaves leadId at its
            // previous value, so an earlier choice still passes the submit check.
            if (serverman == null) {
                tvLeader.setText(null);
                tvLeader.setHint("请选择负责人");
            } else if (!TextUtils.isEmpty(serverman.getUserName())) {
                tvLeader.setText(serverman.getUserName());
                leadId = serverman.getUserId();
            }
        }
    }

    @Subscribe
    public void getWorkBill(MessageEvent<BillBean> messageEvent) {
        // A bill chosen on the bill list replaces the company, customer, phone and taxId, just as
        // the billBean extra does in initViews.
        if (messageEvent.getMessage() == MessageEvent.ADD_WORK_BILL) {
            BillBean data = messageEvent.getBody();
            tvProject.setText(data.getCorporateName());
            taxId = data.getId();
            tvCustomerName.setText(data.getCustomerName());
            tvTel.setText(data.getPhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from being delivered to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 抽屉列表
     */
    private void showSheetDialog(List<String> list, TextView v) {
        pageNum = 1;
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        //设置透明背景
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(
                getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        // The sheet's title is taken from the target view's hint, so the target view must have a
        // hint set.
        tvTitle.setText(v.getHint().toString());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                String showStr = (String) adapter.getData().get(position);
                v.setText(showStr);
                // status is the row index in the list given to this sheet, so the order of the
                // list passed by onClick is what fixes the numeric values.
                status = position;
            }
        });
        dialog.show();
    }
}
