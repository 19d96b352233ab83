/*
 * Shows a paged, pull-to-refresh list of the current user's free activity entries and opens the
 * activity detail screen when a row is tapped. initView wires the scroll listener, the refresh and
 * load-more listener and the adapter. doBusiness then requests the current page. Every request
 * goes through getList, which reads the shared page field, replaces or extends dataList and stores
 * pages from the response. Refresh resets page to 1, and load-more advances it only while it is
 * below pages.
 */
package com.example.yuduo.ui.fragment.free;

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
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryActivityAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费的，活动
 */

public class FreeActivityFrag extends BaseLazyFragment {
    /**
     * Copied from each successful response. pages caps load-more, so until the first response
     * arrives it is 0 and load-more goes straight to the no-more-data message.
     */
    private int total, pages;
    /**
     * Holds every loaded page in order. The adapter is handed this same list, which is cleared
     * only when page 1 succeeds with entries.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * One-based page that getList requests. It is changed before a request and rolled back in
     * _onFinished if that request did not succeed.
     */
    private int page = 1;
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
     * Created only when still null, so it survives view re-creation; initRv re-attaches it to the
     * new RecyclerView.
     */
    private StudyHistoryActivityAdapter listAdapter;
    /**
     * Holds the "type" argument when the fragment was created with arguments, and stays null
     * otherwise.
     */
    private String type;

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        if (getArguments() != null)
            type = getArguments().getString("type");
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        //监听滚动暂时
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shows the back-to-top image once scrolled past 90% of the screen height. With a
                // 1920 px screen the limit is 1920*9/10 = 1728, so scrollY 1729 shows it and 1728
                // hides it.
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
                // Stops the header animation at once instead of waiting for the response; the
                // loading indicator from getList covers the request.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Requests another page only while one remains. With pages = 3, page 2 becomes 3
                // and is loaded, while page 3 takes the else branch.
                if (page < pages) {
                    springView.onFinishFreshAndLoad();
                    page++;
                    getList();
                } else {
                    // With no pages left, waits 1000 ms before showing the message and closing the
                    // footer, so the footer stays visible briefly.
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
        springView.setType(SpringView.Type.FOLLOW);//设置刷新的风格，分为阴影和平移两种
        springView.setGive(SpringView.Give.BOTH);//设置刷新与加载的动画，上滑加载数据时，可以只有header而没有footer
        springView.setHeader(new DefaultHeader(mContext));//设置头和脚
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        //初始化listView
        if (listAdapter == null) listAdapter = new StudyHistoryActivityAdapter(null);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, and that case is skipped.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    // Both values are passed as strings, built by concatenating with an empty
                    // string.
                    intent.putExtra("activity_id", "" + item.getId());
                    intent.putExtra("activity_type", "" + item.getActivity_type());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the bundle as arguments; initView reads its "type" key.
     */
    public static FreeActivityFrag newInstance(Bundle bundle) {
        FreeActivityFrag fragment = new FreeActivityFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Loads the current page, which is 1 until refresh or load-more changes it.
        getList();
    }

    private void getList() {
        showLoading();
        // A one-element array lets _onSuccess record success where _onFinished can read it.
        final boolean[] ok = {false};
        // Requests the current page for the stored user id with the fixed code "4", sending the
        // page number as a string.
        new HomeImpl().subscribe(SPUtils.getUid(), "" + page, "4").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                ok[0] = true;
                StudyHistoryResult result = new Gson().fromJson(json, StudyHistoryResult.class);
                if (result != null) {
                    total = result.getTotal();
                    pages = result.getPages();
                    List<StudyHistory> list = result.getList();
                    if (list != null && list.size() > 0) {
                        // Only page 1 replaces earlier rows, and later pages are appended. A
                        // response with a null or empty list leaves dataList and the adapter as
                        // they were.
                        if (page == 1) dataList.clear();
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // If _onSuccess did not run, undoes load-more's increment so the next attempt asks
                // for the same page. A failed page 1 stays 1.
                if (!ok[0] && page > 1) page--;
                dismissLoading();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_activity;
    }
}
