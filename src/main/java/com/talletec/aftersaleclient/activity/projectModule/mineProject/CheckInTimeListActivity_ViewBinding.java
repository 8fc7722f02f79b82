/*
 * Connects CheckInTimeListActivity to its layout. The constructor finds the title, list and
 * content container, binds the add and submit buttons both as fields and as click sources, and
 * gives the back button only a click listener. Each listener debounces and forwards to the
 * activity's onClick, which switches on the view id. unbind clears the fields and detaches the
 * listeners, and throws if it is called a second time.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CheckInTimeListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
	private CheckInTimeListActivity target;

	/**
	 * Kept so that unbind can detach the click listeners set in the constructor.
	 */
	private View view352,view343,view342;

	public CheckInTimeListActivity_ViewBinding(CheckInTimeListActivity target) {
		// The activity's decor view is the root in which every id is looked up.
		this(target, target.getWindow().getDecorView());
	}

	public CheckInTimeListActivity_ViewBinding(final CheckInTimeListActivity target, View source) {
		super(target, source);
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
		// Add and submit are each looked up once, then cast to Button for the field and reused for
		// the listener; the cast throws if the view is not a Button.
		View view352 = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
		target.btnAdd = Utils.castView(view352, R.id.btnAdd, "field 'btnAdd'", Button.class);
		// The local variable hides the field of the same name, so the view is stored explicitly
		// for unbind to reach.
		this.view352 = view352;
		view352.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View view343 = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
		target.btnSubmit = Utils.castView(view343, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
		this.view343 = view343;
		view343.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// The back button has no field in the activity, so it is looked up only for its listener.
		view342 = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
		view342.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		CheckInTimeListActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any later unbind throw instead of repeating the work.
		this.target = null;

		target.tvTitle = null;
		target.recyclerview = null;
		target.llContent = null;
		target.btnAdd = null;
		target.btnSubmit = null;

		// Removing the listeners drops the anonymous listeners, which hold the activity through
		// target.
		view352.setOnClickListener(null);
		view352 = null;
		view343.setOnClickListener(null);
		view343 = null;

		view342.setOnClickListener(null);
		view342 = null;

		super.unbind();
	}
}
