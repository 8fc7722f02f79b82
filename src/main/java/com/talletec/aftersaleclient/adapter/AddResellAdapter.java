/*
 * Lists resale waste items with title, waste type and editable unit price and weight. In detail
 * mode both fields are read-only and the cancel button is removed. Otherwise typing writes the
 * text straight back into the bean as strings. Once both price and weight are non-empty, a
 * REFRESH_RUBBISH_PRICE event is posted on the default EventBus so a listener can recompute
 * totals.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.RubbishChildBean;
import com.talletec.aftersaleclient.view.mTextWatcher;

import org.greenrobot.eventbus.EventBus;

public class AddResellAdapter extends BaseQuickAdapter<RubbishChildBean, BaseViewHolder> {

    private boolean isDetail;

    public AddResellAdapter(boolean isDetail) {
        super(R.layout.item_add_resell);
        this.isDetail = isDetail;
        addChildClickViewIds(R.id.btnCancel);
    }

    @Override
    protected void convert(BaseViewHolder holder, RubbishChildBean bean) {
        holder.setText(R.id.tvName, bean.getTitle());
        holder.setText(R.id.tvType, bean.getRubbishName());
        EditText editPrice = holder.getView(R.id.editPrice);
        EditText editWeight = holder.getView(R.id.editWeight);
        // A null or empty value becomes an empty string, so a recycled row never keeps the
        // previous item's text.
        editPrice.setText(TextUtils.isEmpty(bean.getUnitPrice()) ? "" : bean.getUnitPrice());
        editWeight.setText(!TextUtils.isEmpty(bean.getWeight()) ? bean.getWeight() : "");
        if (isDetail) {
            editPrice.setEnabled(false);
            editWeight.setEnabled(false);
            // setGone with true takes the cancel button out of the layout, not just out of sight.
            holder.setGone(R.id.btnCancel, true);
        } else {
            // The watcher captures this bind's bean, so edits go to the item currently shown in
            // the row.
            mTextWatcher mTextWatcher = new mTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    bean.setUnitPrice(s.toString());
                    // A refresh is posted only when both values are present. For example, price
                    // "3" with an empty weight stores the price but posts nothing, and clearing a
                    // field stores an empty string and posts nothing.
                    if (!TextUtils.isEmpty(bean.getUnitPrice()) && !TextUtils.isEmpty(bean.getWeight())) {
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_RUBBISH_PRICE, null));
                    }
                }
            };
            editPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Attaching only on focus keeps the setText calls of later binds from firing
                    // this watcher; the same instance is removed when focus leaves.
                    if (hasFocus) {
                        editPrice.addTextChangedListener(mTextWatcher);
                    } else {
                        editPrice.removeTextChangedListener(mTextWatcher);
                    }
                }
            });
            mTextWatcher mWeightTextWatcher = new mTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    bean.setWeight(s.toString());
                    if (!TextUtils.isEmpty(bean.getUnitPrice()) && !TextUtils.isEmpty(bean.getWeight())) {
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_RUBBISH_PRICE, null));
                    }
                }
            };
            editWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        editWeight.addTextChangedListener(mWeightTextWatcher);
                    } else {
                        editWeight.removeTextChangedListener(mWeightTextWatcher);
                    }
                }
            });
        }
    }
}
