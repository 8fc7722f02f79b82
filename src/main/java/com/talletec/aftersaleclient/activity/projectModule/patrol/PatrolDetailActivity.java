/*
 * Shows one patrol record read-only. The record arrives as a serialized SpotCheckListBean under
 * the extra key "spotCheckListBean", the same key PatrolListActivity uses when it opens this
 * screen. initViews inflates the layout and binds the views, then runs init to copy the text
 * fields and initAdapter to lay the record's images out in a three-column grid. Tapping an image
 * opens ImageActivity at that image, and the back button closes the screen through AppManager.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.SpotCheckListBean;

import java.util.Arrays;

/**
 * 巡查详情页面
 */
public class PatrolDetailActivity extends BaseAppCompatActivity {


    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvCollector)
    TextView tvCollector;
    @BindView(R.id.tvOnGuard)
    TextView tvOnGuard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Created only when the record has a non-empty image string; otherwise it stays null.
     */
    private AddJournalAdapter adapter;
    private SpotCheckListBean spotCheckListBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_spotcheckedetail);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        spotCheckListBean = (SpotCheckListBean) getIntent().getSerializableExtra("spotCheckListBean");
        tvTitle.setText("巡查详情");
        init();
        initAdapter();
    }

    private void init() {
        // Without a record, and for each blank value below, the field keeps whatever text or hint
        // the layout gives it.
        if (spotCheckListBean == null) {
            return;
        }
        // 地址
        if (!TextUtils.isEmpty(spotCheckListBean.getAddress())) {
            tvArea.setText(spotCheckListBean.getAddress());
        }
        // 采集人
        if (!TextUtils.isEmpty(spotCheckListBean.getCollectUserName())) {
            tvCollector.setText(spotCheckListBean.getCollectUserName());
        }
        // 是否在岗
        if (!TextUtils.isEmpty(spotCheckListBean.getIsGuardStr())) {
            tvOnGuard.setText(spotCheckListBean.getIsGuardStr());
        }
        // 手机号
        if (!TextUtils.isEmpty(spotCheckListBean.getCollectUserTel())) {
            tvPhone.setText(spotCheckListBean.getCollectUserTel());
        }
        // 分类状态
        if (!TextUtils.isEmpty(spotCheckListBean.getClassifyStatusStr())) {
            tvStatus.setText(spotCheckListBean.getClassifyStatusStr());
        }
    }

    private void initAdapter() {
        if (TextUtils.isEmpty(spotCheckListBean.getImgUrl())) {
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new AddJournalAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        String imgUrls = spotCheckListBean.getImgUrl();
        // split takes a regex, and a bare | would match the empty string between every character,
        // hence the escape. For example, "a.jpg|b.jpg" gives two entries, one grid cell each.
        String[] split = imgUrls.split("\\|");
        adapter.setNewData(Arrays.asList(split));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImg:
                        Intent intent = new Intent();
                        // The viewer receives the whole unsplit string plus the tapped position as
                        // its starting page; tapping the second cell of "a.jpg|b.jpg" sends page
                        // 1.
                        intent.putExtra("imgs", spotCheckListBean.getImgUrl());
                        intent.putExtra("page", position);
                        intent.setClass(PatrolDetailActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                // iBtn is this screen's only bound click, and it closes the screen through
                // AppManager.finishActivity.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }


}
