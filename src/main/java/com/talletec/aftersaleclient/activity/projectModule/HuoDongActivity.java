/*
 * Runs a form for planning a new event: the user picks an area, a type, sign-up and event times,
 * an optional score and one photo, and the form is checked and then posted to the server. The area
 * arrives as an EventBus event from AreaSelectedActivity and is kept in the tag of tvCity. The
 * type list is loaded from the server and chosen in a bottom sheet. The photo goes through a
 * permission check, the Matisse picker and Luban compression into the adapter and sb. A location
 * client updates lat and lon every few seconds while the screen is alive. Both server requests
 * share the params map, and each one clears it before filling it.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ActivityType;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.util.Utils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加活动
 */
public class HuoDongActivity extends BaseAppCompatActivity {

    /**
     * Three-column grid of the chosen photo, with a footer tile for adding one; the grid holds at
     * most one path.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The shown text is the area name, while the tag holds the Area object set by getArea;
     * checkUploadInfo treats a null tag as "no area chosen".
     */
    @BindView(R.id.tvCity)
    TextView tvCity;
    /**
     * The four time views hold "yyyy-MM-dd HH:mm:ss" strings written by showTimePickerDialog, and
     * submit sends them as they are; empty text means the time was not picked.
     */
    @BindView(R.id.tvSignInStart)
    TextView tvSignInStart;
    @BindView(R.id.tvSignInEnd)
    TextView tvSignInEnd;
    @BindView(R.id.tvActivityStart)
    TextView tvActivityStart;
    @BindView(R.id.tvActivityEnd)
    TextView tvActivityEnd;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtHuoDongName)
    EditText edtHuoDongName;
    @BindView(R.id.tvHuoDongType)
    TextView tvHuoDongType;
    @BindView(R.id.edtHuoDongNum)
    EditText edtHuoDongNum;
    /**
     * When rbYes is checked, a positive score becomes required and is sent as joinScoreId.
     */
    @BindView(R.id.rgState)
    RadioGroup rgState;
    @BindView(R.id.edtScoreNum)
    EditText edtScoreNum;
    @BindView(R.id.edtHuoDongDetail)
    EditText edtHuoDongDetail;
    @BindView(R.id.edtAtt)
    EditText edtAtt;

    /**
     * Set only by a tap in the type bottom sheet; while it is null, checkUploadInfo refuses to
     * submit.
     */
    private ActivityType currentActivityType;

    private AddJournalAdapter adapter;
    private static final int CAMERA_REQ = 100; // 打开相机返回码
    /**
     * Shared by getHuoDongType and submit, which each clear it first, so it only ever holds one
     * request's fields; the TreeMap keeps keys sorted, and this sorted map is what
     * SignUtils.getSign receives.
     */
    private TreeMap<String, String> params = new TreeMap<String, String>();
    /**
     * Holds the path of the single compressed photo, or nothing; it is emptied on delete, and
     * submit sends baseStr only when it is non-empty.
     */
    private StringBuilder sb = new StringBuilder(); // 储存图片路径

    private LocationClient mLocationClient;


    /**
     * Both start at 0.0 and are overwritten by each accepted fix; submit sends whatever value is
     * current, so a submit before the first fix sends 0.0 and 0.0.
     */
    private double lat;
    private double lon;
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtils.e("----------------->", "lat:" + bdLocation.getLatitude() + "----------lun" + bdLocation.getLongitude());
            // A fix of type server error, criteria exception or 67 is ignored, so the previous
            // coordinates stay in place.
            if (bdLocation != null
                    && bdLocation.getLocType() != BDLocation.TypeServerError
                    && bdLocation.getLocType() != 67
                    && bdLocation.getLocType() != BDLocation.TypeCriteriaException) {
                bdLocation.getAddrStr();    //获取详细地址信息
                bdLocation.getAddress();
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                LogUtils.e("1", "1");
            }
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so that the bound views exist. EventBus
        // registration lets getArea receive the area chosen on the selection screen.
        setContentView(R.layout.activity_huodong);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("活动策划");
        initLocation();
        EventBus.getDefault().register(this);
        initAdapter();
    }


    /**
     * The four time views all go to showTimePickerDialog with the tapped view, so each picker
     * writes into the field that opened it.
     */
    @OnClick({R.id.tvHuoDongType, R.id.tvCity, R.id.tvSignInStart, R.id.tvSignInEnd, R.id.tvActivityStart, R.id.tvActivityEnd, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View v) {

        if (v.getId() == R.id.tvCity) {
            Intent intent = new Intent();
            intent.setClass(this, AreaSelectedActivity.class);
            intent.putExtra("isFilter", true);
            // The chosen area comes back through EventBus to getArea, not through
            // onActivityResult.
            startActivityWithAnim(intent);
        } else if (R.id.tvSignInStart == v.getId()) {
            showTimePickerDialog((TextView) v);
        } else if (R.id.tvSignInEnd == v.getId()) {
            showTimePickerDialog((TextView) v);
        } else if (R.id.tvActivityStart == v.getId()) {
            showTimePickerDialog((TextView) v);
        } else if (R.id.tvActivityEnd == v.getId()) {
            showTimePickerDialog((TextView) v);
        } else if (R.id.tvHuoDongType == v.getId()) {
            getHuoDongType();
        } else if (R.id.btnSubmit == v.getId()) {
            checkUploadInfo();
        } else if (R.id.iBtn == v.getId()) {
            AppManager.getAppManager().finishActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the 3000 ms repeating updates started in initLocation; unregistering from EventBus
        // above it balances the register call in initViews.
        mLocationClient.stop();
    }

    /**
     * The checks run in screen order, and the first one that fails shows a toast and returns
     * without sending. Counts must parse to a value above zero, so for example "0" for the sign-up
     * limit gives 0 and is rejected.
     */
    private void checkUploadInfo() {
        if (tvCity.getTag() == null) {
            showToast("请选择地区");
            return;
        }

        if (TextUtils.isEmpty(edtHuoDongName.getText().toString())) {
            showToast("请输入活动名称");
            return;
        }

        if (currentActivityType == null) {
            showToast("请选择活动类别");
            return;
        }

        if (TextUtils.isEmpty(edtHuoDongNum.getText().toString()) || Integer.parseInt(edtHuoDongNum.getText().toString()) <= 0) {
            showToast("请输入正确的报名上限");
            return;
        }

        if (TextUtils.isEmpty(tvSignInStart.getText().toString())) {
            showToast("请选择报名开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvSignInEnd.getText().toString())) {
            showToast("请选择报名结束时间");
            return;
        }

        if (TextUtils.isEmpty(tvActivityStart.getText().toString())) {
            showToast("请选择活动开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvActivityEnd.getText().toString())) {
            showToast("请选择活动结束时间");
            return;
        }

        // The score amount is checked only when rbYes is the checked button; otherwise any text in
        // edtScoreNum is ignored.
        if (rgState.getCheckedRadioButtonId() == R.id.rbYes) {
            if (TextUtils.isEmpty(edtScoreNum.getText().toString()) || Integer.parseInt(edtScoreNum.getText().toString()) <= 0) {
                showToast("请正确输入积分数量");
                return;
            }
        }

        submit();
    }

    /**
     * Builds the add request from the checked form. With rbYes checked and score "10", joinScore
     * is "1" and joinScoreId is "10"; with any other choice, joinScore is "0" and joinScoreId is
     * left out. Detail, remark and photo are added only when they are non-empty.
     */
    private void submit() {
        params.clear();
        params.put("localeId", ((Area) tvCity.getTag()).getId() + "");
        params.put("activityName", edtHuoDongName.getText().toString());
        params.put("activityType1Id", currentActivityType.getActivityTypeId());
        params.put("maxJoin", edtHuoDongNum.getText().toString());
        params.put("joinStartTime", tvSignInStart.getText().toString());
        params.put("joinEndTime", tvSignInEnd.getText().toString());
        params.put("startTime", tvActivityStart.getText().toString());
        params.put("endTime", tvActivityEnd.getText().toString());
        params.put("unjoinScore", "0");
        // The coordinates are the latest values from the location listener, turned into text by
        // string concatenation.
        params.put("longitude", lon + "");
        params.put("latitude", lat + "");
        params.put("joinScore", rgState.getCheckedRadioButtonId() == R.id.rbYes ? "1" : "0");
        if (rgState.getCheckedRadioButtonId() == R.id.rbYes) {
            params.put("joinScoreId", edtScoreNum.getText().toString());
        }
        if (!TextUtils.isEmpty(edtHuoDongDetail.getText().toString())) {
            params.put("activityInfo", edtHuoDongDetail.getText().toString());
        }
        if (!TextUtils.isEmpty(edtAtt.getText().toString())) {
            params.put("remark", edtAtt.getText().toString());
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            // The single path in sb is read and sent as Base64 text.
            params.put("baseStr", Utils.imageToBase64(sb.toString()));
        }
        params.put("createBy", App.getCurrentUser().getUserId() + "");
        sendHttpRequest2(API.ACTIVITY_ADD, params, true);
    }

    /**
     * Requests the list of event types; the reply is handled in onSuccess, which opens the bottom
     * sheet.
     */
    private void getHuoDongType() {
        params.clear();
        params.put("time", SignUtils.getTime());
        // The sign is computed after time is put in, so it covers time; at that moment the map
        // holds only that one key.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest2(API.ACTIVITY_TYPE, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        if (url.equals(API.ACTIVITY_TYPE)) {
            JSONObject object;
            try {
                object = response;
                // "data" holds a JSON array string that Gson turns into ActivityType objects; if
                // the key is missing, a JSONException is logged and no sheet is shown.
                String data = object.getString("data");
                List<ActivityType> list = new Gson().fromJson(data, new TypeToken<List<ActivityType>>() {
                }.getType());
                LogUtils.e("1", "1");

                showSheetDialog(list);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("操作成功");
            AppManager.getAppManager().finishActivity();
        }

    }

    /**
     * names is built in the same order as list, so a tapped row's position indexes straight back
     * into list to get its ActivityType.
     */
    private void showSheetDialog(List<ActivityType> list) {

        List<String> names = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getTypeName());
        }

        //加载BottomSheet的布局
        View sheetView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        //初始化BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
        //获取BottomSheet容器，设置背景为透明色
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        //初始化BottomSheet的子布局
        RecyclerView rvList = sheetView.findViewById(R.id.recyclerview);
        // This local tvTitle is the sheet's title and hides the screen's title field inside this
        // method.
        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        ImageView ivClose = sheetView.findViewById(R.id.ivClose);

        //修改BottomSheet中的内容
        tvTitle.setText("活动类型");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        //为列表添加适配
        rvList.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        rvList.setAdapter(adapter);
        adapter.setNewData(names);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                // The position matches list because names was built index by index from it.
                currentActivityType = list.get(position);
                tvHuoDongType.setText(currentActivityType.getTypeName());
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * The picker starts at the current time and covers year through minute (Type.ALL). The chosen
     * millisecond value is formatted into the tapped TextView, and that text is what submit later
     * sends.
     */
    private void showTimePickerDialog(TextView tvTime) {


        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tvTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "year_month_day");
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event) {

        if (event.getMessage() == MessageEvent.GET_AREA) {

            Area area = event.getBody();

            if (area == null) {
                tvCity.setText(null);
                tvCity.setHint("地区");
            } else if (!TextUtils.isEmpty(area.getName())) {
                tvCity.setText(area.getName());
            }

            tvCity.setTag(area);

        }
    }

    /**
     * 获取照片
     */
    void getPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(1 - adapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the dispatcher can go on to getPhoto, showDenied or
        // showNeverAskAgain after the system prompt closes.
        HuoDongActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 拒绝回调
     */
    void showDenied() {
        showToast("无法获得权限");
    }

    /**
     * 去系统设置页面设置回调
     */
    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示", "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限", "取消", "进入设置", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    /**
     * Inflates with recyclerview as parent but not attached, so the grid's layout params apply,
     * and the dispatcher is left to attach it as a footer.
     */
    private View getFooterView(View.OnClickListener listener) {

        View footer = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        footer.setOnClickListener(listener);
        return footer;

    }

    private void initAdapter() {


        // Three columns, with vertical scrolling turned off for this list itself.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new AddJournalAdapter(this, 0);

        recyclerview.setAdapter(adapter);

        //获取添加图片布局
        final View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuoDongActivityPermissionsDispatcher.getPhotoWithPermissionCheck(HuoDongActivity.this);
            }
        });

        // The footer is the add-photo tile: it is removed after the first photo is added and put
        // back when that photo is deleted.
        adapter.addFooterView(footerView);


        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                //获取被点击项路径
                String path = (String) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.ivDelete:
                        // After removal, sb is emptied because it held only this one path, and the
                        // footer is re-added if missing so another photo can be chosen.
                        adapter.remove(position);
                        sb.setLength(0);
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                    case R.id.ivImg:

                        if (MediaFile.isVideoFileType(path)) {//视频文件
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            File file = new File(path);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(HuoDongActivity.this, "com.talletec.aftersaleclient.fileProvider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "video/*");
                            startActivity(intent);
                        } else if (MediaFile.isImageFileType(path)) { //图片
                            // Passes the single stored path and the tapped position to
                            // ImageActivity for full-screen viewing.
                            Intent intent = new Intent();
                            intent.putExtra("imgs", sb.toString());
                            intent.putExtra("page", position);
                            intent.setClass(HuoDongActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }


                        break;
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {


            try {
                final List<String> pathResult = Matisse.obtainPathResult(data);

                Log.e("imgs0", "pathResult:" + pathResult.toString());

                for (int i = 0; i < pathResult.size(); i++) {

                    if (MediaFile.isImageFileType(pathResult.get(i))) { //只对图片进行压缩
                        Luban.with(this)
                                .load(pathResult.get(i))
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // The loading view is not cancellable; every later branch,
                                        // including the outer catch, calls hideLoading.
                                        showLoading("图片压缩", false);
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        adapter.addData(file.getPath());
                                        // A count of 1 means the single allowed photo is present,
                                        // so the add tile is removed.
                                        if (adapter.getData().size() == 1)
                                            adapter.removeAllFooterView();
                                        adapter.notifyDataSetChanged();
                                        // sb is replaced rather than appended to, so it always
                                        // holds at most one path.
                                        sb.setLength(0);
                                        sb.append(file.getPath());
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                    }
                                }).launch();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mListener);  //声明LocationClient类实例并配置定位参数
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
//设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        mOption.setCoorType("BD09LL");
//设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        mOption.setScanSpan(3000);
//设置是否需要地址信息
        mOption.setIsNeedAddress(true);
//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        mOption.setIsNeedLocationDescribe(true);
//设置是否需要设备方向
        mOption.setNeedDeviceDirect(false);
//设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mOption.setLocationNotify(false);
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationDescribe(true);
//设置是否需要POI列表
        mOption.setIsNeedLocationPoiList(true);
        mOption.SetIgnoreCacheException(false);
//设置是否打开gps进行定位
        mOption.setOpenGps(true);
//设置是否需要海拔信息
        mOption.setIsNeedAltitude(false);
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
    }
}
