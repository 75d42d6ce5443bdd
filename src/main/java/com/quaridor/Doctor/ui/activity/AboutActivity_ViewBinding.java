/*
 * Connects AboutActivity's view fields and click handling to the inflated layout. The constructor
 * finds each required view, fills the five fields the activity uses and attaches a debouncing
 * listener to the six clickable views, each forwarding to onViewClicked. It keeps its own
 * references to those views so unbind() can detach them. unbind() may run only once; it clears the
 * target's fields and the listeners, and it throws if called again.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), which uses it as the already-unbound check.
     */
    private AboutActivity target;

    /**
     * These view references exist only so unbind() can remove the click listeners; the update,
     * agreement and system info rows have no matching field in the activity.
     */
    private View tvVersionView;
    private View llSystemResetView;
    private View llCodeView;
    private View llUpdateView;
    private View tvAgreementView;
    private View llSystemInfoView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        View viewRequired;
        // findRequiredView throws when the id is not in the layout, and the description string
        // names the field and the method in that error.
        viewRequired = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
        target.tvVersion = Utils.castView(viewRequired, R.id.tv_version, "field 'tvVersion'", TextView.class);
        tvVersionView = viewRequired;
        // DebouncingOnClickListener ignores further clicks on any of these listeners until the
        // main thread has handled the first one, so a rapid double tap reaches onViewClicked only
        // once.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that have no click handler are found and cast in one call, and no reference to
        // them is kept here.
        target.ivTwoCode = Utils.findRequiredViewAsType(source, R.id.iv_two_code, "field 'ivTwoCode'", ImageView.class);
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        viewRequired = Utils.findRequiredView(source, R.id.ll_system_reset, "field 'llSystemReset' and method 'onViewClicked'");
        target.llSystemReset = Utils.castView(viewRequired, R.id.ll_system_reset, "field 'llSystemReset'", LinearLayout.class);
        llSystemResetView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
        target.llCode = Utils.castView(viewRequired, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        llCodeView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The update, agreement and system info rows only need a click handler, so only the view
        // is kept, for unbind().
        viewRequired = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
        llUpdateView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_system_info, "method 'onViewClicked'");
        llSystemInfoView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled the activity must not use its views, because any access
        // would hit null.
        target.tvVersion = null;
        target.ivTwoCode = null;
        target.tvCurrentVersion = null;
        target.llSystemReset = null;
        target.llCode = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold on
        // to the activity.
        tvVersionView.setOnClickListener(null);
        tvVersionView = null;
        llSystemResetView.setOnClickListener(null);
        llSystemResetView = null;
        llCodeView.setOnClickListener(null);
        llCodeView = null;
        llUpdateView.setOnClickListener(null);
        llUpdateView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        llSystemInfoView.setOnClickListener(null);
        llSystemInfoView = null;
    }
}
