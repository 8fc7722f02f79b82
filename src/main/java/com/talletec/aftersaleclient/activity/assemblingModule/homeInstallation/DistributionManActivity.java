/*
 * Lets the user pick the installer for one home installation. initViews wires a list of candidates
 * and a name filter, then loads the list, and each text change sends getServerManList again with
 * the current text. Tapping a row sends assignUser with that person's user id and the stored
 * installId. onSuccess tells the two replies apart by URL: the candidate list replaces the adapter
 * data, and a successful assignment shows a toast and closes the screen.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ServermanAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assigns the installer of the home installation given by the "installId" extra: the tapped person
 * is sent to the server and the screen closes; the list reloads in its onRestart.
 */
public class DistributionManActivity extends BaseAppCompatActivity {

    private EditText editName;
    private ServermanAdapter adapter;
    private String installId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_distribution_man);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageButton iBtn = findViewById(R.id.iBtn);
        RecyclerView rvList = findViewById(R.id.rvList);
        editName = findViewById(R.id.editName);
        tvTitle.setText("分配安装人");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // Read once here and sent unchanged with whichever assignment is made.
        installId = getIntent().getStringExtra("installId");
        adapter = new ServermanAdapter(R.layout.layout_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter passes itself as the adapter argument, so position indexes the
                // rows currently shown.
                assignUser((Serverman) adapter.getData().get(position));
            }
        });
        // The first load runs before the watcher is attached, with the name box still empty.
        getServerManList();
        // Every edit fires a new request. Replies replace the list in the order they arrive, so
        // the last reply to arrive decides what is shown.
        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                getServerManList();
            }
        });
    }

    private void getServerManList() {
        TreeMap<String, String> params = new TreeMap<>();
        // The result of getCurrentUser is dereferenced, so a signed-in or stored user is a
        // precondition.
        params.put("userId", "" + App.getCurrentUser().getUserId());
        params.put("userName", editName.getText().toString());
        params.put("time", SignUtils.getTime());
        // sign is derived from the parameters added before it, so it has to be put last.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.PAGE_REP_USER, params, false);
    }

    private void assignUser(Serverman serverman) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("installId", installId);
        params.put("installUserId", "" + serverman.getUserId());
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_ASSIGN_USER, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.PAGE_REP_USER)) {
            try {
                String data = jsonObject.getString("data");
                List<Serverman> list = new Gson().fromJson(data, new TypeToken<List<Serverman>>() {
                }.getType());
                // Replaces rather than appends, because the request carries no paging and each
                // reply is the whole filtered list.
                adapter.setNewInstance(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.ADD_ASSIGN_USER)) {
            showToast("分配成功");
            // The screen closes only in this success branch, after the server has answered the
            // assignment.
            AppManager.getAppManager().finishActivity();
        }
    }
}
