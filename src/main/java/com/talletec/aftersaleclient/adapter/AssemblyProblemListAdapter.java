/*
 * Fills a problem-list row from its bean. Text fields get an empty-string fallback, or only their
 * label prefix when the value is blank. Feedback and resolution flags are shown as yes/no and also
 * toggle two buttons. The product image is loaded with Glide through a rounded-corner transform.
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
import com.talletec.aftersaleclient.bean.AssemblyProblemListBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

//问题清单列表适配器
public class AssemblyProblemListAdapter extends BaseQuickAdapter<AssemblyProblemListBean, BaseViewHolder> {
    public AssemblyProblemListAdapter() {
        super(R.layout.layout_assemblyproblemlist_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AssemblyProblemListBean bean) {
        View btnFeedBack = holder.findView(R.id.btnFeedBack);
        View btnCheckFeedBack = holder.findView(R.id.btnCheckFeedBack);

        // The label prefix is always shown; the equipment number is appended only when non-empty,
        // so a missing value leaves just the label instead of the text null.
        holder.setText(R.id.tvMac, !TextUtils.isEmpty(bean.getEquipNo()) ? "设备唯一标识：" + bean.getEquipNo() : "设备唯一标识：");
        holder.setText(R.id.tvAssembleCode, TextUtils.isEmpty(bean.getAssembleNo()) ? "" : bean.getAssembleNo());
        holder.setText(R.id.tvContractCode, TextUtils.isEmpty(bean.getJslContractNo()) ? "" : bean.getJslContractNo());
        holder.setText(R.id.tvInventoryCode, TextUtils.isEmpty(bean.getProductNo()) ? "" : bean.getProductNo());
        holder.setText(R.id.tvProductName, TextUtils.isEmpty(bean.getProductName()) ? "" : bean.getProductName());
        holder.setText(R.id.tvAssembleName, TextUtils.isEmpty(bean.getAssembleUserName()) ? "" : bean.getAssembleUserName());
        holder.setText(R.id.tvAssemblePhone, TextUtils.isEmpty(bean.getAssembleUserTel()) ? "" : bean.getAssembleUserTel());
        holder.setText(R.id.tvStatus, !TextUtils.isEmpty(bean.getAssembleStatusStr()) ? "状态：" + bean.getAssembleStatusStr() : "状态：");
        // Only the exact strings "1" and "0" change this row; any other non-empty value, or an
        // empty one, leaves the text and button visibility as the recycled view last had them.
        if (!TextUtils.isEmpty(bean.getIsFeedback())) {
            if (bean.getIsFeedback().equals("1")) {
                holder.setText(R.id.tvHasFeedBack, "是");
                btnCheckFeedBack.setVisibility(View.VISIBLE);
            } else if (bean.getIsFeedback().equals("0")) {
                holder.setText(R.id.tvHasFeedBack, "否");
                btnCheckFeedBack.setVisibility(View.GONE);
            }
        }
        // The button tracks resolution in reverse: solved ("1") hides the feedback button and
        // unsolved ("0") shows it. As a result, feedback can only be given on open problems.
        if (!TextUtils.isEmpty(bean.getIsSolve())) {
            if (bean.getIsSolve().equals("1")) {
                holder.setText(R.id.tvHasSolve, "是");
                btnFeedBack.setVisibility(View.GONE);
            } else if (bean.getIsSolve().equals("0")) {
                holder.setText(R.id.tvHasSolve, "否");
                btnFeedBack.setVisibility(View.VISIBLE);
            }
        }
        // Corner radius 5 goes to the custom round transform along with the application context,
        // while the Glide request itself is bound to the adapter's context.
        Glide.with(getContext()).load(bean.getProductImgUrl()).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into((ImageView) holder.findView(R.id.ivImg));

        holder.setText(R.id.tvQuestionContent, !TextUtils.isEmpty(bean.getQuestionContent()) ? bean.getQuestionContent() : "");
    }
}
