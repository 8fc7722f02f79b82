/*
 * Lists suppliers by name in rows of a caller-supplied layout. Its own holder finds the name and
 * selection views once, and the selection marker is hidden on every bind.
 */
package com.talletec.aftersaleclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SupplierBean;

import java.util.List;

public class SupplierAdapter extends BaseQuickAdapter<SupplierBean, SupplierAdapter.ViewHolder> {


    /**
     * Takes the row layout and the initial list, which goes straight to the base adapter as its
     * data.
     */
    public SupplierAdapter(int layoutResId, List<SupplierBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SupplierAdapter.ViewHolder helper, SupplierBean item) {
        // A null entry stands for the catch-all choice and shows 全部 instead of a supplier name.
        if (item == null) {
            helper.tvName.setText("全部");
        } else {
            helper.tvName.setText(item.getSupplierName());
        }
        helper.tvSelected.setVisibility(View.GONE);
    }

    /**
     * The layout must contain tvName and tvSelected. A missing id leaves the field null, and
     * convert then fails on it.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvSelected;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvSelected = view.findViewById(R.id.tvSelected);
        }
    }
}
