/*
 * Shows the user's saved items as eight swipeable pages, one fragment per category, with a sliding
 * tab strip above them. initView sets the title and builds the pages. Each fragment gets an empty
 * Bundle, the fragment list and the title array go to a pager adapter, and the tab strip is tied
 * to the pager. The first tab is then restyled through a reflective call into the tab layout.
 * doBusiness does nothing, so the activity itself loads no data.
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

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.collect.MineCollectActivityFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectCollectionFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectColumnFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectCourseFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectElectronFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectRadioFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectTingKanFrag;
import com.example.yuduo.ui.fragment.collect.MineCollectTingShuFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import butterknife.BindView;

public class MineCollectAct2 extends BaseTitleActivity {



    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Declaring tvTitle here hides the field of the same name inherited from the base class, so
     * setText in initView acts on the view that this class's binding assigns.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Titles are matched to mFragments by position, so this order must follow the order in which
     * initFragment adds the fragments, and both must hold the same count.
     */
    private String[] mTitles = {"课程", "专栏", "惊喜社", "活动","专题", "听刊", "听书", "电台"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    public int bindLayout() {
        return R.layout.act_home_all;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        tvTitle.setText("我的收藏");

        initFragment();

    }


    private void initFragment() {
        //课程
        mFragments.clear();
        Bundle bundle_home_jqs_tuiJian = new Bundle();
        mFragments.add(MineCollectCourseFrag.newInstance(bundle_home_jqs_tuiJian));
        //专栏
        Bundle bundle_home_jqs_dinyue = new Bundle();
        mFragments.add(MineCollectColumnFrag.newInstance(bundle_home_jqs_dinyue));
        //惊喜社
        Bundle bundle_home_jqs_zongHui = new Bundle();
        mFragments.add(MineCollectCollectionFrag.newInstance(bundle_home_jqs_zongHui));
        //活动
        Bundle bundle_home_jqs_newXinShou = new Bundle();
        mFragments.add(MineCollectActivityFrag.newInstance(bundle_home_jqs_newXinShou));
        //专题
        Bundle bundle_home_jqs_rcGengXin = new Bundle();
        mFragments.add(MineCollectElectronFrag.newInstance(bundle_home_jqs_rcGengXin));
        //听刊
        Bundle bundle_home_jqs_juanhua = new Bundle();
        mFragments.add(MineCollectTingKanFrag.newInstance(bundle_home_jqs_juanhua));
        //听书
        Bundle bundle_home_jqs_Sdz = new Bundle();
        mFragments.add(MineCollectTingShuFrag.newInstance(bundle_home_jqs_Sdz));
        //电台
        Bundle bundle_home_jqs_mry = new Bundle();
        mFragments.add(MineCollectRadioFrag.newInstance(bundle_home_jqs_mry));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);


        viewPager.setAdapter(myPagerAdapter);
        // With eight pages the limit is 7, so every page stays loaded instead of being destroyed
        // when it is scrolled away.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);//缓存Fragment页面
        viewPager.setCurrentItem(0);

        // The tab strip reads its pages and titles from the pager, so the adapter must be set
        // before this call.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        //绑定tabLayout设置字体变大变粗
        updateTabBold(0); //默认选中第一页字体变大
        // onPageSelected does not call updateTabBold, so tab 0 at setup is the only one this class
        // restyles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    //改变字体大小集合下划线宽度的适配
    private void updateTabBold(int position){
        // Returns early when the tab layout is not bound, as happens after unbind has cleared the
        // field.
        if (tabLayout == null) {
            return;
        }
        Class clazz = tabLayout.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = int.class;
        Method updateTabSelection;
        try {
            // Looks up a non-public method of the tab layout by its name and a single int
            // parameter. If the library has no such method, the NoSuchMethodException is printed
            // and the tabs keep their default style.
            updateTabSelection = clazz.getDeclaredMethod("updateTabSelection", paramTypes);
            // Required because the method is not public; without it, invoke would throw
            // IllegalAccessException.
            updateTabSelection.setAccessible(true);
            Object[] paramValues = new Object[1];
            paramValues[0] = position;
            // The position is boxed into the argument array, so for position 0 this runs
            // updateTabSelection(0) on the tab layout.
            updateTabSelection.invoke(tabLayout, paramValues);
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
    /**
     * Opens the screen with no extras, and it always starts on the first tab.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineCollectAct2.class));
    }

}
