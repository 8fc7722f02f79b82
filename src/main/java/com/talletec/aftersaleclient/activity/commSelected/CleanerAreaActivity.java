/*
 * Shows a list of users fetched from the server. When one is tapped, it posts that user on the
 * EventBus and asks the server for the areas tied to that user. The type extra becomes checkType
 * on both requests. If the area request returns at least one entry, the areas are posted as
 * GET_ROOT_AREA and the screen closes; an empty result leaves it open.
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
import com.talletec.aftersaleclient.adapter.ServermanAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CleanerAreaBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CleanerAreaActivity extends BaseAppCompatActivity {
    private Context context;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private ServermanAdapter adapter;
    /**
     * Shared by both requests; getUserSelectList clears it first, while getCleanerAreaList adds to
     * what is left and overwrites checkType, userId, time and sign.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private int type; // checkType sent with the requests
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        tvTitle.setText("请选择");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // Defaults to 1, which is above 0, so checkType is sent on the list request unless the
        // caller passes 0 or less.
        type = getIntent().getIntExtra("type",1);
        adapter = new ServermanAdapter(R.layout.layout_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        // The adapter shows this view whenever it holds no users.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, rvList, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user is posted as GET_CLEANER_LIST right away, before the area request
                // answers, so a subscriber gets it even if no areas come back.
                Serverman serverman = (Serverman) adapter.getData().get(position);
                if(serverman!=null){
                    getCleanerAreaList(serverman.getUserId());
                }
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_CLEANER_LIST, serverman));

            }
        });
        getUserSelectList();
    }

    private void getUserSelectList() {//获取下拉列表
        params.clear();
        // checkType is sent here only for a positive type, while getCleanerAreaList always sends
        // it.
        if(type>0) {
            params.put("checkType", type + "");
        }
        // time goes in before signing and sign after, so the signature does not cover itself.
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_USER_SELECT_LIST, params, true);
    }

    /**
     * Asks for the areas of the tapped user; the answer is handled in onSuccess under
     * GET_CLEANER_AREA_LIST.
     */
    private void getCleanerAreaList(int setUserId){//获取小区区域
        params.put("checkType", type+ "");
        params.put("userId", setUserId+ "");
        params.put("time",SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign",sign);
        sendHttpRequest(API.GET_CLEANER_AREA_LIST, params, true);
    }


    @Override
    public void onSuccess(JSONObject resultJson, String api, Map<String, String> params) {
        super.onSuccess(resultJson, api, params);
        if(api.equals(API.GET_CLEANER_AREA_LIST)){
            try {
                String data = resultJson.getString("data");
                List<CleanerAreaBean> cleanerAreaBean = new Gson().fromJson(data,new TypeToken<List<CleanerAreaBean>>(){}.getType());
                // An empty list posts nothing and keeps the screen open, so another user can be
                // tapped.
                if(cleanerAreaBean.size()>0) {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_ROOT_AREA, cleanerAreaBean));
                    AppManager.getAppManager().finishActivity();
                }
            } catch (JSONException e) {
                // A missing "data" field is only printed; no event is posted and the screen stays
                // open.
                e.printStackTrace();
            }
        }else if(api.equals(API.GET_USER_SELECT_LIST)) {
            try {
                String data = resultJson.getString("data");
                List<Serverman> list = new Gson().fromJson(data, new TypeToken<List<Serverman>>() {
                }.getType());
                // setList replaces any earlier rows rather than appending.
                adapter.setList(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String api, String errorInfo) {
        super.onError(api, errorInfo);
    }

    @Override
    public void onFaild(JSONObject resultJson, String api) {
        super.onFaild(resultJson, api);
    }
}
