/*
 * Builds editable loss-report rows, one per GoodsLossBean: region and project pickers, a quantity
 * field, a description field, a nested three-column image grid and a cancel button. Taps on the
 * pickers, cancel and add-image views are passed to the host through the library's child click
 * listener. Edits are written straight back into the bound bean. The text watchers are attached
 * only while their field has focus, so the setText calls made during binding on an unfocused field
 * do not fire them.
 */
package com.talletec.aftersaleclient.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.GoodsLossBean;
import com.talletec.aftersaleclient.view.mTextWatcher;

public class GoodsLossAdapter extends BaseQuickAdapter<GoodsLossBean, BaseViewHolder> {

    public GoodsLossAdapter() {
        super(R.layout.item_frmloss_add);
        // Only these registered ids are reported to the host's OnItemChildClickListener; taps on
        // other child views are not forwarded.
        addChildClickViewIds(R.id.tvRegion, R.id.tvProject, R.id.btnCancel, R.id.tvAddImg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsLossBean goodsLossBean) {

        holder.setText(R.id.tvRegion, goodsLossBean.getPrdParentName());
        holder.setText(R.id.tvProject, goodsLossBean.getPrdName());
        // A count of zero or less is shown as an empty field rather than as 0 or a negative
        // number.
        if (goodsLossBean.getChangeNum() > 0) {
            holder.setText(R.id.editNumber, "" + goodsLossBean.getChangeNum());
        } else {
            holder.setText(R.id.editNumber, "");
        }
        holder.setText(R.id.edtDescription, goodsLossBean.getRemark());

        RecyclerView rvChild = holder.getView(R.id.rvChild);
        // A new layout manager and image adapter are created on every bind, so the nested grid
        // always shows the images of the bean now bound to this row.
        rvChild.setLayoutManager(new GridLayoutManager(getContext(), 3));

        AddJournalAdapter imgAdapter = new AddJournalAdapter(getContext(), 0);
        rvChild.setAdapter(imgAdapter);
        imgAdapter.setNewInstance(goodsLossBean.getImgList());

        imgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

                switch (view.getId()) {
                    case R.id.ivDelete: {
                        // baseQuickAdapter here is the nested image adapter that reported the
                        // click, so the removal and the notifyItemChanged call both act on that
                        // adapter at position i.
                        imgAdapter.remove(i);
                        baseQuickAdapter.notifyItemChanged(i);
                    }
                    // The break sits outside the case's braces but still ends the ivDelete case.
                    break;
                }
            }
        });


        EditText editNumber = holder.getView(R.id.editNumber);

        // The count watcher stores the parsed integer only for non-empty text, e.g. typing "12"
        // sets changeNum to 12, but clearing the field afterwards leaves 12 in the bean.
        mTextWatcher mEditNumberWatcher = new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s)) {
                    goodsLossBean.setChangeNum(Integer.parseInt(s.toString()));
                }
            }
        };
        // The watcher is added on focus gain and removed on focus loss, so it reacts to typing in
        // this row only. Each bind sets a new focus listener, which replaces the one left from the
        // row's previous item.
        editNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    editNumber.addTextChangedListener(mEditNumberWatcher);

                } else {
                    editNumber.removeTextChangedListener(mEditNumberWatcher);

                }
            }
        });



        EditText edtDescription = holder.getView(R.id.edtDescription);
        // Unlike the count, an emptied description is written back as "", so clearing the field
        // also clears the bean's remark.
        mTextWatcher mDescriptionWatcher = new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s)) {
                    goodsLossBean.setRemark(s.toString());
                } else {
                    goodsLossBean.setRemark("");
                }
            }
        };
        // Same add-on-focus, remove-on-blur pattern as the count field, for the same reason.
        edtDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    edtDescription.addTextChangedListener(mDescriptionWatcher);

                } else {
                    edtDescription.removeTextChangedListener(mDescriptionWatcher);

                }
            }
        });
    }
}
