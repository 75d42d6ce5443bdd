/*
 * Connects EditTemeratureActivity to its layout. The constructor stores six views in the
 * activity's fields and routes taps on four views to the activity's onViewClicked. Those taps
 * cover the toolbar delete, the date text, the date icon and save. Each clicked view is kept so
 * unbind can detach its listener. unbind clears the fields and may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class EditTemeratureActivity_ViewBinding implements Unbinder {
    private EditTemeratureActivity target;

    /**
     * Handles to the clicked views, kept only so unbind can remove their listeners. iv_manual_date
     * and tv_save exist here alone.
     */
    private View view2131297340;
    private View view2131297660;
    private View view2131296717;
    private View view2131297806;

    /**
     * Uses the decor view as the root, so the search covers the whole window layout.
     */
    public EditTemeratureActivity_ViewBinding(EditTemeratureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTemeratureActivity_ViewBinding(final EditTemeratureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The date text is both a field and a click target. Its click and the icon's click reach
        // the same picker branch in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
        target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type. etMark, for example, must be a NoEmjEditText.
        target.etVal = Utils.findRequiredViewAsType(source, R.id.et_val, "field 'etVal'", EditText.class);
        target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_manual_date, "method 'onViewClicked'");
        view2131296717 = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so one tap triggers onViewClicked once.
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
        EditTemeratureActivity target = this.target;
        // target is cleared first, so a repeated unbind throws here instead of reaching the
        // already-nulled view handles.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarRight = null;
        target.tvManualDate = null;
        target.etVal = null;
        target.etMark = null;
        target.tvCount = null;
        target.rvList = null;

        // Detaching the listeners stops the views from reaching the activity through the anonymous
        // listener objects.
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131297806.setOnClickListener(null);
        view2131297806 = null;
    }
}
