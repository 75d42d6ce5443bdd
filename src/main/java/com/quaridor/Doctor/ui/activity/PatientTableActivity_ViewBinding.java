/*
 * Binds PatientTableActivity's add icon, four title tabs and title row to views found by id under
 * a root view. Clicks on the add icon, each tab and the back area go to the activity's
 * onViewClicked with the clicked view. Each clickable view is kept in its own field so unbind can
 * detach its listener after the activity fields are cleared. The back area gets a listener but no
 * activity field, and the title row gets a field but no listener.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PatientTableActivity_ViewBinding implements Unbinder {
	private PatientTableActivity target;

	private View ivAddView;
	private View tvTitle1View;
	private View tvTitle2View;
	private View tvTitle3View;
	private View tvTitle4View;
	private View flBackView;

	public PatientTableActivity_ViewBinding(PatientTableActivity target) {
		// Binding against the decor view means every id must be somewhere in the activity's
		// window.
		this(target, target.getWindow().getDecorView());
	}

	public PatientTableActivity_ViewBinding(final PatientTableActivity target,
											View source) {
		this.target = target;

		View view;
		// Looked up without a type so the same view can be cast for the field and also kept raw
		// for unbind; a wrong type fails in castView with the quoted field name.
		view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
		target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
		ivAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener forwards the tapped view, and onViewClicked switches on its id to
				// choose the tab or action.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onViewClicked'");
		target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
		tvTitle1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onViewClicked'");
		target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
		tvTitle2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onViewClicked'");
		target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
		tvTitle3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4' and method 'onViewClicked'");
		target.tvTitle4 = Utils.castView(view, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
		tvTitle4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llTitles = Utils.findRequiredViewAsType(source, R.id.ll_titles, "field 'llTitles'", LinearLayout.class);
		// The description lists only the method, since fl_back has no matching field in the
		// activity.
		view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
		flBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PatientTableActivity target = this.target;
		// target is cleared first so a repeated call throws instead of working on the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivAdd = null;
		target.tvTitle1 = null;
		target.tvTitle2 = null;
		target.tvTitle3 = null;
		target.tvTitle4 = null;
		target.llTitles = null;

		// Listeners are removed from the saved views, including the back area that has no activity
		// field, which releases the activity held by each anonymous listener.
		ivAddView.setOnClickListener(null);
		ivAddView = null;
		tvTitle1View.setOnClickListener(null);
		tvTitle1View = null;
		tvTitle2View.setOnClickListener(null);
		tvTitle2View = null;
		tvTitle3View.setOnClickListener(null);
		tvTitle3View = null;
		tvTitle4View.setOnClickListener(null);
		tvTitle4View = null;
		flBackView.setOnClickListener(null);
		flBackView = null;
	}
}
