/*
 * Shows a RecyclerView of MineBuyCourseBean rows and opens CourseDetailAct for a tapped row,
 * passing that row's course_id under the "column_id" extra key. initView sets up the adapter and
 * click handler, and doBusiness then runs getBuyCourse. getBuyCourse shows a no-network toast when
 * offline; otherwise it returns without changing the list.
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
import com.example.yuduo.model.bean.MineBuyCourseBean;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.MineBuyCourseAdapter;

/**
 * 我的-购买记录-在线课程
 */
public class MineBuyCourseFrag extends BaseLazyFragment {

    /**
     * Must be set before initView, since initBuyCourse calls setAdapter on it immediately.
     */
    RecyclerView rvMineBuyCourse;

    private MineBuyCourseAdapter mineCourseAdapter;

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initBuyCourse();
    }

    /**
     * setArguments keeps the bundle with the fragment, so it is still there when the framework
     * re-creates the fragment.
     */
    public static MineBuyCourseFrag newInstance(Bundle bundle) {
        MineBuyCourseFrag instance = new MineBuyCourseFrag();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Creating the adapter only once per fragment instance lets a rebuilt view reuse it and the
     * rows it holds.
     */
    private void initBuyCourse() {
        if (mineCourseAdapter == null) {
            mineCourseAdapter = new MineBuyCourseAdapter(null);
        }
        rvMineBuyCourse.setAdapter(mineCourseAdapter);
        mineCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When offline, the tap ends with a toast and no screen is opened.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                MineBuyCourseBean item = (MineBuyCourseBean) adapter.getItem(position);
                // A null item from getItem is skipped, so nothing opens.
                if (item != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    // The key is "column_id" even though CourseDetailAct is opened; course_id + ""
                    // sends the id as text, e.g. 7 becomes "7".
                    intent.putExtra("column_id", item.course_id + "");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getBuyCourse();
    }

    private void getBuyCourse() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
    }
}
