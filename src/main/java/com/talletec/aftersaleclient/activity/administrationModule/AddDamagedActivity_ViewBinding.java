/*
 * Connects AddDamagedActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, failing if one is missing or has the wrong type.
 * It routes clicks on iBtn and btnSubmit through debouncing listeners to the activity's onClick.
 * unbind reverses this: it clears the activity's view fields, detaches both listeners, then lets
 * the base binding release its own views.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddDamagedActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AddDamagedActivity target;

  /**
   * Kept so unbind can detach the listeners set on these views.
   */
  private View iBtnView;

  private View btnSubmitView;

  public AddDamagedActivity_ViewBinding(AddDamagedActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddDamagedActivity_ViewBinding(final AddDamagedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // iBtn is both a field and a click source, so the same lookup serves the cast and the
    // listener.
    target.iBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'"), R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.editNum, "field 'editNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddDamagedActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.edtDescription = null;
    target.recyclerview = null;
    target.editName = null;
    target.editNum = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
