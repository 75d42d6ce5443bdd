/*
 * Attaches click listeners to the toolbar back and right views of a BloodPreTestNullActivity. Both
 * listeners forward the clicked view to onViewClicked, and unbind removes them once. No field of
 * the activity is set.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodPreTestNullActivity_ViewBinding implements Unbinder {
	private BloodPreTestNullActivity target;

	private View toolbarBackView;
	private View toolbarRightView;

	public BloodPreTestNullActivity_ViewBinding(BloodPreTestNullActivity target) {
		// The window's decor view serves as root, so the toolbar must already be part of the
		// content view.
		this(target, target.getWindow().getDecorView());
	}

	public BloodPreTestNullActivity_ViewBinding(final BloodPreTestNullActivity target, View source) {
		this.target = target;

		View view;
		// Both toolbar ids must exist under source, or the constructor throws. The views are kept
		// only so their listeners can be removed later.
		view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
		toolbarBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
		toolbarRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BloodPreTestNullActivity target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		toolbarBackView.setOnClickListener(null);
		toolbarBackView = null;
		toolbarRightView.setOnClickListener(null);
		toolbarRightView = null;
	}
}
