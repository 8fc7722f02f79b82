/*
 * Connects AssemblingMainActivity's annotated fields and its click method to the views of a
 * layout. The constructor fills each field with the required view of the matching id and puts a
 * debounced listener on iBtn that forwards clicks to onClick. The one-argument form uses the
 * activity window's decor view as the source. unbind undoes this and may run only once.
 */
package com.talletec.aftersaleclient.activity.assemblingModule;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AssemblingMainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AssemblingMainActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View iBtnView;

  public AssemblingMainActivity_ViewBinding(AssemblingMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssemblingMainActivity_ViewBinding(final AssemblingMainActivity target, View source) {
    // The parent binds its own fields before the fields of this class are filled.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AssemblingMainActivity target = this.target;
    // A second call finds target null and throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWelcome = null;
    target.recyclerview = null;
    target.radioGroup = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The parent's bindings are cleared last, which reverses the order used by the constructor.
    super.unbind();
  }
}
