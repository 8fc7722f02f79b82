/*
 * ButterKnife binding for `MainFragment`. After super binds the base class's fields, it looks up
 * the banner, content list and grid on `source` and assigns them to the fragment's fields.
 * `findRequiredViewAsType` throws if a view is missing or has the wrong type. `unbind` nulls these
 * fields and then lets super clear its own.
 */
package com.talletec.aftersaleclient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second `unbind` throws, because the first one nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llContent = null;
    target.recyclerview = null;

    super.unbind();
  }
}
