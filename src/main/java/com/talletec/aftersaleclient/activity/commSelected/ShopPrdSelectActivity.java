/*
 * Shows a list of shop products, lets the user pick one, and hands the pick back to the caller
 * through EventBus. initViews reads an optional class id from the launching intent, wires up the
 * list, and then sends one signed request. The request is filtered by class when the id is
 * positive and unfiltered otherwise. onSuccess parses the 'data' array of either response into
 * ShopPrdBean objects and fills the adapter. Tapping a row posts a MessageEvent tagged
 * SHOP_PRD_PARENT_ID and closes the screen; nothing is returned through an activity result.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ShopPrdAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ShopPrdBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopPrdSelectActivity extends BaseAppCompatActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private ShopPrdAdapter adapter;
    /**
     * Both request methods share this map. The TreeMap keeps its keys sorted, so SignUtils.getSign
     * always receives the entries in the same key order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private int classId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Defaults to 0 when the intent has no classId, which selects the unfiltered request
        // below.
        classId = getIntent().getIntExtra("classId", 0);
        tvTitle.setText("请选择");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        adapter = new ShopPrdAdapter(classId);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, rvList, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data, so it matches the rows that
                // the last setList installed. A null entry is ignored and the screen stays open.
                ShopPrdBean shopPrdBean = (ShopPrdBean) adapter.getData().get(position);
                if (shopPrdBean != null){
                    EventBus.getDefault().post(new MessageEvent<ShopPrdBean>(MessageEvent.SHOP_PRD_PARENT_ID, shopPrdBean));
                    AppManager.getAppManager().finishActivity();
                }
            }
        });
        // Example: a classId of 5 calls getShopById, which sends classId "5". A classId of 0 or
        // less calls getAllShop, which sends only time and sign.
        if (classId > 0) {
            getShopById();
        } else {
            getAllShop();
        }
    }

    private void getAllShop() {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_SHOP_PRD_TYPE, params, true);
    }

    private void getShopById() {
        params.clear();
        params.put("time", SignUtils.getTime());
        params.put("classId", classId + "");
        // params is cleared first so that keys or a sign from an earlier call are not sent again.
        // The sign is computed over time and classId before "sign" itself is added, so any new
        // parameter must be put before this line to be covered by the sign.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_SHOP_PRD_BY_CLASS_ID, params, true);
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> headers) {
        super.onSuccess(jsonObject, api, headers);
        if (api.equals(API.GET_SHOP_PRD_TYPE)) {
            try {
                // Both endpoints return the same 'data' array shape. If 'data' is missing,
                // getString throws JSONException, which is only printed; the list then keeps its
                // previous rows, because setList replaces them only on success.
                String dataArray = jsonObject.getString("data");
                Gson gson = new Gson();
                List<ShopPrdBean> shopPartsList = gson.fromJson(dataArray, new TypeToken<List<ShopPrdBean>>() {
                }.getType());
                adapter.setList(shopPartsList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (api.equals(API.GET_SHOP_PRD_BY_CLASS_ID)) {
            try {
                String dataArray = jsonObject.getString("data");
                Gson gson = new Gson();
                List<ShopPrdBean> shopPartsList = gson.fromJson(dataArray, new TypeToken<List<ShopPrdBean>>() {
                }.getType());
                adapter.setList(shopPartsList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String api, String messgae) {
        super.onError(api, messgae);
    }

    @Override
    public void onFaild(JSONObject jsonObject, String api) {
        super.onFaild(jsonObject, api);
    }

}
