/*
 * Lets the user create a new vehicle record or edit an existing one, then submits it to the
 * server. The intent's IS_ADD flag picks either a fresh CarBean or a passed-in one whose fields
 * fill the form. The radio group sets type (0, 1 or 2), which decides which sections are shown and
 * which production numbers submit requires. The vehicle-info screen, the scale-info screen and the
 * area picker send their results back over EventBus, which is why the activity registers in
 * initViews and unregisters in onDestroy. updateScreen builds a key-sorted, signed parameter map
 * from the form plus carBean and posts it to the add or update endpoint.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CarBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddCarActivity extends BaseAppCompatActivity {
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rgCarType)
    RadioGroup rgCarType;
    @BindView(R.id.llCarInfo)
    LinearLayout llCarInfo;
    @BindView(R.id.llWeighInfo)
    LinearLayout llWeighInfo;
    @BindView(R.id.llProduceNumCar)
    LinearLayout llProduceNumCar;
    @BindView(R.id.llProduceNumWeigh)
    LinearLayout llProduceNumWeigh;
    @BindView(R.id.rbCar)
    RadioButton rbCar;
    @BindView(R.id.rbWeigh)
    RadioButton rbWeigh;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.tvCarArea)
    TextView tvCarArea;
    @BindView(R.id.editCustomer)
    EditText editCustomer;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.tvSupplier)
    EditText tvSupplier;
    @BindView(R.id.tvOrder)
    EditText tvOrder;
    @BindView(R.id.tvProduceNumCar)
    EditText tvProduceNumCar;
    @BindView(R.id.tvSale)
    EditText tvSale;
    @BindView(R.id.tvProduceNumWeigh)
    EditText tvProduceNumWeigh;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Comes from the intent and is true when the extra is absent.
     */
    private boolean isAdd;//是否是添加
    private CarBean carBean;
    /**
     * For a new record it stays 0 until an area event for this screen sets it. For an edited
     * record it starts as the record's own area.
     */
    private int regionId;///区域 ID
    /**
     * The map is reused for every submit and keeps its keys sorted. The sign is computed from its
     * contents.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Starts at 2, so submit requires both production numbers until a radio button is picked or an
     * edited record sets the type.
     */
    private int type = 2;// 0:整车；1：电检；2：都有

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_edit);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registering here, before any other screen can post an event, is needed for the three
        // subscribers below to receive results. It pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        isAdd = getIntent().getBooleanExtra(CommType.IS_ADD, true);
        if (isAdd) {
            tvTitle.setText("添加车辆");
            carBean = new CarBean();
        } else {
            tvTitle.setText("修改车辆");
            // The bean arrives under the same "CarBean" key that onClick uses when it sends the
            // bean on to the detail screens.
            carBean = (CarBean) getIntent().getParcelableExtra("CarBean");
            initData(carBean);
        }
        // The listener is attached after initData has already checked a radio button, so it does
        // not fire for that initial state. That is why initData sets the section visibility
        // itself.
        rgCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking rbWeigh sets type 1, hides the vehicle sections and shows
                // the scale sections. Submit then requires only the scale production number.
                switch (checkedId) {
                    case R.id.rbCar:
                        type = 0;
                        llCarInfo.setVisibility(View.VISIBLE);
                        llWeighInfo.setVisibility(View.GONE);
                        llProduceNumCar.setVisibility(View.VISIBLE);
                        llProduceNumWeigh.setVisibility(View.GONE);
                        break;
                    case R.id.rbWeigh:
                        type = 1;
                        llCarInfo.setVisibility(View.GONE);
                        llWeighInfo.setVisibility(View.VISIBLE);
                        llProduceNumCar.setVisibility(View.GONE);
                        llProduceNumWeigh.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbAll:
                        type = 2;
                        llCarInfo.setVisibility(View.VISIBLE);
                        llWeighInfo.setVisibility(View.VISIBLE);
                        llProduceNumCar.setVisibility(View.VISIBLE);
                        llProduceNumWeigh.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(CarBean carBean) {
        if (carBean == null) {
            return;
        }
        // A null type string makes the switch throw. A value other than "0", "1" or "2" leaves the
        // sections as laid out, and a non-numeric value makes the parseInt below throw.
        switch (carBean.getType()) {
            case "0"://整车
                rbCar.setChecked(true);
                llCarInfo.setVisibility(View.VISIBLE);
                llWeighInfo.setVisibility(View.GONE);
                llProduceNumCar.setVisibility(View.VISIBLE);
                llProduceNumWeigh.setVisibility(View.GONE);
                break;
            case "1"://电检
                rbWeigh.setChecked(true);
                llCarInfo.setVisibility(View.GONE);
                llWeighInfo.setVisibility(View.VISIBLE);
                llProduceNumCar.setVisibility(View.GONE);
                llProduceNumWeigh.setVisibility(View.VISIBLE);
                break;
            case "2"://都有的状态
                rbAll.setChecked(true);
                llCarInfo.setVisibility(View.VISIBLE);
                llWeighInfo.setVisibility(View.VISIBLE);
                llProduceNumCar.setVisibility(View.VISIBLE);
                llProduceNumWeigh.setVisibility(View.VISIBLE);
                break;
        }
        type = Integer.parseInt(carBean.getType());
        // TextUtils.isEmpty treats null as empty, so null fields show as blank text rather than
        // the string "null".
        tvCarArea.setText(TextUtils.isEmpty(carBean.getAddress()) ? "" : carBean.getAddress());
        // Taking the record's area means an edit that never reopens the area picker resubmits the
        // same lastAreaId.
        regionId = carBean.getLastAreaId();
        editCustomer.setText(TextUtils.isEmpty(carBean.getCustomer()) ? "" : carBean.getCustomer());
        tvPhone.setText(TextUtils.isEmpty(carBean.getContactTel()) ? "" : carBean.getContactTel());
        tvSupplier.setText(TextUtils.isEmpty(carBean.getSupplier()) ? "" : carBean.getSupplier());
        tvOrder.setText(TextUtils.isEmpty(carBean.getOrderNumber()) ? "" : carBean.getOrderNumber());
        tvSale.setText(TextUtils.isEmpty(carBean.getSalesNo()) ? "" : carBean.getSalesNo());
        tvProduceNumWeigh.setText(TextUtils.isEmpty(carBean.getProduceNumEquip()) ? "" : carBean.getProduceNumEquip());
        tvProduceNumCar.setText(TextUtils.isEmpty(carBean.getProduceNumCar()) ? "" : carBean.getProduceNumCar());
    }

    @OnClick({R.id.iBtn, R.id.llCarInfo, R.id.llWeighInfo, R.id.btnSubmit, R.id.tvCarArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn://返回
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.llCarInfo://车辆信息
                // The current carBean is sent to the detail screen. The edited bean comes back
                // through the getCarInfo or getWeighInfo subscriber, not as an activity result.
                Intent intent = new Intent(this, CarInfoActivity.class);
                intent.putExtra("CarBean", carBean);
                startActivityWithAnim(intent);
                break;
            case R.id.llWeighInfo://电检信息
                intent = new Intent(this, WeighInfoActivity.class);
                intent.putExtra("CarBean", carBean);
                startActivityWithAnim(intent);
                break;
            case R.id.tvCarArea:
                intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                // The Area_CAR_EDIT tag is echoed back in the chosen Area's select type, and
                // getArea only accepts areas carrying it. Selections made for other screens are
                // therefore ignored here.
                intent.putExtra("isFilter", true);
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_CAR_EDIT);
                startActivityWithAnim(intent);
                break;
            case R.id.btnSubmit:
                updateScreen();
                break;
        }
    }

    /**
     * 确定修改
     */
    private void updateScreen() {
        // Checks run in order and stop at the first failure, with a toast and no request. For
        // example, type 1 with an empty scale number gives "请输入电子秤生产编号", while type 0 requires
        // only the vehicle number.
        if (TextUtils.isEmpty(tvCarArea.getText().toString())) {
            showToast("请选择地区");
            return;
        }
        if ((type == 2 | type == 0) && TextUtils.isEmpty(tvProduceNumCar.getText().toString())) {
            showToast("请输入车辆生产编号");
            return;
        }
        if ((type == 1 | type == 2) && TextUtils.isEmpty(tvProduceNumWeigh.getText().toString())) {
            showToast("请输入电子秤生产编号");
            return;
        }
        // Clearing the map drops keys left over from an earlier attempt, such as the edit-only
        // keys.
        params.clear();
        params.put("type", type + "");
        // regionId is the record's area, or the one picked on this screen.
        params.put("lastAreaId", regionId + "");
        params.put("address", tvCarArea.getText().toString());
        params.put("supplier", tvSupplier.getText().toString());
        params.put("customer", editCustomer.getText().toString());
        params.put("contactTel", tvPhone.getText().toString());

        params.put("orderNumber", tvOrder.getText().toString());
        params.put("salesNo", tvSale.getText().toString());

        // An edit sends the record id and the production numbers it had when loaded, alongside the
        // new values from the form.
        if (!isAdd) {
            params.put("id", carBean.getId() + "");
            params.put("produceNumCarOld", carBean.getProduceNumCar());
            params.put("produceNumEquipOld", carBean.getProduceNumEquip());
        }

        params.put("produceNumCar", tvProduceNumCar.getText().toString());
        params.put("produceNumEquip", tvProduceNumWeigh.getText().toString());

        // These values come from carBean, as last replaced by a detail-screen event, not from any
        // field on this screen.
        params.put("carName", carBean.getCarName());
        params.put("productNoCar", carBean.getProductNoCar());
        params.put("frameNum", carBean.getFrameNum());
        params.put("carNo", carBean.getCarNo());
        params.put("outDate", TextUtils.isEmpty(carBean.getOutDate()) ? "" : carBean.getOutDate());
        params.put("batteryModel", carBean.getBatteryModel());
        params.put("steamerVoltage", carBean.getSteamerVoltage());
        params.put("motorModel", carBean.getMotorModel());
        params.put("motorNum", carBean.getMotorNum());
        params.put("axleModel", carBean.getAxleModel());
        params.put("elecControlModel", carBean.getElecControlModel());
        params.put("powerUnit", carBean.getPowerUnit());
        params.put("productNoEquip", carBean.getProductNoEquip());
        params.put("boxNumSpec", carBean.getBoxNumSpec());

        // The time is added before the sign is computed, so the sign covers it along with every
        // key above. The sign itself is put in last.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // The URL chosen here is what onSuccess compares to choose its message.
        if (isAdd) {
            sendHttpRequest(API.ADD_CAR, params, true);
        } else {
            sendHttpRequest(API.UPDATE_CAR, params, true);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Both known URLs show their own message. For any URL, success closes the screen.
        if (url.equals(API.ADD_CAR)) {
            showToast("添加成功");
        } else if (url.equals(API.UPDATE_CAR)) {
            showToast("修改成功");
        }
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
    }

    /**
     * This method is package-private so the permission dispatcher can call it. The dispatcher
     * calls it directly when permissions are held, or after they are granted.
     */
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.SCREEN_EDIT_NEW);
        intent.setClass(AddCarActivity.this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Subscribe
    public void getArea(MessageEvent<Area> MessageEvent) {
        if (MessageEvent.getMessage() == com.talletec.aftersaleclient.bean.MessageEvent.GET_AREA) {
            Area areaBean = MessageEvent.getBody();
            // A null body clears the shown area and restores the hint text.
            if (areaBean == null) {
                tvCarArea.setText(null);
                tvCarArea.setHint("地区");
            } else {
                // An area with an empty name is ignored, and the current selection and regionId
                // are kept.
                if (TextUtils.isEmpty(areaBean.getName())) {
                    return;
                }
                if (areaBean.getSelectType().equals(AreaType.Area_CAR_EDIT)) {
                    tvCarArea.setText(areaBean.getName());
                    tvCarArea.setTag(areaBean);
                    regionId = areaBean.getId();
                }
            }
        }
    }

    /**
     * 车辆信息
     *
     * @param MessageEvent
     * @throws Exception
     */
    @Subscribe
    public void getCarInfo(MessageEvent<CarBean> MessageEvent) throws Exception {
        if (MessageEvent.getMessage() == com.talletec.aftersaleclient.bean.MessageEvent.CAR_INFO) {
            CarBean bean = MessageEvent.getBody();
            // A null body keeps the previous bean, so details already entered are not lost.
            if (bean != null) {
                carBean = bean;
                Log.e("CarBean", "IntentCarBean:" + carBean.toString());
            }
        }
    }

    /**
     * 电子秤信息
     *
     * @param MessageEvent
     */
    @Subscribe
    public void getWeighInfo(MessageEvent<CarBean> MessageEvent) {
        if (MessageEvent.getMessage() == com.talletec.aftersaleclient.bean.MessageEvent.WEIGH_INFO) {
            // This local variable shadows the field, which is why the assignment below needs
            // this.carBean.
            CarBean carBean = MessageEvent.getBody();
            if (carBean != null) {
                this.carBean = carBean;
                Log.e("CarBean", "WeighInfoBean:" + this.carBean.toString());
            }
        }
    }

    /**
     * 通过反射获取对象某个字段是否为空
     *
     * @param object
     * @return
     * @throws Exception
     */
    private List<String> isObjectFieldEmpty(Object object) throws Exception {
        // Returns the names of the fields declared directly on the object's class, not inherited
        // ones, whose value is null, an empty string, or "null" in any letter case. setAccessible
        // is needed so private fields can be read. For example, a bean with name "NULL" and phone
        // null yields both names.
        Field[] fields = object.getClass().getDeclaredFields();//获得对象的所有属性
        List<String> nullPropertys = new ArrayList<String>();
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.get(object) == null || field.get(object).equals("") || "null".equalsIgnoreCase((String) field.get(object))) {
                nullPropertys.add(field.getName());//存储为空的字段
            }
        }
        return nullPropertys;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering results to a destroyed activity. Without
        // it, EventBus would also keep the activity reachable.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the callback lets a granted camera request resume the pending scan.
        AddCarActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
