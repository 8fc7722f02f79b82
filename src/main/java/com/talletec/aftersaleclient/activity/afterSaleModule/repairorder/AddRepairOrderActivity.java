/*
 * Drives a screen for signing off an after-sale repair order. It loads the order and its parts,
 * collects contact details, a star rating, a billing company and a customer signature, submits a
 * receipt, and prints the order on a Bluetooth ESC/POS printer. Control runs from initViews, which
 * loads the order when an id is passed and reconnects the saved printer, through the signature
 * flow: permission check, WriteNameActivity, a WRITE_NAME EventBus event, then an image upload on
 * a worker thread. It ends in addRepReceipt, whose success callback prints and offers an invoice.
 * Every request clears and refills the shared params map, and the Bluetooth link is the
 * CXBlueTooth singleton, so backing out before printing first asks for confirmation.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.repairorder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talletec.aftersaleclient.activity.afterSaleModule.WriteNameActivity;
import com.talletec.aftersaleclient.activity.bill.AddMyBillActivity;
import com.talletec.aftersaleclient.activity.bluetooth.DeviceScanBean;
import com.talletec.aftersaleclient.activity.bluetooth.SelectBluetoothActivity;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.RepairOrderListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.RepairOrderBean;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.talletec.aftersaleclient.view.StarBarView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

public class AddRepairOrderActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAddImg)
    ImageView ivAddImg;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.etContacts)
    EditText etContacts;
    @BindView(R.id.etContactsTel)
    EditText etContactsTel;
    @BindView(R.id.etUserCompanyName)
    EditText etUserCompanyName;
    @BindView(R.id.tvCollectorName)
    TextView tvCollectorName;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rlWorkImg)
    RelativeLayout rlWorkImg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sbv_starbar)
    StarBarView starBarView;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.llWorkInfo)
    LinearLayout llWorkInfo;
    @BindView(R.id.llPartList)
    LinearLayout llPartList;
    @BindView(R.id.llConstacts)
    LinearLayout llConstacts;
    @BindView(R.id.llBillInfo)
    LinearLayout llBillInfo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    @BindView(R.id.tvBluetooth)
    TextView tvBluetooth;


    /**
     * Request parameters shared by every request this screen sends, and each request clears them
     * first. Being a TreeMap, its keys stay sorted, and the sign is computed over the other
     * entries before "sign" itself is added.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private RepairOrderBean repairOrderBean;
    private RepairOrderListAdapter adapter;
    private String repId;
    private List<BillBean> billBeanList;
    private BillBean billBean;
    /**
     * Sent as companyId. It is the billing company's position in billBeanList plus one, so 1 means
     * the first company and 2 the second.
     */
    private int companyType = 1;
    /**
     * -1 until a connection result arrives, 1 after onConnected and 0 after onError. checkInfo
     * requires at least 1 unless the user's department id is 4.
     */
    private int bluetoothType = -1;//蓝牙连接

    private CXComm cxcomm;
    private CXBlueTooth BT;
    private DeviceScanBean deviceScanBean;
    /**
     * True in add mode, which is the default when the intent has no "isAdd" extra. In that mode
     * the uploaded signature is submitted at once and the submit button stays hidden.
     */
    private boolean isAdd;
    /**
     * Set by sendEscposData. Until it is set, the back key and the iBtn button ask before closing
     * the screen.
     */
    private boolean isPrint = false;
    /**
     * Rating from 1 to 5, taken from the star bar or the loaded order. 0 means not rated, and
     * addRepReceipt refuses to submit with it.
     */
    private int score = 0;
    /**
     * Full-size signature bitmap that Glide fills asynchronously; sendEscposData prints it.
     */
    private Bitmap mBitmap;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_repair_order);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("售后维修单");
        EventBus.getDefault().register(this);
        addBillBeanList();
        initAdapter();
        repId = getIntent().getStringExtra("id");
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // The submit button is shown only when editing; in add mode UploadHandler submits by
        // itself.
        btnSubmit.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // Without an order id nothing is fetched, so repairOrderBean stays null, and both the
        // submit button and printing check for that.
        if (!TextUtils.isEmpty(repId)) {
            getPartsList();
        }
        // Any value other than "1", including a missing extra, shows "no" for invoicing.
        String invoice = getIntent().getStringExtra("isInvoice");
        if (!TextUtils.isEmpty(invoice)) {
            if (invoice.equals("1")) {
                tvInvoice.setText("是");
            } else {
                tvInvoice.setText("否");
            }
        } else {
            tvInvoice.setText("否");
        }

        // Listeners are registered before any connect call, so the result of that connect reaches
        // onConnected or onError.
        initBluetooth();
        // The last chosen printer is stored in preferences as JSON, and the literal string "null"
        // is treated like an empty value.
        String deviceBean = (String) PreferencesUtil.getInstance().getParam("deviceScanBean", "");
        if (!TextUtils.isEmpty(deviceBean) && !deviceBean.equals("null")) {
            Gson gson = new Gson();
            DeviceScanBean scanBean = gson.fromJson(deviceBean, DeviceScanBean.class);
            deviceScanBean = scanBean;
            // A stored device without a BluetoothDevice shows a connection error instead of trying
            // to connect.
            if (deviceScanBean.getBluetoothDevice() != null) {
                CXBlueTooth.getInstance().conn(deviceScanBean.getBluetoothDevice());
            } else {
                tvBluetooth.setText("连接错误");
                tvBluetooth.setTextColor(getResources().getColor(R.color.red_44b54));
            }
        } else {
            tvBluetooth.setText("请先连接蓝牙");
            tvBluetooth.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        starBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is truncated to an int, so for example 3.5 stars becomes 3 and the
                // label "average". A value outside 1 to 5 leaves both score and the label
                // unchanged.
                int num = (int) starBarView.getStarRating();
                switch (num) {
                    case 1:
                        tvEvaluate.setText("很差");
                        score = 1;
                        break;
                    case 2:
                        tvEvaluate.setText("差");
                        score = 2;
                        break;
                    case 3:
                        tvEvaluate.setText("一般");
                        score = 3;
                        break;
                    case 4:
                        tvEvaluate.setText("好");
                        score = 4;
                        break;
                    case 5:
                        tvEvaluate.setText("很好");
                        score = 5;
                        break;
                }
            }
        });
    }

    private void initBluetooth() {
        // BT and cxcomm refer to the same singleton; cxcomm is the channel later handed to
        // CXEscpos for printing.
        BT = CXBlueTooth.getInstance();
        cxcomm = BT;
        BT.recv(new IReceiveDataListener() {
            @Override
            public void onReceiveData(byte[] bytes) {
                try {
                    // Only the first ByteUtil.returnActualLength bytes are copied and decoded as
                    // UTF-8, and the received text is only logged.
                    int actualDataLen = ByteUtil.returnActualLength(bytes);
                    byte[] actualData = new byte[actualDataLen];
                    System.arraycopy(bytes, 0, actualData, 0, actualDataLen);
                    String content = new String(actualData, "utf-8");
                    Log.e(TAG, "actualDataLen:" + actualDataLen + "content==" + content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        BT.setBlueToothListener(new IBlueToothListener() {
            @Override
            public void onConnected() {
                // Switches to the UI thread before touching views and bluetoothType.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("蓝牙设备连接成功!");
                        tvBluetooth.setText("已连接");
                        bluetoothType = 1;
                        tvBluetooth.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });
            }

            @Override
            public void onDisConnected() {
                showToast("蓝牙设备断开连接!");
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("蓝牙设备连接失败!");
                        tvBluetooth.setText("连接失败");
                        bluetoothType = 0;
                        tvBluetooth.setTextColor(getResources().getColor(R.color.red_44b54));
                    }
                });
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RepairOrderListAdapter();
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.rlWorkImg, R.id.btnSubmit, R.id.ivPhone, R.id.llConstacts, R.id.tvBluetooth, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // Uses the same exit rule as the back key in onKeyDown.
                if (isPrint) {
                    AppManager.getAppManager().finishActivity();
                } else {
                    showEscDialog();
                }
                break;
            case R.id.llConstacts:
                // These names must stay in the same order as billBeanList, because the picked
                // position indexes that list.
                List<String> nameList = Arrays.asList("示例单位一", "示例单位二");
                showSheetDialog(nameList, tvCollectorName, 0);
                break;
            case R.id.ivPhone:
                // Copies the billing company phone number that initBillInfo displayed.
                copyToClipboard(tvPhone.getText().toString());
                break;
            case R.id.tvBluetooth:
                Intent intent = new Intent(this, SelectBluetoothActivity.class);
                // Passes the current order and billing company to the printer picker. The chosen
                // device comes back through the SELECT_BLUETOOTH event that selectBluetooth
                // handles.
                intent.putExtra("billBean", billBean);
                intent.putExtra("repairOrderBean", repairOrderBean);
                startActivityWithAnim(intent);
                break;
            case R.id.rlWorkImg:
                // goToWriteName runs only after the dispatcher's permission check.
                AddRepairOrderActivityPermissionsDispatcher.goToWriteNameWithPermissionCheck(this);
                break;
            case R.id.btnSubmit:
                // Edit mode submits the signature reference that UploadHandler stored on the
                // order. If no order is loaded, the tap does nothing.
                if (repairOrderBean != null) {
                    addRepReceipt(repairOrderBean.getSignImg());
                }
                break;
        }

    }

    private void getPartsList() {
        params.clear();
        params.put("repId", repId);
        params.put("time", SignUtils.getTime());
        // The signature covers only repId and time, because "sign" is added afterwards.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // The reply is handled in onSuccess under API.GET_PARTS_LIST.
        sendHttpRequest(API.GET_PARTS_LIST, params, true);

    }

    private void addRepReceipt(String signImg) {
        // Checks run in this order: form and printer via checkInfo, then the signature, then the
        // rating. The first failure shows a toast and stops the submit.
        if (!checkInfo()) {
            return;
        }
        // The literal "null" and the no-image marker text both count as a missing signature.
        if (TextUtils.isEmpty(signImg) || signImg.equals("null") || signImg.equals("未上传图片")) {
            showToast("请输入客户签名");
            return;
        }
        if (score <= 0) {
            showToast("请给出您的评价");
            return;
        }
        params.clear();
        params.put("repId", repId);
        params.put("clientName", etContacts.getText().toString());
        params.put("clientTel", etContactsTel.getText().toString());
        params.put("customerName", etUserCompanyName.getText().toString());
        params.put("signImg", signImg);
        params.put("score", score + "");
        // companyType is set when a billing company is picked in the sheet or restored from the
        // loaded order.
        params.put("companyId", companyType + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_REP_RECEIPT, params, true);

    }

    @Subscribe
    public void getWriteNameImg(MessageEvent<String> msgEvent) {
        // Only WRITE_NAME events are handled, and an empty image path is ignored.
        if (msgEvent.getMessage() == MessageEvent.WRITE_NAME) {
            String imgUrl = msgEvent.getBody();
            Log.e("mWriteName", "WriteName:" + imgUrl);
            if (!TextUtils.isEmpty(imgUrl)) {
                // The first load shows a rounded preview. The second keeps the unscaled bitmap in
                // mBitmap for printing.
                Glide.with(this).load(imgUrl)
                        .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5)))
                        .into(ivImg);
                Glide.with(this)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mBitmap = resource;
                            }
                        });
                // The upload starts right away, while the bitmap load above may still be running.
                uploadImgs(imgUrl);
            }

        }
    }

    public void uploadImgs(String imgPath) {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // The handler is created on the calling thread before the worker starts, so handleMessage
        // runs on that thread's looper, not on the upload thread.
        final UploadHandler handler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> files = new HashMap<>();
                // The image is sent under the form key "file1", and the outcome comes back through
                // the handler.
                files.put("file1", imgPath);
                FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, files, handler);
            }
        }).start();

        // UploadHandler or onFaild/onError hides this indicator.
        showLoading("上传中", false);


    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> headers) {
        super.onSuccess(response, url, headers);
        if (url.equals(API.GET_PARTS_LIST)) {
            hideLoading();
            try {
                // The "data" field holds the order as a JSON string, which Gson parses into
                // RepairOrderBean.
                String data = response.getString("data");
                Gson gson = new Gson();
                Type type = new TypeToken<RepairOrderBean>() {
                }.getType();
                repairOrderBean = gson.fromJson(data, type);


                if (repairOrderBean != null) {
                    // Each form field is overwritten only when the server value is non-empty, so
                    // blank server values leave the form as it is.
                    if (!TextUtils.isEmpty(repairOrderBean.getClientName())) {
                        etContacts.setText(repairOrderBean.getClientName());
                    }
                    if (!TextUtils.isEmpty(repairOrderBean.getClientTel())) {
                        etContactsTel.setText(repairOrderBean.getClientTel());
                    }
                    if (!TextUtils.isEmpty(repairOrderBean.getCustomerName())) {
                        etUserCompanyName.setText(repairOrderBean.getCustomerName());
                    }
                    // A saved rating restores both the stars and score, so the order can be
                    // resubmitted without rating again.
                    if (repairOrderBean.getScore() > 0) {
                        starBarView.setStarRating(repairOrderBean.getScore());
                        score = repairOrderBean.getScore();
                    }
                    // Makes the same two loads as getWriteNameImg, so a saved signature can be
                    // shown and printed without signing again.
                    if (!TextUtils.isEmpty(repairOrderBean.getSignImg())) {
                        Glide.with(this).load(repairOrderBean.getSignImg())
                                .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5)))
                                .into(ivImg);
                        Glide.with(this)
                                .asBitmap()
                                .load(repairOrderBean.getSignImg())
                                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mBitmap = resource;
                                    }
                                });
                    }
                    // For example, an invoicing unit equal to the first sheet name picks index 0
                    // and leaves companyType as it was (1 unless changed). Any other non-empty
                    // name, even one not in the list, picks index 1 and sets companyType to 2.
                    if (!TextUtils.isEmpty(repairOrderBean.getInvoicingUnit())) {
                        String collectorName = repairOrderBean.getInvoicingUnit();
                        tvCollectorName.setText(collectorName);
                        if (collectorName.equals("示例单位一")) {
                            billBean = billBeanList.get(0);
                            initBillInfo(billBeanList.get(0));
                        } else {
                            billBean = billBeanList.get(1);
                            initBillInfo(billBeanList.get(1));
                            companyType = 2;
                        }
                    }

                    List<RepairOrderBean.PartsBean> data1 = repairOrderBean.getRepireVehicleList();

                    // A missing or empty parts list hides the parts section; otherwise the adapter
                    // gets the list.
                    if (data1 == null || data1.size() <= 0) {
                        llPartList.setVisibility(View.GONE);
                    } else {
                        llPartList.setVisibility(View.VISIBLE);
                        adapter.setNewInstance(data1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.ADD_REP_RECEIPT)) {

            // Department id 4 skips printing. This matches checkInfo, which drops the Bluetooth
            // requirement for the same department.
            if (App.getCurrentUser().getDeptId() != 4) {
                //发送打印数据
                sendEscposData(false);
            }
            // Both buttons close this screen. The second one first opens AddMyBillActivity,
            // passing the order id as a string.
            MMAlertDialogUtils.showDialog(this, "温馨提示", "是否现在申请发票？", "稍候再说", "现在就去", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(AddRepairOrderActivity.this, AddMyBillActivity.class);
                    intent.putExtra("repId", "" + repairOrderBean.getRepId());
                    startActivityWithAnim(intent);
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity();
                }
            });
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
        // Hides the loading indicator whichever request failed, including the upload indicator.
        hideLoading();
    }

    @Override
    public void onError(String code, String errormsg) {
        super.onError(code, errormsg);
        hideLoading();
    }

    @Subscribe
    public void selectBluetooth(MessageEvent<DeviceScanBean> deviceScanBean) {
        // Only SELECT_BLUETOOTH events whose body has a BluetoothDevice lead to a reconnect.
        if (deviceScanBean.getMessage() == MessageEvent.SELECT_BLUETOOTH) {
            Log.e("SELECT_BLUETOOTH", "SELECT_BLUETOOTH:蓝牙EVENTBUS");
            this.deviceScanBean = deviceScanBean.getBody();
            if (this.deviceScanBean.getBluetoothDevice() != null) {
                // Registers the listeners again and drops the current link, and only then connects
                // the new device, so the disconnect cannot hit the new link.
                initBluetooth();
                CXBlueTooth.getInstance().disconnect();
                Log.e("SELECT_BLUETOOTH", "SELECT_BLUETOOTH:蓝牙连接");
                BT.conn(this.deviceScanBean.getBluetoothDevice());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's listeners and the link on the shared Bluetooth instance when the screen
        // goes away.
        BT.recv(new IReceiveDataListener() {
            @Override
            public void onReceiveData(byte[] bytes) {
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
        // Pairs with the register call in initViews, so this screen gets no more events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private boolean checkInfo() {
        // Checks stop at the first failure and show a toast. billBean stays null until a company
        // is picked in the sheet or restored by onSuccess.
        if (App.getCurrentUser().getDeptId()!=4&&bluetoothType < 1) {
            showToast("请先连接蓝牙!");
            return false;
        }
        if (TextUtils.isEmpty(etContacts.getText().toString())) {
            showToast("请输入联系人");
            return false;
        }
        if (TextUtils.isEmpty(etContactsTel.getText().toString())) {
            showToast("请输入联系人电话");
            return false;
        }
        if (TextUtils.isEmpty(etUserCompanyName.getText().toString())) {
            showToast("请输入客户单位名称");
            return false;
        }
        if (billBean == null) {
            showToast("请选择开票公司");
            return false;
        }
        return true;
    }

    /**
     * Called through AddRepairOrderActivityPermissionsDispatcher and left package-private so that
     * class can reach it. The form is validated before the signature pad opens, so a signature is
     * collected only for a complete form.
     */
    void goToWriteName() {
        if (checkInfo()) {
            Intent intent = new Intent(this, WriteNameActivity.class);
            startActivityWithAnim(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results so the dispatcher can run goToWriteName once the permissions are
        // granted.
        AddRepairOrderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void initBillInfo(BillBean bean) {
        // Reveals the billing section and fills it from the chosen company.
        llBillInfo.setVisibility(View.VISIBLE);
        tvPhone.setText(bean.getPhone());
        tvBankName.setText(bean.getBankName());
        tvBankNum.setText(bean.getBankNum());
    }

    private void copyToClipboard(String text) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData实例，并添加到系统剪贴板中
        clipboard.setPrimaryClip(ClipData.newPlainText("Label",
                text));
        showToast("内容已复制到剪切板");
    }

    private void showSheetDialog(List<String> mDatas, TextView tvView, int type) {
        pageNum = 1;
        View contentView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);
        // Makes the sheet's container transparent so only the inflated layout's own background
        // shows.
        FrameLayout layout = bottomSheetDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        // The sheet title is the target view's hint.
        String title = tvView.getHint().toString();
        tvTitle.setText(title);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setNewData(mDatas);
        bottomSheetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                String adds = (String) adapter.getData().get(position);
                tvView.setText(adds);
                // Type 0 is the billing-company picker. The position picks the billBeanList entry
                // and sets companyType; for example, the second name at position 1 gives
                // companyType 2.
                if (type == 0) {
                    billBean = billBeanList.get(position);
                    initBillInfo(billBean);
                    companyType = position + 1;
                }


            }
        });
        bottomSheetDialog.show();
    }

    private void showEscDialog() {
        // Cancel only closes the dialog; confirm also closes the screen.
        MMAlertDialogUtils.showDialog(this, "温馨提示", "还有维修发票还未打印,是否现在退出？", "取消", "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * Handles the upload result on the thread whose looper created it.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0x101 carries the server reply as the "result" string in its data
                // bundle.
                case 0X101:
                    String respone = msg.getData().getString("result");
                    try {
                        hideLoading();
                        JSONObject jsonObj = new JSONObject(respone);
                        int status = jsonObj.optInt("status");
                        // Only status 10001000 counts as success, and then "data" holds the stored
                        // image reference. Any other status shows the server's msg text.
                        if (status == 10001000) {
                            String data = jsonObj.getString("data");
                            // In add mode the receipt is submitted at once with the uploaded
                            // reference. In edit mode the reference is kept on the order until
                            // submit is tapped.
                            if (isAdd) {
                                addRepReceipt(data);
                            } else if (repairOrderBean != null) {
                                repairOrderBean.setSignImg(data);
                            }
                        } else {
                            showToast(jsonObj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 0x102 only hides the loading indicator.
                case 0X102:
                    hideLoading();
                    break;
            }

        }
    }

    /***
     *
     *  标准ESC/POS打印示例
     */
    private void sendEscposData(boolean isInvoice) {
        // isPrint is set before anything is sent, and even when no order is loaded, so the exit
        // prompt stops appearing after a submit.
        isPrint = true;
        if (repairOrderBean != null) {
            // Print commands go over the shared connection held in cxcomm.
            CXEscpos escpos = CXEscpos.getInstance(cxcomm, (byte) 0x00);
            escpos.InitializePrinter();
            // isInvoice only adds a leading dashed separator; the one call in this class passes
            // false.
            if (isInvoice) {
                escpos.Text("--------------------------------------------" + "\n");
            }
            escpos.PrintAndFeedLines((byte) 3);
            escpos.SelectJustification(CXEscpos.JUSTIFICATION.CENTER);
            // Prints the title centered in a separate print mode, then resets the mode and
            // alignment for the body.
            escpos.SelectPrintModes(CXEscpos.FONT.FONTA, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.ON, CXEscpos.ENABLE.ON, CXEscpos.ENABLE.OFF);
            escpos.Text("售  后  维  修  单" + "\n");
            escpos.PrintAndLineFeed();
            escpos.SelectPrintModes(CXEscpos.FONT.FONTA, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.OFF, CXEscpos.ENABLE.OFF);
            escpos.SelectJustification(CXEscpos.JUSTIFICATION.LEFT);
            escpos.Text("单据编号: " + repairOrderBean.getRepireNumber() + "\n");
            escpos.Text("金额: " + repairOrderBean.getRepMoney() + " 元" + "\n");
            // Only "1" prints yes; an empty or any other value prints no.
            if (TextUtils.isEmpty(repairOrderBean.getIsInvoice())) {
                escpos.Text("是否开票:  否" + "\n");
            } else if (repairOrderBean.getIsInvoice().equals("1")) {
                escpos.Text("是否开票:  是" + "\n");
            } else {
                escpos.Text("是否开票:  否" + "\n");
            }
            // Contact lines come from the form fields, not the loaded order, so on-screen edits
            // are what gets printed.
            escpos.Text("单位: " + etUserCompanyName.getText().toString() + "\n");
            escpos.Text("联系人: " + etContacts.getText().toString() + "\n");
            escpos.Text("联系人电话: " + etContactsTel.getText().toString() + "\n");
            escpos.Text("维修人: " + App.getCurrentUser().getUserName() + "\n");
            escpos.Text("维修时间: " + repairOrderBean.getRepDate() + "\n");
            escpos.Text("生成时间: " + TimeUtils.getNowString() + "\n");

            escpos.PrintAndLineFeed();
            escpos.Text("************************************************" + "\n");
            escpos.Text("产品序号      产品名称           数量    金额" + "\n");
            // Prints one line per part. Columns are separated by fixed runs of spaces, so a long
            // name shifts the later columns. An order without a parts list prints no part lines.
            if (repairOrderBean.getRepireVehicleList() != null) {
                for (RepairOrderBean.PartsBean partsBean : repairOrderBean.getRepireVehicleList()) {
                    escpos.Text(partsBean.getVehiclesNumber() + "    " + partsBean.getVehiclesName() + "        " + partsBean.getNum() + "    " + partsBean.getTotalPrice() + "\n");
                }
            }
            escpos.Text("************************************************" + "\n");
            escpos.PrintAndLineFeed();
            // The bank details block prints only when a billing company is chosen.
            if (billBean != null) {
                escpos.Text("开户名称: " + billBean.getCorporateName() + "\n");
                escpos.Text("开户行: " + billBean.getBankName() + "\n");
                escpos.Text("账号: " + billBean.getBankNum() + "\n");
                escpos.Text("联系电话: " + billBean.getPhone() + "\n");
            }
            escpos.PrintAndLineFeed();
            escpos.SelectJustification(CXEscpos.JUSTIFICATION.CENTER);
            // Prints the signature bitmap, then a QR code that encodes the order number, then
            // feeds six lines.
            escpos.Bitmap(100, 100, 200, 250, mBitmap, CXEscpos.BITMAP_MODE.MODE0.getValue());
            escpos.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
            escpos.addSelectSizeOfModuleForQRCode((byte) 0x06);
            escpos.addStoreQRCodeData(repairOrderBean.getRepireNumber() + "");
            escpos.addPrintQRCode();
            escpos.PrintAndFeedLines((byte) 6);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes directly after printing; otherwise asks first through showEscDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPrint) {
                AppManager.getAppManager().finishActivity();
            } else {
                showEscDialog();
            }
        }
        return false;
    }

    /**
     * Builds the two billing companies in a fixed order. The sheet names in onClick and the name
     * check in onSuccess rely on index 0 being the first and index 1 the second.
     */
    private void addBillBeanList() {
        billBeanList = new ArrayList<>();

        BillBean billBean1 = new BillBean();
        billBean1.setCorporateName("示例单位一");
        billBean1.setDutyNum("000000000000000000");
        billBean1.setAddress("示例地址1号");
        billBean1.setPhone("400*0000*000");
        billBean1.setBankName("示例开户行");
        billBean1.setBankNum("000000000000000");
        BillBean billBean2 = new BillBean();
        billBean2.setCorporateName("示例单位二");
        billBean2.setDutyNum("000000000000000001");
        billBean2.setBankName("示例开户行");
        billBean2.setBankNum("000000000000001");

        billBeanList.add(billBean1);
        billBeanList.add(billBean2);
    }
}
