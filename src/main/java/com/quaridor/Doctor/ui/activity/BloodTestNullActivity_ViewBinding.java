/*
 * Links BloodTestNullActivity's view fields and click handling to the layout through ButterKnife.
 * The constructor looks up each required view in the given tree and stores it on the activity. For
 * five of the views it also attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can succeed only once.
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

public class BloodTestNullActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null after unbind, which is what the
     * second-call check tests.
     */
    private BloodTestNullActivity target;
    /**
     * Views that received click listeners, kept so unbind can remove those listeners; three of
     * them have no matching activity field.
     */
    private View view2131297340;
    private View view2131296843;
    private View view2131297855;
    private View view2131297338;
    private View view2131297339;

    public BloodTestNullActivity_ViewBinding(BloodTestNullActivity target) {
        // Uses the window's decor view as the root, so views are looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BloodTestNullActivity_ViewBinding(final BloodTestNullActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is missing from the layout, naming both the
        // field and the method it feeds.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", ImageView.class);
        view2131297340 = view;
        // Filters rapid repeated clicks before forwarding the clicked view to the activity's
        // shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Field-only bindings, each checked against the expected widget type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvVal = Utils.findRequiredViewAsType(source, R.id.tv_val, "field 'tvVal'", TextView.class);
        target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
        target.llValueContainer = Utils.findRequiredViewAsType(source, R.id.ll_value_container, "field 'llValueContainer'", LinearLayout.class);
        target.llInsertAfter = Utils.findRequiredViewAsType(source, R.id.ll_insert_after, "field 'llInsertAfter'", LinearLayout.class);
        target.ivInsertAfter = Utils.findRequiredViewAsType(source, R.id.iv_insert_after, "field 'ivInsertAfter'", ImageView.class);
        target.tvModuleTip = Utils.findRequiredViewAsType(source, R.id.tv_module_tip, "field 'tvModuleTip'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.ll_warm_tip = Utils.findRequiredViewAsType(source, R.id.ll_warm_tip, "field 'll_warm_tip'", LinearLayout.class);
        target.tvCurrentDateText = Utils.findRequiredViewAsType(source, R.id.tv_current_date_text, "field 'tvCurrentDateText'", TextView.class);
        target.tvCurrentDateShow = Utils.findRequiredViewAsType(source, R.id.tv_current_date_show, "field 'tvCurrentDateShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
        target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        view2131296843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views feed only the click handler and get no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_test_repeat, "method 'onViewClicked'");
        view2131297855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_iv, "method 'onViewClicked'");
        view2131297339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        view2131297338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BloodTestNullActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarRight = null;
        target.toolbarTitle = null;
        target.tvStatus = null;
        target.tvVal = null;
        target.tvResultTip = null;
        target.llValueContainer = null;
        target.llInsertAfter = null;
        target.ivInsertAfter = null;
        target.tvModuleTip = null;
        target.tvTemp = null;
        target.ll_warm_tip = null;
        target.tvCurrentDateText = null;
        target.tvCurrentDateShow = null;
        target.llDate = null;

        // Detaching listeners drops the views' references to the activity through the forwarding
        // handlers.
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131296843.setOnClickListener(null);
        view2131296843 = null;
        view2131297855.setOnClickListener(null);
        view2131297855 = null;
        view2131297339.setOnClickListener(null);
        view2131297339 = null;
        view2131297338.setOnClickListener(null);
        view2131297338 = null;
    }
}
