/*
 * Wires the patient detail screen's views to fields of a PatientDetailActivity and routes taps on
 * the save text to its no-argument onViewClicked. The constructor looks up each view by id under a
 * root view and casts it to the field's type. unbind reverses this by clearing those fields and
 * detaching the save listener. Binding happens once in the constructor, and unbind may run only
 * once per instance.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class PatientDetailActivity_ViewBinding implements Unbinder {
	private PatientDetailActivity target;

	private View tvSaveView;

	/**
	 * Uses the window's decor view as the root, so every id is searched across the whole activity
	 * layout.
	 */
	public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PatientDetailActivity_ViewBinding(final PatientDetailActivity target,
											 View source) {
		this.target = target;

		// Each lookup throws an exception naming the quoted field if the id is missing from the
		// layout or the view has another type, so a layout change shows up at bind time rather
		// than as a later null field.
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
		target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
		target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
		target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
		target.tvMedicationType = Utils.findRequiredViewAsType(source, R.id.tv_medication_type, "field 'tvMedicationType'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
		target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		// The raw view is kept separately so unbind can still detach its listener after the
		// activity field has been cleared.
		tvSaveView = view;
		// The debouncing listener drops a second click fired in quick succession, so a double tap
		// does not call onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		PatientDetailActivity target = this.target;
		// Clearing target first makes a second unbind hit this check and throw instead of touching
		// cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHead = null;
		target.tvName = null;
		target.tvUserName = null;
		target.ivTag = null;
		target.tvSex = null;
		target.tvAge = null;
		target.tvMedicationType = null;
		target.tvPhone = null;
		target.tvIdCard = null;
		target.tvSave = null;

		// Removing the listener drops the anonymous class's reference to the activity, so a view
		// that outlives the activity does not keep it reachable.
		tvSaveView.setOnClickListener(null);
		tvSaveView = null;
	}
}
