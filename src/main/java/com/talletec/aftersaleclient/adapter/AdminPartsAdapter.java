/*
 * Lists parts requests for an administrator with worker name, update time and message. The status
 * text picks the row's state: pending rows show the agree and refuse buttons, and decided rows
 * show an agree or refuse icon instead. Taps on the yes and no buttons go to the host's child
 * click listener.
 */
package com.talletec.aftersaleclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AdminPartsBean;

public class AdminPartsAdapter extends BaseQuickAdapter<AdminPartsBean, BaseViewHolder> {

    public AdminPartsAdapter() {
        super(R.layout.item_add_parts_list);
        addChildClickViewIds(R.id.btnYes);
        addChildClickViewIds(R.id.btnNo);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdminPartsBean entity) {
        holder.setText(R.id.tvWorkerName, entity.getUserName());
        holder.setText(R.id.tvDate, entity.getUpdateTime());
        holder.setText(R.id.tvContent, entity.getMessage());
        ImageView ivIsAgree = holder.getView(R.id.ivIsAgree);
        LinearLayout llAgree = holder.getView(R.id.llAgree);
        // The MAC number label shows only when the courier flag is exactly "是"; any other text
        // hides it.
        if (entity.getIsCourier().equals("是")) {
            holder.setVisible(R.id.tvMacNum, true);
        } else {
            holder.setVisible(R.id.tvMacNum, false);
        }
        switch (entity.getStatus()) {
            case "待办":
                ivIsAgree.setVisibility(View.GONE);
                llAgree.setVisibility(View.VISIBLE);
                break;
            // The icon is loaded again on each bind, so a recycled view does not keep the other
            // decision's image.
            case "已同意":
                ivIsAgree.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.GONE);
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.ic_agree)).into(ivIsAgree);
                break;
            case "已拒绝":
                ivIsAgree.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.GONE);
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.ic_refuse)).into(ivIsAgree);
                break;
            // An unknown status hides both the buttons and the icon.
            default:
                ivIsAgree.setVisibility(View.GONE);
                llAgree.setVisibility(View.GONE);
                break;
        }
    }
}
