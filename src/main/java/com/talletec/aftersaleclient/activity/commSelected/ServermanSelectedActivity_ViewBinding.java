/*
 * Connects ServermanSelectedActivity's list, back button, title and name box fields to the views
 * with matching ids, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, and the two-argument one runs the base binding first. unbind
 * may be called once.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ServermanSelectedActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private ServermanSelectedActivity target;

    public ServermanSelectedActivity_ViewBinding(ServermanSelectedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServermanSelectedActivity_ViewBinding(ServermanSelectedActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Like the other lookups, this throws if editName is missing from the layout or is not an
        // EditText.
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    }

    @Override
    public void unbind() {
        ServermanSelectedActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.iBtn = null;
        target.tvTitle = null;
        target.editName = null;

        super.unbind();
    }
}
