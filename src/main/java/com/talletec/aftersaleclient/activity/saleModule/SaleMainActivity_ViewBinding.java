/*
 * Connects SaleMainActivity's views to its fields and sends clicks on five views to the activity's
 * single onClick method, then undoes all of it in unbind. The constructor looks up each id under
 * source and stores the view on the activity. For each clickable view it also keeps a private
 * reference, so that unbind can later detach the listener. The one-argument constructor uses the
 * window's decor view as source, so the layout must already be set. unbind may run once, and it
 * clears the superclass bindings last.
 */
package com.talletec.aftersaleclient.activity.saleModule;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class SaleMainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Held until unbind; null means the bindings are already cleared, which is how a second unbind
   * is detected.
   */
  private SaleMainActivity target;

  /**
   * These five view references exist only so unbind can remove the click listeners; the Button
   * fields on the activity are cleared separately.
   */
  private View view7f08009d;

  private View view7f080083;

  private View view7f080093;

  private View view7f08015f;

  private View view7f080394;

  public SaleMainActivity_ViewBinding(SaleMainActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public SaleMainActivity_ViewBinding(final SaleMainActivity target, View source) {
    // The base class binds its own fields from the same source before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_work = Utils.findRequiredViewAsType(source, R.id.recyclerview_work, "field 'recyclerview_work'", RecyclerView.class);
    target.recyclerview_contract = Utils.findRequiredViewAsType(source, R.id.recyclerview_contract, "field 'recyclerview_contract'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tvTop1, "field 'tvTop1'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tvTop2, "field 'tvTop2'", TextView.class);
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tvTop3, "field 'tvTop3'", TextView.class);
    target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tvTop4, "field 'tvTop4'", TextView.class);
    // When a view needs both a field and a listener, it is found once, cast for the field, and
    // then kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.btnWorkPlan, "field 'btnWorkPlan' and method 'onClick'");
    target.btnWorkPlan = Utils.castView(view, R.id.btnWorkPlan, "field 'btnWorkPlan'", Button.class);
    view7f08009d = view;
    // The debouncing listener ignores further clicks until the next frame, so a fast double tap
    // reaches onClick once; onClick receives the view and must tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCustomer, "field 'btnCustomer' and method 'onClick'");
    target.btnCustomer = Utils.castView(view, R.id.btnCustomer, "field 'btnCustomer'", Button.class);
    view7f080083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProject, "field 'btnProject' and method 'onClick'");
    target.btnProject = Utils.castView(view, R.id.btnProject, "field 'btnProject'", Button.class);
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iBtn and tvContractMore get only a listener and no field on the activity, so this private
    // reference is their only handle.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContractMore, "method 'onClick'");
    view7f080394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWelcome = null;
    target.recyclerview = null;
    target.recyclerview_work = null;
    target.recyclerview_contract = null;
    target.radioGroup = null;
    target.tvTop1 = null;
    target.tvTop2 = null;
    target.tvTop3 = null;
    target.tvTop4 = null;
    target.btnWorkPlan = null;
    target.btnCustomer = null;
    target.btnProject = null;

    // Removing each listener drops the anonymous class that captures the activity before the view
    // reference is cleared.
    view7f08009d.setOnClickListener(null);
    view7f08009d = null;
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f080394.setOnClickListener(null);
    view7f080394 = null;

    // Base bindings are cleared after this class's bindings, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
