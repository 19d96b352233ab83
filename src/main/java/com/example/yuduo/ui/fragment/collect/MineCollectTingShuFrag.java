/*
 * Lists the current user's collected items fetched with code "102" and opens TingShuDetailAct for
 * a tapped row. initView first prepares the load-state holder, the scroll listener, the pull
 * listeners and the adapter that getList's callback depends on. doBusiness and each
 * pull-to-refresh call getList. getList requests the collection for the stored uid, parses the
 * JSON into StudyHistoryResult, swaps the rows into the adapter and shows either the content or
 * the empty view. A back-to-top image is shown only while the scroll offset exceeds nine tenths of
 * the screen height.
 */
package com.example.yuduo.ui.fragment.collect;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryTingShuAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MineCollectTingShuFrag extends BaseLazyFragment {
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    /**
     * Built once in initRv and reused if initView runs again; every successful fetch swaps in a
     * complete new row list.
     */
    private StudyHistoryTingShuAdapter listAdapter;
    private List<StudyHistory> dataList = new ArrayList<>();
    private String type;
    private int page = 1, pages, total;
    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_ting_shu;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Keeps an existing holder; the empty image and text are set on it in either case.
        if (mHolder == null) mHolder = new LoadViewHolder(mContext);
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) mLoadView.setHolder(mHolder);
        // Left null when no arguments were supplied.
        if (getArguments() != null) type = getArguments().getString("type");
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The product is taken before the division so 9/10 does not truncate to zero: a
                // 2400-pixel screen gives 2160, and a scroll of 2161 shows the image.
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
                // The header's animation finishes immediately; getList's own showLoading covers
                // the request that follows.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Only a one-second delay, a toast saying there is no more data and closing the
                // footer happen here; nothing is fetched.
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
        // BOTH enables pulling the header and the footer, which is what lets both callbacks above
        // fire.
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // Passing null starts the adapter with an empty row set.
            listAdapter = new StudyHistoryTingShuAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory studyHistory = listAdapter.getItem(position);
                // A tap with no item at that position does nothing; the numeric content id is
                // turned into a string by concatenation, so 7 becomes "7".
                if (studyHistory != null) {
                    TingShuDetailAct.startActivity(mContext, ""+studyHistory.getContent_id());
                }
            }
        });
    }

    public static MineCollectTingShuFrag newInstance(Bundle bundle) {
        MineCollectTingShuFrag fragment = new MineCollectTingShuFrag();
        // The bundle becomes the fragment's arguments, where initView looks up "type".
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        new MineImpl2().userCollectionList(SPUtils.getUid(), "102").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String des) {
                // An empty result string parses to null, which leaves the current rows and load
                // state unchanged.
                StudyHistoryResult studyHistoryResult = new Gson().fromJson(result, StudyHistoryResult.class);
                if (studyHistoryResult != null) {
                    List<StudyHistory> list = studyHistoryResult.getList();
                    if (list != null) {
                        // When list is null the old rows stay in the adapter, yet the empty view
                        // is still chosen below.
                        listAdapter.setNewData(list);
                    }
                    if (list != null && list.size() > 0) {
                        mLoadView.showContentView();
                    } else {
                        mLoadView.showEmptyView();
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Matches the showLoading call made when getList began.
                dismissLoading();
            }
        });
    }
}
