/*
 * Connects EditControlRecordActivity to its layout. The constructor looks up each required view
 * under a root view and stores five of them in the activity's fields. It routes taps on five views
 * to the activity's single onViewClicked, which tells them apart by view id. Each clicked view is
 * also kept here so unbind can detach its listener. unbind clears the fields and listeners, and it
 * may run only once for each binding.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class EditControlRecordActivity_ViewBinding implements Unbinder {
    private EditControlRecordActivity target;

    /**
     * Handles to the clicked views, kept only so unbind can remove their listeners. ll_time and
     * tv_save have no activity field, so these are the only references to them.
     */
    private View view2131297340;
    private View view2131297854;
    private View view2131297477;
    private View view2131296983;
    private View view2131297806;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout. The window's content must already be set.
     */
    public EditControlRecordActivity_ViewBinding(EditControlRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditControlRecordActivity_ViewBinding(final EditControlRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception carrying this description when the id is
        // absent. castView does the same when the view is not a TextView, so a layout mismatch
        // shows up at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.toolbar_right, "field 'tvRight'", TextView.class);
        view2131297340 = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs the re-enable it posts. A quick double tap therefore calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_test_paper_batch, "field 'tvTestPaperBatch' and method 'onViewClicked'");
        target.tvTestPaperBatch = Utils.castView(view, R.id.tv_test_paper_batch, "field 'tvTestPaperBatch'", TextView.class);
        view2131297854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_control_fluid_type, "field 'tvControlFluidType' and method 'onViewClicked'");
        target.tvControlFluidType = Utils.castView(view, R.id.tv_control_fluid_type, "field 'tvControlFluidType'", TextView.class);
        view2131297477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", NoEmjEditText.class);
        // ll_time and tv_save are click-only: no field is assigned, only the listener and the
        // handle for unbind.
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131297806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditControlRecordActivity target = this.target;
        // target is nulled before anything else, so a second unbind hits this check and throws
        // instead of calling setOnClickListener on handles that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.tvTime = null;
        target.tvTestPaperBatch = null;
        target.tvControlFluidType = null;
        target.etValue = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listener objects once the binding is released.
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131297854.setOnClickListener(null);
        view2131297854 = null;
        view2131297477.setOnClickListener(null);
        view2131297477 = null;
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
        view2131297806.setOnClickListener(null);
        view2131297806 = null;
    }
}
