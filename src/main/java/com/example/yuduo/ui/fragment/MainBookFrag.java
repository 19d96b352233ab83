/*
 * Builds the two bookshelf pages in initView and binds them to a ViewPager and a SlidingTabLayout;
 * doBusiness loads nothing at this level, the pages do their own work.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Bookshelf tab (MainAct tab 3): two top tabs, the study history and recent browsing (BookCaseFrag)
 * and the purchased items (BookBoughtFrag).
 */
public class MainBookFrag extends BaseLazyFragment {

    /**
     * Matched to mFragments by index, so titles and pages must be added in the same order.
     */
    private final String[] mTitles = {"书架", "已购"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static MainBookFrag newInstance(Bundle args) {
        MainBookFrag fragment = new MainBookFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_main_book;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tabLayout = contentView.findViewById(R.id.tabLayout);
        viewPager = contentView.findViewById(R.id.viewPager);
        // Cleared first so that a second initView on this instance does not append a third and
        // fourth page.
        mFragments.clear();
        mFragments.add(BookCaseFrag.newInstance(new Bundle()));
        mFragments.add(BookBoughtFrag.newInstance(new Bundle()));
        // The child manager is used because the pages are nested inside this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // A limit of size minus one, here 1, keeps both pages alive, so switching tabs does not
        // rebuild either.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Called after setAdapter, since the tab layout needs the adapter to exist and takes its
        // tab titles from the pager.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void doBusiness() {
    }
}
