/*
 * Shows a paged, filterable list of finished products and sends each row's buttons to a video,
 * PDF, detail or parts screen. Edits to the two name filters, a machine-type pick, a
 * pull-to-refresh and a load-more all end in getProductDataList, which signs the query and sends
 * it. onSuccess then replaces the list for page 1 or appends to it for later pages. The shared
 * pageNum field links these steps: each caller sets it before requesting, and onSuccess reads it
 * to choose between replace and append and to drop replies for other pages.
 */
package com.talletec.aftersaleclient.activity.productData;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFPreViewActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.adapter.ProductDataAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MacTypeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProductDataBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshLoadMoreListener lets the SmartRefreshLayout's pull-down and pull-up
 * gestures call onRefresh and onLoadMore directly.
 */
public class ProductDataListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editGoodsName)
    EditText editGoodsName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ProductDataAdapter mAdapter;
    /**
     * Machine-type id used as the productType filter. It stays 0 until getMacType receives a
     * selection, so the first request sends "0".
     */
    private int macType;

    /**
     * Views are bound before anything touches them. The activity registers with EventBus so
     * getMacType can receive type picks, sends the first page-1 request, then attaches the filter
     * watchers and the refresh listener.
     */
    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_product_data_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50,null);
        EventBus.getDefault().register(this);
        tvTitle.setText("成品列表");
        initAdapter();
        getProductDataList();
        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Any edit restarts from page 1 because the filter changes which rows exist.
                // Keeping the old page number would append a later page of a different result set.
                pageNum = 1;
                getProductDataList();
            }
        });
        editGoodsName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Same page-1 reset as the product-name filter, applied to the alias-name field.
                pageNum = 1;
                getProductDataList();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * The adapter gets an empty-state view, shown while its data list is empty, and one
     * child-click listener that acts on the id of the clicked button.
     */
    private void initAdapter() {

        mAdapter = new ProductDataAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so the bean is the row now on
                // screen.
                ProductDataBean bean = mAdapter.getData().get(position);
                switch (view.getId())
                {
                    case R.id.btnData: {
                        // An empty or null URL makes the button do nothing. Type 1 plays the URL
                        // in VideoActivity; any other type opens it as a PDF titled with the bare
                        // product name.
                        if (!TextUtils.isEmpty(bean.getPropagandaUrl()))
                        {
                            if (bean.getPropagandaType() == 1) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.putExtra("videoPath", bean.getPropagandaUrl());
                                intent.setClass(ProductDataListActivity.this, VideoActivity.class);
                                startActivityWithAnim(intent);
                            } else
                                PDFPreViewActivity.actionStart(ProductDataListActivity.this, bean.getPropagandaUrl(), bean.getProductName());
                        }
                    }
                    break;
                    case R.id.btnManual: {
                        if (!TextUtils.isEmpty(bean.getManualUrl())) {
                            if (bean.getManualType() == 1) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.putExtra("videoPath", bean.getManualUrl());
                                intent.setClass(ProductDataListActivity.this, VideoActivity.class);
                                startActivityWithAnim(intent);
                            } else {
                                // The manual viewer gets the product name with ".pdf" appended, so
                                // "Pump A" becomes "Pump A.pdf".
                                PDFPreViewActivity.actionStart(ProductDataListActivity.this, bean.getManualUrl(), bean.getProductName() + ".pdf");
                            }
                        }
                    }
                    break;
                    case R.id.btnDetails:
                    {
                        // The details and parts screens receive only the productId extra;
                        // ProductInfoActivity reads it with a default of 0.
                        Intent intent=new Intent(ProductDataListActivity.this,ProductInfoActivity.class);
                        intent.putExtra("productId",bean.getProductId());
                        startActivityWithAnim(intent);
                    }
                    break;
                    case R.id.btnParts:
                    {
                        Intent intent=new Intent(ProductDataListActivity.this, ProductPartsActivity.class);
                        intent.putExtra("productId",bean.getProductId());
                        startActivityWithAnim(intent);
                    }
                    break;
                }

            }
        });
    }

    /**
     * Parameters go into a TreeMap so they iterate in sorted key order. A time stamp is added,
     * then sign is computed over everything else before sign itself is inserted, so the signature
     * never covers its own value.
     */
    private void getProductDataList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("productName",editName.getText().toString());
        map.put("productAliasName",editGoodsName.getText().toString());
        // macType and pageNum become strings by concatenation, so 3 becomes "3". Empty filter
        // boxes send empty strings rather than being left out.
        map.put("productType",macType+"");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        sendHttpRequest(API.GET_PRODUCT_MATER_LIST, map,false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> data) {
        super.onSuccess(response, url, data);
        try {
            if (url.equals(API.GET_PRODUCT_MATER_LIST)) {
                // A reply for a page other than the one now wanted is stale and is dropped.
                if (data != null && !String.valueOf(pageNum).equals(data.get("pageNum")))
                    return;
                // getString throws JSONException when the data key is absent, which lands in the
                // catch below. Otherwise Gson parses the string as a JSON array of
                // ProductDataBean.
                String array= response.getString("data");
                Gson gson = new Gson();
                List<ProductDataBean> list = gson.fromJson(array, new TypeToken<List<ProductDataBean>>(){}.getType());
                // Page 1 replaces the adapter data and ends the pull-down spinner. Any later page
                // appends and ends the load-more spinner.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(list);
                }
                // Paging stops when a page comes back short. With a page size of 10, a reply of 10
                // items allows another load-more, while 7 items ends paging. A full final page
                // therefore costs one more request that comes back short.
                refreshLayout.setNoMoreData(list.size() >= pageSize ? false : true);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            // Both spinners are stopped as failed because the catch cannot tell whether a refresh
            // or a load-more was running.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The back button closes the current activity through AppManager. The type label starts
     * MacTypeListActivity without asking for a result, so this screen learns of a type only
     * through getMacType.
     */
    @OnClick({R.id.iBtn,R.id.tvType})
    public void onClick(View view)
    {
        if (view.getId()==R.id.iBtn)
            AppManager.getAppManager().finishActivity();
        else if (view.getId()==R.id.tvType)
        {
            Intent intent=new Intent();
            intent.setClass(ProductDataListActivity.this,MacTypeListActivity.class);
            startActivityWithAnim(intent);
        }
    }
    /**
     * Runs for MessageEvent posts while registered, which is between initViews and onDestroy. Only
     * a MAC_TYPE message with a non-empty list counts. The first entry's id becomes the filter,
     * its name replaces the label only if non-empty, and the list reloads from page 1. Any other
     * entries are ignored.
     */
    @Subscribe
    public void getMacType(MessageEvent<List<MacTypeBean>> list)
    {
        if (list.getMessage()==MessageEvent.MAC_TYPE)
        {
            List<MacTypeBean> macTypeBeans= list.getBody();
            if (macTypeBeans.size()>0)
            {
                if (!TextUtils.isEmpty(macTypeBeans.get(0).getMacName()))
                    tvType.setText(macTypeBeans.get(0).getMacName());
                macType=macTypeBeans.get(0).getId();
                pageNum=1;
                getProductDataList();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initViews. Without it, EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so onSuccess sees pageNum above 1 and appends.
        pageNum++;
        getProductDataList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes onSuccess replace the list and finish the refresh spinner.
        pageNum=1;
        getProductDataList();
    }
}
