/*
 * Shows a four-page guide pager with a row of dot indicators, plus a skip button that clears the
 * first-launch flag and opens MainAct. The views are filled by GuideAct_ViewBinding. doBusiness
 * builds guideList, which showImg and initIndicator both read, so those two run after it. A
 * page-change listener keeps the highlighted dot matched to the selected page.
 */
package com.example.yuduo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.ui.adapter.GuideViewpagerAdapter;
import com.example.yuduo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideAct extends BaseActivity {
    ViewPager viewpager;
    LinearLayout linViewGroup;
    TextView btn_skip;
    private List<Integer> guideList;
    private GuideViewpagerAdapter mAdapter;
    /**
     * One dot per guide page, indexed like the pager positions, so page i highlights
     * imageViews[i].
     */
    private ImageView[] imageViews;// 底部小圆点图片的集合
    /**
     * Holds only the dot currently being created in the indicator loop.
     */
    private ImageView imageView;// 每张轮播图对应的底部小圆点imageView视图对象

    @Override
    public int bindLayout() {
        return R.layout.act_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarVisibility(this, false);
        // Clears the first-launch flag before starting MainAct, so later launches can skip this
        // screen. overridePendingTransition comes right after startActivity so the custom
        // animation applies to that transition.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setIsFirstInto(false);
                ActivityUtils.startActivity(MainAct.class);
                overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                MyApp.removeAllActivity();
            }
        });
    }

    @Override
    public void doBusiness() {
        guideList = new ArrayList<>();
        guideList.add(R.drawable.ic_g1);
        guideList.add(R.drawable.ic_g2);
        guideList.add(R.drawable.ic_g3);
        guideList.add(R.drawable.ic_g4);
        // Pager setup and dots run only when at least one image is present.
        if (guideList != null && guideList.size() > 0) {
            showImg();
            initIndicator();
        }
    }


    private void showImg() {
        mAdapter = new GuideViewpagerAdapter(GuideAct.this, guideList, GuideAct.this);
        viewpager.setAdapter(mAdapter);
        // A limit of size minus one keeps every page alive. With four images the limit is 3, so
        // from any page the other three stay attached and swiping never rebuilds them.
        viewpager.setOffscreenPageLimit(guideList.size() - 1);
    }


    private void initIndicator() {
        imageViews = new ImageView[guideList.size()];
        for (int i = 0; i <guideList.size(); i++) {
            // Each dot wraps its drawable's size and gets 15 dp on each side, converted to pixels
            // for the screen density, so neighbouring dots sit 30 dp apart.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //定义小圆点的大小
            mParams.setMargins(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), 0);  //定义小圆点间的左右间距
            imageView = new ImageView(this); //定义小圆点
            imageView.setLayoutParams(mParams);  //设置小圆点的大小
            imageViews[i] = imageView;
            // The pager starts at page 0, so only the first dot begins highlighted.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.home_lunbo);  //设置第一个小圆点选中
            } else {
                imageViews[i].setBackgroundResource(R.drawable.home_lunbo_no);
            }
            linViewGroup.addView(imageViews[i]);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Highlights the dot at position and resets every other dot. For example,
                // selecting page 2 of 4 leaves dot 2 on and dots 0, 1 and 3 off. imageViews has
                // the same length as guideList, so position is always a valid index.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.home_lunbo);   //选中某个小圆点
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.home_lunbo_no);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


}
