/*
 * Shows one user's study-history records as a paged, pull-to-refresh list whose rows open
 * TingKanDetailAct, filtered by the "type" string from the arguments. initView wires the empty
 * state, the back-to-top button, the refresh header and footer, and the adapter; doBusiness loads
 * the first page. getList sends the current page to BookImpl.studyHistory, and its callback merges
 * the rows into dataList and updates pages. The callback also remembers which page it asked for,
 * so a failure moves page back only if page has not changed since the request started.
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
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryTingKanAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class StudyHistoryTingKanFrag extends BaseLazyFragment {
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

    private StudyHistoryTingKanAdapter listAdapter;
    /**
     * Filter passed to every request; it is null if the arguments lack "type".
     */
    private String type;

    private List<StudyHistory> dataList = new ArrayList<>();
    private int total;
    /**
     * Total page count from the last response; it bounds load-more and is 0 until the first
     * response arrives.
     */
    private int pages;
    /**
     * Current 1-based page; getList always requests this value.
     */
    private int page = 1;

    public static StudyHistoryTingKanFrag newInstance(Bundle bundle) {
        StudyHistoryTingKanFrag frag = new StudyHistoryTingKanFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        if (null == mHolder) {
            mHolder = new LoadViewHolder(mContext);
        }
        // Image and message shown by LoadView when the list ends up empty.
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂时没有更多学习记录哦~");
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
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math: a 2000-pixel-tall screen gives a threshold of 2000 * 9 / 10 = 1800
                // pixels of scroll before the top button shows.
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
                // The header closes right away, and _onFinished closes it again after the reply.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Only pages below the server's count are fetched; example: page 4 of 4 makes no
                // request, and after a 1-second delay a toast shows and the footer closes.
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
            // Created empty; getList supplies rows via setNewData.
            listAdapter = new StudyHistoryTingKanAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions where the adapter has no item.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    // The numeric id is passed to the detail screen as a string.
                    TingKanDetailAct.startActivity(mContext, item.getId()+"");
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_ting_kan;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        // Captured so _onFinished can tell whether page moved while this request ran, for example
        // because of a refresh.
        final int requestedPage = page;
        // A one-element array, since an anonymous class can capture only effectively final locals;
        // _onSuccess sets its slot.
        final boolean[] loaded = {false};
        new BookImpl().studyHistory(SPUtils.getUid(), page + "", type)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String results, String msg) {
                        loaded[0] = true;
                        StudyHistoryResult result = new Gson().fromJson(results, StudyHistoryResult.class);
                        // A null result leaves rows and paging unchanged, but loaded is already
                        // true, so no step-back happens.
                        if (result != null) {
                            total = result.getTotal();
                            pages = result.getPages();
                            List<StudyHistory> list = result.getList();
                            // Page 1 replaces the list, even when empty, a later page appends to
                            // it, and the adapter gets the whole list again.
                            if (page == 1) {
                                dataList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                dataList.addAll(list);
                            }
                            listAdapter.setNewData(dataList);
                            // Uses the merged list, so an empty later page keeps the earlier rows
                            // visible.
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
                        // Example: page 3 fails while page is still 3, so it becomes 2 and the
                        // next pull-up retries 3; if a refresh set page to 1 meanwhile, 1 is not 3
                        // and page stays 1.
                        if (!loaded[0] && page == requestedPage && page > 1) {
                            page--;
                        }
                        dismissLoading();
                        // Closes the header or footer after success and after failure alike.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
