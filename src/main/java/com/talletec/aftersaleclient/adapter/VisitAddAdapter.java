/*
 * Builds editable visit rows in item_visit_add with the customer name, a remark EditText and an
 * optional rounded picture. Typing in the remark box writes back into the bound bean only while
 * that box has focus: gaining focus attaches a text watcher and losing focus detaches it. Taps on
 * the image and the name go to the adapter's child-click listener.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.VisitListBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.view.mTextWatcher;

public class VisitAddAdapter extends BaseQuickAdapter<VisitListBean, BaseViewHolder> {

    public VisitAddAdapter() {
        super(R.layout.item_visit_add);
        addChildClickViewIds(R.id.ivImg);
        addChildClickViewIds(R.id.tvName);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitListBean item) {
        helper.setText(R.id.tvName, item.getCustomerName());
        // The box is filled before this bind's watcher can be attached, so setting its text here
        // does not write back into the bean.
        helper.setText(R.id.edtDescription, item.getRemark());
        ImageView ivImg = helper.getView(R.id.ivImg);
        // Without a URL no request is made and the ImageView is left as it is.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            //给图片设置显示效果
            RequestOptionsStrategy optionsStrategy = new RequestOptionsStrategy();
            optionsStrategy.transform(new GlideRoundTransform(App.mContext, 5));

            Glide.with(getContext()).load(item.getImgUrl())
                    .apply(optionsStrategy)
                    .into(ivImg);
        }
        //描述的编辑框
        EditText edtDescription = helper.getView(R.id.edtDescription);

        //描述的文字发生变化改变监听器
        mTextWatcher mDescriptionWatcher = new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Each edit replaces the whole remark with the box's current text.
                item.setRemark(editable.toString());
            }
        };

        //描述的焦点监听
        edtDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                if (gainFocus) {
                    edtDescription.addTextChangedListener(mDescriptionWatcher);
                } else {
                    edtDescription.removeTextChangedListener(mDescriptionWatcher);
                }
            }
        });
    }
}
