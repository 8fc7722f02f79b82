/*
 * Shows a paged list of assembly dispatch orders, with a filter panel that can be hidden and three
 * status counters above it. Filter values come from the text fields, the date pickers and EventBus
 * results sent back by the area and status selection screens. getAssemblingList and
 * countAssembleQuestion both rebuild the shared params map, sign it and send one request each.
 * onSuccess sends each response to the adapter or to the counters according to its request tag.
 * pageNum is set to 1 on refresh, search and restart and goes up on load-more; finishListRequest
 * undoes that step when a list request fails.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.adapter.AssemblingListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.AssemblingListBean;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.QRCodeUtil;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.util.UiUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zyyoona7.popup.EasyPopup;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配装订单管理
 */
public class AssemblingListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editProductName)
    EditText editProductName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvNotAssign)
    TextView tvNotAssign;
    @BindView(R.id.tvNotAssemble)
    TextView tvNotAssemble;
    @BindView(R.id.tvNotConfirm)
    TextView tvNotConfirm;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private AssemblingListAdapter mAdapter;
    /**
     * Read before it is flipped: when false the panel is set GONE and the flag becomes true, so
     * the next tap makes it VISIBLE. Because it starts false, the first tap hides the panel.
     */
    private boolean searchIsShow;
    /**
     * One map is shared by both request builders, and each builder clears and refills it. The
     * second call therefore overwrites what the first call put there.
     */
    TreeMap<String, String> params = new TreeMap<>();
    /**
     * Server assembleStatus code sent with every request, where 0 means all statuses. It is set by
     * getType and reset to 0 by the clear button.
     */
    private int status;
    /**
     * Region id sent as lastRegionId. It is 0 when no area is chosen, when the area result has a
     * null body, or after clearing.
     */
    private int lastAreaId;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assembling_list);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Views must be bound before any of the calls below use them. The EventBus registration
        // here is balanced by the unregister call in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("派工单管理");
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("筛选");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The adapter has to exist before the first list response arrives, because onSuccess
        // writes into it.
        initAdapter();
//        《assembleStatus[0:全部;10:待分配;20:待装配;30:已装配待确认;40:已确认待发货;50:已发货待上门安装;70:已安装待审核;100:安装合格;99:已作废]
        getAssemblingList();
        countAssembleQuestion();
    }

    private void initAdapter() {
        mAdapter = new AssemblingListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        // The adapter shows this view in place of rows whenever its data list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                AssemblingListBean model = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvAddParts:
                        Intent intent5=new Intent(AssemblingListActivity.this,AssemblePartsListActivity.class);
                        intent5.putExtra("orderDetailId",model.getOrderDetailId());
                        startActivityWithAnim(intent5);
                        break;
                    case R.id.tvAddProblem:
                        Intent intent4 = new Intent(AssemblingListActivity.this, ProblemRecordActivity.class);
                        intent4.putExtra("orderDetailId", model.getOrderDetailId());
                        startActivityWithAnim(intent4);
                        break;
                    case R.id.tvAssemble:
                        Intent intent = new Intent(AssemblingListActivity.this, AssemblingAddActivity.class);
                        intent.putExtra("AssemblingListBean", model);
                        // Status 30 (assembled, awaiting confirmation) opens the add screen in
                        // mode 2, and any other status opens it in mode 1. The info button below
                        // always uses mode 3.
                        if (model.getAssembleStatus() == 30) {
                            intent.putExtra("intentType", 2);
                        } else {
                            intent.putExtra("intentType", 1);
                        }
                        startActivityWithAnim(intent);
                        break;
                    case R.id.tvAssembleInfo:
                        Intent intent2 = new Intent(AssemblingListActivity.this, AssemblingAddActivity.class);
                        intent2.putExtra("AssemblingListBean", model);
                        intent2.putExtra("intentType", 3);
                        startActivityWithAnim(intent2);
                        break;
                    case R.id.tvDownQr:
                        // Type 2 draws a QR code from the equipment number. Type 1 loads the
                        // product image from its URL.
                        showCode(model.getEquipNo(), 2);
                        break;
                    case R.id.tvShowImg:
                        showCode(model.getProductImgUrl(), 1);
                        break;
                }
            }
        });
    }

    //    获取派工单列表
    private void getAssemblingList() {
        // Clearing first stops keys left over from the other request from ending up in this one or
        // in its signature.
        params.clear();
        params.put("equipNo", editKeyWord.getText().toString());
        params.put("productName", editProductName.getText().toString());
        params.put("lastRegionId", lastAreaId + "");
        params.put("assembleStatus", status + "");
        params.put("queryName", editName.getText().toString());
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        // Unpicked dates are sent as empty strings.
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        // The time stamp is added before the signature is computed, so the signature covers it.
        // The sign key itself is added only after getSign has run.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_ASSEMBLING_LIST, params, true);
    }

    //    获取派工单问题数量
    private void countAssembleQuestion() {
        params.clear();
        params.put("equipNo", editKeyWord.getText().toString());
        params.put("productName", editProductName.getText().toString());
        params.put("lastRegionId", lastAreaId + "");
        params.put("assembleStatus", status + "");
        params.put("queryName", editName.getText().toString());
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.COUNT_ASSEMBLE_QUESTION, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String requestTAG, Map<String, String> timeTaskMap) {
        super.onSuccess(response, requestTAG, timeTaskMap);
        try {
            if (requestTAG.equals(API.GET_ASSEMBLING_LIST)) {
                // The list endpoint returns an array under data, and Gson turns it into beans.
                String dataStr = response.getString("data");
                Gson gson = new Gson();
                List<AssemblingListBean> responseData = gson.fromJson(dataStr, new TypeToken<List<AssemblingListBean>>() {
                }.getType());
                // Page 1 replaces the whole list, and any later page is appended to it.
                if (pageNum == 1) {
                    mAdapter.setList(responseData);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(responseData);
                }
                // A short page ends paging. For example, if pageSize were 10 and 7 rows came back,
                // load-more would be switched off; a full page of 10 keeps it on.
                if (responseData.size() >= pageSize) {
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                mAdapter.notifyDataSetChanged();
            } else if (requestTAG.equals(API.COUNT_ASSEMBLE_QUESTION)) {
                try {
                    // Counter values that come back empty are shown as 0. Parse errors here are
                    // caught locally, so the label text is simply left unchanged.
                    JSONObject data = response.getJSONObject("data");
                    String notAssign = data.getString("notAssign");
                    String notAssemble = data.getString("notAssemble");
                    String notConfirm = data.getString("notConfirm");
                    tvNotAssign.setText(TextUtils.isEmpty(notAssign) ? "待分配数量：0" : "待分配数量：" + notAssign);
                    tvNotAssemble.setText(TextUtils.isEmpty(notAssemble) ? "待装配数量：0" : "待装配数量：" + notAssemble);
                    tvNotConfirm.setText(TextUtils.isEmpty(notConfirm) ? "待确定数量：0" : "待确定数量：" + notConfirm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only when the list response cannot be parsed. It ends the refresh or
            // load-more spinner and rolls the page number back.
            finishListRequest(requestTAG);
        }

    }

    @Override
    public void onFaild(JSONObject jsonObject, String requestTAG) {
        super.onFaild(jsonObject, requestTAG);
        finishListRequest(requestTAG);
    }

    @Override
    public void onError(String result, String requestTAG) {
        super.onError(result, requestTAG);
        finishListRequest(requestTAG);
    }

    private void finishListRequest(String requestTAG) {
        // Only list requests move the refresh layout and the page number. Failed counter requests
        // are ignored here.
        if (!API.GET_ASSEMBLING_LIST.equals(requestTAG)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            // onLoadMore increments pageNum before it sends the request, so a failure steps it
            // back. For example, a load-more that moved the page from 2 to 3 and failed returns it
            // to 2, and the next pull retries page 3.
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.btnClear, R.id.tvStatus, R.id.iBtn, R.id.tvArea, R.id.tvAdd, R.id.btnScan, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStatus:
                // The ids match the server's assembleStatus codes. The chosen bean comes back
                // through getType under the GET_ASSEMBLING_STATUS message.
                List<DefaultSelectBean> mData = new ArrayList<>();
                mData.add(new DefaultSelectBean(0, "全部"));
                mData.add(new DefaultSelectBean(10, "待分配"));
                mData.add(new DefaultSelectBean(20, "待装配"));
                mData.add(new DefaultSelectBean(30, "已装配待确认"));
                mData.add(new DefaultSelectBean(40, "已确认待发货"));
                mData.add(new DefaultSelectBean(50, "已发货待上门安装"));
                mData.add(new DefaultSelectBean(70, "已安装待审核"));
                mData.add(new DefaultSelectBean(100, "安装合格"));
                mData.add(new DefaultSelectBean(99, "已作废"));
                Intent intent = new Intent();
                intent.setClass(AssemblingListActivity.this, DefaultSelectedActivity.class);
                intent.putExtra("mData", (Serializable) mData);
                intent.putExtra(CommType.TYPE, MessageEvent.GET_ASSEMBLING_STATUS);
                startActivityWithAnim(intent);
//                《assembleStatus[0:全部;10:待分配;20:待装配;30:已装配待确认;40:已确认待发货;50:已发货待上门安装;70:已安装待审核;100:安装合格;99:已作废]
                break;
            case R.id.tvArea:
                Intent intent1 = new Intent();
                intent1.setClass(this, AreaSelectedActivity.class);
                // Opens the area picker with the isFilter flag set. Its result arrives in getArea
                // as a GET_AREA event.
                intent1.putExtra("isFilter", true);
                startActivityWithAnim(intent1);
                break;
            case R.id.tvAdd:
                if (searchIsShow) {
                    llSearch.setVisibility(View.VISIBLE);
                } else {
                    llSearch.setVisibility(View.GONE);
                }
                searchIsShow = !searchIsShow;
                break;
            case R.id.btnClear:
                // Resets every filter field and its id but does not reload anything; the list
                // refreshes only on search, pull, load-more or restart.
                tvArea.setText("");
                editKeyWord.setText("");
                editProductName.setText("");
                editName.setText("");
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvStatus.setText("");
                status = 0;
                lastAreaId = 0;
                break;
            case R.id.btnScan:
                // A search always starts again from the first page, using the current filter
                // values.
                pageNum = 1;
                getAssemblingList();
                countAssembleQuestion();
                break;
            case R.id.tvStartTime:
                UiUtils.showTimePickerDialog(this, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Dates later than the current moment are rejected. The start date is not
                        // checked against the end date.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            // Stored as yyyy-MM-dd text, which is sent unchanged as startTime.
                            tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        }
                    }
                });
                break;
            case R.id.tvEndTime:
                UiUtils.showTimePickerDialog(this, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                        } else {
                            tvEndTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        }
                    }
                });
                break;
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        // Every MessageEvent subscriber receives all events of that class, so the message code
        // picks out area results. A null body means no area and falls back to the hint.
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area model = event.getBody();
            lastAreaId = model == null ? 0 : model.getId();
            if (model == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                // If the name is empty, the old label stays on screen even though lastAreaId has
                // already been updated.
                if (!TextUtils.isEmpty(model.getName()))
                    tvArea.setText(model.getName());

            }
            // Keeps the selected Area, or null, on the view itself.
            tvArea.setTag(model);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when returning from a screen opened from this list, reloading page 1 and the
        // counters so changes made there show up.
        pageNum = 1;
        getAssemblingList();
        countAssembleQuestion();
    }

    @Subscribe
    public void getType(MessageEvent<DefaultSelectBean> event) {
        // Only updates the filter and does not reload. A null body leaves the previous status in
        // place.
        if (event.getMessage() == MessageEvent.GET_ASSEMBLING_STATUS) {
            DefaultSelectBean model = event.getBody();
            if (model != null) {
                tvStatus.setText(model.getName());
                status = model.getId();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request is sent; finishListRequest undoes it if the request
        // fails.
        pageNum += 1;
        getAssemblingList();
        // The counters are fetched again with every page, using the same filters.
        countAssembleQuestion();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getAssemblingList();
        countAssembleQuestion();
    }

    //    点击弹出显示大图
    private void showCode(String imgPath, int type) {
        EasyPopup dialog = EasyPopup.create().setContentView(this, R.layout.layout_big_img)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        ImageView ivCode = (ImageView) dialog.getContentView().findViewById(R.id.ivImg);
        TextView tvClose = (TextView) dialog.getContentView().findViewById(R.id.tvClose);
        LinearLayout llDownload = (LinearLayout) dialog.getContentView().findViewById(R.id.llDownload);
        if (type == 2) {
            // For type 2 the QR bitmap is 150 by 150 pixels and is generated locally from the
            // text.
            ivCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(imgPath, 150, 150));
        } else {
            // For type 1 the image is loaded from the URL with rounded corners of radius 5.
            Glide.with(this).load(imgPath).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivCode);
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    // For a QR code the bitmap already on screen is read back from the ImageView
                    // and saved.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ivCode.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null)
                        UiUtils.saveToSystemGallery(AssemblingListActivity.this, bitmap);
                    else
                        showToast("图片不存在");
                } else {
                    // For a photo, Glide's memory cache is cleared and the image is loaded again
                    // as a plain bitmap with no rounding, and that bitmap is saved.
                    Glide.get(AssemblingListActivity.this).clearMemory();
                    Glide.with(AssemblingListActivity.this).asBitmap().load(imgPath).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            UiUtils.saveToSystemGallery(AssemblingListActivity.this, resource);

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            }
        });
        // The popup is anchored to the content layout with no offset.
        dialog.showAtAnchorView(llContent, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so the bus stops calling this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
