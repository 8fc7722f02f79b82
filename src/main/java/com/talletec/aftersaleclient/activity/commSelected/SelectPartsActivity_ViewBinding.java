/*
 * Connects SelectPartsActivity's title, back button, keyword box, list and refresh layout fields
 * to the views with matching ids, and clears them again. The one-argument constructor searches the
 * window's decor view, and the two-argument one runs the base binding before its own lookups.
 * unbind may be called once, and it clears these fields before the base fields.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SelectPartsActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private SelectPartsActivity target;

    public SelectPartsActivity_ViewBinding(SelectPartsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPartsActivity_ViewBinding(SelectPartsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
        target.editKeyword = Utils.findRequiredViewAsType(source, R.id.editKeyword, "field 'editKeyword'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // The refresh layout is looked up through its RefreshLayout interface, so the view with
        // this id must implement it.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectPartsActivity target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iBtn = null;
        target.editKeyword = null;
        target.rvList = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
