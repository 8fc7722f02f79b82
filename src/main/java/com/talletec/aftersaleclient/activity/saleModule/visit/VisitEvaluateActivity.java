/*
 * Screen that lists and adds review comments for one visit, identified by the "visitId" intent
 * extra. On start it hides or shows the add area based on the current user's status and loads the
 * existing reviews. Adding a review posts the text and then reloads the whole list from the
 * server, so the screen always shows the server's copy. Both requests share one signed TreeMap,
 * and replies are routed by action in onSuccess.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.VisitEvaluateAddAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.VisitEvaluateAddBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拜访评语
 */
public class VisitEvaluateActivity extends BaseAppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edDescription)
    EditText edDescription;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    /**
     * Reused by both requests and cleared before each one; its keys stay sorted when passed to
     * SignUtils.getSign.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Defaults to 0 when the extra is absent, and is still sent to the server in that case.
     */
    private int visitId;
    private VisitEvaluateAddAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visit_evaluate);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);

        tvTitle.setText("评语详情");
        visitId = getIntent().getIntExtra("visitId", 0);
        // A userStatus of "2" hides the input area, so those users can only read reviews; every
        // other status sees it.
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            llAdd.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before getVisitReviewList, because its reply calls setList on it.
        initAdapter();
        getVisitReviewList();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VisitEvaluateAddAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Shown by the adapter whenever the review list has no items.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerView, false);
        mAdapter.setEmptyView(view);
    }

    /**
     * Sends the current text box content. The caller has already checked that it is non-empty, so
     * whitespace-only text can still be sent.
     */
    private void addVisitReview() {
        params.clear();
        params.put("visitId", visitId + "");
        params.put("reviewContent", edDescription.getText().toString() + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_VISIT_REVIEW, params, false);
    }

    private void getVisitReviewList() {
        params.clear();
        params.put("visitId", visitId + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_VISIT_REVIEW_LIST, params, false);
    }

    @Override
    public void onSuccess(JSONObject result, String action, Map<String, String> params) {
        super.onSuccess(result, action, params);
        // The action string decides which request this reply belongs to; any other action is
        // ignored.
        if (action.equals(API.GET_VISIT_REVIEW_LIST)) {
            try {
                String data = result.getString("data");
                Gson gson = new Gson();
                List<VisitEvaluateAddBean> workPlanEvaluateAddBeanList = gson.fromJson(data, new TypeToken<List<VisitEvaluateAddBean>>() {
                }.getType());
                // Replaces every row with the server's list rather than appending to the current
                // rows.
                mAdapter.setList(workPlanEvaluateAddBeanList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals(API.ADD_VISIT_REVIEW)) {
            showToast("添加成功!");
            // Reloads the list after a successful add, so the new review appears in the server's
            // order. The text box is not cleared.
            getVisitReviewList();
        }
    }

    @OnClick({R.id.iBtn, R.id.btnAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnAdd:
                // An empty box shows a prompt, and no request is sent.
                if (TextUtils.isEmpty(edDescription.getText().toString())) {
                    showToast("请输入评语内容");
                } else {
                    addVisitReview();
                }
                break;
        }
    }
}
