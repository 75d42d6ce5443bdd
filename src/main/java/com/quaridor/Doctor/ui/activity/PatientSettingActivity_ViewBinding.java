/*
 * Connects PatientSettingActivity's fields to views found by id under a root view. Taps on the
 * follow row and on the save text go to the activity's onViewClicked along with the tapped view,
 * so the activity can switch on its id. unbind clears those fields and both click listeners, and
 * may be called only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PatientSettingActivity_ViewBinding implements Unbinder {
	private PatientSettingActivity target;

	private View llFollowedView;
	private View tvSaveView;

	public PatientSettingActivity_ViewBinding(PatientSettingActivity target) {
		// Searches from the decor view, so the ids can sit anywhere in the activity's window.
		this(target, target.getWindow().getDecorView());
	}

	public PatientSettingActivity_ViewBinding(final PatientSettingActivity target,
											  View source) {
		this.target = target;

		target.tvPatientRealName = Utils.findRequiredViewAsType(source, R.id.tv_patient_real_name, "field 'tvPatientRealName'", TextView.class);
		target.etMemoName = Utils.findRequiredViewAsType(source, R.id.et_memo_name, "field 'etMemoName'", EditText.class);
		target.ivFollowed = Utils.findRequiredViewAsType(source, R.id.iv_followed, "field 'ivFollowed'", ImageView.class);
		View view;
		// The description names both the field and the method, so the error for a missing follow
		// row says what depended on it.
		view = Utils.findRequiredView(source, R.id.ll_followed, "field 'llFollowed' and method 'onViewClicked'");
		target.llFollowed = Utils.castView(view, R.id.ll_followed, "field 'llFollowed'", LinearLayout.class);
		llFollowedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passes the clicked view through; the activity tells the two buttons apart by its
				// id, so both listeners share one handler.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		tvSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PatientSettingActivity target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvPatientRealName = null;
		target.etMemoName = null;
		target.ivFollowed = null;
		target.llFollowed = null;
		target.tvSave = null;

		// Detaching each listener releases the activity captured by the anonymous listeners, and
		// nulling the saved views lets them be collected.
		llFollowedView.setOnClickListener(null);
		llFollowedView = null;
		tvSaveView.setOnClickListener(null);
		tvSaveView = null;
	}
}
