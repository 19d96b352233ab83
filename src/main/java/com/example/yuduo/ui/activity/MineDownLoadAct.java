/*
 * Hosts the user's downloads as two swipeable tabs, video first and audio second, each a fragment
 * in a ViewPager tied to a sliding tab bar. The title bar's right text is made visible and opens
 * MineDownLoadedAct.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.MineMusicFrag;
import com.example.yuduo.ui.fragment.MineVideoFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MineDownLoadAct extends BaseTitleActivity {

    /**
     * 分类标题
     */
    private String[] mTitles = {"视频", "音频"};
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public int bindLayout() {
        return R.layout.act_mine_down_load;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的下载");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("已下载");
        initFragment();
    }


    /**
     * Fragments are added in the same order as mTitles, video then audio.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private void initFragment() {
        Bundle arguments = new Bundle();
        mFragments.add(MineVideoFrag.newInstance(arguments));
        mFragments.add(MineMusicFrag.newInstance(arguments));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // With two pages the limit is 1, so the page beside the current one is kept alive and both
        // fragments stay loaded while swiping.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void doBusiness() {
    }


    public void onViewClicked(View view) {
        // The right title text is the only view bound to this method in the binding class.
        if (view.getId() == R.id.tv_right) {
            MineDownLoadedAct.startActivity(MineDownLoadAct.this);
        }
    }
}
