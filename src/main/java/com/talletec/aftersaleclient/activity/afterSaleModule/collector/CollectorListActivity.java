/*
 * Shows the collectors of one region, fetched from the server when the screen opens, and returns
 * the one the user taps. regionId and address come from the starting intent. getProblemList sends
 * a signed request, and onSuccess appends the parsed list to the adapter. Tapping a row posts that
 * CollectorBean as a COLLECTOR_TYPE event and closes the screen.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.collector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.CollectorAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CollectorBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EnableDragToClose()
public class CollectorListActivity extends BaseAppCompatActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;


    private CollectorAdapter adapter;
    /**
     * Sorted by key so the signing helper sees a fixed order; cleared before each request.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    private int regionId;
    private String address;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_colloector_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // A missing regionId extra reads as 0, which getProblemList sends as an empty string.
        regionId = getIntent().getIntExtra("regionId", 0);
        address = getIntent().getStringExtra("address");
        // Without an address extra the area field keeps its layout text.
        if (!TextUtils.isEmpty(address)) {
            tvArea.setText(address);
        }
        tvTitle.setText("收集员列表");
        adapter = new CollectorAdapter(R.layout.layout_item);
        getProblemList();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        // The adapter shows this view whenever it holds no items.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, rvList, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter hides the field of the same name; the row's
                // item is read by position from its data list.
                CollectorBean collectorBean = (CollectorBean) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.COLLECTOR_TYPE, collectorBean));
                AppManager.getAppManager().finishActivity();
            }
        });
    }


    @OnClick(R.id.iBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void getProblemList() {
        params.clear();
        params.put("time", SignUtils.getTime());
        // For example, regionId 15 is sent as "15", while 0 is sent as "".
        params.put("regionId",regionId!=0?regionId+"":"");
        // The sign is computed before being put, so it covers only time and regionId.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_COLLECTOR_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> params) {
        super.onSuccess(jsonObject, api, params);
        if (api.equals(API.GET_COLLECTOR_LIST)) {
            try {
                // The data field holds the JSON array of collectors; if it is missing, the
                // JSONException is printed and the list stays as it was.
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<CollectorBean> type, so
                // Gson builds CollectorBean items.
                Type type = new TypeToken<List<CollectorBean>>() {
                }.getType();
                List<CollectorBean> problem = gson.fromJson(data, type);
                // addData appends to any existing items, so a second response for this API adds
                // its rows after the first.
                adapter.addData(problem);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(String api, String errorMsg) {
        super.onError(api, errorMsg);
    }

    @Override
    public void onFaild(JSONObject jsonObject, String errorMsg) {
        super.onFaild(jsonObject, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
