/*
 * Looks up the title, content and two button views in the given root and stores them on the
 * dialog. Both buttons forward to onViewClicked, which has to tell them apart by view id. unbind
 * undoes this once, clearing the fields and listeners, and throws if called again.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

/**
 * Binds the title, text and buttons of SimplePortDialog; both buttons go to onViewClicked.
 */
public class SimplePortDialog_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value is how a repeated unbind is detected.
     */
    private SimplePortDialog target;

    /**
     * The raw button views are kept because unbind nulls the dialog's fields before it removes the
     * listeners.
     */
    private View tvCancelView;
    private View tvEnsureView;

    public SimplePortDialog_ViewBinding(final SimplePortDialog target, View source) {
        this.target = target;
        View view;
        // The required lookups throw, naming the quoted field, if the layout lacks the id or the
        // view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // Each button has its own debounced listener, and both pass the clicked view to the same
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        tvEnsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SimplePortDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvEnsure = null;

        // Removing the listeners stops the button views from keeping a reference back to the
        // dialog after unbinding.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
    }
}
