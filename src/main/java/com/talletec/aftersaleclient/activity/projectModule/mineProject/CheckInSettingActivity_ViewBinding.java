/*
 * Connects CheckInSettingActivity to its layout. The constructor finds the five annotated views in
 * the source view, assigns them to the activity's fields, and gives the back and add buttons
 * debouncing click listeners that forward to the activity's onClick. unbind reverses this by
 * clearing the fields and listeners, and it may be called only once.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CheckInSettingActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
	private CheckInSettingActivity target;

	/**
	 * Kept so that unbind can detach the click listeners set in the constructor.
	 */
	private View view352,view342;

	public CheckInSettingActivity_ViewBinding(CheckInSettingActivity target) {
		// When only the activity is given, its window's decor view is the root searched for every
		// id.
		this(target, target.getWindow().getDecorView());
	}

	public CheckInSettingActivity_ViewBinding(final CheckInSettingActivity target, View source) {
		super(target, source);
		this.target = target;

		// Each lookup throws if the layout lacks the id or the view has another type, so a layout
		// mismatch fails here at bind time.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.tvCollectorNum = Utils.findRequiredViewAsType(source, R.id.tvCollectorNum, "field 'tvCollectorNum'", TextView.class);
		target.tvPartakeNum = Utils.findRequiredViewAsType(source, R.id.tvPartakeNum, "field 'tvPartakeNum'", TextView.class);
		target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tvGroupNum, "field 'tvGroupNum'", TextView.class);


		view342 = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
		// The debouncing listener ignores repeat clicks that come in quick succession, so a double
		// tap starts only one screen.
		view342.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view352 = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
		view352.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		CheckInSettingActivity target = this.target;
		// A second call finds target already cleared and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvTitle = null;
		target.recyclerview = null;
		target.tvCollectorNum = null;
		target.tvPartakeNum = null;
		target.tvGroupNum = null;

		// Removing the listeners drops the anonymous listeners, which hold the activity through
		// target.
		view342.setOnClickListener(null);
		view342 = null;

		view352.setOnClickListener(null);
		view352 = null;

		super.unbind();
	}
}
