/*
 * Shows the car details from a CarBean passed in the intent under "CarBean" as editable fields and
 * lets the user change them. Tapping the out-date field opens a year-month-day picker that accepts
 * only dates up to now and writes the choice as yyyy-MM-dd text. Submit copies every field back
 * into that same bean, posts it on the default EventBus as a MessageEvent with code CAR_INFO and
 * closes the screen. The back button closes the screen without posting anything.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CarBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class CarInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCarName)
    EditText tvCarName;
    @BindView(R.id.tvGoodsNumCar)
    EditText tvGoodsNumCar;
    @BindView(R.id.tvFrameNum)
    EditText tvFrameNum;
    @BindView(R.id.tvCarNo)
    EditText tvCarNo;
    @BindView(R.id.tvOutDate)
    TextView tvOutDate;
    @BindView(R.id.tvBatteryModel)
    EditText tvBatteryModel;
    @BindView(R.id.tvSteamerVoltage)
    EditText tvSteamerVoltage;
    @BindView(R.id.tvMotorModel)
    EditText tvMotorModel;
    @BindView(R.id.tvAxleModel)
    EditText tvAxleModel;
    @BindView(R.id.tvElecControlModel)
    EditText tvElecControlModel;
    @BindView(R.id.tvPowerUnit)
    EditText tvPowerUnit;
    @BindView(R.id.tvMotorNum)
    EditText tvMotorNum;


    /**
     * The bean from the intent, edited in place on submit; it stays null if the extra is missing,
     * and then nothing is shown or written back.
     */
    private CarBean data;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before binding, otherwise the required views cannot be found.
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        // Makes the status bar translucent with alpha 50 and no view to offset.
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("完整车辆信息");
        data = getIntent().getParcelableExtra("CarBean");
        // Without a bean, the fields keep whatever text the layout gives them.
        if (data != null) {
            tvCarName.setText(data.getCarName());
            tvGoodsNumCar.setText(data.getProductNoCar());
            tvFrameNum.setText(data.getFrameNum());
            tvCarNo.setText(data.getCarNo());
            tvOutDate.setText(data.getOutDate());
            tvBatteryModel.setText(data.getBatteryModel());
            tvSteamerVoltage.setText(data.getSteamerVoltage());
            tvMotorModel.setText(data.getMotorModel());
            tvAxleModel.setText(data.getAxleModel());
            tvElecControlModel.setText(data.getElecControlModel());
            tvPowerUnit.setText(data.getPowerUnit());
            tvMotorNum.setText(data.getMotorNum());
        }
    }

    @OnClick({R.id.tvOutDate, R.id.iBtn, R.id.btnSubmit})
    public void onClick(View v) {
        // Any other id reaching this method does nothing.
        switch (v.getId()) {
            case R.id.tvOutDate:
                showStartDialog();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                setCarInfo();
                break;
        }
    }

    /**
     * Reads all twelve fields back into the bean, including the out date as displayed, so edits
     * that were never confirmed in the picker are still saved as typed text.
     */
    private void setCarInfo() {
        if (data != null) {
            data.setCarName(tvCarName.getText().toString());
            data.setCarNo(tvCarNo.getText().toString());
            data.setProductNoCar(tvGoodsNumCar.getText().toString());
            data.setFrameNum(tvFrameNum.getText().toString());
            data.setMotorNum(tvMotorNum.getText().toString());
            data.setMotorModel(tvMotorModel.getText().toString());
            data.setOutDate(tvOutDate.getText().toString());
            data.setBatteryModel(tvBatteryModel.getText().toString());
            data.setSteamerVoltage(tvSteamerVoltage.getText().toString());
            data.setAxleModel(tvAxleModel.getText().toString());
            data.setElecControlModel(tvElecControlModel.getText().toString());
            data.setPowerUnit(tvPowerUnit.getText().toString());
        }
        // The event is posted even when data is null, so receivers must handle a null payload.
        // With a bean, the object they get is the same instance this screen edited.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CAR_INFO, data));
        // The screen closes right after posting, so receivers see the event after submit, not on
        // back.
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Builds and shows the date picker; its callback is the only place the out-date text changes
     * apart from initViews.
     */
    private void showStartDialog() {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd");
                        long currentMillis = System.currentTimeMillis();
                        // A picked instant later than now is rejected with a toast and the
                        // previous text is kept; now or anything earlier is accepted.
                        if (millseconds > currentMillis) {
                            showToast("选择日期有误");
                        } else {
                            tvOutDate.setText(TimeUtils.millis2String(millseconds, sdf5));
                        }
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择开始时间")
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
        // The dialog is shown through the fragment manager under this tag.
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
