/*
 * Screen that shows free content in eight tabs. initView sets the title and calls initFragment.
 * initFragment builds one fragment per entry of mTitles in the same order and passes both lists to
 * MyPagerAdapter on a ViewPager. It then links the SlidingTabLayout to the pager and bolds the
 * first tab by calling a non-public method of the tab layout through reflection.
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

import butterknife.BindView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.free.FreeActivityFrag;
import com.example.yuduo.ui.fragment.free.FreeCollectionFrag;
import com.example.yuduo.ui.fragment.free.FreeColumnFrag;
import com.example.yuduo.ui.fragment.free.FreeCourseFrag;
import com.example.yuduo.ui.fragment.free.FreeElectronFrag;
import com.example.yuduo.ui.fragment.free.FreeRadioFrag;
import com.example.yuduo.ui.fragment.free.FreeTingKanFrag;
import com.example.yuduo.ui.fragment.free.FreeTingShuFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * @description 免费订阅
 */
public class FreeSubscribeAct extends BaseTitleActivity {
  @BindView(R.id.ll)
  LinearLayout ll;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tabLayout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  /**
   * Eight titles, matching the eight fragments added in initFragment in the same order.
   */
  private String[] mTitles = {"课程", "专栏", "惊喜社", "活动", "专题", "听刊", "听书", "电台"};
  private ArrayList<Fragment> mFragments = new ArrayList<>();


  /**
   * Convenience launcher; it adds no extras to the Intent.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, FreeSubscribeAct.class);
    context.startActivity(intent);
  }

  @Override
  public int bindLayout() {
    return R.layout.act_home_all;
  }

  @Override
  public void initView(Bundle savedInstanceState, View contentView) {
    tvTitle.setText("免费订阅");
    initFragment();
  }

  private void initFragment() {
    // Clearing first means a repeated call rebuilds the list instead of appending a second set of
    // eight.
    mFragments.clear();
    // Each fragment gets its own new, empty Bundle.
    Bundle bundle1 = new Bundle();
    mFragments.add(FreeCourseFrag.newInstance(bundle1));
    Bundle bundle2 = new Bundle();
    mFragments.add(FreeColumnFrag.newInstance(bundle2));
    Bundle bundle3 = new Bundle();
    mFragments.add(FreeCollectionFrag.newInstance(bundle3));
    Bundle bundle4 = new Bundle();
    mFragments.add(FreeActivityFrag.newInstance(bundle4));
    Bundle bundle5 = new Bundle();
    mFragments.add(FreeElectronFrag.newInstance(bundle5));
    Bundle bundle6 = new Bundle();
    mFragments.add(FreeTingKanFrag.newInstance(bundle6));
    Bundle bundle7 = new Bundle();
    mFragments.add(FreeTingShuFrag.newInstance(bundle7));
    Bundle bundle8 = new Bundle();
    mFragments.add(FreeRadioFrag.newInstance(bundle8));

    MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
        mFragments, mTitles);

    viewPager.setAdapter(pagerAdapter);
    //ViewPager的预加载
    viewPager.setOffscreenPageLimit(mFragments.size() - 1);
    viewPager.setCurrentItem(0);

    // The adapter is set before this call because setViewPager builds the tabs from the pager's
    // adapter.
    tabLayout.setViewPager(viewPager);
    tabLayout.setCurrentTab(0);

    //初始化tab的加粗
    updateTabBold(0);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  /**
   * 设置Tab字体加粗
   *
   * @param currentTab 当前的Tab标签
   */
  private void updateTabBold(int currentTab) {
    // Guards the case where the tab layout has not been bound.
    if (tabLayout == null) {
      return;
    }
    Class tabLayoutClass = tabLayout.getClass();
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = Integer.TYPE;
    try {
      // getDeclaredMethod looks only at methods declared on the runtime class itself, and
      // setAccessible lets a non-public method be invoked. If the method is absent,
      // NoSuchMethodException is thrown and caught below.
      Method updateTabSelection = tabLayoutClass.getDeclaredMethod("updateTabSelection", parameterTypes);
      updateTabSelection.setAccessible(true);
      Object[] values = new Object[1];
      values[0] = Integer.valueOf(currentTab);
      updateTabSelection.invoke(tabLayout, values);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void doBusiness() {

  }
}
