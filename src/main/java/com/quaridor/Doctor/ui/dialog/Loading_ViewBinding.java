/*
 * Binds a Loading dialog's mMessage TextView from a root view and clears it on unbind.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class Loading_ViewBinding implements Unbinder {
    private Loading target;

    /**
     * Uses the dialog window's decor view as the root, so the content view must already be set or
     * the required lookup fails.
     */
    public Loading_ViewBinding(Loading target) {
        this(target, target.getWindow().getDecorView());
    }

    public Loading_ViewBinding(Loading target, View source) {
        this.target = target;

        target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        Loading target = this.target;
        // Fails on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessage = null;
    }
}
