/*
 * Lists users with a radio button whose checked state mirrors each bean's selection flag. The
 * adapter only reads the flag, never changes it, so a selection shows only after the bean is
 * updated and the row is rebound.
 */
package com.talletec.aftersaleclient.adapter;

import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CheckUserListBean;

public class CheckUserInfoAdapter extends BaseQuickAdapter<CheckUserListBean, BaseViewHolder> {

    public CheckUserInfoAdapter() {
        super(R.layout.item_check_user_list);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckUserListBean item) {
        helper.setText(R.id.tvName, item.getFullName());
        RadioButton rbIsSelect = helper.getView(R.id.rbIsSelect);
        // Set on every bind so a recycled row does not keep a previous user's checked state.
        rbIsSelect.setChecked(item.isIfSelect());
    }
}
