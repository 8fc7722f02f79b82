/*
 * Builds the after-sale menu screen. It fills a list of menu rows, picks which rows to show from
 * the current user's type, and opens a different screen for each row id. Two rows need location
 * permission: they record which screen to open in clickId, ask the permissions dispatcher, and
 * continue in getLocation once access is granted. A sticky EventBus subscription fills the
 * service-count and money labels from a login-status event. It is registered during setup,
 * re-checked in onStart and removed in onDestroy.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.car.CarListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.dispatch.DispatchListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.JournalListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainGatherActivityTest;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.TrainListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.userParts.UserPartsListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.warning.WarningListActivity;
import com.talletec.aftersaleclient.activity.bill.BillListActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.map.DistanceActivity;
import com.talletec.aftersaleclient.activity.map.StartPointActivity;
import com.talletec.aftersaleclient.adapter.MineAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.HomeGridBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.UpdateLoginStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineAfterSaleActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvServe)
    TextView tvServe;
    @BindView(R.id.tvSingleMoney)
    TextView tvSingleMoney;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    /**
     * Created in initAdapter. initData and initTouristData call setNewData on it, so initAdapter
     * must run before either of them.
     */
    private MineAdapter adapter;
    /**
     * Holds the pending location target between the row tap and getLocation: 0 opens
     * DistanceActivity, 1 opens StartPointActivity. It is a field because getLocation may run
     * later, from the permission result callback.
     */
    private int clickId = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Views must be bound before registering. A sticky event already posted is delivered
        // during register and writes to tvServe and tvSingleMoney.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initAdapter();
        // User type 2 gets the shorter list with rows 0, 1, 5, 9, 10 and 11. Every other type gets
        // all twelve rows.
        if (App.getCurrentUser().getUserType() == 2) {
            initTouristData();
        } else {
            initData();
        }
        tvTitle.setText("售后菜单");
        // ifAll is "0" when the user status is "2" and "1" otherwise. The same status test picks
        // single or total money in updateLoginView.
        tvServe.setOnClickListener(v -> startActivityWithAnim(new Intent(this, MaintainGatherActivityTest.class)
                .putExtra("ifAll", App.getCurrentUser().getUserStatus().equals("2") ? "0" : "1")));
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen through AppManager, not by calling finish()
                // directly.
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * Each HomeGridBean carries an icon, a label and an id. The id, not the row position, decides
     * which screen a tap opens.
     */
    private void initData() {
        List<HomeGridBean> list = new ArrayList<>();
        list.add(new HomeGridBean(R.drawable.ic_warning, "设备预警", 0));
        list.add(new HomeGridBean(R.drawable.ic_car, "车辆列表", 1));
        list.add(new HomeGridBean(R.drawable.ic_train, "培训记录", 2));
        list.add(new HomeGridBean(R.drawable.ic_journal, "日志列表", 3));
        list.add(new HomeGridBean(R.drawable.ic_evaluate, "售后评价列表", 4));
        list.add(new HomeGridBean(R.drawable.ic_parts_apply, "我的配件仓库", 5));
        list.add(new HomeGridBean(R.drawable.ic_bill_info, "公司发票信息", 6));
        list.add(new HomeGridBean(R.drawable.ic_add_my_bill, "分配工单", 7));
        list.add(new HomeGridBean(R.drawable.ic_my_bill_list, "发票申请列表", 8));
        // Id 9 has no icon and an empty label. It has no case in the click switch, so tapping it
        // does nothing.
        list.add(new HomeGridBean(0, "", 9));
        list.add(new HomeGridBean(R.drawable.ic_locus, "维修轨迹", 10));
        list.add(new HomeGridBean(R.drawable.ic_start_point, "常用起点", 11));
        adapter.setNewData(list);
    }

    /**
     * Shares ids with initData, so the same click switch serves both lists without changes.
     */
    private void initTouristData() {
        List<HomeGridBean> list = new ArrayList<>();
        list.add(new HomeGridBean(R.drawable.ic_warning, "设备预警", 0));
        list.add(new HomeGridBean(R.drawable.ic_car, "车辆列表", 1));
        list.add(new HomeGridBean(R.drawable.ic_parts_apply, "我的配件仓库", 5));
        list.add(new HomeGridBean(0, "", 9));
        list.add(new HomeGridBean(R.drawable.ic_locus, "维修轨迹", 10));
        list.add(new HomeGridBean(R.drawable.ic_start_point, "常用起点", 11));
        adapter.setNewData(list);
    }

    private void initAdapter() {
        adapter = new MineAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Switching on the bean's id keeps taps correct in the shorter list. For example,
                // position 2 there holds id 5 and still opens UserPartsListActivity.
                switch (((HomeGridBean) adapter.getData().get(position)).getId()){
                    case 0:
                        intent = new Intent(MineAfterSaleActivity.this, WarningListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 1:
                        intent = new Intent();
                        intent.setClass(MineAfterSaleActivity.this, CarListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 2:
                        intent = new Intent(MineAfterSaleActivity.this, TrainListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 3:
                        intent = new Intent(MineAfterSaleActivity.this, JournalListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 4:
                        intent = new Intent();
                        intent.setClass(MineAfterSaleActivity.this, FeedbackListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 5:
                        intent = new Intent(MineAfterSaleActivity.this, UserPartsListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 6:
                        intent = new Intent(MineAfterSaleActivity.this, BillListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 7:
                        intent = new Intent();
                        intent.setClass(MineAfterSaleActivity.this, DispatchListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 8:
                        intent = new Intent(MineAfterSaleActivity.this, MyBillListActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    // Ids 10 and 11 set clickId before the permission check. The target is then
                    // known whether getLocation runs at once or after the user answers the
                    // permission dialog.
                    case 10:
                        clickId = 0;
                        MineAfterSaleActivityPermissionsDispatcher.getLocationWithPermissionCheck(MineAfterSaleActivity.this);
                        break;
                    case 11:
                        clickId = 1;
                        MineAfterSaleActivityPermissionsDispatcher.getLocationWithPermissionCheck(MineAfterSaleActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sticky, so the last login-status event posted before this screen registered is still
     * delivered when it registers.
     */
    @Subscribe(sticky = true)
    public void updateLoginView(MessageEvent<UpdateLoginStatus> event) {
        // Only message code 1000 updates the labels. Events with any other code are ignored.
        if (event.getMessage() == 1000) {
            UpdateLoginStatus updateLoginStatus = event.getBody();
            tvServe.setText(updateLoginStatus.getCountRep());
            // Status "2" shows the single amount, and any other status shows the total amount.
            // Both are prefixed with "￥ ".
            if (App.getCurrentUser().getUserStatus().equals("2")) {
                tvSingleMoney.setText("￥ " + updateLoginStatus.getSingleMoney());
            } else {
                tvSingleMoney.setText("￥ " + updateLoginStatus.getAllMoney());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check skips registering a second time, which EventBus refuses, because
        // initViews has normally registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching views of a destroyed screen. The check
        // avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands every permission result to the dispatcher, which acts only on its own request
        // code.
        MineAfterSaleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher in the same package can call it after permission is
     * granted. It reads clickId: 0 opens DistanceActivity, and any other value opens
     * StartPointActivity.
     */
    void getLocation() {
        Intent intent;
        if (clickId == 0) {
            intent = new Intent();
            intent.setClass(MineAfterSaleActivity.this, DistanceActivity.class);
            startActivityWithAnim(intent);
        } else {
            intent = new Intent();
            intent.setClass(MineAfterSaleActivity.this, StartPointActivity.class);
            startActivityWithAnim(intent);
        }
    }
}
