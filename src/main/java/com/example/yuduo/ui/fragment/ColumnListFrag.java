/*
 * Lists the columns of one category in a two-column grid and opens a column's detail screen on
 * tap. initView reads the category id and sets up the grid and its click handling. doBusiness
 * registers on EventBus and loads the first list. A course_sort MyEvent reloads the list with the
 * event's category and index, and onDestroy unregisters. Each load replaces the adapter's data
 * wholesale.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.HomeHotColumnBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.HomeHotColumnAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColumnListFrag extends BaseLazyFragment {

    RecyclerView recyclerView;

    /**
     * Never assigned here, so the first request sends its default value of 0.
     */
    private int sort;
    /**
     * Comes from the "category_id" argument. Only the first load uses it; later reloads take the
     * category from the event.
     */
    private String category_id;
    private int index;

    private HomeHotColumnAdapter mAdapter;


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
            index = getArguments().getInt("index");
        }
        initRv();
    }

    private void initRv() {
        // A span count of 2 gives two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        if (mAdapter == null) {
            mAdapter = new HomeHotColumnAdapter(null, 2);
        }
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before the item is read, so no detail screen opens while offline; the
                // toast is the only feedback.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                HomeHotColumnBean homeHotColumnBean = (HomeHotColumnBean) adapter.getItem(position);
                if (homeHotColumnBean != null) {
                    // The detail screen is keyed by gement_id.
                    ColumnDetailAct.startActivity(mContext, homeHotColumnBean.gement_id);
                }
            }
        });
    }

    public static ColumnListFrag newInstance(Bundle bundle) {
        ColumnListFrag fragment = new ColumnListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_course_list;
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


    private void getList(String category_id, int sort) {
        showLoading();
        HomeImpl impl = new HomeImpl();
        // The int sort is sent as its decimal string, so 0 becomes "0".
        impl.columnList(category_id, "" + sort).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                List<HomeHotColumnBean> homeHotColumnList = FastJsonUtils.getResultList(result, HomeHotColumnBean.class);
                // A null parse result leaves the current grid unchanged. An empty list clears the
                // grid without showing any empty view.
                if (homeHotColumnList != null) {
                    mAdapter.setNewData(homeHotColumnList);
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
     * The subscription is not sticky, so only sort events posted while this fragment is registered
     * arrive. The event's index is passed as the sort parameter of getList. CourseListFrag
     * subscribes to the same code, so one post reloads every registered instance of both classes.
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
