/*
 * Shows the activity centre as tabs. doBusiness requests the category list, and _onSuccess puts an
 * added "全部" entry with id -1 in front of it. When the request finishes, _onFinished builds one
 * ActivityListFrag per category, passing its id as category_id (empty for the -1 entry), and
 * attaches them to the ViewPager and SlidingTabLayout. The loading indicator shown before the
 * request is dismissed in _onFinished. The calendar icon in the title bar opens ActivityDateAct.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.ActivityListFrag;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ActivityListAct extends BaseTitleActivity {
    /**
     * Rebuilt from labelList in _onFinished. It matches the tab titles by index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Categories in tab order, headed by the added all-entry when the server returned any. If it
     * stays empty, no tabs are built.
     */
    private List<CategoryTitleList> labelList=new ArrayList<>();
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    public int bindLayout() {
        return R.layout.act_column_list;
    }
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("活动中心");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_calendar);
    }

    @Override
    public void doBusiness() {
        getLabels();
    }

    @OnClick(R.id.img_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                startActivity(new Intent(mContext,ActivityDateAct.class));
                break;
        }
    }

    private void getLabels(){
        showLoading();
        new ActivityImpl().activityCategory().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String resultData, String resultMsg) {
                List<CategoryTitleList> labelLists = FastJsonUtils.getResultList(resultData, CategoryTitleList.class);
                // A null or empty result leaves labelList unchanged.
                if(null!=labelLists&&labelLists.size()>0){
                    labelList.clear();
                    //在第一位添加 “全部”
                    CategoryTitleList labelBean = new CategoryTitleList();
                    labelBean.setTitle("全部");
                    // -1 marks the all-entry. _onFinished turns it into an empty category_id
                    // instead of "-1".
                    labelBean.setId(-1);
                    labelList.add(labelBean);
                    labelList.addAll(labelLists);
                }
            }
            @Override
            public void _onFinished() {
                List<String> titles = new ArrayList<>();
                mFragments.clear();
                for (int i = 0; i < labelList.size(); i++) {
                    Bundle bundle = new Bundle();
                    // Example: labels [all(-1), 5, 8] give category_id values "", "5" and "8".
                    String id = labelList.get(i).getId() == -1 ? "" : (labelList.get(i).getId() + "");
                    bundle.putString("category_id", id);
                    ActivityListFrag activityListFrag = ActivityListFrag.newInstance(bundle);
                    mFragments.add(activityListFrag);
                    titles.add(labelList.get(i).getTitle());
                }
                // With no categories the pager gets no adapter, and only the loading indicator is
                // dismissed.
                if (titles.size() > 0) {
                    String[] title = new String[titles.size()];
                    title = titles.toArray(title);
                    MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, title);
                    viewPager.setAdapter(pagerAdapter);
                    // Keeps every page alive: with 3 tabs the limit is 2, so no fragment is
                    // destroyed while swiping across them. With a single tab the value 0 is below
                    // ViewPager's minimum of 1, which ViewPager raises to 1.
                    viewPager.setOffscreenPageLimit(mFragments.size()-1);
                    tabLayout.setViewPager(viewPager);
                    tabLayout.setCurrentTab(0);
                    // Applies the library's selected-tab styling to tab 0 through its private
                    // method.
                    updateTabBold(0);
                }
                dismissLoading();
            }
        });
    }

    /**
     * Calls SlidingTabLayout's private updateTabSelection(int) by reflection. getDeclaredMethod
     * searches only the runtime class itself, so a subclass of SlidingTabLayout would hit
     * NoSuchMethodException. All three reflection failures are only printed, which leaves the tabs
     * unstyled.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null)
            return;
        Class<? extends SlidingTabLayout> tabLayoutClass = tabLayout.getClass();
        Class[] parameterTypes = new Class[] {int.class};
        try {
            Method updateTabSelection = tabLayoutClass.getDeclaredMethod("updateTabSelection", parameterTypes);
            updateTabSelection.setAccessible(true);
            updateTabSelection.invoke(tabLayout, new Object[] { position });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    /**
     * Launch helper. The intent carries no extras, because this screen loads everything from the
     * server in doBusiness.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,ActivityListAct.class);
        context.startActivity(intent);
    }
}
