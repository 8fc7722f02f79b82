/*
 * Screen for editing a saved invoice request, chosen by the "id" extra. On start it fetches the
 * request and fills the form: pay way and invoice type codes, any linked tax record, and the
 * pictures. The user can change these, receive a different tax record through an EventBus event,
 * and add pictures with a picker that is gated on permissions. On submit, pictures that are still
 * local files are uploaded on a background thread, and the results come back through a main-thread
 * Handler. Only when every upload succeeds is the edited request sent, signed over the sorted
 * params map.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.MyBillInfoBean;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyBillEditActivity extends BaseAppCompatActivity {


    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDutyNum)
    TextView tvDutyNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.tvCollectorName)
    TextView tvCollectorName;
    @BindView(R.id.llConstacts)
    LinearLayout llConstacts;
    @BindView(R.id.llBillInfo)
    LinearLayout llBillInfo;
    @BindView(R.id.tvBillType)
    TextView tvBillType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llBankInfo)
    LinearLayout llBankInfo;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.llWorkInfo)
    LinearLayout llWorkInfo;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvMoney)
    EditText tvMoney;
    @BindView(R.id.etWorkNum)
    EditText etWorkNum;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    /**
     * -1 means not chosen yet; otherwise the position picked in the pay-way sheet (0 private, 1
     * public) or the code loaded from the server. addBill refuses to submit while it is -1.
     */
    private int payWay = -1;
    /**
     * -1 until loaded or chosen; 0 is an ordinary invoice and 1 a special one, which also shows
     * the bank block and adds bankName and bankNum to the submit.
     */
    private int billType = -1;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int CAMERA_REQ = 100;
    /**
     * Shared by every request and cleared before each one. As a TreeMap its keys iterate in sorted
     * order when SignUtils builds the sign, and "sign" is put only after signing, so it is not
     * part of what is signed.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private AddJournalAdapter adapter;
    /**
     * Holds '|'-joined image paths: the loaded URL string plus each compressed local file.
     */
    private StringBuilder sb;
    /**
     * URLs returned by successful uploads of the current submit, in the order the replies arrive.
     */
    private List<String> postData;
    /**
     * Local paths taken out of the grid for the current submit; its size is the number of upload
     * successes to wait for.
     */
    List<String> updateImg;
    /**
     * Set once the local pictures of the current submit have been put back after a failed upload.
     */
    private boolean localImgRestored;
    /**
     * Tax record currently shown; null until one is loaded or picked, and tvUpdate does nothing
     * while it is null.
     */
    private BillBean billBean;
    @BindView(R.id.tvInvoicingUnit)
    TextView tvInvoicingUnit;
    /**
     * Id of the chosen tax record as text, sent as taxId only when non-empty.
     */
    private String taxId;

    /**
     * Request being edited; 0 when the "id" extra is absent.
     */
    private int id;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_bill_edit);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registered here and unregistered in onDestroy, so getWorkBill receives events while the
        // screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("修改发票申请");
        sb = new StringBuilder();
        updateImg = new ArrayList<>();
        id = getIntent().getIntExtra("id", 0);
        postData = new ArrayList<>();
        // The adapter must exist before the load request, because its response adds the saved
        // pictures to it.
        initAdapter();
        getMyBillInfo();
    }

    /**
     * Asks for the saved request, signed over id and time only; onSuccess fills the form when the
     * GET_MY_BILL_INFO reply arrives.
     */
    private void getMyBillInfo() {
        params.clear();
        params.put("id", id + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_MY_BILL_INFO, params, false);
    }

    private void initAdapter() {
        // Three columns, matching the point at which onActivityResult drops the add button.
        recyclerview.setLayoutManager(new GridLayoutManager(MyBillEditActivity.this, 3));
        adapter = new AddJournalAdapter(MyBillEditActivity.this, 0);
        recyclerview.setAdapter(adapter);
        View footerview = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at once if the permissions are held; otherwise they are
                // requested first.
                MyBillEditActivityPermissionsDispatcher.getPhotoWithPermissionCheck(MyBillEditActivity.this);
            }
        });
        adapter.addFooterView(footerview);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Read before the switch, but only the ivImg branch uses it.
                String path = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        adapter.remove(position);
                        // The footer is removed once the grid reaches three pictures, so deleting
                        // one brings the add button back.
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerview);
                        }
                        break;
                    case R.id.ivImg:
                        // Entries that are not image files do not open the viewer.
                        if (MediaFile.isImageFileType(path)) {
                            Intent intent = new Intent();
                            // The viewer gets the grid's current paths and opens at the tapped
                            // position.
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent.putExtra("page", position);
                            intent.setClass(MyBillEditActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Copies a tax record into the read-only fields. Bank visibility follows the billType field,
     * not the record, so billType must already be set, as onSuccess and the sheet do.
     */
    private void initBillInfo(BillBean billBean) {
        tvName.setText(billBean.getCorporateName());
        tvDutyNum.setText(billBean.getDutyNum());
        tvAddress.setText(billBean.getAddress());
        tvPhone.setText(billBean.getPhone());
        tvBankName.setText(billBean.getBankName());
        tvBankNum.setText(billBean.getBankNum());
        if (billType == 0) {
            llBankInfo.setVisibility(View.GONE);
        } else {
            llBankInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.llConstacts, R.id.tvPayWay, R.id.tvInvoicingUnit, R.id.tvBillType, R.id.btnSubmit, R.id.tvUpdate, R.id.iBtn, R.id.ivName, R.id.ivDutyNum, R.id.ivAddress, R.id.ivPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvPayWay:
                // List order matters: the tapped position is stored as payWay, so 0 is private and
                // 1 public transfer.
                List<String> payWay = Arrays.asList("对私打款", "对公打款");
                showSheetDialog(payWay, tvPayWay, 0);
                break;
            case R.id.tvBillType:
                // Position 0 is an ordinary invoice and 1 a special one; the position becomes
                // billType.
                List<String> billType = Arrays.asList("普票", "专票");
                showSheetDialog(billType, tvBillType, 1);
                break;
            case R.id.tvInvoicingUnit:
                // Type 2 only sets the text; addBill reads the invoicing unit back from
                // tvInvoicingUnit.
                List<String> unit = Arrays.asList("示例开票单位甲", "示例开票单位乙");
                showSheetDialog(unit, tvInvoicingUnit, 2);
                break;
            case R.id.btnSubmit:
                // At least one picture is required; uploadImg then decides whether any still need
                // uploading.
                if (adapter.getData().size() < 1) {
                    showToast("请上传单据图片");
                    return;
                }
                uploadImg();
                break;
            case R.id.tvUpdate:
                if (billBean != null) {
                    // Opens the current tax record for editing; skipped when none has been loaded
                    // or picked.
                    Intent intent = new Intent(MyBillEditActivity.this, AddBillActivity.class);
                    intent.putExtra("billBean", billBean);
                    startActivityWithAnim(intent);
                }
                break;
            case R.id.llConstacts:
                Intent intent = new Intent(MyBillEditActivity.this, BillListActivity.class);
                intent.putExtra("type", 1);
                startActivityWithAnim(intent);
                break;
            case R.id.ivAddress:
                copyToClipboard(tvAddress.getText().toString());
                break;
            case R.id.ivDutyNum:
                copyToClipboard(tvDutyNum.getText().toString());
                break;
            case R.id.ivName:
                copyToClipboard(tvName.getText().toString());
                break;
            case R.id.ivPhone:
                copyToClipboard(tvPhone.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Moves every entry without "http:" (a local file) out of the adapter into updateImg. It
     * uploads those on a background thread, or goes straight to addBill when none are local.
     * Files uploaded by an earlier submit are already URLs in the adapter.
     */
    private void uploadImg() {
        updateImg.clear();
        postData.clear();
        // Reset so that a failed upload in this submit can put the local pictures back once.
        localImgRestored = false;
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // Created on the main thread, so the upload results posted to it are handled there and may
        // touch the views.
        UploadHandler handler = new UploadHandler();
        Log.e("QINYI", adapter.getData().toString());
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Removing at i shifts the next entry into slot i, so i steps back to avoid skipping
            // it. Example: [local1, http:x, local2] leaves [http:x] in the grid and [local1,
            // local2] in updateImg.
            if (!adapter.getData().get(i).contains("http:")) {
                updateImg.add(adapter.getData().get(i));
                adapter.getData().remove(i);
                i--;
            }
        }
        // The list was changed directly, bypassing the adapter's own notifications, so the grid is
        // refreshed here.
        adapter.notifyDataSetChanged();
        Log.e("QINYI", updateImg.toString());
        if (updateImg.size() > 0) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each file goes up in its own request under the form field "file1", and each
                    // reply reaches handler separately.
                    for (int i = 0; i < updateImg.size(); i++) {
                        Map<String, String> formFiles = new HashMap<>();
                        formFiles.put("file1", updateImg.get(i));
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, formFiles, handler);
                    }
                }
            });
            thread.start();
            // The loader stays up until the last success, a failure, or a 258 message.
            showLoading("上传中", false);
        } else {
            // Nothing local to upload, so the form is validated and sent at once.
            addBill();
        }
    }

    /**
     * Counts successful upload replies against updateImg; once all are in, it puts their URLs into
     * the grid and submits.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 上传返回结果
                case 257:
                    // The raw reply body arrives under "result".
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject object = new JSONObject(result);
                        // 10001000 is the success status, and "data" is taken as the uploaded
                        // file's URL. A non-success result toasts and puts the local pictures
                        // back, so postData never reaches updateImg's size and addBill is not
                        // called for that submit.
                        if (object.optInt("status") == 10001000) {
                            String data = object.getString("data");
                            postData.add(data);
                            // With two local files, the first success leaves postData at 1 and
                            // nothing happens; the second makes it 2, equal to updateImg's size,
                            // so both URLs join the grid and addBill runs.
                            if (postData.size() == updateImg.size()) {
                                hideLoading();
                                adapter.addData(postData);
                                addBill();
                            }
                        } else {
                            restoreLocalImg();
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is handled like a failed upload.
                        restoreLocalImg();
                        e.printStackTrace();
                    }
                    break;
                case 258:
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * Puts the moved local paths back into the grid. The flag limits this to once per submit,
     * since with several files more than one reply can fail and each would otherwise add them
     * again.
     */
    private void restoreLocalImg() {
        if (!localImgRestored) {
            localImgRestored = true;
            hideLoading();
            adapter.addData(updateImg);
        }
    }

    /**
     * Checks the form in order, stopping at the first missing or invalid field with a toast, then
     * sends the edit. Pictures are read from the grid, which by this point holds only entries
     * containing "http:".
     */
    private void addBill() {
        if (payWay == -1) {
            showToast("请选择收费方式");
            return;
        }
        if (billType == -1) {
            showToast("请选择发票类型");
            return;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            showToast("请输入邮箱");
            return;
        }
        if (!isEmail(etEmail.getText().toString())) {
            showToast("请输入正确的邮箱格式");
            return;
        }
        if (TextUtils.isEmpty(etWorkNum.getText().toString())) {
            showToast("请输入单据编号");
            return;
        }
        if (TextUtils.isEmpty(tvInvoicingUnit.getText().toString())) {
            showToast("请输入开票公司");
            return;
        }
        // Rebuilt from scratch, so nothing from the upload or load request leaks into this sign.
        params.clear();
        // Left out when no tax record was loaded or picked.
        if (!TextUtils.isEmpty(taxId)) {
            params.put("taxId", taxId);
        }
        params.put("payWay", payWay + "");
        if (billType != -1) {
            params.put("invoiceType", billType + "");
        }
        if (adapter.getData() != null) {
            // A local builder, separate from the sb field. Every entry gets a trailing '|', so [a,
            // b] becomes "a|b|"; the split in onSuccess drops that trailing empty piece.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < adapter.getData().size(); i++) {
                sb.append(adapter.getData().get(i) + "|");
            }
            params.put("imgUrl", sb.toString());
        }
        // Bank fields are sent only for a special invoice (1).
        if (billType == 1) {
            params.put("bankName", tvBankName.getText().toString());
            params.put("bankNum", tvBankNum.getText().toString());
        }
        params.put("id", id + "");
        params.put("email", etEmail.getText().toString());
        params.put("invoicingUnit", tvInvoicingUnit.getText().toString());
        params.put("repireNumber", etWorkNum.getText().toString());
        params.put("money", tvMoney.getText().toString());
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.EDIT_REP_BILL, params, true);
    }

    public static boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        } else {
            return strEmail.matches(strPattern);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // Edit accepted: ADD_WORK_BILL_SUCCESS is posted on EventBus for any subscriber, then this
        // screen closes.
        if (url.equals(API.EDIT_REP_BILL)) {
            showToast("修改成功");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_BILL_SUCCESS, null));
            AppManager.getAppManager().finishActivity();
        } else if (url.equals(API.GET_MY_BILL_INFO)) {
            try {
                // The "data" field is a JSON string that Gson maps onto MyBillInfoBean.
                String data = response.getString("data");
                MyBillInfoBean myBillInfoBean = new Gson().fromJson(data, new TypeToken<MyBillInfoBean>() {
                }.getType());
                tvMoney.setText(myBillInfoBean.getMoney() + "");
                etEmail.setText(myBillInfoBean.getEmail());
                etWorkNum.setText(myBillInfoBean.getRepireNumber());
                tvInvoicingUnit.setText(myBillInfoBean.getInvoicingUnit());
                // Loaded codes go straight into the fields addBill reads, so an untouched form
                // resubmits the same pay way and invoice type.
                billType = myBillInfoBean.getInvoiceType();
                payWay = myBillInfoBean.getPayWay();
                taxId = myBillInfoBean.getTaxId() + "";
                // Any code other than 0 shows as 专票 (and, below, as 对公打款), matching the option
                // order in the sheets.
                if (myBillInfoBean.getInvoiceType() == 0) {
                    tvBillType.setText("普票");
                } else {
                    tvBillType.setText("专票");
                }
                if (myBillInfoBean.getPayWay() == 0) {
                    tvPayWay.setText("对私打款");
                } else {
                    tvPayWay.setText("对公打款");
                }
                // A non-empty tax number is taken to mean a linked tax record. It is copied into a
                // BillBean so tvUpdate can open it, and initBillInfo runs after billType is set
                // above, so the bank block matches the loaded type.
                if (!TextUtils.isEmpty(myBillInfoBean.getTaxNum())) {
                    llBillInfo.setVisibility(View.VISIBLE);
                    billBean = new BillBean();
                    billBean.setId(myBillInfoBean.getTaxId());
                    billBean.setAddress(myBillInfoBean.getAddress());
                    billBean.setCorporateName(myBillInfoBean.getCompanyName());
                    billBean.setDutyNum(myBillInfoBean.getTaxNum());
                    billBean.setPhone(myBillInfoBean.getTel());
                    billBean.setBankName(myBillInfoBean.getBankName());
                    billBean.setBankNum(myBillInfoBean.getBankNum());
                    initBillInfo(billBean);
                } else {
                    llBillInfo.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(myBillInfoBean.getImgUrl())) {
                    // split takes a regex, so '|' is escaped, and trailing empty pieces are
                    // dropped: "u1|u2|" gives two entries.
                    String[] split = myBillInfoBean.getImgUrl().split("\\|");
                    sb.append(myBillInfoBean.getImgUrl());
                    for (String str : split) {
                        adapter.addData(str);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void getWorkBill(MessageEvent<BillBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.ADD_WORK_BILL) {
            BillBean billBean = messageEvent.getBody();
            tvCollectorName.setText("重新选择");
            tvCollectorName.setTextColor(getResources().getColor(R.color.blue_4bbdfd));
            taxId = billBean.getId() + "";
            Log.e("taxId", "taxId:" + billBean.getId());
            llBillInfo.setVisibility(View.VISIBLE);
            this.billBean = billBean;
            initBillInfo(billBean);
        }
    }

    /**
     * Package-private so the permission dispatcher can call it. Allows one item of any media type
     * per pick, with a camera option that saves through the app's file provider; the result
     * returns to onActivityResult under CAMERA_REQ.
     */
    void getPhoto() {
        Matisse.from(MyBillEditActivity.this)
                // 选择 mime 的类型
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                // 图片选择的最多数量
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * Replaces the primary clip with plain text and confirms with a toast; used by the copy icons
     * beside the tax fields.
     */
    private void copyToClipboard(String str) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本数据复制到剪贴板
        ClipData clipData = ClipData.newPlainText("Label", str);
        cm.setPrimaryClip(clipData);
        showToast("内容已复制到剪切板");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows options in a bottom sheet titled with the tapped view's hint. The chosen text goes
     * into that view, and by type the position is stored: 0 as payWay, 1 as billType (also
     * toggling the bank block), 2 as text only.
     */
    private void showSheetDialog(List<String> data, TextView tview, int type) {
        pageNum = 1;
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Clearing the sheet container's background leaves only the inflated layout's own
        // background visible.
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView title = view.findViewById(R.id.tvTitle);
        ImageView close = view.findViewById(R.id.ivClose);
        // tview must have a hint set, or toString fails here.
        title.setText(tview.getHint().toString());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                dialog.dismiss();
                String data = (String) adapter.getData().get(position);
                tview.setText(data);
                switch (type) {
                    case 0:
                        payWay = position;
                        break;
                    case 1:
                        billType = position;
                        if (billType == 0) {
                            llBankInfo.setVisibility(View.GONE);
                        } else {
                            llBankInfo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Inflated against the grid without attaching, so it takes the grid's layout params; the same
     * instance is removed and re-added as the picture count changes.
     */
    private View getFooterView(View.OnClickListener onClickListener) {
        View inflate = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        inflate.setOnClickListener(onClickListener);
        return inflate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            adapter.addData(paths);
            // The footer is the add button and is dropped when the grid holds exactly three
            // entries.
            if (adapter.getData().size() == 3) {
                adapter.removeAllFooterView();
            }
            adapter.notifyDataSetChanged();
            for (int i = 0; i < paths.size(); i++) {
                if (MediaFile.isImageFileType(paths.get(i))) {
                    // Images are compressed with Luban, skipping files under the 100 threshold.
                    // The grid keeps the picked path, and only sb receives the compressed file's
                    // path.
                    Luban.with(this)
                            .load(paths.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    hideLoading();
                                    sb.append(file.getPath() + "|");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }
                            }).launch();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handed to the dispatcher, which calls getPhoto only for its own request code when every
        // permission was granted.
        MyBillEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
