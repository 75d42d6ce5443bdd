/*
 * Connects the EditUserActivity fields to views in its layout by id and routes clicks on five
 * views to onViewClicked, using Butterknife's helpers. The constructor runs once against a root
 * view, which is the activity's decor view by default, and unbind later undoes every field
 * assignment and listener. Each lookup is required, so a layout that lacks any of these ids fails
 * when the binding is built instead of leaving a null field.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class EditUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the binding as already released.
     */
    private EditUserActivity target;

    /**
     * Held only so unbind can remove their click listeners; the head container and the save button
     * have no field on the activity.
     */
    private View tvSexClickView;
    private View etGoodAtClickView;
    private View etIntroductionClickView;
    private View llHeadContainerClickView;
    private View tvSaveClickView;

    public EditUserActivity_ViewBinding(EditUserActivity target) {
        // Uses the window's decor view as the search root, so the content layout must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        // Views that have both a field and a click handler are looked up once, cast to the field
        // type, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        tvSexClickView = view;
        // Butterknife's debouncing listener ignores rapid repeat clicks and passes the clicked
        // view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvZuzhi = Utils.findRequiredViewAsType(source, R.id.tv_zuzhi, "field 'tvZuzhi'", TextView.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
        target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_good_at, "field 'etGoodAt' and method 'onViewClicked'");
        target.etGoodAt = Utils.castView(view, R.id.et_good_at, "field 'etGoodAt'", EditText.class);
        etGoodAtClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_introduction, "field 'etIntroduction' and method 'onViewClicked'");
        target.etIntroduction = Utils.castView(view, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
        etIntroductionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // The head container is bound only for its click; the activity keeps no reference to it.
        view = Utils.findRequiredView(source, R.id.ll_head_container, "method 'onViewClicked'");
        llHeadContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvUserName = null;
        target.etName = null;
        target.etPhone = null;
        target.etIdCard = null;
        target.tvSex = null;
        target.etAddress = null;
        target.tvZuzhi = null;
        target.tvOccupation = null;
        target.tvJobTitle = null;
        target.etGoodAt = null;
        target.etIntroduction = null;
        target.ivHead = null;
        target.scrollview = null;

        // Listeners are removed so the views no longer call back into the released activity.
        tvSexClickView.setOnClickListener(null);
        tvSexClickView = null;
        etGoodAtClickView.setOnClickListener(null);
        etGoodAtClickView = null;
        etIntroductionClickView.setOnClickListener(null);
        etIntroductionClickView = null;
        llHeadContainerClickView.setOnClickListener(null);
        llHeadContainerClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
    }
}
