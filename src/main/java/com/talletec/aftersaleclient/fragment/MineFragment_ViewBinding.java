/*
 * Connects MineFragment's view fields to views in its inflated layout and sends clicks on nine
 * rows to MineFragment.onClick. The constructor looks up each view by id, stores it in the
 * fragment's field where one exists, and keeps its own reference to every clickable view. unbind
 * reverses this exactly once: it clears the fragment's fields, removes the listeners and then lets
 * BaseFragment_ViewBinding clear its part.
 */
package com.talletec.aftersaleclient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
     * cleared.
     */
    private MineFragment target;
    /**
     * These references let unbind remove listeners without reading the fragment's fields, which
     * are nulled first; llUserInfo and llSet have no fragment fields, so their views are reachable
     * only here.
     */
    private View llTrainView;
    private View llJournalView;
    private View llLocusView;
    private View llMyBillListView;
    private View llAbolishListView;
    private View llVideoListView;
    private View llStartPointView;
    private View llUserInfoView;
    private View llSetView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the id is missing from the layout or the view is not the given type; the
        // quoted text names the field in that error.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
        // The lookup and the cast are separate steps because this one view both fills a field and
        // receives the click listener.
        View view1 = Utils.findRequiredView(source, R.id.llTrain, "field 'llTrain' and method 'onClick'");
        target.llTrain = Utils.castView(view1, R.id.llTrain, "field 'llTrain'", LinearLayout.class);
        llTrainView = view1;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens only one screen.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, and onClick switches on its id, so all nine rows
                // can share one handler.
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.llJournal, "field 'llJournal' and method 'onClick'");
        target.llJournal = Utils.castView(view3, R.id.llJournal, "field 'llJournal'", LinearLayout.class);
        llJournalView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.llLocus, "field 'llLocus' and method 'onClick'");
        target.llLocus = Utils.castView(view4, R.id.llLocus, "field 'llLocus'", LinearLayout.class);
        llLocusView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.llMyBillList, "field 'llMyBillList' and method 'onClick'");
        target.llMyBillList = Utils.castView(view5, R.id.llMyBillList, "field 'llMyBillList'", LinearLayout.class);
        llMyBillListView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.llAbolishList, "field 'llAbolishList' and method 'onClick'");
        target.llAbolishList = Utils.castView(view6, R.id.llAbolishList, "field 'llAbolishList'", LinearLayout.class);
        llAbolishListView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.llVideoList, "field 'llVideoList' and method 'onClick'");
        target.llVideoList = Utils.castView(view7, R.id.llVideoList, "field 'llVideoList'", LinearLayout.class);
        llVideoListView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.llStartPoint, "field 'llStartPoint' and method 'onClick'");
        target.llStartPoint = Utils.castView(view8, R.id.llStartPoint, "field 'llStartPoint'", LinearLayout.class);
        llStartPointView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llUserInfo only gets a listener; its view is not stored in any fragment field.
        View view9 = Utils.findRequiredView(source, R.id.llUserInfo, "method 'onClick'");
        llUserInfoView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same as llUserInfo: listener only, no fragment field.
        View view10 = Utils.findRequiredView(source, R.id.llSet, "method 'onClick'");
        llSetView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was set to null
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding the destroyed view hierarchy
        // after its view is gone.
        target.tvUserName = null;
        target.ivHeader = null;
        target.tvAddress = null;
        target.tvPoints = null;
        target.llTrain = null;
        target.llJournal = null;
        target.llLocus = null;
        target.llMyBillList = null;
        target.llAbolishList = null;
        target.llVideoList = null;
        target.llStartPoint = null;

        // Removing each listener breaks the link from the view back to the fragment before the
        // stored reference is cleared.
        llTrainView.setOnClickListener(null);
        llTrainView = null;
        llJournalView.setOnClickListener(null);
        llJournalView = null;
        llLocusView.setOnClickListener(null);
        llLocusView = null;
        llMyBillListView.setOnClickListener(null);
        llMyBillListView = null;
        llAbolishListView.setOnClickListener(null);
        llAbolishListView = null;
        llVideoListView.setOnClickListener(null);
        llVideoListView = null;
        llStartPointView.setOnClickListener(null);
        llStartPointView = null;
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llSetView.setOnClickListener(null);
        llSetView = null;

        // The base class clears its own bindings last, after this subclass has released everything
        // it set.
        super.unbind();
    }
}
