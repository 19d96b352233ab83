/*
 * Lists paged search results for a keyword with pull-to-refresh and load-more, and opens
 * TingShuDetailAct for a tapped row. The keyword comes from a sticky MyEvent on EventBus,
 * registered in doBusiness and unregistered in onDestroy. The event either brings a ready first
 * page (index 102) or makes getList fetch page 1 with search type "102". SpringView refresh and
 * load-more adjust page before calling getList. Its callback resets or extends dataList, stores
 * total and pages, and shows either the list or the empty image.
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
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryTingShuAdapter;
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

public class SearchTingShuFrag extends BaseLazyFragment {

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

    private String type;
    private StudyHistoryTingShuAdapter listAdapter;
    /**
     * Keyword sent with each request; it is empty until a search event sets it.
     */
    private String searchKeyWord = "";
    /**
     * Holds every page loaded so far for the current keyword and backs the adapter; a page-1
     * response or a bundled result empties it first.
     */
    private List<StudyHistory> dataList = new ArrayList<>();


    /**
     * Reads the optional "type" argument and sets up scrolling, refresh and the list; nothing is
     * fetched until a search event arrives.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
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
                // The back-to-top image appears only when scrollY exceeds nine tenths of the
                // screen height, e.g. above 1800 px on a 2000 px screen; the multiply-then-divide
                // order keeps integer precision.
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
                // Finishes the pull animation immediately, and getList finishes it again
                // afterwards; page 1 makes the response replace dataList rather than extend it.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();

            }

            @Override
            public void onLoadmore() {

                // Another page is requested only while page is below the reported pages; pages
                // starts at 0, so load-more before any result goes straight to the toast.
                if (page < pages) {
                    page = page + 1;
                    getList();
                } else {
                    // When the last page is already loaded, the footer stays open for one second
                    // before the no-more-data toast shows and it closes.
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
        //设置Header
        springView.setHeader(new DefaultHeader(mContext));
        //设置Footer
        springView.setFooter(new DefaultFooter(mContext));

    }

    private void initRv() {
        // The adapter is built once with no data, so setting up the view again on the same
        // fragment keeps the loaded rows.
        if (listAdapter == null) {
            listAdapter = new StudyHistoryTingShuAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A null item does nothing; otherwise its id is passed to the detail screen as a
                // string.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    TingShuDetailAct.startActivity(mContext, item.getId() + "");
                }
            }
        });
    }


    public static SearchTingShuFrag newInstance(Bundle args) {

        SearchTingShuFrag fragment = new SearchTingShuFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_search_ting_shu;

    }

    @Override
    public void doBusiness() {
        // The sticky subscription makes EventBus hand over the newest MyEvent posted before this
        // call right away, so an earlier search still fills this list.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery, so the subscriber no longer updates views after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        // Only the search-success code is handled; the keyword is saved first, so both branches
        // and later paging use it.
        if (myEvent.getCode() == IntConstants.search_success) {
            searchKeyWord = myEvent.getInfo();
            // An index other than 102 brings no prepared data for this list, so page 1 is
            // requested over the network.
            if (myEvent.getIndex() != 102) {
                page = 1;
                getList();
            } else {
                // Uses the page bundled in the event as the whole list and takes total and pages
                // from it, so load-more continues with page 2.
                dataList.clear();
                page = 1;
                StudyHistoryResult searchBean = myEvent.getSearchBean();
                total = searchBean.getTotal();
                pages = searchBean.getPages();
                if (searchBean.getList() != null && searchBean.getList().size() > 0) {
                    dataList.addAll(searchBean.getList());
                    listAdapter.setNewData(dataList);
                    recyclerView.setVisibility(View.VISIBLE);
                    imgEmpty.setVisibility(View.GONE);

                } else {
                    // A null or empty bundled list clears the adapter and shows the empty image.
                    listAdapter.setNewData(null);
                    recyclerView.setVisibility(View.GONE);
                    imgEmpty.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Paging state: page is the 1-based page last asked for, pages the page count from the latest
     * result and total its item count.
     */
    private int total;
    private int page = 1;
    private int pages;

    private void getList() {
        showLoading();
        // The single-element array is writable from the anonymous callback; it records whether
        // _onSuccess ran so _onFinished can react.
        final boolean[] loaded = {false};
        // Fetches the current page for the saved keyword with the fixed search type "102", the
        // user id from SPUtils and the page number as a string.
        new HomeImpl().search(SPUtils.getUid(), page + "", "102", searchKeyWord).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                loaded[0] = true;
                // If Gson returns no result or the list is null, dataList and the views keep their
                // previous state.
                StudyHistoryResult studyHistoryResult = new Gson().fromJson(data, StudyHistoryResult.class);
                if (studyHistoryResult != null) {
                    total = studyHistoryResult.getTotal();
                    pages = studyHistoryResult.getPages();

                    List<StudyHistory> list = studyHistoryResult.getList();
                    if (list != null) {
                        // Page 1 clears old rows and later pages append, keeping pages 1 through
                        // page in order.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        // An empty page 1 shows the empty image; an empty later page keeps the
                        // earlier rows visible.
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
                // Without a success callback, the load-more increment is rolled back: a failed
                // page 4 request sets page to 3, so the next load-more retries page 4; page 1
                // stays as it is.
                if (!loaded[0] && page > 1) page--;
                // Closes the header or footer animation once the request has finished.
                springView.onFinishFreshAndLoad();
            }
        });
    }


}
