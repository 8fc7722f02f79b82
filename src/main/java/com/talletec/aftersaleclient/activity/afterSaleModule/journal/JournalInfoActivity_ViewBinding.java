/*
 * Connects JournalInfoActivity's annotated fields to views in its layout and routes the back
 * button's clicks to its onClick. The constructor looks up each view by id and casts it to the
 * field type; unbind then clears every field and the listener it set.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class JournalInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private JournalInfoActivity target;

  private View iBtnClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole content view.
   */
  public JournalInfoActivity_ViewBinding(JournalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JournalInfoActivity_ViewBinding(final JournalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string is used in the error raised when the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // The click goes through a debouncing listener before reaching the activity's onClick, passing
    // the clicked view so its id switch can match.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
    target.tvKilometers = Utils.findRequiredViewAsType(source, R.id.tvKilometers, "field 'tvKilometers'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    target.tvTomorrow = Utils.findRequiredViewAsType(source, R.id.tvTomorrow, "field 'tvTomorrow'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvLogUser = Utils.findRequiredViewAsType(source, R.id.tvLogUser, "field 'tvLogUser'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tvRemake, "field 'tvRemake'", TextView.class);
  }

  @Override
  public void unbind() {
    JournalInfoActivity target = this.target;
    // A second unbind has no target left and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvToday = null;
    target.tvKilometers = null;
    target.tvCollection = null;
    target.tvTomorrow = null;
    target.recyclerview = null;
    target.tvLogUser = null;
    target.tvDate = null;
    target.tvRemake = null;

    // The listener is removed so the button no longer holds a reference to the activity through
    // it.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;

    super.unbind();
  }
}
