/*
 * Shows the courses of one category in a RecyclerView and opens the course detail screen on tap.
 * The category id is read from the arguments under category_id. doBusiness registers on EventBus
 * and requests page 1, and getList replaces the adapter's data with each non-null response.
 * onDestroy undoes the registration.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.HomeNewCourseBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.AllCourseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllCourseListFrag extends BaseLazyFragment {
    RecyclerView recyclerView;

    private AllCourseAdapter mAdapter;
    private String category_id;

    @Override
    public int bindLayout() {
        return R.layout.frag_all_course_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        initRv();
    }

    private void initRv() {
        if (mAdapter == null) {
            // The adapter is created only when mAdapter is unset; if the view is created again,
            // the existing adapter and its rows are reattached to the new RecyclerView.
            mAdapter = new AllCourseAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While offline, a tap only shows a toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    HomeNewCourseBean itemData = (HomeNewCourseBean) adapter.getItem(position);
                    // A null from getItem means the position is out of range, so nothing opens.
                    if (itemData == null) {
                        return;
                    }
                    CourseDetailAct.startActivity(mContext, itemData.course_id);
                }
            }
        });
    }

    public static AllCourseListFrag newInstance(Bundle bundle) {
        AllCourseListFrag fragment = new AllCourseListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this); // 注册 event bus
        // Only page 1 is requested here, using the category from the arguments.
        getList(category_id, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 取消注册
    }

    /**
     * Public, so callers can load another category or page; each call shows the loading indicator,
     * and dismissLoading in _onFinished hides it.
     */
    public void getList(String category_id, int page) {
        showLoading();
        new CourseImpl()
                .courseList(category_id, page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        List<HomeNewCourseBean> list = FastJsonUtils.getResultList(result, HomeNewCourseBean.class);
                        // A null result keeps the current rows, while an empty list clears them,
                        // because setNewData replaces the data.
                        if (list != null) {
                            mAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }
}
