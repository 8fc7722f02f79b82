/*
 * Shows Problem types in a list whose layout and initial data are passed in at construction, using
 * its own ViewHolder that caches the name and selection views. The layout must contain tvName and
 * tvSelected.
 */
package com.talletec.aftersaleclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.Problem;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<Problem, ProblemAdapter.ViewHolder> {

    public ProblemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, Problem item) {
        // A null entry stands for the "all" choice and is labelled 全部; any other entry shows its
        // problem type description. The selection marker is always hidden.
        if (item == null) {
            helper.tvName.setText("全部");
        } else {
            helper.tvName.setText(item.getProblemTypeDesc());
        }
        helper.tvSelected.setVisibility(View.GONE);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvSelected = itemView.findViewById(R.id.tvSelected);
        }
    }
}
