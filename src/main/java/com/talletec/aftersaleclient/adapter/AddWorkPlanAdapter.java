/*
 * Shows work plan entries, numbered from 1, with company, customer, time and a remark. Add mode
 * lets the user pick company and time, delete a row and type a remark that is saved into the bean.
 * View mode offers only a go-visit button and a read-only remark. The mode is fixed at
 * construction and decides both which child clicks are registered and how each row looks.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AddWorkPlanBean;
import com.talletec.aftersaleclient.view.mTextWatcher;

public class AddWorkPlanAdapter extends BaseQuickAdapter<AddWorkPlanBean, BaseViewHolder> {

    private boolean isAdd;

    public AddWorkPlanAdapter(boolean isAdd) {
        super(R.layout.item_work_plan_add);
        this.isAdd = isAdd;
        if (isAdd) {
            addChildClickViewIds(R.id.tvCompany, R.id.tvTime, R.id.btnCancel);
        } else {
            addChildClickViewIds(R.id.btnGoVisit);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AddWorkPlanBean bean) {
        holder.setText(R.id.tvCompany, bean.getCompanyName());
        holder.setText(R.id.tvCustomer, bean.getCustomerName());
        holder.setText(R.id.tvTime, bean.getWorkTime());
        holder.setText(R.id.edDescription, bean.getRemark());
        // The number is the bean's index in the data plus one; for example, the third entry shows
        // "3.".
        holder.setText(R.id.tvNum, getItemPosition(bean) + 1 + ".");
        Button btnGoVisit = holder.getView(R.id.btnGoVisit);
        Button btnCancel = holder.getView(R.id.btnCancel);
        EditText editText = holder.getView(R.id.edDescription);
        if (isAdd) {
            btnGoVisit.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            mTextWatcher mTextWatcher = new mTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    bean.setRemark(s.toString());
                }
            };
            // The remark watcher is attached only while the field has focus, so setting the text
            // during binding does not rewrite a bean.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        editText.addTextChangedListener(mTextWatcher);
                    } else {
                        editText.removeTextChangedListener(mTextWatcher);
                    }
                }
            });
        } else {
            btnGoVisit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            editText.setEnabled(false);
        }
    }
}
