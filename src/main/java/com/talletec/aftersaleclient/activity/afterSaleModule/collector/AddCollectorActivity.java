/*
 * Lets the user enter a new collector's area, name, phone, password and sex, then sends them as a
 * signed request. Tapping the area field opens AreaSelectedActivity, and the chosen Area comes
 * back through EventBus in getArea, which fills the field and regionId. addCollector validates the
 * form, builds and signs the parameter map and sends it. onSuccess posts the new collector as a
 * COLLECTOR_TYPE event and closes this screen and CollectorListActivity. EventBus registration in
 * initViews is paired with unregistration in onDestroy.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.collector;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.Utils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddCollectorActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editCollectorName)
    EditText editCollectorName;
    @BindView(R.id.editCollectorTel)
    EditText editCollectorTel;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.rbMen)
    RadioButton rbMen;
    @BindView(R.id.rbWomen)
    RadioButton rbWomen;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Stays 0 until an area event of the matching select type sets it, and is sent as its decimal
     * string.
     */
    private int regionId;

    /**
     * Starts at the value the men's radio button sets, so a form submitted without touching the
     * group sends that value.
     */
    private String sex="男";

    /**
     * TreeMap keeps keys sorted, so SignUtils.getSign sees the parameters in the same key order on
     * every submission.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_collector);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        tvTitle.setText("添加收集员");
       // Keeps sex in step with the checked button; an id matching neither button leaves the
       // previous value.
       rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup radioGroup, int i) {
               if (i == rbMen.getId()){
                   sex="男";
               }
            else   if (i == rbWomen.getId()){
                   sex="女";
               }
           }
       });
    }

    @OnClick({R.id.btnSubmit, R.id.tvArea, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                addCollector();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra("isFilter", true);
                // getArea later requires this same Area_CAR_LIST select type on the returned area,
                // so results tagged with another type are ignored.
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_CAR_LIST);
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> eventMsg) {
        if (eventMsg.getMessage() == MessageEvent.GET_AREA) {
            Area area = eventMsg.getBody();
            // A null body clears the field back to its hint, which makes the empty-address check
            // in addCollector reject submission; regionId keeps its earlier value.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else if (!TextUtils.isEmpty(area.getName())) {
                if (area.getSelectType().equals(AreaType.Area_CAR_LIST)) {
                    tvArea.setText(area.getName());
                    regionId = area.getId();
                }
            }
        }
    }

    private void addCollector() {
        String address = tvArea.getText().toString();
        String collectorName = editCollectorName.getText().toString();
        String collectorTel = editCollectorTel.getText().toString();
        String password = editPwd.getText().toString();
        // Checks run in order, and the first failure shows its toast and returns, so only one
        // problem is reported per tap.
        if (TextUtils.isEmpty(address)) {
            showToast("请选择地址!");
            return;
        }
        if (TextUtils.isEmpty(collectorName)) {
            showToast("请输入收集员姓名!");
            return;
        }
        if (!Utils.isMobileNO(collectorTel)) {
            showToast("请输入11位电话号码!");
            return;
        }
        if (TextUtils.isEmpty(password)){
            showToast("请输入密码!");
            return;
        }
        // Clearing drops every key of the previous attempt, including its sign, so a stale
        // signature never enters the new one.
        params.clear();
        params.put("address", address);
        params.put("regionId", regionId + "");
        params.put("collectorName", collectorName);
        params.put("collectorTel", collectorTel);
        // The phone number doubles as the user name.
        params.put("userName", collectorTel);
        params.put("addUser", App.getCurrentUser().getUserName());
        params.put("sex",sex);
        params.put("pwd",password);
        params.put("time", SignUtils.getTime());
        // The sign is computed over all other parameters and only then added, so it is not part of
        // its own input.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_COLLECTOR, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> params) {
        super.onSuccess(jsonObject, api, params);
        if (api.equals(API.ADD_COLLECTOR)){
            showToast("收集员添加成功");
            // The bean is built from the form's current text with -1 as its id, since no id is
            // read from the response.
            CollectorBean collectorBean=new CollectorBean(-1,editCollectorName.getText().toString(),editCollectorTel.getText().toString());
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.COLLECTOR_TYPE,collectorBean));
            AppManager.getAppManager().finishActivity();
            // Closing CollectorListActivity too gives the same result as picking an entry there,
            // which also posts a COLLECTOR_TYPE event and finishes.
            AppManager.getAppManager().finishActivity(CollectorListActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
