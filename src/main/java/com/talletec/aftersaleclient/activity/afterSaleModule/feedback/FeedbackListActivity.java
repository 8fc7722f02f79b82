/*
 * Shows a paged list of follow-up records from the server, filtered by an optional start date, an
 * optional end date and, for some users, a chosen service person. initViews sets up the list and
 * asks for page 1. getFeedbackList rebuilds a signed query from the current filter views and the
 * inherited pageNum and pageSize, and the reply lands in onSuccess, onFaild or onError.
 * Pull-to-refresh, a confirmed date, or a person picked in another screen and delivered over
 * EventBus each reload from page 1, while load-more moves pageNum forward and appends. Tapping a
 * row opens FeedbackActivity with that row's Maintain record.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.FeedbackAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Maintain;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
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

public class FeedbackListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.llSelectPerson)
    LinearLayout llSelectPerson;

    /**
     * One map is reused for every request, so getFeedbackList clears it each time; being a
     * TreeMap, it hands its keys to SignUtils.getSign in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private FeedbackAdapter adapter;
    /**
     * -1 means no person filter. It is set by the EventBus selection and ignored when the current
     * user's status is "2".
     */
    private int personId=-1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registered here and unregistered in onDestroy, so getServerMan only gets person
        // selections while this activity exists.
        EventBus.getDefault().register(this);

        tvTitle.setText("回访记录列表");
        // Asks for page 1 using whatever text the two date views hold at this point.
        getFeedbackList(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackAdapter();
        recyclerview.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(view);
        // A tap marks the record with setType(true) and passes it to FeedbackActivity as the
        // "maintain" extra.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            Maintain maintain = (Maintain) baseQuickAdapter.getData().get(i);
            maintain.setType(true);
            if (maintain != null) {
                Intent intent = new Intent();
                intent.putExtra("maintain", maintain);
                intent.setClass(FeedbackListActivity.this, FeedbackActivity.class);
                startActivityWithAnim(intent);
            }
        });
        // Users with status "2" get no person selector; getFeedbackList always limits their list
        // to their own user id instead.
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            llSelectPerson.setVisibility(View.GONE);
        } else {
            llSelectPerson.setVisibility(View.VISIBLE);
        }

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * With loadMore false it resets to page 1. With loadMore true it keeps the pageNum that
     * onLoadMore already raised.
     */
    private void getFeedbackList(boolean loadMore) {
        if (!loadMore) {
            pageNum = 1;
        }
        // Clearing stops a filter that no longer applies from being sent again, such as
        // repireUserId after the person is reset to -1, and drops the previous sign.
        params.clear();
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            params.put("repireUserId", App.getCurrentUser().getUserId()+"");
        }else if(personId!=-1){
            params.put("repireUserId",personId+"");
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        // The date views' text goes out exactly as shown, in yyyy-MM-dd form once a date has been
        // picked.
        params.put("queryTimeBegin", tvStartTime.getText().toString());
        params.put("queryTimeEnd", tvEndTime.getText().toString());
        // Sign must be added last, because it is computed from every entry already in the map.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_FEEDBACK_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject result, String api, Map<String, String> params) {
        super.onSuccess(result, api, params);
        if (api.equals(API.GET_FEEDBACK_LIST)) {
            try {
                String data = result.getString("data");
                List<Maintain> feedbackList = new Gson().fromJson(data, new TypeToken<List<Maintain>>() {
                }.getType());
                // Page 1 replaces the list and ends the refresh spinner. Any later page is
                // appended and ends the load-more spinner.
                if (pageNum == 1) {
                    adapter.setNewData(feedbackList);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(feedbackList);
                }


                // A short page means the end was reached. With pageSize 10 and 7 records returned,
                // load-more is turned off; a full page of 10 keeps it on.
                refreshLayout.setNoMoreData(feedbackList.size() < pageSize);
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                finishListRequest(api);
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String api) {
        super.onFaild(jsonObject, api);
        finishListRequest(api);
    }

    @Override
    public void onError(String result, String api) {
        super.onError(result, api);
        finishListRequest(api);
    }

    /**
     * Runs only for the list API. For page 1 it just stops the refresh. For a later page it undoes
     * onLoadMore's increment, so a failed page 3 sets pageNum back to 2 and the next load-more
     * asks for 3 again.
     */
    private void finishListRequest(String api) {
        if (!API.GET_FEEDBACK_LIST.equals(api)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Back finishes the activity, each date view opens the picker for itself, and the person view
     * opens ServermanSelectedActivity with "needAll" set.
     */
    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvPerson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            case R.id.tvPerson:
                Intent intent = new Intent();
                intent.setClass(FeedbackListActivity.this, ServermanSelectedActivity.class);
                intent.putExtra("needAll",true);
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * Handles the person chosen in ServermanSelectedActivity; any other message type is ignored.
     */
    @Subscribe
    public void getServerMan(MessageEvent<Serverman> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman serverman = messageEvent.getBody();
            // A null body clears the person filter, restores the hint and sets personId back to
            // -1.
            if (serverman==null){
                tvPerson.setText(null);
                tvPerson.setHint("选择人员");
                personId=-1;
            }else {
                // A person with an empty name leaves both the shown name and personId unchanged,
                // but the list still reloads below.
                if (!TextUtils.isEmpty(serverman.getUserName())) {
                    tvPerson.setText(serverman.getUserName());
                    personId = serverman.getUserId();
                }
            }
            getFeedbackList(false);
            // The chosen Serverman, or null, is kept as the view's tag.
            tvPerson.setTag(serverman);
        }
    }

    /**
     * Paging goes back to page 1 only when a valid date is confirmed and the list reloads.
     */
    private void showTimePickerDialog(final TextView tv) {
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long startTime) {
                        // Dates after the current moment are rejected with a toast, and the field
                        // and list stay unchanged.
                        if (startTime > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            tv.setText(TimeUtils.millis2String(startTime, new SimpleDateFormat("yyyy-MM-dd")));
                            getFeedbackList(false);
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
        timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops calling this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; finishListRequest lowers it again if the request fails.
        pageNum++;
        getFeedbackList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current filters.
        getFeedbackList(false);
    }
}
