/*
 * A menu screen that sends each tapped tile to its own screen. initViews inflates the layout,
 * binds the views, makes the status bar translucent and sets a fixed title. onclick then switches
 * on the tapped view's ID: the back button closes through AppManager, and every other tile starts
 * a screen with startActivityWithAnim. Two tiles open the same ManagementAreaActivity and differ
 * only in the "type" extra they pass.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CheckInSettingActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.ClassificationActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.CollectInfoListActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.ManagementAreaActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkStatisticsActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackActivity;
import com.talletec.aftersaleclient.activity.projectModule.patrol.PatrolListActivity;
import com.talletec.aftersaleclient.activity.projectModule.propagandize.PropagandizeListActivity;
import com.talletec.aftersaleclient.activity.projectModule.resell.AddResellActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;

public class ProjectMineActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view and throws when a required one is missing.
        setContentView(R.layout.activity_patrol_main);
        ButterKnife.bind(this);
        // Makes the status bar translucent over the layout, with 50 as the alpha argument.
        StatusBarUtil.setTranslucentForImageView(this,50,null);
        tvTitle.setText("巡查人员");
    }

    /**
     * Every ID listed here is bound as a required view, so each must exist in the layout or
     * binding throws; all of their clicks land in this one method.
     */
    @OnClick({R.id.iBtn, R.id.llManagementArea, R.id.llCheckIn, R.id.llCollector, R.id.llClassification, R.id.llCollectInfo, R.id.llWorkInfo, R.id.llPatrolLocus, R.id.llSpotCheck, R.id.llPropaganda, R.id.llResell})
    public void onclick(View v) {
        // An ID with no case below falls through and does nothing.
        switch (v.getId()) {
            case R.id.iBtn:
                // The back button closes through the shared AppManager rather than calling
                // finish() directly.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.llManagementArea:
                Intent intent = new Intent(this, ManagementAreaActivity.class);
                // The "type" value, 0 here and 1 for the collector tile, is the only difference
                // between the two tiles that open ManagementAreaActivity.
                intent.putExtra("type",0);
                startActivityWithAnim(intent);
                break;
            case R.id.llCheckIn:
                startActivityWithAnim(new Intent(this, CheckInSettingActivity.class));
                break;
            case R.id.llCollector:
                Intent intent2 = new Intent(this, ManagementAreaActivity.class);
                intent2.putExtra("type",1);
                startActivityWithAnim(intent2);
                break;
            case R.id.llClassification:
                startActivityWithAnim(new Intent(this, ClassificationActivity.class));
                break;
            case R.id.llCollectInfo:
                startActivityWithAnim(new Intent(this, CollectInfoListActivity.class));
                break;
            case R.id.llWorkInfo:
                startActivityWithAnim(new Intent(this, WorkStatisticsActivity.class));
                break;
            case R.id.llPatrolLocus:
                startActivityWithAnim(new Intent(this, WorkTrackActivity.class));
                break;
            case R.id.llSpotCheck:
                startActivityWithAnim(new Intent(this, PatrolListActivity.class));
                break;
            case R.id.llPropaganda:
                startActivityWithAnim(new Intent(this, PropagandizeListActivity.class));
                break;
            case R.id.llResell:
                startActivityWithAnim(new Intent(this, AddResellActivity.class));
                break;
        }
    }
}
