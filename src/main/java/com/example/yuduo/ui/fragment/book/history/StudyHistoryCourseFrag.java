/*
 * Shows a paged list of the current user's study-history courses, fetched with
 * BookImpl.studyHistory for a type taken from the arguments. It adds pull-to-refresh, load-more
 * and a back-to-top image. initView reads the type, prepares the empty-state holder, then hooks up
 * the scroll view, the spring view and the adapter; doBusiness loads the first page. getList and
 * the spring listener share page, pages and dataList: refresh resets page to 1, load-more advances
 * it while it is below pages, and a failed request steps it back. Tapping a row opens
 * CourseDetailAct for that item.
 */
package com.example.yuduo.ui.fragment.book.history;

import android.content.Intent;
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
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryCourseAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class StudyHistoryCourseFrag extends BaseLazyFragment {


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

    private StudyHistoryCourseAdapter listAdapter;
    /**
     * Holds the items of every page loaded so far. The adapter is given this same list, so page 1
     * clears it and later pages append to it.
     */
    private List<StudyHistory> dataList = new ArrayList<>();

    /**
     * Page is 1-based and is sent as a string with the next request. pages is the page count from
     * the last successful response and stays 0 until one arrives.
     */
    private int page = 1;
    private int pages;
    private int total;
    /**
     * Read from the "type" argument and passed unchanged as the request's third parameter; it
     * stays null when the fragment has no arguments.
     */
    private String type;

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_course;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        // mHolder comes from the base fragment, and a new one is made only when none exists yet.
        // The empty-state image and text below are applied either way.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }

        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂时没有更多学习记录哦~");
        // The holder is attached only when the load view was bound, so the empty and content
        // states below can be switched.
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

                // Integer math, multiplying before dividing. For a 1920-pixel screen the threshold
                // is 1920*9/10 = 1728, so the top image shows once scrollY exceeds 1728 and hides
                // at or below it.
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
                // The refresh indicator is closed at once, and the list reloads from page 1.
                // _onFinished closes it again when that request ends.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With page 2 of 3, page becomes 3 and is fetched. When page has reached pages, or
                // pages is still 0, no request is sent; instead a "no more data" toast shows and
                // the footer closes after one second.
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
            // Built with no data so that rows arrive only through setNewData. It is created once
            // and then reused if initView runs again.
            listAdapter = new StudyHistoryCourseAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item means there is no entry at that position, and the click is ignored.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    // The id is turned into a String by concatenation and sent under the
                    // "column_id" extra.
                    intent.putExtra("column_id", "" + item.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The args bundle is expected to carry a "type" string for initView to read.
     */
    public static StudyHistoryCourseFrag newInstance(Bundle args) {
        StudyHistoryCourseFrag mFragment = new StudyHistoryCourseFrag();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void doBusiness() {
        // Loads whatever page is current, which is 1 on the first call.
        getList();
    }


    private void getList() {
        // Paired with dismissLoading in _onFinished, which the callback reaches whether the
        // request succeeded or not.
        showLoading();
        new BookImpl().studyHistory(SPUtils.getUid(), page + "", type).setOnCallBack(new OnCallBack() {
            // Each getList makes a fresh callback, so this flag records only whether this request
            // reached _onSuccess.
            private boolean succeeded;

            @Override
            public void _onSuccess(String json, String msg) {

                succeeded = true;
                StudyHistoryResult studyHistoryResult = new Gson().fromJson(json, StudyHistoryResult.class);
                if (studyHistoryResult != null) {
                    total = studyHistoryResult.getTotal();
                    pages = studyHistoryResult.getPages();

                    List<StudyHistory> list = studyHistoryResult.getList();
                    // A null or empty list leaves dataList as it was, so a refresh that returns
                    // nothing keeps the earlier rows on screen.
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                    }

                    // The choice uses the accumulated list, not just this page: an empty page 3
                    // still shows content when pages 1 and 2 had items.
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
                // If load-more moved page from 2 to 3 and the request failed, page returns to 2,
                // so the next load-more asks for 3 again. Page 1 is never lowered.
                if (!succeeded && page > 1) {
                    page--;
                }
                // The header or footer is closed after every request, whatever the outcome.
                springView.onFinishFreshAndLoad();
            }
        });

    }
}
