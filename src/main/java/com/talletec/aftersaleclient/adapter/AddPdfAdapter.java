package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.PDFFileInfo;

/**
 * Grid tile per PDF: the PDF icon with the file name under it.
 */
public class AddPdfAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {
    public AddPdfAdapter() {
        super(R.layout.item_add_pdf);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfo item) {
        helper.setImageResource(R.id.ivImg, R.drawable.ic_pdf);
        helper.setText(R.id.tvTitle, item.getFileName());
    }
}
