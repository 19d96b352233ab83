/*
 * Shows four pages titled 拼团, 秒杀, 订单 and 已兑换 in a ViewPager tied to a SlidingTabLayout. initView
 * calls initFragment, which adds the fragments and selects the first tab. It then calls the tab
 * layout's private updateTabSelection by reflection to style that tab.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.MineCostExchangeFrag;
import com.example.yuduo.ui.fragment.MineCostGroupBuyFrag;
import com.example.yuduo.ui.fragment.MineCostKillFrag;
import com.example.yuduo.ui.fragment.MineCostOrderFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * @Describe 我的消费
 */
public class MineOrderAct extends BaseTitleActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Titles are paired with mFragments by index, so this order must match the add order in
     * initFragment().
     */
    private String[] mTitles = {"拼团", "秒杀", "订单", "已兑换"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    public int bindLayout() {
        return R.layout.act_mine_order;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的消费");
        initFragment();
    }

    @Override
    public void doBusiness() {

    }

    public void initFragment() {
        Bundle bundle = new Bundle();
        // Every page gets the same empty Bundle instance.
        mFragments.add(MineCostGroupBuyFrag.newInstance(bundle));
        mFragments.add(MineCostKillFrag.newInstance(bundle));
        mFragments.add(MineCostOrderFrag.newInstance(bundle));
        mFragments.add(MineCostExchangeFrag.newInstance(bundle));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // With four pages the limit is 3, so no page is destroyed when swiping between tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        tabLayout.setViewPager(viewPager);
        // setCurrentTab selects page 0, and updateTabBold(0) then applies the selection styling to
        // it.
        tabLayout.setCurrentTab(0);
        updateTabBold(0);
    }

    /* 修改tabLayout加大 */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        // Looks up updateTabSelection(int) on the runtime class only; any reflection failure is
        // printed and ignored, and the tabs keep the library's own styling.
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


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
