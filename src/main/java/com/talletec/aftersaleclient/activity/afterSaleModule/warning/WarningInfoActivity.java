/*
 * Shows the state log for one device over a date range. The device comes in as a serialized
 * WarningBean extra, and its address and MAC fill the header. getWarningLog signs and sends the
 * MAC together with the two dates shown in the time fields. onSuccess turns the reply's "data"
 * array into the adapter's list. Each date picked in the dialog rewrites one time field and
 * fetches again. The bean has to be set before getWarningLog runs, because the request reads its
 * MAC.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.warning;

import android.os.Bundle;
import android.view.View;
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
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.WarningInfoAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.WarningBean;
import com.talletec.aftersaleclient.bean.WarningInfoBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WarningInfoActivity extends BaseAppCompatActivity {

    /**
     * Request parameters, cleared and refilled on every request. A TreeMap keeps its keys in
     * sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMac)
    TextView tvMac;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private WarningInfoAdapter adapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Device chosen on the list screen. It stays null if the intent has no such extra.
     */
    private WarningBean bean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_warning_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("设备问题预警");
        // The key has to match the one WarningListActivity uses when it puts the bean into the
        // intent.
        bean = (WarningBean) getIntent().getSerializableExtra("warningBean");
        if(bean!=null){
            tvAddress.setText(bean.getAddress());
            tvMac.setText(bean.getMacaddress());
        }
        getWarningLog();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarningInfoAdapter();
        recyclerview.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(view);
    }

    private void getWarningLog() {
        // Clearing first drops the previous sign and time, so each signature covers only this
        // request's values.
        params.clear();
        params.put("macAddress", bean.getMacaddress());
        // Both dates are sent exactly as the fields display them, so the range is whatever the two
        // fields currently show.
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("time", SignUtils.getTime());
        // time is put before sign because getSign is handed the map as it stands then: macAddress,
        // startTime, endTime and time, but not sign itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_EQUIPMENT_STATE_LOG, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        super.onSuccess(response, url, map);
        // Replies for other URLs are left to the base class only.
        if (url.equals(API.GET_EQUIPMENT_STATE_LOG)) {
            try {
                String data = response.getString("data");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // WarningInfoBean objects rather than generic maps.
                List<WarningInfoBean> datas = gson.fromJson(data, new TypeToken<List<WarningInfoBean>>() {
                }.getType());
                adapter.setNewData(datas);
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // A reply without a data key leaves the list as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler serves three views and tells them apart by view id.
     */
    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime})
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
        }
    }

    /**
     * Builds a day-precision picker that opens at the current time and writes the chosen day into
     * the given field.
     */
    private void showTimePickerDialog(TextView view) {
        pageNum=1;
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked millis are formatted with the yyyy-MM-dd pattern, the same
                        // text getWarningLog later sends as startTime or endTime.
                        view.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        // Refetches right away, using this new date and whatever the other field
                        // currently shows.
                        getWarningLog();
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

        // The tag names the fragment in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }
}
