/*
 * Binds the rounds fragment's list, search bar, input and cancel label to views found by id, and
 * sends clicks on tv_cancel and iv_clear to onSearchClick through debouncing listeners. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind also nulls the
 * fragment's view fields and throws IllegalStateException if called a second time.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class MoveRoundsFragment_ViewBinding implements Unbinder {
  private MoveRoundsFragment target;

  /**
   * Holds the tv_cancel view so its click listener can be detached in unbind.
   */
  private View view2131297457;

  /**
   * Holds the iv_clear view for the same purpose; iv_clear has no matching field in the fragment.
   */
  private View view2131296685;

  public MoveRoundsFragment_ViewBinding(final MoveRoundsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onSearchClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297457 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onSearchClick'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoveRoundsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llSearch = null;
    target.etInput = null;
    target.tvCancel = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
