/*
 * Fills BgManualFragment's view fields from its layout and later clears them. The constructor
 * looks up each required id, throwing if a view is missing or of the wrong class. It gives
 * tv_manual_date_show a debouncing click listener that calls target.onViewClicked. unbind reverses
 * this once and throws if called again.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class BgManualFragment_ViewBinding implements Unbinder {
    private BgManualFragment target;

    /**
     * Keeps the one clickable view so unbind can remove its listener.
     */
    private View view2131297661;

    public BgManualFragment_ViewBinding(final BgManualFragment target, View source) {
        this.target = target;

        View view;
        target.tvManualDate = Utils.findRequiredViewAsType(source, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
        target.ivManualDate = Utils.findRequiredViewAsType(source, R.id.iv_manual_date, "field 'ivManualDate'", ImageView.class);
        // tvManualDateShow is found untyped, cast for the field, kept, then given the listener.
        // Its id is the only one onViewClicked handles.
        view = Utils.findRequiredView(source, R.id.tv_manual_date_show, "field 'tvManualDateShow' and method 'onViewClicked'");
        target.tvManualDateShow = Utils.castView(view, R.id.tv_manual_date_show, "field 'tvManualDateShow'", TextView.class);
        view2131297661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llManualDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_manual_date_container, "field 'llManualDateContainer'", LinearLayout.class);
        // etInput and etMark are cast to NoEmjEditText, so the layout must use that widget class
        // for these ids.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        BgManualFragment target = this.target;
        // Clearing target before the field resets makes a second unbind throw instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvManualDate = null;
        target.ivManualDate = null;
        target.tvManualDateShow = null;
        target.llManualDateContainer = null;
        target.etInput = null;
        target.tvSave = null;
        target.etMark = null;
        target.tvCount = null;

        // Removing the listener drops the view's reference to the fragment, which the anonymous
        // listener had captured.
        view2131297661.setOnClickListener(null);
        view2131297661 = null;
    }
}
