/*
 * Binds the three display text views of a BldSystemActivity under a root view. It attaches one
 * listener to each of eight clickable views, and every listener forwards the clicked view to
 * onViewClicked, which tells them apart by id. Each clickable view is kept so that unbind can
 * remove its listener. unbind also nulls the text fields and may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldSystemActivity_ViewBinding implements Unbinder {
	private BldSystemActivity target;

	/**
	 * One field for each clickable view. None of these views is held by the activity itself, so
	 * these are the only references unbind can use.
	 */
	private View ll1923View;
	private View ll1926View;
	private View ll8829View;
	private View llAgingView;
	private View llLogView;
	private View llNavigationView;
	private View ivScan20View;
	private View ivScan60View;

	public BldSystemActivity_ViewBinding(BldSystemActivity target) {
		// The window's decor view serves as root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public BldSystemActivity_ViewBinding(final BldSystemActivity target, View source) {
		this.target = target;

		// These three views are required. A missing id or a wrong type throws, with the field
		// named in the message.
		target.tvG3520 = Utils.findRequiredViewAsType(source, R.id.tv_g35_20, "field 'tvG3520'", TextView.class);
		target.tvG3560 = Utils.findRequiredViewAsType(source, R.id.tv_g35_60, "field 'tvG3560'", TextView.class);
		target.tvG35Sn = Utils.findRequiredViewAsType(source, R.id.tv_g35_sn, "field 'tvG35Sn'", TextView.class);
		View view;
		// Only the listener is attached here, so the description names just the method. A missing
		// id makes the constructor throw at this point.
		view = Utils.findRequiredView(source, R.id.ll_1923, "method 'onViewClicked'");
		ll1923View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passing p0, the clicked view, is what lets onViewClicked switch on view.getId().
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_1926, "method 'onViewClicked'");
		ll1926View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_8829, "method 'onViewClicked'");
		ll8829View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_aging, "method 'onViewClicked'");
		llAgingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_log, "method 'onViewClicked'");
		llLogView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onViewClicked'");
		llNavigationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_scan_20, "method 'onViewClicked'");
		ivScan20View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_scan_60, "method 'onViewClicked'");
		ivScan60View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BldSystemActivity target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvG3520 = null;
		target.tvG3560 = null;
		target.tvG35Sn = null;

		// Each listener is removed before its reference is dropped, so the views no longer hold
		// anonymous listeners that point at the activity.
		ll1923View.setOnClickListener(null);
		ll1923View = null;
		ll1926View.setOnClickListener(null);
		ll1926View = null;
		ll8829View.setOnClickListener(null);
		ll8829View = null;
		llAgingView.setOnClickListener(null);
		llAgingView = null;
		llLogView.setOnClickListener(null);
		llLogView = null;
		llNavigationView.setOnClickListener(null);
		llNavigationView = null;
		ivScan20View.setOnClickListener(null);
		ivScan20View = null;
		ivScan60View.setOnClickListener(null);
		ivScan60View = null;
	}
}
