/*
 * Drives the project dashboard: a header with the user's name and today's date, an eight-tile grid
 * that opens other screens, and attendance figures for the chosen project. The chosen project
 * comes from preferences at start-up or from a MessageEvent posted after the project picker. Both
 * paths set projectId and call getWorkNum. The statistics reply fills the arc gauge and four radio
 * buttons, checks the on-job button and asks for the type 1 worker list; later radio changes ask
 * for types 2 to 4. Successful replies are routed in onSuccess by their request URL.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.projectModule.goodsLoss.GoodsLossAddActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CheckInSettingActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackActivity;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolAddActivity;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolListActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeListActivity;
import com.talletec.aftersaleclient.activity.projectModule.resell.AddResellActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.HomeGridAdapter;
import com.talletec.aftersaleclient.adapter.ProMainWorkerAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.HomeGridBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProMainWorkerBean;
import com.talletec.aftersaleclient.bean.ProjectSelectBean;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.bean.WorkNumBean;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.ArcProgressBar;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectMainActivity extends BaseAppCompatActivity {
    //设置快速点击过滤时间
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的时间间隔
    //记录最后一次的点击时间
    private long lastClickTime = 0;

    //记录当前点击的id
    private int currentId;
    /**
     * 顶部的 标题 和 欢迎语
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_work)
    RecyclerView recyclerview_work;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvOnJob)
    RadioButton tvOnJob;
    @BindView(R.id.tvLateNum)
    RadioButton tvLateNum;
    @BindView(R.id.tvAbsenceNum)
    RadioButton tvAbsenceNum;
    @BindView(R.id.tvLeaveNum)
    RadioButton tvLeaveNum;
    @BindView(R.id.arcProgressBar)
    ArcProgressBar arcProgressBar;

    @BindView(R.id.tvTime)
    TextView tvTime;

    private HomeGridAdapter adapter;
    private ProMainWorkerAdapter mAdapter;
    //选中的项目的id
    private int projectId;

    /**
     * Shared by getWorkNum and getWorkerByType, which clear it before refilling. Without the
     * clear, a "type" key left from a worker-list request would stay in the next statistics
     * request and in its sign. The TreeMap keeps keys in sorted order whatever order they are put
     * in.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_main);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // Registration lets projectSelectEvent receive the picker's result; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        tvTitle.setText("项目模块");
        User user = App.getCurrentUser();
        // With no current user, the welcome line keeps whatever text the layout gives it.
        if (user != null) {
            String userName = user.getUserName();
            tvWelcome.setText("欢迎：" + userName);
        }
        String week = TimeUtils.getWeekOfDate(new Date());
        //获取时间戳
        Date timest = new Date(System.currentTimeMillis());
        // The pattern writes year, month and day with Chinese unit characters; the weekday string
        // from TimeUtils is appended after two spaces.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String format = formatter.format(timest);
        tvTime.setText(format + "  " + week);

        initHomeGridAdapter();
        initWorkAdapter();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // projectId stays 0 until a project is restored or picked, so before that a radio
                // change only shows a toast and sends no request.
                if (projectId <= 0) {
                    showToast("请先选择项目");
                    return;
                }
                // Type codes sent to the server follow the case comments: 1 on-job, 2 absent, 3
                // late, 4 left early. A checkedId outside these four sends nothing.
                switch (checkedId) {
                    case R.id.tvAbsenceNum://缺勤
                        getWorkerByType(2);
                        break;
                    case R.id.tvLateNum://迟到
                        getWorkerByType(3);
                        break;
                    case R.id.tvLeaveNum://早退
                        getWorkerByType(4);
                        break;
                    case R.id.tvOnJob://在职
                        getWorkerByType(1);
                        break;
                }
            }
        });

        // Restores the project that projectSelectEvent saved under the same "projectSelect" key.
        // When none is stored, projectId stays 0 and no statistics are fetched until the user
        // picks one.
        DefaultSelectBean defaultSelectBean = (DefaultSelectBean) PreferencesUtil.getInstance().getParam("projectSelect", null);
        if (defaultSelectBean != null) {
            tvProject.setText(defaultSelectBean.getName());
            projectId = defaultSelectBean.getId();
            getWorkNum();
        }
    }

    //初始化功能网格
    private void initHomeGridAdapter() {
        // Four columns for the eight tiles give two rows, and vertical scrolling is turned off so
        // the grid never scrolls by itself.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法将RecyclerView设为不能滚动
                return false;
            }
        });
        adapter = new HomeGridAdapter(setListData());
        recyclerview.setAdapter(adapter);

        //设置adapter的item点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeGridBean> mData = adapter.getData();
                HomeGridBean homeGridBean = mData.get(position);
                // Dispatch is on the tile's id rather than its position, so the ids given in
                // setListData must match these cases; an id outside 0 to 7 does nothing.
                int id = homeGridBean.getId();
                switch (id) {
                    case 0://人员管理
                        Intent intent0 = new Intent();
                        intent0.setClass(ProjectMainActivity.this, PersonnelListActivity.class);
                        startActivityWithAnim(intent0);
                        break;
                    case 1://考勤管理
                        Intent intent1 = new Intent();
                        intent1.setClass(ProjectMainActivity.this, AttendanceListActivity.class);
                        startActivityWithAnim(intent1);
                        break;
                    case 2://考勤规则
                    {
                        Intent intent = new Intent(ProjectMainActivity.this, CheckInSettingActivity.class);
                        startActivityWithAnim(intent);
                    }
                    break;
                    case 3://考勤点位
                    {
                        Intent intent = new Intent(ProjectMainActivity.this, WorkTrackActivity.class);
                        startActivityWithAnim(intent);
                    }
                    break;
                    case 4://宣传记录
                        startActivityWithAnim(new Intent(ProjectMainActivity.this, PropagandizeListActivity.class));
                        break;
                    case 5://巡查记录
                        startActivityWithAnim(new Intent(ProjectMainActivity.this, PatrolListActivity.class));
                        break;
                    case 6://商品报损
                    {
                        Intent intent = new Intent();
                        intent.setClass(ProjectMainActivity.this, GoodsLossAddActivity.class);
                        startActivityWithAnim(intent);
                    }
                    break;
                    case 7: {//添加转卖单
                        Intent intent = new Intent(ProjectMainActivity.this, AddResellActivity.class);
                        startActivityWithAnim(intent);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    private void initWorkAdapter() {
        mAdapter = new ProMainWorkerAdapter();
        recyclerview_work.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_work.setAdapter(mAdapter);

        // The empty view shows when the worker list has no rows; the header layout is added once,
        // here.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview_work, false);
        mAdapter.setEmptyView(empty);

        View headView = LayoutInflater.from(this).inflate(R.layout.layout_pro_main_worker_header, recyclerview_work, false);
        mAdapter.addHeaderView(headView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long time = System.currentTimeMillis();
                long now = lastClickTime;
            }
        });
    }

    private void getProjectSelect() {
        // Uses its own map holding only time and sign, so the shared params are left untouched.
        // The reply is handled in the GET_PROJECT_SELECT branch of onSuccess.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_PROJECT_SELECT, params, false);
    }

    //获取统计数量
    private void getWorkNum() {
        params.clear();
        params.put("projectId", projectId + "");
        params.put("time", SignUtils.getTime());
        // The sign is computed after projectId and time are in the map and is put last, so it
        // covers both but not itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_WORK_STATISTICS, params, false);
    }

    //获取各个状态的记录
    private void getWorkerByType(int type) {
        params.clear();
        // type is 1 to 4, coming from the radio listener or from the statistics reply.
        params.put("type", type + "");
        params.put("projectId", projectId + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_ATTENDANCE_BY_TYPE, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Replies are matched on URL. Each branch reads the "data" string and parses it with Gson;
        // a missing "data" key throws JSONException, which is only printed.
        if (url.equals(API.GET_ATTENDANCE_BY_TYPE)) {
            try {
                String data = response.getString("data");
                List<ProMainWorkerBean> list = new Gson().fromJson(data, new TypeToken<List<ProMainWorkerBean>>() {
                }.getType());
                // setList replaces all rows with the list for the requested type.
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.GET_PROJECT_SELECT)) {
            try {
                String data = response.getString("data");
                List<ProjectSelectBean> list = new Gson().fromJson(data, new TypeToken<List<ProjectSelectBean>>() {
                }.getType());
                // A null or empty project list opens nothing, so the tap on tvProject has no
                // visible effect.
                if (list != null && list.size() > 0) {
                    List<DefaultSelectBean> mData = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ProjectSelectBean projectSelectBean = list.get(i);
                        // Each project is reduced to its id and projectName for the generic
                        // picker.
                        DefaultSelectBean defaultSelectBean = new DefaultSelectBean(projectSelectBean.getId(), projectSelectBean.getProjectName());
                        mData.add(defaultSelectBean);
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, DefaultSelectedActivity.class);
                    intent.putExtra("mData", (Serializable) mData);
                    // Tags the picker with GET_MAIN_PROJECT, the same message value that
                    // projectSelectEvent checks before acting on an event.
                    intent.putExtra(CommType.TYPE, MessageEvent.GET_MAIN_PROJECT);
                    startActivityWithAnim(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.GET_WORK_STATISTICS)) {
            try {
                String data = response.getString("data");
                WorkNumBean workNumBean = new Gson().fromJson(data, new TypeToken<WorkNumBean>() {
                }.getType());
                // A "data" that parses to null is replaced by a fresh WorkNumBean, so the getters
                // below still have an object to read.
                if (workNumBean == null) {
                    workNumBean = new WorkNumBean();
                }
                // Example: 8 attending out of 10 users shows "8 / 10", sets the gauge maximum to
                // 10 and its progress to 8.
                arcProgressBar.setFirstText(workNumBean.getAttendCountUser() + " / " + workNumBean.getCountUser());
                arcProgressBar.setMaxProgress(workNumBean.getCountUser());
                arcProgressBar.setProgress(workNumBean.getAttendCountUser());
                tvOnJob.setText(workNumBean.getAttendCountUser() + " 在职");
                tvLateNum.setText(workNumBean.getLateCount() + " 迟到");
                tvLeaveNum.setText(workNumBean.getLeaveEarlyCount() + " 早退");
                tvAbsenceNum.setText(workNumBean.getAbsenteeismCount() + " 缺勤");

                // Checking the on-job button and loading type 1 makes the list match the selected
                // button after each statistics refresh.
                tvOnJob.setChecked(true);
                getWorkerByType(1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both failure paths only delegate to the base class, so the dashboard keeps whatever figures
     * and list it showed before.
     */
    @Override
    public void onError(String url, String response) {
        super.onError(url, response);
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    /**
     * adapter 初始化的数据
     */
    private List<HomeGridBean> setListData() {
        // The third argument is the id matched in the grid click switch. The order here is the
        // grid order, four to a row.
        List<HomeGridBean> list = new ArrayList<>();
        list.add(new HomeGridBean(R.drawable.ic_project_personnel, "人员管理", 0));
        list.add(new HomeGridBean(R.drawable.ic_attendance_info, "考勤管理", 1));
        list.add(new HomeGridBean(R.drawable.ic_clock_in, "考勤规则", 2));
        list.add(new HomeGridBean(R.drawable.ic_patrol_locus, "考勤点位", 3));
        list.add(new HomeGridBean(R.drawable.ic_propaganda, "宣传记录", 4));
        list.add(new HomeGridBean(R.drawable.ic_spot_check, "巡查记录", 5));
        list.add(new HomeGridBean(R.drawable.ic_collect_record, "商品报损", 6));
        list.add(new HomeGridBean(R.drawable.ic_journal, "添加转卖单", 7));
        return list;
    }

    @OnClick({R.id.iBtn, R.id.tvCanteen, R.id.tvGoods, R.id.tvHuoDong, R.id.tvProject, R.id.tvInfo, R.id.tvMachineInfo})
    public void onClick(View view) {
        //记录当前点击的id
        currentId = view.getId();
        // Each case starts a screen or triggers a request; for iBtn, it finishes the activity
        // through AppManager.
        switch (currentId) {
            case R.id.iBtn://返回
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvCanteen://巡查
            {
                Intent intent = new Intent();
                intent.setClass(ProjectMainActivity.this, PatrolAddActivity.class);
                startActivityWithAnim(intent);
            }
            break;
            case R.id.tvGoods://宣传
                startActivityWithAnim(new Intent(ProjectMainActivity.this, PropagandizeActivity.class));
                break;
            case R.id.tvHuoDong://活动
                startActivityWithAnim(new Intent(ProjectMainActivity.this, HuoDongActivity.class));
                break;
            case R.id.tvProject://项目选择
                // Does not open the picker directly; onSuccess opens it once the project list
                // arrives.
                getProjectSelect();
                break;
            case R.id.tvInfo:
                startActivityWithAnim(new Intent(this, ProjectMineActivity.class));
                break;
            case R.id.tvMachineInfo://扫一扫
                // Goes through the dispatcher, which calls scan once the camera and storage
                // permissions are held.
                ProjectMainActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    /**
     * 打开扫码页面
     */
    void scan() {
        // Called from the dispatcher; the "type" extra carries ScanType.MAIN_SCAN to ScanActivity.
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.MAIN_SCAN);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults is forwarded; the dispatcher matches requestCode against its own scan
        // request code.
        ProjectMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //提示无法获得权限
    void showDenied() {
        showToast("无法获得权限");
    }

    //引导用户到设置中开启权限
    void showNeverAskAgain() {
        // Offers a cancel button that just dismisses the dialog and a settings button that opens
        // this app's details page.
        MMAlertDialogUtils.showDialog(this,
                "权限设置提示",
                "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限",
                "取消", "进入设置", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application-details settings action, given a "package" URI for this
                        // app's own package, opens that app's page, where permissions can be
                        // granted.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    @Subscribe
    public void projectSelectEvent(MessageEvent<DefaultSelectBean> event) {
        // Because of type erasure, every MessageEvent posted on the bus reaches this method, so
        // the message value filters out events meant for other receivers.
        if (event.getMessage() == MessageEvent.GET_MAIN_PROJECT) {
            DefaultSelectBean body = event.getBody();
            // A null body clears the label and shows the hint but leaves projectId and the shown
            // figures as they were. A body with an empty name is ignored entirely.
            if (body == null) {
                tvProject.setText(null);
                tvProject.setHint("请选择项目");
            } else if (!TextUtils.isEmpty(body.getName())) {
                tvProject.setText(body.getName());
                projectId = body.getId();
                // Saving under "projectSelect" makes initViews restore this choice on the next
                // start.
                PreferencesUtil.getInstance().saveParam("projectSelect", body);
                getWorkNum();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initViews. Without it, the bus would keep this destroyed
        // activity referenced and keep delivering events to projectSelectEvent.
        EventBus.getDefault().unregister(this);
    }
}
