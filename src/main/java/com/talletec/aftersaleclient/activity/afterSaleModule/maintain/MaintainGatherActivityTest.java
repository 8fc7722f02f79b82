/*
 * Shows a repair summary screen: it builds a signed parameter map from the current user, the
 * chosen month, the device type, the sort order and the "ifAll" intent extra, then posts it to the
 * summary endpoint and fills a total count and a list from the reply. Each filter change rebuilds
 * the map and sends the request again. The filters are the sort checkbox, the month picker, and a
 * device type chosen on another screen and delivered over EventBus. The EventBus registration made
 * in initViews is dropped in onDestroy.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.adapter.MaintainGatherAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MacTypeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProblemGather;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@EnableDragToClose
public class MaintainGatherActivityTest extends BaseAppCompatActivity {
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvServerTimes)
    TextView tvServerTimes;
    private List<String> strList;
    private MaintainGatherAdapter adapter;
    /**
     * Reused for every request and cleared first in getInfo; as a TreeMap it keeps keys in sorted
     * order, which is the order SignUtils.getSign sees them in.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Sent as orderBy: 1 while rbSort is checked, 0 otherwise; starts at 0.
     */
    private int orderBy = 0;
    /**
     * Sent as deviceType; stays 0 until a device type event sets it from the chosen MacTypeBean
     * id.
     */
    private int deviceType;
    @BindView(R.id.rbSort)
    CheckBox rbSort;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintaingather_test);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        // The first query goes out with deviceType 0, orderBy 0 and whatever month text the layout
        // gives tvDate.
        getInfo();
        // An "ifAll" of "1" gives the general repair summary title and "0" the personal one; any
        // other value keeps the layout's title. The same extra is also sent to the server by
        // getInfo.
        if (getIntent().getStringExtra("ifAll").equals("1")) {
            tvTitle.setText("维修汇总");
        } else if (getIntent().getStringExtra("ifAll").equals("0")) {
            tvTitle.setText("个人维修汇总");
        }
        adapter = new MaintainGatherAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        rbSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so isChecked already gives
                // the new state; every toggle re-queries.
                if (rbSort.isChecked()) {
                    orderBy = 1;
                } else {
                    orderBy = 0;
                }
                getInfo();
            }
        });

    }

    @OnClick({R.id.tvDate, R.id.tvType, R.id.iBtn})
    public void onClick(View view) {
        // Back closes through AppManager. The type row opens the device type list, and its choice
        // comes back as an event handled by getMacType.
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvType:
                Intent intent = new Intent();
                intent.setClass(this, MacTypeListActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.tvDate:
                showTimePickerDialog(tvDate);
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Replies for any other URL routed through the base class are ignored here.
        if (url.equals(API.SUM_OF_INFO)) {
            try {
                // Expects data.countAll and data.list; list is read as a string, parsed by Gson
                // into ProblemGather items, and replaces the adapter's rows. A missing key raises
                // JSONException, which is only logged, so the previous count and rows stay on
                // screen.
                JSONObject data = response.getJSONObject("data");
                String countAll = data.getString("countAll");
                tvServerTimes.setText("" + countAll);
                String list = data.getString("list");
                List<ProblemGather> problemGathers = new Gson().fromJson(list, new TypeToken<List<ProblemGather>>() {
                }.getType());
                adapter.setNewData(problemGathers);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getInfo() {
        // Clearing first drops the previous sign and values. With no logged-in user the method
        // returns here with an empty map and sends nothing.
        params.clear();
        User user = App.getCurrentUser();
        if (user == null) {
            return;
        }
        params.put("time", SignUtils.getTime());
        params.put("deviceType", "" + deviceType);
        params.put("orderBy", "" + orderBy);
        params.put("userId", "" + user.getUserId());
        // The month comes from the label text, so it is whatever the picker last wrote there, in
        // yyyy-MM form.
        params.put("queryTime", tvDate.getText().toString());
        params.put("ifAll", getIntent().getStringExtra("ifAll"));
        // The sign is computed over every entry put above and then added under its own key; a
        // parameter put after this line would not be covered by it.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.SUM_OF_INFO, params, true);
    }

    @Subscribe
    public void getMacType(MessageEvent<List<MacTypeBean>> messageEvent) {
        // Only MAC_TYPE messages are handled, and only the first bean in the body is used. A blank
        // name leaves the label, deviceType and list unchanged and sends no request.
        if (messageEvent.getMessage() == MessageEvent.MAC_TYPE) {
            MacTypeBean macTypeBean = messageEvent.getBody().get(0);
            if (!TextUtils.isEmpty(macTypeBean.getMacName())) {
                tvType.setText(macTypeBean.getMacName());
                deviceType = macTypeBean.getId();
                getInfo();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String errorMsg, String errorTitle) {
        super.onError(errorMsg, errorTitle);
    }

    //选择时间弹出框
    private void showTimePickerDialog(final TextView view) {
        // Resets the inherited page counter to 1 whenever the picker opens, even if no month is
        // then chosen.
        pageNum = 1;
        TimePickerDialog mDialogYearMonth = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                        // A pick later than today's millis is refused with a toast and no request.
                        // Otherwise the label gets a four-digit year, a dash and a two-digit
                        // month, and the list is queried for it.
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM")));
                            getInfo();
                        }
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();

        mDialogYearMonth.show(getSupportFragmentManager(), "year_month");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
