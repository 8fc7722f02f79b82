/*
 * Lets the user pick a device type in two levels, using two instances of this same screen. The
 * first instance, started without "isNext", loads the categories under parent 24. Tapping one
 * starts a second instance with "isNext" set to true and the chosen item stored as "typeBean". The
 * second instance loads the next-level types for that item. Tapping one posts a MAC_TYPE event
 * carrying both picks and then closes the instances of this activity. If the next level comes back
 * empty, the event carries only the first pick.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.content.Context;
import android.content.Intent;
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
import com.talletec.aftersaleclient.adapter.MacTypeAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MacTypeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用设备类型列表
 */
@EnableDragToClose()
public class MacTypeListActivity extends BaseAppCompatActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Context context;
    private MacTypeAdapter adapter;
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Read from the intent: false means the first level and true the second. It decides which
     * request initViews sends and what happens on a tap, and it is also passed to MacTypeAdapter.
     */
    private boolean isNext = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        isNext = getIntent().getBooleanExtra("isNext", false);
        adapter = new MacTypeAdapter(isNext);

        // Only one of the two requests is sent, and its URL decides which branch of onSuccess
        // runs.
        if (isNext) {
            getEquipTypeList();
        } else {
            getMacTypeList();
        }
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
                MacTypeBean macTypeBean = (MacTypeBean) adapter.getData().get(position);
                if (!isNext) {
                    Intent intent = new Intent();
                    // The chosen item travels as a Serializable extra. The second level reads it
                    // back under the same "typeBean" key both when building its request and when
                    // building the result.
                    intent.putExtra("typeBean", macTypeBean);
                    intent.putExtra("isNext", true);
                    intent.setClass(MacTypeListActivity.this, MacTypeListActivity.class);
                    startActivity(intent);
                } else {
                    // The result list has a fixed order: index 0 is the item from the intent (the
                    // first-level pick) and index 1 is the item just tapped.
                    List<MacTypeBean> list = new ArrayList<>();
                    list.add((MacTypeBean) getIntent().getSerializableExtra("typeBean"));
                    list.add(macTypeBean);
                    // 通过EventBus传递
                    EventBus.getDefault().post(new MessageEvent<List<MacTypeBean>>(MessageEvent.MAC_TYPE, list));
                    // This passes the activity's class rather than calling finishActivity as the
                    // back button does, so both stacked instances are targeted, not just the
                    // current one.
                    AppManager.getAppManager().finishActivityAtAll(MacTypeListActivity.class);
                }
            }
        });
    }

    /**
     * 获取设备类型列表
     * parentId = 24 固定值
     */
    private void getMacTypeList() {
        params.clear();
        // With this parameter the signed keys are parentId and time, iterated in sorted order;
        // sign is added only after the signature is computed.
        params.put("parentId", "24");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_MAC_TYPE, params, true);
    }

    /**
     * 通过二级分类获取对应的三级分类
     */
    private void getEquipTypeList() {
        params.clear();
        MacTypeBean macTypeBean = (MacTypeBean) getIntent().getSerializableExtra("typeBean");
        // Without the extra, no request is sent and the list stays empty. Note that params has
        // already been cleared at this point.
        if (macTypeBean == null) {
            return;
        }
        // Appending "" turns the id into text, so an id of 7 is sent as "7".
        params.put("secondProductTypeId", macTypeBean.getId() + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.EQUIPTYPE_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject json, String url, Map<String, String> map) {
        super.onSuccess(json, url, map);
        // A first-level response replaces the adapter's data with the categories it contains.
        if (url.equals(API.GET_MAC_TYPE)) {
            try {
                String data = json.getString("data");
                List<MacTypeBean> list = new Gson().fromJson(data, new TypeToken<List<MacTypeBean>>() {
                }.getType());
                adapter.setNewData(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.EQUIPTYPE_LIST)) {
            try {
                String data = json.getString("data");
                List<MacTypeBean> list = new Gson().fromJson(data, new TypeToken<List<MacTypeBean>>() {
                }.getType());
                // An empty next level means the first pick is itself the final choice. The event
                // then carries a one-item list, and the instances close. The empty list is still
                // handed to the adapter on the line after this block.
                if (list.size() == 0) {
                    List<MacTypeBean> lis = new ArrayList<>();
                    lis.add((MacTypeBean) getIntent().getSerializableExtra("typeBean"));
                    // 通过EventBus传递
                    EventBus.getDefault().post(new MessageEvent<List<MacTypeBean>>(MessageEvent.MAC_TYPE, lis));
                    AppManager.getAppManager().finishActivityAtAll(MacTypeListActivity.class);
                }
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
