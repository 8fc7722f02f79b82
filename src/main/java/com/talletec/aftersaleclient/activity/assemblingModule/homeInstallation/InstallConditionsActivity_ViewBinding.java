/*
 * Connects InstallConditionsActivity's fifteen view fields and its back-button click to a view
 * tree, and undoes that on unbind. The constructor finds and casts each view by id from source and
 * assigns it to the activity, then gives iBtn a debouncing listener that calls target.onClick.
 * unbind clears the fields, detaches that listener and then releases the base binding.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class InstallConditionsActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private InstallConditionsActivity target;

    /**
     * Kept only so unbind can remove the back button's listener; the activity has no field for
     * iBtn.
     */
    private View iBtnView;

    /**
     * Uses the decor view, so it must run after setContentView, as
     * InstallConditionsActivity.initViews does before calling ButterKnife.bind.
     */
    public InstallConditionsActivity_ViewBinding(InstallConditionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstallConditionsActivity_ViewBinding(final InstallConditionsActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has a different type, so the layout must contain all fifteen views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.rbWater1 = Utils.findRequiredViewAsType(source, R.id.rbWater1, "field 'rbWater1'", RadioButton.class);
        target.rbWater2 = Utils.findRequiredViewAsType(source, R.id.rbWater2, "field 'rbWater2'", RadioButton.class);
        target.rbElectric1 = Utils.findRequiredViewAsType(source, R.id.rbElectric1, "field 'rbElectric1'", RadioButton.class);
        target.rbElectric2 = Utils.findRequiredViewAsType(source, R.id.rbElectric2, "field 'rbElectric2'", RadioButton.class);
        target.rbNetwork1 = Utils.findRequiredViewAsType(source, R.id.rbNetwork1, "field 'rbNetwork1'", RadioButton.class);
        target.rbNetwork2 = Utils.findRequiredViewAsType(source, R.id.rbNetwork2, "field 'rbNetwork2'", RadioButton.class);
        target.rbSclerosis1 = Utils.findRequiredViewAsType(source, R.id.rbSclerosis1, "field 'rbSclerosis1'", RadioButton.class);
        target.rbSclerosis2 = Utils.findRequiredViewAsType(source, R.id.rbSclerosis2, "field 'rbSclerosis2'", RadioButton.class);
        target.rbIn1 = Utils.findRequiredViewAsType(source, R.id.rbIn1, "field 'rbIn1'", RadioButton.class);
        target.rbIn2 = Utils.findRequiredViewAsType(source, R.id.rbIn2, "field 'rbIn2'", RadioButton.class);
        target.rbOut1 = Utils.findRequiredViewAsType(source, R.id.rbOut1, "field 'rbOut1'", RadioButton.class);
        target.rbOut2 = Utils.findRequiredViewAsType(source, R.id.rbOut2, "field 'rbOut2'", RadioButton.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
        iBtnView = view;
        // Clicks are debounced: one flag shared by all debouncing listeners drops a second click
        // that arrives before the next main-thread post re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InstallConditionsActivity target = this.target;
        // A second unbind throws here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvArea = null;
        target.rbWater1 = null;
        target.rbWater2 = null;
        target.rbElectric1 = null;
        target.rbElectric2 = null;
        target.rbNetwork1 = null;
        target.rbNetwork2 = null;
        target.rbSclerosis1 = null;
        target.rbSclerosis2 = null;
        target.rbIn1 = null;
        target.rbIn2 = null;
        target.rbOut1 = null;
        target.rbOut2 = null;
        target.tvDescription = null;

        // Detaching the listener drops the anonymous instance that captures target, so the button
        // no longer references the activity.
        iBtnView.setOnClickListener(null);
        iBtnView = null;

        // The base binding is released last, after this class's own fields and listener are
        // cleared.
        super.unbind();
    }
}
