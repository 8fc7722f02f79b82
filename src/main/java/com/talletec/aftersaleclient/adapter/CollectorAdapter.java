/*
 * Shows collector names through a custom holder and always hides the selected marker. The layout
 * id comes from the caller, so whichever layout is passed must contain tvName and tvSelected
 * views.
 */
package com.talletec.aftersaleclient.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CollectorBean;

public class CollectorAdapter extends BaseQuickAdapter<CollectorBean, CollectorAdapter.ViewHolder> {


    public CollectorAdapter(int layoutResId) {
        super(layoutResId);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvSelected = itemView.findViewById(R.id.tvSelected);
        }
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, CollectorBean bean) {

        holder.tvName.setText(bean.getFullname());
        // Hidden on every bind, so this adapter never shows a collector as selected, even when a
        // recycled view had the marker visible.
        holder.tvSelected.setVisibility(View.GONE);

    }
}
