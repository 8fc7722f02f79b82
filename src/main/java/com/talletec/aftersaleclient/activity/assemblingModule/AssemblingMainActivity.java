/*
 * Shows an assembly-management home screen with a welcome line, a fixed grid of three entries that
 * open list screens, and three count labels whose meaning depends on the checked tab of a radio
 * group. initViews binds the views, builds the grid and calls getInfo, which sends a signed count
 * request. The reply is handled in onSuccess, which parses it into mainBean. Both the tab listener
 * and onSuccess read mainBean and write tv1 to tv3, so they must stay in step.
 */
package com.talletec.aftersaleclient.activity.assemblingModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem.AssemblyProblemListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation.HomeInstallationListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblingListActivity;
import com.talletec.aftersaleclient.adapter.HomeGridAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AssemblingMainBean;
import com.talletec.aftersaleclient.bean.HomeGridBean;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.util.SignUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AssemblingMainActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    private HomeGridAdapter adapter;
    /**
     * Counts from the last parsed reply. It is null until onSuccess sets it, and while it is null
     * both the tab listener and onSuccess leave the labels unchanged.
     */
    private AssemblingMainBean mainBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assembling_main);
        StatusBarUtil.setTranslucentForImageView(this, 50,null);
        // Binding must follow setContentView. Each field is looked up as a required view, and the
        // lookup fails if the layout is not yet inflated.
        ButterKnife.bind(this);
        tvTitle.setText("产品生产装配管理");

        User loginUser = App.getCurrentUser();
        // With no logged-in user, the welcome label keeps whatever text the layout gives it.
        if (loginUser != null) {
            String tempStr = loginUser.getUserName();
            tvWelcome.setText("欢迎：" + tempStr);
        }

        initHomeGridAdapter();

        // The counts are written only when a reply for GET_COUNT_ASSEMBLE reaches onSuccess.
        getInfo();

        //切换状态列表
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These cases mirror the branches in onSuccess, so switching tabs and receiving a
                // reply show the same labels. The product tab has two counts, so tv3 is cleared.
                // Any other id leaves the labels as they were.
                switch (checkedId){
                    case R.id.rbManage://装配管理
                        if(mainBean != null){
                            tv1.setText("待分配数量: "+ mainBean.getAssembleAssign());
                            tv2.setText("待装配数量: "+ mainBean.getNoAssemble());
                            tv3.setText("已装配待确认: "+ mainBean.getAssembleConfirm());
                        }
                        break;
                    case R.id.rbVisit://安装回访
                        if(mainBean != null){
                            tv1.setText("待分配数量: "+ mainBean.getDeliveryAssign());
                            tv2.setText("待安装数量: "+ mainBean.getAssignInstall());
                            tv3.setText("待评定数量: "+ mainBean.getInstallNoAudit());
                        }

                        break;
                    case R.id.rbProduct://售后
                        if(mainBean != null){
                            tv1.setText("未反馈数量: "+ mainBean.getNotFeedback());
                            tv2.setText("未解决数量: "+ mainBean.getNotSolve());
                            tv3.setText("");
                        }
                        break;
                }
            }
        });
    }

    private void getInfo() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("time", SignUtils.getTime());
        // The sign is computed while the map holds only "time", so the sign is not part of its own
        // input. Because a TreeMap sorts its keys, the signed content does not depend on insertion
        // order.
        treeMap.put("sign",SignUtils.getSign(treeMap));

        sendHttpRequest(API.GET_COUNT_ASSEMBLE,treeMap,true);
    }

    @Override
    public void onSuccess(JSONObject result, String url,Map<String,String> requestMap) {
        super.onSuccess(result,url,requestMap);
        try {
            // Only the count request is handled here. Replies to any other URL get only the
            // base-class handling.
            if(url.equals(API.GET_COUNT_ASSEMBLE)){
                // If "data" is absent, getString throws JSONException, which is caught below. In
                // that case mainBean and the labels keep their previous values.
                String data = result.getString("data");

                Gson gson = new Gson();
                Type listType = new TypeToken<AssemblingMainBean>() {
                }.getType();

                mainBean = gson.fromJson(data, listType);
                // The counts written are those of the tab checked at the time, as in the tab listener.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if(mainBean != null && checkedId == R.id.rbVisit){
                    tv1.setText("待分配数量: "+ mainBean.getDeliveryAssign());
                    tv2.setText("待安装数量: "+ mainBean.getAssignInstall());
                    tv3.setText("待评定数量: "+ mainBean.getInstallNoAudit());
                } else if(mainBean != null && checkedId == R.id.rbProduct){
                    tv1.setText("未反馈数量: "+ mainBean.getNotFeedback());
                    tv2.setText("未解决数量: "+ mainBean.getNotSolve());
                    tv3.setText("");
                } else if(mainBean != null){
                    tv1.setText("待分配数量: "+ mainBean.getAssembleAssign());
                    tv2.setText("待装配数量: "+ mainBean.getNoAssemble());
                    tv3.setText("已装配待确认: "+ mainBean.getAssembleConfirm());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initHomeGridAdapter() {
        // With four columns, the three entries fill one row and leave one cell empty. Vertical
        // scrolling is turned off.
        recyclerview.setLayoutManager(new GridLayoutManager(this,4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new HomeGridAdapter(setListData());
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing uses the id stored in each HomeGridBean, not its position, so reordering
                // setListData keeps each entry tied to its screen. An id outside 1 to 3 does
                // nothing.
                int type = ((HomeGridBean) adapter.getData().get(position)).getId();
                switch (type) {
                    case 1://装配问题
                        startActivityWithAnim(new Intent(AssemblingMainActivity.this, AssemblyProblemListActivity.class));
                        break;
                    case 2://派工单
                        Intent intent2 = new Intent(AssemblingMainActivity.this, AssemblingListActivity.class);
                        startActivityWithAnim(intent2);
                        break;
                    case 3://上门安装
                        startActivityWithAnim(new Intent(AssemblingMainActivity.this, HomeInstallationListActivity.class));
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iBtn)
    public void onClick(View view) {
        // The default branch is reached only if this method is bound to another view; at present
        // only iBtn is bound.
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The ids 1 to 3 given here must match the cases in onItemClick. An entry with a new id would
     * show in the grid but open nothing.
     */
    private List<HomeGridBean> setListData() {
        List<HomeGridBean> lists = new ArrayList<>();
        lists.add(new HomeGridBean(R.drawable.ic_assemling_problem, "装配问题", 1));
        lists.add(new HomeGridBean(R.drawable.ic_assemling, "派工单", 2));
        lists.add(new HomeGridBean(R.drawable.ic_install, "上门安装", 3));
        return lists;
    }
}
