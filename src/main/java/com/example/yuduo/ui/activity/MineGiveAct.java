/*
 * Shows two fragment pages, 未赠送 and 已赠送, in a ViewPager driven by a SlidingTabLayout. initView
 * calls initFragment, which builds the pages and selects the first tab. updateTabBold then calls
 * the tab layout's private updateTabSelection by reflection to style that tab.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.MineHaveGiveFrag;
import com.example.yuduo.ui.fragment.MineNoGiveFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * @Describe 我的赠送
 */
public class MineGiveAct extends BaseTitleActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private String[] mTitles = {"未赠送", "已赠送"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.act_mine_give;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的赠送");
        initFragment();
    }

    @Override
    public void doBusiness() {

    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        // Both fragments receive the same empty Bundle instance.
        mFragments.add(MineNoGiveFrag.newInstance(bundle));
        mFragments.add(MineHaveGiveFrag.newInstance(bundle));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // A limit of size minus one, here 1, keeps both pages alive while switching between them.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        updateTabBold(0);
    }

    /* 修改tabLayout加大 */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        // getDeclaredMethod looks only in the runtime class itself, so the private method is found
        // only when tabLayout is exactly the class that declares it. On any failure the stack
        // trace is printed and the tab keeps its default styling.
        Class clazz = tabLayout.getClass();
        Class[] paramTypes = {int.class};
        try {
            Method method = clazz.getDeclaredMethod("updateTabSelection", paramTypes);
            method.setAccessible(true);
            Object[] params = {position};
            method.invoke(tabLayout, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
