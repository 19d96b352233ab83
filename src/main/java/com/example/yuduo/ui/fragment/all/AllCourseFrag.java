/*
 * Shows a strip of course categories and, under it, the course list for the selected category.
 * doBusiness calls getLabels, which fetches the labels, selects the first one and calls getList;
 * getList replaces the course adapter's data. Tapping a category or pulling to refresh calls
 * getList again for curCategoryID, always with page 1. curCategoryPos and curCategoryID hold the
 * selection shared by the category tap handler, the refresh listener and getLabels. Tapping a row
 * opens the course detail screen, and a back-to-top image appears once the scroll passes nine
 * tenths of the screen height.
 */
package com.example.yuduo.ui.fragment.all;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.HomeNewCourseBean;
import com.example.yuduo.model.bean.TitleCategoryBean2;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.AllCourseAdapter;
import com.example.yuduo.ui.adapter.AllCourseCategoryAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

/**
 * 全部课程 Frag
 */
public class AllCourseFrag extends BaseLazyFragment {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.rv_category_list)
    RecyclerView rvCategory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;
    private int total;
    /**
     * Category strip adapter, filled by getLabels; an empty data list tells onRefresh that the
     * labels still have to be loaded.
     */
    private AllCourseCategoryAdapter categoryAdapter;
    private AllCourseAdapter listAdapter;
    /**
     * The selected category's position and category_id: set to the first label by getLabels and
     * replaced by a category tap, 0 before either happens.
     */
    private int curCategoryPos, curCategoryID;

    @Override
    public int bindLayout() {
        return R.layout.frag_all_course;
    }

    public static AllCourseFrag newInstance(Bundle bundle) {
        AllCourseFrag fragment = new AllCourseFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up listeners and adapters only; the first request comes from doBusiness, after both
     * adapters exist.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator closes before the request is sent, and getList's showLoading
                // shows progress in its place.
                springView.onFinishFreshAndLoad();

                // With no labels yet, fetch them again; otherwise reload page 1 of the selected
                // category.
                if (categoryAdapter==null || categoryAdapter.getData().size()==0){
                    getLabels();
                }else {
                    getList(curCategoryID+"",1);
                }

            }

            @Override
            public void onLoadmore() {
                // Load-more requests nothing: after 1000 ms on a main-thread Handler it shows a
                // "no more data" toast and closes the footer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);

            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);

    }


    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is screen height * 9 / 10 in integer math, e.g. 1280 * 9 / 10 =
                // 1152 px; scrolling further shows the image, and scrolling back to 1152 or less
                // hides it.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategory() {
        if (categoryAdapter == null) {
            // Starts with an empty data list so the size check in onRefresh works before the
            // labels arrive.
            categoryAdapter = new AllCourseCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a connection the tap is ignored and the highlight stays on the category
                // whose list is shown.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                TitleCategoryBean2 item = categoryAdapter.getItem(position);
                if (item != null) {
                    curCategoryPos = position;
                    curCategoryID = item.category_id;
                    // Passes the new id to the adapter, then rebinds all rows so they can redraw
                    // against it.
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    getList(curCategoryID + "",1);
                }
            }
        });

    }

    /**
     * Requests one page of courses from CourseImpl, passing the id and page as strings, with a
     * loading indicator until _onFinished. A non-null result replaces the whole list; this screen
     * has no empty view, so a category with 0 courses just leaves the list blank, while 5 courses
     * show 5 rows.
     */
    public void getList(String categoryId,int page) {
        showLoading();
        new CourseImpl()
                .courseList(categoryId,page+"")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        List<HomeNewCourseBean> datas = FastJsonUtils.getResultList(result, HomeNewCourseBean.class);
                        if (datas != null ){
                            listAdapter.setNewData(datas);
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
     * Creates the course list adapter once; an online row tap opens CourseDetailAct with the row's
     * course_id.
     */
    private void initList() {
        if (listAdapter == null) {
            listAdapter = new AllCourseAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // getList fills this adapter only with HomeNewCourseBean rows, so the cast holds.
                HomeNewCourseBean item = (HomeNewCourseBean) adapter.getItem(position);
                if (item != null) {
                    CourseDetailAct.startActivity(mContext,item.course_id);
                }

            }
        });
    }

    /**
     * The first data load: getLabels, which then calls getList.
     */
    @Override
    public void doBusiness() {
        getLabels();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only img_top reaches this handler through the binding; scrolling back to 0 makes the scroll
     * listener hide the image.
     */
    @OnClick({R.id.img_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }
        // 点击具体的控件...

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        switch (view.getId()) {

        }

    }

    /**
     * Loads the labels of type "1" and selects the first one; the highlight id is set before
     * setNewData so the first drawing already marks it, then page 1 of that category is requested.
     * A null or empty result leaves the strip empty, and the next pull-to-refresh tries again.
     */
    private void getLabels() {
        new HomeImpl()
                .columnTitleList("1")/*2-栏目  1-课程*/
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        List<TitleCategoryBean2> labels = FastJsonUtils.getResultList(result, TitleCategoryBean2.class);
                        if (labels != null && labels.size() > 0) {
                            curCategoryPos = 0;
                            curCategoryID = labels.get(curCategoryPos).category_id;
                            categoryAdapter.setCurID(curCategoryID);
                            categoryAdapter.setNewData(labels);
                            getList(curCategoryID+"",1);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
