/*
 * A form screen that creates a customer record or, when started with a "billBean" extra, edits
 * that record. initViews binds the views, registers with EventBus and, in edit mode, fills the
 * fields from the bean. Tapping the area field opens AreaSelectedActivity, and the chosen area
 * comes back through getArea. Submit checks the required fields, and addBill then sends a signed
 * request to ADD_BILL or UPDATE_BILL, chosen by whether a bean was passed in. onSuccess shows a
 * toast; after an update it also posts the returned record on EventBus. In every success case it
 * then calls AppManager's finishActivity.
 */
package com.talletec.aftersaleclient.activity.saleModule.myCustomer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomerAddActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.edtCustomerName)
    EditText edtCustomerName;
    @BindView(R.id.edtTel)
    EditText edtTel;
    @BindView(R.id.edtProName)
    EditText edtProName;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtAddress)
    EditText edtAddress;

    /**
     * This map is a field reused across submits, which is why addBill clears it before every
     * build.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Set only by getArea, so it stays 0 until an area is picked. In edit mode tvArea is
     * pre-filled from the bean but this is not, so lastRegionId is only sent when an area is
     * chosen again.
     */
    private int areaId;
    private BillBean billBean;//修改工单 的时候需要传入bean

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_customer_add);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // This registration must stay paired with the unregister in onDestroy. It is what lets
        // getArea receive the area picked in AreaSelectedActivity.
        EventBus.getDefault().register(this);
        // A non-null bean puts the screen in edit mode. That choice later adds "id" to the request
        // and picks UPDATE_BILL instead of ADD_BILL.
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        if (billBean != null) {
            tvTitle.setText("修改客户信息");
            edtProName.setText(billBean.getCorporateName());
            edtCustomerName.setText(billBean.getCustomerName());
            edtTel.setText(billBean.getPhone());
            edtDescription.setText(billBean.getRemark());
            tvArea.setText(billBean.getAddress());
            edtAddress.setText(billBean.getDetailAddress());
        } else {
            tvTitle.setText("添加客户信息");
        }
    }

    @OnClick({R.id.tvArea, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.btnSubmit:

                // The checks run in a fixed order: company name, address, customer name, phone.
                // The first empty one shows its toast and stops the submit. The description is
                // optional and never checked.
                if (TextUtils.isEmpty(edtProName.getText().toString())) {
                    showToast("请输入单位名称");
                    return;
                }

                if (TextUtils.isEmpty(edtAddress.getText().toString())) {
                    showToast("请输入单位地址");
                    return;
                }

                if (TextUtils.isEmpty(edtCustomerName.getText().toString())) {
                    showToast("请输入客户名称");
                    return;
                }
                if (TextUtils.isEmpty(edtTel.getText().toString())) {
                    showToast("请输入客户电话");
                    return;
                }

                // An area is required only when adding. For example, with no bean and areaId still
                // 0 the toast shows; in edit mode a 0 areaId passes and lastRegionId is left out.
                if (billBean == null && areaId <= 0) {
                    showToast("请选择单位地址");
                    return;
                }

                addBill();
                break;
        }
    }

    private void addBill() {
        // Clearing first means the map holds only this submit's keys when it is signed. Without
        // it, "time", "sign" and any other keys from an earlier attempt would still be in the map.
        params.clear();
        if (billBean != null) {
            params.put("id", billBean.getId() + "");
        }
        params.put("companyName", edtProName.getText().toString());
        if (areaId > 0) {
            params.put("lastRegionId", areaId + "");
        }
        params.put("tel", edtTel.getText().toString());
        params.put("customerName", edtCustomerName.getText().toString());
        params.put("address", edtAddress.getText().toString());
        params.put("remark", edtDescription.getText().toString());

        // "time" must go in before "sign", and "sign" must be the last key added, so that the
        // signature is computed over every other field.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        if (billBean != null) {
            sendHttpRequest(API.UPDATE_BILL, params, false);
        } else {
            sendHttpRequest(API.ADD_BILL, params, false);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String apiNo, Map<String, String> postParameters) {
        super.onSuccess(response, apiNo, postParameters);
        if (apiNo.equals(API.ADD_BILL)) {
            showToast("添加成功");
        } else if (apiNo.equals(API.UPDATE_BILL)) {
            showToast("修改成功");
            try {
                // Only the update path reads "data". It is parsed into a new local BillBean and
                // posted as ADD_WORK_BILL for any subscriber. If "data" is missing, the stack
                // trace is printed and the screen still finishes below.
                String data = response.getString("data");
                Gson gson = new Gson();
                Type type = new TypeToken<BillBean>() {
                }.getType();
                BillBean billBean = gson.fromJson(data, type);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_BILL, billBean));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This sits outside the if/else, so finishActivity is called after any successful reply
        // that reaches this handler.
        AppManager.getAppManager().finishActivity();
    }

    /**
     * EventBus calls this for every GET_AREA event posted while the screen is registered. There is
     * no selectType check here. areaId is updated even when the name is empty, but the label only
     * changes for a non-empty name.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area area = event.getBody();
            if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
            }
            areaId = area.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
