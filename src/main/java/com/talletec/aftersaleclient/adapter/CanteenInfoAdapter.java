/*
 * Binds a canteen inspection row: region and project names, a nested three-column image grid, and
 * a pass/fail result coloured by outcome. The image URLs arrive as one comma-separated string,
 * which is split into the grid's data. Tapping a thumbnail opens ImageActivity with all URLs
 * re-joined by "|" and the tapped index as the starting page.
 */
package com.talletec.aftersaleclient.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.bean.CanteenInfoBean;

import java.util.Arrays;

public class CanteenInfoAdapter extends BaseQuickAdapter<CanteenInfoBean, BaseViewHolder> {
    public CanteenInfoAdapter() {
        super(R.layout.item_canteen_info);
        // Only the image container is registered for child clicks; thumbnails inside the nested
        // grid are handled by the image adapter's own item listener.
        addChildClickViewIds(R.id.rlImg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CanteenInfoBean bean) {
        holder.setText(R.id.tvRegion, bean.getParentName());
        holder.setText(R.id.tvProject, bean.getAreaName());

        RecyclerView recyclerView = holder.getView(R.id.recyclerviewImg);
        // A new layout manager and image adapter are created on every bind, so a recycled row
        // never shows another item's pictures.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        AddJournalAdapter imgAdapter = new AddJournalAdapter(getContext(), 1);
        recyclerView.setAdapter(imgAdapter);
        // When the URL string is empty, the grid keeps its fresh, empty adapter and no click
        // listener is attached.
        if (!TextUtils.isEmpty(bean.getImgUrls())) {
            String[] split = bean.getImgUrls().split(",");
            // A string made only of commas, such as ",,", splits to an empty array because
            // trailing empty strings are dropped. In that case the grid stays empty.
            if (split.length > 0) {
                imgAdapter.setNewInstance(Arrays.asList(split));
            }
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (imgAdapter.getData().size() > 0) {
                        Intent intent = new Intent();
                        //设置图片数据源
                        intent.putExtra("imgs", TextUtils.join("|", imgAdapter.getData()));
                        //设置显示第一张图片索引
                        intent.putExtra("page", position);
                        intent.setClass(getContext(), ImageActivity.class);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        // Only result code 1 counts as a pass; any other value, including 0, shows the fail text
        // in the error colour.
        if (bean.getCheckResult() == 1) {
            holder.setText(R.id.tvResult, "合格");
            holder.setTextColorRes(R.id.tvResult, R.color.success_text_color);
        } else {
            holder.setText(R.id.tvResult, "不合格");
            holder.setTextColorRes(R.id.tvResult, R.color.error_text_color);
        }
    }
}
