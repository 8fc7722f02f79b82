/*
 * Binds the views of AddInstallActivity's layout to the activity's fields and routes clicks on
 * btnSubmit, tvArea, tvTime and iBtn to its single onClick(View), which has to tell them apart by
 * id. The constructor looks up each view under the given root and fails at once if an id is absent
 * or of the wrong type. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once. The super calls let the base binding bind its part first and release
 * it last.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddInstallActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Non-null while bound. unbind clears it, which is how a second unbind is detected.
     */
    private AddInstallActivity target;

    /**
     * Clickable views are kept here, apart from the activity fields, so unbind can remove their
     * listeners after those fields are nulled.
     */
    private View btnSubmitView;

    private View tvAreaView;

    private View tvTimeView;

    private View iBtnView;

    /**
     * Binds against the window's decor view, so setContentView must already have been called.
     */
    public AddInstallActivity_ViewBinding(AddInstallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddInstallActivity_ViewBinding(final AddInstallActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description names the
        // field and method in the message. castView then checks the type.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // Once a tap is handled, taps on any debounced view are dropped until a reset posted to
        // the main thread runs, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvEquipId = Utils.findRequiredViewAsType(source, R.id.tvEquipId, "field 'tvEquipId'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.tvAssembleNo = Utils.findRequiredViewAsType(source, R.id.tvAssembleNo, "field 'tvAssembleNo'", TextView.class);
        target.tvJslContractNo = Utils.findRequiredViewAsType(source, R.id.tvJslContractNo, "field 'tvJslContractNo'", TextView.class);
        target.tvProductNo = Utils.findRequiredViewAsType(source, R.id.tvProductNo, "field 'tvProductNo'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editRemake = Utils.findRequiredViewAsType(source, R.id.editRemake, "field 'editRemake'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rgAuditStatus = Utils.findRequiredViewAsType(source, R.id.rgAuditStatus, "field 'rgAuditStatus'", RadioGroup.class);
        target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
        target.editEvaluateRemake = Utils.findRequiredViewAsType(source, R.id.editEvaluateRemake, "field 'editEvaluateRemake'", EditText.class);
        // iBtn is bound only for its click, and the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
        iBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddInstallActivity target = this.target;
        // A second unbind throws here instead of touching state that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from referencing the views after unbind.
        target.btnSubmit = null;
        target.tvTitle = null;
        target.tvArea = null;
        target.tvStatus = null;
        target.tvEquipId = null;
        target.ivImg = null;
        target.tvAssembleNo = null;
        target.tvJslContractNo = null;
        target.tvProductNo = null;
        target.tvProductName = null;
        target.tvName = null;
        target.tvPlanTime = null;
        target.tvTel = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.editRemake = null;
        target.recyclerview = null;
        target.rgAuditStatus = null;
        target.llEvaluate = null;
        target.editEvaluateRemake = null;

        // The listeners capture target, so detaching them drops the views' references to the
        // activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        iBtnView.setOnClickListener(null);
        iBtnView = null;

        // The base binding is released last, after this subclass's own state.
        super.unbind();
    }
}
