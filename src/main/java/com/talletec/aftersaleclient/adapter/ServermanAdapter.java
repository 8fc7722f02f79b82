/*
 * Lists service staff by user name in rows of a layout chosen by the caller. Its own holder looks
 * up the name and selection views once, when the row is created. The selection marker is hidden on
 * every bind.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.Serverman;

public class ServermanAdapter extends BaseQuickAdapter<Serverman, ServermanAdapter.ViewHolder> {


    public ServermanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, Serverman item) {
        // A null entry in the data list stands for the catch-all choice and shows the fixed label
        // 全部 instead of a name.
        if (item == null) {
            helper.tvName.setText("全部");
        } else {
            // An empty user name clears whatever text the row already holds.
            if (!TextUtils.isEmpty(item.getUserName())) {
                helper.tvName.setText(item.getUserName());
            } else {
                helper.tvName.setText("");
            }
        }
        // Reset on every bind, so a recycled row never carries a visible marker into this
        // position.
        helper.tvSelected.setVisibility(View.GONE);
    }

    /**
     * The layout must contain tvName and tvSelected. If an id is missing, findViewById leaves that
     * field null and convert fails when it uses it.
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
