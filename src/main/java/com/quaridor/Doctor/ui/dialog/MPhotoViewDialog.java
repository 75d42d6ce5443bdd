/*
 * A full-screen dialog that pages through a list of image paths in zoomable PhotoViews loaded with
 * Glide. It shows a "current/total" label and closes when the pager or a photo is tapped. The
 * constructor builds the views, the adapter and the label listener, then jumps to the starting
 * page. hasBaseUrl decides whether each path is used as is or prefixed with
 * AppConfig.API_SERVER_URL. The adapter reads it each time it creates a page, so setHasBaseUrl
 * affects pages created after the call.
 */
package com.quaridor.Doctor.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.libs.imgPicker.view.ViewPagerFixed;
import com.quaridor.Doctor.utils.ZLog;
import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MPhotoViewDialog extends Dialog {

    /**
     * The activity passed in is used as the Glide and inflater context.
     */
    private Activity activity;
    ViewPagerFixed dialogPhotoViewViewPager;
    TextView dialogPhotoViewTag;
    /**
     * 数据
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Defaults to false, which means paths get the server URL prefix.
     */
    private boolean hasBaseUrl;

    public MPhotoViewDialog(Activity context, final List<String> imgList, int position) {
        super(context, R.style.m_dialog_photoview);
        activity = context;
        setContentView(R.layout.m_dialog_photoview);
        // Stretches the window to the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        dialogPhotoViewViewPager = findViewById(R.id.dialog_photoview_viewpager);
        dialogPhotoViewTag = findViewById(R.id.dialog_photoview_tag);

        // Removes one trailing empty path from the caller's list itself. An empty list makes
        // get(-1) throw.
        if (imgList.get(imgList.size() - 1).isEmpty()) {
            imgList.remove(imgList.size() - 1);
        }

        myViewPagerAdapter = new MyViewPagerAdapter(activity, imgList);
        dialogPhotoViewViewPager.setAdapter(myViewPagerAdapter);
        // position + 1 is added as numbers before "/" is joined, so position 0 with three images
        // shows "1/3".
        dialogPhotoViewTag.setText(position + 1 + "/" + imgList.size());
        dialogPhotoViewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the list size after the trailing entry was removed.
                dialogPhotoViewTag.setText(position + 1 + "/" + imgList.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Tapping the pager outside a photo also closes the dialog.
        dialogPhotoViewViewPager.setOnClickListener(v -> {
            ZLog.e("dialogPhotoViewViewPager.setOnClickListene");
            dismiss();
        });

        // Set after the adapter so the pager has pages to move to.
        dialogPhotoViewViewPager.setCurrentItem(position);
    }


    public boolean isHasBaseUrl() {
        return hasBaseUrl;
    }

    public void setHasBaseUrl(boolean hasBaseUrl) {
        this.hasBaseUrl = hasBaseUrl;
    }

    /**
     * 查看大图pager
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        Context mContext;
        List<String> imgs;

        /**
         * An inner class, so it can read hasBaseUrl and call the dialog's dismiss. It shares the
         * trimmed list that the label counts.
         */
        public MyViewPagerAdapter(Context c, List<String> imgs) {
            this.mContext = c;
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own PhotoView, returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page view that was added in instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imgUrl = imgs.get(position);
            // Inflated without a parent and added to the container below by hand.
            PhotoView photoview = (PhotoView) LayoutInflater.from(mContext).inflate(R.layout.m_view_photoview, null);

            if (hasBaseUrl) {
                Glide.with(mContext).load(imgUrl).into(photoview);
            } else {
                // With hasBaseUrl false, the path "a.jpg" loads API_SERVER_URL + "a.jpg".
                Glide.with(mContext).load(AppConfig.API_SERVER_URL + imgUrl).into(photoview);
            }

            container.addView(photoview);
            // A tap on the photo closes the dialog, because the PhotoView takes the touch before
            // the pager's click listener does.
            photoview.setOnViewTapListener((view, x, y) -> {
                ZLog.e("photoview.setOnClickListene");
                dismiss();
            });

            return photoview;
        }
    }

}
