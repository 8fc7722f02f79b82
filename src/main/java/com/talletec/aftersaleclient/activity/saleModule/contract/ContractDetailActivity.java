/*
 * Shows the details of one contract. initViews sets the layout, binds the views, wires the back
 * button, reads contractId from the intent and attaches the product adapter, and only then
 * requests the details. getContractDetail builds a signed parameter map and hands it to the base
 * class's sendHttpRequest. The reply reaches onSuccess, which keeps only the detail URL, parses
 * the "data" field into a ContractListBean with Gson, and fills the text views and the product
 * list. Because the request is sent last in initViews, the views and the adapter already exist
 * when the results arrive.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ContractDetailAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ContractListBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同详情
 */
public class ContractDetailActivity extends BaseAppCompatActivity {
     /**
      * Filled by ButterKnife.bind in initViews; these fields are null before that call and after
      * unbinding.
      */
     @BindView(R.id.tvTitle)
     TextView tvTitle;
     @BindView(R.id.iBtn)
     ImageButton iBtn;
     @BindView(R.id.tvDept)
     TextView tvDept;
     @BindView(R.id.tvApplyName)
     TextView tvApplyName;
     @BindView(R.id.tvCommission)
     TextView tvCommission;
     @BindView(R.id.tvApplyTime)
     TextView tvApplyTime;
     @BindView(R.id.tvCustomerName)
     TextView tvCustomerName;
     @BindView(R.id.tvAgent)
     TextView tvAgent;
     @BindView(R.id.tvDeliveryTime)
     TextView tvDeliveryTime;
     @BindView(R.id.tvProblemName)
     TextView tvProblemName;
     @BindView(R.id.tvPayWay)
     TextView tvPayWay;
     @BindView(R.id.tvAfterSale)
     TextView tvAfterSale;
     @BindView(R.id.tvAddress)
     TextView tvAddress;
     @BindView(R.id.tvReceivingTel)
     TextView tvReceivingTel;
     @BindView(R.id.tvReceivingName)
     TextView tvReceivingName;
     @BindView(R.id.recyclerview)
     RecyclerView recyclerview;
     @BindView(R.id.tvTotal)
     TextView tvTotal;
     @BindView(R.id.tvProblemDesc)
     TextView tvProblemDesc;

     /**
      * Read from the intent; if the extra is absent it is 0, and that 0 is still sent to the
      * server.
      */
     private int contractId;
     /**
      * Created once in initViews; onSuccess replaces its list with the contract's products.
      */
     private ContractDetailAdapter mAdapter;

     @Override
     protected void initViews(Bundle savedInstanceState) {
          setContentView(R.layout.activity_contract_detail);
          // Binding must follow setContentView, because the lookups search the inflated layout and
          // would otherwise fail.
          ButterKnife.bind(this);
          StatusBarUtil.setTranslucentForImageView(this, 50, null);
          tvTitle.setText("合同详情");
          iBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // The back button passes closing to AppManager instead of calling finish
                    // directly.
                    AppManager.getAppManager().finishActivity();
               }
          });

          contractId = getIntent().getIntExtra("contractId",0);
          mAdapter = new ContractDetailAdapter();
          recyclerview.setLayoutManager(new LinearLayoutManager(this));
          recyclerview.setAdapter(mAdapter);
          // Called last, so that every view and the adapter are ready before a response can be
          // applied.
          getContractDetail();
     }

     private void getContractDetail() {
          // A TreeMap keeps the keys sorted, so getSign sees contractId and time in key order;
          // "sign" is added after it is computed, so it never covers itself. For example,
          // contractId 42 is sent as "42".
          TreeMap<String, String> parameters = new TreeMap<>();
          parameters.put("contractId",contractId+"");
          parameters.put("time", SignUtils.getTime());
          parameters.put("sign", SignUtils.getSign(parameters));
          sendHttpRequest(API.GET_CONTRACT_DETAILS, parameters, true);
     }

     @Override
     public void onSuccess(JSONObject response, String url, Map<String, String> parameters) {
          // The base handling runs first, for every URL, before this class filters by URL.
          super.onSuccess(response, url, parameters);
          // onSuccess receives replies to any request made by this activity, and only the
          // contract-detail URL is handled here.
          if(url.equals(API.GET_CONTRACT_DETAILS)){
               hideLoading();
               try {
                    // getString throws when "data" is missing; the catch below then leaves every
                    // view unchanged.
                    String data = response.getString("data");
                    ContractListBean bean = new Gson().fromJson(data, new TypeToken<ContractListBean>(){}.getType());
                    // Gson returns null for a JSON null or an empty string, so this check skips
                    // filling the views in that case.
                    if(bean != null) {
                         // A deptId of 6 selects the first label and any other value the second;
                         // saleType 1 chooses between its two labels the same way.
                         tvDept.setText(bean.getDeptId() == 6 ? "市场营销部" : "售后部");
                         tvApplyName.setText(bean.getChangerName());
                         // The percent sign is appended to the raw value, so a takeSlice of 5 is
                         // shown as "5%".
                         tvCommission.setText(bean.getTakeSlice()+"%");
                         tvApplyTime.setText(bean.getApplyTime());
                         tvCustomerName.setText(bean.getCustomerName());
                         tvAgent.setText(bean.getSaleType() == 1 ? "直销" : "代理");
                         tvDeliveryTime.setText(bean.getDeliveryTime());
                         tvProblemName.setText(bean.getContractName());
                         tvPayWay.setText(bean.getPayDesc());
                         tvAfterSale.setText(bean.getWarrantyDesc());
                         tvAddress.setText(bean.getReceivingAddress());
                         tvReceivingTel.setText(bean.getReceivingTel());
                         tvReceivingName.setText(bean.getReceivingName());
                         tvTotal.setText(bean.getAmountFormat());
                         tvProblemDesc.setText(bean.getRemark());

                         // The product list is replaced only when it is non-null; a null list
                         // leaves the adapter's previous items in place.
                         if(bean.getContractProducts() != null){
                              mAdapter.setNewInstance(bean.getContractProducts());
                         }
                    }
               } catch (JSONException e) {
                    // A parse failure is only logged, so the screen keeps whatever text the layout
                    // started with.
                    e.printStackTrace();
               }
          }
     }
}
