/*
 * Shows a list of reimbursement types fetched from the server and returns the one the user taps.
 * initViews builds the list and starts the request through getProblemList. The reply comes back in
 * onSuccess, which parses the data array into CommEventBusBean items and fills the adapter. A tap
 * posts the chosen item on the default EventBus under REIMBURSEMENT_TYPE and then calls
 * AppManager's finishActivity, so the caller receives the choice as an event rather than as an
 * activity result.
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
import com.talletec.aftersaleclient.adapter.CommEventBusAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CommEventBusBean;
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
public class ReimbursementTypeListActivity extends BaseAppCompatActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private CommEventBusAdapter adapter;

    /**
     * Request parameters reused by every call to getProblemList. As a TreeMap it iterates in key
     * order, and it is cleared at the start of each request so no entry from an earlier request
     * carries over.
     */
    private TreeMap<String, String> params = new TreeMap<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // The adapter is created before getProblemList runs, so onSuccess always has an adapter to
        // fill.
        adapter = new CommEventBusAdapter();
        getProblemList();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        tvTitle.setText("报销类型列表");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is only ever filled from onSuccess with
                // CommEventBusBean items.
                CommEventBusBean serverman = (CommEventBusBean) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<CommEventBusBean>(MessageEvent.REIMBURSEMENT_TYPE, serverman));
                AppManager.getAppManager().finishActivity();
            }
        });
    }


    /**
     * 获取报销类型列表
     */
    private void getProblemList() {
        params.clear();
        params.put("time", SignUtils.getTime());
        // The sign is computed over time alone, before the sign entry is added, so it never covers
        // itself.
        String s = SignUtils.getSign(params);
        params.put("sign", s);
        sendHttpRequest(API.GET_REIMBURSEMENT_TYPE_LIST, params, true);
    }


    @Override
    public void onSuccess(JSONObject result, String keyName, Map<String, String> xlist) {
        super.onSuccess(result, keyName, xlist);
        // The base onSuccess runs first for every reply, and only replies keyed to this list's
        // request are parsed here.
        if (keyName.equals(API.GET_REIMBURSEMENT_TYPE_LIST)) {
            try {
                // If the reply has no data field, getString throws, the exception is only printed,
                // and the list keeps whatever it showed before.
                String data = result.getString("data");
                List<CommEventBusBean> list = new Gson().fromJson(data, new TypeToken<List<CommEventBusBean>>() {
                }.getType());
                adapter.setNewData(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onError(String keyName, String err) {
        super.onError(keyName, err);
    }

    @Override
    public void onFaild(JSONObject result, String keyName) {
        super.onFaild(result, keyName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
