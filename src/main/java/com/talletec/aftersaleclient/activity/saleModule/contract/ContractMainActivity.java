/*
 * Sales module home screen. It shows a banner of three bundled images, a list of received-payment
 * records fetched once when the screen is created, and tiles that open the contract list, return
 * money and send goods screens. getReturnMoney sends a signed request, and onSuccess fills the
 * adapter only when the reply has at least one record. When a reply has no records, the empty view
 * or any earlier rows stay as they are.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.BannerImageAdapter;
import com.talletec.aftersaleclient.adapter.ContractMainAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ReturnMoneyListBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractMainActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.llApply)
    LinearLayout llApply;
    @BindView(R.id.llRemittance)
    LinearLayout llRemittance;
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ContractMainAdapter mainAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contract_main);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Banner images come from app drawables, and RectangleIndicator marks which of the three
        // is showing.
        ArrayList<Drawable> images = new ArrayList<>();
        images.add(getResources().getDrawable(R.drawable.ad1));
        images.add(getResources().getDrawable(R.drawable.ad2));
        images.add(getResources().getDrawable(R.drawable.ad3));
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(images, this);
        banner.setAdapter(bannerImageAdapter);
        tvTitle.setText("销售模块");
        banner.setIndicator(new RectangleIndicator(this));
        getReturnMoney();
        initAdapter();

    }


    private void initAdapter() {
        mainAdapter = new ContractMainAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mainAdapter);
        // Shown by the adapter while no records have been set.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mainAdapter.setEmptyView(view);

    }

    /**
     * Signs changerId and time, with sign added last so it is not part of its own input; a null
     * current user throws here.
     */
    private void getReturnMoney() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("changerId", "" + App.getCurrentUser().getUserId());
        stringStringTreeMap.put("time", SignUtils.getTime());
        stringStringTreeMap.put("sign", SignUtils.getSign(stringStringTreeMap));
        sendHttpRequest(API.GET_RECEIVED_LIST, stringStringTreeMap, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> requestParameter) {
        super.onSuccess(jsonObject, url, requestParameter);
        if (url.equals(API.GET_RECEIVED_LIST)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<ReturnMoneyListBean> receivedListBeans = gson.fromJson(data, new TypeToken<List<ReturnMoneyListBean>>() {
                }.getType());
                // A JSON null data field gives a null list, counted as size 0. For example, a
                // reply with an empty array leaves the adapter untouched.
                int size = receivedListBeans == null ? 0 : receivedListBeans.size();
                if (size > 0) {
                    // Replaces the adapter's list with the parsed records, and the notify call
                    // redraws the rows.
                    mainAdapter.setNewInstance(receivedListBeans);
                    mainAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iBtn, R.id.llApply, R.id.llRemittance, R.id.llSend, R.id.tvMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.llApply:
                // No isDemand extra is passed, so the contract list opens with no apply-type
                // filter.
                startActivityWithAnim(new Intent(this, ContractListActivity.class));
                break;
            case R.id.llRemittance:
            // The remittance tile and the more link both lead to ReturnMoneyActivity.
            case R.id.tvMore:
                startActivityWithAnim(new Intent(this, ReturnMoneyActivity.class));
                break;
            case R.id.llSend:
                startActivityWithAnim(new Intent(this, SendGoodsActivity.class));
                break;
        }
    }
}
