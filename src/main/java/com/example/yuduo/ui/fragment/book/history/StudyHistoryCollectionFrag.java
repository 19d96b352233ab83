/*
 * Shows the user's study history of collections as a paged list with pull-to-refresh and pull-up
 * load-more, and opens the collection detail screen when a row is tapped. initView reads the
 * "type" argument and sets up the empty state, the scroll listener, the refresh container and the
 * adapter. doBusiness loads the first page. getList sends the stored uid, page and type to
 * BookImpl.studyHistory and merges each response into dataList. page, pages and dataList are
 * shared by the refresh, load-more and callback code, and page is stepped back when a load-more
 * request does not succeed.
 */
package com.example.yuduo.ui.fragment.book.history;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.BookImpl;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryCollectionAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * --------------==学习记录 收藏==-------------------
 */
public class StudyHistoryCollectionFrag extends BaseLazyFragment {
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
     * Holds every page received so far, in order. The adapter is given this same list, and it is
     * cleared only when page 1 arrives with items.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    private StudyHistoryCollectionAdapter listAdapter;

    /**
     * page is the 1-based page of the current or last request. pages is the page count from the
     * last success and stays 0 until then, so load-more does nothing but show a toast before the
     * first success.
     */
    private int total;
    private int page = 1;
    private int pages;

    /**
     * Filter sent with each request; it is null when the arguments lack a "type" entry.
     */
    private String type;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Creates the load-view holder only if none exists yet, then sets the empty image and
        // message on it.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂时没有更多学习记录哦~");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The back-to-top image appears once the scroll
            // passes nine tenths of the screen height, e.g. 1920 * 9 / 10 = 1728 px.
            if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                imgTop.setVisibility(View.VISIBLE);
            } else {
                imgTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * onRefresh releases the header immediately and reloads from page 1. The old rows remain until
     * the new page 1 arrives and clears dataList.
     */
    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Advances only while page is below pages: for example, page 2 of 3 becomes 3. On
                // the last page, no request is made; after 1000 ms a "no more data" toast is shown
                // and the footer is released.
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
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts empty and is filled by setNewData in getList.
            listAdapter = new StudyHistoryCollectionAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the collection detail screen with the row's id converted to a string; if
                // the lookup returns null, the tap is ignored.
                StudyHistory history = listAdapter.getItem(position);
                if (history != null) {
                    CollectionDetailAct.startActivity(mContext, "" + history.getId());
                }
            }
        });
    }

    /**
     * Keeps the bundle as the fragment's arguments so that initView can read "type".
     */
    public static StudyHistoryCollectionFrag newInstance(Bundle bundle) {
        StudyHistoryCollectionFrag fragment = new StudyHistoryCollectionFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        // Shows the loading indicator and requests the current page. _onSuccess merges the
        // response, and _onFinished hides the indicator, rolls back a failed load-more and
        // releases the refresh container.
        showLoading();
        new BookImpl().studyHistory(SPUtils.getUid(), page + "", type).setOnCallBack(new OnCallBack() {
            // Set when _onSuccess runs, so that _onFinished can tell success from failure.
            private boolean succeeded;

            @Override
            public void _onSuccess(String result, String msg) {
                succeeded = true;
                StudyHistoryResult data = new Gson().fromJson(result, StudyHistoryResult.class);
                if (data != null) {
                    total = data.getTotal();
                    pages = data.getPages();
                    List<StudyHistory> list = data.getList();
                    // A missing or empty list leaves dataList as it was, including after a
                    // refresh, so earlier rows stay visible. The empty view shows only when
                    // dataList holds nothing.
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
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
                // After a failed load-more, page steps back, for example from 3 to 2, so the next
                // pull-up retries page 3. Page 1 is never decremented.
                if (!succeeded && page > 1) {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_collection;
    }
}
