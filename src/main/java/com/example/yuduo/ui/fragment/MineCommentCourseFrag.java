/*
 * Shows MyCommentBean rows through MineCommentAdapter and opens CourseDetailAct with the
 * content_id of the tapped row. That id is taken from resultList at the same position. initView
 * sets up the list and its click handler. doBusiness runs getCommentCourse, which shows a
 * no-network toast when offline and otherwise returns.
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
import com.example.yuduo.model.bean.MyCommentBean;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.MineCommentAdapter;

import java.util.List;

/**
 * 我的-评论-在线课程
 */
public class MineCommentCourseFrag extends BaseLazyFragment {

    /**
     * Must be set before initView, since initCommentCourse sets the adapter on it right away.
     */
    RecyclerView rvMineCommentCourse;

    private MineCommentAdapter mineCommentAdapter;
    /**
     * Indexed by adapter position in the click handler, so it must list the same rows in the same
     * order as the adapter.
     */
    private List<MyCommentBean> resultList;

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initCommentCourse();
    }

    /**
     * setArguments keeps the bundle attached for re-creation.
     */
    public static MineCommentCourseFrag newInstance(Bundle bundle) {
        MineCommentCourseFrag instance = new MineCommentCourseFrag();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * One adapter per fragment instance, reused when the view is rebuilt.
     */
    private void initCommentCourse() {
        if (mineCommentAdapter == null) {
            mineCommentAdapter = new MineCommentAdapter(null);
        }
        rvMineCommentCourse.setAdapter(mineCommentAdapter);
        mineCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When offline, the tap stops here with a toast, before resultList is touched.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The content_id at the tapped position is sent as text under "column_id", e.g. 15
                // becomes "15".
                startActivity(new Intent(mContext, CourseDetailAct.class)
                        .putExtra("column_id", resultList.get(position).getContent_id() + ""));
            }
        });
    }

    @Override
    public void doBusiness() {
        getCommentCourse();
    }

    private void getCommentCourse() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
    }
}
