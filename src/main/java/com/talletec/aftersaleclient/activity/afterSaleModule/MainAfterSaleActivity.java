/*
 * Home screen of the after-sale module. initViews binds the views, greets the current user, fills
 * a four-column grid of feature tiles whose set depends on the user type, and requests the
 * open-work list, which onSuccess loads into the lower list. Tiles and header buttons start other
 * screens. The scan and add-repair buttons first go through
 * MainAfterSaleActivityPermissionsDispatcher, which calls back scan, getLocation, showDenied or
 * showNeverAskAgain once the permission outcome is known. The params map is shared across
 * requests, and currentId carries the last clicked button across the permission prompt.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.talletec.aftersaleclient.activity.afterSaleModule.black.ReplaceActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.AddCollectorActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.AddJournalActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.AddMaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.screen.ScreenListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.AddTrainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.HomeGridAdapter;
import com.talletec.aftersaleclient.adapter.HomeWorkAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.HomeGridBean;
import com.talletec.aftersaleclient.bean.HomeWorkBean;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAfterSaleActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddMaintain)
    TextView tvAddMaintain;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_work)
    RecyclerView recyclerview_work;

    /**
     * Reused for every request: getMaintainList clears it first, and its key-sorted order is what
     * SignUtils.getSign receives.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    private HomeGridAdapter adapter;
    private HomeWorkAdapter workAdapter;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time of the last accepted tap on the work list; it starts at 0, so the first tap always
     * passes the one-second check.
     */
    private long lastClickTime = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_main);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        tvTitle.setText("售后模块");
        User user = App.getCurrentUser();
        if(user!=null){
            String userName = user.getUserName();
            tvWelcome.setText("欢迎："+userName);

        }
        // The work list is set up before the request goes out, so the adapter already exists when
        // onSuccess fills it.
        initWorkAdapter();
        getMaintainList();
        // Four columns with vertical scrolling turned off, so the grid never scrolls on its own;
        // the full set of eight tiles makes two rows.
        recyclerview.setLayoutManager(new GridLayoutManager(MainAfterSaleActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // User type 2 gets the reduced tile set; any other type, and a null user, gets the full
        // set.
        if(user!=null && user.getUserType()==2) {
            adapter = new HomeGridAdapter(setTouristUserData());
        }else{
            adapter = new HomeGridAdapter(setListData());
        }
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGridBean homeGridBean = (HomeGridBean) adapter.getData().get(position);
                // Routing uses the tile's own id, not its position, so the reduced list still
                // opens the right screen: in the type-2 list, position 1 holds id 2 and opens the
                // repair list.
                switch (homeGridBean.getId()) {
                    case 0://屏记录
                        Intent screenListIntent = new Intent();
                        screenListIntent.setClass(MainAfterSaleActivity.this, ScreenListActivity.class);
                        startActivityWithAnim(screenListIntent);
                        break;
                    case 1://添加收集员
                        Intent addCollectorIntent = new Intent(MainAfterSaleActivity.this, AddCollectorActivity.class);
                        startActivityWithAnim(addCollectorIntent);
                        break;
                    case 2://维修记录
                        Intent workListIntent = new Intent();
                        workListIntent.setClass(MainAfterSaleActivity.this, MaintainListActivity.class);
                        workListIntent.putExtra("ifAll","1");
                        startActivityWithAnim(workListIntent);
                        break;
                    case 3://黑屏更换
                        Intent screenChangeIntent = new Intent();
                        screenChangeIntent.setClass(MainAfterSaleActivity.this, ReplaceActivity.class);
                        startActivityWithAnim(screenChangeIntent);
                        break;
                    case 4://填写日志
                        Intent addJournalIntent = new Intent();
                        addJournalIntent.setClass(MainAfterSaleActivity.this, AddJournalActivity.class);
                        startActivityWithAnim(addJournalIntent);
                        break;
                    case 5://添加培训
                        Intent addTrainIntent = new Intent();
                        addTrainIntent.setClass(MainAfterSaleActivity.this, AddTrainActivity.class);
                        startActivityWithAnim(addTrainIntent);
                        break;
                    case 6://发票记录
                        Intent myBillIntent = new Intent(MainAfterSaleActivity.this, MyBillListActivity.class);
                        startActivityWithAnim(myBillIntent);
                        break;
                    case 7://配件仓库
                        Intent intent = new Intent(MainAfterSaleActivity.this, UserPartsListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }

    /**
     * Sets up the open-work list with a vertical layout and an empty view shown while it has no
     * items; a tap opens MaintainActivity with that item's id.
     */
    private void initWorkAdapter() {
        workAdapter = new HomeWorkAdapter();
        recyclerview_work.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_work.setAdapter(workAdapter);
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview_work, false);
        workAdapter.setEmptyView(empty);
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防止快速点击
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                HomeWorkBean homeWorkBean = (HomeWorkBean) adapter.getData().get(position);
                Intent intent = new Intent(MainAfterSaleActivity.this, MaintainActivity.class);
                intent.putExtra("id",homeWorkBean.getId());
                startActivityWithAnim(intent);
                // The time is stamped only after a tap is accepted, so a tap within 1000 ms of the
                // last opened item is dropped: after a tap accepted at 4500 ms, one at 5000 ms is
                // ignored (500 < 1000) and one at 5600 ms goes through.
                lastClickTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Builds a signed request for the open-work list. The time is added, the signature is computed
     * over that map, and only then is sign put in, so the signature never covers itself. The reply
     * arrives in onSuccess under API.GET_HOME_WORK.
     */
    private void getMaintainList() {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_HOME_WORK, params, true);
    }

    /**
     * Full tile set with ids 0 to 7, matching the cases in the grid click handler; each entry is
     * icon, label, id.
     */
    private List<HomeGridBean> setListData() {
        List<HomeGridBean> list = new ArrayList<>();
        list.add(new HomeGridBean(R.drawable.ic_screen, "屏记录", 0));
        list.add(new HomeGridBean(R.drawable.ic_collector, "添加收集员", 1));
        list.add(new HomeGridBean(R.drawable.ic_work_list, "维修记录", 2));
        list.add(new HomeGridBean(R.drawable.ic_screen_change, "黑屏更换", 3));
        list.add(new HomeGridBean(R.drawable.ic_add_journal, "填写日志", 4));
        list.add(new HomeGridBean(R.drawable.ic_add_train, "添加培训", 5));
        list.add(new HomeGridBean(R.drawable.ic_distribution, "发票记录", 6));
        list.add(new HomeGridBean(R.drawable.ic_add_parts, "配件仓库", 7));
        return list;
    }

    /**
     * Reduced set for user type 2 with only ids 0, 2, 3 and 7, kept with the same ids so the click
     * handler routes them unchanged.
     */
    private List<HomeGridBean> setTouristUserData() {
        List<HomeGridBean> list = new ArrayList<>();
        list.add(new HomeGridBean(R.drawable.ic_screen, "屏记录", 0));
        list.add(new HomeGridBean(R.drawable.ic_work_list, "维修记录", 2));
        list.add(new HomeGridBean(R.drawable.ic_screen_change, "黑屏更换", 3));
        list.add(new HomeGridBean(R.drawable.ic_add_parts, "配件仓库", 7));
        return list;
    }


    /**
     * Id of the last button handled by onClick; getLocation checks it because it may run later,
     * after the permission prompt returns.
     */
    private int currentId;

    /**
     * Handles the four bound header buttons. Back closes through AppManager, info opens the
     * account screen, and scan and add-repair go through the permission dispatcher instead of
     * starting directly.
     */
    @OnClick({R.id.iBtn, R.id.tvInfo, R.id.tvMachineInfo, R.id.tvAddMaintain})
    public void onClick(View view) {
        currentId = view.getId();
        switch(view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvInfo:
                startActivityWithAnim(new Intent(this, MineAfterSaleActivity.class));
                break;
            case R.id.tvMachineInfo://扫一扫
                MainAfterSaleActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                break;
            case R.id.tvAddMaintain:
                MainAfterSaleActivityPermissionsDispatcher.getLocationWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Runs once location permission is granted, either at once or from onRequestPermissionsResult;
     * it opens AddMaintainActivity only when the add-repair button started the check.
     */
    void getLocation() {
        if (currentId == R.id.tvAddMaintain) {
            Intent intent = new Intent();
            intent.setClass(this, AddMaintainActivity.class);
            startActivityWithAnim(intent);
        }
    }

    /**
     * Runs once camera and storage permissions are granted, and passes ScanType.MAIN_SCAN as the
     * type extra to ScanActivity.
     */
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.MAIN_SCAN);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the open work on return, so a repair added or finished meanwhile shows.
        getMaintainList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MainAfterSaleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when a permission is refused but the system would still ask again.
     */
    void showDenied() {
        showToast("无法获得权限");
    }

    /**
     * Shown when asking again is no longer possible. The second button opens this app's details
     * page in system settings, where the permission can be turned on, and either button closes the
     * dialog.
     */
    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示",
                "应用权限被拒绝,为了不影响您的正常使用，请在" + " 权限" + " 中开启对应权限", "取消",
                "进入设置", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onSuccess(JSONObject response, String api, Map<String, String> headers) {
        super.onSuccess(response, api, headers);
        if (api.equals(API.GET_HOME_WORK)) {
            try {
                String data = response.getString("data");
                Gson gson = new Gson();
                List<HomeWorkBean> homeWorkBeans = gson.fromJson(data, new TypeToken<List<HomeWorkBean>>() {
                }.getType());
                // An empty or missing list replaces the current data, so the empty layout shows.
                if (homeWorkBeans == null) {
                    homeWorkBeans = new ArrayList<>();
                }
                workAdapter.setNewData(homeWorkBeans);
                workAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String message, String api) {
        super.onError(message, api);
    }

    @Override
    public void onFaild(JSONObject response, String api) {
        super.onFaild(response, api);
    }
}
