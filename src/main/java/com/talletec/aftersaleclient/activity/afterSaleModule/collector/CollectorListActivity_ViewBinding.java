/*
 * Connects CollectorListActivity's list, back button, title and area views to its fields, and
 * sends back-button clicks through a debouncing listener to its onClick. unbind clears those
 * fields and the listener once, and throws if called again.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.collector;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CollectorListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private CollectorListActivity target;

    private View iBtnClickable;

    public CollectorListActivity_ViewBinding(CollectorListActivity activity) {
        // The decor view root lets the lookups search the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public CollectorListActivity_ViewBinding(final CollectorListActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // The back button is looked up once and serves both as the field and as the click source,
        // so it is kept in iBtnClickable for unbind.
        View view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
        activity.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
        this.iBtnClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    }

    public void unbind() {
        CollectorListActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.rvList = null;
            activity.iBtn = null;
            activity.tvTitle = null;
            activity.tvArea = null;
            // Removing the listener drops the button's reference to the activity through the
            // anonymous class.
            this.iBtnClickable.setOnClickListener(null);
            this.iBtnClickable = null;
            super.unbind();
        }
    }
}
