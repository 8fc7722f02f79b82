/*
 * Binds the title, the iBtn image button, the list and the add label from a root view into the
 * activity's fields. Taps on iBtn and tvAdd go through debounced listeners to the activity's
 * single onClick. The two view references kept here exist only so unbind can detach those
 * listeners. unbind must run once, and it leaves the activity's bound fields null.
 */
package com.talletec.aftersaleclient.activity.productData.pdf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class PDFSearchActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private PDFSearchActivity target;

  private View iBtnView;

  private View tvAddView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups throw.
   */
  public PDFSearchActivity_ViewBinding(PDFSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDFSearchActivity_ViewBinding(final PDFSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    // Kept so unbind can remove the listener after the activity's own field has been nulled.
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PDFSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.rvList = null;
    target.tvAdd = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
