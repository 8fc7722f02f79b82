/*
 * Collects an invoice application: the user attaches up to nine media files through the Matisse
 * picker and optional PDFs, picks payment way, invoice type and invoicing company from bottom
 * sheets, and fills in email, document number and amount. When started with a non-empty repId
 * extra the screen switches to repair mode, locks the amount field and prefills fields from a
 * parts-list request. Submitting validates the form, uploads each attached file on a background
 * thread, gathers the returned URLs in postData and pdfData through UploadHandler, and only when
 * every expected reply has arrived sends a signed ADD_REP_BILL request. EventBus events bring the
 * chosen tax-title record and the selected PDFs into this screen; registration in initViews is
 * paired with unregistration in onDestroy.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFPreViewActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFSearchActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.AddPdfAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.PDFFileInfo;
import com.talletec.aftersaleclient.bean.RepairOrderBean;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发票申请
 */
@RuntimePermissions
public class AddMyBillActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvInvoicingUnit)
    TextView tvInvoicingUnit;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCollectorName)
    TextView tvCollectorName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDutyNum)
    TextView tvDutyNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBillType)
    TextView tvBillType;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    /**
     * Bank rows; visible only while billType is 1, toggled both by the invoice-type sheet and by
     * initBillInfo.
     */
    @BindView(R.id.llBankInfo)
    LinearLayout llBankInfo;
    /**
     * Hidden at start in repair mode and shown again once a tax title arrives through getWorkBill.
     */
    @BindView(R.id.llBillInfo)
    LinearLayout llBillInfo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.llWorkInfo)
    LinearLayout llWorkInfo;
    @BindView(R.id.recyclerviewPdf)
    RecyclerView recyclerviewPdf;
    @BindView(R.id.etWorkNum)
    EditText etWorkNum;
    /**
     * Amount input; disabled in repair mode so its value there comes only from the parts-list
     * reply.
     */
    @BindView(R.id.tvMoney)
    EditText tvMoney;
    @BindView(R.id.llConstacts)
    LinearLayout llConstacts;
    @BindView(R.id.etOrderId)
    EditText etOrderId;
    @BindView(R.id.etSaleId)
    EditText etSaleId;
    /**
     * Shown when the user status is "0" or the department id is not 1; the same test makes
     * contract and sale numbers required on submit and adds them to the bill request.
     */
    @BindView(R.id.llSale)
    LinearLayout llSale;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    /**
     * Holds the local paths of picked media; its size is the target that postData must reach
     * before the bill is sent.
     */
    private AddJournalAdapter adapter;
    private StringBuilder sb;
    private static final int CAMERA_REQ = 100;
    /**
     * Server URLs returned for image uploads; cleared before each upload run, after a successful
     * bill, and in onFaild.
     */
    private List<String> postData;
    /**
     * Server URLs returned for uploads whose URL ends in ".pdf"; its size must match pdfAdapter's
     * item count before the bill is sent.
     */
    private List<String> pdfData;
    /**
     * Set straight from the clicked sheet position, so the order of the option list in onClick
     * fixes the stored number.
     */
    private int payWay = -1;//收费方式：-1未选择，0.对私,1对公
    private int billType = -1;//发票类型：-1未选择，0.普票,1专票
    /**
     * One sorted map shared by every request; each builder clears it first and computes the sign
     * from the entries already present before adding "sign" itself.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Non-empty only in repair mode; it drives the parts-list request and is sent with the bill.
     */
    private String repId;
    /**
     * Filled from the id of the tax title received in getWorkBill; sent only when non-empty.
     */
    private String taxId;
    private AddPdfAdapter pdfAdapter;
    /**
     * Last tax title received; tvUpdate opens the edit screen only when this is set.
     */
    private BillBean billBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_my_bill);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registration lets getWorkBill and getPdfInfo receive events while the screen lives.
        EventBus.getDefault().register(this);
        // Both adapters use the bound RecyclerViews, so they are built only after
        // ButterKnife.bind.
        initAdapter();
        initPdfAdapter();
        sb = new StringBuilder();
        postData = new ArrayList<>();
        pdfData = new ArrayList<>();
        repId = getIntent().getStringExtra("repId");
        // Repair mode: the amount cannot be typed and the tax-title block starts hidden.
        if (!TextUtils.isEmpty(repId)) {
            llWorkInfo.setVisibility(View.VISIBLE);
            llBillInfo.setVisibility(View.GONE);
            tvMoney.setEnabled(false);
            tvTitle.setText("维修发票申请");
            // The reply is handled in onSuccess under GET_PARTS_LIST, which fills amount,
            // document, contract and sale numbers.
            getPartsList();
        } else {
            tvMoney.setEnabled(true);
            tvTitle.setText("发票申请");
        }
        String email = App.getCurrentUser().getEmail();
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email.trim());
        }

        // Example: status "1" with department id 1 hides the sale section; status "0" or any other
        // department shows it.
        if (App.getCurrentUser().getUserStatus().equals("0")||App.getCurrentUser().getDeptId()!=1) {
            llSale.setVisibility(View.VISIBLE);
        } else {
            llSale.setVisibility(View.GONE);
        }
    }

    //初始化适配器
    private void initPdfAdapter() {
        // PDF grid of three columns; its footer cell starts the permission check and then
        // getPdfList.
        pdfAdapter = new AddPdfAdapter();
        recyclerviewPdf.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPdf.setAdapter(pdfAdapter);
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The generated dispatcher runs getPdfList only after the storage and camera
                // permissions are granted.
                AddMyBillActivityPermissionsDispatcher.getPdfListWithPermissionCheck(AddMyBillActivity.this);
            }
        });
        pdfAdapter.addFooterView(footerView);
        pdfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a PDF opens the preview with its stored path and name.
                PDFFileInfo item = pdfAdapter.getData().get(position);
                PDFPreViewActivity.actionStart(AddMyBillActivity.this, item.getFilePath(), item.getFileName());
            }
        });
    }

    /**
     * Builds the three-column media grid whose footer opens the picker and whose child views
     * preview or delete an item.
     */
    private void initAdapter() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 0);
        recyclerview.setAdapter(adapter);
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddMyBillActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AddMyBillActivity.this);
            }
        });
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                String item = (String) baseAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivImg://预览查看
                        // Only image paths open the viewer; other media types do nothing on tap.
                        if (MediaFile.isImageFileType(item)) {
                            Intent intent = new Intent();
                            // Every path is joined with "|" and the tapped index sent as the start
                            // page; with three items, tapping the second passes page 1.
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                            intent.putExtra("page", position);
                            intent.setClass(AddMyBillActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;
                    case R.id.ivDelete:
                        // Removing an item frees a slot, so the footer removed at nine items in
                        // onActivityResult is put back.
                        baseAdapter.remove(position);
                        if (!baseAdapter.hasFooterLayout()) {
                            baseAdapter.addFooterView(footerView);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.tvBillType, R.id.tvPayWay, R.id.tvInvoicingUnit, R.id.btnSubmit, R.id.llConstacts, R.id.ivName, R.id.ivDutyNum, R.id.ivAddress, R.id.ivPhone, R.id.tvUpdate})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iBtn://返回
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvInvoicingUnit://开票公司
                // Id 2 only writes the chosen text; the company is read from this TextView on
                // submit.
                showSheetDialog(Arrays.asList("示例甲公司", "示例乙公司"), tvInvoicingUnit, 2);
                break;
            case R.id.tvBillType://发票类型
                // Id 1 stores the position in billType: 普票 becomes 0, 专票 becomes 1.
                showSheetDialog(Arrays.asList("普票", "专票"), tvBillType, 1);
                break;
            case R.id.tvPayWay://收款方式
                // Id 0 stores the position in payWay: private transfer 0, corporate transfer 1.
                showSheetDialog(Arrays.asList("对私打款","对公打款"), tvPayWay, 0);
                break;
            case R.id.btnSubmit://提交申请
                // Checks run in order and the first failure shows its toast and stops the submit.
                if (adapter.getData().size() < 1) {
                    showToast("请上传单据图片");
                    return;
                }
                if (payWay == -1) {
                    showToast("请选择收费方式");
                    return;
                }
                if (billType == -1) {
                    showToast("请选择发票类型");
                    return;
                }

                if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    showToast("请输入邮箱");
                    return;
                }
                if (!isEmail(etEmail.getText().toString().trim())) {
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
                // Amount is optional; when given it must parse and be at least 1, so "0.5" and
                // "abc" are rejected while an empty field passes.
                String money = tvMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    double amount;
                    try {
                        amount = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的金额");
                        return;
                    }
                    if (amount < 1) {
                        showToast("金额不能小于1");
                        return;
                    }
                }

                // Same user test as the sale section in initViews, so required fields match what
                // is visible.
                if (App.getCurrentUser().getUserStatus().equals("0")||App.getCurrentUser().getDeptId()!=1){
                    if (TextUtils.isEmpty(etOrderId.getText().toString())) {
                        showToast("请输入合同编号");
                        return;
                    }
                    if (TextUtils.isEmpty(etSaleId.getText().toString())) {
                        showToast("请输入销售编号");
                        return;
                    }
                }

                // postData is cleared on bill success and in onFaild but not in onError, so after
                // an error reply the earlier upload URLs are reused here instead of uploading
                // again.
                if (postData.size() == adapter.getData().size()) {
                    addBill(postData);
                } else {
                    uploadImg();
                }
                break;
            case R.id.llConstacts:
                // Opens the bill list with type 1.
                intent = new Intent(this, BillListActivity.class);
                intent.putExtra("type", 1);
                startActivityWithAnim(intent);
                break;
            case R.id.ivName:
                // The four copy buttons place the shown tax-title text on the clipboard.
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
            case R.id.tvUpdate:
                // Only a tax title already received can be opened for editing.
                if (billBean != null) {
                    intent = new Intent(this, AddBillActivity.class);
                    intent.putExtra("billBean", billBean);
                    startActivityWithAnim(intent);
                }
                break;
        }
    }

    //上传图片
    private void uploadImg() {
        // The loading dialog stays until the bill request finishes or an upload reply fails.
        showLoading("上传中", false);
        // Results of earlier runs are cleared so the counts in UploadHandler start from zero.
        postData.clear();
        pdfData.clear();
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // Created on the calling thread, so handleMessage runs there and may touch views and the
        // lists.
        final UploadHandler handler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Images go first, then every PDF that has a non-empty path.
                List<String> files = new ArrayList<>();
                files.addAll(adapter.getData());
                for (PDFFileInfo pdfFileInfo : pdfAdapter.getData()) {
                    if (!TextUtils.isEmpty(pdfFileInfo.getFilePath())) {
                        files.add(pdfFileInfo.getFilePath());
                    }
                }
                if (files.size() > 0) {
                    // One request per file, each sent under the key "file1"; completion is judged
                    // by counting replies in UploadHandler, not by their order.
                    for (int i = 0; i < files.size(); i++) {
                        HashMap<String, String> fileMap = new HashMap<>();
                        fileMap.put("file1", files.get(i));
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, fileMap, handler);
                    }
                }
            }
        }).start();
    }

    /**
     * Receives one message per upload and sends the bill once every file has a URL.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257://单个文件上传返回
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject json = new JSONObject(result);
                        // Status 10001000 is treated as success, with the stored URL in "data".
                        if (json.optInt("status") == 10001000) {
                            String data = json.getString("data");
                            // The URL's ".pdf" suffix decides which list it joins; any other URL
                            // counts as an image.
                            if (data.endsWith(".pdf")) {
                                pdfData.add(data);
                            } else {
                                postData.add(data);
                            }
                            // Example: two images and one PDF; after the third success reply
                            // postData holds 2 of 2 and pdfData 1 of 1, so addBill runs once.
                            if (postData.size() == adapter.getData().size() && pdfData.size() == pdfAdapter.getData().size()) {
                                addBill(postData);
                            }
                        } else {
                            // A failed reply leaves the counts short for this run, so the bill is
                            // not sent and the next submit uploads everything again.
                            hideLoading();
                            String msgStr = json.getString("msg");
                            showToast(msgStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 258 only closes the loading dialog.
                case 258:
                    hideLoading();
                    break;
            }
        }
    }

    //获取配件信息
    private void getPartsList() {
        // The sign covers repId and time, added before it.
        params.clear();
        params.put("repId", repId);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // The reply arrives in onSuccess under GET_PARTS_LIST.
        sendHttpRequest(API.GET_PARTS_LIST, params, true);
    }

    //申请发票
    private void addBill(List<String> imgUrl) {
        params.clear();
        // taxId is set only after a tax title arrives in getWorkBill.
        if (!TextUtils.isEmpty(taxId)) {
            params.put("taxId", taxId);
        }
        params.put("payWay", payWay + "");
        // Submit already rejects -1, so on that path the type is always sent.
        if (billType != -1) {
            params.put("invoiceType", billType + "");
        }
        if (!TextUtils.isEmpty(repId)) {
            params.put("repId", repId);
        }
        // PDF URLs are joined with "|", so two URLs a and b become "a|b".
        if (pdfData != null && pdfData.size() > 0) {
            params.put("pdfUrl", TextUtils.join("|", pdfData));
        }
        if (imgUrl != null) {
            params.put("imgUrl", TextUtils.join("|", imgUrl));
        }
        // Contract and sale numbers are sent only for users who see and must fill that section.
        if (App.getCurrentUser().getUserStatus().equals("0")||App.getCurrentUser().getDeptId()!=1) {
            params.put("orderId", etOrderId.getText().toString());
            params.put("saleId", etSaleId.getText().toString());
        }
        // Bank details go only with 专票, matching when llBankInfo is visible.
        if (billType == 1) {
            params.put("bankName", tvBankName.getText().toString());
            params.put("bankNum", tvBankNum.getText().toString());
        }
        params.put("email", etEmail.getText().toString().trim());
        params.put("orderContent", etContent.getText().toString().trim());
        params.put("invoicingUnit", tvInvoicingUnit.getText().toString());
        params.put("repireNumber", etWorkNum.getText().toString());
        // Sent as typed; it may be empty because submit allows a blank amount.
        params.put("money", tvMoney.getText().toString());
        params.put("time", SignUtils.getTime());
        // Time is added before signing so the sign covers it, and "sign" itself is added last.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_REP_BILL, params, true);
    }

    /**
     * 邮箱格式的正则表达式
     */
    public static boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(regex)) {
            return false;
        } else {
            return email.matches(regex);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String requestCode, Map<String, String> params) {
        super.onSuccess(result, requestCode, params);
        if (requestCode.equals(API.ADD_REP_BILL)) {
            // The event lets subscribers refresh before this screen closes; clearing postData
            // makes a later submit upload again.
            postData.clear();
            hideLoading();
            showToast("添加成功");
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.ADD_WORK_BILL_SUCCESS, null));
            AppManager.getAppManager().finishActivity();
        } else if (requestCode.equals(API.GET_PARTS_LIST)) {//获取配件
            hideLoading();
            try {
                // Gson maps the "data" object to RepairOrderBean; the amount is concatenated with
                // "" so a number becomes text for the field.
                String info = result.getString("data");
                Gson json = new Gson();
                RepairOrderBean bean = json.fromJson(info, new TypeToken<RepairOrderBean>() {
                }.getType());
                if (bean != null) {
                    tvMoney.setText(bean.getRepMoney() + "");
                    etWorkNum.setText(bean.getRepireNumber());
                    etOrderId.setText(bean.getOrderId());
                    etSaleId.setText(bean.getSaleId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject result, String requestCode) {
        super.onFaild(result, requestCode);
        hideLoading();
        postData.clear();
        pdfData.clear();
    }

    @Override
    public void onError(String error, String requestCode) {
        super.onError(error, requestCode);
        hideLoading();
    }

    /**
     * Bank rows follow the current billType: a title received before any type is chosen keeps them
     * hidden until 专票 is picked.
     */
    private void initBillInfo(BillBean bean) {
        tvName.setText(bean.getCorporateName());
        tvDutyNum.setText(bean.getDutyNum());
        tvAddress.setText(bean.getAddress());
        tvPhone.setText(bean.getPhone());
        tvBankName.setText(bean.getBankName());
        tvBankNum.setText(bean.getBankNum());
        if (billType == 1) {
            llBankInfo.setVisibility(View.VISIBLE);
        } else {
            llBankInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 专票设置
     */
    @Subscribe
    public void getWorkBill(MessageEvent<BillBean> messageEvent) {
        // Stores the title and its id, shows the info block and relabels the picker as a re-select
        // action.
        if (messageEvent.getMessage() == MessageEvent.ADD_WORK_BILL) {
            BillBean result = messageEvent.getBody();
            tvCollectorName.setText("重新选择");
            tvCollectorName.setTextColor(getResources().getColor(R.color.blue_4bbdfd));
            taxId = result.getId() + "";
            Log.e("taxId", "taxId:" + result.getId());
            llBillInfo.setVisibility(View.VISIBLE);
            billBean = result;
            initBillInfo(result);
        }
    }

    @Subscribe
    public void getPdfInfo(MessageEvent<List<PDFFileInfo>> result) {
        // The received list replaces the PDF grid contents; a null body leaves it unchanged.
        if (result.getMessage() == MessageEvent.GET_PDF_INFO) {
            List<PDFFileInfo> infos = result.getBody();
            if (infos != null) {
                pdfAdapter.setNewInstance(infos);
            }
        }
    }

    /**
     * 获取照片
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void getPhoto() {
        // maxSelectable keeps the total at nine: with four items picked, five more may be chosen;
        // captures are saved through the FileProvider authority given here.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - adapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * 获取pdf
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void getPdfList() {
        // Runs only after the permission check in the dispatcher.
        Intent intent = new Intent(this, PDFSearchActivity.class);
        startActivityWithAnim(intent);
    }

    /**
     * 将内容拷贝到剪切板
     */
    private void copyToClipboard(String copyStr) {
        // A toast confirms the copy after the clip is set.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", copyStr);
        cm.setPrimaryClip(mClipData);
        showToast("内容已复制到剪切板");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViews so a destroyed screen stops getting events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The id chooses what a pick stores: 0 sets payWay, 1 sets billType and bank visibility, any
     * other value only writes the text.
     */
    private void showSheetDialog(List<String> datas, TextView tv, int id) {
        pageNum = 1;
        final List<String> dataList = datas;
        View dialogView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        // Clears the sheet container background so only the inflated layout's background is drawn.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        ImageView ivCancle = dialogView.findViewById(R.id.ivClose);
        // The target TextView's hint doubles as the sheet title.
        tvTitle.setText(tv.getHint().toString());
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //设置recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                dialog.dismiss();
                String item = (String) baseAdapter.getData().get(position);
                // The clicked text is shown in the target and its position becomes the stored
                // value.
                tv.setText(item);
                switch (id) {//0.付款方式，1.选择发票类型
                    case 0:
                        payWay = position;
                        break;
                    case 1:
                        billType = position;
                        // Bank rows appear only for 专票, position 1.
                        if (billType == 0) {
                            llBankInfo.setVisibility(View.GONE);
                        } else {
                            llBankInfo.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Inflated with recyclerview as parent only for layout params, not attached; both grids use
     * it.
     */
    private View getFooterView(View.OnClickListener listener) {
        View footer = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        footer.setOnClickListener(listener);
        return footer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended to the grid; at nine items the footer is removed so no more
        // can be added.
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            List<String> arrayList = Matisse.obtainPathResult(data);
            adapter.addData(arrayList);
            if (adapter.getData().size() == 9) {
                adapter.removeAllFooterView();
            }
            adapter.notifyDataSetChanged();
            for (int i = 0; i < arrayList.size(); i++) {
                // Only image paths are compressed with Luban; ignoreBy(100) sets the size below
                // which a file is skipped.
                if (MediaFile.isImageFileType(arrayList.get(i))) {
                    Luban.with(AddMyBillActivity.this)
                            .load(arrayList.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // Each compression shows the loading dialog and each success
                                    // or error closes it.
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    hideLoading();
                                    // sb holds compressed paths separated by "|".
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
        // Forwards the result to the generated dispatcher so the pending getPhoto or getPdfList
        // runs once permissions are granted.
        AddMyBillActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
