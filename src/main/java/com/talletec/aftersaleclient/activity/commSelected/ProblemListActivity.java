/*
 * Loads the problem types for one machine type and returns the tapped one through EventBus. The
 * machine type comes from the "macType" extra and is sent as "id" in a signed request. onSuccess
 * parses the "data" array into Problem objects and appends them to the adapter. Tapping a row
 * posts a PROBLEM_TYPE event carrying that Problem and closes the screen. onDestroy unregisters
 * this activity from EventBus.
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
import com.talletec.aftersaleclient.adapter.ProblemAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Problem;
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
public class ProblemListActivity extends BaseAppCompatActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Context context;
    private ProblemAdapter adapter;
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * The adapter is built on this list, and the click handler looks up positions in this field
     * rather than in adapter.getData().
     */
    private List<Problem> list = new ArrayList<>();
    private int macType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // If the caller passes no "macType" extra, the type defaults to 2, so the request is sent
        // with id "2".
        macType = getIntent().getIntExtra("macType", 2);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        adapter = new ProblemAdapter(R.layout.layout_item, list);
        // The adapter is created first because onSuccess appends to it when the response comes
        // back.
        getProblemList();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        tvTitle.setText("问题类型列表");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the list field, so a tap on position 0 posts the first
                // Problem that was added to the adapter.
                Problem problem = list.get(position);
                EventBus.getDefault().post(new MessageEvent<Problem>(MessageEvent.PROBLEM_TYPE, problem));
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * 获取问题列表
     */
    private void getProblemList() {
        params.clear();
        params.put("time", SignUtils.getTime());
        // The signed keys are id and time, iterated in sorted order. An int of 5, for example, is
        // sent as "5". sign is added only after getSign has run.
        params.put("id", macType + "");
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.PROBLEM_LIST, params, true);
    }


    @Override
    public void onSuccess(JSONObject json, String url, Map<String, String> map) {
        super.onSuccess(json, url, map);
        if (url.equals(API.PROBLEM_LIST)) {
            try {
                String data = json.getString("data");
                // This local list shadows the field. addData appends instead of replacing, so each
                // successful response adds its rows after the ones already shown.
                List<Problem> list = new Gson().fromJson(data, new TypeToken<List<Problem>>() {
                }.getType());
                adapter.addData(list);
            } catch (JSONException e) {
                // If "data" is missing, the exception is printed and no rows are added.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
