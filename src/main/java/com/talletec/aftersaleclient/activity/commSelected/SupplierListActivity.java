/*
 * Lists suppliers for a machine type and returns the one the user taps through EventBus. initViews
 * reads macType from the intent, creates the adapter over an initially empty list, and fires one
 * signed request. It then attaches the adapter and the click listeners. onSuccess parses the
 * response's 'data' array into SupplierBean objects and installs them in the adapter. A tap posts
 * a MessageEvent tagged SUPPLIER_TYPE and closes the screen.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.content.Context;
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
import com.talletec.aftersaleclient.adapter.SupplierAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.SupplierBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EnableDragToClose()
public class SupplierListActivity extends BaseAppCompatActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private SupplierAdapter adapter;
    private Context context;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private TreeMap<String, String> params = new TreeMap<>();
    private List<SupplierBean> list = new ArrayList<>();
    private int macType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        adapter = new SupplierAdapter(R.layout.layout_item, list);
        // Defaults to 2 when the intent carries no macType. The value is sent to the server under
        // the key "id"; for example, a macType of 3 becomes id "3".
        macType = getIntent().getIntExtra("macType", 2);
        // The request goes out before rvList has its adapter. This order works because the reply
        // is handed to the adapter object in onSuccess, and that object already exists at this
        // point.
        getProblemList();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        tvTitle.setText("供应商列表");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is taken from the adapter's current data and posted as it is,
                // then the screen closes.
                SupplierBean supplierBean = (SupplierBean) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<SupplierBean>(MessageEvent.SUPPLIER_TYPE, supplierBean));
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    private void getProblemList() {
        // params is reused across calls, so it is cleared first. The sign is then computed over
        // the sorted id and time entries before "sign" itself is added, which keeps the sign out
        // of its own input.
        params.clear();
        params.put("id", macType + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_SUPPLIER_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> headers) {
        super.onSuccess(jsonObject, api, headers);
        if (api.equals(API.GET_SUPPLIER_LIST)) {
            try {
                String dataArray = jsonObject.getString("data");
                Gson gson = new Gson();
                List<SupplierBean> supplierList = gson.fromJson(dataArray, new TypeToken<List<SupplierBean>>() {
                }.getType());
                // setNewData swaps in the parsed list in place of the initial empty one. A missing
                // 'data' field raises JSONException, which is only printed, and the list stays as
                // it was.
                adapter.setNewData(supplierList);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
