/*
 * Shows one resell order read-only, from a ResellListBean passed as the Serializable extra "Bean".
 * initViews binds the layout, builds the item list and the three-column image grid, then fills
 * them from the bean. The money total is the exact sum of the items' money strings, and points are
 * that total times 100. Tapping an image joins all the image URLs with '|' and opens ImageActivity
 * at the tapped position.
 */
package com.talletec.aftersaleclient.activity.projectModule.resell;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.adapter.AddResellAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ResellListBean;
import com.talletec.aftersaleclient.bean.RubbishChildBean;
import com.talletec.aftersaleclient.util.MediaFile;

import java.math.BigDecimal;
import java.util.Arrays;

// 项目模块 转卖订单详情
public class ResellDetailActivity extends BaseAppCompatActivity {

    /**
     * Filled by ButterKnife.bind in initViews, so they are null before that call.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerviewImg)
    RecyclerView recyclerviewImg;
    @BindView(R.id.tvRealMoney)
    TextView tvRealMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    private AddResellAdapter mAdapter;
    private AddJournalAdapter mImgAdapter;
    /**
     * Reused on every image tap. It is emptied before each use so earlier URLs don't pile up.
     */
    private StringBuilder sb;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_resell_detail);
        // Must come after setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);

        tvTitle.setText("转卖单详情");
        sb = new StringBuilder();
        // Both adapters are created before initData, which writes into them.
        initAdapter();
        initImgAdapter();

        // With no "Bean" extra, the screen keeps only its title and empty lists.
        ResellListBean bean = (ResellListBean) getIntent().getSerializableExtra("Bean");
        if (bean != null) initData(bean);
    }

    private void initData(ResellListBean bean) {
        // Sums the money strings of the detail items. BigDecimal throws on a non-numeric value.
        BigDecimal money = BigDecimal.ZERO;
        if (bean.getRecyleResellOrderDetailList() != null && bean.getRecyleResellOrderDetailList().size() > 0) {
            for (RubbishChildBean temp : bean.getRecyleResellOrderDetailList()) {
                // trim lets padded values such as " 3.50 " parse. With items "3.50" and "2" the
                // sum is 5.50.
                money = money.add(new BigDecimal(temp.getMoney().trim()));
            }
        }
        // The sum 5.50 is printed through doubleValue as "5.5 元".
        tvMoney.setText(money.doubleValue() + " 元");
        // Points are money times 100. For example, 12.5 yuan shows as "1250.0 分", because the
        // exact sum is printed as a double.
        tvPoints.setText(money.multiply(BigDecimal.valueOf(100)).doubleValue() + " 分");
        tvName.setText(bean.getResellName());
        tvDescription.setText(bean.getRemark());
        tvRealMoney.setText(bean.getActualMoney());
        tvTime.setText(bean.getResellTime());
        tvArea.setText(bean.getAddress());
        // A null item list leaves the adapter empty.
        if (bean.getRecyleResellOrderDetailList() != null) mAdapter.setNewInstance(bean.getRecyleResellOrderDetailList());
        // imgUrl holds '|'-separated URLs. The pipe is escaped because split takes a regex. An
        // empty imgUrl shows no picture.
        if (TextUtils.isEmpty(bean.getImgUrl())) return;
        String[] split = bean.getImgUrl().split("\\|");
        // Arrays.asList gives a fixed-size list backed by the split array. "a|b" becomes two
        // entries.
        mImgAdapter.setNewInstance(Arrays.asList(split));
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddResellAdapter(true);
        recyclerview.setAdapter(mAdapter);
    }

    private void initImgAdapter() {
        // Images are laid out three per row.
        recyclerviewImg.setLayoutManager(new GridLayoutManager(this, 3));
        mImgAdapter = new AddJournalAdapter(this, 1);
        recyclerviewImg.setAdapter(mImgAdapter);

        mImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid's data are the URL strings split from imgUrl.
                String url = (String) adapter.getData().get(position);
                if (view.getId() == R.id.ivImg) {
                    //查看大图
                    sb.setLength(0);
                    for (String temp : mImgAdapter.getData()) {
                        sb.append(temp + "|");
                    }
                    // Only URLs that MediaFile takes for image files open the viewer. Taps on
                    // other entries do nothing.
                    if (MediaFile.isImageFileType(url)) {
                        Intent intent = new Intent();
                        intent.putExtra("imgs", sb.toString());
                        // The tapped position is passed so the viewer opens on that image of the
                        // joined list.
                        intent.putExtra("page", position);
                        intent.setClass(ResellDetailActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.iBtn) {
            // The back button closes the screen through AppManager.
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
