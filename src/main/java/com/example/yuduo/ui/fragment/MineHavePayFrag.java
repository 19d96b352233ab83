/*
 * Lists the user's paid orders with an empty state, and reloads them when a matching bus event
 * arrives. initView registers with EventBus and wires the adapter. doBusiness fetches orders
 * through MineImpl2.myOrder, and the callback fills the adapter and picks the content or empty
 * view. An event with code 48 repeats the same fetch, and onDestroy undoes the registration.
 * Tapping a row's tv_see_goods child opens that row's course detail.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineCost;
import com.example.yuduo.model.bean.MineCostResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.adapter.MineOrderAdapter;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHavePayFrag extends BaseLazyFragment {

    @BindView(R.id.m_load_view)
    LoadView mLoadView;

    private MineOrderAdapter mineOrderAdapter;
    private Intent courseIntent;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        // Reuses the inherited holder when present and sets the image and text shown when the
        // order list is empty.
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        // Paired with the unregister in onDestroy; while registered, myImg receives MyEvent posts
        // and reloads on code 48.
        EventBus.getDefault().register(this);
        initHavePayOrder();
    }

    @BindView(R.id.recyclerView)
    RecyclerView rvHavePay;

    public static MineHavePayFrag newInstance(Bundle args) {
        MineHavePayFrag fragment = new MineHavePayFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private void initHavePayOrder() {
        // The adapter is created once with no rows and the value 1, and it outlives view rebuilds.
        // The fetch callback relies on it already existing.
        if (mineOrderAdapter == null) {
            mineOrderAdapter = new MineOrderAdapter(null, Integer.parseInt("1"));
        }
        rvHavePay.setAdapter(mineOrderAdapter);
        mineOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child-click path stops on a null item rather than navigating with missing
                // ids.
                MineCost beanMore = mineOrderAdapter.getItem(position);
                if (beanMore == null) {
                    return;
                }
                // Only the tv_see_goods child is handled; clicks on any other child view do
                // nothing here.
                switch (view.getId()) {
                    case R.id.tv_see_goods:
                        ActivityUtils.bannerDetailJump(mContext, beanMore.getCourse_types(), "" + beanMore.getCourse_id());
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getHavePayOrder();
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_download_video;
    }

    private void getHavePayOrder() {
        // When offline, the fetch is skipped with a toast, and a code-48 event does not retry it
        // later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        // Sends the user id with three fixed "1" arguments; the response is parsed with Gson
        // instead of FastJsonUtils.
        new MineImpl2().myOrder(SPUtils.getUid(), "1", "1", "1")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        MineCostResult beanResult = new Gson().fromJson(result, MineCostResult.class);
                        // A null parse result leaves the list and load view unchanged.
                        if (beanResult != null) {
                            List<MineCost> dataList = beanResult.list;
                            // A null list keeps the old rows but shows the empty view; an empty
                            // list clears the rows and shows the empty view; any non-empty list
                            // shows the content view.
                            if (dataList != null) {
                                mineOrderAdapter.setNewData(dataList);
                            }
                            if (dataList != null && dataList.size() > 0) {
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later events from triggering a fetch on a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myImg(MyEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread; every code except 48 is ignored.
        if (event.getCode() == 48) {
            getHavePayOrder();
        }
    }

}
