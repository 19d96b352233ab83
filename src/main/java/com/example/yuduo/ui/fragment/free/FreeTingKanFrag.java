/*
 * Lists study-history entries fetched page by page from HomeImpl.subscribe with category code
 * "101", with pull-to-refresh, load-more and a back-to-top image that appears after deep
 * scrolling. initView wires the scroll listener, the SpringView and the adapter, and doBusiness
 * then fetches the first page. getList is the single loader: the refresh and load-more handlers
 * move the shared page counter before calling it. Its success callback rebuilds dataList and hands
 * it to the adapter, and its finish callback undoes a failed page step and closes the SpringView.
 * Tapping a row opens TingKanDetailAct with that entry's id.
 */
package com.example.yuduo.ui.fragment.free;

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
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryTingKanAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class FreeTingKanFrag extends BaseLazyFragment {

    /**
     * Views assigned by FreeTingKanFrag_ViewBinding; they are package-private so the binding class
     * can set and clear them directly.
     */
    FrameLayout ll;

    RecyclerView recyclerView;

    ImageView imgTop;

    SpringView springView;

    NestedScrollView nsl;

    private String type;
    /**
     * Rows from every page loaded since the last refresh; the same list object is given to the
     * adapter after each response.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    private StudyHistoryTingKanAdapter listAdapter;
    /**
     * One-based page that getList requests; it is moved before the request and stepped back in
     * _onFinished if a load-more request fails.
     */
    private int page = 1;
    /**
     * Counts from the latest parsed response; pages is 0 until one arrives, so a load-more before
     * that goes straight to the no-more-data branch.
     */
    private int total, pages;

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_ting_kan;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // getString yields null when no "type" key was passed.
        if (getArguments() != null) type = getArguments().getString("type");
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math multiplies before dividing: on a 1920-pixel screen the threshold is
                // 1920*9/10 = 1728, so imgTop shows once scrolled more than 1728 pixels down and
                // hides again above that.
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
                // The header is closed at once rather than on response; resetting page to 1 makes
                // the coming success replace the rows instead of appending.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With page 2 and pages 3 this requests page 3; with page 3 and pages 3 it only
                // shows the no-more-data message after one second and closes the footer, so page
                // never passes the last known page count.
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
        // Together these settings let both the refresh header and the load-more footer respond to
        // drags, which the two handlers above rely on.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        // Created once per fragment instance with no rows; if the view is rebuilt, the existing
        // adapter and its data are reattached.
        if (listAdapter == null) listAdapter = new StudyHistoryTingKanAdapter(null);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory studyHistory = listAdapter.getItem(position);
                // The null check skips positions with no entry; the numeric id is turned into a
                // string by concatenation.
                if (studyHistory != null) TingKanDetailAct.startActivity(mContext, "" + studyHistory.getId());
            }
        });
    }

    public static FreeTingKanFrag newInstance(Bundle args) {
        FreeTingKanFrag fragment = new FreeTingKanFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Loads whatever page is stored, which is 1 for a new fragment.
        getList();
    }

    private void getList() {
        showLoading();
        // One-element array so the anonymous callback can record success; _onFinished reads it to
        // tell a failed request from a completed one.
        final boolean[] loaded = {false};
        new HomeImpl().subscribe(SPUtils.getUid(), page + "", "101")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String message) {
                        loaded[0] = true;
                        // A null parse result leaves the rows, total and pages unchanged.
                        StudyHistoryResult result = new Gson().fromJson(json, StudyHistoryResult.class);
                        if (result != null) {
                            total = result.getTotal();
                            pages = result.getPages();
                            List<StudyHistory> list = result.getList();
                            // Page 1 replaces the shown rows and later pages append. An empty
                            // or missing list on a later page leaves the rows as they are.
                            if (page == 1) dataList.clear();
                            if (list != null && list.size() > 0) {
                                dataList.addAll(list);
                            }
                            // Called even when nothing was added, so an empty page 1 clears the
                            // shown list.
                            listAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // If no success was recorded and this was a load-more, page steps back so
                        // the next pull retries it: a failed request for page 3 returns page to 2.
                        if (!loaded[0] && page > 1) page--;
                        springView.onFinishFreshAndLoad();
                        dismissLoading();
                    }
                });
    }

}
