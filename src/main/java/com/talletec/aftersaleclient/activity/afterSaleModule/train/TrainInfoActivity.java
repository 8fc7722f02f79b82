/*
 * Shows one training record whose id arrives as the "TrainId" intent extra. initViews binds the
 * views, builds a three-column grid and sends a signed detail request. onSuccess parses the
 * response's "data" field into a TrainBean, fills the text views and splits its "|"-joined media
 * list into the grid. The parsed record is kept in journalBean, so a tap on a grid item can open
 * either a video player with that single path or an image viewer with the whole list and the
 * tapped index.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.train;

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
import com.talletec.aftersaleclient.bean.TrainBean;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTheme)
    TextView tvTheme;
    /**
     * Grid adapter holding media path strings; initAdapter creates it and onSuccess fills it.
     */
    private AddJournalAdapter adapter;

    /**
     * Reused for every request and cleared first; as a TreeMap it iterates its keys in sorted
     * order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private String id;
    /**
     * Last record that parsed to non-null; image taps read its imgList, so it stays null until a
     * response yields a record.
     */
    private TrainBean journalBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_train_info);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0x32, null);
        // The grid and its adapter are set up before the request is sent, so onSuccess has an
        // adapter to fill.
        initAdapter();
        id = getIntent().getStringExtra("TrainId");
        tvTitle.setText("查看培训记录");
        // Lets a long training description scroll inside its TextView.
        tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        getJournalList();
    }

    private void getJournalList() {
        // The id and time go in first, then the signature is computed over just those two entries,
        // so sign is never part of its own input.
        params.clear();
        params.put("id", id);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_TRAIN_DETAIL, params, true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> params) {
        super.onSuccess(response, url, params);
        // The callback is shared by every request of the activity, so only the detail URL is
        // handled here.
        if (url.equals(API.GET_TRAIN_DETAIL)) {
            try {
                String body = response.getString("data");
                Gson gson = new Gson();
                TrainBean data = gson.fromJson(body, new TypeToken<TrainBean>() {
                }.getType());
                if (data != null) {
                    journalBean = data;
                    // Each field falls back to an empty string, so a null or empty value clears
                    // the view instead of passing null to setText.
                    tvDate.setText(TextUtils.isEmpty(data.getCreateTime())?"":data.getCreateTime());
                    tvDescription.setText(TextUtils.isEmpty(data.getTrainContent())?"":data.getTrainContent());
                    tvArea.setText(TextUtils.isEmpty(data.getAddress())?"":data.getAddress());
                    tvName.setText(TextUtils.isEmpty(data.getUserName())?"":data.getUserName());
                    tvTheme.setText(TextUtils.isEmpty(data.getTheme())?"":data.getTheme());
                    if (!TextUtils.isEmpty(data.getImgList())) {
                        // split takes a regex, so the bar is escaped; "a.jpg|b.mp4" becomes two
                        // grid items. An empty list leaves the grid as it was.
                        String[] temp = data.getImgList().split("\\|");
                        adapter.setNewData(Arrays.asList(temp));
                    }
                }
            } catch (JSONException e) {
                // Reached when the response has no "data" string; the error is only printed and
                // the views keep their current text.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        // No extra handling on failure, so the fields keep whatever they showed.
        super.onFaild(response, url);
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
    }

    /**
     * The back button closes the screen through AppManager.
     */
    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 1);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The path is read by position from the adapter's data, which onSuccess filled
                // from the split imgList.
                String mPath = (String) adapter.getData().get(position);
                if (view.getId()==R.id.ivImg) {
                    // Videos open VideoActivity with just this path. Images open ImageActivity
                    // with the full "|"-joined list and the tap position as page, so tapping the
                    // second item of "a.jpg|b.jpg" sends page 1. Paths of neither type do nothing.
                    if (MediaFile.isVideoFileType(mPath)) {
                        Intent intent_vi = new Intent(Intent.ACTION_VIEW);
                        intent_vi.putExtra("videoPath", mPath);
                        intent_vi.setClass(TrainInfoActivity.this, VideoActivity.class);
                        startActivityWithAnim(intent_vi);
                    } else if (MediaFile.isImageFileType(mPath)) {
                        Intent intent3 = new Intent();
                        intent3.putExtra("imgs", journalBean.getImgList());
                        intent3.putExtra("page", position);
                        intent3.setClass(TrainInfoActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent3);
                    }
                }
            }
        });
    }
}
