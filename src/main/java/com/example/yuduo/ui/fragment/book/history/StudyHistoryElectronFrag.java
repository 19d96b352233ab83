/*
 * Lists the user's study-history e-books page by page from BookImpl.studyHistory, filtered by the
 * "type" argument. Swiping refreshes or loads more, and a top image appears after enough
 * scrolling. initView configures the empty state, the scroll listener, the spring view and the
 * adapter in that order, and doBusiness issues the first request. page, pages and dataList are
 * shared by getList and the spring listener: refresh returns to page 1, load-more steps forward
 * only below pages, and a failure rolls the step back. Tapping a row hands its id to
 * ElectronDetailAct.startActivity.
 */
package com.example.yuduo.ui.fragment.book.history;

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
import com.example.yuduo.model.impl.BookImpl;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryElectronAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class StudyHistoryElectronFrag extends BaseLazyFragment {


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

    private StudyHistoryElectronAdapter listAdapter;
    /**
     * Grows across pages and is the very list the adapter shows; a page-1 response empties it
     * before adding.
     */
    private List<StudyHistory> dataList = new ArrayList<>();

    /**
     * Current 1-based page, sent as text. pages is the total page count from the latest successful
     * response and is 0 before the first one.
     */
    private int page = 1;
    private int pages;
    private int total;
    /**
     * Comes from the "type" argument, or stays null without arguments, and is forwarded as is to
     * studyHistory.
     */
    private String type;

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_electron;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        // The base fragment's holder is reused if present; otherwise one is created here before
        // its empty image and message are set.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }

        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂时没有更多学习记录哦~");
        // The holder is attached only to a bound load view, which later switches between content
        // and empty.
        if (null != mLoadView) {
            mLoadView.setHolder(mHolder);
        }
        initNsl();
        initSpringView();
        initRv();
    }


    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The threshold is nine tenths of the screen height, computed in int: for a
                // 2340-pixel screen it is 2106, so the image is visible only while scrollY is
                // above 2106.
                if (scrollY > ((ScreenUtils.getScreenHeight() * 9) / 10)) {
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
                // The header is released right away, and page 1 is requested again; the request's
                // _onFinished releases it once more.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // For example, page 1 of 4 moves to 2 and loads. At page 4 of 4, or before pages
                // is known, nothing is fetched; a delayed runnable shows the toast and releases
                // the footer one second later.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        //设置上下拉刷新
        springView.setGive(SpringView.Give.BOTH);
        //自定义样式
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }


    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts empty and receives rows only via setNewData; it is kept across
            // repeated initView calls.
            listAdapter = new StudyHistoryElectronAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null when no item sits at that position, and then nothing opens.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    // The id is turned into a String and passed to the detail screen's own
                    // starter.
                    ElectronDetailAct.startActivity(mContext, "" + item.getId());
                }
            }
        });
    }

    /**
     * The returned fragment reads "type" from args in initView.
     */
    public static StudyHistoryElectronFrag newInstance(Bundle args) {
        StudyHistoryElectronFrag mFragment = new StudyHistoryElectronFrag();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void doBusiness() {
        // Requests the current page, which is 1 on the first call.
        getList();
    }


    private void getList() {
        // The spinner shown here is dismissed in _onFinished on both success and failure.
        showLoading();
        new BookImpl().studyHistory(SPUtils.getUid(), page + "", type).setOnCallBack(new OnCallBack() {
            // A new callback per request, so this flag belongs only to this one call.
            private boolean succeeded;

            @Override
            public void _onSuccess(String json, String msg) {

                succeeded = true;
                // json carries the response JSON parsed into StudyHistoryResult; a null parse
                // result skips all updates.
                StudyHistoryResult studyHistoryResult = new Gson().fromJson(json, StudyHistoryResult.class);
                if (studyHistoryResult != null) {
                    total = studyHistoryResult.getTotal();
                    pages = studyHistoryResult.getPages();

                    List<StudyHistory> list = studyHistoryResult.getList();
                    // A missing or empty page changes nothing in dataList, so earlier rows stay
                    // visible even after a refresh.
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                    }

                    // Empty view only when nothing has been accumulated at all, not merely when
                    // this page was empty.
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
                // A failed load-more from page 3 to 4 puts page back to 3, so the next swipe
                // retries 4; page never drops below 1.
                if (!succeeded && page > 1) {
                    page--;
                }
                // The spring view is released after each request, whether it succeeded or failed.
                springView.onFinishFreshAndLoad();
            }
        });

    }
}
