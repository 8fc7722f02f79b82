/*
 * Lists devices with part name, equipment type and an editable MAC address. A type below 3 makes
 * rows editable: part and type become clickable and typed MAC text is written back into the bean.
 * A type of 3 or more disables the MAC field.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AddMacBean;
import com.talletec.aftersaleclient.view.mTextWatcher;

public class AddMacAdapter extends BaseQuickAdapter<AddMacBean, BaseViewHolder> {

    public AddMacAdapter(int type) {
        super(R.layout.item_add_mac);
        this.type = type;
        if (type < 3) {
            addChildClickViewIds(R.id.tvType, R.id.tvParts);
        }
    }

    //小于 3 时可编辑
    private int type;

    @Override
    protected void convert(BaseViewHolder holder, AddMacBean addMacBean) {
        EditText edtMac = holder.getView(R.id.edtMac);
        holder.setText(R.id.tvParts, addMacBean.getOrderPartsName());
        holder.setText(R.id.tvType, addMacBean.getEquipTypeStr());
        edtMac.setText(addMacBean.getMacAddress());
        if (type < 3) {
            edtMac.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                mTextWatcher mTextWatcher = new mTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        addMacBean.setMacAddress(s.toString());
                    }
                };

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // The watcher is attached only while the field has focus, so text set by later
                    // binds on an unfocused field is not copied into a bean. Each focus listener
                    // holds one watcher instance, so removal finds the same one that was added.
                    if (hasFocus) {
                        edtMac.addTextChangedListener(mTextWatcher);
                    } else {
                        edtMac.removeTextChangedListener(mTextWatcher);
                    }
                }
            });
        } else {
            edtMac.setEnabled(false);
        }
    }
}
