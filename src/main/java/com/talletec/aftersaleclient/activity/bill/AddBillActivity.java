/*
 * Shows a form for creating or editing one set of company invoicing details and submits it to the
 * server. When the launching intent carries a "billBean" extra, the form is prefilled and submit
 * goes to API.UPDATE_BILL with that record's id; otherwise it goes to API.ADD_BILL. The region is
 * picked in AreaSelectedActivity and comes back as an EventBus GET_AREA event, which is why the
 * activity registers with the bus in initViews and unregisters in onDestroy. Each submit builds a
 * signed parameter map, and onSuccess closes the screen, first posting the updated record on the
 * bus after an edit.
 */
package com.talletec.aftersaleclient.activity.bill;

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

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBillActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editDutyNum)
    EditText editDutyNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.tvBankName)
    EditText tvBankName;
    @BindView(R.id.tvBankNum)
    EditText tvBankNum;
    /**
     * Reused on every submit and cleared first; a TreeMap iterates its keys in sorted order
     * whatever order they were put in.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Non-null only in edit mode; it decides both the title and which endpoint addBill calls.
     */
    private BillBean billBean;
    /**
     * Stays 0 until a GET_AREA event arrives, and addBill sends lastRegionId only when it is
     * positive, so an edit that never reopens the area picker leaves the region out of the
     * request.
     */
    private int areaId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_add);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        // The record to edit arrives serialized; its getAddress fills the area label and its
        // getDetailAddress fills the address field.
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        if (billBean != null) {
            tvTitle.setText("修改开票信息");
            editName.setText(billBean.getCorporateName());
            editDutyNum.setText(billBean.getDutyNum());
            tvAddress.setText(billBean.getDetailAddress());
            tvArea.setText(billBean.getAddress());
            editPhone.setText(billBean.getPhone());
            tvBankName.setText(billBean.getBankName());
            tvBankNum.setText(billBean.getBankNum());
        } else {
            tvTitle.setText("新增开票信息");
        }
    }

    @OnClick({R.id.tvArea, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.btnSubmit:
                // Only the company name is required; every other field is sent as typed, possibly
                // as an empty string.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    showToast("请输入公司名称");
                    return;
                }
                addBill();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void addBill() {
        // Drops values from an earlier attempt, including the previous sign, before the map is
        // rebuilt.
        params.clear();
        if (billBean != null) {
            params.put("id", "" + billBean.getId());
        }
        if (areaId > 0) {
            params.put("lastRegionId", "" + areaId);
        }
        params.put("companyName", editName.getText().toString());
        params.put("taxNumber", editDutyNum.getText().toString());
        params.put("tel", editPhone.getText().toString());
        params.put("address", tvAddress.getText().toString());
        params.put("bankName", tvBankName.getText().toString());
        params.put("bankNum", tvBankNum.getText().toString());
        // time must be in the map before sign is computed so getSign sees it, and sign is added
        // last so it is not part of its own input.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        if (billBean != null) {
            sendHttpRequest(API.UPDATE_BILL, params, false);
        } else {
            sendHttpRequest(API.ADD_BILL, params, false);
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String apicode, Map<String, String> params) {
        super.onSuccess(jsonObject, apicode, params);
        if (apicode.equals(API.ADD_BILL)) {
            showToast("添加成功");
        } else if (apicode.equals(API.UPDATE_BILL)) {
            showToast("修改成功");
            try {
                // The update response's data field is parsed back into a BillBean and posted as
                // ADD_WORK_BILL so listening screens can refresh with the server's copy; a missing
                // data field only prints the stack trace.
                String data = jsonObject.getString("data");
                BillBean bean = new Gson().fromJson(data, new TypeToken<BillBean>() {
                }.getType());
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.ADD_WORK_BILL, bean));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every apicode that reaches here, so the screen also closes after an add, and
        // after an update whose data could not be parsed.
        AppManager.getAppManager().finishActivity();
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        // EventBus matches subscribers by the erased MessageEvent class, so events with other
        // bodies also arrive here; the message check keeps getBody from being used as an Area for
        // them.
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area area = event.getBody();
            if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
            }
            // The id is stored even when the name is empty, so the next submit still sends the
            // picked region.
            areaId = area.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in initViews; without it the bus would keep a reference to, and
        // deliver to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
