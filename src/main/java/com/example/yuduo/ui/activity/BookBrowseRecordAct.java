/*
 * Shows browsing history as eight tabbed pages in a ViewPager under a SlidingTabLayout. initView
 * sets the title and calls initFragment. initFragment builds one fragment per tab with a "type"
 * argument, attaches them through MyPagerAdapter, links the tab strip to the pager and selects the
 * first tab. updateTabBold then uses reflection to apply the library's selection styling to that
 * first tab.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordActivityFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordCollectionFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordColumnFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordCourseFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordElectronFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordLiveFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordTingKanFrag;
import com.example.yuduo.ui.fragment.book.browse.BrowseRecordTingShuFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BookBrowseRecordAct extends BaseTitleActivity {


    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll;


    /**
     * Titles are matched to mFragments by index, so this order must match the order of the adds in
     * initFragment.
     */
    private String[] mTitles = {"课程", "专栏", "活动", "惊喜社", "听刊", "听书", "电子专题", "直播"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.act_book_browse_record;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("浏览记录");
        initFragment();
    }


    private void initFragment() {
        // Clearing first keeps the list at eight entries if initFragment runs again.
        mFragments.clear();

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        mFragments.add(BrowseRecordCourseFrag.newInstance(bundle1));

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        mFragments.add(BrowseRecordColumnFrag.newInstance(bundle2));

        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "4");
        // The type strings do not follow tab order: the third tab gets "4", and the seventh and
        // eighth get "6" and "9", so each value must stay with its fragment, not its position.
        mFragments.add(BrowseRecordActivityFrag.newInstance(bundle3));

        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "5");
        mFragments.add(BrowseRecordCollectionFrag.newInstance(bundle4));

        Bundle bundle5 = new Bundle();
        bundle5.putString("type", "7");
        mFragments.add(BrowseRecordTingKanFrag.newInstance(bundle5));

        Bundle bundle6 = new Bundle();
        bundle6.putString("type", "8");
        mFragments.add(BrowseRecordTingShuFrag.newInstance(bundle6));

        Bundle bundle7 = new Bundle();
        bundle7.putString("type", "6");
        mFragments.add(BrowseRecordElectronFrag.newInstance(bundle7));

        Bundle bundle8 = new Bundle();
        bundle8.putString("type", "9");
        mFragments.add(BrowseRecordLiveFrag.newInstance(bundle8));


        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // With eight fragments the limit is 7, so every page stays in memory and no tab is rebuilt
        // on switching.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        // setViewPager must come after setAdapter because the tab strip reads its tab count and
        // titles from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Called last so the styling applies to tabs that setViewPager has already created.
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


    /**
     * 通过反射调用 SlidingTabLayout 的私有方法 updateTabSelection
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) return;
        Method method = null;
        try {
            // getDeclaredMethod searches only the exact runtime class, so a subclass or a library
            // without this method ends in NoSuchMethodException; setAccessible is needed because
            // the method is private.
            method = tabLayout.getClass().getDeclaredMethod("updateTabSelection", int.class);
            method.setAccessible(true);
            method.invoke(tabLayout, position);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void onViewClicked(View v) {
    }
}
