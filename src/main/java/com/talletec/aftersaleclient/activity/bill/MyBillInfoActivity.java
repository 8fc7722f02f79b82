/*
 * Shows one invoice application and lets the viewer act on it. initViews reads the id and type
 * from the intent, requests the details, and sets up two three-column grids, one for image
 * attachments and one for PDF files. onSuccess fills the views once the details response arrives.
 * Approve, refuse and void send signed requests built in the shared params map; refuse and void
 * first collect a reason through a dialog. After a successful approve or refuse the screen posts
 * an event and closes, after a void it only closes, and tapping a PDF downloads it behind a
 * permission check.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.AddPdfAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.MyBillInfoBean;
import com.talletec.aftersaleclient.bean.PDFFileInfo;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.FileUtils;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.RefuseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBillInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llWorkInfo)
    LinearLayout llWorkInfo;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvWorkNum)
    TextView tvWorkNum;
    @BindView(R.id.tvInvoicingUnit)
    TextView tvInvoicingUnit;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvBillType)
    TextView tvBillType;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerviewPdf)
    RecyclerView recyclerviewPdf;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDutyNum)
    TextView tvDutyNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llBillInfo)
    LinearLayout llBillInfo;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.llAbolish)
    LinearLayout llAbolish;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.llBankInfo)
    LinearLayout llBankInfo;
    @BindView(R.id.tvRebutContent)
    TextView tvRebutContent;
    @BindView(R.id.llRebutContent)
    LinearLayout llRebutContent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private AddJournalAdapter adapter;
    /**
     * The action last chosen: 1 approve, 2 refuse. onClick sets it, updateStatus sends it as the
     * type parameter, and onSuccess reads it to pick the toast.
     */
    private int status;
    /**
     * Application id from the repId extra, sent with every request this class builds.
     */
    private String id;
    /**
     * Intent extra, 0 when absent, sent only with the details request.
     */
    private int type;
    private AddPdfAdapter pdfAdapter;
    private RefuseDialog refuseDialog;
    /**
     * Parsed details; null until the details response has been handled.
     */
    private MyBillInfoBean newList;
    /**
     * Pipe-joined image URLs, passed whole to ImageActivity together with the tapped position.
     */
    private StringBuilder sb;
    /**
     * Shared by all three request builders. Each one clears it first, so keys from an earlier
     * request, such as message or invalidContent, are not sent again. TreeMap iterates keys in
     * sorted order whatever the insertion order.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_bill_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("发票申请详情");
        sb = new StringBuilder();
        id = getIntent().getStringExtra("repId");
        type = getIntent().getIntExtra("type", 0);

        getMyBillInfo();
        initAdapter();
        initPdfAdapter();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 1);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the URL strings added in onSuccess, so the cast holds for this
                // adapter.
                String s = (String) adapter.getData().get(position);
                if (view.getId() == R.id.ivImg) {
                    // Only image URLs open the viewer; tapping any other file type does nothing.
                    if (MediaFile.isImageFileType(s)) {
                        Intent intent = new Intent();
                        // The viewer gets the full pipe-joined string with page as its start
                        // index. This lines up with adapter positions because both come from the
                        // same split of the same string.
                        intent.putExtra("imgs", sb.toString());
                        intent.putExtra("page", position);
                        intent.setClass(MyBillInfoActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);
                    }
                }
            }
        });
    }

    private void initPdfAdapter() {
        pdfAdapter = new AddPdfAdapter();
        recyclerviewPdf.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPdf.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PDFFileInfo item = pdfAdapter.getData().get(position);
                // Goes through the permission dispatcher instead of calling getPDFInfo directly,
                // so the download waits on the permission check. The result comes back through
                // onRequestPermissionsResult below.
                MyBillInfoActivityPermissionsDispatcher.getPDFInfoWithPermissionCheck(MyBillInfoActivity.this, item);
            }
        });
    }


    void getPDFInfo(PDFFileInfo item) {
        // Downloads the item's URL into CommType.DOWNLOAD_PDF_PATH under the item's file name. On
        // success it passes the saved path to FileUtils.updateGallery and shows that path in a
        // toast.
        OkGo.<File>get(item.getFilePath())
                .execute(new FileCallback(CommType.DOWNLOAD_PDF_PATH, item.getFileName()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // 显示文件下载后的保存路径
                        File data = response.body();
                        String name = data.getName();
                        FileUtils.updateGallery(MyBillInfoActivity.this, data.getPath());
                        showToast("保存到:" + data.getPath());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // 获取文件下载的进度
                        float fraction = progress.fraction;
                        System.out.println("====================" + fraction);
                        // Calls through so the base callback's own progress handling still runs.
                        super.downloadProgress(progress);
                    }
                });
    }

    /**
     * Voids the application; content is the reason typed into the dialog.
     */
    private void addInvoiceInvalid(String content) {
        params.clear();
        params.put("repireInvoiceId", id);
        params.put("invalidContent", content);
        params.put("time", SignUtils.getTime());
        // The signature is computed over every key already in the map, time included, so time must
        // be put before it and sign must be put last.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_INVOICE_INVALID, params, false);
    }

    private void updateStatus(String message) {
        params.clear();
        params.put("id", id);
        // status must already be set by onClick and is sent under the key type.
        params.put("type", status + "");
        // For approval onClick passes null, so the message key is left out entirely instead of
        // being sent empty.
        if (!TextUtils.isEmpty(message)) {
            params.put("message", message);
        }
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.UPDATE_BILL_TYPE, params, false);
    }

    private void getMyBillInfo() {
        params.clear();
        params.put("id", id);
        // Here type carries the intent extra, while updateStatus sends status under the same key.
        params.put("type", type + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_MY_BILL_INFO, params, false);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> headers) {
        super.onSuccess(response, url, headers);
        // One handler serves all three requests, told apart by the URL each was sent to.
        if (url.equals(API.GET_MY_BILL_INFO)) {
            try {
                String list = response.getString("data");
                // Gson maps the data object onto MyBillInfoBean. A missing data key throws
                // JSONException, caught below, and no views are filled.
                newList = new Gson().fromJson(list, new TypeToken<MyBillInfoBean>() {
                }.getType());
                tvState.setText(newList.getStatusStr());
                // The approve and refuse buttons appear only when the bean reports a check-flow
                // user.
                if (newList.isCheckFLowUser()) {
                    llBtn.setVisibility(View.VISIBLE);
                } else {
                    llBtn.setVisibility(View.GONE);
                }
                tvMoney.setText(newList.getMoney() + "");
                tvEmail.setText(newList.getEmail().trim());
                tvWorkNum.setText(newList.getRepireNumber());
                tvContent.setText(newList.getOrderContent());
                tvInvoicingUnit.setText(newList.getInvoicingUnit());
                tvRebutContent.setText(newList.getRebutContent());
                // The rejection row is hidden when the rejection text is empty.
                llRebutContent.setVisibility(TextUtils.isEmpty(newList.getRebutContent()) ? View.GONE : View.VISIBLE);
                llAbolish.setVisibility(newList.isAddInvoiceInvalid() ? View.VISIBLE : View.GONE);
                // Invoice type 0 shows the ordinary-invoice label and any other value the
                // special-invoice label. Pay way 0 likewise shows private transfer and anything
                // else public transfer.
                if (newList.getInvoiceType() == 0) {
                    tvBillType.setText("普票");
                } else {
                    tvBillType.setText("专票");
                }
                if (newList.getPayWay() == 0) {
                    tvPayWay.setText("对私打款");
                } else {
                    tvPayWay.setText("对公打款");
                }


                if (!TextUtils.isEmpty(newList.getImgUrl())) {
                    // split takes a regex, so the pipe must be escaped; an unescaped | would split
                    // between every character. For example, "a.jpg|b.png" gives two items, one
                    // grid cell each.
                    String[] split = newList.getImgUrl().split("\\|");
                    sb.append(newList.getImgUrl());
                    for (String s : split) {
                        adapter.addData(s);
                    }
                    adapter.notifyDataSetChanged();
                }

                if (!TextUtils.isEmpty(newList.getPdfUrl())) {
                    String[] split = newList.getPdfUrl().split("\\|");
                    List<PDFFileInfo> list1 = new ArrayList<>();
                    for (String s : split) {
                        PDFFileInfo info = new PDFFileInfo();
                        info.setFilePath(s);
                        // The file name is the text after the last slash, so ".../docs/a.pdf"
                        // gives "a.pdf". With no slash, lastIndexOf returns -1, the start becomes
                        // 0 and the whole string is kept.
                        info.setFileName(s.substring(s.lastIndexOf("/") + 1));
                        list1.add(info);
                    }
                    // Replaces the PDF list rather than adding to it.
                    pdfAdapter.setNewInstance(list1);
                    pdfAdapter.notifyDataSetChanged();
                }

                // An empty tax number hides the whole company block; otherwise initBillInfo fills
                // it.
                if (TextUtils.isEmpty(newList.getTaxNum())) {
                    llBillInfo.setVisibility(View.GONE);
                } else {
                    llBillInfo.setVisibility(View.VISIBLE);
                    initBillInfo(newList);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.UPDATE_BILL_TYPE)) {
            // status still holds the action chosen before the request: 1 shows the approved toast,
            // 2 the refused toast.
            if (status == 1) {
                showToast("已同意该申请");
            } else if (status == 2) {
                showToast("已拒绝该申请");
            }
            llBtn.setVisibility(View.GONE);
            // Tells other screens that an invoice application changed before this one closes.
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.ADD_WORK_BILL_SUCCESS, null));
            AppManager.getAppManager().finishActivity();
        } else if (url.equals(API.ADD_INVOICE_INVALID)) {
            showToast("发票申请作废成功");
            AppManager.getAppManager().finishActivity();
        }
    }

    private void initBillInfo(MyBillInfoBean list) {
        tvName.setText(list.getCompanyName());
        tvDutyNum.setText(list.getTaxNum());
        tvAddress.setText(list.getAddress());
        tvPhone.setText(list.getTel());

        // Bank details appear only for a non-zero invoice type, matching the label choice in
        // onSuccess.
        if (list.getInvoiceType() == 0) {
            llBankInfo.setVisibility(View.GONE);
        } else {
            llBankInfo.setVisibility(View.VISIBLE);
            tvBankName.setText(newList.getBankName());
            tvBankNum.setText(newList.getBankNum());
        }
    }


    private void copyToClipboard(String s) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", s);
        clipboard.setPrimaryClip(clip);
        showToast("内容已复制到剪切板");
    }

    @OnClick({R.id.btnAbolish, R.id.btnRefuse, R.id.btnSubmit, R.id.iBtn, R.id.ivName, R.id.ivDutyNum, R.id.ivAddress, R.id.ivPhone, R.id.ivBankName, R.id.ivBankNum})
    public void onClick(View view) {
        // Cases switch on the tapped view's id; an id added here also needs to be in the @OnClick
        // list above, or no click reaches this method.
        switch (view.getId()) {
            case R.id.btnSubmit:
                status = 1;
                // Approval has no reason, so null is passed and the message key is omitted.
                updateStatus(null);
                break;
            case R.id.btnRefuse:
                // status is set before the dialog opens because the request is sent only from the
                // dialog's confirm callback.
                status = 2;
                showPwdDialog(0);
                break;
            case R.id.btnAbolish:
                // Voiding leaves status unchanged; its response is handled under
                // ADD_INVOICE_INVALID.
                showPwdDialog(1);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.ivName:
                // The copy buttons copy what is on screen, so before the details load they copy
                // empty text.
                copyToClipboard(tvName.getText().toString());
                break;
            case R.id.ivDutyNum:
                copyToClipboard(tvDutyNum.getText().toString());
                break;
            case R.id.ivAddress:
                copyToClipboard(tvAddress.getText().toString());
                break;
            case R.id.ivPhone:
                copyToClipboard(tvPhone.getText().toString());
                break;
            case R.id.ivBankName:
                copyToClipboard(tvBankName.getText().toString());
                break;
            case R.id.ivBankNum:
                copyToClipboard(tvBankNum.getText().toString());
                break;
        }
    }

    /**
     * 填写拒绝原因（type 为 0）或作废原因的对话框
     */
    private void showPwdDialog(int type) {
        String title = null;
        // The type parameter hides the type field; here 0 means refuse and any other value means
        // void.
        if (type == 0) {
            title = "拒绝原因";
        } else {
            title = "作废原因";
        }
        // A new dialog is created on each tap and kept in the field so the listener can dismiss
        // it.
        refuseDialog = new RefuseDialog(MyBillInfoActivity.this, R.style.dialog, title);
        refuseDialog.setCancelable(true);
        refuseDialog.setOnConfirmClickListener(new RefuseDialog.OnConfirmClickListener() {
            @Override
            public void success(String pwd) {
                if (type == 0) {
                    // Refusal sends the entered text as message; onClick already set status to 2.
                    updateStatus(pwd);
                } else {
                    addInvoiceInvalid(pwd);
                }
                // The dialog closes as soon as the request is started, before any response
                // arrives.
                refuseDialog.dismiss();
            }

            @Override
            public void cancel() {
                refuseDialog.dismiss();

            }
        });
        refuseDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the dispatcher so the permission check started by a PDF tap can
        // finish.
        MyBillInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
