/*
 * Lists parts with two editable counts, reuse and depletion, and a line total of unit price times
 * the sum of both counts. Typing a count updates the bean, redraws the row total and stores it on
 * the bean. It then posts REFRESH_TOTAL_PRICE on the default EventBus so a listener can recompute
 * the grand total. Each EditText keeps its current watcher in its tag, which is how a later bind
 * finds and removes it.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;
import com.talletec.aftersaleclient.view.mTextWatcher;

import org.greenrobot.eventbus.EventBus;

public class AddPartsAdapter extends BaseQuickAdapter<VehiclesOfferBean, BaseViewHolder> {

    public AddPartsAdapter() {
        super(R.layout.item_add_parts);
        addChildClickViewIds(R.id.tvDel);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VehiclesOfferBean vehiclesOfferBean) {
        // A recycled row first drops the watchers of the part it showed before, so setting this
        // part's counts writes into no other part.
        for (int id : new int[]{R.id.etNumberFc, R.id.etNumberBfc}) {
            EditText field = viewHolder.getView(id);
            if (field.getTag() instanceof TextWatcher) field.removeTextChangedListener((TextWatcher) field.getTag());
        }
        viewHolder.setText(R.id.tvPartsName, vehiclesOfferBean.getName());
        // Counts are set while no watcher is attached, so binding neither changes the bean nor
        // posts a refresh.
        viewHolder.setText(R.id.etNumberFc, vehiclesOfferBean.getReuseNum()+"");
        viewHolder.setText(R.id.etNumberBfc, vehiclesOfferBean.getDepletionNum()+"");
        // The price string must parse as a double; for example, price "12.5" with 2 reused and 1
        // depleted shows 37.5 元.
        double totalPrice = (Double.parseDouble(vehiclesOfferBean.getPrice()) * (vehiclesOfferBean.getReuseNum() + vehiclesOfferBean.getDepletionNum()));
        viewHolder.setText(R.id.tvPartsPrice,  totalPrice+ " 元");
        EditText edtFc = viewHolder.getView(R.id.etNumberFc);
        // The watcher is stored in the tag before it is attached, so the next bind of this view
        // can remove exactly this instance.
        edtFc.setTag(new mTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // An empty field is ignored, so clearing it keeps the previous count and total
                // instead of treating it as zero.
                if (!TextUtils.isEmpty(s.toString())) {
                    vehiclesOfferBean.setReuseNum(Integer.parseInt(s.toString()));
                    double totalPrice = (Double.parseDouble(vehiclesOfferBean.getPrice()) * (vehiclesOfferBean.getReuseNum()+vehiclesOfferBean.getDepletionNum()));
                    viewHolder.setText(R.id.tvPartsPrice, totalPrice + " 元");
                    vehiclesOfferBean.setTotalPrice(totalPrice);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_TOTAL_PRICE, null));
                }
            }
        });
        edtFc.addTextChangedListener((TextWatcher) edtFc.getTag());
        EditText edtBfc = viewHolder.getView(R.id.etNumberBfc);
        edtBfc.setTag(new mTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    vehiclesOfferBean.setDepletionNum(Integer.parseInt(s.toString()));
                    double totalPrice = (Double.parseDouble(vehiclesOfferBean.getPrice()) * (vehiclesOfferBean.getReuseNum()+vehiclesOfferBean.getDepletionNum()));
                    viewHolder.setText(R.id.tvPartsPrice, totalPrice + " 元");
                    vehiclesOfferBean.setTotalPrice(totalPrice);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_TOTAL_PRICE, null));
                }
            }
        });
        edtBfc.addTextChangedListener((TextWatcher) edtBfc.getTag());
    }
}
