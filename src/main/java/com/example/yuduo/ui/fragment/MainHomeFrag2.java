package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.ui.activity.GroupListAct;
import com.example.yuduo.ui.activity.SearchAct;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Home tab (MainAct tab 0): a search entry above top tabs whose first page is the recommended
 * home (MainHomeFrag) followed by the 听刊, 专题, 电台, 听书 and 惊喜社 sections. The home and VIP
 * shortcuts switch sections through EventBus: 55 听刊, 56 专题, 57 电台, 66 听书; 64 (group buy)
 * opens the group-buy list.
 */
public class MainHomeFrag2 extends BaseLazyFragment {

    /**
     * Page indices; must match the order in which initPager adds the fragments and mTitles.
     */
    private static final int PAGE_RECOMMEND = 0;
    private static final int PAGE_TING_KAN = 1;
    private static final int PAGE_ELECTRON = 2;
    private static final int PAGE_RADIO = 3;
    private static final int PAGE_TING_SHU = 4;

    private final String[] mTitles = {"推荐", "听刊", "专题", "电台", "听书", "惊喜社"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static MainHomeFrag2 newInstance(Bundle args) {
        MainHomeFrag2 fragment = new MainHomeFrag2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_main_home2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tabLayout = contentView.findViewById(R.id.tabLayout);
        viewPager = contentView.findViewById(R.id.viewPager);
        contentView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAct.startActivity(mContext, 0);
            }
        });
        initPager();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initPager() {
        mFragments.clear();
        mFragments.add(MainHomeFrag.newInstance(new Bundle()));
        Bundle tingKanArgs = new Bundle();
        // The home tab has its own search entry above the tabs.
        tingKanArgs.putBoolean(TingKanFrag.HIDE_SEARCH, true);
        mFragments.add(TingKanFrag.newInstance(tingKanArgs));
        mFragments.add(ElectronFrag.newInstance(new Bundle()));
        mFragments.add(RadioFrag.newInstance(new Bundle()));
        mFragments.add(TingShuFrag.newInstance(new Bundle()));
        mFragments.add(CollectionFrag.newInstance(new Bundle()));

        // Child manager: the pages belong to this fragment, which MainAct shows and hides.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        tabLayout.setViewPager(viewPager);
        showPage(PAGE_RECOMMEND);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showPage(int index) {
        if (viewPager != null && index < mFragments.size()) {
            viewPager.setCurrentItem(index);
            tabLayout.setCurrentTab(index);
        }
    }

    /**
     * VIP-tab shortcuts post 65 first (MainAct then shows this tab) and the section code right
     * after it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionEvent(MyEvent event) {
        switch (event.getCode()) {
            case IntConstants.jump_ting_kan_tab:
                showPage(PAGE_TING_KAN);
                break;
            case IntConstants.jump_electron_tab:
                showPage(PAGE_ELECTRON);
                break;
            case IntConstants.jump_radio_tab:
                showPage(PAGE_RADIO);
                break;
            case IntConstants.jump_ting_shu_tab:
                showPage(PAGE_TING_SHU);
                break;
            case IntConstants.jump_group_buy_tab:
                GroupListAct.startActivity(mContext);
                break;
            default:
                break;
        }
    }
}
