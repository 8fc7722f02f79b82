/*
 * Shows the signed-in user's parts stock as a paged, searchable list filtered by a low–high price
 * range, and lets the user pick one part, set its price, quantity and warranty in a popup, and
 * hand it back through EventBus. getOfferList builds a signed request from the search fields and
 * the shared pageNum, and onSuccess either replaces or appends rows depending on whether pageNum
 * is 1. Refresh, the search button and every edit of the name box reset pageNum to 1, while
 * load-more increments it and undoLoadMore rolls it back when a page request fails. showEditPrice
 * and showSheetDialog share the popup through the dialog field, so the warranty sheet can write
 * its choice into the popup that opened it.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.userParts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.adapter.UserPartsListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.UiUtils;
import com.talletec.aftersaleclient.util.Utils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPartsListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.editLow)
    EditText editLow;
    @BindView(R.id.editHigh)
    EditText editHigh;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Rebuilt on every request; a TreeMap keeps the keys in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private UserPartsListAdapter adapter;
    /**
     * Read from the launching intent; only MessageEvent.ADD_PARTS makes a row tap open the price
     * popup, and other values leave taps inert.
     */
    private int eventType;
    /**
     * Holds the open price popup so the warranty sheet's callback can reach its tvWarranty view.
     */
    private EasyPopup dialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehiclesoffer_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("我的配件仓库");
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("配件流水");
        eventType = getIntent().getIntExtra(CommType.TYPE, 0);
        idList = getIntent().getIntegerArrayListExtra("idList");
        // The first page is requested before initAdapter runs.
        getOfferList();
        initAdapter();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Each keystroke restarts from page 1 so results for a new name never get appended to an
        // old name's list.
        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                pageNum = 1;
                getOfferList();
            }
        });
    }

    private ArrayList<Integer> idList;

    /**
     * Sets up the list with a header, a footer and an empty view, and wires row taps to the price
     * popup and the tvOperation child view to the turnover screen for that part's name.
     */
    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserPartsListAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_user_parts_header, recyclerview, false));
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_foot_view, recyclerview, false));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is handled only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    VehiclesOfferBean bean = (VehiclesOfferBean) adapter.getData().get(position);
                    if (eventType == MessageEvent.ADD_PARTS) {
                        // A part with zero stock cannot be chosen, so the popup is not shown.
                        if (bean.getNum() == 0) {
                            showToast("配件数量不足");
                            return;
                        }
                        // The dialog edits a copy, so a cancelled entry leaves the row's part as it was.
                        showEditPrice(new Gson().fromJson(new Gson().toJson(bean), VehiclesOfferBean.class));
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VehiclesOfferBean bean = (VehiclesOfferBean) adapter.getData().get(position);
                // Opens the turnover screen filtered by this part's name, whereas tvAdd in onClick
                // opens it with no extra.
                if (view.getId() == R.id.tvOperation) {
                    Intent intent = new Intent();
                    intent.setClass(UserPartsListActivity.this, PartsTurnoverActivity.class);
                    intent.putExtra("partsName", bean.getName());
                    startActivityWithAnim(intent);
                }
            }
        });
    }

    @OnClick({R.id.iBtn, R.id.ivImg, R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.ivImg:
                pageNum = 1;
                getOfferList();
                break;
            case R.id.tvAdd:
                startActivityWithAnim(new Intent(this, PartsTurnoverActivity.class));
                break;
        }
    }

    /**
     * Both price bounds must pass Utils.isInteger, otherwise nothing is sent and a pending
     * load-more is rolled back so pageNum matches the page actually shown.
     */
    private void getOfferList() {
        String pricelow = editLow.getText().toString();
        String pricehigh = editHigh.getText().toString();
        if (!Utils.isInteger(pricelow) || !Utils.isInteger(pricehigh)) {
            showToast("请输入正确的价格");
            undoLoadMore();
            return;
        }
        // Clearing first drops any key left from an earlier request.
        params.clear();
        params.put("userId", "" + App.getCurrentUser().getUserId());
        params.put("vehicleName", editName.getText().toString());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("moneyHigh", pricehigh);
        params.put("moneyLow", pricelow);
        // The timestamp must be in the map before signing, and "sign" is put last so getSign
        // computes over every other parameter but not itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.VEHICLES_OFFER_USER, params, false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String apiName, Map<String, String> params) {
        super.onSuccess(jsonObject, apiName, params);
        if (apiName.equals(API.VEHICLES_OFFER_USER)) {
            try {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                List<VehiclesOfferBean> list = gson.fromJson(data, new TypeToken<List<VehiclesOfferBean>>() {
                }.getType());
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // A short page means the end was reached: with a page size of 10, a reply of 7
                // rows turns load-more off, while 10 rows keeps it on.
                refreshLayout.setNoMoreData(list.size() >= pageSize ? false : true);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject jsonObject, String apiName) {
        super.onFaild(jsonObject, apiName);
        if (API.VEHICLES_OFFER_USER.equals(apiName)) {
            undoLoadMore();
        }
    }

    @Override
    public void onError(String apiName, String error) {
        super.onError(apiName, error);
        if (API.VEHICLES_OFFER_USER.equals(error)) {
            undoLoadMore();
        }
    }

    /**
     * Reverses the increment made by onLoadMore so the next load-more asks for the same page
     * again, and marks that load as failed; on page 1 nothing changes.
     */
    private void undoLoadMore() {
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getOfferList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getOfferList();
    }

    /**
     * Builds a 300×350 dp popup anchored on llContent for the given copy of a part; submit writes
     * the entered values into that copy, posts it with REFRESH_TOTAL_PRICE and closes this screen.
     */
    private void showEditPrice(VehiclesOfferBean bean) {
        dialog = EasyPopup.create()
                //设置contentView
                .setContentView(this, R.layout.dialog_edit_price)
                .setFocusAndOutsideEnable(true)
                //设置宽高
                .setWidth(UiUtils.dip2px(this, 300))
                .setHeight(UiUtils.dip2px(this, 350))
                .setBackgroundDimEnable(true)
                .setDimValue(0.7f)
                .apply();
        TextView tvName = dialog.getContentView().findViewById(R.id.tvName);
        TextView tvGuidancePrice = dialog.getContentView().findViewById(R.id.tvGuidancePrice);
        TextView tvWarranty = dialog.getContentView().findViewById(R.id.tvWarranty);
        EditText editPrice = dialog.getContentView().findViewById(R.id.editPrice);
        EditText editNum = dialog.getContentView().findViewById(R.id.editNum);
        Button btnSubmit = dialog.getContentView().findViewById(R.id.btnSubmit);
        Button btnCancel = dialog.getContentView().findViewById(R.id.btnCancel);
        tvName.setText(bean.getName());
        tvGuidancePrice.setText(bean.getPrice());
        tvWarranty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list position plus one becomes the warranty type, so these three labels map
                // to types 1, 2 and 3.
                String[] warranty = new String[]{"质保内", "质保外", "质保内人为"};
                showSheetDialog(Arrays.asList(warranty), bean);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = editPrice.getText().toString();
                String num = editNum.getText().toString();
                // An empty price field is sent as "0" rather than left unset.
                if (TextUtils.isEmpty(price)) {
                    bean.setPrice("0");
                } else {
                    bean.setPrice(price);
                }
                // The quantity goes to reuseNum when reuseType is 1 and to depletionNum otherwise;
                // an empty field counts as 1.
                if (bean.getReuseType() == 1) {
                    bean.setReuseNum(TextUtils.isEmpty(num) ? 1 : Integer.parseInt(num));
                } else {
                    bean.setDepletionNum(TextUtils.isEmpty(num) ? 1 : Integer.parseInt(num));
                }
                // A warranty type of zero or less means none was picked from the sheet; the popup
                // stays open, although price and quantity were already written to the copy.
                if (bean.getWarrantyType() <= 0) {
                    showToast("请选择质保类型");
                    return;
                }
                // totalNum carries the part's stock count along with the chosen quantity.
                bean.setTotalNum(bean.getNum());
                Log.e("mData", "UserPartsListActivity:" + bean.toString());
                dialog.dismiss();
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_TOTAL_PRICE, bean));
                // Closes this screen after posting, returning control to the screen that receives
                // the event.
                AppManager.getAppManager().finishActivity();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showAtAnchorView(llContent, 0, 0);
    }

    /**
     * Shows the options in a bottom sheet; picking one stores its type on the bean and shows its
     * label in the open price popup.
     */
    private void showSheetDialog(List<String> list, VehiclesOfferBean bean) {
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Clears the sheet container's own background so only the inflated layout's background
        // shows.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        tvTitle.setText("质保");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The local sheet named dialog shadows the popup field, so the popup is reached
                // through UserPartsListActivity.this.dialog below.
                dialog.dismiss();
                String s = (String) adapter.getData().get(position);
                // For example, tapping the second label, position 1, stores warranty type 2.
                bean.setWarrantyType(position + 1);
                TextView textView = UserPartsListActivity.this.dialog.getContentView().findViewById(R.id.tvWarranty);
                textView.setText(s);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
