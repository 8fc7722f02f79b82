/*
 * Fills ImageActivity's vpContent pager, title text and back button from the views with matching
 * ids, and sets them to null on unbind. The lookup starts from the window's decor view unless a
 * source view is passed in. A missing or wrongly typed view makes findRequiredViewAsType fail.
 * Calling unbind a second time throws IllegalStateException, because the first call already
 * cleared target.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ImageActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ImageActivity target;

  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tvTitle = null;
    target.iBtn = null;

    super.unbind();
  }
}
