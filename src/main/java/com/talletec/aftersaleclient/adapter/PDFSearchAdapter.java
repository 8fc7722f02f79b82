/*
 * Lists PDFFileInfo results in item_pdf_list rows with file name, formatted size and time. Each
 * row also gets a rounded PDF icon, the same for every row, and a selection mark that follows the
 * item's select flag, which the adapter reads but never changes.
 */
package com.talletec.aftersaleclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.PDFFileInfo;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.PDFUtil;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class PDFSearchAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {
    public PDFSearchAdapter() {
        super(R.layout.item_pdf_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfo item) {
        helper.setText(R.id.tvTitle, item.getFileName());
        helper.setText(R.id.tvSize, PDFUtil.FormetFileSize(item.getFileSize()));
        helper.setText(R.id.tvDate, item.getTime());
        ImageView ivImg = helper.getView(R.id.ivImg);
        Glide.with(getContext()).load(R.drawable.ic_pdf).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // Both branches set the background, so a reused row never keeps the mark of the item it
        // showed before.
        if (item.isSelect()) {
            ivSelect.setBackgroundResource(R.drawable.ic_rb_selected);
        } else {
            ivSelect.setBackgroundResource(R.drawable.ic_rb);
        }
    }
}
