/*
 * Binds each assembling-order bean into one row of the item layout: fifteen text fields are
 * filled, then the assembly status code decides which action buttons are shown. The constructor
 * registers six child views for clicks, so the host screen's child-click listener receives taps on
 * them. Of those six, convert toggles only four; the download-QR and show-image views are left as
 * the layout defines them.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AssemblingListBean;

//组装中的列表
public class AssemblingListAdapter extends BaseQuickAdapter<AssemblingListBean, BaseViewHolder> {
    public AssemblingListAdapter() {
        super(R.layout.item_assembling_list);
        // Registering the ids here, before any row is bound, is what lets the base adapter route
        // taps on these views to the child-click listener.
        addChildClickViewIds(R.id.tvAssemble, R.id.tvAssembleInfo, R.id.tvAddParts, R.id.tvAddProblem, R.id.tvDownQr,R.id.tvShowImg);


    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AssemblingListBean bean) {
        baseViewHolder.setText(R.id.tvStatus,bean.getAssembleStatusDesc());
        baseViewHolder.setText(R.id.tvMac,bean.getEquipNo());
        // Concatenating with an empty string hands setText a String whatever type getAssembleNo
        // returns.
        baseViewHolder.setText(R.id.tvOrderDetailId,bean.getAssembleNo()+"");
        baseViewHolder.setText(R.id.tvProductNo,bean.getProductNo());
        baseViewHolder.setText(R.id.tvProductName,bean.getProductName());
        // Foundry type 1 shows one fixed label; every other value, including 0, shows the
        // third-party label.
        baseViewHolder.setText(R.id.tvFoundryType,bean.getFoundryType()==1?"示例公司":"第三方");
        baseViewHolder.setText(R.id.tvAssembleUserName,bean.getAssembleUserName());
        baseViewHolder.setText(R.id.tvAssembleUserTel,bean.getAssembleUserTel());
        baseViewHolder.setText(R.id.tvCustomerName,bean.getCustomerName());
        baseViewHolder.setText(R.id.tvDeliveryTime,bean.getDeliveryTime());
        baseViewHolder.setText(R.id.tvApplyTime,bean.getApplyTime());
        baseViewHolder.setText(R.id.tvDeptName,bean.getDeptName());
        baseViewHolder.setText(R.id.tvApplyUserTel,bean.getApplyUserTel());
        baseViewHolder.setText(R.id.tvName,bean.getApplyUserName());
        baseViewHolder.setText(R.id.tvAddress,bean.getAddress());

        // Each branch sets all four buttons because rows are recycled, and a button left unset
        // would keep the previous item's state. Status 10 hides all four; 20 shows assemble and
        // add-parts; 30 also shows add-problem; any other code shows only the assemble-info
        // button.
        switch (bean.getAssembleStatus()) {
            case 10:
                baseViewHolder.setGone(R.id.tvAssemble,true);
                baseViewHolder.setGone(R.id.tvAssembleInfo,true);
                baseViewHolder.setGone(R.id.tvAddParts,true);
                baseViewHolder.setGone(R.id.tvAddProblem,true);
                break;
            case 20:
                baseViewHolder.setGone(R.id.tvAssemble,false);
                baseViewHolder.setGone(R.id.tvAssembleInfo,true);
                baseViewHolder.setGone(R.id.tvAddParts,false);
                baseViewHolder.setGone(R.id.tvAddProblem,true);
                break;
            case 30:
                baseViewHolder.setGone(R.id.tvAssemble,false);
                baseViewHolder.setGone(R.id.tvAssembleInfo,true);
                baseViewHolder.setGone(R.id.tvAddParts,false);
                baseViewHolder.setGone(R.id.tvAddProblem,false);
                break;
            default:
                baseViewHolder.setGone(R.id.tvAssemble,true);
                baseViewHolder.setGone(R.id.tvAssembleInfo,false);
                baseViewHolder.setGone(R.id.tvAddParts,true);
                baseViewHolder.setGone(R.id.tvAddProblem,true);
                break;

        }
    }
}
