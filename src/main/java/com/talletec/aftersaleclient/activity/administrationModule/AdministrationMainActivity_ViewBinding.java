/*
 * Binds AdministrationMainActivity's annotated fields and click handler to views found under a
 * source view, and undoes that binding in unbind. The constructor looks up each required view and
 * stores it on the target. For the eight clickable views it also keeps its own reference so that
 * unbind can remove the listener later. Every listener forwards to target.onClick, where the view
 * id decides the action. unbind nulls the target's fields and these references, and it may run
 * only once.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AdministrationMainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
     * already cleared.
     */
    private AdministrationMainActivity target;

    /**
     * Each of these fields holds one clickable view so that unbind can detach its listener after
     * the target's fields are nulled. iBtn, tvCanteen, tvGoods and tvDamaged have no field on the
     * target, so these are their only references here.
     */
    private View view7f08015f;
    private View view7f08039d;
    private View view7f0803b8;
    private View view7f0803af;
    private View view7f080382;
    private View view7f08044d;
    private View view7f08044f;
    private View view7f080378;

    /**
     * Uses the window's decor view as the source, so lookups cover the whole activity layout.
     */
    public AdministrationMainActivity_ViewBinding(AdministrationMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdministrationMainActivity_ViewBinding(final AdministrationMainActivity target, View source) {
        // The superclass constructor binds the base activity's views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted description goes into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, and
        // then kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view7f08044d = view;
        // DebouncingOnClickListener drops further clicks that arrive before the first one is
        // handled, then calls doClick, which passes the view to the shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view7f0803af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
        target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        view7f08044f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCleaner, "field 'tvCleaner' and method 'onClick'");
        target.tvCleaner = Utils.castView(view, R.id.tvCleaner, "field 'tvCleaner'", TextView.class);
        view7f080382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // iBtn, tvCanteen, tvGoods and tvDamaged are only click targets, so they are found but
        // neither cast nor stored on the target.
        view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
        view7f08015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCanteen, "method 'onClick'");
        view7f080378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoods, "method 'onClick'");
        view7f0803b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDamaged, "method 'onClick'");
        view7f08039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdministrationMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvWelcome = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStatus = null;
        target.tvCleaner = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        view7f08044d.setOnClickListener(null);
        view7f08044d = null;
        view7f0803af.setOnClickListener(null);
        view7f0803af = null;
        view7f08044f.setOnClickListener(null);
        view7f08044f = null;
        view7f080382.setOnClickListener(null);
        view7f080382 = null;
        view7f08015f.setOnClickListener(null);
        view7f08015f = null;
        view7f080378.setOnClickListener(null);
        view7f080378 = null;
        view7f0803b8.setOnClickListener(null);
        view7f0803b8 = null;
        view7f08039d.setOnClickListener(null);
        view7f08039d = null;

        super.unbind();
    }
}
