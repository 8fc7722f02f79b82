/*
 * Shows one invoice-info record that is passed in through the launching Intent under "billBean".
 * Its fields go into read-only text views, and the user can copy any of them to the clipboard by
 * tapping the icon beside it, or the customer-name text itself. initViews inflates the layout and
 * binds the views before reading the extra, so the text views exist when initBillInfo fills them.
 * The back icon and the submit button both just close the screen. onSuccess toasts and posts an
 * ADD_WORK_BILL_SUCCESS event for add-bill responses, then closes the screen for any response.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 开票信息
 */
public class BillInfoActivity extends BaseAppCompatActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDutyNum)
    TextView tvDutyNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Holds the record read from the Intent. It stays null if the extra is absent, and then every
     * text view keeps its inflated content.
     */
    private BillBean billBean;  //发票信息
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_info);
        // Binding looks views up in the window, so it must come after setContentView. Until then
        // every @BindView field is null.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("开票信息");
        // The cast assumes the caller put a BillBean under this key. With no such extra the result
        // is null, which the check below handles.
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        if (billBean != null) {
            initBillInfo(billBean);
        }


    }

    /**
     * 初始化开票信息
     *
     * @param billBean
     */
    private void initBillInfo(BillBean billBean) {
        // Each getter's value goes straight into its view, and a null value shows as empty text.
        tvName.setText(billBean.getCorporateName());
        tvDutyNum.setText(billBean.getDutyNum());
        tvAddress.setText(billBean.getAddress());
        tvPhone.setText(billBean.getPhone());
        tvBankName.setText(billBean.getBankName());
        tvBankNum.setText(billBean.getBankNum());
        tvCustomerName.setText(billBean.getCustomerName());
    }


    /**
     * One handler serves every listed id. An id must appear both in this annotation and as a case
     * below, or its tap does nothing.
     */
    @OnClick({R.id.iBtn, R.id.btnSubmit, R.id.ivName, R.id.ivDutyNum, R.id.ivAddress, R.id.ivPhone,
            R.id.ivBankName, R.id.ivBankNum, R.id.tvCustomerName})
    public void onClick(View view) {
        switch (view.getId()) {
            // This case falls through, so the back icon and the submit button both only close the
            // screen; submitting saves nothing here.
            case R.id.iBtn:
            case R.id.btnSubmit:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.ivName:
                copyToClipboard(tvName.getText().toString());
                break;
            case R.id.ivDutyNum:
                copyToClipboard(tvDutyNum.getText().toString());
                break;
            case R.id.ivAddress:
                copyToClipboard(tvAddress.getText().toString());
                break;
            case R.id.ivPhone:
                copyToClipboard(tvPhone.getText().toString());
                break;
            case R.id.ivBankName:
                copyToClipboard(tvBankName.getText().toString());
                break;
            case R.id.ivBankNum:
                copyToClipboard(tvBankNum.getText().toString());
                break;
            // The customer name is copied by tapping the text view itself, since it has no
            // separate copy icon.
            case R.id.tvCustomerName:
                copyToClipboard(tvCustomerName.getText().toString());
                break;
        }

    }

    /**
     * 请求成功后回调
     *
     * @param res     请求结果
     * @param apiName 接口名称
     */
    @Override
    public void onSuccess(JSONObject res, String apiName, Map<String, String> params) {
        super.onSuccess(res, apiName, params);
        // Only an add-bill response gets the toast and the event, which lets other subscribers
        // learn that a record was added.
        if (apiName.equals(API.ADD_REP_BILL)) {
            showToast("添加成功");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_BILL_SUCCESS, null));
        }
        // This is outside the if, so any successful response closes the screen, not only the
        // add-bill one.
        AppManager.getAppManager().finishActivity();
    }

    private void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the text that is copied is content.
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);

        showToast("内容已复制到剪切板");
    }


}
