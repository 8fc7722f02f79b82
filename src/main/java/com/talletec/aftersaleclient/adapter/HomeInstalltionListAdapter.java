/*
 * Renders installation records as cards with device, assembly, contract, product and installer
 * fields, a product image and action buttons. Button visibility depends on the assembly status
 * code, the audit status code and the current user's status, and the audit code also fills a text
 * label. Each checked button is set to VISIBLE or GONE on every bind. After those checks, a failed
 * audit hides the home installation button, overriding the status check.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.InstallationInfoBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class HomeInstalltionListAdapter extends BaseQuickAdapter<InstallationInfoBean, BaseViewHolder> {
    public HomeInstalltionListAdapter() {
        super(R.layout.item_homeinstallationlist_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, InstallationInfoBean bean) {
        // The label prefix stays even when the value is empty, so the cell then shows the bare
        // prefix.
        holder.setText(R.id.tvMac, !TextUtils.isEmpty(bean.getEquipNo()) ? "设备唯一标识：" + bean.getEquipNo() : "设备唯一标识：");
        holder.setText(R.id.tvAssembleCode, TextUtils.isEmpty(bean.getAssembleNo()) ? "" : bean.getAssembleNo());
        holder.setText(R.id.tvContractCode, TextUtils.isEmpty(bean.getJslContractNo()) ? "" : bean.getJslContractNo());
        holder.setText(R.id.tvInventoryCode, TextUtils.isEmpty(bean.getProductNo()) ? "" : bean.getProductNo());
        holder.setText(R.id.tvProductName, TextUtils.isEmpty(bean.getProductName()) ? "" : bean.getProductName());
        holder.setText(R.id.tvAssembleName, TextUtils.isEmpty(bean.getInstallUserName()) ? "" : bean.getInstallUserName());
        holder.setText(R.id.tvAssemblePhone, TextUtils.isEmpty(bean.getInstallUserTel()) ? "" : bean.getInstallUserTel());
        holder.setText(R.id.tvStatus, !TextUtils.isEmpty(bean.getAssembleStatusStr()) ? "状态：" + bean.getAssembleStatusStr() : "状态：");
        holder.setText(R.id.tvPlanToInstallDate, TextUtils.isEmpty(bean.getPlanInstallTime()) ? "" : bean.getPlanInstallTime());
        holder.setText(R.id.tvAsInstalledDate, TextUtils.isEmpty(bean.getInstallTime()) ? "" : bean.getInstallTime());
        // The two boolean flags are shown as the yes and no characters.
        holder.setText(R.id.tvisInstalled, bean.isInstall() ? "是" : "否");
        holder.setText(R.id.tvIsCancellation, bean.isInvalid() ? "是" : "否");
        holder.setText(R.id.tvAddress, !TextUtils.isEmpty(bean.getAddress()) ? bean.getAddress() : "");

        View btnInstallationCondition = holder.findView(R.id.btnInstallationCondition);
        View btnAssignInstaller = holder.findView(R.id.btnAssignInstaller);
        View btnHomeInstallation = holder.findView(R.id.btnHomeInstallation);
        View btnEvaluate = holder.findView(R.id.btnEvaluate);


        ImageView ivImg = holder.findView(R.id.ivImg);

        // Glide loads the product image URL into ivImg using the adapter's context, combining
        // RequestOptionsStrategy with a GlideRoundTransform.
        Glide.with(getContext()).load(bean.getProductImgUrl()).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);


        // Assign-installer shows only for status "50" together with audit status "1", e.g. status
        // "50" with audit "2" hides it. Codes are compared as exact strings.
        if (!TextUtils.isEmpty(bean.getAssembleStatus()) && bean.getAssembleStatus().equals("50") && "1".equals(bean.getAuditStatus())) {
            btnAssignInstaller.setVisibility(View.VISIBLE);
        }else {
            btnAssignInstaller.setVisibility(View.GONE);
        }

        // Home installation shows for status "60", though the audit block below can hide it again.
        if (!TextUtils.isEmpty(bean.getAssembleStatus()) && bean.getAssembleStatus().equals("60")) {
            btnHomeInstallation.setVisibility(View.VISIBLE);
        }else {
            btnHomeInstallation.setVisibility(View.GONE);
        }

        // Evaluate needs status "70" and a current user whose user status is not "2";
        // App.getCurrentUser() and its user status must be non-null here.
        if (!TextUtils.isEmpty(bean.getAssembleStatus()) && bean.getAssembleStatus().equals("70") && !App.getCurrentUser().getUserStatus().equals("2")) {
            btnEvaluate.setVisibility(View.VISIBLE);
        }else {
            btnEvaluate.setVisibility(View.GONE);
        }

        // Only audit codes "1", "2" and "3" set the label; any other value, or an empty one,
        // leaves tvAuditStatus untouched.
        if (!TextUtils.isEmpty(bean.getAuditStatus())) {
            if (bean.getAuditStatus().equals("1")) {
                holder.setText(R.id.tvAuditStatus, "待评定");
            } else if (bean.getAuditStatus().equals("2")) {
                holder.setText(R.id.tvAuditStatus, "合格");
            } else if (bean.getAuditStatus().equals("3")) {
                holder.setText(R.id.tvAuditStatus, "不合格");
                // This must run after the status "60" check above, or that check would make the
                // button visible again. Status "60" with audit "3" therefore ends with the button
                // hidden.
                btnHomeInstallation.setVisibility(View.GONE);
            }
        }
    }
}
