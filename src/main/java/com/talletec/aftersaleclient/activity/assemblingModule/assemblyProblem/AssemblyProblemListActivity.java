/*
 * Shows a paged, filterable list of assembly problems, with counters for unsolved and
 * not-yet-answered items. The filter inputs in the llScreen panel are read fresh each time a
 * request map is built, so getAssembleQuestionList and countAssembleQuestion send the same filter
 * values. The two requests are fired together on first load, refresh, load-more, apply, reset and
 * the EventBus refresh event. Responses come back through onSuccess, which branches on the request
 * URL and uses the pageNum echoed in the sent map to choose between replacing and appending rows.
 * The assembler filter is filled by a picker screen whose choice arrives as an EventBus event.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.AssemblyProblemListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AssemblyProblemListBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh and load-more listener, registered on refreshLayout in
 * initViews.
 */
public class AssemblyProblemListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.llScreen)
    LinearLayout llScreen;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoFeedbackNum)
    TextView tvNoFeedbackNum;
    @BindView(R.id.tvNoSolveNum)
    TextView tvNoSolveNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.btnScreen)
    Button btnScreen;
    /**
     * Set to this in the constructor and used as the Intent source inside the item-child listener,
     * where a bare this would be the anonymous listener.
     */
    private Context context;
    /**
     * Holds the displayed rows; onSuccess replaces its data for page 1 and appends for later
     * pages.
     */
    private AssemblyProblemListAdapter adapter;

    @BindView(R.id.edtAssembleCode)
    EditText edtAssembleCode;
    @BindView(R.id.tvAssemblyName)
    TextView tvAssemblyName;
    @BindView(R.id.edtContractCode)
    EditText edtContractCode;
    @BindView(R.id.edtProductName)
    EditText edtProductName;
    @BindView(R.id.edtMac)
    EditText edtMac;
    @BindView(R.id.edtInventoryCode)
    EditText edtInventoryCode;
    @BindView(R.id.rgFeedback)
    RadioGroup rgFeedback;
    @BindView(R.id.rgSolve)
    RadioGroup rgSolve;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rbFeedbackAll)
    RadioButton rbFeedbackAll;
    @BindView(R.id.rbSolveAll)
    RadioButton rbSolveAll;

    public AssemblyProblemListActivity() {
        this.context = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in it and fails on any missing one.
        setContentView(R.layout.activity_assemblyproblem_list);
        ButterKnife.bind(this);

        // The title bar's add slot is reused as the filter toggle; onClick shows or hides llScreen
        // when it is tapped.
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("筛选");

        tvTitle.setText("装配问题");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssemblyProblemListAdapter();
        recyclerview.setAdapter(adapter);
        // Inflated with the RecyclerView as parent but not attached, so the adapter can show it
        // whenever its data list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);

        // Registered here and unregistered in onDestroy; both @Subscribe methods receive events
        // only between those two calls.
        EventBus.getDefault().register(this);

        // Both groups start on their "all" buttons, which the request builders turn into -1,
        // meaning no filter on that field.
        rbFeedbackAll.setChecked(true);
        rbSolveAll.setChecked(true);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the row from the outer adapter field rather than the callback parameter,
                // to get a typed bean at the clicked position.
                AssemblyProblemListBean bean = (AssemblyProblemListBean) AssemblyProblemListActivity.this.adapter.getData().get(position);
                // Both feedback buttons open the same screen, with isFeedback true here and false
                // for btnCheckFeedBack, so that screen can tell the two buttons apart.
                if (view.getId() == R.id.btnFeedBack) {
                    Intent intent = new Intent();
                    intent.setClass(context, AssemblyFeedBackActivity.class);
                    intent.putExtra("questionId", bean.getQuestionId());
                    intent.putExtra("isFeedback", true);
                    startActivityWithAnim(intent);
                } else if (view.getId() == R.id.btnCheckFeedBack) {
                    Intent intent = new Intent();
                    intent.setClass(context, AssemblyFeedBackActivity.class);
                    intent.putExtra("questionId", bean.getQuestionId());
                    intent.putExtra("isFeedback", false);
                    startActivityWithAnim(intent);
                } else if (view.getId() == R.id.btnCheckAccessories) {
                    Intent intent = new Intent();
                    intent.setClass(context, ViewTheAccessoriesActivity.class);
                    intent.putExtra("questionId", bean.getQuestionId());
                    startActivityWithAnim(intent);
                }
            }
        });
        // The listener above fires only for child ids registered here; a button left out of this
        // list does nothing when tapped.
        adapter.addChildClickViewIds(R.id.btnFeedBack);
        adapter.addChildClickViewIds(R.id.btnCheckFeedBack);
        adapter.addChildClickViewIds(R.id.btnCheckAccessories);

        // First load of list and counters, using the "all" filters just checked.
        getAssembleQuestionList();
        countAssembleQuestion();

        // Any touch on the list collapses an open filter panel. Returning false leaves the event
        // unconsumed, so scrolling and item clicks still work.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (llScreen.getVisibility() == View.VISIBLE) {
                    llScreen.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    /**
     * EventBus matches on the raw MessageEvent class, so this method and refreshListAdapter both
     * receive every MessageEvent; each one filters on getMessage().
     */
    @Subscribe
    public void getServerman(MessageEvent<Serverman> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_SERVERMAN) {
            // While AppManager reports an AssemblyFeedBackActivity, the picked person is left to
            // that screen and this filter is not changed.
            if (AppManager.getAppManager().findActivity(AssemblyFeedBackActivity.class)) {
                return;
            }
            Serverman serverman = messageEvent.getBody();
            // A null body or the "全部" entry clears the filter by emptying the text, which makes
            // the request builders send an empty assembleUserId. Otherwise the user id is stored
            // as a String tag, because the builders cast the tag to String.
            if (serverman != null && !serverman.getUserName().equals("全部")) {
                if (!TextUtils.isEmpty(serverman.getUserName())) {
                    tvAssemblyName.setText(serverman.getUserName());
                    tvAssemblyName.setTag(serverman.getUserId() + "");
                }
            } else {
                tvAssemblyName.setText(null);
                tvAssemblyName.setHint("请选择装配人");
            }


        }
    }

    /*
    刷新数据源
     */
    @Subscribe
    public void refreshListAdapter(MessageEvent<Serverman> messageEvent) {
        // Restarts at page 1 so onSuccess replaces the list instead of appending to it.
        if (messageEvent.getMessage() == MessageEvent.REFRESH_ASSEMBLY_LIST) {
            pageNum = 1;
            getAssembleQuestionList();
            countAssembleQuestion();
        }
    }


    @OnClick({R.id.tvAdd, R.id.iBtn, R.id.btnScreen, R.id.tvAssemblyName,R.id.btnReset})
    public void onClick(View view) {
        // Toggles the filter panel; it is also hidden by touching the list, applying filters or
        // resetting them.
        if (view.getId() == R.id.tvAdd) {
            if (llScreen.getVisibility() == View.GONE) {
                llScreen.setVisibility(View.VISIBLE);
            } else {
                llScreen.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.iBtn) {
            AppManager.getAppManager().finishActivity();
        } else if (view.getId() == R.id.btnScreen) {
            // Applying filters restarts paging at 1 so the filtered result replaces the current
            // rows.
            pageNum = 1;
            getAssembleQuestionList();
            llScreen.setVisibility(View.GONE);
            countAssembleQuestion();
        } else if (view.getId() == R.id.tvAssemblyName) {
            Intent intent = new Intent();
            intent.setClass(this, ServermanSelectedActivity.class);
            // needAll is passed so the picker can offer the "全部" choice that getServerman treats
            // as clearing the filter.
            intent.putExtra("needAll", true);
            startActivityWithAnim(intent);
        } else if(view.getId()==R.id.btnReset){
            screenReset();
            llScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every filter input, including the tag holding the assembler id, then reloads page 1
     * of the list and the counters.
     */
    private void screenReset(){
        edtAssembleCode.setText("");
        tvAssemblyName.setText("");
        tvAssemblyName.setTag(null);
        edtContractCode.setText("");
        edtProductName.setText("");
        edtMac.setText("");
        edtInventoryCode.setText("");
        rbFeedbackAll.setChecked(true);
        rbSolveAll.setChecked(true);
        pageNum = 1;
        getAssembleQuestionList();
        countAssembleQuestion();
    }
    /*
    问题统计
     */
    private void countAssembleQuestion() {
        // A TreeMap iterates its keys in sorted order when SignUtils.getSign reads it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("assembleNo", edtAssembleCode.getText().toString().trim());
        // The id is taken from the tag only when the name text is non-empty, so a cleared name
        // sends an empty string even if a tag is left over.
        map.put("assembleUserId", TextUtils.isEmpty(tvAssemblyName.getText().toString()) ? "" : (String) tvAssemblyName.getTag());
        map.put("equipNo", edtMac.getText().toString().trim());
        map.put("productName", edtProductName.getText().toString().trim());
        map.put("productNo", edtInventoryCode.getText().toString().trim());
        map.put("jslContractNo", edtContractCode.getText().toString().trim());
        // Radio choice becomes a filter code: all gives -1, yes gives 1, no gives 0. With no
        // button checked the id is -1, which also falls to -1.
        String isFeedBack = "0";
        if (rgFeedback.getCheckedRadioButtonId() == R.id.rbFeedbackAll) {
            isFeedBack = "-1";
        } else if (rgFeedback.getCheckedRadioButtonId() == R.id.rbFeedbackYes) {
            isFeedBack = "1";
        } else if (rgFeedback.getCheckedRadioButtonId() == R.id.rbFeedbackNo) {
            isFeedBack = "0";
        } else {
            isFeedBack = "-1";
        }
        map.put("isFeedback", isFeedBack);
        String isSolve = "0";
        if (rgSolve.getCheckedRadioButtonId() == R.id.rbSolveAll) {
            isSolve = "-1";
        } else {
            if (rgSolve.getCheckedRadioButtonId() == R.id.rbSolveYes) {
                isSolve = "1";
            } else if (rgSolve.getCheckedRadioButtonId() == R.id.rbSolveNo) {
                isSolve = "0";
            } else {
                isSolve = "-1";
            }
        }
        map.put("isSolve", isSolve);
        map.put("time", SignUtils.getTime());
        // Sign is added last, so it is computed over every other parameter, time included, and is
        // not part of its own input.
        map.put("sign", SignUtils.getSign(map));
        // Sends the same filters as the list request but without paging, so the counters follow
        // the filters applied to the list.
        sendHttpRequest(API.ASSEMBLE_QUESTION_COUNT, map, false);
    }

    /**
     * Builds the same filter map as countAssembleQuestion plus pageNum and pageSize; onSuccess
     * reads pageNum back from this map to decide how to apply the response.
     */
    private void getAssembleQuestionList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("assembleNo", edtAssembleCode.getText().toString().trim());
        map.put("assembleUserId", TextUtils.isEmpty(tvAssemblyName.getText().toString()) ? "" : (String) tvAssemblyName.getTag());
        map.put("equipNo", edtMac.getText().toString().trim());
        map.put("productName", edtProductName.getText().toString().trim());
        map.put("productNo", edtInventoryCode.getText().toString().trim());
        map.put("jslContractNo", edtContractCode.getText().toString().trim());
        String isFeedBack = "0";
        if (rgFeedback.getCheckedRadioButtonId() == R.id.rbFeedbackAll) {
            isFeedBack = "-1";
        } else if (rgFeedback.getCheckedRadioButtonId() == R.id.rbFeedbackYes) {
            isFeedBack = "1";
        } else if (rgFeedback.getCheckedRadioButtonId() == R.id.rbFeedbackNo) {
            isFeedBack = "0";
        } else {
            isFeedBack = "-1";
        }
        map.put("isFeedback", isFeedBack);
        String isSolve = "0";
        if (rgSolve.getCheckedRadioButtonId() == R.id.rbSolveAll) {
            isSolve = "-1";
        } else {
            if (rgSolve.getCheckedRadioButtonId() == R.id.rbSolveYes) {
                isSolve = "1";
            } else if (rgSolve.getCheckedRadioButtonId() == R.id.rbSolveNo) {
                isSolve = "0";
            } else {
                isSolve = "-1";
            }
        }
        map.put("isSolve", isSolve);
        // pageNum travels as a string such as "1"; onSuccess compares that exact string with "1"
        // and with the current pageNum.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("time", SignUtils.getTime());
        map.put("sign", SignUtils.getSign(map));
        sendHttpRequest(API.GET_ASSEMBLE_QUESTION_LIST, map, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; if that page fails to parse, onSuccess steps pageNum back so
        // the next load-more asks for the same page again.
        pageNum++;
        getAssembleQuestionList();
        countAssembleQuestion();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getAssembleQuestionList();
        countAssembleQuestion();
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        super.onSuccess(response, url, map);
        try {
            if (url.equals(API.GET_ASSEMBLE_QUESTION_LIST)) {
                // Rows sit in data.list; a missing key throws JSONException, which the catch below
                // handles.
                String list = response.getJSONObject("data").getString("list");
                Gson gson = new Gson();
                List<AssemblyProblemListBean> assemblyProblemListBeans = gson.fromJson(list, new TypeToken<List<AssemblyProblemListBean>>() {
                }.getType());
                String requestedPage = map.get("pageNum");
                // A page-1 response replaces all rows whatever pageNum holds now, so a refresh
                // also clears pages appended earlier.
                if ("1".equals(requestedPage)) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(assemblyProblemListBeans);
                } else {
                    refreshLayout.finishLoadMore();
                    // A later page is appended only if it is still the newest one asked for. For
                    // example, after a refresh resets pageNum to 1, a late page-2 response is
                    // dropped instead of being appended to the new list.
                    if (!String.valueOf(pageNum).equals(requestedPage)) {
                        return;
                    }
                    adapter.addData(assemblyProblemListBeans);
                }
                // A short page ends paging: with pageSize 10, a page of 7 rows sets no-more-data,
                // while exactly 10 keeps load-more enabled.
                refreshLayout.setNoMoreData(assemblyProblemListBeans.size() >= pageSize ? false : true);
            } else if (url.equals(API.ASSEMBLE_QUESTION_COUNT)) {
                JSONObject data = response.getJSONObject("data");
                // Counts are read as strings, and an empty value is shown as 0.
                String notSolve = data.getString("notSolve");//未解决数量
                String notFeedback = data.getString("notFeedback");//未反馈数量
                tvNoFeedbackNum.setText(TextUtils.isEmpty(notFeedback) ? "未反馈数量：0" : "未反馈数量：" + notFeedback);
                tvNoSolveNum.setText(TextUtils.isEmpty(notSolve) ? "未解决数量：0" : "未解决数量：" + notSolve);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only list requests drive the refresh and load-more spinners, so only they are
            // finished as failed here.
            if (url.equals(API.GET_ASSEMBLE_QUESTION_LIST)) {
                if ("1".equals(map.get("pageNum"))) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                    // Undoes the onLoadMore increment only when the failed page is still the
                    // current one. For example, a failed page 3 with pageNum 3 goes back to 2,
                    // while a stale failure leaves pageNum alone.
                    if (String.valueOf(pageNum).equals(map.get("pageNum"))) {
                        pageNum--;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it the bus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
