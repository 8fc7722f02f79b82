package com.talletec.aftersaleclient.activity.afterSaleModule.collector;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

/**
 * Connects AddCollectorActivity's layout views to its annotated fields. It also routes clicks on
 * the area field, back button and submit button to the activity's onClick, which tells them apart
 * by view id. The constructor looks up each view under the given root, and unbind undoes all of it
 * once.
 */
public class AddCollectorActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private AddCollectorActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View tvAreaClickable;
    private View iBtnClickable;
    private View btnSubmitClickable;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public AddCollectorActivity_ViewBinding(AddCollectorActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AddCollectorActivity_ViewBinding(final AddCollectorActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        // findRequiredView throws when the id is missing from the layout, so a layout that drops a
        // bound view fails here at bind time rather than later as a null field.
        View view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        activity.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        this.tvAreaClickable = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, guarding against a quick double tap running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        activity.editCollectorName = Utils.findRequiredViewAsType(source, R.id.editCollectorName, "field 'editCollectorName'", EditText.class);
        activity.editCollectorTel = Utils.findRequiredViewAsType(source, R.id.editCollectorTel, "field 'editCollectorTel'", EditText.class);
        activity.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditText.class);
        activity.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
        activity.rbMen = Utils.findRequiredViewAsType(source, R.id.rbMen, "field 'rbMen'", RadioButton.class);
        activity.rbWomen = Utils.findRequiredViewAsType(source, R.id.rbWomen, "field 'rbWomen'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
        activity.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
        this.iBtnClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The submit button has no field, so only its listener is attached and the view kept.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        this.btnSubmitClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
    }

    public void unbind() {
        AddCollectorActivity activity = this.target;
        // A second unbind throws instead of silently passing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.tvArea = null;
            activity.editCollectorName = null;
            activity.editCollectorTel = null;
            activity.editPwd = null;
            activity.rgSex = null;
            activity.rbMen = null;
            activity.rbWomen = null;
            activity.iBtn = null;
            activity.tvTitle = null;
            // Detaching listeners removes the views' references to the activity held by the
            // anonymous listeners.
            this.tvAreaClickable.setOnClickListener(null);
            this.tvAreaClickable = null;
            this.iBtnClickable.setOnClickListener(null);
            this.iBtnClickable = null;
            this.btnSubmitClickable.setOnClickListener(null);
            this.btnSubmitClickable = null;
            // The base class releases its own bindings last.
            super.unbind();
        }
    }
}
