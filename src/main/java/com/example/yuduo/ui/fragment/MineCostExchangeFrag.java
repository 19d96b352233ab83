/*
 * Loads exchange records through MineImpl2.myOrder, parses the JSON with Gson into MineCostResult,
 * and shows the list in a RecyclerView inside a NestedScrollView. A LoadView switches between the
 * content and empty states. Pull-to-refresh resets page to 1 and calls getList again, while
 * pulling up only shows a toast after one second. A self-reposting countDown runnable on a
 * main-looper Handler redraws every row once a second. It is restarted after a non-empty load and
 * on each onResume, and removed in onDestroy. Tapping a row's see-goods button jumps using that
 * row's course type and id.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineCost;
import com.example.yuduo.model.bean.MineCostResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.adapter.MineCostExchangeAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-支出-兑换记录
 */
public class MineCostExchangeFrag extends BaseLazyFragment {

    /**
     * Filled in by the MineCostExchangeFrag_ViewBinding constructor, like the four view fields
     * below, and set back to null by its unbind.
     */
    LoadView mLoadView;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;

    /**
     * Collects rows across loaded pages and is passed to the adapter after each change.
     */
    private List<MineCost> dataList = new ArrayList<>();
    private MineCostExchangeAdapter listAdapter;

    private Intent courseIntent;

    private PayTypeDialog payTypeDialog;
    private String purseType;
    private String purch_type;

    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * Created on the main looper in initView; countDown is posted and removed through this one
     * instance, which is what lets removeCallbacks cancel the pending tick.
     */
    private Handler handler;

    private int pages;
    private int total;
    /**
     * 1-based page number sent to myOrder; when it is 1, the arriving rows replace dataList
     * instead of being added to it.
     */
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_cost_buy;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {


        // Reuses an existing holder and gives it the empty-state image and text; the holder is
        // attached to the LoadView only when that view is bound.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        handler = new Handler(Looper.getMainLooper());
        initNsl();
        initRv();
        initSpringView();
    }

    public static MineCostExchangeFrag newInstance(Bundle bundle) {
        MineCostExchangeFrag instance = new MineCostExchangeFrag();
        instance.setArguments(bundle);
        return instance;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math sets the threshold, e.g. on a 1920-pixel-tall screen 1920*9/10 =
                // 1728, so scrollY 1729 shows the back-to-top image and 1728 hides it.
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
                // This ends the pull animation at once, then reloads from page 1. Old rows are
                // cleared when the first page arrives.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Pulling up never requests data: after 1000 ms it shows the no-more-data toast
                // and closes the footer.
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
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            listAdapter = new MineCostExchangeAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter by position, and its course type and id (as
                // text) go to ActivityUtils.bannerDetailJump.
                MineCost item = listAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_see_goods://去观看内容
                        ActivityUtils.bannerDetailJump(mContext, item.getCourse_types(), item.getCourse_id() + "");


                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        // Sends the user id, the fixed "4" and "1" arguments and the current page as strings; the
        // showLoading above is closed by dismissLoading in _onFinished.
        new MineImpl2().myOrder(SPUtils.getUid(), "4", page + "", "1").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                MineCostResult costResult = new Gson().fromJson(result, MineCostResult.class);
                // If Gson returns null, dataList, the adapter and the LoadView state are all left
                // as they were.
                if (costResult != null) {
                    List<MineCost> list = costResult.list;
                    // A null or empty first page clears the old rows; a later empty page leaves
                    // dataList untouched.
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);

                        // Removing before posting keeps a single countDown chain; without it each
                        // load would add another once-a-second tick. The isAdded check keeps a
                        // detached fragment from starting the tick.
                        handler.removeCallbacks(countDown);
                        if (isAdded()) handler.postDelayed(countDown, 1000);
                    } else if (page == 1) {
                        dataList.clear();
                        listAdapter.setNewData(dataList);
                    }

                    // For example, an empty page 1 clears dataList, so the empty view shows; an
                    // empty later page after 10 rows keeps the 10 and the content view.
                    if (dataList.size() > 0) {//正常显示内容
                        mLoadView.showContentView();
                    } else {//显示无数据
                        mLoadView.showEmptyView();
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick, which otherwise reposts itself through the main-looper handler with no
        // end condition.
        handler.removeCallbacks(countDown);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the tick, removing any pending one first so repeated resumes do not
        // stack chains.
        handler.removeCallbacks(countDown);
        handler.postDelayed(countDown, 1000);
    }

    // Refreshes the list every second
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Each run redraws the rows and schedules itself 1000 ms later, so it keeps running
            // until removeCallbacks cancels it.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(this, 1000);
        }
    };
}
