/*
 * Shows group-buy offers in tabbed pages, one tab per category the server returns. doBusiness
 * requests the category list through GroupImpl, and the success callback parses the JSON with
 * Gson. matchCategory then turns each known category id into a tab title plus a fragment carrying
 * that id, and initFragment wires both lists into a pager and tab strip. The static
 * jumpDetailByCategory maps the same ids to detail screens for callers elsewhere. titleList and
 * mFragments are shared state and must stay index-aligned, since the adapter pairs titles and
 * fragments by position.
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
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.group.GroupCollectionFrag;
import com.example.yuduo.ui.fragment.group.GroupColumnFrag;
import com.example.yuduo.ui.fragment.group.GroupCourseFrag;
import com.example.yuduo.ui.fragment.group.GroupTingKanFrag;
import com.example.yuduo.ui.fragment.group.GroupTingShuFrag;
import com.example.yuduo.ui.fragment.group.GroupVipFrag;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GroupListAct extends BaseTitleActivity {

    /**
     * Tab titles; entry i labels the fragment at index i of mFragments.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GroupListAct.class));
    }

    /**
     * Opens the detail activity matching activityType and passes all three ints on as decimal
     * strings. For example, (ctx, 7, 3, 101) opens GroupTingKanDetailAct with "7", "3" and "101".
     * Type 4 has a detail screen even though matchCategory gives it no tab, and any type not
     * listed falls through so nothing opens.
     */
    public static void jumpDetailByCategory(Context context, int itemId, int pTid, int activityType) {
        switch (activityType) {
            case 1:
                GroupCourseDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
            case 2:
                GroupColumnDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
            case 102:
                GroupTingShuDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
            case 101:
                GroupTingKanDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
            case 203:
                GroupVipDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
            case 4:
                GroupActivityDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
            case 105:
                GroupCollectionDetailAct.startActivity(context, itemId + "", pTid + "", activityType + "");
                break;
        }

    }

    @Override
    public int bindLayout() {
        // The binding looks up slidingTabLayout, viewPager and ll by id in this layout and
        // requires all three.
        return R.layout.act_book_browse_record;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("全部拼团");
    }

    @Override
    public void doBusiness() {
        getCategoryList();
    }

    /**
     * The request is asynchronous, so tabs appear only when the callback fires. Only the success
     * path is handled here; a failed request or an empty list never reaches initFragment, and the
     * pager is left without an adapter.
     */
    private void getCategoryList() {
        GroupImpl groupImpl = new GroupImpl();
        groupImpl.categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                CategoryNameResult result = new Gson().fromJson(data, CategoryNameResult.class);
                // A null parse result and a missing or empty list both skip tab building.
                if (result != null) {
                    if (result.getCategoryList() != null && result.getCategoryList().size() > 0) {
                        List<CategoryNameList> list = result.getCategoryList();
                        matchCategory(list);
                    }
                }
            }
        });
    }

    private void matchCategory(List<CategoryNameList> listCategory) {
        // Clearing first means a repeated call replaces the tabs instead of appending duplicates.
        titleList.clear();
        mFragments.clear();
        // Tabs keep the server's order, and ids not matched below are dropped, so there can be
        // fewer tabs than categories. For example, ids [1, 4, 203] give two tabs: the server's
        // name for 1 and "VIP年卡" for 203.
        for (int i = 0; i < listCategory.size(); i++) {
            Bundle bdData;
            if (1 == listCategory.get(i).getId()) {
                titleList.add(listCategory.get(i).getName());
                bdData = new Bundle();
                // Each fragment receives its own category id as a string under the key
                // "category_id".
                bdData.putString("category_id", listCategory.get(i).getId() + "");
                mFragments.add(GroupCourseFrag.newInstance(bdData));
            } else if (2 == listCategory.get(i).getId()) {
                titleList.add(listCategory.get(i).getName());
                bdData = new Bundle();
                bdData.putString("category_id", listCategory.get(i).getId() + "");
                mFragments.add(GroupColumnFrag.newInstance(bdData));
            } else if (105 == listCategory.get(i).getId()) {
                titleList.add(listCategory.get(i).getName());
                bdData = new Bundle();
                bdData.putString("category_id", listCategory.get(i).getId() + "");
                mFragments.add(GroupCollectionFrag.newInstance(bdData));
            } else if (4 == listCategory.get(i).getId()) {//4 是活动分类，不加入标签
            } else if (101 == listCategory.get(i).getId()) {
                titleList.add(listCategory.get(i).getName());
                bdData = new Bundle();
                bdData.putString("category_id", listCategory.get(i).getId() + "");
                mFragments.add(GroupTingKanFrag.newInstance(bdData));
            } else if (102 == listCategory.get(i).getId()) {
                titleList.add(listCategory.get(i).getName());
                bdData = new Bundle();
                bdData.putString("category_id", listCategory.get(i).getId() + "");
                mFragments.add(GroupTingShuFrag.newInstance(bdData));
            } else if (203 == listCategory.get(i).getId()) {
                // A fixed title replaces the server's name for id 203.
                titleList.add("VIP年卡");
                bdData = new Bundle();
                bdData.putString("category_id", listCategory.get(i).getId() + "");
                mFragments.add(GroupVipFrag.newInstance(bdData));
            }
        }
        initFragment();
    }

    /**
     * These are assigned by GroupListAct_ViewBinding, which is why they are package-visible rather
     * than private.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll;



    public void onViewClicked(View view) {
    }

    private void initFragment() {
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, titleList.toArray(new String[titleList.size()]));
        viewPager.setAdapter(mAdapter);
        // Keeps every other page alive off screen so switching tabs does not recreate fragments.
        // For example, five tabs give a limit of 4.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        // setViewPager reads the pager's adapter, so the adapter must be set above before this
        // call.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the selected-tab styling to the first tab straight away.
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
     * 设置标题粗体
     */
    private void updateTabBold(int pos) {
        // Calls SlidingTabLayout's non-public updateTabSelection by reflection to style the tab at
        // pos as selected. If the method is absent or the call fails, the stack trace is printed
        // and the tabs keep their current look.
        if (null == tabLayout) return;
        Class clazz = tabLayout.getClass();
        try {
            // getDeclaredMethod searches only the exact runtime class, so a subclass of
            // SlidingTabLayout would throw NoSuchMethodException here.
            Method method = clazz.getDeclaredMethod("updateTabSelection", int.class);
            method.setAccessible(true);
            method.invoke(tabLayout, pos);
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
}
