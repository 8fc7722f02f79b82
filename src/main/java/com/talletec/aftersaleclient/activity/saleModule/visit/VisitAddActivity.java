/*
 * Screen for recording a home visit. It keeps visit rows in a RecyclerView adapter, fills a row
 * with customer data, attaches an uploaded photo and submits the first row to the server. Customer
 * data comes either from a bill lookup by the taxId extra or from a customer picked on another
 * screen. Tapping a row stores selectPosition, and later asynchronous results (the EventBus
 * customer event and the upload handler) write into that row. Photo taps pass through the
 * permission dispatcher to the image picker; the picked file is compressed and then uploaded.
 * Server replies arrive in onSuccess, routed by action; the submit reply closes the screen and,
 * for the "again" button, opens a fresh one.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.saleModule.myCustomer.MyCustomerPersonalListActivity;
import com.talletec.aftersaleclient.adapter.VisitAddAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AddWorkPlanBean;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.ClientBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.VisitListBean;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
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

/**
 * 添加上门拜访
 */
public class VisitAddActivity extends BaseAppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Holds the visit rows; only the row at index 0 is read when submitting.
     */
    private VisitAddAdapter mAdapter;
    /**
     * Read from the intent extra "taxId"; the default 0 means no customer is preset.
     */
    private int taxId;
    /**
     * Set by onClick just before addVisit, and read in onSuccess to decide whether a new blank
     * screen opens after saving.
     */
    private boolean isAgain;
    private AddWorkPlanBean addWorkPlanBean;
    /**
     * Shared by every request builder, so each one clears it first; the TreeMap keeps keys sorted
     * when the map is handed to SignUtils.getSign.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * ButterKnife.bind must run before any bound view is touched. With taxId > 0 the list starts
     * empty and a row is added only when the bill lookup answers; otherwise one blank row is added
     * at once.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visit_add);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("上门拜访");
        initAdapter();
        taxId = getIntent().getIntExtra("taxId", 0);
        if (taxId > 0) {
            getCustomerByTaxId();
        } else {
            mAdapter.addData(new VisitListBean());
        }
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VisitAddAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before either action so the photo upload and the picked customer, both
                // arriving later, update this row.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.ivImg:
                        VisitAddActivityPermissionsDispatcher.getPhotoWithPermissionCheck(VisitAddActivity.this);
                        break;
                    case R.id.tvName:
                        // The chosen customer is not returned through onActivityResult; it arrives
                        // as a MessageEvent handled by getCustomerInfo.
                        Intent intent = new Intent(VisitAddActivity.this, MyCustomerPersonalListActivity.class);
                        intent.putExtra("intentType", 2);
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }

    /**
     * The submit and "again" buttons run the same validation and request and differ only in the
     * isAgain flag.
     */
    @OnClick({R.id.btnSubmit, R.id.iBtn, R.id.btnAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                isAgain = false;
                addVisit();
                break;
            case R.id.btnAgain:
                isAgain = true;
                addVisit();
                break;
        }
    }

    /**
     * Row index shared by the upload handler and getCustomerInfo; it stays 0 until a row child is
     * tapped.
     */
    private int selectPosition;

    /**
     * Called once per compressed image. The upload runs on a new thread, and the handler is
     * created here on the calling thread so its replies come back to that thread.
     */
    public void uploadImgs(final String imgPath) {
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        UploadHandler handler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> filePathMap = new HashMap<>();
                filePathMap.put("file1", imgPath);
                FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, filePathMap, handler);
            }
        }).start();
        showLoading("上传中", false);
    }

    /**
     * Handles messages posted by FileUploadUtil; the result JSON arrives in the message data under
     * "result".
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // upload succeeded
                case 257:
                    String string = msg.getData().getString("result");
                    try {
                        JSONObject object = new JSONObject(string);
                        String imgUrl;
                        // Only a status equal to 10001000 stores the returned URL on the row; any
                        // other status shows the server's msg text instead.
                        if (object.optInt("status") == 10001000) {
                            imgUrl = object.getString("data");
                            // The URL goes to whichever row was tapped last. A row holds one
                            // image, so the picker offers one.
                            mAdapter.getData().get(selectPosition).setImgUrl(imgUrl);
                            mAdapter.notifyItemChanged(selectPosition);
                        } else {
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast("图片上传失败");
                    }
                    break;
                // upload failed
                case 258:
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * Asks for the bill list filtered by taxId; the reply is handled in the GET_BILL_LIST branch
     * of onSuccess.
     */
    private void getCustomerByTaxId() {
        params.clear();
        params.put("taxId", "" + taxId);
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_BILL_LIST, params, false);
    }

    /**
     * Validates and submits only the first row. It needs taxId > 0 and a non-empty remark, and
     * imgUrl is optional. For example, a row with taxId 12, remark "done" and no image sends
     * taxId, remark, time and sign. With no rows, taxId 0 or an empty remark, nothing is sent and
     * a toast is shown.
     */
    private void addVisit() {
        params.clear();
        if (mAdapter.getData().size() > 0 && mAdapter.getData().get(0).getTaxId() > 0 && !TextUtils.isEmpty(mAdapter.getData().get(0).getRemark())) {
            params.put("taxId", mAdapter.getData().get(0).getTaxId() + "");
            params.put("remark", mAdapter.getData().get(0).getRemark() + "");
            if (!TextUtils.isEmpty(mAdapter.getData().get(0).getImgUrl())) {
                params.put("imgUrl", mAdapter.getData().get(0).getImgUrl() + "");
            }
            params.put("time", SignUtils.getTime());
            String sign = SignUtils.getSign(params);
            params.put("sign", sign);
            sendHttpRequest(API.ADD_VISIT, params, true);
        } else {
            showToast("请正确填写信息");
        }

    }


    @Override
    public void onSuccess(JSONObject result, String action, Map<String, String> params) {
        super.onSuccess(result, action, params);
        if (action.equals(API.ADD_VISIT)) {
            // The current screen closes first; when isAgain is set, a new instance is started
            // without a taxId extra, so it opens with one blank row.
            AppManager.getAppManager().finishActivity();
            if (isAgain) {
                Intent intent = new Intent();
                intent.setClass(this, VisitAddActivity.class);
                startActivityWithAnim(intent);
            }
            showToast("添加上门拜访成功");
        } else if (action.equals(API.GET_BILL_LIST)) {
            try {
                String data = result.getString("data");
                Gson gson = new Gson();
                List<BillBean> billBeanList = gson.fromJson(data, new TypeToken<List<BillBean>>() {
                }.getType());
                // Only the first bill is used. An empty or null list adds no row, which leaves
                // addVisit with nothing to submit.
                if (billBeanList != null && billBeanList.size() > 0) {
                    BillBean billBean = billBeanList.get(0);
                    VisitListBean visitBean = new VisitListBean();
                    visitBean.setTaxId(billBean.getId());
                    visitBean.setCustomerName(billBean.getCustomerName());
                    visitBean.setCorporateName(billBean.getCorporateName());
                    // The bill's detailAddress goes into address and its address goes into
                    // areaName.
                    visitBean.setAddress(billBean.getDetailAddress());
                    visitBean.setAreaName(billBean.getAddress());
                    mAdapter.addData(visitBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the row at selectPosition from the customer picked on the list screen; other message
     * types are ignored. regionDesc becomes address and address becomes areaName. Integer.parseInt
     * throws NumberFormatException if clientId is not numeric.
     */
    @Subscribe
    public void getCustomerInfo(MessageEvent<ClientBean> event) {
        if (event.getMessage() == MessageEvent.GET_CUSTOMER_INFO) {
            VisitListBean bean = mAdapter.getData().get(selectPosition);
            ClientBean clientBean = event.getBody();
            if (clientBean != null) {
                bean.setCustomerName(clientBean.getClientName());
                bean.setAreaName(clientBean.getAddress());
                bean.setAddress(clientBean.getRegionDesc());
                bean.setCorporateName(clientBean.getCompanyName());
                bean.setTaxId(Integer.parseInt(clientBean.getClientId()));
                mAdapter.notifyItemChanged(selectPosition);
            }
        }
    }

    private View getFooterView(View.OnClickListener clickListener) {
        View view = getLayoutInflater().inflate(R.layout.item_work_plan_add_foot, recyclerview, false);
        view.setOnClickListener(clickListener);
        return view;
    }

    //    camera
    private static final int CAMERA_REQ = 100;

    /**
     * Reached only through the permission dispatcher. Allows one image or a camera capture
     * saved through the FileProvider authority given here.
     */
    void getPhoto() {
        // forResult(CAMERA_REQ) sends the picker's result to onActivityResult, which checks this
        // code.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,
                        "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher matches its own request code, then opens the picker or calls showDenied
        // or showNeverAskAgain.
        VisitAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showDenied() {
        showToast("无法获得权限");
    }

    /**
     * Used once the permission can no longer be requested. The second button opens this package's
     * app details settings page, where the user can grant the permission by hand.
     */
    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示", "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限", "取消", "进入设置", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));

                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            List<String> tempStringList = Matisse.obtainPathResult(data);
            Log.e("imgs0", "pathResult:" + tempStringList.toString());
            // Each image path is compressed and uploaded on its own. Non-image paths are skipped.
            // ignoreBy(100) leaves files at or under 100 KB uncompressed.
            for (int i = 0; i < tempStringList.size(); i++) {
                String str = tempStringList.get(i);
                if (MediaFile.isImageFileType(str)) {
                    Luban.with(VisitAddActivity.this).load(str).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // Each compression shows its own loading indicator. On success it is
                            // hidden, and uploadImgs then shows the upload indicator.
                            showLoading("图片压缩", false);
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                uploadImgs(file.getPath());
                            }
                            hideLoading();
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
