/*
 * Shows a three-page swipeable introduction in full screen, with a highlight dot that slides over
 * a row of three gray dots to follow the current page. initView fills the page list, hands it to
 * the pager adapter, adds the dots and then wires the tracking listeners, in that order because
 * each step reads what the step before it created. Tapping a gray dot jumps to its page, and the
 * next button closes this screen and hands off to the login screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.adapter.MainGuidePageAdapter;
import com.quaridor.Doctor.ui.widget.DepthPageTransformer;
import com.quaridor.Doctor.utils.ZActivityTool;

import java.util.ArrayList;

public class MainGuidePageActivity extends BaseActivity implements View.OnClickListener {
    ViewPager viewpager;
    LinearLayout llDotContainer;
    ImageView mLight_dots;
    Button mBtn_next;
    private ArrayList<View> mViewList;
    /**
     * Pixel gap between the left edges of the first two gray dots; it stays 0 until the first
     * layout pass fills it, so the highlight sits at the start until then.
     */
    private int mDistance;//亮点需要移动的距离
    private ImageView mOne_dot;
    private ImageView mTwo_dot;
    private ImageView mThree_dot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_guide_page;
    }

    @Override
    protected void initView() {
        // The immersive full-screen flags are applied only on API 19 and later; older devices show
        // this screen with the system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        initData();
        // The adapter receives mViewList, so initData must already have filled it.
        viewpager.setAdapter(new MainGuidePageAdapter(mViewList));
        addDots();
        // moveDots reads children 0 and 1 of the dot container, so it relies on addDots having run
        // first.
        moveDots();
        //深度动画
        viewpager.setPageTransformer(true, new DepthPageTransformer());

    }

    //移动亮点
    private void moveDots() {
        // Child positions are known only after layout, so the distance is measured in a one-shot
        // global layout listener that removes itself after its first call.
        mLight_dots.getViewTreeObserver()
                .addOnGlobalLayoutListener
                        (new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                //获取两个圆点left的距离
                                mDistance = llDotContainer.getChildAt(1).getLeft() - llDotContainer.getChildAt(0).getLeft();
                                //使用完毕后移除视图树的监听
                                mLight_dots.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /***
             * 当界面滑动时调用
             * @param position 当前的位置
             * @param positionOffset 界面偏移的百分比
             * @param positionOffsetPixels 界面偏移的像素
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //让亮点滑动
                float leftMargin = mDistance * (position + positionOffset);
                // The cast requires the highlight dot's parent to be a RelativeLayout. Example:
                // with mDistance 60, position 1 and offset 0.5, the margin is 60 × 1.5 = 90,
                // halfway between the second and third dots.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);

            }

            //界面移动完毕之后
            @Override
            public void onPageSelected(int position) {
                // Snaps the highlight onto the settled page's dot whatever the scroll callback
                // last set; for example, position 2 with mDistance 60 gives a margin of 120.
                float leftMargin = mDistance * position;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //往容器中添加点
    private void addDots() {
        //添加3只小点
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.gray_dot);
        // One LayoutParams with a 40-pixel right margin is shared by all three dots, and that
        // margin is part of the spacing moveDots measures.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 40, 0);
        llDotContainer.addView(mOne_dot, params);
        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.drawable.gray_dot);
        llDotContainer.addView(mTwo_dot, params);
        mThree_dot = new ImageView(this);
        mThree_dot.setImageResource(R.drawable.gray_dot);
        llDotContainer.addView(mThree_dot, params);
        // Listeners are attached here because the dot fields are only created in this method.
        setClickListener();
    }

    private void setClickListener() {
        // Each dot index matches a page index in mViewList, 0 to 2.
        mOne_dot.setOnClickListener(v -> viewpager.setCurrentItem(0));
        mTwo_dot.setOnClickListener(v -> viewpager.setCurrentItem(1));
        mThree_dot.setOnClickListener(v -> viewpager.setCurrentItem(2));
        mBtn_next.setOnClickListener(v -> skipActivity());
    }

    private void skipActivity() {
        // Closes this guide, then hands off to LoginActivity through the helper.
        finish();
        ZActivityTool.skipActivity(this, LoginActivity.class);
    }

    //初始化布局文件
    private void initData() {
        // The order of adding sets the page order, which is also the index each dot listener jumps
        // to.
        mViewList = new ArrayList<>();
        //设置引导界面数据
        LayoutInflater inflater = getLayoutInflater();
        View guide1 = inflater.inflate(R.layout.we_indicator1, null);
        View guide2 = inflater.inflate(R.layout.we_indicator2, null);
        View guide3 = inflater.inflate(R.layout.we_indicator3, null);
        mViewList.add(guide1);
        mViewList.add(guide2);
        mViewList.add(guide3);
    }

    @Override
    public void onClick(View v) {
    }
}
