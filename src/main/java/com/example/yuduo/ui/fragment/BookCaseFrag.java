/*
 * Builds the bookcase screen: a horizontal list of recently browsed items on top and a tabbed
 * pager of eight study-history lists below. initView wires both parts, and doBusiness then fetches
 * the browse records for the stored user id and fills the top list only when records come back.
 * Each pager page is a history fragment given a "type" string in its arguments. Taps on record
 * items and on the "more" button first check connectivity and only show a toast when offline.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.HomeBookBrowseList;
import com.example.yuduo.model.bean.HomeBookBrowseResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.BookImpl;
import com.example.yuduo.ui.activity.BookBrowseRecordAct;
import com.example.yuduo.ui.adapter.BookBrowseRecordAdapter;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryActivityFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryCollectionFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryColumnFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryCourseFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryElectronFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryLiveFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryTingKanFrag;
import com.example.yuduo.ui.fragment.book.history.StudyHistoryTingShuFrag;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 书屋
 */
public class BookCaseFrag extends BaseLazyFragment {

    /**
     * These four views are assigned by BookCaseFrag_ViewBinding, which writes them directly, so
     * they stay package-private.
     */
    LinearLayout llBrowseRecord;
    RecyclerView rvBrowseRecord;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Last parsed browse-record response; replaced on every successful fetch, even when its list
     * is empty.
     */
    private HomeBookBrowseResult browseResult;
    private BookBrowseRecordAdapter browseRecordAdapter;
    /**
     * Tab titles in page order: index i labels mFragments.get(i), so both must keep the same count
     * (eight each) and order.
     */
    private String[] mTitles = {"课程", "专栏", "活动", "惊喜社", "专题", "听刊", "听书", "直播"};
    /**
     * Cleared at the start of initFragment so a repeated view setup does not stack duplicate
     * pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static BookCaseFrag newInstance(Bundle args){
        BookCaseFrag fragment = new BookCaseFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_book_case;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initBrowseRecord();
        initFragment();
    }

    /**
     * The "type" values run 1, 2, then 4 through 9, so after the second tab the type is not the
     * tab index plus one; for example the third tab "活动" gets "4".
     */
    private void initFragment(){
        mFragments.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        mFragments.add(StudyHistoryCourseFrag.newInstance(bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        mFragments.add(StudyHistoryColumnFrag.newInstance(bundle2));
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "4");
        mFragments.add(StudyHistoryActivityFrag.newInstance(bundle4));
        Bundle bundle5 = new Bundle();
        bundle5.putString("type", "5");
        mFragments.add(StudyHistoryCollectionFrag.newInstance(bundle5));
        Bundle bundle6 = new Bundle();
        bundle6.putString("type", "6");
        mFragments.add(StudyHistoryElectronFrag.newInstance(bundle6));
        Bundle bundle7 = new Bundle();
        bundle7.putString("type", "7");
        mFragments.add(StudyHistoryTingKanFrag.newInstance(bundle7));
        Bundle bundle8 = new Bundle();
        bundle8.putString("type", "8");
        mFragments.add(StudyHistoryTingShuFrag.newInstance(bundle8));
        Bundle bundle9 = new Bundle();
        bundle9.putString("type", "9");
        mFragments.add(StudyHistoryLiveFrag.newInstance(bundle9));
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(pagerAdapter);
        // 设置Fragment缓存的个数
        viewPager.setOffscreenPageLimit(mFragments.size()-1);
        viewPager.setCurrentItem(0);
        // The tab strip reads its tab count and titles from the pager, so it must be attached
        // after the adapter is set.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Run once after attaching so the first tab shows its selected style on first display.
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
     * 设置当下被点击的Tab的粗体
     */
    private void updateTabBold(int index) {
        if (tabLayout == null) return;

        try {
            /* 利用反射调用正常情况下的当下选中哪个Tab的方法 */
            Method method = tabLayout.getClass().getDeclaredMethod("updateTabSelection", int.class);
            method.setAccessible(true);
            method.invoke(tabLayout, index);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter starts empty and is reused if it already exists; a tap opens a detail screen
     * chosen by the item's type and its id turned into a string.
     */
    private void initBrowseRecord(){
        if(browseRecordAdapter==null){
            browseRecordAdapter = new BookBrowseRecordAdapter(null);
        }
        rvBrowseRecord.setAdapter(browseRecordAdapter);
        browseRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                HomeBookBrowseList item = (HomeBookBrowseList) adapter.getItem(position);
                if(item!=null){
                    ActivityUtils.bannerDetailJump(mContext,item.getType(),item.getId()+"");
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getBrowseRecord();
    }

    /**
     * The loading indicator is shown before the request and dismissed in _onFinished. A null
     * result or an empty list leaves the container and adapter untouched, so previously shown
     * records stay on screen and a hidden container stays hidden.
     */
    private void getBrowseRecord(){
        showLoading();
        new BookImpl().homeBrowseList(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                browseResult = new Gson().fromJson(json,HomeBookBrowseResult.class);
                if(browseResult!=null){
                    List<HomeBookBrowseList> list = browseResult.getList();
                    if(list!=null && list.size()>0){
                        llBrowseRecord.setVisibility(View.VISIBLE);
                        browseRecordAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Click handler for the "more" button; the connectivity check runs before the id is inspected,
     * so an offline tap only shows the toast.
     */
    public void onViewClicked(View view) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_browse_record_more:
                // 浏览记录更多
                startActivity(new Intent(mContext, BookBrowseRecordAct.class));
                break;
            default:
                break;
        }
    }

}
