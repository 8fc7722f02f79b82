/*
 * Shows a paged, filterable list of home-installation orders, with a slide-down filter panel and
 * three counters of orders by state. Each time getInstallList or countInstallList runs, it reads
 * the filter views (radio groups, date fields, area, installer, contract and equipment inputs) and
 * turns them into signed TreeMap parameters for sendHttpRequest. onSuccess then routes each reply
 * by URL, either into the adapter or into the counter labels. Paging lives in pageNum: filtering,
 * pull-to-refresh and onRestart set it to 1, and load-more increments it. Area and installer
 * choices arrive as EventBus events from picker screens, so the register call in initViews is
 * paired with unregister in onDestroy.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem.AssemblyFeedBackActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.HomeInstalltionListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.InstallationInfoBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the SmartRefreshLayout listener, so pull-down and load-more both go through
 * getInstallList using the current pageNum.
 */
public class HomeInstallationListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llScreen)
    LinearLayout llScreen;
    @BindView(R.id.rbAllInstalled)
    RadioButton rbAllInstalled;
    @BindView(R.id.rbHasInstalled)
    RadioButton rbHasInstalled;
    @BindView(R.id.rbDontInstalled)
    RadioButton rbDontInstalled;
    @BindView(R.id.rgHasInstalled)
    RadioGroup rgHasInstalled;
    @BindView(R.id.rbWaitEvaluate)
    RadioButton rbWaitEvaluate;
    @BindView(R.id.rbEvaluateQualified)
    RadioButton rbEvaluateQualified;
    @BindView(R.id.rbEvaluateDisqualification)
    RadioButton rbEvaluateDisqualification;
    @BindView(R.id.rgEvaluate)
    RadioGroup rgEvaluate;
    @BindView(R.id.rbEvaluate)
    RadioButton rbEvaluate;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnScreen)
    Button btnScreen;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.rbHasInvalid)
    RadioButton rbHasInvalid;
    @BindView(R.id.rbDontInvalid)
    RadioButton rbDontInvalid;
    @BindView(R.id.rgInvalid)
    RadioGroup rgInvalid;
    @BindView(R.id.rbAllStatus)
    RadioButton rbAllStatus;
    @BindView(R.id.rbDaifenpei)
    RadioButton rbDaifenpei;
    @BindView(R.id.rbDaianzhuang)
    RadioButton rbDaianzhuang;
    @BindView(R.id.rbDaishenhe)
    RadioButton rbDaishenhe;
    @BindView(R.id.rbYishenhe)
    RadioButton rbYishenhe;
    @BindView(R.id.rbYizuofei)
    RadioButton rbYizuofei;
    @BindView(R.id.rgStatus)
    RadioGroup rgStatus;
    @BindView(R.id.tvPlanInstallStartTime)
    TextView tvPlanInstallStartTime;
    @BindView(R.id.tvPlanInstallEndTime)
    TextView tvPlanInstallEndTime;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.edtContractCode)
    EditText edtContractCode;
    @BindView(R.id.tvAssemblyName)
    TextView tvAssemblyName;
    @BindView(R.id.edtMac)
    EditText edtMac;
    @BindView(R.id.tvDaianzhuangNum)
    TextView tvDaianzhuangNum;
    @BindView(R.id.tvDaifenpeiNum)
    TextView tvDaifenpeiNum;
    @BindView(R.id.tvDaipingdingnum)
    TextView tvDaipingdingnum;
    @BindView(R.id.rbInvalidAll)
    RadioButton rbInvalidAll;
    /**
     * Holds the list rows; onSuccess replaces or extends its data, and the item-button listener
     * reads rows from it by position.
     */
    private HomeInstalltionListAdapter adapter;
    private Context context = this;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homeinstalltion);
        ButterKnife.bind(this);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("筛选");
        tvTitle.setText("上门安装管理");
        // The empty view is shown by the adapter whenever its data list is empty, for example when
        // the first page comes back with no rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeInstalltionListAdapter();
        recyclerview.setAdapter(adapter);
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(empty);
        // 注册eventbus事件监听器
        EventBus.getDefault().register(this);
        // 触摸列表时收起筛选面板
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (llScreen.getVisibility() == View.VISIBLE) {
                    llScreen.setVisibility(View.GONE);
                }
                // Returning false lets the touch go on to the RecyclerView, so the same gesture
                // that hides the panel still scrolls or clicks the list.
                return false;
            }
        });
        // Both requests run before resetViews, so they read the layout's starting state. If a
        // radio group has nothing checked, getCheckedRadioButtonId gives -1 and the status values
        // keep their defaults, with invalidStatus falling to its else branch as "-1".
        getInstallList();
        countInstallList();
        resetViews();
        // 设置监听器
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 设置要监听点击事件的控件
        adapter.addChildClickViewIds(R.id.btnInstallationCondition);
        adapter.addChildClickViewIds(R.id.btnAssignInstaller);
        adapter.addChildClickViewIds(R.id.btnHomeInstallation);
         adapter.addChildClickViewIds(R.id.btnEvaluate);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the row from the field adapter rather than the callback's wildcard-typed
                // parameter, so the cast to InstallationInfoBean is needed; position indexes the
                // current data list.
                InstallationInfoBean installationInfoBean = (InstallationInfoBean) HomeInstallationListActivity.this.adapter.getData().get(position);
                Intent intent;
                if (view.getId() == R.id.btnInstallationCondition) {
                    // 安装条件
                    intent = new Intent(HomeInstallationListActivity.this, InstallConditionsActivity.class);
                    // These two screens receive only the installId and work from that key.
                    intent.putExtra("installId", installationInfoBean.getInstallId());
                    startActivityWithAnim(intent);

                } else if (view.getId() == R.id.btnAssignInstaller) {
                    // 分配安裝人
                    intent = new Intent(HomeInstallationListActivity.this, DistributionManActivity.class);
                    intent.putExtra("installId", installationInfoBean.getInstallId());
                    startActivityWithAnim(intent);

                } else if (view.getId() == R.id.btnHomeInstallation) {
                    // 上門安裝
                    intent = new Intent(HomeInstallationListActivity.this, AddInstallActivity.class);
                    // The installation and evaluation buttons open the same AddInstallActivity
                    // with the whole bean; the isEvaluate flag is the only difference between the
                    // two paths.
                    intent.putExtra("InstallationInfoBean", installationInfoBean);
                    intent.putExtra("isEvaluate", false);
                    startActivityWithAnim(intent);

                } else if (view.getId() == R.id.btnEvaluate) {
                    // 評估
                    intent = new Intent(HomeInstallationListActivity.this, AddInstallActivity.class);
                    intent.putExtra("InstallationInfoBean", installationInfoBean);
                    intent.putExtra("isEvaluate", true);
                    startActivityWithAnim(intent);

                }
            }
        });

    }

    /**
     * Puts every filter back to its "all" choice and clears the text inputs and the area tag. It
     * does not reload the list; the next filter, refresh or restart picks up the cleared values.
     */
    private void resetViews() {
        tvArea.setText("");
        tvArea.setTag(null);
        rbAllInstalled.setChecked(true);
        rbEvaluate.setChecked(true);
        rbInvalidAll.setChecked(true);
        rbAllStatus.setChecked(true);
        tvPlanInstallEndTime.setText("");
        tvPlanInstallStartTime.setText("");
        edtContractCode.setText("");
        // Only the text is cleared, not the tag. The request builders send an empty installUserId
        // whenever this text is empty, so a leftover tag is ignored.
        tvAssemblyName.setText("");
        edtMac.setText("");
    }

    @OnClick({R.id.tvAdd, R.id.iBtn, R.id.btnScreen, R.id.btnReset,
            R.id.tvArea, R.id.tvPlanInstallStartTime, R.id.tvPlanInstallEndTime,
            R.id.tvAssemblyName
    })
    public void onClick(View view) {
        if (view.getId() == R.id.tvAdd) {
            // tvAdd, labelled 筛选 in initViews, toggles the filter panel; touching the list also
            // hides it.
            if (llScreen.getVisibility() == View.GONE) {
            llScreen.setVisibility(View.VISIBLE);
            } else {
            llScreen.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.iBtn) {
            AppManager.getAppManager().finishActivity();
        } else if (view.getId() == R.id.btnScreen) {
            // Filtering starts again from page 1, so onSuccess replaces the list instead of
            // appending to it. The counters are requested with the same filters.
            pageNum = 1;
            getInstallList();
            llScreen.setVisibility(View.GONE);
            countInstallList();
        } else if (view.getId() == R.id.btnReset) {
            resetViews();
            llScreen.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tvArea) {
            // The picked area is not returned through an activity result; it comes back as a
            // GET_AREA event handled by getArea.
            Intent intent = new Intent();
            intent.setClass(this, AreaSelectedActivity.class);
            startActivityWithAnim(intent);
        } else if (view.getId() == R.id.tvPlanInstallStartTime) {
            showTimePickerDialog(tvPlanInstallStartTime);
        } else if (view.getId() == R.id.tvPlanInstallEndTime) {
            showTimePickerDialog(tvPlanInstallEndTime);
        } else if (view.getId() == R.id.tvAssemblyName) {
            Intent intent = new Intent();
            intent.setClass(this, ServermanSelectedActivity.class);
            // With needAll set, the picker can return the 全部 entry, which getServerman treats as
            // clearing the installer filter.
            intent.putExtra("needAll", true);   // 是否需要选择全部
            startActivityWithAnim(intent);
        }
    }

    /**
     * 显示日期选择弹框
     * @param textView 显示所选日期的控件
     */
    private void showTimePickerDialog(TextView textView) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The callback captures the TextView passed in, so one helper serves both
                        // the start and the end date fields.
                        textView.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();
        // The picker opens on today's date, showing year, month and day wheels only.
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    // 接收地区选择回调
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        // The area picked inside AddInstallActivity is that screen's own.
        if (event.getMessage() == MessageEvent.GET_AREA && !AppManager.getAppManager().findActivity(AddInstallActivity.class)) {
            // The area id is kept as a String tag; the request builders send it as lastRegionId,
            // or an empty string when the tag is null.
            Area area = event.getBody();
            if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
                tvArea.setTag("" + area.getId());
            } else {
                // An area with an empty name clears both the text and the tag, which removes the
                // region filter.
                tvArea.setText("");
                tvArea.setTag(null);
            }
        }
    }

    // 接收业务员返回信息
    @Subscribe
    public void getServerman(MessageEvent<Serverman> event) {
        // Runs for every GET_SERVERMAN event posted on the bus, whichever screen started the
        // picker; the check below leaves the event to the feedback screen when it exists.
        if (event.getMessage() == MessageEvent.GET_SERVERMAN) {
            // 装配反馈页面存在时，该事件由其处理
            if (AppManager.getAppManager().findActivity(AssemblyFeedBackActivity.class)) {
                return;
            }
            Serverman serverman = event.getBody();
            // A null body or the 全部 choice clears the installer text and shows the hint again,
            // which removes the installer filter on the next request.
            if (serverman==null||serverman.getUserName().equals("全部")) {
                tvAssemblyName.setText((String)null);
                tvAssemblyName.setHint("请选择安装人");
            } else {
                if (!TextUtils.isEmpty(serverman.getUserName())) {
                    tvAssemblyName.setText(serverman.getUserName());
                    // The user id is stored as a String tag, read back as installUserId only while
                    // the text is non-empty.
                    tvAssemblyName.setTag("" + serverman.getUserId());
                }
            }
        }
    }

    /**
     * Requests the three counters shown above the list. It builds the same filter parameters as
     * getInstallList, without pageNum and pageSize, so a filter added to one method needs adding
     * to the other for the counts to match the list.
     */
    private void countInstallList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("equipNo",edtMac.getText().toString().trim());
        treeMap.put("jslContractNo",edtContractCode.getText().toString().trim());
        // The text decides, not the tag: when the 全部 choice clears the text, an old tag can
        // remain, and this check keeps it from being sent.
        treeMap.put("installUserId",TextUtils.isEmpty(tvAssemblyName.getText().toString())?"" : (String) tvAssemblyName.getTag());
        treeMap.put("lastRegionId",TextUtils.isEmpty((String)tvArea.getTag()) ? "" : (String) tvArea.getTag());
        String hasInstall = "-1";   // -1-全部 1-已安裝 2-未安裝
        if (rgHasInstalled.getCheckedRadioButtonId() == R.id.rbAllInstalled) {
            hasInstall = "-1";
        } else if (rgHasInstalled.getCheckedRadioButtonId() == R.id.rbHasInstalled) {
            hasInstall = "1";
        } else if (rgHasInstalled.getCheckedRadioButtonId() == R.id.rbDontInstalled) {
            hasInstall = "2";
        }
        String evaluateStatus = "-1";   // -1-全部 1-待评估 2-评估合格 3-评估不通过
        if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbEvaluate) {
            evaluateStatus = "-1";
        } else if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbWaitEvaluate) {
            evaluateStatus = "1";
        } else if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbEvaluateQualified) {
            evaluateStatus = "2";
        } else if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbEvaluateDisqualification) {
            evaluateStatus = "3";
        }
        // The "2" default is always overwritten, since the final else sets "-1" when no button in
        // rgInvalid matches.
        String invalidStatus = "2"; // -1-全部 1-失效订单 2-有效订单
        if (rgInvalid.getCheckedRadioButtonId() == R.id.rbInvalidAll) {
            invalidStatus = "-1";
        } else if (rgInvalid.getCheckedRadioButtonId() == R.id.rbHasInvalid) {
            invalidStatus = "1";    // 已失效
        } else if (rgInvalid.getCheckedRadioButtonId() == R.id.rbDontInvalid) {
            invalidStatus = "2";    // 未失效
        } else {
            invalidStatus = "-1";
        }
        // When rgStatus has no checked button, no branch matches and status stays "-1", the same
        // value as rbAllStatus.
        String status = "-1";   // assemble_status 50-待分配 60-待安裝 70-待审核 100-已审核 99-已作废
        if (rgStatus.getCheckedRadioButtonId() == R.id.rbAllStatus) {
            status = "-1";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbDaifenpei) {
            status = "50";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbDaianzhuang) {
            status = "60";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbDaishenhe) {
            status = "70";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbYishenhe) {
            status = "100";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbYizuofei) {
            status = "99";
        }
        treeMap.put("startPlanInstallTime",TextUtils.isEmpty(tvPlanInstallStartTime.getText().toString()) ? "" : tvPlanInstallStartTime.getText().toString());
        treeMap.put("endPlanInstallTime",TextUtils.isEmpty(tvPlanInstallEndTime.getText().toString()) ? "" : tvPlanInstallEndTime.getText().toString());
        treeMap.put("assembleStatus", status);
        treeMap.put("isInvalid",invalidStatus);
        treeMap.put("auditStatus",evaluateStatus);
        treeMap.put("installStatus",hasInstall);
        // time is added before getSign runs, and sign is added only after, so the map passed to
        // getSign holds every other parameter, time included. Adding a parameter after this point
        // would leave it out of the signed set.
        treeMap.put("time",SignUtils.getTime());
        treeMap.put("sign",SignUtils.getSign(treeMap));
        sendHttpRequest(API.COUNT_ASSEMBLE_LIST, treeMap, true);
    }

    /**
     * Requests one page of orders using the current filters and pageNum; the reply is handled in
     * onSuccess under GET_ASSEMBLE_INSTALL_LIST.
     */
    private void getInstallList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("equipNo",edtMac.getText().toString().trim());
        treeMap.put("jslContractNo",edtContractCode.getText().toString().trim());
        treeMap.put("installUserId",TextUtils.isEmpty(tvAssemblyName.getText().toString())?"" : (String) tvAssemblyName.getTag());
        treeMap.put("lastRegionId",TextUtils.isEmpty((String)tvArea.getTag()) ? "" : (String) tvArea.getTag());
        String hasInstall = "-1";   // -1-全部 1-已安裝 2-未安裝
        if (rgHasInstalled.getCheckedRadioButtonId() == R.id.rbAllInstalled) {
            hasInstall = "-1";
        } else if (rgHasInstalled.getCheckedRadioButtonId() == R.id.rbHasInstalled) {
            hasInstall = "1";
        } else if (rgHasInstalled.getCheckedRadioButtonId() == R.id.rbDontInstalled) {
            hasInstall = "2";
        }
        String evaluateStatus = "-1";   // -1-全部 1-待评估 2-评估合格 3-评估不通过
        if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbEvaluate) {
            evaluateStatus = "-1";
        } else if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbWaitEvaluate) {
            evaluateStatus = "1";
        } else if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbEvaluateQualified) {
            evaluateStatus = "2";
        } else if (rgEvaluate.getCheckedRadioButtonId() == R.id.rbEvaluateDisqualification) {
            evaluateStatus = "3";
        }
        String invalidStatus = "2"; // -1-全部 1-失效订单 2-有效订单
        if (rgInvalid.getCheckedRadioButtonId() == R.id.rbInvalidAll) {
            invalidStatus = "-1";
        } else if (rgInvalid.getCheckedRadioButtonId() == R.id.rbHasInvalid) {
            invalidStatus = "1";
        } else if (rgInvalid.getCheckedRadioButtonId() == R.id.rbDontInvalid) {
            invalidStatus = "2";
        } else {
            invalidStatus = "-1";
        }
        String status = "-1";   // assemble_status 50-待分配 60-待安裝 70-待审核 100-已审核 99-已作废
        if (rgStatus.getCheckedRadioButtonId() == R.id.rbAllStatus) {
            status = "-1";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbDaifenpei) {
            status = "50";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbDaianzhuang) {
            status = "60";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbDaishenhe) {
            status = "70";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbYishenhe) {
            status = "100";
        } else if (rgStatus.getCheckedRadioButtonId() == R.id.rbYizuofei) {
            status = "99";
        }
        treeMap.put("startPlanInstallTime",TextUtils.isEmpty(tvPlanInstallStartTime.getText().toString()) ? "" : tvPlanInstallStartTime.getText().toString());
        treeMap.put("endPlanInstallTime",TextUtils.isEmpty(tvPlanInstallEndTime.getText().toString()) ? "" : tvPlanInstallEndTime.getText().toString());
        treeMap.put("assembleStatus", status);
        treeMap.put("isInvalid",invalidStatus);
        treeMap.put("auditStatus",evaluateStatus);
        treeMap.put("installStatus",hasInstall);
        // The page number is sent as a String parameter. onSuccess reads it back from params to
        // decide whether to replace or append, so it must stay under the key pageNum.
        treeMap.put("pageNum", pageNum + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("time",SignUtils.getTime());
        treeMap.put("sign",SignUtils.getSign(treeMap));
        sendHttpRequest(API.GET_ASSEMBLE_INSTALL_LIST, treeMap, true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        // Both replies read the data object. A missing key makes getJSONObject or getString throw
        // JSONException, which is caught below, leaving the list or the counters as they were.
        super.onSuccess(response, url, params);
        try {
            if (url.equals(API.GET_ASSEMBLE_INSTALL_LIST)) {
                String data = response.getJSONObject("data").getString("list");
                // The list field of data is itself parsed by Gson into InstallationInfoBean rows.
                List<InstallationInfoBean> installationInfoList = new Gson().fromJson(data, new TypeToken<List<InstallationInfoBean>>(){}.getType());
                // Page 1 replaces the whole list, and later pages are appended. This is why every
                // new filter or refresh sets pageNum to 1 before requesting. The page the reply
                // was requested for decides; a later page overtaken by a newer request is dropped.
                String requestedPage = params.get("pageNum");
                if ("1".equals(requestedPage)) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(installationInfoList);
                } else {
                    // finishLoadMore runs before the stale check, so the footer spinner stops even
                    // when the reply is dropped. Example: page 3 is loading when the user pulls to
                    // refresh, so pageNum becomes 1; the page 3 reply then carries "3", which
                    // differs from "1", and is ignored.
                    refreshLayout.finishLoadMore();
                    if (!String.valueOf(pageNum).equals(requestedPage)) {
                        return;
                    }
                    adapter.addData(installationInfoList);
                }
                // A page shorter than pageSize marks the end. For example, if pageSize were 10, a
                // page of 7 rows disables load-more, while a full page of 10 keeps it enabled.
                refreshLayout.setNoMoreData(installationInfoList.size() >= pageSize?false:true);
                adapter.notifyDataSetChanged();
            }else if (url.equals(API.COUNT_ASSEMBLE_LIST)) {
                JSONObject jsonObject = response.getJSONObject("data");
                // The three labels are filled from notAssign, notInstall and notAudit in that
                // order; an empty value is shown as 0.
                String allCount = jsonObject.getString("notAssign");
                String assignedCount = jsonObject.getString("notInstall");
                String arrangedCount = jsonObject.getString("notAudit");
                tvDaifenpeiNum.setText(TextUtils.isEmpty(allCount) ? "待分配数量：0" : "待分配数量：" + allCount);
                tvDaianzhuangNum.setText(TextUtils.isEmpty(assignedCount) ? "待安装数量：0" : "待安装数量：" + assignedCount);
                tvDaipingdingnum.setText(TextUtils.isEmpty(arrangedCount) ? "待评定数量：0" : "待评定数量：" + arrangedCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, so the reply's pageNum matches the field
        // and passes the stale check in onSuccess.
        pageNum++;
        getInstallList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the list from page 1; the counters are refreshed only by
        // filtering and onRestart.
        pageNum = 1;
        getInstallList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Runs when the activity comes back after being stopped, for example after one of the item
        // screens finishes. It reloads page 1 and the counters with the filters still set in the
        // panel.
        super.onRestart();
        pageNum = 1;
        getInstallList();
        countInstallList();
    }
}
