/*
 * Edits a list of shift time rows, each with a clock-in time, a sign-in start and end, and a
 * clock-out time. The rows come in as a serializable intent extra and are shown by the adapter.
 * Each time label opens an hour-and-minute picker, whose callback writes the chosen time into that
 * row's bean. The add button appends a row and a row's delete button removes it. Submit posts the
 * adapter's current rows on EventBus as CHECK_TIME_LIST and then closes the screen.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.CheckInTimeAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CheckInTimeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤时间
 */
public class CheckInTimeListActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.btnAdd)
    Button btnAdd;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private CheckInTimeAdapter mAdapter;
    /**
     * Rows passed in by the launching screen; this is null when the extra is absent.
     */
    private List<CheckInTimeBean> checkInTimeBeanList;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_time);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);

        tvTitle.setText("考勤时间");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckInTimeAdapter();
        recyclerview.setAdapter(mAdapter);
        //设置空布局
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Each row's time labels and delete button report here, and the view id picks which of the
        // four bean fields the picker will write.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CheckInTimeBean checkInTimeBean = (CheckInTimeBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvWorkTime://上班打卡时间
                        // The type codes 0 to 3 must match the cases in the picker callback in
                        // showTimePickerDialog.
                        showTimePickerDialog(checkInTimeBean, 0);
                        break;
                    case R.id.tvStartTime://签到开始时间
                        showTimePickerDialog(checkInTimeBean, 1);
                        break;
                    case R.id.tvEndTime://签到结束时间
                        showTimePickerDialog(checkInTimeBean, 2);
                        break;
                    case R.id.tvOffWorkTime://下班打卡时间
                        showTimePickerDialog(checkInTimeBean, 3);
                        break;
                    case R.id.tvDelete:
                        // Returns at once so notifyItemChanged is not called for the position that
                        // was just removed.
                        adapter.remove(position);
                        return;
                }
                // At this point the picker is only shown; the chosen time is written later and
                // redrawn by the callback's notifyDataSetChanged.
                mAdapter.notifyItemChanged(position);
            }
        });
        // Unchecked cast of the serialized extra; a null or empty list leaves the adapter empty,
        // so the empty view shows.
        checkInTimeBeanList = (List<CheckInTimeBean>) getIntent().getSerializableExtra("dataList");
        if (checkInTimeBeanList!=null&&checkInTimeBeanList.size()>0){
            mAdapter.setNewInstance(checkInTimeBeanList);
        }
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit, R.id.btnAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnAdd://添加
                // Adding is refused when the list holds exactly four rows.
                if (mAdapter.getData().size()==4){
                    showToast("最多添加四个班次");
                    return;
                }
                CheckInTimeBean checkInTimeBean = new CheckInTimeBean();
                mAdapter.addData(checkInTimeBean);
                // Scrolls to the newly appended row, which is at the last index.
                recyclerview.smoothScrollToPosition(mAdapter.getData().size() - 1);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btnSubmit://保存
                List<CheckInTimeBean> dataList = mAdapter.getData();
                // Subscribers receive the adapter's rows as they stand at submit time, and the
                // screen then finishes.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHECK_TIME_LIST,dataList));
                showToast("保存成功");
                finish();
                break;
        }
    }

    /***
     * 时间选择
     * @param type 操作类型 (0-上班打卡时间，1-签到开始时间，2-签到结束时间，3-下班打卡时间)
     */
    private void showTimePickerDialog(CheckInTimeBean checkInTimeBean, int type) {
        pageNum = 1;

        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picker returns epoch milliseconds and only hour and minute are kept;
                        // for example, 8:05 in the device time zone becomes "08:05".
                        String mTime = TimeUtils.millis2String(millseconds, new SimpleDateFormat("HH:mm"));
                        // type comes from the method argument, so each dialog writes only the one
                        // field it was opened for.
                        switch (type) {
                            case 0:
                                checkInTimeBean.setClockStartTime(mTime);
                                break;
                            case 1:
                                checkInTimeBean.setSignStartTime(mTime);
                                break;
                            case 2:
                                checkInTimeBean.setSignEndTime(mTime);
                                break;
                            case 3:
                                checkInTimeBean.setClockEndTime(mTime);
                                break;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();

        // The tag names this dialog fragment in the fragment manager.
        mDialogAll.show(getSupportFragmentManager(), "HH:mm");
    }
}
