/*
 * Shows the signed-in user's name, area, status text and avatar above a menu of rows, and turns
 * taps on those rows into navigation to other screens. The profile is filled in
 * onFragmentFirstVisible from App.getCurrentUser(), and a user whose type is 2 has seven of the
 * rows hidden. Two rows need location permission first: onClick records which row was tapped in
 * clickId and hands off to MineFragmentPermissionsDispatcher, which checks or requests the
 * permission and then calls getLocation, which reads clickId to pick the screen. The fragment
 * stays registered with EventBus from onStart until onDestroy.
 */
package com.talletec.aftersaleclient.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.abolish.AbolishListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.JournalListActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.train.TrainListActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillListActivity;
import com.talletec.aftersaleclient.activity.map.DistanceActivity;
import com.talletec.aftersaleclient.activity.map.StartPointActivity;
import com.talletec.aftersaleclient.activity.shortVideo.ShortVideoListActivity;
import com.talletec.aftersaleclient.activity.userModule.UserInfoActivity;
import com.talletec.aftersaleclient.activity.userModule.setting.SettingActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.UpdateLoginStatus;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.llTrain)
    LinearLayout llTrain;
    @BindView(R.id.llJournal)
    LinearLayout llJournal;
    @BindView(R.id.llLocus)
    LinearLayout llLocus;
    @BindView(R.id.llMyBillList)
    LinearLayout llMyBillList;
    @BindView(R.id.llAbolishList)
    LinearLayout llAbolishList;
    @BindView(R.id.llVideoList)
    LinearLayout llVideoList;
    @BindView(R.id.llStartPoint)
    LinearLayout llStartPoint;
    /**
     * Selects the screen getLocation opens: 0 for the llLocus row, 1 for the llStartPoint row. It
     * is set before the permission check because getLocation may run only after the user answers
     * the system dialog, when the tap itself is gone; the int default of 0 means the distance
     * screen until a row sets it.
     */
    private int clickId;
    private TreeMap<String, String> params = new TreeMap<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_homepage_mine, container, false);
        // Fills every @BindView field and wires the @OnClick rows through
        // MineFragment_ViewBinding, so no bound view may be touched before this line.
        ButterKnife.bind(this, view);
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 50, null);
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        User user = App.getCurrentUser();
        // With no current user the method stops here, leaving the layout's default texts and every
        // menu row visible.
        if (user == null) return;
        // TextUtils.isEmpty is true for both null and "", and in either case the texts, the row
        // hiding and the avatar load are all skipped.
        if (!TextUtils.isEmpty(user.getUserName())) {
            tvUserName.setText(user.getUserName());
            tvAddress.setText(user.getAreaInfo());
            tvPoints.setText(user.getUserStatusStr());
            // Only these seven rows are hidden; llUserInfo and llSet have no fields here, so they
            // stay visible and clickable for every user.
            if (user.getUserType() == 2) {
                llTrain.setVisibility(View.GONE);
                llJournal.setVisibility(View.GONE);
                llLocus.setVisibility(View.GONE);
                llMyBillList.setVisibility(View.GONE);
                llAbolishList.setVisibility(View.GONE);
                llVideoList.setVisibility(View.GONE);
                llStartPoint.setVisibility(View.GONE);
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, and the placeholder
            // drawable is shown until the user image loads.
            Glide.with(this)
                    .load(user.getUserImg())
                    .placeholder(R.drawable.icon_weidengllu)
                    .into(ivHeader);
        }
    }


    //是否登录
    @Subscribe(sticky = true)
    public void updateLoginView(MessageEvent<UpdateLoginStatus> event) {
        // Because the subscription is sticky, registering in onStart also delivers the most recent
        // sticky event posted before registration, not only later ones; only events whose message
        // code is 1000 have their body read.
        if (event.getMessage() == 1000) {
            UpdateLoginStatus loginStatus = event.getBody();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher matches the request code it used and calls getLocation only when every
        // permission was granted; a denial leads to no action from it.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showDenied() {
        showToast("无法获得权限");
    }

    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(getActivity(), "权限设置提示", "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限", "取消", "进入设置", false, (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            // Opens the system details page for this app so the user can grant the denied
            // permission by hand; the "package" URI built from the package name is what identifies
            // the app to that screen.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
            dialog.dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every stop while registration lasts until onDestroy, so the
        // guard keeps a second register call from being made, which EventBus would reject with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * All nine rows route here; for the two location rows the screen opens only later, through
     * getLocation.
     */
    @OnClick({R.id.llTrain, R.id.llUserInfo, R.id.llJournal, R.id.llLocus, R.id.llMyBillList, R.id.llAbolishList, R.id.llVideoList, R.id.llStartPoint, R.id.llSet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTrain:
                //培训
                startActivityWithAnim(new Intent(getActivity(), TrainListActivity.class));
                break;
            case R.id.llUserInfo:
//                个人信息
                startActivityWithAnim(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.llJournal:
//                日志
                startActivityWithAnim(new Intent(getActivity(), JournalListActivity.class));
                break;
            case R.id.llLocus:
                //行动轨迹
                clickId = 0;
                // Opens the screen at once when permission is already held, otherwise only after
                // the user grants it.
                MineFragmentPermissionsDispatcher.getLocationWithPermissionCheck(this);
                break;
            case R.id.llMyBillList:
//                我的账单
                startActivityWithAnim(new Intent(getActivity(), MyBillListActivity.class));
                break;
            case R.id.llAbolishList:
//                投诉/表扬
                startActivityWithAnim(new Intent(getActivity(), AbolishListActivity.class));
                break;
            case R.id.llVideoList:
//                合拍视频
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShortVideoListActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.llStartPoint:
                //出发点
                clickId = 1;
                MineFragmentPermissionsDispatcher.getLocationWithPermissionCheck(this);
                break;
            case R.id.llSet:
                startActivityWithAnim(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs only once location permission is held. clickId 0 opens DistanceActivity with isHomePage
     * set to true; any other value opens StartPointActivity with no extras.
     */
    void getLocation() {
        Intent intent = new Intent();
        if (clickId == 0) {
            intent.setClass(getActivity(), DistanceActivity.class);
            intent.putExtra("isHomePage", true);
        } else {
            intent.setClass(getActivity(), StartPointActivity.class);
        }
        startActivityWithAnim(intent);
    }
}
