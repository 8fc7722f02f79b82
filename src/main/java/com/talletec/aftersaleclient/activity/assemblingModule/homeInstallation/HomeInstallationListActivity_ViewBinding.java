/*
 * Wires HomeInstallationListActivity's view fields and click handling to a laid-out view tree, and
 * later undoes that wiring. The constructor finds each view by resource id inside source, casts it
 * and stores it on the activity. For eight views (seven with fields, plus iBtn) it also installs a
 * debouncing listener that forwards to the single target.onClick(View). Those eight views are also
 * kept in private fields so unbind can detach their listeners. unbind must run exactly once after
 * binding: it clears the activity's fields and listeners, then lets the base binding clear its
 * own.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeInstallationListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity; a null value marks the bindings as already
     * cleared.
     */
    private HomeInstallationListActivity target;

    /**
     * Raw views that got a click listener, kept so unbind can still remove those listeners after
     * the activity's own fields have been nulled.
     */
    private View tvAddView;
    private View btnResetView;
    private View btnScreenView;
    private View tvAreaView;
    private View tvAssemblyNameView;
    private View tvPlanInstallStartTimeView;
    private View tvPlanInstallEndTimeView;
    private View iBtnView;

    /**
     * Binds against the window's decor view, so the activity must already have called
     * setContentView; otherwise the required lookups below find nothing and fail.
     */
    public HomeInstallationListActivity_ViewBinding(HomeInstallationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeInstallationListActivity_ViewBinding(final HomeInstallationListActivity target, View source) {
        // super runs first so the base class binds the views it owns before this class adds the
        // list screen's own.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this description when the id is
        // absent from source, and castView does the same if the view is not a TextView; the
        // description names both field and method because this view serves both.
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post, so a second tap on this or any other
        // debounced view in the same frame is dropped. Every listener here calls the same
        // target.onClick, so the activity must branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding are found and cast in one call and not kept locally, since
        // unbind only needs to null the activity's field for them.
        target.llScreen = Utils.findRequiredViewAsType(source, R.id.llScreen, "field 'llScreen'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnScreen, "field 'btnScreen' and method 'onClick'");
        target.btnScreen = Utils.castView(view, R.id.btnScreen, "field 'btnScreen'", Button.class);
        btnScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four radio groups and their buttons only have their references set here; no
        // check-change listener is attached, so any reaction to a selection must be wired by the
        // activity itself.
        target.rgHasInstalled = Utils.findRequiredViewAsType(source, R.id.rgHasInstalled, "field 'rgHasInstalled'", RadioGroup.class);
        target.rbAllInstalled = Utils.findRequiredViewAsType(source, R.id.rbAllInstalled, "field 'rbAllInstalled'", RadioButton.class);
        target.rbHasInstalled = Utils.findRequiredViewAsType(source, R.id.rbHasInstalled, "field 'rbHasInstalled'", RadioButton.class);
        target.rbDontInstalled = Utils.findRequiredViewAsType(source, R.id.rbDontInstalled, "field 'rbDontInstalled'", RadioButton.class);
        target.rgEvaluate = Utils.findRequiredViewAsType(source, R.id.rgEvaluate, "field 'rgEvaluate'", RadioGroup.class);
        target.rbEvaluate = Utils.findRequiredViewAsType(source, R.id.rbEvaluate, "field 'rbEvaluate'", RadioButton.class);
        target.rbWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.rbWaitEvaluate, "field 'rbWaitEvaluate'", RadioButton.class);
        target.rbEvaluateQualified = Utils.findRequiredViewAsType(source, R.id.rbEvaluateQualified, "field 'rbEvaluateQualified'", RadioButton.class);
        target.rbEvaluateDisqualification = Utils.findRequiredViewAsType(source, R.id.rbEvaluateDisqualification, "field 'rbEvaluateDisqualification'", RadioButton.class);
        target.rgInvalid = Utils.findRequiredViewAsType(source, R.id.rgInvalid, "field 'rgInvalid'", RadioGroup.class);
        target.rbInvalidAll = Utils.findRequiredViewAsType(source, R.id.rbInvalidAll, "field 'rbInvalidAll'", RadioButton.class);
        target.rbHasInvalid = Utils.findRequiredViewAsType(source, R.id.rbHasInvalid, "field 'rbHasInvalid'", RadioButton.class);
        target.rbDontInvalid = Utils.findRequiredViewAsType(source, R.id.rbDontInvalid, "field 'rbDontInvalid'", RadioButton.class);
        target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rgStatus, "field 'rgStatus'", RadioGroup.class);
        target.rbAllStatus = Utils.findRequiredViewAsType(source, R.id.rbAllStatus, "field 'rbAllStatus'", RadioButton.class);
        target.rbDaifenpei = Utils.findRequiredViewAsType(source, R.id.rbDaifenpei, "field 'rbDaifenpei'", RadioButton.class);
        target.rbDaianzhuang = Utils.findRequiredViewAsType(source, R.id.rbDaianzhuang, "field 'rbDaianzhuang'", RadioButton.class);
        target.rbDaishenhe = Utils.findRequiredViewAsType(source, R.id.rbDaishenhe, "field 'rbDaishenhe'", RadioButton.class);
        target.rbYishenhe = Utils.findRequiredViewAsType(source, R.id.rbYishenhe, "field 'rbYishenhe'", RadioButton.class);
        target.rbYizuofei = Utils.findRequiredViewAsType(source, R.id.rbYizuofei, "field 'rbYizuofei'", RadioButton.class);
        target.edtContractCode = Utils.findRequiredViewAsType(source, R.id.edtContractCode, "field 'edtContractCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvAssemblyName, "field 'tvAssemblyName' and method 'onClick'");
        target.tvAssemblyName = Utils.castView(view, R.id.tvAssemblyName, "field 'tvAssemblyName'", TextView.class);
        tvAssemblyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtMac = Utils.findRequiredViewAsType(source, R.id.edtMac, "field 'edtMac'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvPlanInstallStartTime, "field 'tvPlanInstallStartTime' and method 'onClick'");
        target.tvPlanInstallStartTime = Utils.castView(view, R.id.tvPlanInstallStartTime, "field 'tvPlanInstallStartTime'", TextView.class);
        tvPlanInstallStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPlanInstallEndTime, "field 'tvPlanInstallEndTime' and method 'onClick'");
        target.tvPlanInstallEndTime = Utils.castView(view, R.id.tvPlanInstallEndTime, "field 'tvPlanInstallEndTime'", TextView.class);
        tvPlanInstallEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvDaianzhuangNum = Utils.findRequiredViewAsType(source, R.id.tvDaianzhuangNum, "field 'tvDaianzhuangNum'", TextView.class);
        target.tvDaifenpeiNum = Utils.findRequiredViewAsType(source, R.id.tvDaifenpeiNum, "field 'tvDaifenpeiNum'", TextView.class);
        target.tvDaipingdingnum = Utils.findRequiredViewAsType(source, R.id.tvDaipingdingnum, "field 'tvDaipingdingnum'", TextView.class);
        // iBtn is looked up only to attach the click handler; the activity has no field for it, so
        // the description mentions just the method and unbind only detaches its listener.
        view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
        iBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeInstallationListActivity target = this.target;
        // target is nulled before any other work, so a second unbind call throws here instead of
        // clearing references twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the activity, in the same order, so the
        // activity no longer holds views from the released layout.
        target.tvAdd = null;
        target.llScreen = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.btnReset = null;
        target.btnScreen = null;
        target.recyclerview = null;
        target.tvArea = null;
        target.rgHasInstalled = null;
        target.rbAllInstalled = null;
        target.rbHasInstalled = null;
        target.rbDontInstalled = null;
        target.rgEvaluate = null;
        target.rbEvaluate = null;
        target.rbWaitEvaluate = null;
        target.rbEvaluateQualified = null;
        target.rbEvaluateDisqualification = null;
        target.rgInvalid = null;
        target.rbInvalidAll = null;
        target.rbHasInvalid = null;
        target.rbDontInvalid = null;
        target.rgStatus = null;
        target.rbAllStatus = null;
        target.rbDaifenpei = null;
        target.rbDaianzhuang = null;
        target.rbDaishenhe = null;
        target.rbYishenhe = null;
        target.rbYizuofei = null;
        target.edtContractCode = null;
        target.tvAssemblyName = null;
        target.edtMac = null;
        target.tvPlanInstallStartTime = null;
        target.tvPlanInstallEndTime = null;
        target.llContent = null;
        target.tvDaianzhuangNum = null;
        target.tvDaifenpeiNum = null;
        target.tvDaipingdingnum = null;

        // Removing each listener drops the anonymous instance, which captures target, so the view
        // tree stops referencing the activity; the saved view is then cleared too.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnScreenView.setOnClickListener(null);
        btnScreenView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvAssemblyNameView.setOnClickListener(null);
        tvAssemblyNameView = null;
        tvPlanInstallStartTimeView.setOnClickListener(null);
        tvPlanInstallStartTimeView = null;
        tvPlanInstallEndTimeView.setOnClickListener(null);
        tvPlanInstallEndTimeView = null;
        iBtnView.setOnClickListener(null);
        iBtnView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
