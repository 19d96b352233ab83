/*
 * Shows the user's group-buy orders: it requests order type "3" through MineImpl2.myOrder and
 * shows the rows with MineCostBuyAdapter inside a NestedScrollView wrapped by a SpringView.
 * initView sets up the empty view, a main-thread Handler, the scroll listener, the adapter and
 * pull-to-refresh. doBusiness then calls getList. A successful response replaces or extends
 * dataList and restarts countDown, a self-reposting task that redraws the whole list once a
 * second. countDown shares the handler field, which initView creates, so onResume and onDestroy
 * depend on initView having run first.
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
import com.example.yuduo.ui.activity.GroupListAct;
import com.example.yuduo.ui.adapter.MineCostBuyAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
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
 * @desc : 订单  拼团
 **/
public class MineCostGroupBuyFrag extends BaseLazyFragment {
    LoadView mLoadView;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;

    private String purseType;
    private Intent courseIntent;
    private PayTypeDialog payTypeDialog;//支付选择
    private String purch_type;
    private PayFriendSuccessDialog payFriendSuccessDialog;//拼单成功
    private ShareDialog shareDialog;
    private int pages;
    private int total;

    private MineCostBuyAdapter listAdapter;
    private List<MineCost> dataList = new ArrayList<>();
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_cost_buy;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The holder may already exist from the base class, so it is only created when null. The
        // empty state always uses the study-history image and the "no more content" text.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        // A main-looper Handler keeps each countDown tick, and its notifyDataSetChanged call, on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());

        initNsl();
        initRv();
        initSpringView();
    }

    @Override
    public void doBusiness() {
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting leaves exactly one pending tick, so repeated resumes never stack
        // several loops.
        handler.removeCallbacks(countDown);
        handler.postDelayed(countDown, 1000);
    }

    public static MineCostGroupBuyFrag newInstance(Bundle bundle) {
        MineCostGroupBuyFrag frag = new MineCostGroupBuyFrag();
        frag.setArguments(bundle);
        return frag;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold uses integer math: for a 1920 px screen, 1920 * 9 / 10 = 1728.
                // Scrolling past 1728 px shows the back-to-top image, and any smaller offset hides
                // it.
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
                // The spring animation is closed at once, before data arrives. Resetting page to 1
                // makes getList clear dataList before adding the fresh rows.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Load-more never requests another page. After one second it shows a "no more
                // data" toast and closes the footer, so page stays 1 here.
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
            // The adapter starts with null data and gets its rows later through setNewData. The
            // null check keeps the same adapter if initRv runs again.
            listAdapter = new MineCostBuyAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child views act on the row at the clicked position: one opens the detail
                // screen by category, the other opens the share dialog.
                MineCost item = listAdapter.getItem(position);
                if (view.getId() == R.id.tv_see_goods) {
                    GroupListAct.jumpDetailByCategory(mContext, item.getCourse_id(), item.getOther_id(), item.getCourse_types());
                } else if (view.getId() == R.id.tv_invite_buy) {
                    // The share dialog is created on first use and then reused. Its content is
                    // reset on every click, with the item name passed as both title and
                    // description.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(mContext);
                    }
                    shareDialog.setContent(item.getName(), item.getName(), item.getCover(), item.getShareUrl());
                    shareDialog.showDialog();
                }
            }
        });
    }

    private Handler handler;
    /**
     * Each run redraws every visible row and then schedules itself again in one second. The loop
     * only stops when removeCallbacks is called in onResume, getList or onDestroy.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void getList() {
        // The request sends the stored user id, type "3", the current page as a string and "1".
        showLoading();
        new MineImpl2()
                .myOrder(SPUtils.getUid(), "3", page+"", "1")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // A null parse result leaves the list and the load view unchanged.
                        MineCostResult mineCostResult = new Gson().fromJson(data, MineCostResult.class);
                        if (mineCostResult != null) {
                            List<MineCost> datas = mineCostResult.list;
                            if (datas != null && datas.size() > 0) {
                                // Page 1 replaces the rows and any other page appends. An empty
                                // response skips the clear entirely, so old rows survive a refresh
                                // that returns nothing.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(datas);
                                listAdapter.setNewData(dataList);

                                // The tick is restarted only while the fragment is attached, so a
                                // late response never starts the loop on a detached fragment.
                                handler.removeCallbacks(countDown);
                                if (isAdded()) handler.postDelayed(countDown, 1000);
                            }
                            // The empty view appears only when dataList holds no rows after this
                            // response.
                            if (dataList.size() > 0) {
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        // _onFinished dismisses the loading indicator after the request completes.
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the one-second loop once the fragment is destroyed.
        handler.removeCallbacks(countDown);
    }
}
