/*
 * Shows one saved canteen check read-only. initViews reads intentType and canteenCheckId from the
 * intent, sets the title, builds the list and requests the detail at once. onSuccess parses the
 * reply's "data" into a CanteenCheckBean, fills the header text views and hands the area list to
 * the adapter.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.CanteenInfoAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CanteenCheckBean;
import com.talletec.aftersaleclient.bean.CanteenInfoBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CanteenInfoActivity extends BaseAppCompatActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CanteenInfoAdapter mAdapter;
    /**
     * The TreeMap keeps keys sorted; getDetail clears it so each request is signed only over its
     * own keys.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * intentType picks the title and is otherwise unused here; canteenCheckId is the record to
     * load.
     */
    private int intentType,canteenCheckId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_canteen_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        intentType = getIntent().getIntExtra("intentType", 1);
        // A missing extra gives 0, which is still sent as the id.
        canteenCheckId = getIntent().getIntExtra("canteenCheckId", 0);
        tvTitle.setText(intentType == 1 ? "卫生抽查详情" : "食品抽查详情");
        initAdapter();
        getDetail();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CanteenInfoAdapter();
        recyclerview.setAdapter(mAdapter);

    }


    private void getDetail() {
        params.clear();
        params.put("canteenCheckId", "" + canteenCheckId);
        // The sign is computed over the id and time before the "sign" key itself is added.
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_CANTEEN_DETAIL, params, true);
    }
    /**
     * ButterKnife binds these fields in initViews even though they are declared below the methods
     * that run first.
     */
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.edDescription)
    TextView edDescription;
    @Override
    public void onSuccess(JSONObject jsonObject, String method, Map<String, String> headers) {
        super.onSuccess(jsonObject, method, headers);
        if (method.equals(API.GET_CANTEEN_DETAIL)) {
            try {
                // getString throws JSONException if the reply has no "data", which the catch below
                // only logs, so the screen stays blank.
                String data=jsonObject.getString("data");

                // A null bean, such as for a JSON null, leaves every view untouched.
                CanteenCheckBean bean=new Gson().fromJson(data,new TypeToken<CanteenCheckBean>(){}.getType());
                if (bean!=null){
                    tvType.setText(bean.getTypeStr());
                    tvName.setText(bean.getUserName());
                    tvTime.setText(bean.getCheckTimeStr());
                    edDescription.setText(bean.getRemark());
                    List<CanteenInfoBean> data1=bean.getAreaList();
                    // A missing or empty area list keeps the adapter's current contents instead of
                    // clearing it.
                    if (data1!=null&&data1.size()>0){
                        mAdapter.setList(bean.getAreaList());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The back button is the only click handled here.
     */
    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;

        }
    }

}
