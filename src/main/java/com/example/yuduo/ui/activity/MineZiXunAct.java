/*
 * Shows the consultation screen as two tab pages, a hot list and the user's own list, in a
 * ViewPager that cannot be swiped, so pages change only through the SlidingTabLayout. initView
 * sets up the title bar and calls initFragment, which builds the pages, links the tabs and puts
 * the second tab behind a login check. Clicks on the consult entry and on the right-hand title
 * text open other activities through onViewClicked.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.MineHotZiXunFrag;
import com.example.yuduo.ui.fragment.MineZiXunFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.NoSwipeViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * @文件名: MineZiXunAct.java
 * @描述: 咨询
 */
public class MineZiXunAct extends BaseTitleActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoSwipeViewPager viewPager;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_zixun)
    RelativeLayout rlZixun;

    /**
     * Tab titles in page order; index 1 must stay the page that needs login, because the tab
     * listener checks position 1.
     */
    private String[] mTitles = {"热门咨询", "我的咨询"};
    //ViewPager使用的Fragment集合
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.act_mine_zi_xun;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("咨询");
        setRightTextColor999();
        tvRight.setText("咨询说明");
        tvRight.setVisibility(View.VISIBLE);
        initFragment();
    }

    @Override
    public void doBusiness() {

    }

    /**
     * 创建两个Fragment并且给对应的TabLayout设置适配器
     */
    private void initFragment() {
        // Both newInstance calls receive this same empty Bundle.
        Bundle data = new Bundle();
        mFragments.add(MineHotZiXunFrag.newInstance(data));
        mFragments.add(MineZiXunFrag.newInstance(data));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // With two pages, the offscreen limit set below is 2 - 1 = 1, so the page next to the
        // current one stays created and both fragments stay alive.
        viewPager.setAdapter(adapter);
        //禁止滑动切换
        viewPager.setCanSwipe(false);
        //设置预加载
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // The adapter must already be set at this point, because the tab layout builds its tabs
        // from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Choosing tab 1 while logged out snaps back to tab 0 without animation and opens
                // the login popup anchored on rl, so a guest is sent back to the hot list.
                if (position == 1 && !SPUtils.isLogin()) {
                    tabLayout.setCurrentTab(0, false);
                    LoginPopuUtils.loginPopu(MineZiXunAct.this, rl);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Applies the selected-tab styling to tab 0 at start-up.
        updateTabBold(0);
    }

    /**
     * Calls the tab layout's non-public updateTabSelection(int) by reflection with tabPosition. If
     * the method is missing, inaccessible or throws, the stack trace is printed and nothing else
     * happens. Returns early when the view is not bound.
     */
    private void updateTabBold(int tabPosition) {
        if (tabLayout == null) {
            return;
        }
        Class tabLayoutClass = tabLayout.getClass();
        Class[] partypes = new Class[1];
        partypes[0] = int.class;
        try {
            Method method = tabLayoutClass.getDeclaredMethod("updateTabSelection", partypes);
            method.setAccessible(true);
            Object[] arglist = new Object[1];
            arglist[0] = tabPosition;
            method.invoke(tabLayout, arglist);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_zixun, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zixun:
                ActivityUtils.startActivity(MineToZiXunAct.class);
                break;
            case R.id.tv_right:
                ActivityUtils.startActivity(MineZiXunExplainAct.class);
                break;
        }
    }
}
