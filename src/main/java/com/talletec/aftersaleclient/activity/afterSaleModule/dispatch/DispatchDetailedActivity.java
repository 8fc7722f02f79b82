/*
 * Shows a read-only detail screen for one dispatch record passed in the launching Intent under
 * "DispatchBean". initViews binds the views, builds the three-column image grid and then hands the
 * record to initDate. initDate copies the record's text fields into the views and splits its image
 * string on "|" into one grid cell per entry. Tapping a cell opens ImageActivity at that cell's
 * position with the whole unsplit string, and the back button closes the screen through
 * AppManager.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.DispatchBean;

import java.util.Arrays;

public class DispatchDetailedActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvAddressDlc)
    TextView tvAddressDlc;
    @BindView(R.id.tvContactsName)
    TextView tvContactsName;
    @BindView(R.id.tvContactsTel)
    TextView tvContactsTel;
    @BindView(R.id.tvMacType)
    TextView tvMacType;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvProblemDesc)
    TextView tvProblemDesc;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Grid adapter with one URL string per cell; it is created once in initViews and filled only
     * by initDate.
     */
    private AddJournalAdapter adapter;
    /**
     * Stays null when the launching Intent has no "DispatchBean" extra, in which case the fields
     * keep their layout defaults and the grid stays empty.
     */
    private DispatchBean bean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dispatch_info);
        // Must follow setContentView, because binding looks the ids up in the inflated layout;
        // before it every @BindView field is null.
        ButterKnife.bind(this);
        // Makes the status bar translucent with alpha 50; null passes no view to offset below it.
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        bean = (DispatchBean) getIntent().getSerializableExtra("DispatchBean");
        tvTitle.setText("工单详情");

        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddJournalAdapter(this, 1);
        recyclerview.setAdapter(adapter);

        // the adapter must exist before the images are filled in
        if (bean != null)
            initDate(bean);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivImg) {
                    Intent intent = new Intent();
                    // The viewer gets the unsplit string, and position still lines up with it
                    // because the grid's data is that same string split on "|": "a.jpg|b.jpg"
                    // tapped at position 1 points at b.jpg.
                    intent.putExtra("imgs",bean.getImgUrl());
                    intent.putExtra("page",position);
                    intent.setClass(DispatchDetailedActivity.this, ImageActivity.class);
                    startActivityWithAnim(intent);
                }
            }
        });

        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * Getters that return null leave the matching TextView empty, since setText(null) shows no
     * text.
     */
    private void initDate(DispatchBean bean) {
        tvArea.setText(bean.getAddress());
        tvAddressDlc.setText(bean.getDetailedAddress());
        tvContactsName.setText(bean.getCustomerName());
        tvContactsTel.setText(bean.getCustomerTel());
        tvMacType.setText(bean.getEquipmentName());
        tvOrderTime.setText(bean.getOrderTime());
        tvStatus.setText(bean.getStatus());
        tvProblem.setText(bean.getProblemName());
        tvProblemDesc.setText(bean.getDetailedProblem());
        String imgUrl = bean.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // split takes a regex, so the pipe is escaped; unescaped it would match between every
            // character. Trailing empty pieces are dropped, so "a.jpg|" gives ["a.jpg"], but a
            // leading separator keeps an empty first entry.
            String[] s = imgUrl.split("\\|");
            // A non-empty string made only of separators, such as "||", splits to an empty array,
            // which this check skips.
            if (s.length > 0) {
                adapter.setNewData(Arrays.asList(s));
            }
        }
    }
}
