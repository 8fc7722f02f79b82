/*
 * Shows one propaganda record passed in the "propagandizeListBean" extra. Its region, creation
 * time and content go into text views, and its "|"-separated picture URLs fill a three-column
 * grid. Tapping a picture opens ImageActivity with the whole URL string and the tapped index, so
 * the viewer can page through every picture starting at the one tapped.
 */
package com.talletec.aftersaleclient.activity.projectModule.propagandize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.PropagandizeListBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One propaganda record as passed by PropagandizeListActivity; its pictures open in ImageActivity.
 */
public class PropagandizeDetailActivity extends BaseAppCompatActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_propagandize_detail);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageButton iBtn = findViewById(R.id.iBtn);
        TextView tvArea = findViewById(R.id.tvArea);
        TextView tvTime = findViewById(R.id.tvTime);
        TextView tvContent = findViewById(R.id.tvContent);
        RecyclerView recyclerviewImg = findViewById(R.id.recyclerviewImg);
        tvTitle.setText("宣传详情");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        recyclerviewImg.setLayoutManager(new GridLayoutManager(this, 3));
        AddJournalAdapter imgAdapter = new AddJournalAdapter(this, 1);
        // The adapter is attached before the bean is read, so the grid exists even when the extra
        // is absent and the method returns early.
        recyclerviewImg.setAdapter(imgAdapter);

        PropagandizeListBean bean = (PropagandizeListBean) getIntent().getSerializableExtra("propagandizeListBean");
        // Without the extra only the title and back button work, and the early return also skips
        // registering the picture click listener.
        if (bean == null) return;
        tvArea.setText(bean.getRegionName());
        tvTime.setText(bean.getCreateTime());
        tvContent.setText(bean.getPropagandaContent());
        final String imgs = bean.getImgUrl();
        // An empty or null string leaves the grid empty. Splitting an empty string would instead
        // give one blank item. String.split takes a regular expression, so the pipe is escaped;
        // "a.jpg|b.jpg" gives two items.
        if (!TextUtils.isEmpty(imgs)) {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that the
            // adapter can change later.
            imgAdapter.setNewInstance(new ArrayList<>(Arrays.asList(imgs.split("\\|"))));
        }
        imgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivImg) {
                    Intent intent = new Intent();
                    // The raw pipe-joined string is passed rather than the split list. The tapped
                    // position is sent as the starting page, so tapping the second picture sends
                    // page 1.
                    intent.putExtra("imgs", imgs);
                    intent.putExtra("page", position);
                    intent.setClass(PropagandizeDetailActivity.this, ImageActivity.class);
                    startActivityWithAnim(intent);
                }
            }
        });
    }
}
