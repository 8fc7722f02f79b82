/*
 * Looks up the food check screen's views by id, stores them in FoodCheckActivity's fields, and
 * clears them all on unbind. No listeners are attached here; the submit button and the grid
 * footers get theirs inside the activity.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class FoodCheckActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private FoodCheckActivity target;

    /**
     * Searches from the window's decor view, so the layout must already be set, as initViews does
     * before ButterKnife.bind.
     */
    public FoodCheckActivity_ViewBinding(FoodCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FoodCheckActivity_ViewBinding(final FoodCheckActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and names the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.rgIngredients = Utils.findRequiredViewAsType(source, R.id.rgIngredients, "field 'rgIngredients'", RadioGroup.class);
        target.rgCondiment = Utils.findRequiredViewAsType(source, R.id.rgCondiment, "field 'rgCondiment'", RadioGroup.class);
        target.rgStorage = Utils.findRequiredViewAsType(source, R.id.rgStorage, "field 'rgStorage'", RadioGroup.class);
        target.recyclerview_food = Utils.findRequiredViewAsType(source, R.id.recyclerview_food, "field 'recyclerview_food'", RecyclerView.class);
        target.recyclerview_condiment = Utils.findRequiredViewAsType(source, R.id.recyclerview_condiment, "field 'recyclerview_condiment'", RecyclerView.class);
        target.recyclerview_storage = Utils.findRequiredViewAsType(source, R.id.recyclerview_storage, "field 'recyclerview_storage'", RecyclerView.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    }

    @Override
    public void unbind() {
        FoodCheckActivity target = this.target;
        // target is nulled on the first call, so calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvUserName = null;
        target.rgIngredients = null;
        target.rgCondiment = null;
        target.rgStorage = null;
        target.recyclerview_food = null;
        target.recyclerview_condiment = null;
        target.recyclerview_storage = null;
        target.edtDescription = null;

        // The activity's fields are cleared first; the base binding then releases its own.
        super.unbind();
    }
}
