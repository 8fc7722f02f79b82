/*
 * Shows one work log, fetched by the id passed in the "JournalId" extra, in read-only form.
 * initViews binds the views, sets up the media grid and sends one signed detail request. onSuccess
 * parses the "data" field into a JournalBean and fills the text views. It also splits the
 * pipe-separated media list into the grid. The bean is kept in a field because tapping an image
 * later hands its whole media string to the image viewer, while a video tap passes only that
 * item's path.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.JournalBean;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：查看日志信息
 */
public class JournalInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvKilometers)
    TextView tvKilometers;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvTomorrow)
    TextView tvTomorrow;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvLogUser)
    TextView tvLogUser;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRemake)
    TextView tvRemake;

    private AddJournalAdapter adapter;
    /**
     * Request parameters, cleared and refilled for each request; TreeMap keeps keys in sorted
     * order while the signature is built.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Last parsed detail, held so the grid's image click can reuse the raw media list string;
     * stays null until a response arrives.
     */
    private JournalBean journalBean;
    private String id;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_journal_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(JournalInfoActivity.this, 50, null);
        // The adapter is created before the request is sent, so it already exists when onSuccess
        // calls setNewData on it.
        initAdapter();

        //获取传递的日志ID
        id = getIntent().getStringExtra("JournalId");
        tvTitle.setText("查看日志");
        tvToday.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Without an id no request is sent, so the screen only shows the title and a failure
        // toast.
        if (TextUtils.isEmpty(id)) {
            showToast("查询失败");
        } else {
            getJournalList();
        }
    }

    private void getJournalList() {
        params.clear();
        params.put("id", id);
        params.put("time", SignUtils.getTime());
        // The signature is computed before "sign" itself is added, so it covers only "id" and
        // "time"; adding any parameter after this line would leave it unsigned.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_JOURNAL_DETAIL, params, true);
    }

    @Override
    public void onSuccess(JSONObject object, String api, Map<String, String> reqMap) {
        super.onSuccess(object, api, reqMap);
        if (api.equals(API.GET_JOURNAL_DETAIL)) {
            try {
                // Throws JSONException if the response has no "data" key; the catch below only
                // logs it and leaves the views empty.
                String data = object.getString("data");
                JournalBean res = new Gson().fromJson(data, new TypeToken<JournalBean>() {
                }.getType());
                // A null result (for example "data" holding JSON null) leaves every view
                // untouched.
                if (res != null) {
                    journalBean = res;
                    // Each empty or null field is shown as an empty string rather than passed to
                    // setText as null.
                    tvLogUser.setText(TextUtils.isEmpty(res.getUserName()) ? "" : res.getUserName());
                    tvDate.setText(TextUtils.isEmpty(res.getCreateTime()) ? "" : res.getCreateTime());
                    tvToday.setText(TextUtils.isEmpty(res.getLogContents()) ? "" : res.getLogContents());
                    tvKilometers.setText(TextUtils.isEmpty(res.getMileage()) ? "" : res.getMileage());
                    tvCollection.setText(res.getMoney());
                    tvRemake.setText(journalBean.getRemark());
                    tvTomorrow.setText(TextUtils.isEmpty(res.getLogContentsTomorr()) ? "" : res.getLogContentsTomorr());
                    // A missing or empty media string leaves the grid with whatever data it
                    // already had.
                    if (!TextUtils.isEmpty(res.getImgList())) {
                        // The regex escapes the pipe, so "a.jpg|b.mp4" gives two items, "a.jpg"
                        // and "b.mp4", in server order.
                        String[] split = res.getImgList().split("\\|");
                        adapter.setNewData(Arrays.asList(split));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject object, String api) {
        super.onFaild(object, api);
    }

    @Override
    public void onError(String api, String err) {
        super.onError(api, err);
    }


    private void initAdapter() {
        recyclerview.setLayoutManager(new GridLayoutManager(JournalInfoActivity.this, 3));
        adapter = new AddJournalAdapter((JournalInfoActivity.this), 1);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's path comes from the adapter data, which holds the split
                // strings from onSuccess.
                String path = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivImg:
                        // Videos open the video screen with just this path. Images open the image
                        // viewer with the full pipe-separated string plus this position as the
                        // start page. Paths that match neither type do nothing.
                        if (MediaFile.isVideoFileType(path)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.putExtra("videoPath", path);
                            intent.setClass(JournalInfoActivity.this, VideoActivity.class);
                            startActivityWithAnim(intent);
                        } else if (MediaFile.isImageFileType(path)) {
                            Intent intent = new Intent();
                            intent.putExtra("imgs", journalBean.getImgList());
                            intent.putExtra("page", position);
                            intent.setClass(JournalInfoActivity.this, ImageActivity.class);
                            startActivityWithAnim(intent);
                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // Closes the screen through the app's activity manager instead of calling finish()
                // directly.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
