/*
 * Binds OtcContactFragment's views by id when constructed and routes taps on the clear icon and
 * the search button to the fragment's onViewClicked, which switches on the view id. unbind clears
 * the same fields and listeners, and it works only once.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.libs.indexLib.IndexBar.widget.IndexBar;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class OtcContactFragment_ViewBinding implements Unbinder {
    private OtcContactFragment target;

    /**
     * These keep the two clickable views so that unbind can detach their listeners.
     */
    private View view2131296685;
    private View view2131297810;

    public OtcContactFragment_ViewBinding(final OtcContactFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail if the layout lacks the id, so every view field is set before the
        // fragment uses it.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvHint'", TextView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131296685 = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131297810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'llSearch'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OtcContactFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvHint = null;
        target.indexBar = null;
        target.etInput = null;
        target.ivClear = null;
        target.tvSearch = null;
        target.llSearch = null;

        // Removing the listeners stops the views from holding the fragment after unbind.
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
        view2131297810.setOnClickListener(null);
        view2131297810 = null;
    }
}
