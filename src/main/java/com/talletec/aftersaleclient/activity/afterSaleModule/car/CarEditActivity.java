/*
 * Edits an existing vehicle record that arrives as a parcelable CarBean in the launching intent;
 * its values fill the form, and on submit the form plus the bean's remaining detail fields are
 * posted, signed, to the update endpoint. The type radio group decides which sections and
 * production-number fields are shown and which numbers are required. Area, car details and scale
 * details are edited in other screens, and their results come back as EventBus MessageEvents that
 * replace regionId or carBean. Registering in initViews and unregistering in onDestroy therefore
 * bound the period in which those updates can arrive. A successful response closes the screen.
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
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CarEditActivity extends BaseAppCompatActivity {

	/**
	 * These fields are filled by ButterKnife.bind in initViews and stay null until then, so no
	 * code may use them before setContentView and bind have run.
	 */
	@BindView(R.id.iBtn)
	ImageButton iBtn;
	@BindView(R.id.btnSubmit)
	Button btnSubmit;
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
	@BindView(R.id.tvSale)
	EditText tvSale;
	@BindView(R.id.rgCarType)
	RadioGroup rgCarType;
	@BindView(R.id.llCarInfo)
	LinearLayout llCarInfo;
	@BindView(R.id.llWeighInfo)
	LinearLayout llWeighInfo;
	@BindView(R.id.tvProduceNumCar)
	EditText tvProduceNumCar;
	@BindView(R.id.tvProduceNumWeigh)
	EditText tvProduceNumWeigh;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.llProduceNumCar)
	LinearLayout llProduceNumCar;
	@BindView(R.id.llProduceNumWeigh)
	LinearLayout llProduceNumWeigh;

	/**
	 * Reused on every submit, so updateScreen clears it first; as a TreeMap it iterates its keys
	 * in sorted order.
	 */
	private TreeMap<String, String> params = new TreeMap<>();
	private int type = 2;//0:电车设备 1：电子秤 2：全部
	/**
	 * The record being edited: it starts as the intent extra, getCarInfo or getWeighInfo replace
	 * it whole, and updateScreen reads its detail fields at submit time.
	 */
	private CarBean carBean;
	/**
	 * The record's area id, filled by initData; getArea replaces it with a picked area.
	 */
	private int regionId;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The layout has to be set before bind, and bind has to run before any field is used
		// below.
		setContentView(R.layout.activity_car_edit);
		ButterKnife.bind(this);
		StatusBarUtil.setTranslucentForImageView(this, 50, null);
		// The @Subscribe methods receive events only between this call and the unregister in
		// onDestroy.
		EventBus.getDefault().register(this);
		tvTitle.setText("修改车辆");
		btnSubmit.setText("更新设备");

		Intent intent = getIntent();
		CarBean carBean = intent.getParcelableExtra("CarBean");
		this.carBean = carBean;

		// Sets type and the sections for each button; initData, run after it, checks the record's
		// type.
		rgCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// For example, checking rbCar sets type 0 and hides both the scale section and the
				// scale number; any other checked id leaves type and visibility as they were.
				switch (checkedId) {
					case R.id.rbAll:
						//全部
						type = 2;
						llCarInfo.setVisibility(View.VISIBLE);
						llWeighInfo.setVisibility(View.VISIBLE);
						llProduceNumCar.setVisibility(View.VISIBLE);
						llProduceNumWeigh.setVisibility(View.VISIBLE);
						break;
					case R.id.rbCar:
						//电车
						type = 0;
						llCarInfo.setVisibility(View.VISIBLE);
						llWeighInfo.setVisibility(View.GONE);
						llProduceNumCar.setVisibility(View.VISIBLE);
						llProduceNumWeigh.setVisibility(View.GONE);
						break;
					case R.id.rbWeigh:
						//电子秤
						type = 1;
						llCarInfo.setVisibility(View.GONE);
						llWeighInfo.setVisibility(View.VISIBLE);
						llProduceNumCar.setVisibility(View.GONE);
						llProduceNumWeigh.setVisibility(View.VISIBLE);
						break;
				}

			}
		});
		initData(carBean);
	}

	private void initData(CarBean carBean) {
		if (carBean == null) {
			return;
		}
		// TextUtils.isEmpty is true for null as well as "", so a missing value is shown as an
		// empty field rather than passed to setText as null.
		tvCarArea.setText((TextUtils.isEmpty(carBean.getVillage()) ? "" : carBean.getVillage()));
		// Keeping the record's area id means a submit without picking a new area sends the
		// original lastAreaId.
		regionId = carBean.getLastAreaId();
		// The record's type ("0", "1" or "2"); checking its button lets the listener set the sections.
		type = Integer.parseInt(carBean.getType());
		// Any parsed value other than 0 or 1 selects rbAll.
		rgCarType.check(type == 0 ? R.id.rbCar : type == 1 ? R.id.rbWeigh : R.id.rbAll);
		editCustomer.setText((TextUtils.isEmpty(carBean.getCustomer()) ? "" : carBean.getCustomer()));
		tvPhone.setText((TextUtils.isEmpty(carBean.getContactTel()) ? "" : carBean.getContactTel()));
		tvSupplier.setText((TextUtils.isEmpty(carBean.getSupplier()) ? "" : carBean.getSupplier()));
		tvOrder.setText((TextUtils.isEmpty(carBean.getOrderNumber()) ? "" : carBean.getOrderNumber()));
		tvSale.setText((TextUtils.isEmpty(carBean.getSalesNo()) ? "" : carBean.getSalesNo()));
		tvProduceNumWeigh.setText((TextUtils.isEmpty(carBean.getProduceNumEquip()) ? "" : carBean.getProduceNumEquip()));
		tvProduceNumCar.setText((TextUtils.isEmpty(carBean.getProduceNumCar()) ? "" : carBean.getProduceNumCar()));
	}

	@OnClick({R.id.iBtn, R.id.tvCarArea, R.id.llCarInfo, R.id.llWeighInfo, R.id.btnSubmit})
	public void onClick(View view) {
		// One handler serves the five clickable views and dispatches on view id.
		switch (view.getId()) {
			case R.id.iBtn:
				AppManager.getAppManager().finishActivity();
				break;
			case R.id.tvCarArea:
				Intent intent1 = new Intent();
				intent1.setClass(this, AreaSelectedActivity.class);
				// getArea accepts only areas tagged with Area_CAR_EDIT, so this tag is what routes
				// the picked area back to this screen.
				intent1.putExtra("isFilter", true);
				intent1.putExtra(AreaType.AREA_TYPE, AreaType.Area_CAR_EDIT);
				startActivityWithAnim(intent1);
				break;
			case R.id.llCarInfo:
				Intent intent2 = new Intent(this, CarInfoActivity.class);
				// The current bean is handed over; this screen picks up the edited bean only from
				// getCarInfo's CAR_INFO event, not from an activity result.
				intent2.putExtra("CarBean", carBean);
				startActivityWithAnim(intent2);
				break;
			case R.id.llWeighInfo:
				Intent intent3 = new Intent(this, WeighInfoActivity.class);
				intent3.putExtra("CarBean", carBean);
				startActivityWithAnim(intent3);
				break;
			case R.id.btnSubmit:
				updateScreen();
				break;
		}
	}

	/**
	 * 修改车辆信息
	 */

	private void updateScreen() {
		// The checks run in order and the first failure shows its toast and stops the submit: the
		// area first, then the car number for types 0 and 2, then the scale number for types 1 and
		// 2. So type 2 requires both numbers, while type 0 requires only the car number.
		if (TextUtils.isEmpty(tvCarArea.getText().toString())) {
			showToast("请选择地区");
			return;
		} else if ((type == 0 | type == 2) && TextUtils.isEmpty(tvProduceNumCar.getText().toString())) {
			showToast("请输入车辆生产编号");
			return;
		} else if ((type == 1 | type == 2) && TextUtils.isEmpty(tvProduceNumWeigh.getText().toString())) {
			showToast("请输入电子秤生产编号");
			return;
		}
		// Clearing drops the previous attempt's entries, including its old time and sign.
		params.clear();
		// Form fields are read from the views, while the car and scale details come from carBean,
		// so edits made in the detail screens are sent only once their event has replaced carBean.
		params.put("id", "" + carBean.getId());
		params.put("type", "" + type);
		params.put("lastAreaId", "" + regionId);
		params.put("address", tvCarArea.getText().toString());
		params.put("supplier", tvSupplier.getText().toString());
		params.put("customer", editCustomer.getText().toString());
		params.put("contactTel", tvPhone.getText().toString());
		params.put("orderNumber", tvOrder.getText().toString());
		params.put("salesNo", tvSale.getText().toString());
		// Both production numbers are always sent, including the one whose field is hidden for
		// type 0 or 1.
		params.put("produceNumCar", tvProduceNumCar.getText().toString());
		params.put("produceNumEquip", tvProduceNumWeigh.getText().toString());
		params.put("carName", carBean.getCarName());
		params.put("productNoCar", carBean.getProductNoCar());
		params.put("frameNum", carBean.getFrameNum());
		params.put("carNo", carBean.getCarNo());
		params.put("outDate", carBean.getOutDate());
		params.put("batteryModel", carBean.getBatteryModel());
		params.put("steamerVoltage", carBean.getSteamerVoltage());
		params.put("motorModel", carBean.getMotorModel());
		params.put("motorNum", carBean.getMotorNum());
		params.put("axleModel", carBean.getAxleModel());
		params.put("elecControlModel", carBean.getElecControlModel());
		params.put("powerUnit", carBean.getPowerUnit());
		params.put("productNoEquip", carBean.getProductNoEquip());
		params.put("boxNumSpec", carBean.getBoxNumSpec());
		// getSign receives the map as it stands, so it has to come after every other put, time
		// included; an entry added later would not be part of what it signed.
		params.put("time", SignUtils.getTime());
		params.put("sign", SignUtils.getSign(params));
		sendHttpRequest(API.UPDATE_CAR, params, true);
	}

	@Override
	public void onSuccess(JSONObject o, String api, Map<String, String> params) {
		super.onSuccess(o, api, params);
		if (api.equals(API.UPDATE_CAR)) {
			showToast("车辆信息修改成功");
		}
		AppManager.getAppManager().finishActivity();
	}

	@Override
	public void onFaild(JSONObject o, String api) {
		super.onFaild(o, api);
	}

	@Override
	public void onError(String e, String api) {
		super.onError(e, api);
	}

	/**
	 * Package-private so that the permissions dispatcher in this package can call it once camera
	 * and storage access are granted.
	 */
	void scan() {
		Intent intent = new Intent();
		intent.putExtra("type", ScanType.SCREEN_EDIT_NEW);
		intent.setClass(this, ScanActivity.class);
		startActivityWithAnim(intent);
	}

	@Subscribe
	public void getCarInfo(MessageEvent<CarBean> carInfoMessageEvent) throws Exception {
		if (carInfoMessageEvent.getMessage() == MessageEvent.CAR_INFO) {
			CarBean carBeanModify = carInfoMessageEvent.getBody();
			if (carBeanModify != null) {
				// A null body keeps the previous bean.
				carBean = carBeanModify;
				Log.e("CarBean", "IntentCarBean:" + carBean.toString());
			}
		}
	}

	@Subscribe
	public void getArea(MessageEvent<Area> areaMessageEvent) {
		if (areaMessageEvent.getMessage() == MessageEvent.GET_AREA) {
			Area area = areaMessageEvent.getBody();
			// A null area clears the text and restores the hint, so the next submit fails the area
			// check; regionId keeps its last value.
			if (area == null) {
				tvCarArea.setText(null);
				tvCarArea.setHint("地区");
				return;
			}
			// Areas with an empty name, or those picked for another screen's select type, are
			// ignored.
			if (!TextUtils.isEmpty(area.getName()) && area.getSelectType().equals(AreaType.Area_CAR_EDIT)) {
				tvCarArea.setText(area.getName());
				// The tag keeps the whole Area on the view, and regionId is what updateScreen
				// sends as lastAreaId.
				tvCarArea.setTag(area);
				regionId = area.getId();
			}
		}
	}
    @Subscribe
    public void getWeighInfo(MessageEvent<CarBean> carInfoMessageEvent) {
        // Handles the scale-details result the same way getCarInfo handles car details, replacing
        // the whole bean.
        if (carInfoMessageEvent.getMessage() == MessageEvent.WEIGH_INFO) {
            CarBean carBeanModify = carInfoMessageEvent.getBody();
            if (carBeanModify != null) {
				carBean = carBeanModify;
                Log.e("CarBean", "WeighInfoBean:" + carBean.toString());
            }
        }
    }
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops event delivery so that no subscriber runs against a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher calls scan only for its own request code, and only when every permission
        // was granted.
        CarEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
