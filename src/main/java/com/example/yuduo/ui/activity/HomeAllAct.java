/*
 * Shows a tabbed screen with a fixed title, linking a SlidingTabLayout to a ViewPager of eight
 * fragments. mTitles and mFragments are matched by index, so the tab at position i shows
 * mTitles[i] and its page is mFragments.get(i). initView sets the title and calls initFragment.
 * initFragment builds the pages, links the tab bar and then calls updateTabBold to style the first
 * tab as selected.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.AllElectronFrag;
import com.example.yuduo.ui.fragment.AllTingKanFrag;
import com.example.yuduo.ui.fragment.AllTingShuFrag;
import com.example.yuduo.ui.fragment.RadioFrag;
import com.example.yuduo.ui.fragment.all.AllActivityFrag;
import com.example.yuduo.ui.fragment.all.AllCollectionFrag;
import com.example.yuduo.ui.fragment.all.AllColumnFrag;
import com.example.yuduo.ui.fragment.all.AllCourseFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class HomeAllAct extends BaseTitleActivity {
    LinearLayout ll;
    TextView tvTitle;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Eight titles, one for each fragment added in initFragment and in the same order. Adding or
     * removing a tab means changing both.
     */
    private String[] mTitles = {"课程","专栏", "惊喜社", "活动", "专题", "听刊", "听书", "电台"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.act_home_all;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("全部");

        initFragment();
    }

    @Override
    public void doBusiness() {

    }

    private void initFragment() {
        // Clearing first stops the page list from duplicating if initFragment is called again.
        mFragments.clear();
        // Each fragment gets an empty Bundle, so none receives arguments from this screen.
        mFragments.add(AllCourseFrag.newInstance(new Bundle()));
        mFragments.add(AllColumnFrag.newInstance(new Bundle()));
        mFragments.add(AllCollectionFrag.newInstance(new Bundle()));
        mFragments.add(AllActivityFrag.newInstance(new Bundle()));
        mFragments.add(AllElectronFrag.newInstance(new Bundle()));
        mFragments.add(AllTingKanFrag.newInstance(new Bundle()));
        mFragments.add(AllTingShuFrag.newInstance(new Bundle()));
        mFragments.add(RadioFrag.newInstance(new Bundle()));

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // With eight pages the limit is 7, so every fragment stays alive once created. Each keeps
        // its state across tab switches, and all of them stay in memory.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        // setViewPager must come after setAdapter, because the tab bar builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);//必须设置,否则滑动tab切换不了页面
        tabLayout.setCurrentTab(0);
        // Runs after setViewPager and setCurrentTab, so the tabs exist when the style for position
        // 0 is refreshed.
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // Calls SlidingTabLayout's private updateTabSelection via reflection to refresh the selected tab's style
    private void updateTabBold(int position) {
        // Without a tab bar there is nothing to refresh.
        if (tabLayout == null) {
            return;
        }
        Class<? extends SlidingTabLayout> clazz = tabLayout.getClass();
        Class[] argTypes = new Class[]{int.class};
        try {
            // getDeclaredMethod searches only the exact runtime class returned by getClass, not
            // its superclasses.
            Method updateTabSelection = clazz.getDeclaredMethod("updateTabSelection", argTypes);
            updateTabSelection.setAccessible(true);
            Object[] args = new Object[]{position};
            updateTabSelection.invoke(tabLayout, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeAllAct.class));
    }

}
