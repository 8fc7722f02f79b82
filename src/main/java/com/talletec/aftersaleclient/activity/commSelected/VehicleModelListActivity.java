/*
 * Fetches a list of plain name strings and lets the user pick one, returning it through EventBus.
 * initViews creates the adapter, sends one signed request that carries only a timestamp, and then
 * attaches the adapter to the list. onSuccess parses the 'data' array of the response as strings
 * and adds them to the adapter. A tap posts the chosen string in a MessageEvent tagged
 * VEHICLE_MODEL_TYPE and closes the screen.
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
import com.talletec.aftersaleclient.adapter.VehicleModelAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EnableDragToClose()
public class VehicleModelListActivity extends BaseAppCompatActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private VehicleModelAdapter adapter;
    private Context context;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        // The adapter is created without data; rows arrive only through addData in onSuccess.
        adapter = new VehicleModelAdapter();
        getVehicleModelList();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        tvTitle.setText("配件列表");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold bare strings rather than beans, so the tapped item is cast to String
                // and sent as the event payload.
                String name = (String) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.VEHICLE_MODEL_TYPE, name));
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    private void getVehicleModelList() {
        // The request carries only time plus the sign computed over it. params is cleared first
        // because the field keeps entries from any earlier call.
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_VEHICLE_MODEL_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> headers) {
        super.onSuccess(jsonObject, api, headers);
        if (api.equals(API.GET_VEHICLE_MODEL_LIST)) {
            try {
                String dataArray = jsonObject.getString("data");
                Gson gson = new Gson();
                // The 'data' field must be a JSON array of strings; for example, ["A","B"] becomes
                // a two-row list. A missing field throws JSONException, which is only printed.
                List<String> vmnl = gson.fromJson(dataArray, new TypeToken<List<String>>() {
                }.getType());
                // addData appends to whatever the adapter already holds. That gives a correct list
                // here because the names are fetched once per screen, into an adapter that starts
                // empty.
                adapter.addData(vmnl);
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
