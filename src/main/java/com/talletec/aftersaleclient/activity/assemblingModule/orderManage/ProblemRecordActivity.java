/*
 * Loads the problem records of one order detail, marks them as saved and appends a blank row for
 * input; tapping the footer adds more blank rows. On submit, addQuestion collects only the unsaved
 * rows that have text and sends them as one JSON array. onSuccess tells the two replies apart by
 * URL: the fetched records fill the list, and a successful add closes the screen.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ProblemRecordAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ProblemRecordBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Problem records of one assembly order detail ("orderDetailId" extra): the saved ones read-only,
 * new ones typed into blank rows and sent together.
 */
public class ProblemRecordActivity extends BaseAppCompatActivity {

    private ProblemRecordAdapter adapter;
    private int orderDetailId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_problem_record);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageButton iBtn = findViewById(R.id.iBtn);
        RecyclerView rvProblem = findViewById(R.id.rvProblem);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        tvTitle.setText("问题记录");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQuestion();
            }
        });
        // Defaults to 0 when the extra is absent. That value is both passed to the adapter and
        // sent as orderDetailId in each request.
        orderDetailId = getIntent().getIntExtra("orderDetailId", 0);
        adapter = new ProblemRecordAdapter(orderDetailId);
        rvProblem.setLayoutManager(new LinearLayoutManager(this));
        rvProblem.setAdapter(adapter);
        // The footer is inflated against the list so its layout params fit, and each tap on it
        // appends an empty, unsaved record.
        View fv = getLayoutInflater().inflate(R.layout.item_work_plan_add_foot, rvProblem, false);
        fv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addData(new ProblemRecordBean());
            }
        });
        adapter.addFooterView(fv);
        getQuestions();
    }

    private void getQuestions() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderDetailId", orderDetailId + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_ORDER_DETAIL_QUESTION, params, true);
    }

    private void addQuestion() {
        List<ProblemRecordBean> newList = new ArrayList<>();
        for (ProblemRecordBean bean : adapter.getData()) {
            // Saved rows are skipped so they are not sent again, and rows without text are
            // dropped. With 3 saved rows, one typed new row and one blank row, only the typed row
            // is sent.
            if (!bean.isOld() && !TextUtils.isEmpty(bean.getQuestionContent())) {
                newList.add(bean);
            }
        }
        // No request is made unless at least one new row has text.
        if (newList.isEmpty()) {
            showToast("请输入问题描述");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderDetailId", orderDetailId + "");
        // The new rows travel as one JSON string parameter, which is also covered by the sign.
        params.put("questionListJson", new Gson().toJson(newList));
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_ASSEMBLE_QUESTION, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> params) {
        super.onSuccess(jsonObject, url, params);
        if (url.equals(API.GET_ORDER_DETAIL_QUESTION)) {
            try {
                String data = jsonObject.getString("data");
                List<ProblemRecordBean> list = new Gson().fromJson(data, new TypeToken<List<ProblemRecordBean>>() {
                }.getType());
                for (ProblemRecordBean bean : list) {
                    // Marks every fetched record as saved, so addQuestion never resends it.
                    bean.setOld(true);
                }
                // One blank row follows the saved ones, so a new problem can be typed without
                // tapping the footer first.
                list.add(new ProblemRecordBean());
                // setList replaces the data, so rows typed before this reply arrives are
                // discarded.
                adapter.setList(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.ADD_ASSEMBLE_QUESTION)) {
            showToast("添加问题成功");
            // The screen closes only here, after the add request has succeeded.
            AppManager.getAppManager().finishActivity();
        }
    }
}
