/*
 * Binds each CommEventBusBean to a layout_item row by showing its name and hiding the selection
 * marker. The adapter keeps no state of its own beyond the library's item list.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CommEventBusBean;

public class CommEventBusAdapter extends BaseQuickAdapter<CommEventBusBean, BaseViewHolder> {


    public CommEventBusAdapter() {
        super(R.layout.layout_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommEventBusBean o) {
        holder.setText(R.id.tvName, o.getName());
        // setVisible(false) makes the marker invisible while it still takes its space, unlike the
        // setGone calls in the other adapters that use this same layout.
        holder.setVisible(R.id.tvSelected, false);
    }
}
