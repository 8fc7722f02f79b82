/*
 * Shows a form that creates a customer record, or edits one when the starting intent carries a
 * ClientBean under "clientBean". initViews fills the form. A tap on the area field opens
 * AreaSelectedActivity, and the chosen Area comes back through EventBus to getArea, which stores
 * its id. Submit checks four required fields, then addBill builds a signed parameter map and posts
 * it to the add or the edit endpoint. onSuccess reports the result, forwards the returned data as
 * an event in edit mode, and closes the screen.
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
import com.talletec.aftersaleclient.bean.ClientBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomerPersonalAddActivity extends BaseAppCompatActivity {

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
     * Reused for every submit and cleared first, so nothing from an earlier attempt is sent again.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Region id from the last GET_AREA event. It stays 0 until one arrives, and 0 means no region
     * is sent.
     */
    private int areaId;
    /**
     * When not null, the screen is in edit mode: edit title, prefilled fields, a clientId
     * parameter and the edit endpoint.
     */
    private ClientBean clientBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_customer_add);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so the area picked in AreaSelectedActivity reaches
        // this screen while the picker is still in front.
        EventBus.getDefault().register(this);
        clientBean=(ClientBean) getIntent().getSerializableExtra("clientBean");
        if(clientBean!=null){
            tvTitle.setText("修改客户信息");
            edtProName.setText(clientBean.getCompanyName());
            edtCustomerName.setText(clientBean.getClientName());
            edtTel.setText(clientBean.getClientTel());
            edtDescription.setText(clientBean.getRemark());
            // Only the region's text is shown and areaId stays 0, so an edit that picks no new
            // area sends no lastRegionId.
            tvArea.setText(clientBean.getRegionDesc());
            edtAddress.setText(clientBean.getAddress());
        }else{
            tvTitle.setText("添加客户信息");
        }
    }

    @OnClick({R.id.tvArea, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                //他们的区域
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.btnSubmit:
                // Checks run in form order and stop at the first empty field, so one hint shows
                // per tap. The description and the area are optional.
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
                addBill();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void addBill() {
        params.clear();
        if(clientBean!=null){
            params.put("clientId", clientBean.getClientId()+"");
        }
        params.put("companyName", edtProName.getText().toString());
        // Sent only when an area was picked on this screen.
        if(areaId>0){
            params.put("lastRegionId", areaId+"");
        }
        params.put("clientTel", edtTel.getText().toString());
        params.put("clientName", edtCustomerName.getText().toString());
        params.put("address", edtAddress.getText().toString());
        params.put("remark", edtDescription.getText().toString());
        // time and sign are added last because sign is computed from the map as it stands, and a
        // key put after getSign would not be part of it.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        if(clientBean!=null){
            sendHttpRequest(API.EDIT_CLIENT, params, false);
        }else{
            sendHttpRequest(API.ADD_CLIENT, params, false);
        }
    }

    /**
     * Replies are matched by url. An add reply only shows a toast. An edit reply also parses
     * "data" as a BillBean and posts it as ADD_WORK_BILL. A JSONException there is only printed,
     * and in every case the screen then closes.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.ADD_CLIENT)) {
            showToast("添加成功");
        } else if (url.equals(API.EDIT_CLIENT)) {
            showToast("修改成功");
            try {
                String jsonString = jsonObject.getString("data");
                Gson gson = new Gson();
                BillBean billBean = gson.fromJson(jsonString, new TypeToken<BillBean>() {
                }.getType());
                EventBus.getDefault().post(new MessageEvent<BillBean>(MessageEvent.ADD_WORK_BILL, billBean));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Accepts any GET_AREA event without checking its select type. The id is stored even when the
     * name is empty, and in that case the label keeps its old text.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            if(!TextUtils.isEmpty(area.getName())){
                tvArea.setText(area.getName());
            }
            areaId=area.getId();
        }
    }

    /**
     * Unregisters so the bus stops delivering events to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
