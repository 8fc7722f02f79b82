/*
 * Lists the company invoice records from the server page by page, filtered by the name typed into
 * a search box and an optional area chosen on a separate screen. Every reload goes through
 * getCarList, which rebuilds the signed request parameters from the current filters and the
 * inherited pageNum and pageSize and sends GET_BILL_LIST. onSuccess parses the returned data array
 * and replaces the list for page 1 or appends to it. Refresh, typing, picking an area and
 * returning to the screen go back to page 1, while load-more moves forward a page and a failed
 * request steps back. In mode 1 a tapped row is sent back through EventBus and the screen closes;
 * otherwise it opens BillInfoActivity.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.adapter.BillListAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.BillBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BillListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    /**
     * This is in milliseconds. For 1000 ms after a handled row tap, further taps are ignored.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The map is reused for each request and is cleared before it is filled, so keys from an
     * earlier request never reach the sign.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private BillListAdapter adapter;
    /**
     * This comes from the "type" extra and is 0 when the extra is absent.
     */
    private int type; // 0列表  1选择
    /**
     * Time of the last handled row tap. Starting at 0 lets the first tap always pass.
     */
    private long lastClickTime = 0;
    /**
     * The area filter sent as lastAreaId. 0 means no area, which is also what getArea sets when
     * the picker returns no area.
     */
    private int regionId;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registration lets getArea receive area selections, and it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText("公司发票信息");
        tvAdd.setVisibility(View.VISIBLE);
        // The first request asks for page 1 with an empty name and regionId 0.
        getCarList(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillListAdapter();
        recyclerview.setAdapter(adapter);

        // The empty view is inflated with the list as parent only for its layout params; the
        // adapter shows it whenever its data is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);

        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击事件过快会出现重复打开同一页面的问题
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                // Here adapter is the listener's parameter, and position indexes the adapter's
                // current data.
                BillBean item = (BillBean) adapter.getData().get(position);
                if (type == 1) {
                    // In select mode the stamp is taken before leaving, and in list mode after the
                    // detail screen is started; either way the next 1000 ms of taps are blocked.
                    lastClickTime = System.currentTimeMillis();
                    // 传递回选择的数据
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_BILL, item));
                    AppManager.getAppManager().finishActivity();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(BillListActivity.this, BillInfoActivity.class);
                    intent.putExtra("billBean", item);
                    startActivityWithAnim(intent);
                    lastClickTime = System.currentTimeMillis();
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Each text change sends a new page-1 request with the current text, with no delay between
        // requests.
        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                getCarList(false);
            }
        });
    }

    /**
     * A false isLoadMore resets to page 1. A true value keeps pageNum as onLoadMore already raised
     * it.
     */
    private void getCarList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNum = 1;
        }
        params.clear();

        params.put("corporateName", editName.getText().toString());
        // With no area chosen this sends "0".
        params.put("lastAreaId", regionId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("time", SignUtils.getTime());
        // sign is put last, so it is computed over the five entries above and not over itself;
        // time is included in it.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_BILL_LIST, params, false);  // 开始请求数据
    }

    @OnClick({R.id.iBtn, R.id.tvArea, R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                // These extras ask the area picker to filter, to use level 3, and to tag its
                // result with Area_CAR_LIST so that getArea accepts it.
                intent.putExtra("isFilter", true);
                intent.putExtra("level", 3);
                intent.putExtra(AreaType.AREA_TYPE, AreaType.Area_CAR_LIST);
                intent.putExtra(CommType.IS_LIST_SELECT, false);
                startActivityWithAnim(intent);
                break;
            case R.id.tvAdd:
                startActivityWithAnim(new Intent(this, AddBillActivity.class));
                break;
        }
    }

    // 请求成功后调用
    @Override
    public void onSuccess(JSONObject res, String apiName, Map<String, String> params) {
        super.onSuccess(res, apiName, params);
        if (apiName.equals(API.GET_BILL_LIST)) {
            try {
                String data = res.getString("data");
                Gson gson = new Gson();
                List<BillBean> list = gson.fromJson(data, new TypeToken<List<BillBean>>() {
                }.getType());
                // A page-1 response replaces the list and ends the refresh indicator. A later page
                // is appended and ends the load-more indicator.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                //根据返回的列表判断是否有更多数据 然后显示/隐藏 没有更多数据foot
                refreshLayout.setNoMoreData(list.size() < pageSize);
                adapter.notifyDataSetChanged();


            } catch (JSONException e) {
                // A response without a "data" key lands here and leaves the list unchanged.
                e.printStackTrace();
            }
        }
    }

    // 请求失败调用
    @Override
    public void onFaild(JSONObject res, String apiName) {
        super.onFaild(res, apiName);
        if (apiName.equals(API.GET_BILL_LIST)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // This undoes onLoadMore's increment so that the next load-more asks for the same page
            // again, and page 1 is never lowered. For example, a failed request for page 3 sets
            // pageNum to 2, and the next load-more asks for 3 again.
            if (pageNum > 1) pageNum--;
        }
    }

    // 请求错误调用
    @Override
    public void onError(String msg, String apiName) {
        super.onError(msg, apiName);
        if (apiName.equals(API.GET_BILL_LIST)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Same as onFaild, for requests that end in an error instead of a failed response.
            if (pageNum > 1) pageNum--;
        }
    }

    // 接收EventBus传值
    @Subscribe
    public void getArea(MessageEvent msg) {
        // A null body ("全部") resets the label and reloads without the area filter.
        if (msg.getMessage() == MessageEvent.GET_AREA) {
            Area area = (Area) msg.getBody();
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                regionId = 0;
                getCarList(false);
            } else if (!TextUtils.isEmpty(area.getName()) && area.getSelectType().equals(AreaType.Area_CAR_LIST)) {
                tvArea.setText(area.getName());
                regionId = area.getId();
                getCarList(false);
            }
        }
    }

    /**
     * 页面销毁时注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in initViews, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 on return from another screen, so a record added there shows up.
        getCarList(false);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and onFaild or onError lowers it again if the
        // request does not succeed.
        pageNum++;
        getCarList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads page 1 with the current name and area filters.
        getCarList(false);
    }
}
