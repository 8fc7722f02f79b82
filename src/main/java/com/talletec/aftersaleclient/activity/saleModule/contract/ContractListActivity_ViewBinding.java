/*
 * Connects ContractListActivity's view fields to views found by id under a source view, and sends
 * clicks on five of them to the activity's onClick. unbind later reverses all of this. The
 * one-argument constructor uses the window's decor view as the source. findRequiredView and
 * findRequiredViewAsType fail with an exception naming the field when an id is missing or has the
 * wrong type. Each clickable view is also kept in its own field so unbind can remove its listener.
 * Clicks go through ButterKnife's DebouncingOnClickListener, which drops a rapid repeat click.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Cleared to null by unbind, which is how a second unbind is detected.
     */
    private ContractListActivity target;

    private View iBtnView;
    private View tvStartTimeView;
    private View tvEndTimeView;
    private View tvStatusView;
    private View tvTypeView;

    public ContractListActivity_ViewBinding(ContractListActivity target) {
        // Binds against the whole window, so every id must exist somewhere in the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The description string is used only in the exception message when the view is not found.
        View view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
        target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
        iBtnView = view;
        // The listener captures target, so it keeps the activity reachable until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        tvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
        target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These views have plain fields only and no click handler, so they are not kept for
        // unbind.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.editOrderNum = Utils.findRequiredViewAsType(source, R.id.editOrderNum, "field 'editOrderNum'", EditText.class);
    }

    @Override
    public void unbind() {
        ContractListActivity target = this.target;
        // Bindings can be cleared only once; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iBtn = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStatus = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.llName = null;
        target.tvType = null;
        target.editOrderNum = null;

        // Removing the listeners drops their reference to the activity, and the view fields are
        // then cleared.
        iBtnView.setOnClickListener(null);
        iBtnView = null;
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;

        // Calls the base class last, after this class's own fields are released.
        super.unbind();
    }
}
