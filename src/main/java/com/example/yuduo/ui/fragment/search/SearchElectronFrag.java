/*
 * Shows search results for one category as a paged, pull-to-refresh list and opens a detail screen
 * when a row is tapped. initView sets up the scroll listener, the SpringView refresh and load-more
 * listener and the adapter. doBusiness then registers for MyEvent, and a search_success event
 * either reloads page 1 from the server or shows a result list carried inside the event. getList,
 * onRefresh, onLoadmore and myEvent share the page, pages, searchKeyWord and dataList fields. The
 * page number must be set before getList reads it, and a failed load-more rolls it back.
 */
package com.example.yuduo.ui.fragment.search;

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
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryElectronAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchElectronFrag extends BaseLazyFragment {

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
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    private StudyHistoryElectronAdapter listAdapter;
    /**
     * Both are overwritten by every successful response or bundled result; pages is the upper
     * bound that onLoadmore checks.
     */
    private int total;
    private int pages;
    /**
     * The keyword from the latest search_success event; getList sends it with every request, so
     * refresh and load more repeat that search.
     */
    private String searchKeyWord = "";
    private String type;
    /**
     * Holds the rows of all pages loaded so far; it is cleared for page 1, so a new search or
     * refresh replaces the rows instead of appending to them.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * One-based page that getList requests; onLoadmore raises it before the call, and _onFinished
     * lowers it again if the request did not succeed.
     */
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.frag_search_electron;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Arguments are optional; without them type stays null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top image appears once the scroll passes nine tenths of the screen
                // height; multiplying before dividing keeps integer precision, e.g. a 1920 px
                // screen gives 1920*9/10 = 1728 px.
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
                springView.onFinishFreshAndLoad();
                // Resetting to page 1 makes getList clear dataList before adding the reply.
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // pages comes from the last response, so with pages 3 and page 3 no request is
                // sent; before any response pages is 0 and only the toast runs.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // The footer stays open for one second before the short toast appears and the
                    // footer is closed.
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
        // The adapter is created only when null and starts with no data; rows arrive later through
        // setNewData.
        if (listAdapter == null) {
            listAdapter = new StudyHistoryElectronAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory item = listAdapter.getItem(position);
                // getItem may return null for a position outside the data, in which case the tap
                // does nothing.
                if (item != null) {
                    // The numeric id is turned into a string by concatenating it with an empty
                    // string literal.
                    ElectronDetailAct.startActivity(mContext, item.getId() + "");
                }
            }
        });
    }

    /**
     * The bundle given here is read back in initView under the "type" key.
     */
    public static SearchElectronFrag newInstance(Bundle args) {
        SearchElectronFrag fragment = new SearchElectronFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Because the subscriber is sticky, registering delivers the most recent sticky MyEvent at
        // once, so a search made before this fragment registered still reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the views of a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN runs the handler on the main thread, which the adapter and visibility calls
     * below require.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        if (event.getCode() == IntConstants.search_success) {
            searchKeyWord = event.getInfo();
            // When the event index differs from 103, this fragment fetches page 1 itself; when it
            // equals 103, the event already carries this list's result, which is shown without a
            // request.
            if (event.getIndex() != 103) {
                page = 1;
                getList();
            } else {
                // The bundled result replaces all earlier rows, and a null or empty list switches
                // to the empty image.
                dataList.clear();
                page = 1;
                StudyHistoryResult searchBean = event.getSearchBean();
                total = searchBean.getTotal();
                pages = searchBean.getPages();
                if (searchBean.getList() != null && searchBean.getList().size() > 0) {
                    dataList.addAll(searchBean.getList());
                    listAdapter.setNewData(dataList);
                    recyclerView.setVisibility(View.VISIBLE);
                    imgEmpty.setVisibility(View.GONE);
                } else {
                    listAdapter.setNewData(null);
                    recyclerView.setVisibility(View.GONE);
                    imgEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 获取列表数据
     */
    private void getList() {
        // showLoading here is paired with dismissLoading in _onFinished.
        showLoading();
        // A one-element array lets the anonymous callback set a flag that _onFinished reads later,
        // because captured locals must be effectively final.
        final boolean[] loaded = {false};
        // Sends the stored uid, the page as a string, the same 103 code that myEvent checks, and
        // the current keyword.
        new HomeImpl().search(SPUtils.getUid(), page + "", "103", searchKeyWord)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        loaded[0] = true;
                        StudyHistoryResult studyHistoryResult = new Gson().fromJson(result, StudyHistoryResult.class);
                        // If parsing gives null or the list is null, the existing rows and
                        // visibility are left unchanged.
                        if (studyHistoryResult != null) {
                            total = studyHistoryResult.getTotal();
                            pages = studyHistoryResult.getPages();
                            List<StudyHistory> items = studyHistoryResult.getList();
                            if (items != null) {
                                // Page 1 replaces the rows and later pages append, e.g. 10 rows
                                // plus a page 2 of 10 items gives 20.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(items);
                                // After appending, the list is empty only when page 1 returned no
                                // items, and then the empty image is shown.
                                if (dataList != null && dataList.size() > 0) {
                                    listAdapter.setNewData(dataList);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    imgEmpty.setVisibility(View.GONE);
                                } else {
                                    listAdapter.setNewData(null);
                                    recyclerView.setVisibility(View.GONE);
                                    imgEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // If _onSuccess did not run first, a failed load-more is rolled back: a
                        // failed page 3 returns page to 2, so the next pull asks for page 3 again;
                        // page 1 is never lowered.
                        if (!loaded[0] && page > 1) page--;
                        // Closes whichever of the header or footer started this request.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
