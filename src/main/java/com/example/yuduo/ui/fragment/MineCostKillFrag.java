/*
 * Shows the user's flash-sale orders: it requests order type "2" through MineImpl2.myOrder and
 * shows the rows with MineCostKillAdapter in the same layout the group-buy list uses. initView
 * sets up the empty view, the scroll listener, pull-to-refresh and the adapter, and doBusiness
 * loads the first page. Unlike the group-buy list, only pull-down is enabled, the spring view is
 * closed again when each request finishes, and no redraw loop is scheduled. The only row action
 * opens the item's detail screen.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.yuduo.ui.activity.KillListAct;
import com.example.yuduo.ui.adapter.MineCostKillAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 订单  秒杀
 **/
public class MineCostKillFrag extends BaseLazyFragment {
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
    private int pages;
    private int total;

    private MineCostKillAdapter listAdapter;
    private List<MineCost> dataList = new ArrayList<>();
    private int page = 1;
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_cost_buy;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The holder is created only when the base class has not already set one. The empty state
        // uses the study-history image and text.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        initNsl();
        initSpringView();
        initRv();
    }

    @Override
    public void doBusiness() {
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static MineCostKillFrag newInstance(Bundle bundle) {
        MineCostKillFrag frag = new MineCostKillFrag();
        frag.setArguments(bundle);
        return frag;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For a 1920 px screen the limit is 1920 * 9 / 10 = 1728 px. Past that offset the
                // back-to-top image is visible, and below it the image is hidden.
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
                // page returns to 1 so that getList clears the old rows before adding the new
                // ones.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // No further page is ever fetched: after one second a "no more data" toast appears
                // and the spring view closes.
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
        // Only the top edge responds to pulling, so no footer is attached here.
        springView.setGive(SpringView.Give.TOP);
        springView.setHeader(new DefaultHeader(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts empty and is kept across calls through the null check. Rows
            // arrive later through setNewData.
            listAdapter = new MineCostKillAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_see_goods) {
                    // A null item, for a position with no row, is ignored instead of opening the
                    // detail screen.
                    MineCost item = listAdapter.getItem(position);
                    if (item != null) {
                        KillListAct.jumpDetailByCategory(mContext, item.getCourse_id(), item.getOther_id(), item.getCourse_types());
                    }
                }
            }
        });
    }


    private void getList() {
        showLoading();
        new MineImpl2()
                .myOrder(SPUtils.getUid(), "2", page+"", "1")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        MineCostResult mineCostResult = new Gson().fromJson(data, MineCostResult.class);
                        if (mineCostResult != null) {
                            List<MineCost> datas = mineCostResult.list;
                            // Page 1 replaces the rows and later pages append. An empty response
                            // changes nothing, so earlier rows stay.
                            if (datas != null && datas.size() > 0) {
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(datas);
                                listAdapter.setNewData(dataList);
                            }
                            if (dataList.size() > 0) {
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // The spring view is closed on every completion, whether or not the parse
                        // produced rows.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
