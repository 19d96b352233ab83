/*
 * Shows a fixed list of collected course items from the fragment arguments, and opens the course
 * detail screen on a tap. initView reads the "beans" list and the "itemClickable" flag, then sets
 * up the scroll listener, the pull view and the adapter. The flag can also be changed through the
 * public accessors, and the click listener reads its current value on each tap. The views are
 * assigned by CollectionCourseFrag_ViewBinding.
 */
package com.example.yuduo.ui.fragment.collection;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.CollectionCourseAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionCourseFrag extends BaseLazyFragment {


    /**
     * Filled by CollectionCourseFrag_ViewBinding and reset to null by its unbind, so they are only
     * valid while the view is bound.
     */
    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;

    private CollectionCourseAdapter listAdapter;
    private boolean itemClickable;
    /**
     * Replaced by the argument list in initView, and left as this empty list when the fragment has
     * no arguments.
     */
    private List<CollectionDetailResult.ContentList.DetailList> dataList = new ArrayList<>();

    /**
     * The bundle is expected to hold a Serializable DetailList list under "beans" and, optionally,
     * an "itemClickable" boolean.
     */
    public static CollectionCourseFrag newInstance(Bundle bundle) {
        CollectionCourseFrag mFragment = new CollectionCourseFrag();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_course;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle state, View view) {
        // Without a bundle the flag stays false. With a bundle, a missing key gives true.
        if (getArguments() != null) {
            dataList = (List<CollectionDetailResult.ContentList.DetailList>) getArguments().getSerializable("beans");
            itemClickable = getArguments().getBoolean("itemClickable", true);
        }

        // initRv needs dataList and the flag already set, so the arguments are read first.
        initNsl();
        initSpringView();
        initRv();
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    /**
     * A change takes effect on the next tap without rebinding, but a later initView with arguments
     * overwrites it.
     */
    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Because of integer math, a 2000 px screen gives 18000 / 10 = 1800, and imgTop
                // shows only when scrolled beyond 1800.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);
    }

    private void initRv() {
        // The adapter is built once and reattached when the view is rebuilt, and setNewData below
        // replaces its items.
        if (listAdapter == null) {
            listAdapter = new CollectionCourseAdapter(null);

        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionDetailResult.ContentList.DetailList bean = listAdapter.getItem(position);

                 // The flag is checked first, so when it is false the toast appears even if the
                 // position has no item.
                 if(!itemClickable){
                    ToastUtils.showShort("请购买后查看");
                    return;
                }
                if (bean != null) {
                    CourseDetailAct.startActivity(mContext, bean.getId() + "");
                }
            }
        });
        listAdapter.setNewData(dataList);
    }

}
