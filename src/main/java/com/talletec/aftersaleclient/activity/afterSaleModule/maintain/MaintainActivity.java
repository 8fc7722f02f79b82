/*
 * Shows one maintenance record, chosen by the id passed in the launching Intent, and sends taps to
 * follow-up screens. initViews binds the views, registers with EventBus and sends a signed
 * MAINTAIN_DETAIL request. onSuccess parses the response into the maintain field and fills every
 * section: the parts rows, the photo grid, the bill row, the print state and the return-visit
 * button label. The click handlers and the grid adapter read that same maintain field. The record
 * is fetched again in onRestart and after an added-bill event, and each reload fills the screen
 * again.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.repairorder.AddRepairOrderActivity;
import com.talletec.aftersaleclient.activity.bill.AddMyBillActivity;
import com.talletec.aftersaleclient.activity.bill.MyBillInfoActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.Maintain;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responses to sendHttpRequest are matched in onSuccess by comparing mt with the API constant that
 * was sent.
 */
@EnableDragToClose()
public class MaintainActivity extends BaseAppCompatActivity {

    /**
     * The annotated view fields are filled by ButterKnife.bind in initViews and must not be used
     * before that call.
     */
    @BindView(R.id.tvServerman)
    TextView tvServerman;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvProblemDesc)
    TextView tvProblemDesc;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvMacType)
    TextView tvMacType;
    @BindView(R.id.tvSupplier)
    TextView tvSupplier;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvCollector)
    TextView tvCollector;
    @BindView(R.id.tvCollectorTel)
    TextView tvCollectorTel;
    @BindView(R.id.tvAdmin)
    TextView tvAdmin;
    @BindView(R.id.llAddParts)
    LinearLayout llAddParts;
    @BindView(R.id.tvBill)
    TextView tvBill;
    @BindView(R.id.llBillState)
    LinearLayout llBillState;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvMacId)
    TextView tvMacId;
    @BindView(R.id.llWorkImg)
    LinearLayout llWorkImg;
    @BindView(R.id.llImg)
    LinearLayout llImg;
    @BindView(R.id.llRepairState)
    LinearLayout llRepairState;
    @BindView(R.id.tvRepair)
    TextView tvRepair;

    /**
     * Request parameters reused for every detail request and cleared before each use; as a TreeMap
     * it keeps keys in sorted order when getSign reads them.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Last record parsed in onSuccess; it is null until the first successful response, which is
     * why onRestart and several click cases test it.
     */
    private Maintain maintain;
    /**
     * Feeds the three-column grid of problem pictures; it is created in initAdapter and refilled
     * in onSuccess.
     */
    private AddJournalAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_maintain);
        ButterKnife.bind(this);

        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registered here and unregistered in onDestroy; registration comes before the id check,
        // so it also happens when that check returns early.
        EventBus.getDefault().register(this);
        // -1 is the fallback when the extra is missing; in that case a toast is shown and the
        // request, grid, back button and title setup are all skipped.
        long id = getIntent().getLongExtra("id", -1);
        if (id == -1) {
            showToast("当前维修保养记录不存在");
            return;
        }

        getMaintainDetail(id);

        initAdapter();
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        tvTitle.setText("维修详情");

        // Users whose status is "3" get no return-visit button; everyone else sees it.
        if (App.getCurrentUser().getUserStatus().equals("3")) {
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
        }

    }


    private void getMaintainDetail(long id) {
        // Clearing first drops the previous sign entry, so a reload signs only id and time again.
        params.clear();
        params.put("id", "" + id);
        params.put("time", SignUtils.getTime());
        // The signature is computed over the sorted id and time parameters
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.MAINTAIN_DETAIL, params, true);
    }

    @Override
    public void onSuccess(JSONObject json, String mt, Map<String, String> header) {
        super.onSuccess(json, mt, header);

        // Responses for other request types reaching this activity are ignored.
        if (mt.equals(API.MAINTAIN_DETAIL)) {

            try {
                String data = json.getString("data");
                Gson gson = new Gson();
                // maintain is replaced by a fresh object on every response, so any flag set
                // locally in getWorkBill is overwritten by the server's value here.
                maintain = gson.fromJson(data, new TypeToken<Maintain>() {
                }.getType());

                tvCollector.setText(maintain.getCaijiUserName());
                tvServerman.setText(maintain.getRepPersonName());
                tvArea.setText(maintain.getAreaName());
                tvMoney.setText(maintain.getPayMoney() + "元");
                tvProblem.setText(maintain.getProblemTypeName());
                tvStatus.setText(maintain.getStatus());

                // A status text containing the incomplete marker gets the error colour; any other
                // status text gets the success colour.
                if (maintain.getStatus().contains("未完成")) {
                    tvStatus.setTextColor(getResources().getColor(R.color.error_text_color));

                } else {
                    tvStatus.setTextColor(getResources().getColor(R.color.success_text_color));

                }

                tvTime.setText(maintain.getFinishTime());
                tvProblemDesc.setText(maintain.getProblemDesc());
                tvMacType.setText(maintain.getDeviceType());
                tvSupplier.setText(maintain.getSupplie());
                tvCollectorTel.setText(maintain.getCaijiUserTel());
                tvAdmin.setText(maintain.getCaijiAdmin());
                tvMacId.setText(maintain.getMachineId());

                // The work photo row is shown only when an image URL is present; Glide loads it
                // through GlideRoundTransform into ivImg.
                if (TextUtils.isEmpty(maintain.getRepImg())) {
                    llWorkImg.setVisibility(View.GONE);
                } else {
                    llWorkImg.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(maintain.getRepImg())
                            .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5)))
                            .into(ivImg);
                }

                List<VehiclesOfferBean> list = maintain.getRepireFittings();

                // A reload replaces the rows shown before.
                llAddParts.removeAllViews();
                // Each part gets its own inflated row; with an empty list the container stays
                // empty after the clear above.
                if (list.size() > 0) {
                    // Show the used parts read-only: quantity is reuse plus depletion count
                    for (VehiclesOfferBean bean : list) {
                        View view = LayoutInflater.from(MaintainActivity.this).inflate(R.layout.item_add_parts_two, llAddParts, false);
                        TextView tvPartsName = view.findViewById(R.id.tvPartsName);
                        tvPartsName.setText(bean.getVehiclesName());
                        TextView tvPartsPrice = view.findViewById(R.id.tvPartsPrice);
                        tvPartsPrice.setText(bean.getPrice() + " 元");
                        TextView etNumber = view.findViewById(R.id.etNumber);
                        etNumber.setText("数量: " + (bean.getReuseNum() + bean.getDepletionNum()));
                        etNumber.setEnabled(false);


                        // The plus, minus and delete controls are hidden so the row cannot be
                        // edited here.
                        ImageView tvDecrease = view.findViewById(R.id.tvDecrease);
                        tvDecrease.setVisibility(View.GONE);

                        ImageView tvIncrease = view.findViewById(R.id.tvIncrease);
                        tvIncrease.setVisibility(View.GONE);

                        TextView tvDel = view.findViewById(R.id.tvDel);
                        tvDel.setVisibility(View.GONE);

                        llAddParts.addView(view);

                    }
                }

                // isType picks only the button label, view or add; the click opens
                // FeedbackActivity in both cases.
                if (maintain.isType()) {
                    btnSubmit.setText("查看回访记录");
                } else {
                    btnSubmit.setText("新增回访记录");
                }

                // The bill row appears only when the payment parses above zero and the user type
                // is not 2; for example, payMoney "0.00" hides it. Its label matches the branch
                // taken by the tvBill click: an existing invoice is viewed, otherwise one is
                // added.
                if (Float.parseFloat(maintain.getPayMoney()) > 0f && App.getCurrentUser().getUserType() != 2) {
                    llBillState.setVisibility(View.VISIBLE);
                    if (maintain.isRepireInvoiceType()) {
                        tvBill.setText("去查看");
                    } else {
                        tvBill.setText("去新增");
                    }
                } else {
                    llBillState.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(maintain.getProblemPic())) {
                    llImg.setVisibility(View.VISIBLE);
                    // Problem pictures come as one '|'-separated string
                    String[] imgs = maintain.getProblemPic().split("\\|");
                    adapter.setNewData(Arrays.asList(imgs));
                } else {
                    llImg.setVisibility(View.GONE);
                }


                // A positive count is shown with the number in the accent colour, so 2 shows the
                // printed-2-times text; zero or below shows the not-printed text in red.
                int count = maintain.getPrintCount();
                if (count > 0) {
                    tvRepair.setText("已打印 " + count + " 次");
                    tvRepair.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvRepair.setText("未打印");
                    tvRepair.setTextColor(getResources().getColor(R.color.red_44b54));
                }


            } catch (JSONException e) {
                // A missing data field lands here, and the screen keeps whatever it showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler for the five views the binding class wires to onClick; the btnSubmit, ivImg and
     * llRepairState cases do nothing while maintain is null.
     */
    @OnClick({R.id.iBtn, R.id.btnSubmit, R.id.tvBill, R.id.ivImg, R.id.llRepairState})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (maintain != null) {
                    intent = new Intent();
                    intent.putExtra("maintain", maintain);
                    intent.setClass(this, FeedbackActivity.class);
                    startActivityWithAnim(intent);
                }
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvBill:
                // Viewing passes the invoice id together with type 1; adding passes the record id
                // instead. Both ids travel as strings.
                if (maintain.isRepireInvoiceType()) {
                    intent = new Intent(this, MyBillInfoActivity.class);
                    intent.putExtra("repId", "" + maintain.getRepireInvoiceId());
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(this, AddMyBillActivity.class);
                    intent.putExtra("repId", "" + maintain.getId());
                }
                startActivityWithAnim(intent);
                break;
            case R.id.ivImg:
                if (maintain != null && !TextUtils.isEmpty(maintain.getRepImg())) {
                    Intent inte = new Intent();
                    // The image screen gets the single work-photo URL and opens at page 0.
                    inte.putExtra("imgs", maintain.getRepImg());
                    inte.putExtra("page", 0);
                    inte.setClass(this, ImageActivity.class);
                    startActivityWithAnim(inte);
                }
                break;
            case R.id.llRepairState:
                if (maintain == null) break;
                // Opens the repair order for this record with isAdd false, passing the record's
                // invoice flag along.
                intent = new Intent(this, AddRepairOrderActivity.class);
                intent.putExtra("id", "" + maintain.getId());
                intent.putExtra("isAdd", false);
                intent.putExtra("isInvoice", maintain.getIsInvoice());
                startActivityWithAnim(intent);
                break;
        }
    }

    private void initAdapter() {
        // Three grid columns per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 1);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int i) {
                // Items are the path strings split from getProblemPic in onSuccess, in the same
                // order.
                final String obj = (String) adapter.getData().get(i);

                switch (view.getId()) {
                    case R.id.ivImg:
                        // Videos open in VideoActivity. Images open ImageActivity with the full
                        // '|' string and position i as the start page, so i must match the split
                        // order. Paths of neither type do nothing.
                        if (MediaFile.isVideoFileType(obj)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.putExtra("videoPath", obj);
                            intent.setClass(MaintainActivity.this, VideoActivity.class);
                            startActivityWithAnim(intent);
                        } else if (MediaFile.isImageFileType(obj)) {

                            Intent intent = new Intent();
                            intent.putExtra("imgs", maintain.getProblemPic());
                            intent.putExtra("page", i);
                            intent.setClass(MaintainActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);

                        }

                        break;

                }
            }
        });
    }

    @Override
    public void onError(String netcode, String mt) {
        // Network and server failures go to the base class, and nothing on this screen is reset.
        super.onError(netcode, mt);
    }


    @Override
    public void onFaild(JSONObject json, String mt) {
        super.onFaild(json, mt);
    }

    /**
     * Sent after a bill is added elsewhere. It flips the flag so the next tvBill tap takes the
     * view branch, matching the new label, and reloads the record for the new bill's id.
     */
    @Subscribe()
    public void getWorkBill(MessageEvent<BillBean> event) {
        // Other event kinds are ignored; maintain must already be loaded when this event arrives,
        // since it is read without a null check.
        if (event.getMessage() == MessageEvent.ADD_WORK_BILL_SUCCESS) {
            tvBill.setText("去查看");
            maintain.setRepireInvoiceType(true);
            getMaintainDetail(maintain.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscription taken in initViews so that events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the record on return, so a return visit added there shows up.
        if (maintain != null) {
            getMaintainDetail(maintain.getId());
        }
    }


}
