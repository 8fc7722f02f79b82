/*
 * Connects AddJournalActivity's fields to the views in its layout and sends clicks on iBtn and
 * btnSubmit to the activity's onClick. The constructor looks each view up by id, casting it to the
 * field's type, and keeps the two clickable views so unbind can detach their listeners; unbind
 * then clears every field and may run only once.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddJournalActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AddJournalActivity target;

  private View view7f08015f;

  private View view7f08009b;

  @UiThread
  public AddJournalActivity_ViewBinding(AddJournalActivity target) {
    // Without a given source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJournalActivity_ViewBinding(final AddJournalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout,
    // naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    view7f08015f = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtToday = Utils.findRequiredViewAsType(source, R.id.edtToday, "field 'edtToday'", EditText.class);
    target.edtKilometers = Utils.findRequiredViewAsType(source, R.id.edtKilometers, "field 'edtKilometers'", EditText.class);
    target.edtCollection = Utils.findRequiredViewAsType(source, R.id.edtCollection, "field 'edtCollection'", EditText.class);
    target.edtTomorrow = Utils.findRequiredViewAsType(source, R.id.edtTomorrow, "field 'edtTomorrow'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  public void unbind() {
    AddJournalActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.edtToday = null;
    target.edtKilometers = null;
    target.edtCollection = null;
    target.edtTomorrow = null;
    target.recyclerview = null;
    target.btnSubmit = null;
    target.tv_progress = null;

    // Listeners are removed so the views stop referencing the activity.
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;

    super.unbind();
  }
}
