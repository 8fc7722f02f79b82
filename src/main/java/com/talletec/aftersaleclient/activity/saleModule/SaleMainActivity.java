/*
 * Shows the sales home screen: a welcome line, a non-scrolling grid of eleven shortcuts, four
 * money totals for today or yesterday, and short lists of work plans and contracts. On start it
 * binds the views, registers with EventBus and builds both list adapters. It then sends three
 * signed requests; all three replies arrive in onSuccess, which tells them apart by URL and fills
 * the matching views. The type field is shared state: the radio group changes it and then
 * re-requests the totals with it. The scan shortcut goes through
 * SaleMainActivityPermissionsDispatcher, which calls back into scan once the camera and storage
 * permissions are held.
 */
package com.talletec.aftersaleclient.activity.saleModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractListActivity;
import com.talletec.aftersaleclient.activity.saleModule.contract.ContractMainActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerListActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerPersonalAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerPersonalListActivity;
import com.talletec.aftersaleclient.activity.saleModule.projectManage.ProjectManageAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.shippingDocuments.ShippingDocumentsListActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitAddActivity;
import com.talletec.aftersaleclient.activity.saleModule.visit.VisitListActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.HomeGridAdapter;
import com.talletec.aftersaleclient.adapter.SaleMainContractAdapter;
import com.talletec.aftersaleclient.adapter.SaleMainPlanAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.ContractListBean;
import com.talletec.aftersaleclient.bean.HomeGridBean;
import com.talletec.aftersaleclient.bean.MainMoneyBackBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.bean.WorkPlanListBean;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleMainActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.btnCustomer)
    Button btnCustomer;
    @BindView(R.id.btnProject)
    Button btnProject;
    @BindView(R.id.btnWorkPlan)
    Button btnWorkPlan;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recyclerview_work)
    RecyclerView recyclerview_work;
    @BindView(R.id.recyclerview_contract)
    RecyclerView recyclerview_contract;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private HomeGridAdapter adapter;

    @BindView(R.id.tvTop1)
    TextView tvTop1;
    @BindView(R.id.tvTop2)
    TextView tvTop2;
    @BindView(R.id.tvTop3)
    TextView tvTop3;
    @BindView(R.id.tvTop4)
    TextView tvTop4;
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * type is sent as the period for the money-back totals: 1 for the today button and 2 for the
     * yesterday button, starting at 1. currentId keeps the id of the last view handled by onClick.
     */
    private int type = 1, currentId;
    private SaleMainPlanAdapter planAdapter;
    private SaleMainContractAdapter contractAdapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_sale_main);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // Registering lets refreshMainWorkPlan receive posted MessageEvent objects.
        EventBus.getDefault().register(this);

        tvTitle.setText("销售模块");
        User user = App.getCurrentUser();
        // With no current user, the welcome text keeps whatever the layout gives it.
        if (user != null) {
            String userName = user.getUserName();
            tvWelcome.setText("欢迎：" + userName);
        }
        // The adapters are created before the first requests are sent because onSuccess writes
        // straight into planAdapter and contractAdapter.
        initWorkAdapter();
        initContractAdapter();
        getMaintainList();

        // The first totals request goes out with type 1, its starting value.
        getMoneyBackCountIndex();
        getContractListIndex();


        // Four fixed columns, and the grid never scrolls by itself. The eleven entries fill three
        // rows.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The tiles come from setListData, and their ids drive the click switch below.
        adapter = new HomeGridAdapter(setListData());
        recyclerview.setAdapter(adapter);
        // Clicks switch on each bean's own id rather than on its position, so reordering
        // setListData does not change where a tile leads.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGridBean homeGridBean = (HomeGridBean) adapter.getData().get(position);
                switch (homeGridBean.getId()) {
                    case 0://我的客户
                        // intent is declared in this case, and the later cases reassign it; Java
                        // allows this because the whole switch body is one scope.
                        Intent intent = new Intent();
                        intent.setClass(SaleMainActivity.this, MyCustomerPersonalListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 1://项目管理
                        // Tiles 1 and 4 only show a notice that the feature is no longer in use.
                        showToast("该功能已停止使用");
                        break;
                    case 2://上门拜访
                        intent = new Intent();
                        intent.setClass(SaleMainActivity.this, VisitAddActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 3://拜访管理
                        intent = new Intent();
                        intent.setClass(SaleMainActivity.this, VisitListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 4://工作计划
                        showToast("该功能已停止使用");
                        break;
                    case 5://合同管理
                        intent = new Intent();
                        intent.setClass(SaleMainActivity.this, ContractMainActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 6://销售需求
                        intent = new Intent();
                        intent.setClass(SaleMainActivity.this, ContractListActivity.class);
                        // The isDemand extra is what sets this tile apart from the contract-more
                        // button, which opens ContractListActivity without it.
                        intent.putExtra("isDemand",true);
                        startActivityWithAnim(intent);
                        break;
                    case 7://发票管理
                        intent = new Intent(SaleMainActivity.this, MyBillListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 8://发货文档
                        intent = new Intent(SaleMainActivity.this, ShippingDocumentsListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 9:
                        startActivityWithAnim(new Intent(SaleMainActivity.this, MyCustomerListActivity.class));
                        break;
                    case 10:
                        // Scanning needs the camera and storage permissions. The dispatcher calls
                        // scan at once if they are held; otherwise it asks for them and calls scan
                        // from onRequestPermissionsResult.
                        SaleMainActivityPermissionsDispatcher.scanWithPermissionCheck(SaleMainActivity.this);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two buttons keeps the previous type, but the totals
                // are re-requested either way.
                switch (checkedId) {
                    case R.id.rbToday:
                        type = 1;
                        break;
                    case R.id.rbYesterday:
                        type = 2;
                        break;
                }
                getMoneyBackCountIndex();
            }
        });


    }

    /**
     * The work list never scrolls by itself, draws a divider between rows, and gets a placeholder
     * empty view plus a fixed header above the plans.
     */
    private void initWorkAdapter() {
        planAdapter = new SaleMainPlanAdapter();
        recyclerview_work.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview_work.setAdapter(planAdapter);
        recyclerview_work.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Views are inflated with attachToRoot false, so the adapter, not the RecyclerView,
        // decides where they are placed.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview_work, false);
        planAdapter.setEmptyView(empty);
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_sale_main_plan_header, recyclerview_work, false);
        planAdapter.addHeaderView(headView);
    }

    /**
     * Set up the same way as the work list, but with the contract header layout.
     */
    private void initContractAdapter() {
        contractAdapter = new SaleMainContractAdapter();
        recyclerview_contract.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview_contract.setAdapter(contractAdapter);
        recyclerview_contract.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview_work, false);
        contractAdapter.setEmptyView(empty);
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_sale_main_contract_header, recyclerview_work, false);
        contractAdapter.addHeaderView(headView);
    }

    private void getMaintainList() {
        TreeMap<String, String> params = new TreeMap<>();
        // time goes in before sign because getSign is computed over the map as filled so far, and
        // the TreeMap hands it the keys in sorted order.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_WORK_PLAN_LIST_INDEX, params, true);
    }

    private void getMoneyBackCountIndex() {
        TreeMap<String, String> params = new TreeMap<>();
        // type carries the period chosen in the radio group, so it is part of the signed data.
        params.put("type", type + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_MONEY_BACK_COUNT_INDEX, params, true);
    }

    private void getContractListIndex() {
        TreeMap<String, String> params = new TreeMap<>();
        // pageNum and pageSize are not declared here and come from the base activity; only that
        // one page of contracts is requested.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_CONTRACT_LIST_INDEX, params, true);
    }

    @Override
    public void onSuccess(JSONObject json, String url, Map<String, String> maps) {
        // All three requests share this callback, so each reply is routed by its request URL. A
        // missing data key raises JSONException, which is printed, and the views are left
        // unchanged.
        super.onSuccess(json, url, maps);
        try {
            if (url.equals(API.GET_WORK_PLAN_LIST_INDEX)) {
                String data = json.getString("data");
                // Gson needs the TypeToken subclass to keep the List<WorkPlanListBean> element
                // type, which erasure would otherwise lose.
                List<WorkPlanListBean> list = new Gson().fromJson(data, new TypeToken<List<WorkPlanListBean>>() {
                }.getType());
                // Only a non-empty list replaces the adapter data; an empty reply leaves the rows
                // already shown.
                if (list.size() > 0) {
                    planAdapter.setNewInstance(list);
                }
                // This runs even when the reply was empty and redraws the current rows.
                planAdapter.notifyDataSetChanged();
            } else if (url.equals(API.GET_MONEY_BACK_COUNT_INDEX)) {
                String data = json.getString("data");
                // data is parsed as a single object that holds the four totals.
                MainMoneyBackBean bean = new Gson().fromJson(data, new TypeToken<MainMoneyBackBean>() {
                }.getType());
                // Each of the four totals is shown with a space and the yuan sign appended.
                tvTop1.setText(bean.getFlowMoneyCount() + " 元");
                tvTop2.setText(bean.getServiceMoneyCount() + " 元");
                tvTop3.setText(bean.getWarrantyDepositCount() + " 元");
                tvTop4.setText(bean.getTotalAmount() + " 元");
            } else if (url.equals(API.GET_CONTRACT_LIST_INDEX)) {
                String data = json.getString("data");
                List<ContractListBean> contractListBeans = new Gson().fromJson(data, new TypeToken<List<ContractListBean>>() {
                }.getType());
                if (contractListBeans.size() > 0) {
                    contractAdapter.setNewInstance(contractListBeans);
                }
                contractAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
    }

    @Override
    public void onFaild(JSONObject json, String url) {
        super.onFaild(json, url);
    }

    /**
     * 九宫格数据
     */
    private List<HomeGridBean> setListData() {
        // Builds the eleven tiles. The third argument is the id the click switch matches, 0 to 10
        // in list order, so a new tile needs its own case there.
        List<HomeGridBean> lists = new ArrayList<>();
        lists.add(new HomeGridBean(R.drawable.ic_my_customer, "我的客户", 0));
        lists.add(new HomeGridBean(R.drawable.ic_pro_manage, "项目管理", 1));
        lists.add(new HomeGridBean(R.drawable.ic_visit_add, "上门拜访", 2));
        lists.add(new HomeGridBean(R.drawable.ic_visit_manage, "拜访管理", 3));
        lists.add(new HomeGridBean(R.drawable.ic_work_plan, "工作计划", 4));
        lists.add(new HomeGridBean(R.drawable.ic_contract_manage, "合同管理", 5));
        lists.add(new HomeGridBean(R.drawable.ic_demand, "销售需求", 6));
        lists.add(new HomeGridBean(R.drawable.ic_bill_manage, "发票管理", 7));
        lists.add(new HomeGridBean(R.drawable.kaipiao, "发货文档", 8));
        lists.add(new HomeGridBean(R.drawable.ic_my_customer, "单位客户", 9));
        lists.add(new HomeGridBean(R.drawable.ic_screen, "扫一扫", 10));
        return lists;
    }


    @OnClick({R.id.btnWorkPlan, R.id.btnCustomer, R.id.btnProject, R.id.iBtn, R.id.tvContractMore})
    public void onClick(View view) {
        // currentId is recorded before dispatch, for every bound view, the back button included.
        currentId = view.getId();
        switch (view.getId()) {
            case R.id.iBtn://返回
                // Back hands closing the screen to AppManager.finishActivity instead of calling
                // finish directly.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnCustomer:
                startActivityWithAnim(new Intent(this, MyCustomerPersonalAddActivity.class));
                break;
            case R.id.btnProject:
                // These buttons open the customer and project add screens directly, while the
                // project tile in the grid is switched off.
                startActivityWithAnim(new Intent(this, ProjectManageAddActivity.class));
                break;
            case R.id.btnWorkPlan:
                showToast("该功能已停止使用");
                break;
            case R.id.tvContractMore:
                startActivityWithAnim(new Intent(this, ContractListActivity.class));
                break;
        }
    }

    @Subscribe
    public void refreshMainWorkPlan(MessageEvent<Area> event) {
        // Only the work-plan refresh message reloads the list; other messages of this event type
        // are ignored.
        if (event.getMessage() == MessageEvent.REFRESH_MAIN_WORK_PLAN) {
            getMaintainList();
        }
    }

    /**
     * 扫描
     */
    void scan() {
        // Package-private so SaleMainActivityPermissionsDispatcher, in the same package, can call
        // it after the permission check.
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.MAIN_SCAN);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results to the dispatcher, which runs scan only for its own request code and
        // only when the permissions were granted.
        SaleMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showDenied() {
        showToast("无法获得权限");
    }

    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示",
                "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限",
                "取消", "进入设置", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this app, found through a package URI
                        // built from the app's own package name, so the user can grant the
                        // permissions there.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);// 获取包名
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
