/*
 * Looks up the manager home screen's views under a root view, stores them in the activity's
 * fields, and attaches click listeners that forward to the activity's handlers. unbind() undoes
 * all of this. Every lookup is required and throws if the id is missing or the view has the wrong
 * type, so construction must wait until the layout is in place. The six View fields hold the
 * clickable views only so that unbind() can detach their listeners after the activity's fields are
 * cleared. unbind() works once; a second call throws.
 */
package com.quaridor.Doctor.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

/**
 * Binds the manager home screen; the head and member row go to onViewClicked, the four bottom
 * tabs to onBottomClicked.
 */
public class MainManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); a null value is how a repeated unbind() is
     * detected.
     */
    private MainManagerActivity target;

    private View ivHeadView;
    private View llItem1View;
    private View llMemView;
    private View llItem2View;
    private View llItem3View;
    private View llItem4View;

    public MainManagerActivity_ViewBinding(MainManagerActivity target) {
        // Searches from the window's decor view, so this form only works after the activity's
        // layout has been inflated into its window.
        this(target, target.getWindow().getDecorView());
    }

    public MainManagerActivity_ViewBinding(final MainManagerActivity target, View source) {
        this.target = target;
        View viewRequired;
        // The description string ends up in the error raised for a missing or wrongly typed view,
        // and it names both the field and the handler that depend on this id.
        viewRequired = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(viewRequired, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        ivHeadView = viewRequired;
        // DebouncingOnClickListener drops rapid repeat clicks across all such listeners, so a fast
        // double tap on the head calls onViewClicked only once.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvNavKeshi = Utils.findRequiredViewAsType(source, R.id.tv_nav_keshi, "field 'tvNavKeshi'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        viewRequired = Utils.findRequiredView(source, R.id.ll_item1, "field 'llItem1' and method 'onBottomClicked'");
        target.llItem1 = Utils.castView(viewRequired, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
        llItem1View = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClicked(v);
            }
        });
        target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.ivImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        // The member row only gets a listener and is stored in no activity field, so the activity
        // sees it only as the View passed to onViewClicked.
        viewRequired = Utils.findRequiredView(source, R.id.ll_mem, "method 'onViewClicked'");
        llMemView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tabs 2 to 4 also only get listeners; only tab 1 is stored in an activity field, as
        // llItem1.
        viewRequired = Utils.findRequiredView(source, R.id.ll_item2, "method 'onBottomClicked'");
        llItem2View = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_item3, "method 'onBottomClicked'");
        llItem3View = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_item4, "method 'onBottomClicked'");
        llItem4View = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainManagerActivity target = this.target;
        // target was nulled by the first call, so a second call fails loudly here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvUserName = null;
        target.tvNavKeshi = null;
        target.tvTitle = null;
        target.ivImg1 = null;
        target.tvTitle1 = null;
        target.llItem1 = null;
        target.ivImg2 = null;
        target.tvTitle2 = null;
        target.ivImg3 = null;
        target.tvTitle3 = null;
        target.ivImg4 = null;
        target.tvTitle4 = null;

        // Removing the listeners drops the anonymous listener objects, each of which captures
        // target, so the views stop keeping the activity reachable.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        llItem1View.setOnClickListener(null);
        llItem1View = null;
        llMemView.setOnClickListener(null);
        llMemView = null;
        llItem2View.setOnClickListener(null);
        llItem2View = null;
        llItem3View.setOnClickListener(null);
        llItem3View = null;
        llItem4View.setOnClickListener(null);
        llItem4View = null;
    }
}
