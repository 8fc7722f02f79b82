/*
 * Connects AreaSelectedActivity to its layout. The constructor looks up the list, back button,
 * title and add views in the given root and stores them in the activity's fields. It also wires
 * the back button to the activity's onClick, and unbind clears those fields and that listener
 * again. The one-argument constructor uses the window's decor view as the root.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AreaSelectedActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AreaSelectedActivity target;

  /**
   * Holds the iBtn view so unbind can remove its click listener.
   */
  private View view7f08015f;

  public AreaSelectedActivity_ViewBinding(AreaSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaSelectedActivity_ViewBinding(final AreaSelectedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    view7f08015f = view;
    // The debouncing listener swallows rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaSelectedActivity target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.iBtn = null;
    target.tvTitle = null;
    target.tvAdd = null;

    view7f08015f.setOnClickListener(null);
    view7f08015f = null;

    super.unbind();
  }
}
