/*
 * Shows a paged, filterable list of maintenance records and prints repair orders on a Bluetooth
 * ESC/POS printer. Filter choices live in text views, their tags and the ifPay and hasBill fields.
 * getMaintainList reads them all into the shared params map, signs it and posts it, and onSuccess
 * replaces or appends rows depending on pageNum. Pickers in other screens report back through
 * EventBus events, whose handlers store the pick as a view tag for the next fetch. The print
 * button needs a connection reported by the Bluetooth listener. It then fetches the filtered
 * orders, loads each signature image with Glide and writes each order to the printer in
 * sendEscposData.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.bluetooth.DeviceScanBean;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ProblemListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.GetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.Maintain;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Problem;
import com.talletec.aftersaleclient.bean.RepairOrderBean;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import site.haoyin.lib.CXComm;
import site.haoyin.lib.bluetooth.CXBlueTooth;
import site.haoyin.lib.bluetooth.listener.IBlueToothListener;
import site.haoyin.lib.bluetooth.listener.IReceiveDataListener;
import site.haoyin.lib.escpos.CXEscpos;
import site.haoyin.lib.utils.ByteUtil;

/**
 * Implements the refresh layout's listener, so a pull-to-refresh reloads from page one and a
 * pull-up asks for the next page.
 */
@EnableDragToClose
public class MaintainListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GetAdapter adapter;
    private Context context;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvServerman)
    TextView tvServerman;
    @BindView(R.id.tvArea)
    TextView tvArea;
    /**
     * Request parameters shared by getMaintainList and getRepairOrderList; each call clears and
     * refills it. A TreeMap keeps the keys sorted, so SignUtils.getSign is handed the entries in
     * key order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.llSelectWorker)
    LinearLayout llSelectWorker;
    @BindView(R.id.btnScan)
    Button btnScan;
    @BindView(R.id.tvIsPay)
    TextView tvIsPay;
    @BindView(R.id.tvHasBill)
    TextView tvHasBill;

    /**
     * Positions picked in the bottom sheets, sent as ifPay and invoiceStatus. 0 is the first
     * option of each sheet, so a fresh screen sends 0 for both.
     */
    private int ifPay = 0;
    private int hasBill = 0;

    /**
     * BT and cxcomm hold the same CXBlueTooth singleton; cxcomm is the CXComm handle that CXEscpos
     * writes through.
     */
    private CXBlueTooth BT;
    private CXComm cxcomm;
    /**
     * -1 until a listener callback arrives, 1 after onConnected, 0 after onError. The print button
     * needs a value of at least 1.
     */
    private int bluetoothType = -1;

    /**
     * Item taps less than this many milliseconds after the last accepted tap are ignored.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0L;
    private String macAddress;
    private DeviceScanBean deviceScanBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_querylist);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        context = this;
        tvTitle.setText("维修记录");
        // A MAC address passed in by the caller is sent as the macaddress filter, both in this
        // first fetch and in all later ones.
        macAddress = getIntent().getStringExtra("macAddress");
        if(macAddress != null) {
            getMaintainList(false);
        }

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GetAdapter();
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The header occupies adapter position 0, so the click listener's position indexes
        // getData() directly without an offset.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_get_header, rvContent, false));

        setTouchListener(llContent);

        // Loads page one with the current filters. Nothing is sent while no user is logged in.
        getMaintainList(false);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, rvContent, false);
        adapter.setEmptyView(emptyView);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 防止快速重复点击
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                Maintain model = (Maintain) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(MaintainListActivity.this, MaintainActivity.class);
                // Only the record id is passed; MaintainActivity receives nothing else from this
                // screen.
                intent.putExtra("id", model.getId());
                startActivityWithAnim(intent);
                lastClickTime = System.currentTimeMillis();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);

        // The listeners are registered here, before the connect call below, so the outcome of that
        // connection reaches them.
        initBluetooth();

        btnScan.setText("一键打印");

        // The last chosen device is stored as JSON. An empty value or the literal text null, which
        // is what Gson writes for a null object, both mean no device was saved.
        String deviceScanBeanStr = (String) PreferencesUtil.getInstance().getParam("deviceScanBean", "");
        if(TextUtils.isEmpty(deviceScanBeanStr) || deviceScanBeanStr.equals("null")) {
            showToast("请先连接蓝牙");
        }else {
            Gson gson = new Gson();
            deviceScanBean = gson.fromJson(deviceScanBeanStr, DeviceScanBean.class);
            if(deviceScanBean.getBluetoothDevice()!= null){
                // The connection result arrives later through the IBlueToothListener set in
                // initBluetooth, which updates bluetoothType.
                CXBlueTooth.getInstance().conn(deviceScanBean .getBluetoothDevice());
            }else{
                showToast("蓝牙连接错误");
            }
        }
    }

    /**
     * Sets up the singleton's receive callback and connection callbacks. The connection callbacks
     * show a toast and record the state the print button checks.
     */
    private void initBluetooth() {
        BT = CXBlueTooth.getInstance();
        cxcomm = BT;
        BT.recv(new IReceiveDataListener() {
            @Override
            public void onReceiveData(byte[] data) {
                try {
                    // 得到有效数据长度
                    int actualDataLen = ByteUtil.returnActualLength(data);
                    // 获取有效内容
                    byte[] actualData = new byte[actualDataLen];
                    System.arraycopy(data, 0, actualData, 0, actualDataLen);

                    // byte数组转化为String
                    String content = new String(actualData, "utf-8");
                    // Incoming printer data is only logged; nothing else in this screen reads it.
                    Log.e(TAG, "actualDataLen:" + actualDataLen + "content==" + content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        BT.setBlueToothListener(new IBlueToothListener() {
            @Override
            public void onConnected() {
                showToast("蓝牙设备连接成功!");
                bluetoothType = 1;
            }

            @Override
            public void onDisConnected() {
                showToast("蓝牙设备断开连接!");
            }

            @Override
            public void onError() {
                showToast("蓝牙设备连接失败!");
                bluetoothType = 0;
            }
        });
    }

    /**
     * Builds the signed list request from every filter on screen. isMore=false restarts at page
     * one. isMore=true keeps pageNum, which onLoadMore has already advanced.
     */
    private void getMaintainList(boolean isMore) {
        if (!isMore) {
            pageNum = 1;
        }
        params.clear();
        // params is cleared before this check, so with no user it stays empty and no request is
        // sent.
        if (App.getCurrentUser() == null) {
            return;
        }

        // Dates are the yyyy-MM-dd text written by the picker dialogs; an empty field sends no
        // bound.
        if (!TextUtils.isEmpty(tvStart.getText().toString())) {
            params.put("startTime", tvStart.getText().toString());
        }

        if (!TextUtils.isEmpty(tvEnd.getText().toString())) {
            params.put("endTime", tvEnd.getText().toString());
        }
        // Each tag holds the object picked in the matching selection screen, or null when that
        // filter is cleared. Only its id is sent.
        if (tvProblem.getTag() != null) {
            Problem problem = (Problem) tvProblem.getTag();
            params.put("problemType", problem.getId() + "");
        }

        if (tvServerman.getTag() != null) {
            Serverman serverman = (Serverman) tvServerman.getTag();
            params.put("repUserId", serverman.getUserId() + "");
        }

        if (tvArea.getTag() != null) {
            Area area = (Area) tvArea.getTag();
            params.put("areaId", area.getId() + "");
        }

        // pageSize comes from the inherited state, together with pageNum. Both are sent as decimal
        // strings.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("ifPay", ifPay + "");
        params.put("invoiceStatus", hasBill + "");
        // time must be in the map before signing. sign is computed from all the other entries and
        // added last, so it is not part of its own input.
        params.put("time", SignUtils.getTime());
        params.put("macaddress", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.MAINTAIN_LIST, params, true);
    }

    /**
     * Sends the same filters as getMaintainList but with no paging fields, and asks the print
     * endpoint for the matching repair orders.
     */
    private void getRepairOrderList() {
        params.clear();
        if (App.getCurrentUser() == null) {
            return;
        }

        if (!TextUtils.isEmpty(tvStart.getText().toString())) {
            params.put("startTime", tvStart.getText().toString());
        }

        if (!TextUtils.isEmpty(tvEnd.getText().toString())) {
            params.put("endTime", tvEnd.getText().toString());
        }
        if (tvProblem.getTag() != null) {
            Problem problem = (Problem) tvProblem.getTag();
            params.put("problemType", problem.getId() + "");
        }

        if (tvServerman.getTag() != null) {
            Serverman serverman = (Serverman) tvServerman.getTag();
            params.put("repUserId", serverman.getUserId() + "");
        }

        if (tvArea.getTag() != null) {
            Area area = (Area) tvArea.getTag();
            params.put("areaId", area.getId() + "");
        }

        params.put("ifPay", ifPay + "");
        params.put("invoiceStatus", hasBill + "");
        params.put("time", SignUtils.getTime());
        params.put("macaddress", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_MAINTAIN_REPAIR_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String userAction, Map<String, String> params) {
        super.onSuccess(response, userAction, params);
        if (userAction.equals(API.MAINTAIN_LIST)) {
            JSONObject jsonObject = null;
            try {
                // data is read as a string and parsed again, because it holds an object with a
                // rows array. The total field is read but not used.
                String data = response.getString("data");
                jsonObject = new JSONObject(data);
                jsonObject.optInt("total");
                String rows = jsonObject.getString("rows");

                Gson gson = new Gson();
                List<Maintain> ls = gson.fromJson(rows, new TypeToken<List<Maintain>>() {
                }.getType());

                // Page one replaces the adapter data and ends the refresh spinner; later pages
                // append and end the load-more spinner.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(ls);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(ls);
                }

                // A page shorter than pageSize (e.g. 7 rows when 10 were asked) marks the list as
                // complete and turns off further load-more. A full page leaves it on.
                refreshLayout.setNoMoreData(ls.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }  else if (userAction.equals(API.GET_MAINTAIN_REPAIR_LIST)) {
            try {
                // Here data is itself the JSON array of orders, not an object with rows.
                String data = response.getString("data");

                Gson gson = new Gson();
                List<RepairOrderBean> repairOrderBeans = gson.fromJson(data, new TypeToken<List<RepairOrderBean>>() {
                }.getType());

                if(repairOrderBeans != null && repairOrderBeans.size() > 0) {
                    // 先加载签名图片，加载完成后打印
                    for (final RepairOrderBean bean : repairOrderBeans) {
                        // Loads run at the original image size, and each order is printed when its
                        // own image is ready. Orders therefore print in the order their images
                        // finish loading, and only orders whose image loads reach sendEscposData.
                        Glide.with(this).asBitmap().load(bean.getSignImg()).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                sendEscposData(bean, resource);
                            }
                        });

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFaild(JSONObject response, String userAction) {
        super.onFaild(response, userAction);
        undoLoadMore(userAction);
    }

    @Override
    public void onError(String userAction, String error) {
        super.onError(userAction, error);
        undoLoadMore(error);
    }

    // A failed load-more ends its indicator and steps the page back, so the next pull asks for it again.
    private void undoLoadMore(String url) {
        // Only load-more requests are rolled back. Example: loading page 3 fails, pageNum goes
        // back to 2, and the next pull-up advances it to 3 again. A failed page one has nothing to
        // undo.
        if (API.MAINTAIN_LIST.equals(url) && pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Subscribe
    public void getServerman(MessageEvent<Serverman> messageEvent) {
        if(messageEvent.getMessage() == MessageEvent.GET_SERVERMAN){
            Serverman serverman = messageEvent.getBody();
            tvServerman.setTag(serverman);
            if (serverman == null) {
                tvServerman.setText(null);
                tvServerman.setHint("维修人员");
            } else if (!TextUtils.isEmpty(serverman.getUserName())) {
                tvServerman.setText(serverman.getUserName());
            }

            getMaintainList(false);
        }
    }


    @Subscribe
    public void getArea(MessageEvent<Area> messageEvent) {
        // The list is refetched when the filter is cleared ("全部") or an area with a non-empty
        // name is set.
        if(messageEvent.getMessage() == MessageEvent.GET_AREA){
            Area area = messageEvent.getBody();
            // Picks made for other screens (e.g. BillList's, opened via a repair's bill) are ignored.
            if (area != null && !AreaType.Area_MAINTAIN_LIST.equals(area.getSelectType())) return;
            tvArea.setTag(area);
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                getMaintainList(false);
            } else if (!TextUtils.isEmpty(area.getName())) {
                tvArea.setText(area.getName());
                getMaintainList(false);
            }
        }
    }

    @Subscribe
    public void getProblemType(MessageEvent<Problem> messageEvent) {
        if(messageEvent.getMessage() == MessageEvent.PROBLEM_TYPE){
            Problem problem = messageEvent.getBody();
            tvProblem.setTag(problem);
            if (problem == null) {
                tvProblem.setText(null);
                tvProblem.setHint("问题类型");
            } else if (!TextUtils.isEmpty(problem.getProblemTypeDesc())) {
                tvProblem.setText(problem.getProblemTypeDesc());
                getMaintainList(false);
            }
        }
    }

    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> messageEvent) {
        int message = messageEvent.getMessage();
        switch (message) {
            case 2000:
                ScanTypeBean scanTypeBean = messageEvent.getBody();
                showToast(scanTypeBean.getMsg());
                if (!TextUtils.isEmpty(scanTypeBean.getMsg())) {
                    if (scanTypeBean.getType() == ScanType.SCREEN_EDIT_NEW) {
                        macAddress = scanTypeBean.getMsg();
                    }
                }
                break;
            default:
        }
    }

    @OnClick({R.id.tvStart, R.id.tvEnd, R.id.iBtn, R.id.tvProblem, R.id.tvServerman, R.id.tvArea, R.id.btnScan, R.id.tvIsPay, R.id.tvHasBill})
    public void onClick(View view) {
        if (view.getId() == R.id.tvStart) {
            showStartDialog();
        }else if (view.getId() == R.id.tvEnd) {
            showEndDialog();
        }else if (view.getId() == R.id.iBtn) {
            // Closes this screen through AppManager.
            AppManager.getAppManager().finishActivity();
        }else if (view.getId() == R.id.tvProblem) {
            Intent intent = new Intent();
            intent.setClass(this, ProblemListActivity.class);
            intent.putExtra("isFilter", true);
            startActivityWithAnim(intent);
        }else if (view.getId() == R.id.tvServerman) {
            Intent intent = new Intent();
            intent.setClass(this, ServermanSelectedActivity.class);
            intent.putExtra("needAll", true);
            startActivityWithAnim(intent);
        }else if (view.getId() == R.id.tvArea) {
            Intent intent = new Intent();
            intent.setClass(this, AreaSelectedActivity.class);
            intent.putExtra("isFilter", true);
            // The area type set here comes back in the picked Area's selectType, and getArea
            // checks it before taking the pick.
            intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_MAINTAIN_LIST);
            startActivityWithAnim(intent);
        }else if (view.getId() == R.id.btnScan) {
             // The print request is only sent after onConnected has set bluetoothType to 1. A
             // failed or never-reported connection only shows a toast.
             if(bluetoothType < 1) {
                 showToast("请先连接蓝牙!");
             }else {
                getRepairOrderList();
            }
        }else if (view.getId() == R.id.tvIsPay) {
            // The picked position becomes the value sent. Example: choosing the third entry here
            // sends ifPay=2; on the invoice sheet, positions 0 to 3 are sent as invoiceStatus.
            showSheetDialog(Arrays.asList(new String[]{"全部", "收费", "不收费"}), tvIsPay);
        }else if (view.getId() == R.id.tvHasBill) {
            showSheetDialog(Arrays.asList(new String[]{"全部", "待开票", "已开票", "无"}), tvHasBill);
        }
    }

    /**
     * Opens the scanner with type SCREEN_EDIT_NEW, which is the type onScanResult checks before
     * taking a result as macAddress.
     */
    void scan(){
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.SCREEN_EDIT_NEW);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MaintainListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Picks the end date. A date later than TimeUtils.getToadyMillis() is rejected with a toast
     * and the field is left unchanged. A valid date is written as yyyy-MM-dd and reloads page one.
     */
    private void showEndDialog() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            tvEnd.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                            getMaintainList(false);
                        }

                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择结束时间")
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
        mDialogAll.show(getSupportFragmentManager(), "year_month_day");

    }

    /**
     * Applies the same future-date check as the end picker but does not reload. The new start date
     * is only sent with the next fetch.
     */
    private void showStartDialog() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (millseconds > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                        } else {
                            tvStart.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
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
        mDialogAll.show(getSupportFragmentManager(), "year_month_day");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(BT != null) {
            BT.recv(new IReceiveDataListener() {
                @Override
                public void onReceiveData(byte[] data) {
                }
            });
            BT.setBlueToothListener(new IBlueToothListener() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onDisConnected() {
                }

                @Override
                public void onError() {
                }
            });
            BT.disconnect();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ++pageNum;
        getMaintainList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMaintainList(false);
    }

    /**
     * Opens a single-choice sheet whose title is the target view's hint. The picked position is
     * written to ifPay when the view is tvIsPay and to hasBill for any other view.
     */
    private void showSheetDialog(List<String> selectList, final TextView textView) {
        final View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // The material bottom-sheet container is made transparent, so only the inflated layout's
        // own background shows.
        View bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        // The sheet title is the target's hint, so both target views need a hint set.
        tvTitle.setText(textView.getHint().toString());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setNewData(selectList);
        bottomSheetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                bottomSheetDialog.dismiss();
                String rebackBean = (String) adapter.getData().get(position);
                // Any view other than tvIsPay writes hasBill. This is correct while tvHasBill is
                // the only other caller.
                if (textView.getId() == R.id.tvIsPay) {
                    ifPay = position;
                } else {
                    hasBill = position;
                }

                // The shown text is the picked label, but the value sent is only its position.
                textView.setText(rebackBean);
                getMaintainList(false);
            }
        });
        bottomSheetDialog.show();

    }

    /**
     * Writes one repair order to the printer as ESC/POS commands, in print order: a separator
     * line, a centred title, the order fields, the parts table, the account block, the signature
     * image and a QR code. Nothing is printed for a null order.
     */
    private void sendEscposData(RepairOrderBean data, Bitmap bitmap) {
        if ( data != null ) {

            // Each call gets the instance for the shared connection and reinitializes the printer,
            // so one order's modes and justification do not carry into the next.
            CXEscpos escpos = CXEscpos.getInstance(cxcomm, 0);
            escpos.InitializePrinter();
            String printContent = "--------------------------------------------\n";
            escpos.Text(printContent);
            escpos.PrintAndFeedLines((byte) 3);
            escpos.SelectJustification(CXEscpos.JUSTIFICATION.CENTER);
            // The title is printed centred in a changed print mode. Mode and justification are
            // then set back for the left-aligned body lines.
            escpos.SelectPrintModes(CXEscpos.FONT.FONTA, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.ON, CXEscpos.ENABLE.ON, CXEscpos.ENABLE.OFF);
            printContent = "售  后  维  修  单\n";
            escpos.Text(printContent);
            escpos.PrintAndLineFeed();
            escpos.SelectPrintModes(CXEscpos.FONT.FONTA, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.OFF);
            escpos.SelectJustification(CXEscpos.JUSTIFICATION.LEFT);
            printContent = "单据编号: "+ data.getRepireNumber() +"\n";
            escpos.Text(printContent);

            printContent = "金额: "+ data.getRepMoney()+" 元"+"\n";
            escpos.Text(printContent);

            // Only the exact value 1 prints yes. Example: 1 prints yes, while 0, null or an empty
            // string print no.
            if(TextUtils.isEmpty(data.getIsInvoice())) {
                printContent = "是否开票:  "+"否"+"\n";
            }else {
                if(data.getIsInvoice().equals("1")) {
                    printContent = "是否开票:  "+"是"+"\n";
                }else{
                    printContent = "是否开票:  "+"否"+"\n";
                }
            }

            escpos.Text(printContent);
            printContent = "单位: "+ data.getCustomerName()+"\n";
            escpos.Text(printContent);
            printContent = "联系人: "+ data.getClientName()+"\n";
            escpos.Text(printContent);
            printContent = "联系人电话: "+ data.getClientTel()+"\n";
            escpos.Text(printContent);

            printContent = "维修人: "+ data.getRepName()+"\n";
            escpos.Text(printContent);

            // getRepairOrderList sends nothing without a current user, so a user was present when
            // this print was requested.
            printContent = "经办人: "+ App.getCurrentUser().getUserName()+"\n";
            escpos.Text(printContent);

            printContent = "维修时间: "+ data.getRepDate()+"\n";
            escpos.Text(printContent);

            // The generated time is the phone's current time at print, not a value from the order.
            printContent = "生成时间: "+ TimeUtils.getNowString()+"\n";
            escpos.Text(printContent);

            escpos.PrintAndLineFeed();
            printContent = "************************************************\n";
            escpos.Text(printContent);
            printContent = "产品序号      产品名称           数量    金额\n";
            escpos.Text(printContent);
            // Columns are separated by fixed runs of spaces. They line up with the header only
            // when names and numbers have matching widths. An order without a parts list prints
            // no part lines.
            if (data.getRepireVehicleList() != null) {
                for (RepairOrderBean.PartsBean item:data.getRepireVehicleList()) {
                    printContent = item.getVehiclesNumber() +"    " + item.getVehiclesName()+"        "+ item.getNum()+"    "+ item.getTotalPrice()+"\n";
                    escpos.Text(printContent);
                }
            }
            printContent = "************************************************\n";
            escpos.Text(printContent);

            escpos.PrintAndLineFeed();
            // The account block depends on the invoicing unit. The first hard-coded name selects a
            // block with a contact phone line. Any other value, null included, selects the second
            // block, which has no phone line.
            if( "某某示范公司".equals(data.getInvoicingUnit())) {
                printContent = "开户名称: 某某示范公司"+"\n";
                escpos.Text(printContent);
                printContent = "开户行: 杭州联合银行石桥支行"+"\n";
                escpos.Text(printContent);
                printContent = "账号: 000000000000001"+"\n";
                escpos.Text(printContent);
                printContent = "联系电话: 400*0000*000"+"\n";
                escpos.Text(printContent);
            }else {
                printContent = "开户名称: 某某样板公司"+"\n";
                escpos.Text(printContent);
                printContent = "开户行: 杭州联合银行石桥支行"+"\n";
                escpos.Text(printContent);
                printContent = "账号: 000000000000002"+"\n";
                escpos.Text(printContent);
            }
            escpos.PrintAndLineFeed();

            escpos.SelectJustification(CXEscpos.JUSTIFICATION.CENTER);
            // The signature bitmap loaded in onSuccess is printed centred, below the account
            // block.
            escpos.Bitmap(100,100,200,250,bitmap,CXEscpos.BITMAP_MODE.MODE0.getValue());

            // 打印单据编号二维码
            escpos.addSelectErrorCorrectionLevelForQRCode((byte)49);
            escpos.addSelectSizeOfModuleForQRCode((byte)6);
            // The repair number is converted to a string, so a null number is encoded as the text
            // null.
            escpos.addStoreQRCodeData(""+data.getRepireNumber());
            escpos.addPrintQRCode();

            // Trailing blank lines feed the paper past the QR code, and the next order starts with
            // a fresh initialization.
            escpos.PrintAndFeedLines((byte) 6);
        }
    }

}
