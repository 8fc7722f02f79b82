/*
 * Binds editable problem-description rows, each tied to one ProblemRecordBean that receives the
 * constructor's order detail id on every bind. Typed text reaches the bean through a watcher that
 * is created for each bind and attached only while the field holds focus. The view's tag under
 * R.id.edtDescription keeps the attached watcher, so the next bind of a recycled view can detach
 * it before loading new text. Rows whose bean reports isOld are shown read-only.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProblemRecordBean;
import com.talletec.aftersaleclient.view.mTextWatcher;

public class ProblemRecordAdapter extends BaseQuickAdapter<ProblemRecordBean, BaseViewHolder> {


    /**
     * Stamped onto every bean as it is bound, so all rows in this list carry the same order detail
     * id.
     */
    private int orderDetailId;

    public ProblemRecordAdapter(int orderDetailId) {
        super(R.layout.item_problem_record);
        this.orderDetailId = orderDetailId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemRecordBean bean) {
        bean.setOrderDetailId(orderDetailId);
        EditText edtDescription = helper.getView(R.id.edtDescription);
        // Detaching the watcher left by an earlier bind must happen before setText below, or
        // loading this bean's text would fire afterTextChanged and overwrite the previous bean's
        // content.
        Object previousWatcher = edtDescription.getTag(R.id.edtDescription);
        if (previousWatcher instanceof TextWatcher) {
            edtDescription.removeTextChangedListener((TextWatcher) previousWatcher);
            edtDescription.setTag(R.id.edtDescription, null);
        }
        edtDescription.setText(bean.getQuestionContent());
        if (bean.isOld()) {
            edtDescription.setEnabled(false);
        } else {
            edtDescription.setEnabled(true);
            // Sync typed text back to the bean only while the field has focus
            edtDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // Created once per bind and captures this bean, so through this watcher a recycled
                // view writes only into the bean it is currently showing.
                mTextWatcher mTextWatcher = new mTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        bean.setQuestionContent(s.toString());
                    }
                };

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        edtDescription.addTextChangedListener(mTextWatcher);
                        // Recording the watcher in the tag lets the next convert on this view find
                        // and remove it.
                        edtDescription.setTag(R.id.edtDescription, mTextWatcher);
                    } else {
                        edtDescription.removeTextChangedListener(mTextWatcher);
                    }
                }
            });
            // A row rebound while its field has focus gets no focus change, so the watcher for
            // this bean is attached now.
            if (edtDescription.hasFocus())
                edtDescription.getOnFocusChangeListener().onFocusChange(edtDescription, true);
        }


    }

}
