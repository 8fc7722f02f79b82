/*
 * Binds the canteen info screen's views into CanteenInfoActivity fields and sends taps on iBtn to
 * the activity's onClick; unbind undoes both. The two-argument constructor does all the work, and
 * the one-argument form searches from the activity window's decor view.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CanteenInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private CanteenInfoActivity target;

    private View iBtn;

    public CanteenInfoActivity_ViewBinding(CanteenInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CanteenInfoActivity_ViewBinding(final CanteenInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.edDescription = Utils.findRequiredViewAsType(source, R.id.edDescription, "field 'edDescription'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
        iBtn = view;
        // The debouncing listener drops a tap that follows right after one it has already handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CanteenInfoActivity target = this.target;
        // Target is nulled on the first call, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvType = null;
        target.tvName = null;
        target.tvTime = null;
        target.edDescription = null;
        target.recyclerview = null;
        // The listener is removed before the reference is dropped, so the view no longer points
        // back at the activity.
        iBtn.setOnClickListener(null);
        iBtn = null;

        // The base binding clears its own fields after this class clears its fields.
        super.unbind();
    }
}
