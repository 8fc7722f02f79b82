/*
 * Lets the user attach one part to an order detail. The part is picked on another screen and its
 * details come back here as an EventBus event, while the quantity, sequence and remark are typed
 * in. The order detail id comes from the launching intent in initViews, and the chosen part id is
 * kept in vehiclesOfferId, which stays 0 until an event arrives. Submit checks the part and both
 * numbers, then sends one signed request, and a successful reply closes the screen. Registering
 * with EventBus in initViews is paired with unregistering in onDestroy.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.SelectPartsActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.SelectPartBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.Utils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AssemblePartsAddActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.tvAddParts)
    TextView tvAddParts;
    @BindView(R.id.tvPartNumber)
    TextView tvPartNumber;
    @BindView(R.id.tvPartName)
    TextView tvPartName;
    @BindView(R.id.tvPartSpecification)
    TextView tvPartSpecification;
    @BindView(R.id.tvPartModel)
    TextView tvPartModel;
    @BindView(R.id.editNumber)
    EditText editNumber;//数量
    @BindView(R.id.editSort)
    EditText editSort;//序号
    @BindView(R.id.editRemake)
    EditText editRemake;//备注
    /**
     * Id of the chosen part. Only getParts sets it, and while it is 0 or less, submit is blocked.
     */
    private int vehiclesOfferId;
    /**
     * Read from the "orderDetailId" intent extra and defaults to 0 when the extra is missing.
     */
    private int orderDetailId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assembling_parts_add);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // Registered before any part can be picked, so the selection event is not missed. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        tvTitle.setText("添加装配配件");

        orderDetailId = getIntent().getIntExtra("orderDetailId", 0);
    }

    private void addAssembleParts() {
        TreeMap<String, String> params = new TreeMap<>();
        params.clear();
        params.put("sort", editSort.getText().toString());
        params.put("numb", editNumber.getText().toString());
        params.put("vehiclesOfferId", vehiclesOfferId + "");
        params.put("orderDetailId", orderDetailId + "");
        params.put("remark", editRemake.getText().toString());

        // time goes in before sign, so the map handed to getSign already holds every field
        // including time. A field put after the sign line would not be part of that input.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));

        sendHttpRequest(API.ADD_ASSEMBLE_PARTS, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String api, Map<String, String> params) {
        super.onSuccess(response, api, params);
        // Replies for other APIs change nothing here. After the add succeeds the screen closes,
        // and the list screen reloads page 1 in its onRestart when it shows again.
        if (api.equals(API.ADD_ASSEMBLE_PARTS)) {
            showToast("配件添加成功");
            AppManager.getAppManager().finishActivity();
        }
    }

    @OnClick({R.id.iBtn, R.id.tvAddParts, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddParts:
                startActivityWithAnim(new Intent(AssemblePartsAddActivity.this, SelectPartsActivity.class));
                break;
            case R.id.btnSubmit:
                // vehiclesOfferId stays 0 until getParts has run, so this stops a submit with no
                // part chosen.
                if (vehiclesOfferId <= 0) {
                    showToast("请选择配件");
                    return;
                }
                String strNumber = editNumber.getText().toString();
                // Rejects blank text, anything Utils.isInteger refuses, and zero. For "0" the
                // first two checks pass and the parseInt test stops it. Because || short-circuits,
                // the parse only runs after isInteger has accepted the text.
                if (TextUtils.isEmpty(strNumber)
                        || !Utils.isInteger(strNumber)
                        || Integer.parseInt(strNumber) == 0) {
                    showToast("请输入正确的数量");
                    return;
                }
                String strSort = editSort.getText().toString();
                // Unlike the quantity, a sequence of 0 is accepted; only blank or non-integer text
                // is refused. The remark is never checked and may be sent empty.
                if (TextUtils.isEmpty(strSort)
                        || !Utils.isInteger(strSort)) {
                    showToast("请输入正确的序号");
                    return;
                }
                addAssembleParts();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Subscribe
    public void getParts(MessageEvent<SelectPartBean> event) {
        // Only events tagged GET_ASSEMBLE_PARTS are handled, and any other MessageEvent message
        // reaching this subscriber is ignored.
        if (event.getMessage() == MessageEvent.GET_ASSEMBLE_PARTS) {
            SelectPartBean data = event.getBody();
            // The id is stored even when the name is empty. Submit is then allowed although the
            // labels still show the previous part or nothing.
            vehiclesOfferId = data.getId();
            if (!TextUtils.isEmpty(data.getName())) {
                tvAddParts.setText(data.getName());

                tvPartName.setText(data.getName());
                tvPartNumber.setText(data.getNumber());
                tvPartModel.setText(data.getModel());
                tvPartSpecification.setText(data.getSpecification());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from keeping a reference to this activity and
        // delivering to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
