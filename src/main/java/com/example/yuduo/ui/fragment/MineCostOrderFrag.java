/*
 * Hosts two tabs of cost orders, unpaid and paid, as child fragments in a ViewPager driven by the
 * child fragment manager. A SlidingTabLayout is bound to the pager. initView builds the pages and
 * selects the first tab. An event with code 48 switches the tab bar to the second tab.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 费用订单
 **/
public class MineCostOrderFrag extends BaseLazyFragment {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private String[] mTitles = {"未支付", "已支付"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_cost_order;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initFragment();
    }

    @Override
    public void doBusiness() {

    }

    public static MineCostOrderFrag newInstance(Bundle bundle) {
        MineCostOrderFrag frag = new MineCostOrderFrag();
        frag.setArguments(bundle);
        return frag;
    }

    public void initFragment() {
        Bundle bundle = new Bundle();
        // Both child fragments receive the same empty Bundle.
        mFragments.add(MineNoPayFrag.newInstance(bundle));
        mFragments.add(MineHavePayFrag.newInstance(bundle));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(myPagerAdapter);
        // With two pages the limit is 2 - 1 = 1, so the page that is not shown stays alive instead
        // of being rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // This applies the selected-tab styling to tab 0 on first display. Any reflection failure
        // is printed and the tab keeps its default look.
        updateTabBold(0);
    }

    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }

        // SlidingTabLayout.updateTabSelection is private, so it is called via reflection
        Class<?> tabLayoutClass = this.tabLayout.getClass();
        // The lookup needs the exact primitive int parameter type; Integer.class would not match
        // the declared method.
        Class[] argTypes = new Class[]{int.class};
        Method method;
        try {
            method = tabLayoutClass.getDeclaredMethod("updateTabSelection", argTypes);
            method.setAccessible(true);

            Object[] params = new Object[]{position};
            method.invoke(this.tabLayout, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Code 48 moves the selection to index 1, the second title in mTitles. Any other code is
        // ignored.
        if (event.getCode() == 48) {
            tabLayout.setCurrentTab(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
