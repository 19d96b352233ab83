/*
 * Shows the user's activities as four tabbed pages (online, offline, reading club and live) in a
 * ViewPager driven by a SlidingTabLayout. initView builds the fragments and the adapter. mTitles
 * and mFragments must keep the same length and order, because both are handed to the adapter side
 * by side.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.MineActLineDownFrag;
import com.example.yuduo.ui.fragment.MineActLineUpFrag;
import com.example.yuduo.ui.fragment.MineLiveFrag;
import com.example.yuduo.ui.fragment.MineReaderFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MineActivityAct extends BaseTitleActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private String[] mTitles = {"线上", "线下", "读书会", "直播"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * 启动
     */
    public static void startActivity(Context context) {
        // No extras are added, so this screen needs nothing from its caller.
        Intent intent = new Intent(context, MineActivityAct.class);
        context.startActivity(intent);
    }
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的活动");
        // initFragment appends to mFragments, so it must run only once per activity instance.
        initFragment();
    }

    @Override
    public void doBusiness() {
    }
    @Override
    public int bindLayout() {
        return R.layout.act_mine_order;
    }

    /**
     * 添加Frgament
     */
    public void initFragment() {
        // The same empty Bundle is passed to each of the four factories, so no page gets its own
        // arguments from here.
        Bundle bundle = new Bundle();
        mFragments.add(MineActLineUpFrag.newInstance(bundle));
        mFragments.add(MineActLineDownFrag.newInstance(bundle));
        mFragments.add(MineReaderFrag.newInstance(bundle));
        mFragments.add(MineLiveFrag.newInstance(bundle));

        MyPagerAdapter adapter = new MyPagerAdapter(this.getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // With four pages the limit is 3, so every page is kept next to the current one and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);//设置缓存
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Called after setCurrentTab so that the tab at index 0 gets its selected styling straight
        // away.
        updateTabBold(0);
    }

    /**
     * 通过反射调用updateTabSelection，主动更新选中的条目
     *
     * @param index
     */
    private void updateTabBold(int index) {
        if (tabLayout == null) {
            return;
        }
        // getDeclaredMethod finds only methods declared on the exact runtime class, so a subclass
        // of SlidingTabLayout would give NoSuchMethodException; each reflection failure is printed
        // and swallowed, and the tabs are left unchanged.
        Class clazz = tabLayout.getClass();
        Class[] argType = new Class[]{int.class};
        Method method = null;
        try {
            method = clazz.getDeclaredMethod("updateTabSelection", argType);
            method.setAccessible(true);
            Object[] argObject = new Object[]{index};
            method.invoke(tabLayout, argObject);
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
