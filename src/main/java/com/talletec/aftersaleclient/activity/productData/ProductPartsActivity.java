/*
 * Builds a parts table for one product: initViews sets up the list with a five-column header and
 * then posts a signed request. onSuccess fills the adapter from the response's data array when
 * that request answers.
 */
package com.talletec.aftersaleclient.activity.productData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ProductPartsAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ProductPartsBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Parts list of the product given by the "productId" extra.
 */
public class ProductPartsActivity extends BaseAppCompatActivity {
    private ProductPartsAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_parts);
        ((TextView) findViewById(R.id.tvTitle)).setText("成品配件");
        findViewById(R.id.iBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProductPartsAdapter();
        rvList.setAdapter(mAdapter);
        // The header uses the same five-column layout as the rows, with its column titles set by
        // hand; passing rvList with false gives it layout params without attaching it.
        View header = LayoutInflater.from(this).inflate(R.layout.item_five, rvList, false);
        ((TextView) header.findViewById(R.id.tv1)).setText("编号");
        ((TextView) header.findViewById(R.id.tv2)).setText("名称");
        ((TextView) header.findViewById(R.id.tv3)).setText("规格");
        ((TextView) header.findViewById(R.id.tv4)).setText("型号");
        ((TextView) header.findViewById(R.id.tv5)).setText("数量");
        mAdapter.addHeaderView(header);

        // TreeMap keeps the parameters in key order for signing.
        TreeMap<String, String> params = new TreeMap<>();
        // When the extra is missing, productId is sent as "0".
        params.put("productId", getIntent().getIntExtra("productId", 0) + "");
        params.put("time", SignUtils.getTime());
        // The sign is computed before it is put, so it covers only productId and time and never
        // itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_PRODUCT_PARTS, params);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> paramsData) {
        super.onSuccess(response, url, paramsData);
        // onSuccess serves every request this activity sends, so the URL selects this one.
        if (url.equals(API.GET_PRODUCT_PARTS)) {
            // The TypeToken carries the element type that a plain List class literal loses; data
            // must hold a JSON array string.
            List<ProductPartsBean> list = new Gson().fromJson(response.optString("data"), new TypeToken<List<ProductPartsBean>>() {
            }.getType());
            mAdapter.setNewInstance(list);
        }
    }
}
