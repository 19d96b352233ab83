/*
 * Shows course items split into category tabs. doBusiness requests the category labels for type
 * "1". The reply becomes one CourseListFrag per label, with an extra leading entry whose
 * category_id is empty, and is shown through the ViewPager and SlidingTabLayout. Page changes and
 * sort picks write the shared fields index, positions and category_id, then post the same MyEvent
 * instance on the EventBus. When no labels are loaded, a sort pick records the sort but posts
 * nothing. initView uses viewPager immediately, so the field must be set before it runs.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.TitleCategoryBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.fragment.CourseListFrag;
import com.example.yuduo.ui.popup.CourseSortPopup;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseListAct extends BaseTitleActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels in page order; element 0 is the added empty-category entry once a non-empty reply
     * arrives.
     */
    private List<TitleCategoryBean> labelList = new ArrayList<>();
    private CourseSortPopup popupWindow;
    /**
     * One instance is reused for every post, each time overwritten with the current values.
     */
    private MyEvent event;

    /**
     * Selected tab position; the sort popup uses it to pick the category.
     */
    private int index;
    /**
     * Sort choice, stored as popup position plus one. It is 0 until the first pick and is sent
     * again on each tab change.
     */
    public int positions;
    public String category_id;

    @Override
    public int bindLayout() {
        return R.layout.act_column_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("课程");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.column_title_right_off);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting tab 1 after picking the third sort item posts
                // labelList[1].category_id with index 3.
                index = position;
                category_id = labelList.get(position).category_id;
                if (event == null) {
                    event = new MyEvent();
                }
                event.setCode(IntConstants.course_sort);
                event.setCategory_id(category_id);
                event.setIndex(positions);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void doBusiness() {
        getLabels();
    }

    @OnClick({R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                showPopup();
                break;
        }
    }

    private void showPopup() {
        if (popupWindow == null) {
            // Created once with mode 2 and reused for later clicks.
            popupWindow = new CourseSortPopup(mContext, getWindow(), 2);
        }
        popupWindow.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (event == null) {
                    event = new MyEvent();
                }
                // Stored even when the guard below returns early, so it applies at the next tab
                // change.
                positions = position + 1;
                // No labels means there is no category to index, so the popup just closes without
                // posting.
                if (labelList.isEmpty()) {
                    popupWindow.dismiss();
                    return;
                }
                category_id = labelList.get(index).category_id;
                event.setCode(IntConstants.course_sort);
                event.setCategory_id(category_id);
                event.setIndex(positions);
                EventBus.getDefault().post(event);

                popupWindow.dismiss();
            }
        });
        // Puts the icon back to its off image whenever the popup closes.
        popupWindow.setMyCallback(new CourseSortPopup.MyCallback() {
            @Override
            public void onDismiss() {
                imgRight.setImageResource(R.mipmap.column_title_right_off);
            }
        });
        popupWindow.initView();
        // Pixel offsets shift the popup 50 left and 5 up relative to the icon.
        popupWindow.showAsDropDown(imgRight, -50, -5);
        imgRight.setImageResource(R.mipmap.column_title_right_off);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求标签
     */
    private void getLabels() {
        showLoading();
        // "1" selects the course categories.
        new HomeImpl().columnTitleList("1").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                List<TitleCategoryBean> list = FastJsonUtils.getResultList(result, TitleCategoryBean.class);
                // A null or empty reply keeps whatever labels were there before.
                if (list != null && list.size() > 0) {
                    labelList.clear();

                    TitleCategoryBean titleCategoryBean = new TitleCategoryBean();
                    titleCategoryBean.title = "全部";
                    titleCategoryBean.category_id = "";
                    labelList.add(titleCategoryBean);
                    labelList.addAll(list);
                }

            }

            @Override
            public void _onFinished() {
                List<String> titles = new ArrayList<>();
                // Cleared first so a rebuild replaces the old pages instead of appending to them.
                mFragments.clear();
                for (int i = 0; i < labelList.size(); i++) {
                    Bundle bundle = new Bundle();
                    // Each fragment gets its tab position and category id through its arguments.
                    bundle.putInt("index", i);
                    bundle.putString("category_id", labelList.get(i).category_id);
                    CourseListFrag frag = CourseListFrag.newInstance(bundle);
                    mFragments.add(frag);
                    titles.add(labelList.get(i).title);
                }
                // With no labels, no adapter is set and only the loading indicator is dismissed.
                if (titles.size() > 0) {
                    String[] tips = titles.toArray(new String[titles.size()]);
                    MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, tips);
                    viewPager.setAdapter(adapter);
                    // Keeps all pages alive. Example: 3 tabs give a limit of 2, so every fragment
                    // stays created.
                    viewPager.setOffscreenPageLimit(mFragments.size() - 1);
                    tabLayout.setViewPager(viewPager);

                    // Applies the selected style to tab 0, the first page of the new adapter.
                    updateTabBold(0);
                }
                dismissLoading();
            }
        });
    }

    /**
     * 通过反射调用 SlidingTabLayout 的 updateTabSelection，刷新选中标签的样式
     * @param index 选中的标签位置
     */
    private void updateTabBold(int index) {
        if (tabLayout == null) {
            return;
        }

        Class<?> tabLayoutClass = this.tabLayout.getClass();
        Class<?>[] argTypes = new Class[]{int.class};
        try {
            // Looks only in the runtime class's own declared methods, not in inherited ones.
            Method updateTabSelection = tabLayoutClass.getDeclaredMethod("updateTabSelection", argTypes);
            // Allows the call even if updateTabSelection is not public.
            updateTabSelection.setAccessible(true);

            Object[] values = new Object[1];
            values[0] = index;
            updateTabSelection.invoke(this.tabLayout, values);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }



}
