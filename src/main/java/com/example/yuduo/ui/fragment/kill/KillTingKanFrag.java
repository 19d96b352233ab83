/*
 * Shows a paged list of KillList rows for one category_id, fetched with KillImpl.list and parsed
 * by Gson into a KillListResult. doBusiness loads page 1, the SpringView header reloads page 1,
 * and the footer requests page + 1 until pages is reached, with the page number handed back when a
 * request does not succeed. Tapping a row opens KillTingKanDetailAct. A countDown runnable on a
 * main-looper handler re-binds the adapter every second. onResume, showing and each non-empty load
 * start it, hiding and onDestroy stop it, and each start removes it first so a single loop runs.
 */
package com.example.yuduo.ui.fragment.kill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.example.yuduo.model.bean.KillList;
import com.example.yuduo.model.bean.KillListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.ui.activity.KillTingKanDetailAct;
import com.example.yuduo.ui.adapter.KillTingKanAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 听看列表
 */

public class KillTingKanFrag extends BaseLazyFragment {
    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;
    /**
     * Rows loaded so far across pages; a non-empty page 1 clears it, later pages append, and the
     * adapter is handed this list after each load.
     */
    private List<KillList> dataList = new ArrayList<>();
    private KillTingKanAdapter listAdapter;
    /**
     * 1-based page last asked for; onLoadmore increments it before the request and _onFinished
     * decrements it when the callback saw no success.
     */
    private int page = 1;
    /**
     * pages is taken from the latest response and is 0 until one arrives, so a load-more before
     * that only shows the no-more-data toast.
     */
    private int total, pages;
    private String category_id;
    private Handler handler;

    @Override
    public int bindLayout() {
        return R.layout.frag_kill_course;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null)
            category_id = getArguments().getString("category_id");
        // Has to exist before onResume and onHiddenChanged post to it; the main looper keeps
        // adapter redraws on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        initNsl();
        initSpringView();
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removal before posting stops repeated resumes from starting parallel loops that would
        // redraw more than once a second.
        handler.removeCallbacks(countDown);
        handler.postDelayed(countDown, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops redraws while hidden; the else branch restarts them one second after showing.
            handler.removeCallbacks(countDown);
        } else {
            handler.removeCallbacks(countDown);
            handler.postDelayed(countDown, 1000);
        }
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Computed in integer math as height * 9 / 10: a 1280-pixel screen gives 1152, so
                // imgTop shows only beyond a 1152-pixel scroll.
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
                // Closes the header immediately; the reload is shown by showLoading in getList.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // For pages = 4, load-more from pages 1 to 3 fetches the next page; at page 4 the
                // footer closes one second later with a toast and no request.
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
        // Enables both pull directions so the header and footer set next can trigger onRefresh and
        // onLoadmore.
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        // An existing adapter is kept, with its rows, if initView runs again; a new one starts
        // empty.
        if (listAdapter == null) listAdapter = new KillTingKanAdapter(null);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null is skipped for a position without an item; the ids become strings by
                // concatenation for the detail screen.
                KillList killList = listAdapter.getItem(position);
                if (killList != null) {
                    KillTingKanDetailAct.startActivity(mContext, killList.getId() + "",killList.getGoods_id() + "", killList.getCategory_id() + "");
                }
            }
        });
    }

    /**
     * args should hold the string "category_id"; otherwise category_id stays null and goes to
     * KillImpl.list unchanged.
     */
    public static KillTingKanFrag newInstance(Bundle args) {
        KillTingKanFrag fragment = new KillTingKanFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Requests the current page, 1 on the first call.
        getList();
    }

    private void getList() {
        showLoading();
        new KillImpl().list(category_id, page + "").setOnCallBack(new OnCallBack() {
            // Each getList builds a new callback, so this flag belongs to one request; as a field
            // of the anonymous class it can be set from _onSuccess and read in _onFinished.
            private boolean loaded;

            @Override
            public void _onSuccess(String data, String msg) {
                loaded = true;
                // A null result keeps total, pages and rows but still sets loaded, so page is not
                // handed back.
                KillListResult killListResult = new Gson().fromJson(data, KillListResult.class);
                if (killListResult != null) {
                    total = killListResult.getTotal();
                    pages = killListResult.getPages();
                    List<KillList> list = killListResult.getList();
                    // Nothing changes for a null or empty list: a refresh keeps the old rows and
                    // the loop is not restarted.
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces rows, other pages add to them: 20 shown plus a page of
                        // 20 gives 40.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                        handler.removeCallbacks(countDown);
                        // Skips the restart when the response arrives after the fragment is
                        // detached.
                        if (isAdded()) handler.postDelayed(countDown, 1000);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // A failed load-more gives the page number back so the same page is asked for again.
                if (!loaded && page > 1) {
                    page--;
                }
                // The check covers a springView already set to null by unbind; otherwise the
                // header or footer closes after every request.
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * Redraws all rows, then schedules itself again one second later, so it runs until
     * removeCallbacks; the adapter check covers a tick before initRv.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the pending tick; without it the runnable keeps reposting on the main looper after
        // destruction.
        handler.removeCallbacks(countDown);
    }
}
