/*
 * Shows one assembly order passed in the intent, and lets the user edit three lists: MAC rows,
 * problem records and pictures. intentType sets the mode: 2 or more loads the saved detail from
 * the server, and 3 or more hides the add footers. Submitting first validates the MAC rows. Any
 * local picture paths (those starting with "/storage") are then uploaded on a worker thread and
 * swapped for the returned URLs, and only after that is the whole form posted with a signature.
 * Part and equipment-type choices come back as EventBus events and are written into the row at
 * addMacPosition.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.talletec.aftersaleclient.activity.commSelected.EquipTypeListActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.AddMacAdapter;
import com.talletec.aftersaleclient.adapter.ProblemRecordAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AddMacBean;
import com.talletec.aftersaleclient.bean.AssemblePartsBean;
import com.talletec.aftersaleclient.bean.AssemblingDetailBean;
import com.talletec.aftersaleclient.bean.AssemblingListBean;
import com.talletec.aftersaleclient.bean.EquipTypeBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProblemRecordBean;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.UiUtils;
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

public class AssemblingAddActivity extends BaseAppCompatActivity {

    /**
     * Request code given to Matisse in getPhoto and matched in onActivityResult.
     */
    private static final int CAMERA_REQ = 0x65;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvAssembleNo)
    TextView tvAssembleNo;
    @BindView(R.id.tvFoundryType)
    TextView tvFoundryType;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserTel)
    TextView tvUserTel;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.rvMac)
    RecyclerView rvMac;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.rvProblem)
    RecyclerView rvProblem;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Order taken from the intent extra; the problem adapter, the parts picker and both requests
     * read its orderDetailId directly, so it is expected to be present.
     */
    private AssemblingListBean mData;
    /**
     * Shared request map, kept sorted by key; each request clears it before refilling, and the
     * sign is computed over the entries present at that moment.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private AddMacAdapter addMacAdapter;
    private AddJournalAdapter imgAdapter;
    private ProblemRecordAdapter problemRecordAdapter;
    /**
     * Screen mode from the intent, 0 when absent: 2 or more fetches the saved detail, under 3 adds
     * the add footers and uses image adapter mode 0, otherwise mode 1.
     */
    private int intentType;
    /**
     * Index of the last MAC row whose type or parts view was tapped; the EventBus handlers write
     * the picker's result into this row.
     */
    private int addMacPosition;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assembling_add);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so picker results reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("装配");
        mData = (AssemblingListBean) getIntent().getSerializableExtra("AssemblingListBean");
        intentType = getIntent().getIntExtra("intentType", 0);
        if (mData != null) {
            tvAssembleNo.setText(mData.getAssembleNo());
            tvArea.setText(mData.getAddress());
            tvFoundryType.setText(mData.getFoundryType() == 1 ? "金实乐" : "第三方");
            tvUserName.setText(mData.getAssembleUserName());
            tvUserTel.setText(mData.getAssembleUserTel());

            // The detail request is sent before the adapters below are created, and onSuccess
            // fills those adapters, so the reply must be handled after initViews returns.
            if (intentType >= 2) {
                getAssemblingInfo();
            }
        }
        initMacAdapter();
        initProblemRecordAdapter();
        initImgAdapter();
    }

    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                if (!checkMacInfo()) return;
                for (String url : imgAdapter.getData()) {
                    if (url.startsWith("/storage")) {
                        uploadImgs();
                        return;
                    }
                }
                editAssembling();
                break;
        }
    }

    private void initImgAdapter() {
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        // Mode 0 when editable (intentType under 3), 1 otherwise; the add-picture footer is
        // attached only in the editable case.
        imgAdapter = new AddJournalAdapter(this, intentType < 3 ? 0 : 1);
        rvImg.setAdapter(imgAdapter);
        View fv = getImgFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking pictures always goes through the permission check; getPhoto is never
                // called directly from here.
                AssemblingAddActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AssemblingAddActivity.this);
            }
        });
        if (intentType < 3)
            imgAdapter.addFooterView(fv);

        imgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // The footer may have been removed when the list reached 9 pictures, so
                        // after a delete it is re-added; hasFooterLayout stops it being added
                        // twice.
                        adapter.remove(position);
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(fv);
                        }
                        break;
                    case R.id.ivImg:
                        // Only image entries open the viewer; it gets every entry joined with "|"
                        // and the tapped index as its start page.
                        if (MediaFile.isImageFileType(s)) {
                            Intent i = new Intent();
                            i.putExtra("imgs", TextUtils.join("|", imgAdapter.getData()));
                            i.putExtra("page", position);
                            i.setClass(AssemblingAddActivity.this, ImageActivity.class);
                            startActivityWithAnim(i);
                        }
                        break;
                }
            }
        });
    }

    private void initMacAdapter() {
        addMacAdapter = new AddMacAdapter(intentType);
        rvMac.setLayoutManager(new LinearLayoutManager(this));
        rvMac.setAdapter(addMacAdapter);
        // The list starts with one blank row, so checkMacInfo fails until that row is filled in.
        addMacAdapter.addData(new AddMacBean());
        View fv = getFooterView(rvMac, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new blank row is added only when every existing row is complete, so at most
                // one unfinished row exists at a time.
                if (checkMacInfo()) {
                    addMacAdapter.addData(new AddMacBean());
                }
            }
        });
        if (intentType < 3)
            addMacAdapter.addFooterView(fv);
        addMacAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored before the picker opens because the result arrives later
                // as an event with no row index.
                addMacPosition = position;
                switch (view.getId()) {
                    case R.id.tvType:
                        Intent i = new Intent();
                        i.setClass(AssemblingAddActivity.this, EquipTypeListActivity.class);
                        startActivityWithAnim(i);
                        break;
                    case R.id.tvParts:
                        // The parts picker receives this order's detail id and a fixed intentType
                        // of 1.
                        Intent assembleAddIntent = new Intent(AssemblingAddActivity.this, AssemblePartsListActivity.class);
                        assembleAddIntent.putExtra("orderDetailId", mData.getOrderDetailId());
                        assembleAddIntent.putExtra("intentType", 1);
                        startActivityWithAnim(assembleAddIntent);
                        break;
                }
            }
        });
    }

    /**
     * Returns false at the first row that is incomplete, checking in order: part id 0 or less,
     * then equipment type 0 or less, then an empty MAC. Only the first failure is shown as a
     * toast. An empty list passes.
     */
    private boolean checkMacInfo() {
        List<AddMacBean> data = addMacAdapter.getData();
        for (AddMacBean bean : data) {
            if (bean.getOrderPartsId() <= 0) {
                showToast("请选择配件!");
                return false;
            }
            if (bean.getEquipType() <= 0) {
                showToast("请选择设备类型!");
                return false;
            }
            if (TextUtils.isEmpty(bean.getMacAddress())) {
                showToast("请输入MAC地址!");
                return false;
            }
        }
        return true;
    }

    private void initProblemRecordAdapter() {
        problemRecordAdapter = new ProblemRecordAdapter(mData.getOrderDetailId());
        rvProblem.setLayoutManager(new LinearLayoutManager(this));
        rvProblem.setAdapter(problemRecordAdapter);
        // Starts with one blank problem record; unlike MAC rows, new records are added without any
        // validation.
        problemRecordAdapter.addData(new ProblemRecordBean());
        View fv = getFooterView(rvProblem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                problemRecordAdapter.addData(new ProblemRecordBean());
            }
        });
        if (intentType < 3)
            problemRecordAdapter.addFooterView(fv);
    }

    private void editAssembling() {
        // Picture URLs are joined with commas, which onSuccess splits again on load. The MAC and
        // problem lists are sent as Gson JSON, and empty lists are left out. time is added before
        // signing, and sign is added after, so the sign never covers itself.
        params.clear();
        params.put("orderDetailId", mData.getOrderDetailId() + "");
        params.put("remark", edtDescription.getText().toString());
        if (imgAdapter.getData().size() > 0) {
            params.put("assembleImgUrl", TextUtils.join(",", imgAdapter.getData()));
        }
        if (addMacAdapter.getData().size() > 0) {
            params.put("macListJson", new Gson().toJson(addMacAdapter.getData()));
        }
        if (problemRecordAdapter.getData().size() > 0) {
            params.put("questionListJson", new Gson().toJson(problemRecordAdapter.getData()));
        }

        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.EDIT_ASSEMBLE, params, true);
    }

    private void getAssemblingInfo() {
        params.clear();
        params.put("orderDetailId", mData.getOrderDetailId() + "");
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_ASSEMBLE_INFO, params, true);
    }

    @Override
    public void onSuccess(JSONObject object, String url, Map<String, String> params) {
        super.onSuccess(object, url, params);

        // Both requests report back here, and the URL tells them apart.
        if (url.equals(API.GET_ASSEMBLE_INFO)) {
            try {
                String data = object.getString("data");
                Gson gson = new Gson();
                AssemblingDetailBean bean = gson.fromJson(data, new TypeToken<AssemblingDetailBean>() {
                }.getType());
                edtDescription.setText(bean.getRemark());
                // The default blank row is replaced only when the server returns rows; otherwise
                // it stays.
                if (bean.getAssembleMacList() != null && bean.getAssembleMacList().size() > 0) {
                    addMacAdapter.setList(bean.getAssembleMacList());
                }

                List<ProblemRecordBean> questionList = bean.getAssembleQuestions();
                if (questionList != null && questionList.size() > 0) {
                    for (ProblemRecordBean rb : questionList) {
                        // Records loaded from the server are flagged with setOld(true) before they
                        // are shown.
                        rb.setOld(true);
                    }
                    problemRecordAdapter.setList(questionList);
                }

                String imgs = bean.getAssembleImgUrl();
                if (!TextUtils.isEmpty(imgs)) {
                    // The result is copied into an ArrayList because Arrays.asList is fixed-size
                    // and the adapter later adds and removes entries. For example, "u1,u2" becomes
                    // the list [u1, u2].
                    String[] img_urls = imgs.split(",");
                    List<String> imgList = new ArrayList<>(Arrays.asList(img_urls));
                    if (imgList.size() > 0) {
                        imgAdapter.setNewInstance(imgList);
                        // At 9 or more pictures the add footer is dropped, matching the 9-picture
                        // limit in getPhoto and in onActivityResult.
                        if (imgList.size() >= 9)
                            imgAdapter.removeAllFooterView();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.EDIT_ASSEMBLE)) {
            showToast("修改装配成功");
            // Finishing closes the screen only after the edit request reports success.
            AppManager.getAppManager().finishActivity();
        }
    }

    public void uploadImgs() {
        // Each local path is uploaded with its adapter index as adapterPosition, so the reply can
        // replace exactly that entry. The loop walks the whole list and skips entries that are
        // already remote.
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

        final UploadHandler mHandler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgAdapter.getData().size(); i++) {
                    String img_url = imgAdapter.getData().get(i);
                    if (img_url.startsWith("/storage")) {
                        HashMap<String, String> fileMap = new HashMap<>();
                        fileMap.put("file1", imgAdapter.getData().get(i));
                        fileMap.put("adapterPosition", "" + i);
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, fileMap, mHandler);
                    }
                }
            }
        }).start();
        showLoading("上传中", false);
    }

    /**
     * Created with no Looper argument on the main thread in uploadImgs, so handleMessage runs on
     * the main thread and may touch the adapter and dialogs.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 图片上传成功
                case 257:
                    Bundle data = msg.getData();
                    String res = data.getString("result");
                    String adapterPosition = data.getString("adapterPosition");
                    try {
                        JSONObject object = new JSONObject(res);
                        int status = object.optInt("status");
                        // This handler treats status 10001000 as success; data then holds the
                        // remote URL for the uploaded file.
                        if (status == 10001000) {
                            String newUrl = object.getString("data");
                            if (!TextUtils.isEmpty(adapterPosition)) {
                                int p = Integer.parseInt(adapterPosition);
                                // After this entry is replaced with its remote URL, it no longer
                                // counts as a local path in the completeness check below.
                                imgAdapter.setData(p, newUrl);
                                //所有图片上传成功之后提交装配信息
                                if (UiUtils.checkImgUpload(imgAdapter.getData())) {
                                    hideLoading();
                                    editAssembling();
                                }
                            }
                        } else {
                            // A non-success status hides the dialog and shows the server message.
                            // The local path stays in place, so the next submit tries the upload
                            // again.
                            hideLoading();
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                    break;
                // 上传失败
                case 258:
                    // On failure only the dialog is hidden; local paths remain, and the next
                    // submit retries them.
                    hideLoading();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            Log.e("imgs0", "pathResult:" + pathResult.toString());
            // Non-image selections are skipped. Each image is compressed through Luban with a
            // threshold of 100 passed to ignoreBy, and its result arrives in its own callback.
            for (int i = 0; i < pathResult.size(); i++) {
                if (MediaFile.isImageFileType(pathResult.get(i))) {
                    Luban.with(this)
                            .load(pathResult.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file path is appended. Removing the footer at
                                    // exactly 9 matches the maxSelectable limit in getPhoto.
                                    imgAdapter.addData(file.getPath());
                                    if (imgAdapter.getData().size() == 9)
                                        imgAdapter.removeAllFooterView();
                                    imgAdapter.notifyDataSetChanged();
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }
                            })
                            .launch();
                }
            }
        }
    }

    /**
     * Called only through the permission dispatcher. maxSelectable is 9 minus the current count,
     * so 4 pictures already in the list allow 5 more.
     */
    void getPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - imgAdapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    /**
     * 列表底部的添加按钮
     *
     * @param rv
     * @param onClickListener
     * @return
     */
    private View getFooterView(RecyclerView rv, View.OnClickListener onClickListener) {
        // Inflated against rv without attaching, so it gets the list's layout params while the
        // adapter stays its owner.
        View view = getLayoutInflater().inflate(R.layout.item_work_plan_add_foot, rv, false);
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * 图片列表底部的添加按钮
     *
     * @param onClickListener
     * @return
     */
    private View getImgFooterView(View.OnClickListener onClickListener) {
        View view = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, rvImg, false);
        view.setOnClickListener(onClickListener);
        return view;
    }

    @Subscribe
    public void getParts(MessageEvent<AssemblePartsBean> messageEvent) {
        // Both subscribers take MessageEvent, and its generic type is erased, so each receives
        // every MessageEvent; the message code picks the right one. Only the tapped row is
        // refreshed.
        if (messageEvent.getMessage() == MessageEvent.GET_ASSEMBLE_ADD_PARTS) {
            AddMacBean macBean = (AddMacBean) addMacAdapter.getData().get(addMacPosition);
            AssemblePartsBean body = messageEvent.getBody();
            if (body != null) {
                macBean.setOrderPartsId(body.getOrderPartsId());
                macBean.setOrderPartsName(body.getPartName());
                addMacAdapter.notifyItemChanged(addMacPosition);
            }
        }
    }

    @Subscribe
    public void getMacType(MessageEvent<EquipTypeBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.EQUIP_TYPE) {
            EquipTypeBean body = messageEvent.getBody();
            AddMacBean macBean = (AddMacBean) addMacAdapter.getData().get(addMacPosition);
            // An event whose type text is empty leaves the row unchanged.
            if (!TextUtils.isEmpty(body.getType())) {
                macBean.setEquipType(body.getId());
                macBean.setEquipTypeStr(body.getType());
                addMacAdapter.notifyItemChanged(addMacPosition);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to the dispatcher, which calls getPhoto only when every requested permission
        // was granted.
        AssemblingAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }
}
