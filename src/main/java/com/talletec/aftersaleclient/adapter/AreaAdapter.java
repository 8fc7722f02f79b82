/*
 * Shows area names with an optional selected marker, for a caller-chosen layout and initial list.
 * A null entry stands for the whole set and is shown as 全部. The isListSelect flag given at
 * construction shows or hides the tvSelected view on every row.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.Area;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {

    private boolean isListSelect;

    public AreaAdapter(int layoutResId, List<Area> data, boolean isListSelect) {
        super(layoutResId, data);
        this.isListSelect = isListSelect;
        addChildClickViewIds(R.id.tvSelected);
    }

    @Override
    protected void convert(BaseViewHolder holder, Area area) {
        if (area == null) {
            holder.setText(R.id.tvName, "全部");
        } else {
            // An empty name clears the text so no earlier row's name remains.
            if (!TextUtils.isEmpty(area.getName())) {
                holder.setText(R.id.tvName, area.getName());
            } else {
                holder.setText(R.id.tvName, "");
            }
        }
        TextView tvSelected = holder.getView(R.id.tvSelected);
        // Visibility is set in both directions on every bind, so recycled rows follow the flag.
        tvSelected.setVisibility(isListSelect ? View.VISIBLE : View.GONE);

    }
}
