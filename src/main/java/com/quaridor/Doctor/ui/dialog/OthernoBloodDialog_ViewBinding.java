/*
 * Looks up the three views in the given root and stores them on the dialog. The save view gets a
 * debounced listener that forwards to onViewClicked. unbind clears the fields and the listener,
 * and it may be called only once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.TextView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

/**
 * Binds the reason box, its counter and the save button of OthernoBloodDialog; save goes to onViewClicked.
 */
public class OthernoBloodDialog_ViewBinding implements Unbinder {
    /**
     * This is null once unbind has run, which is how a second unbind is detected.
     */
    private OthernoBloodDialog target;

    /**
     * The raw save view is kept here because unbind nulls target.tvSave before it removes the
     * listener.
     */
    private View tvSaveView;

    public OthernoBloodDialog_ViewBinding(final OthernoBloodDialog target, View source) {
        this.target = target;
        View view;
        // The required lookups throw, naming the quoted field, if the id is missing or the view
        // has the wrong type.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", NoEmjEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OthernoBloodDialog target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReason = null;
        target.tvCount = null;
        target.tvSave = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
