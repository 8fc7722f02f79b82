/*
 * Wires the activity's annotated fields and click handler to views found in the layout. The
 * constructor looks up each required view and casts it into the matching field. For the six
 * clickable views it installs a debouncing listener that forwards to onClick, and keeps the view
 * here so unbind can detach that listener. unbind nulls the fields and listeners and then defers
 * to the base binding.
 */
package com.talletec.aftersaleclient.activity.saleModule.shippingDocuments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShippingDocumentsListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ShippingDocumentsListActivity target;

  private View view7f08044d;

  private View view7f0803af;

  private View view7f0803d1;

  private View view7f080435;

  private View view7f080377;

  private View view7f08015f;

  public ShippingDocumentsListActivity_ViewBinding(ShippingDocumentsListActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run, as
    // it does in initViews.
    this(target, target.getWindow().getDecorView());
  }

  public ShippingDocumentsListActivity_ViewBinding(final ShippingDocumentsListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view7f08044d = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open two pickers or send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f0803af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvKeyWord, "field 'tvKeyWord' and method 'onClick'");
    target.tvKeyWord = Utils.castView(view, R.id.tvKeyWord, "field 'tvKeyWord'", TextView.class);
    view7f0803d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view7f080435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelSearch, "field 'tvCancelSearch' and method 'onClick'");
    target.tvCancelSearch = Utils.castView(view, R.id.tvCancelSearch, "field 'tvCancelSearch'", TextView.class);
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // iBtn has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShippingDocumentsListActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.editKeyWord = null;
    target.tvKeyWord = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.tvCancelSearch = null;
    target.tvTitle = null;

    // Detaching the listeners drops their references to the activity, which each holds through the
    // captured target.
    view7f08044d.setOnClickListener(null);
    view7f08044d = null;
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
    view7f0803d1.setOnClickListener(null);
    view7f0803d1 = null;
    view7f080435.setOnClickListener(null);
    view7f080435 = null;
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;

    // The base binding's fields are released last, after this class's own.
    super.unbind();
  }
}
