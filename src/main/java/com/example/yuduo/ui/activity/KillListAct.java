/*
 * Shows the all flash-sale list screen as a set of tabs, one per category. doBusiness requests the
 * category list, and each returned category whose id is one of seven known values becomes a tab
 * title plus a matching fragment that receives that id as "category_id". initFragment then hands
 * the two parallel lists to a pager adapter, links the sliding tab bar to the pager, and restyles
 * the first tab through reflection. jumpDetailByCategory is a static helper that maps a category
 * id to the detail screen that opens it.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.CategoryNameList;
import com.example.yuduo.model.bean.CategoryNameResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.kill.KillActivityFrag;
import com.example.yuduo.ui.fragment.kill.KillCollectionFrag;
import com.example.yuduo.ui.fragment.kill.KillColumnFrag;
import com.example.yuduo.ui.fragment.kill.KillCourseFrag;
import com.example.yuduo.ui.fragment.kill.KillTingKanFrag;
import com.example.yuduo.ui.fragment.kill.KillTingShuFrag;
import com.example.yuduo.ui.fragment.kill.KillVipFrag;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部秒杀
 */
public class KillListAct extends BaseTitleActivity {

    /**
     * These three fields are assigned by KillListAct_ViewBinding and stay null until that binding
     * has run.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll;

    /**
     * titleList and mFragments are parallel: index i of each holds the title and page of the same
     * tab, so they must always be added to and cleared together.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, KillListAct.class));
    }

    /**
     * Each detail screen receives id, productId and categoryId as strings; for example, categoryId
     * 101 with id 7 opens KillTingKanDetailAct with id "7". A category id not listed here opens
     * nothing.
     */
    public static void jumpDetailByCategory(Context context, int id, int productId, int categoryId) {
        switch (categoryId) {
            case 1:
                KillCourseDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;

            case 4:
                KillActivityDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;

            case 101:
                KillTingKanDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;

            case 102:
                KillTingShuDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;

            case 2:
                KillColumnDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;

            case 105:
                KillCollectionDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;

            case 203:
                KillVipDetailAct.startActivity(context, id + "", productId + "", categoryId + "");
                break;
        }
    }

    @Override
    public int bindLayout() {
        // This layout must contain the slidingTabLayout, viewPager and ll ids, because the binding
        // requires all three.
        return R.layout.act_book_browse_record;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("全部秒杀");
    }

    @Override
    public void doBusiness() {
        getCategoryList();
    }

    private void getCategoryList() {
        new KillImpl().categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String toastMsg) {
                // The response body is parsed with Gson into CategoryNameResult.
                CategoryNameResult result = new Gson().fromJson(data, CategoryNameResult.class);
                // A null result, a null list or an empty list leaves the screen untouched, so the
                // tabs are rebuilt only when at least one category came back.
                if (result != null && result.getCategoryList() != null &&
                        result.getCategoryList().size() > 0) {
                    List<CategoryNameList> categoryList = result.getCategoryList();
                    matchCategory(categoryList);
                }
            }
        });
    }

    private void matchCategory(List<CategoryNameList> categoryList) {
        // Clearing first means a repeated response rebuilds the tabs instead of appending
        // duplicates.
        titleList.clear();
        mFragments.clear();
        // Tab order follows the server list, not the order of this if-chain; for example, ids 2
        // then 1 put the column tab first. Items with any other id are skipped entirely, which
        // keeps titles and fragments aligned.
        for (CategoryNameList item : categoryList) {
            if (1 == item.getId()) {
                titleList.add(item.getName());
                Bundle b = new Bundle();
                // The numeric id is passed as a string, so id 105 becomes "105".
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillCourseFrag.newInstance(b));
            } else if (2 == item.getId()) {
                titleList.add(item.getName());
                Bundle b = new Bundle();
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillColumnFrag.newInstance(b));
            } else if (105 == item.getId()) {
                titleList.add(item.getName());
                Bundle b = new Bundle();
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillCollectionFrag.newInstance(b));
            } else if (4 == item.getId()) {
                titleList.add(item.getName());
                Bundle b = new Bundle();
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillActivityFrag.newInstance(b));
            } else if (101 == item.getId()) {
                titleList.add(item.getName());
                Bundle b = new Bundle();
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillTingKanFrag.newInstance(b));
            } else if (102 == item.getId()) {
                titleList.add(item.getName());
                Bundle b = new Bundle();
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillTingShuFrag.newInstance(b));
            } else if (203 == item.getId()) {
                // For id 203 the tab title is the fixed text "VIP年卡" rather than the name sent by
                // the server.
                titleList.add("VIP年卡");
                Bundle b = new Bundle();
                b.putString("category_id", "" + item.getId());
                mFragments.add(KillVipFrag.newInstance(b));
            }
        }
        initFragment();
    }

    private void initFragment() {
        //数据适配器
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments,
                titleList.toArray(new String[titleList.size()]));
        // The adapter receives the titles as an array in the same order as mFragments.
        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to one less than the page count keeps every tab's fragment alive once
        // created; for example, seven tabs give a limit of 6.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Restyles tab 0 as selected right after setup, since no page change has happened yet.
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
     * Returns early if the tab layout has not been bound yet. getDeclaredMethod finds only methods
     * declared on the runtime class itself, so a subclass of SlidingTabLayout would raise
     * NoSuchMethodException. Each failure is printed and not rethrown, so the screen keeps working
     * without the restyle.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        Class cl = tabLayout.getClass();  //SlidingTabLayout
        Class[] paramTypes = {int.class};
        try {
            // getDeclaredMethod()获取的是类自身声明的所有方法，包含public、protected和private方法。
            // getMethod()获取的是类的所有共有方法，这就包括自身的所有public方法，和从基类继承的.

            Method m = cl.getDeclaredMethod("updateTabSelection", paramTypes);
            //如果设置为true，则该对象的反射对象在使用时应该取消Java语言访问检查；反之，不取消。
            m.setAccessible(true);
            // The int is boxed into an Integer, which invoke unboxes for the method's int
            // parameter.
            Object[] param = {position};
            m.invoke(tabLayout, param);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * KillListAct_ViewBinding calls this for clicks on the root view; it does nothing.
     */
    public void onViewClicked(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
