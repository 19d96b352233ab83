/*
 * Lists courses the user has browsed and opens a course's detail screen when a row is tapped while
 * online. initView puts the adapter and click listener on the bound RecyclerView. doBusiness runs
 * getBrowseCourse, which only shows the no-network toast when offline.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineBrowseCourseBean;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.MineBrowseCourseAdapter;

public class MineBrowseCourseFrag extends BaseLazyFragment {

    RecyclerView rvMineLiuLanCourse;

    private MineBrowseCourseAdapter mineBrowseCourseAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initBrowseCourse();
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    public static MineBrowseCourseFrag newInstance(Bundle bundle) {
        MineBrowseCourseFrag fragment = new MineBrowseCourseFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBrowseCourse() {
        // The adapter is created with null data once and kept if the view is recreated.
        if (mineBrowseCourseAdapter == null) {
            mineBrowseCourseAdapter = new MineBrowseCourseAdapter(null);
        }
        rvMineLiuLanCourse.setAdapter(mineBrowseCourseAdapter);
        mineBrowseCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The offline check comes first, so an offline tap ends at the toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The cast assumes MineBrowseCourseBean rows. browse_id goes into the Intent as a
                // string under the column_id key, and a null item skips the launch.
                MineBrowseCourseBean item = (MineBrowseCourseBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    intent.putExtra("column_id", "" + item.browse_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getBrowseCourse();
    }

    private void getBrowseCourse() {
        // Shows the no-network toast when offline and makes no request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
        }
    }
}
