/*
 * Connects SelectBluetoothActivity's annotated view fields to views found in its layout and routes
 * clicks on iBtn to its onClick. The one-argument constructor searches the window's decor view.
 * The two-argument one first lets BaseAppCompatActivity_ViewBinding bind its own fields, then
 * looks up each id with findRequiredViewAsType, which fails when a view is missing or has another
 * type. unbind reverses all of this and may run only once.
 */
package com.talletec.aftersaleclient.activity.bluetooth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectBluetoothActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private SelectBluetoothActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View iBtnView;

    public SelectBluetoothActivity_ViewBinding(SelectBluetoothActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectBluetoothActivity_ViewBinding(final SelectBluetoothActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
        target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
        target.mRl_connectdevicename = Utils.findRequiredViewAsType(source, R.id.rl_connectdevicename, "field 'mRl_connectdevicename'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
        iBtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBluetoothActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind hits the check above and throws
        // IllegalStateException.
        this.target = null;

        target.tvTitle = null;
        target.mRecycleView = null;
        target.mTv_content = null;
        target.mRl_connectdevicename = null;
        target.refreshLayout = null;

        iBtnView.setOnClickListener(null);
        iBtnView = null;

        // The base class releases its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
