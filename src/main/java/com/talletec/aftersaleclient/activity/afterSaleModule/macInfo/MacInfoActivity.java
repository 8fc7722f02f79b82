/*
 * Shows the details of one device, identified by the "macaddress" intent extra. initViews requests
 * the details once through getMacInfo. onSuccess parses the response's data into a MacInfoBean,
 * stores it in a field and fills the labels through initData. The contract, sale and repair
 * buttons open follow-up screens using ids read from that stored bean, and initData enables each
 * one only when its order id or sale id is present, or when the repair count is above zero. The
 * submit button opens MainAfterSaleActivity and closes this screen.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.macInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.talletec.aftersaleclient.activity.afterSaleModule.MainAfterSaleActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.maintain.MaintainListActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MacInfoBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MacInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.btnContract)
    Button btnContract;
    @BindView(R.id.btnSale)
    Button btnSale;
    @BindView(R.id.tvScreenNum)
    TextView tvScreenNum;
    @BindView(R.id.editCardNum)
    TextView editCardNum;
    @BindView(R.id.tvChassis)
    TextView tvChassis;
    @BindView(R.id.tvFrame)
    TextView tvFrame;
    @BindView(R.id.tvSupplier)
    TextView tvSupplier;
    @BindView(R.id.tvBattery)
    TextView tvBattery;
    @BindView(R.id.tvValidityTime)
    TextView tvValidityTime;
    @BindView(R.id.tvRepairNum)
    TextView tvRepairNum;
    @BindView(R.id.tvSalesman)
    TextView tvSalesman;
    /**
     * Taken from the intent as is and may be null; getMacInfo then sends an empty string.
     */
    private String macAddress;
    /**
     * Set only by a successful response that parses to a non-null bean; the button handlers read
     * their ids from it.
     */
    private MacInfoBean macInfoBean;
    @BindView(R.id.tvContract)
    TextView tvContract;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.btnRepairNum)
    Button btnRepairNum;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mac_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("设备信息");
        macAddress = getIntent().getStringExtra("macaddress");
        Log.e("macAddress", "macAddress:" + macAddress);
        getMacInfo();
    }

    private void getMacInfo() {
        params.clear();
        params.put("macaddress", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        params.put("time", SignUtils.getTime());
        // The sign is computed over macaddress and time only, and is then added to the map.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_MAC_INFO, params, true);
    }

    @OnClick({R.id.iBtn, R.id.btnContract, R.id.btnSale, R.id.btnRepairNum, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnContract:
                Intent contractIntent = new Intent();
                contractIntent.setClass(this, MacContractListActivity.class);
                // Passes the order id under "orderId", the extra that MacContractListActivity
                // requires before it loads anything.
                contractIntent.putExtra("orderId", macInfoBean.getOrderId());
                startActivityWithAnim(contractIntent);
                break;
            case R.id.btnSale:
                Intent saleIntent = new Intent();
                saleIntent.setClass(this, SaleListActivity.class);
                // Uses the key "saleId", the same key MacContractListActivity uses when it opens
                // SaleListActivity from a row.
                saleIntent.putExtra("saleId", macInfoBean.getSaleId());
                startActivityWithAnim(saleIntent);
                break;
            case R.id.btnRepairNum:
                Intent intent = new Intent();
                intent.setClass(this, MaintainListActivity.class);
                // The key here is "macAddress", unlike the "macaddress" extra this screen reads
                // and the request parameter it sends.
                intent.putExtra("macAddress", macInfoBean.getMacaddress());
                startActivityWithAnim(intent);
                break;
            case R.id.btnSubmit:
                Intent intentSubmit = new Intent();
                intentSubmit.setClass(this, MainAfterSaleActivity.class);
                startActivityWithAnim(intentSubmit);
                // The new screen is started first, then this activity is finished through
                // AppManager.
                AppManager.getAppManager().finishActivity();
                break;

        }
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        if (url.equals(API.GET_MAC_INFO)) {
            try {
                String dataStr = response.getString("data");
                // This local variable shadows the field. The field and the labels change only when
                // the parse gives a non-null bean, so a null data payload keeps the previous
                // values.
                MacInfoBean macInfoBean = new Gson().fromJson(dataStr, new TypeToken<MacInfoBean>() {
                }.getType());
                if (macInfoBean != null) {
                    this.macInfoBean = macInfoBean;
                    initData(macInfoBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
    }

    private void initData(MacInfoBean macInfoBean) {
        // Each text label falls back to "" when its value is null or empty.
        tvArea.setText(TextUtils.isEmpty(macInfoBean.getAddress()) ? "" : macInfoBean.getAddress());
        // Buttons are only ever enabled here, never disabled, so a later response without an order
        // id leaves the button as it was.
        if (!TextUtils.isEmpty(macInfoBean.getOrderId())) {
            btnContract.setEnabled(true);
            tvContract.setText(macInfoBean.getOrderId());
        }
        if (!TextUtils.isEmpty(macInfoBean.getSaleId())) {
            btnSale.setEnabled(true);
            tvSale.setText(macInfoBean.getSaleId());
        }
        tvScreenNum.setText(TextUtils.isEmpty(macInfoBean.getMacaddress()) ? "" : macInfoBean.getMacaddress());
        editCardNum.setText(TextUtils.isEmpty(macInfoBean.getTel()) ? "" : macInfoBean.getTel());
        tvChassis.setText(TextUtils.isEmpty(macInfoBean.getMotorNum()) ? "" : macInfoBean.getMotorNum());
        tvFrame.setText(TextUtils.isEmpty(macInfoBean.getFrameNum()) ? "" : macInfoBean.getFrameNum());
        tvSupplier.setText(TextUtils.isEmpty(macInfoBean.getSupplier()) ? "" : macInfoBean.getSupplier());
        tvBattery.setText(TextUtils.isEmpty(macInfoBean.getMotorModel()) ? "" : macInfoBean.getMotorModel());
        tvValidityTime.setText(TextUtils.isEmpty(macInfoBean.getCreateTime()) ? "" : macInfoBean.getCreateTime());
        // A count of zero or below leaves the repair button as it was, yet the label below still
        // shows the number, for example "0".
        if (macInfoBean.getRepireRecord() > 0) {
            btnRepairNum.setEnabled(true);
        }
        tvRepairNum.setText(macInfoBean.getRepireRecord() + "");
        tvSalesman.setText(TextUtils.isEmpty(macInfoBean.getSaleName()) ? "" : macInfoBean.getSaleName());
    }
}
