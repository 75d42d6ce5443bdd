/*
 * Connects a BldCacheListAllActivity to views found under a root view: the list and right-hand
 * text view are stored in the activity, and clicks on that text view reach its onViewClicked
 * through ButterKnife. unbind reverses this and may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldCacheListAllActivity_ViewBinding implements Unbinder {
	private BldCacheListAllActivity target;

	/**
	 * Kept so that unbind can still detach the click listener after the activity's tvRight field
	 * has been nulled.
	 */
	private View tvRightView;

	public BldCacheListAllActivity_ViewBinding(BldCacheListAllActivity target) {
		// With no root given, the search starts at the window's decor view, so the content view
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public BldCacheListAllActivity_ViewBinding(final BldCacheListAllActivity target, View source) {
		this.target = target;

		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		tvRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		BldCacheListAllActivity target = this.target;
		// A second unbind throws here, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.tvRight = null;

		tvRightView.setOnClickListener(null);
		tvRightView = null;
	}
}
