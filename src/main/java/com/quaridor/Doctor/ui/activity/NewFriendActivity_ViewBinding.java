/*
 * Binds NewFriendActivity's rvList to its layout view and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

/**
 * Binds the friend-request list.
 */
public class NewFriendActivity_ViewBinding implements Unbinder {
    private NewFriendActivity target;

    public NewFriendActivity_ViewBinding(NewFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewFriendActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null before it resets
        // the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
