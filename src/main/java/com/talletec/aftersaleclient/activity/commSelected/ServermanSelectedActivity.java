/*
 * Lists staff fetched from the server, filtered by the name typed in the search box, and returns
 * the one the user taps. getServerManList signs the current user id and name filter and sends
 * them. onSuccess replaces the adapter's data with the parsed Serverman list and, when the needAll
 * extra is true, puts a 全部 entry at the top. Each edit of the name box starts a fresh request, and
 * a tap posts the chosen Serverman on the default EventBus under GET_SERVERMAN before calling
 * AppManager's finishActivity.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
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
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ServermanAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EnableDragToClose()
public class ServermanSelectedActivity extends BaseAppCompatActivity {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.editName)
    EditText editName;
    private ServermanAdapter adapter;
    /**
     * Read from the needAll intent extra, false when absent; it decides whether the 全部 entry is
     * added.
     */
    private boolean needAll;

    /**
     * Set to the activity in initViews and read nowhere else in this class.
     */
    private Context context;
    /**
     * Shared between requests and cleared at the start of each one; unlike a copy, this same map
     * is what sendHttpRequest receives.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_server_man_selected);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        needAll = getIntent().getBooleanExtra("needAll", false);
        tvTitle.setText("选择人员");

        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // The adapter is built with layout_item as its row layout.
        adapter = new ServermanAdapter(R.layout.layout_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item may be the 全部 entry built in onSuccess, so receivers of GET_SERVERMAN
                // can get a Serverman made from 0.
                Serverman serverman = (Serverman) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<Serverman>(MessageEvent.GET_SERVERMAN, serverman));
                AppManager.getAppManager().finishActivity();
            }
        });

        getServerManList();
        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit sends a request, and each reply that arrives replaces the list.
                getServerManList();
            }
        });


    }


    /**
     * 获取人员列表
     */
    private void getServerManList() {
        params.clear();
        // The user id is turned into a string by concatenation, so App.getCurrentUser() must
        // return a user here.
        params.put("userId", "" + App.getCurrentUser().getUserId());
        params.put("userName", editName.getText().toString());
        params.put("time", SignUtils.getTime());
        // The sign covers time, userId and userName, and is computed before the sign entry is
        // added.
        String s = SignUtils.getSign(params);
        params.put("sign", s);
        sendHttpRequest(API.PAGE_REP_USER, params, false);
    }


    @Override
    public void onSuccess(JSONObject result, String keyName, Map<String, String> xlist) {
        super.onSuccess(result, keyName, xlist);
        if (keyName.equals(API.PAGE_REP_USER)) {
            try {
                String data = result.getString("data");
                List<Serverman> list = new Gson().fromJson(data, new TypeToken<List<Serverman>>() {
                }.getType());
                // Replacing rather than appending keeps a single 全部 entry across repeated
                // searches.
                adapter.setNewInstance(list);
                if (needAll) {
                    // Inserted at index 0 after the server list, so it is always the first row.
                    adapter.addData(0, new Serverman(0, "全部"));
                }
            } catch (JSONException e) {
                // On a missing data field the exception is only printed, and the previous list
                // stays.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFaild(JSONObject result, String keyName) {
        super.onFaild(result, keyName);
    }

    @Override
    public void onError(String keyName, String err) {
        super.onError(keyName, err);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
