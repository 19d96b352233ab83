/*
 * Lists the courses of one category and opens a course's detail screen on tap. The list sits
 * inside a LoadView that switches between the content and an empty placeholder. initView
 * configures the placeholder, reads the category id and sets up the adapter. doBusiness registers
 * on EventBus and loads the list, a course_sort MyEvent reloads it with the event's category and
 * index, and onDestroy unregisters. getList is public, so other code can also trigger a reload.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.HomeNewCourseBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.HomeNewCourseAdapter;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFrag extends BaseLazyFragment {

    LoadView mLoadView;
    RecyclerView recyclerView;

    /**
     * Never assigned here, so the first request sends its default value of 0.
     */
    private int sort;
    private String category_id;
    private int index;

    private HomeNewCourseAdapter mAdapter;


    @Override
    public int bindLayout() {
        return R.layout.frag_course_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // mHolder comes from the base class. It is created once and reused if initView runs again,
        // and its empty image and text are set each time.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        // Because of the null check, a layout without the load view skips the holder setup instead
        // of failing.
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
            index = getArguments().getInt("index");
        }
        initRv();
    }

    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new HomeNewCourseAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An offline tap only shows a toast, so the detail screen never opens without a
                // connection.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                HomeNewCourseBean homeNewCourseBean = (HomeNewCourseBean) adapter.getItem(position);
                if (homeNewCourseBean != null) {
                    CourseDetailAct.startActivity(mContext, homeNewCourseBean.course_id);
                }
            }
        });
    }

    public static CourseListFrag newInstance(Bundle bundle) {
        CourseListFrag fragment = new CourseListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this);
        getList(category_id, sort);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void getList(String category_id, int sort) {
        showLoading();
        CourseImpl impl = new CourseImpl();
        // The sort int travels as a decimal string, so 3 becomes "3".
        impl.courseList(category_id, "" + sort).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                List<HomeNewCourseBean> homeNewCourseList = FastJsonUtils.getResultList(result, HomeNewCourseBean.class);
                // A null result keeps the old rows in the adapter but still shows the empty view
                // below, because both a null list and an empty list fall to the else branch.
                if (homeNewCourseList != null) {
                    mAdapter.setNewData(homeNewCourseList);
                }
                if (homeNewCourseList != null && homeNewCourseList.size() > 0) {
                    mLoadView.showContentView();
                } else {
                    mLoadView.showEmptyView();
                }
            }

            @Override
            public void _onFinished() {
                // Closing the loading indicator here covers both success and failure.
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * The subscription is not sticky, so only events posted while this fragment is registered
     * arrive. The event's index fills the sort parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case IntConstants.course_sort:
                getList(event.getCategory_id(), event.getIndex());
                break;
        }
    }

}
