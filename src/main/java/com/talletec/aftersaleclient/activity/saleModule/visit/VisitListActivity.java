/*
 * Lists visit records page by page, filtered by keyword, area and start and end dates. Each filter
 * change, pull-to-refresh, area pick or return to the screen sets the inherited pageNum to 1 and
 * calls getVisitList. Load-more raises pageNum first. Replies come back through onSuccess, onFaild
 * and onError, which end the refresh or load-more spinner; a failed load-more also gives back its
 * page number. The area comes over EventBus from AreaSelectedActivity, so registration in
 * initViews is paired with unregistration in onDestroy.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.adapter.VisitListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.VisitListBean;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    private VisitListAdapter mAdapter;
    /**
     * Stays 0 until an area is picked, so "lastRegionId" is sent as "0" until then.
     */
    private int areaId;
    /**
     * A TreeMap keeps its keys sorted, so the keys reach the signing step in a fixed order.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visit_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registering before any area screen can open ensures the GET_AREA event is not missed.
        EventBus.getDefault().register(this);
        tvTitle.setText("拜访记录");
        tvAdd.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        getVisitList();
        // Each keystroke sends a new page-1 request, so several can be in flight at once.
        // onSuccess drops the replies whose keyword no longer matches the box.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNum = 1;
                getVisitList();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VisitListAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // The empty view is shown while the adapter holds no rows, for example after a page-1
        // reply with an empty list.
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                VisitListBean visitListBean = mAdapter.getData().get(position);
                Intent intent = new Intent(VisitListActivity.this, VisitInfoActivity.class);
                // The whole record is passed as a serializable extra under "visitListBean", the
                // key VisitInfoActivity reads.
                intent.putExtra("visitListBean", visitListBean);
                startActivityWithAnim(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VisitListBean visitListBean = mAdapter.getData().get(position);

                if (view.getId() == R.id.btnAdd) {
                    Intent intent = new Intent(VisitListActivity.this, VisitEvaluateActivity.class);
                    // "visitId" is the same key VisitInfoActivity uses to open
                    // VisitEvaluateActivity.
                    intent.putExtra("visitId",visitListBean.getId());
                    startActivityWithAnim(intent);
                }
            }
        });
    }

    private void getVisitList() {
        // A new map each time, which the reply gets back, so that no key from an earlier request
        // ends up in this request or its signature.
        params = new TreeMap<>();
        params.put("queryMessage", editKeyWord.getText().toString()); //查询条件
        params.put("lastRegionId", areaId + ""); //大区
        params.put("startTime", tvStartTime.getText().toString()); //开始时间
        params.put("endTime", tvEndTime.getText().toString()); //结束时间
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // "time" must be in the map before getSign runs, and "sign" is added after, so the
        // signature covers every other key but not itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", (SignUtils.getSign(params)));
        sendHttpRequest(API.GET_VISIT_LIST, params, false);
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String requestUrl, Map<String, String> m) {
        super.onSuccess(jsonObject, requestUrl, m);
        if (requestUrl.equals(API.GET_VISIT_LIST)) {
            // A reply for a keyword that has changed since is dropped, ending a load-more that
            // asked for it; the newer query's reply follows.
            if (!editKeyWord.getText().toString().equals(m.get("queryMessage"))) {
                refreshLayout.finishLoadMore();
                return;
            }
            try {
                String dataJson = jsonObject.getString("data");
                Gson gson = new Gson();
                List<VisitListBean> list = gson.fromJson(dataJson, new TypeToken<List<VisitListBean>>() {
                }.getType());
                // The reply's own page number decides: page 1 replaces the data and ends a
                // pull-to-refresh. Any later page is appended and ends a load-more.
                if ("1".equals(m.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(list);
                }
                // A full page leaves load-more on, and a short one turns it off. For example, with
                // a pageSize of 10, a reply of 10 rows keeps load-more enabled, while 7 rows turns
                // it off.
                refreshLayout.setNoMoreData(list.size() >= pageSize ? false : true);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply without "data" throws here and is handled like a failed request.
                finishListRequest(requestUrl);
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String requestUrl) {
        super.onFaild(jsonObject, requestUrl);
        finishListRequest(requestUrl);
    }

    @Override
    public void onError(String requestUrl, String exception) {
        super.onError(requestUrl, exception);
        finishListRequest(exception);
    }

    /**
     * Ends the spinner for a visit-list request only; any other URL is ignored. A failed load-more
     * lowers pageNum again to undo onLoadMore's increment. For example, a failed page 3 leaves
     * pageNum at 2, so the next load-more asks for page 3 again.
     */
    private void finishListRequest(String api) {
        if (!API.GET_VISIT_LIST.equals(api)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.iBtn, R.id.tvAdd, R.id.tvStartTime, R.id.tvArea, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvAdd:
                // After the add screen closes, onRestart reloads page 1, so the new record shows
                // up.
                Intent intent = new Intent(this, VisitAddActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(0);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(1);
                break;
            case R.id.tvArea:
                // AREA_VISIT_LIST tags the pick, so getArea can tell it apart from area picks made
                // for other screens.
                Intent intent2 = new Intent();
                intent2.setClass(this, AreaSelectedActivity.class);
                intent2.putExtra(AreaType.AREA_TYPE, AreaType.AREA_VISIT_LIST);
                startActivityWithAnim(intent2);
                break;
        }
    }

    /**
     * Acts only on GET_AREA events with a non-empty name that were tagged for this list. It then
     * stores the area id and reloads from page 1.
     */
    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area area = event.getBody();
            if (!TextUtils.isEmpty(area.getName())) {
                if (area.getSelectType().equals(AreaType.AREA_VISIT_LIST)) {
                    tvArea.setText(area.getName());
                    areaId = area.getId();
                    pageNum = 1;
                    getVisitList();
                }
            }
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request. finishListRequest lowers it again if the
        // request fails.
        pageNum++;
        getVisitList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getVisitList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the screen comes back after being stopped. This also reloads after a
        // visit was added or evaluated elsewhere.
        pageNum = 1;
        getVisitList();
    }

    /**
     * i selects the field: 0 sets the start date, and any other value sets the end date.
     */
    private void showTimePickerDialog(int i) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A date later than TimeUtils.getToadyMillis() is rejected with a toast.
                        // In that case neither field changes and no request is sent.
                        if(millseconds>TimeUtils.getToadyMillis()){
                            showToast("选择日期有误");
                        }else{
                            if (i == 0) {
                                // The date is stored as yyyy-MM-dd text, and getVisitList sends
                                // that text unchanged as the startTime or endTime filter.
                                tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            } else {
                                tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            }
                            pageNum = 1;
                            getVisitList();
                        }

                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();

        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }
}
