/*
 * Shows a project's or a work group's people as a tickable list and hands the ticked user ids back
 * to the screen that opened it. initViews reads projectId, id and userList from the intent, builds
 * the list and asks the server for one of two lists. onSuccess turns the reply's data array into
 * CheckUserListBean rows, ticks those whose userId appears in userList and gives them to the
 * adapter. Tapping a row flips its tick, and btnAdd posts the ticked ids on the EventBus as
 * CHECK_USER_LIST and closes the screen.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.talletec.aftersaleclient.adapter.CheckUserInfoAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CheckUserListBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectManActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CheckUserInfoAdapter mAdapter;
    /**
     * User ids passed in as strings; each must parse as an int, since onSuccess compares them
     * through Integer.parseInt and a NumberFormatException there is not caught.
     */
    private ArrayList<String> userList;
    private int projectId; // 项目id
    private int id; // 分组id


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_man);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("选择人员");
        // A missing extra reads as 0, which initViews treats as absent; with both ids 0 no request
        // is sent and the list shows only the empty view.
        projectId = getIntent().getIntExtra("projectId", 0);
        id = getIntent().getIntExtra("id", 0);
        userList = getIntent().getStringArrayListExtra("userList");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckUserInfoAdapter();
        recyclerview.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean in the adapter's own list is changed in place, so btnAdd later reads
                // the tick straight from mAdapter.getData().
                CheckUserListBean user = (CheckUserListBean) adapter.getData().get(position);
                user.setIfSelect(!user.isIfSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
        // A group id loads that group's ticks; only without one is the plain project list asked for.
        if(id > 0){
            getCheckCountById();
        } else if(projectId > 0){
            getCheckCount();
        }
    }

    private void getCheckCount() {
        // TreeMap keeps the keys sorted, and the sign is computed over projectId and time before
        // it is added itself; the whole map is sent as the request parameters.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("projectId",projectId + "");
        map.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        sendHttpRequest(API.GET_PROJECT_USER_SELECT, map, false);
    }

    private void getCheckCountById() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id",id + "");
        // The group request carries projectId as well as the group id, both inside the signed
        // keys.
        map.put("projectId",projectId + "");
        map.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        sendHttpRequest(API.GET_WORK_GROUP_BY_ID, map, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String api, Map<String, String> params) {
        super.onSuccess(jsonObject, api, params);
        if (api.equals(API.GET_PROJECT_USER_SELECT)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<CheckUserListBean> checkUserList = gson.fromJson(data, new TypeToken<List<CheckUserListBean>>(){}.getType());
                // Ticks from userList are only added here, so a row the server already marked
                // stays ticked: with userList ["7"] and rows 3 (ticked) and 7 (not), both end up
                // ticked.
                if(userList != null && userList.size() > 0){
                    for (String s : userList) {
                        for (CheckUserListBean user : checkUserList) {
                            if(user.getUserId() == Integer.parseInt(s)){
                                user.setIfSelect(true);
                            }
                        }
                    }
                }
                mAdapter.setNewInstance(checkUserList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(api.equals(API.GET_WORK_GROUP_BY_ID)){
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<CheckUserListBean> checkUserList = gson.fromJson(data, new TypeToken<List<CheckUserListBean>>(){}.getType());
                // When userList has entries it replaces the server's ticks entirely: with userList
                // ["7"] and rows 3 (ticked) and 7 (not), only 7 stays ticked; an empty or missing
                // userList keeps the server's ticks.
                if(userList != null && userList.size() > 0){
                    for (CheckUserListBean user : checkUserList) {
                        user.setIfSelect(false);
                    }
                    for (String s : userList) {
                        for (CheckUserListBean user : checkUserList) {
                            if(user.getUserId() == Integer.parseInt(s)){
                                user.setIfSelect(true);
                            }
                        }
                    }
                }
                mAdapter.setNewInstance(checkUserList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.btnAdd, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAdd:
                // Ids are collected as strings in list order, the same form in which userList
                // arrives.
                List<CheckUserListBean> data = mAdapter.getData();
                List<String> list = new ArrayList<>();
                for (CheckUserListBean bean : data) {
                    if(bean.isIfSelect()){
                        list.add(bean.getUserId()+ "");
                    }
                }
                // An empty list is still posted when nothing is ticked.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHECK_USER_LIST,list));
                finish();
                break;
            case R.id.iBtn:
                // The back button closes through AppManager.finishActivity() and posts no event,
                // so the opener receives no ids.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String api) {
        super.onFaild(jsonObject, api);
    }

    @Override
    public void onError(String uri, String errorMsg) {
        super.onError(uri, errorMsg);
    }
}
