/*
 * Builds and submits a resale form with a name, a time from a wheel dialog, an actual amount, a
 * source region, up to three photos and a list of recyclable items, each with a weight and unit
 * price. On start it requests the item categories and preselects the first one. Selection screens
 * reply through EventBus events, and the @Subscribe methods use them to fill the region, the
 * category, the child item list and the item rows. Submitting validates the fields, then uploads
 * each photo on a background thread; UploadHandler collects the returned URLs in postData, and
 * once their count equals the photo count, addResell sends the signed request. The shared params
 * map is rebuilt from empty by each request method.
 */
package com.talletec.aftersaleclient.activity.projectModule.resell;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.RubbishChildSelectedActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.AddResellAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.RubbishChildBean;
import com.talletec.aftersaleclient.bean.RubbishParentBean;
import com.talletec.aftersaleclient.bean.RubbishTopBean;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * 添加转售单
 */
public class AddResellActivity extends BaseAppCompatActivity {
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvAddRubbish)
    TextView tvAddRubbish;
    @BindView(R.id.recyclerviewImg)
    RecyclerView recyclerviewImg;
    private AddJournalAdapter mImgAdapter;
    /**
     * Request code for the Matisse picker; onActivityResult acts only on results carrying it.
     */
    private static final int CAMERA_REQ = 100;
    /**
     * Reused buffer that joins the image paths with "|" for ImageActivity.
     */
    private StringBuilder sb;

    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.editRealMoney)
    EditText editRealMoney;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.edDescription)
    EditText edDescription;
    /**
     * Stays 0 until a GET_AREA event sets it; submit refuses any value <= 0.
     */
    private int regionId;

    /**
     * Shared by every request. Each request clears it, adds its fields and "time", and then adds
     * "sign", which is computed over the entries already present.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @BindView(R.id.tvRubbishType)
    TextView tvRubbishType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    private AddResellAdapter mAdapter;


    /**
     * Categories taken from the first top-level entry of the category response; childList holds
     * the items of the selected category and is offered by the add-item screen.
     */
    private List<RubbishParentBean> parentList;
    private List<RubbishChildBean> childList;


    /**
     * EventBus registration happens here, before any selection screen can reply, and postData is
     * created before any upload can fill it; onDestroy unregisters and clears it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_resell);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        EventBus.getDefault().register(this);
        tvTitle.setText("添加转售单");
        sb = new StringBuilder();
        postData = new ArrayList<>();
        // The category request is only sent here; its result arrives later in onSuccess, which
        // fills tvRubbishType and childList.
        getRubbishType();

        initAdapter();
        initImgAdapter();

        // The title-bar button becomes a "列表" link that opens ResellListActivity.
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("列表");
    }


    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddResellAdapter(false);
        recyclerview.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        // Shown while no item rows have been added.
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btnCancel:
                        // Removing a row posts REFRESH_RUBBISH_PRICE, so refreshRubbishPrice
                        // recomputes the total and points without that row.
                        mAdapter.remove(position);
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_RUBBISH_PRICE, null));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initImgAdapter() {
        // Three columns match the limit of three photos.
        recyclerviewImg.setLayoutManager(new GridLayoutManager(this, 3));
        mImgAdapter = new AddJournalAdapter(this, 0);
        recyclerviewImg.setAdapter(mImgAdapter);

        // The footer tile is the add-photo button; its click goes through the permissions
        // dispatcher, which calls getWorkImg only once camera and storage access are granted.
        final View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddResellActivityPermissionsDispatcher.getWorkImgWithPermissionCheck(AddResellActivity.this);
            }
        });
        mImgAdapter.addFooterView(footerView);

        mImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String mUrl = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        adapter.remove(position);
                        // The footer is removed when a third photo is added, so deleting a photo
                        // puts it back and lets the user add again.
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                    case R.id.ivImg:
                        // Reset on each tap so paths from earlier taps don't pile up; with photos
                        // a and b this gives "a|b|", and "page" is the tapped index.
                        sb.setLength(0);
                        for (String path : mImgAdapter.getData()) {
                            sb.append(path + "|");
                        }
                        if (MediaFile.isImageFileType(mUrl)) {
                            // 图片
                            Intent intent = new Intent();
                            intent.putExtra("imgs", sb.toString());
                            intent.putExtra("page", position);
                            intent.setClass(AddResellActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.tvAdd, R.id.btnSubmit, R.id.tvTime, R.id.tvArea, R.id.tvRubbishType, R.id.tvAddRubbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvAdd:
                Intent intent = new Intent(this, ResellListActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.btnSubmit:
                // Checks run in order, and the first failing one shows its toast and stops the
                // submit.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    showToast("请输入回收站名称");
                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请选择转售时间");
                } else if (TextUtils.isEmpty(editRealMoney.getText().toString())) {
                    showToast("请输入实际金额");
                } else if (regionId <= 0) {
                    showToast("请选择可回收物来源");
                } else if (mAdapter.getData().size() <= 0) {
                    showToast("请添加转售物品");
                } else {
                    for (RubbishChildBean bean : mAdapter.getData()) {
                        // An empty value, or one starting with ".", rejects the whole submit; for
                        // example ".5" is refused while "0.5" passes.
                        if (TextUtils.isEmpty(bean.getUnitPrice()) || bean.getUnitPrice().startsWith(".")) {
                            showToast("转售单价不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(bean.getWeight()) || bean.getWeight().startsWith(".")) {
                            showToast("转售重量不能为空");
                            return;
                        }
                    }
                    // Continues the submit, either straight to addResell when there are no photos
                    // or after all uploads return.
                    uploadImg();
                }
                break;
            case R.id.tvTime:
                showTimePickerDialog();
                break;
            case R.id.tvArea:
                // The area picker starts from a fixed Area with id 16 and name "萧山区"; the picked
                // region returns as a GET_AREA event handled by getArea.
                Area area = new Area();
                area.setId(16);
                area.setName("萧山区");
                Intent intent2 = new Intent();
                intent2.setClass(this, AreaSelectedActivity.class);
                intent2.putExtra(CommType.IS_LIST_SELECT, false);
                intent2.putExtra("level", 6);
                intent2.putExtra("area", area);
                startActivityWithAnim(intent2);

                break;
            case R.id.tvRubbishType:
                List<DefaultSelectBean> mData0 = new ArrayList<>();
                // Built from parentList; if the category response hasn't arrived yet, the picker
                // gets an empty list.
                if (parentList != null) {
                    for (RubbishParentBean bean : parentList) {
                        mData0.add(new DefaultSelectBean(bean.getId(), bean.getTitle()));
                    }
                }

                Intent intent3 = new Intent();
                intent3.setClass(this, DefaultSelectedActivity.class);
                intent3.putExtra("mData", (Serializable) mData0);
                // The TYPE extra tags the selection, so the reply event carries GET_RUBBISH_TYPE
                // and is handled by projectSelectEvent.
                intent3.putExtra(CommType.TYPE, MessageEvent.GET_RUBBISH_TYPE);
                startActivityWithAnim(intent3);
                break;
            case R.id.tvAddRubbish:
                if (TextUtils.isEmpty(tvRubbishType.getText())) {
                    showToast("请选择可回收种类");
                    return;
                }
                // childList, the items of the current category, is sent as the choices; the chosen
                // item returns as a GET_RUBBISH_CHILD_TYPE event to getRubbishChild.
                Intent intent4 = new Intent();
                intent4.setClass(this, RubbishChildSelectedActivity.class);
                intent4.putExtra("mData", (Serializable) childList);
                startActivityWithAnim(intent4);
                break;
            default:
                break;
        }
    }

    /**
     * Package-private so the permissions dispatcher can call it. It allows only the remaining
     * slots, for example two more when one photo is present, and returns the paths to
     * onActivityResult under CAMERA_REQ.
     */
    void getWorkImg() {
        Matisse.from(this)
                .choose(MimeType.ofImage())//类型
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(3 - mImgAdapter.getData().size())//最多选择数
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AddResellActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private List<String> postData;

    private void uploadImg() {
        // Loading stays visible until addResell, a failed upload status, a parse error or message
        // 258 hides it.
        showLoading("上传中", false);
        // Cleared so URLs from an earlier attempt don't count toward the photo total.
        postData.clear();
        if (mImgAdapter.getData().size() <= 0) {
            addResell();
        } else {
            params.clear();
            params.put("time", SignUtils.getTime());
            String sign = SignUtils.getSign(params);
            params.put("sign", sign);

            // Created on the main thread, which runs the click handler, so handleMessage also runs
            // there and can update views.
            final UploadHandler mUploadHandler = new UploadHandler();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Snapshots the photo list, then uploads each path in turn under the key
                    // "file1"; every response is posted to mUploadHandler.
                    List<String> strings = new ArrayList<>();
                    strings.addAll(mImgAdapter.getData());
                    if (strings.size() > 0) {
                        for (int i = 0; i < strings.size(); i++) {
                            HashMap<String, String> fileMap = new HashMap<>();
                            fileMap.put("file1", strings.get(i));
                            FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, fileMap, mUploadHandler);
                        }
                    }
                }
            }).start();
        }
    }

    // 添加转售单
    private void addResell() {
        // The rows are sent as one Gson JSON array in recycleResellDetailJson; imgUrl joins the
        // uploaded URLs with "|", for example "u1|u2", and is empty when there are no photos.
        List<RubbishChildBean> list = mAdapter.getData();
        String jsonStr = new Gson().toJson(list);
        params.clear();

        params.put("remark", edDescription.getText().toString());
        params.put("resellName", editName.getText().toString());
        params.put("imgUrl", TextUtils.join("|", postData));
        params.put("actualMoney", editRealMoney.getText().toString());
        params.put("resellTime", tvTime.getText().toString());
        params.put("lastRegionId", regionId + "");
        params.put("recycleResellDetailJson", jsonStr);
        // The timestamp is added last among the fields; sign is then computed over all of them and
        // added after.
        params.put("time", SignUtils.getTime());

        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.ADD_RESELL, params, true);

        // Loading is hidden as soon as the request is sent; the outcome is handled in onSuccess.
        hideLoading();
    }

    // 获取可回收物品种类
    private void getRubbishType() {
        // This request is signed over the timestamp alone.
        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_RUBBISH_TYPE, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String api, Map<String, String> requestParams) {
        super.onSuccess(response, api, requestParams);
        if (api.equals(API.ADD_RESELL)) {
            showToast("转售单添加成功!");
            AppManager.getAppManager().finishActivity();
        } else if (api.equals(API.GET_RUBBISH_TYPE)) {
            try {
                String data = response.getString("data");
                Gson gson = new Gson();
                List<RubbishTopBean> list = gson.fromJson(data, new TypeToken<List<RubbishTopBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // Only the first top-level entry is used, and its first category becomes the
                    // default.
                    parentList = list.get(0).getList();
                    if (parentList != null && parentList.size() > 0) {
                        RubbishParentBean bean = parentList.get(0);
                        tvRubbishType.setText(bean.getTitle());
                        // Preselecting fills childList, so an item can be added without opening
                        // the category picker.
                        childList = bean.getList();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area body = event.getBody();
            if (!TextUtils.isEmpty(body.getName())) {
                tvArea.setText(body.getName());
                regionId = body.getId();
            }
        }
    }


    @Subscribe
    public void projectSelectEvent(MessageEvent<DefaultSelectBean> event) {
        if (event.getMessage() == MessageEvent.GET_RUBBISH_TYPE) {
            DefaultSelectBean body = event.getBody();
            tvRubbishType.setText(body.getName());
            if (parentList != null) {
                for (RubbishParentBean bean : parentList) {
                    if (bean.getId() == body.getId()) {
                        childList = bean.getList();
                    }
                }
            }
        }
    }


    @Subscribe
    public void getRubbishChild(MessageEvent<RubbishChildBean> event) {
        if (event.getMessage() == MessageEvent.GET_RUBBISH_CHILD_TYPE) {
            RubbishChildBean body = event.getBody();
            Log.e("mData", "RubbishChildBean:" + body);
            if (body != null) {
                mAdapter.addData(body);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe
    public void refreshRubbishPrice(MessageEvent<String> event) {
        if (event.getMessage() == MessageEvent.REFRESH_RUBBISH_PRICE) {
            double money = 0.00;
            if (mAdapter.getData().size() > 0) {
                for (RubbishChildBean bean : mAdapter.getData()) {
                    // Rows without a weight or unit price yet are left out.
                    // Example: 2.5 × 1.20 + 1 × 0.80 = 3.80, shown as "3.80", with points 380.00.
                    if (TextUtils.isEmpty(bean.getWeight()) || TextUtils.isEmpty(bean.getUnitPrice())) continue;
                    money = money + Double.parseDouble(bean.getWeight()) * Double.parseDouble(bean.getUnitPrice());
                }
            }
            // "0.00" keeps a leading zero: 0.5 shows as "0.50" and 0 shows as "0.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tvMoney.setText(decimalFormat.format(money) + "");
            tvPoints.setText(decimalFormat.format(money * 100) + "");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            final List<String> mSelected;
            // 图片选择结果回调
            mSelected = Matisse.obtainPathResult(data);
            // The picker limits each pick to the remaining slots, so reaching exactly three photos
            // removes the add tile.
            mImgAdapter.addData(mSelected);
            if (mImgAdapter.getData().size() == 3) {
                mImgAdapter.removeAllFooterView();
            }
            mImgAdapter.notifyDataSetChanged();

            // Each picked image is compressed with Luban, and the listener shows and hides the
            // loading dialog around the compression.
            for (int i = 0; i < mSelected.size(); i++) {
                if (MediaFile.isImageFileType(mSelected.get(i))) {
                    Luban.with(this)
                            .load(mSelected.get(i))
                            .ignoreBy(100)// 小于100k不压缩
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                    // 显示进度条
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    hideLoading();
                                }
                            }).launch();
                }
            }
        }
    }


    /**
     * 活动时间选择
     */
    private void showTimePickerDialog() {
        // A picked time later than now is refused with a toast and leaves tvTime unchanged;
        // accepted times are shown to the minute as "yyyy-MM-dd HH:mm".
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            tvTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                        }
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
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }


    private View getFooterView(View.OnClickListener listener) {
        // Inflated with recyclerview as parent only for layout params; the false flag keeps it
        // unattached until addFooterView.
        final View footView = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        footView.setOnClickListener(listener);
        return footView;
    }

    /**
     * Handles upload results on the main thread. Message 257 carries a JSON string under "result",
     * and status 10001000 gives the uploaded URL in "data". Any other status hides loading and
     * shows "msg", and message 258 only hides loading.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257:
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optInt("status") == 10001000) {
                            // 成功上传, 返回上传之后的地址
                            String path = json.getString("data");
                            postData.add(path);
                            // Submits only when one URL has come back for every photo, for example
                            // after the third of three successes.
                            if (postData.size() == mImgAdapter.getData().size()) {
                                // 图片上传完成
                                addResell();
                            }
                        } else {
                            hideLoading();
                            showToast(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                    break;
                case 258:
                    hideLoading();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, which avoids an EventBus error when registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        postData.clear();
    }

}
