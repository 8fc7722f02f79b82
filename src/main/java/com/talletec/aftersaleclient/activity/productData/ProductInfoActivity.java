/*
 * Shows the details of one product identified by the productId intent extra. initViews binds the
 * layout, reads the id and sends a signed detail request. onSuccess parses the reply's data object
 * into a ProductInfoBean and fills the text fields from it. When the bean has an image URL, the
 * image loads with rounded corners and tapping it opens ImageActivity on that URL.
 */
package com.talletec.aftersaleclient.activity.productData;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ProductInfoBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvProName)
    TextView tvProName;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvServerType)
    TextView tvServerType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNorms)
    TextView tvNorms;
    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.tvParameter)
    TextView tvParameter;
    @BindView(R.id.tvFunction)
    TextView tvFunction;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    /**
     * Defaults to 0 when the starting intent has no productId extra, and that 0 is still sent to
     * the server.
     */
    private int productId;

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_product_info);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Binding comes after setContentView so the layout's views exist. tvTitle and iBtn are
        // used right after and would still be null before bind.
        ButterKnife.bind(this);
        tvTitle.setText("成品详情");
        productId = getIntent().getIntExtra("productId", 0);

        // The request goes out before the back listener is attached. The reply is handled later in
        // onSuccess, which fills the bound views.
        getProductDataList();

        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });

    }

    /**
     * Uses the same signing pattern as the list screen. productId and time go into a sorted
     * TreeMap, sign is computed over those two, then sign is added.
     */
    private void getProductDataList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("productId",productId+"");
        map.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        sendHttpRequest(API.GET_PRODUCT_DETAIL, map,false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> data) {
        super.onSuccess(response, url, data);
        try {
            if (url.equals(API.GET_PRODUCT_DETAIL)) {
                String array = response.getString("data");
                Gson gson = new Gson();
                ProductInfoBean bean = gson.fromJson(array, new TypeToken<ProductInfoBean>() {
                }.getType());
                if (bean != null)
                {
                    tvGoodsNum.setText(bean.getProductNo());
                    tvProName.setText(bean.getProductName());
                    tvGoodsName.setText(bean.getProductAliasName());
                    tvType.setText(bean.getProductTypDesc());
                    tvServerType.setText(bean.getProductServiceTypeDesc());
                    tvUnit.setText(bean.getProductUnit());
                    // Concatenating with an empty string turns the price into text whatever its
                    // type, so 12.5 becomes "12.5".
                    tvPrice.setText(bean.getProductPrice()+"");
                    tvNorms.setText(bean.getProductSpecs());
                    tvModel.setText(bean.getProductModel());
                    tvParameter.setText(bean.getProductParameter());
                    tvFunction.setText(bean.getProductFunction());
                    tvDescribe.setText(bean.getWarrantyDesc());
                    tvGoodsNum.setText(bean.getProductNo());
                    tvGoodsNum.setText(bean.getProductNo());
                    tvGoodsNum.setText(bean.getProductNo());

                    // With no image URL, the image view is not loaded and gets no click listener,
                    // so tapping it does nothing.
                    if (!TextUtils.isEmpty(bean.getProductImgUrl()))
                    {
                        // Glide.with(this) ties the load to this activity's lifecycle.
                        // GlideRoundTransform with 5 is applied through the request options before
                        // the result goes into ivImg.
                        Glide.with(this).load(bean.getProductImgUrl()).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext,5))).into(ivImg);
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent();
                                // The viewer gets the single URL under imgs and starts at page 0,
                                // the first image.
                                intent.putExtra("imgs",bean.getProductImgUrl());
                                intent.putExtra("page",0);
                                intent.setClass(ProductInfoActivity.this,ImageActivity.class);
                                startActivityWithAnim(intent);
                            }
                        });
                    }

                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
