/*
 * Shows the equipment types fetched from the server and hands the tapped one back through
 * EventBus. initViews binds the views, creates the adapter, sends a signed request, then wires up
 * the list and the click handlers. When the response arrives, the base class calls onSuccess,
 * which parses the "data" array into EquipTypeBean items and gives them to the adapter. Tapping an
 * item posts a MessageEvent tagged EQUIP_TYPE and closes the screen, and the back button closes it
 * without posting anything.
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
import com.talletec.aftersaleclient.adapter.EquipTypeAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.EquipTypeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备列表
 */
@EnableDragToClose()
public class EquipTypeListActivity extends BaseAppCompatActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Context context;
    private EquipTypeAdapter adapter;
    /**
     * Request parameters, refilled on each call. A TreeMap keeps keys sorted by name, so the map
     * given to SignUtils.getSign iterates in the same order every time.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        adapter = new EquipTypeAdapter();

        // The adapter has to exist before this call because onSuccess writes the parsed list into
        // it. The RecyclerView setup after this line does not depend on the response.
        getMacTypeList();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        tvTitle.setText("设备列表");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field. The item is read from the adapter's
                // current data, so the position matches the row that was drawn.
                EquipTypeBean equipTypeBean = (EquipTypeBean) adapter.getData().get(position);
                // 通过EventBus传递
                EventBus.getDefault().post(new MessageEvent<EquipTypeBean>(MessageEvent.EQUIP_TYPE, equipTypeBean));
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * 获取设备类型列表
     */
    private void getMacTypeList() {
        // Clearing drops keys left from an earlier call. "time" goes in before signing and "sign"
        // only afterwards, so the signature covers the time field but not itself.
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_EQUIP_TYPE, params, true);
    }

    @Override
    public void onSuccess(JSONObject json, String url, Map<String, String> map) {
        super.onSuccess(json, url, map);
        // The base class sees every response first. This screen reacts only to the equipment-type
        // URL.
        if (url.equals(API.GET_EQUIP_TYPE)) {
            try {
                // If the "data" key is missing, a JSONException is thrown, printed, and the list
                // keeps whatever it showed before.
                String data = json.getString("data");
                List<EquipTypeBean> list = new Gson().fromJson(data, new TypeToken<List<EquipTypeBean>>() {
                }.getType());
                adapter.setNewData(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String url, String error) {
        super.onError(url, error);
    }

    @Override
    public void onFaild(JSONObject json, String msg) {
        super.onFaild(json, msg);
    }
}
