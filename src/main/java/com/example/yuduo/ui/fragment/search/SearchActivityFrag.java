/*
 * Shows the activity-type results of a search in a paged list with pull-to-refresh. It registers
 * for sticky search events in doBusiness, and myEvent then takes one of two paths: it fills the
 * list straight from the result carried by an event with index 4, or it resets to page 1 and calls
 * getList, which requests category "4" with the current keyword. The fields page, pages,
 * searchKeyWord and dataList are shared by the event handler, the SpringView refresh and load-more
 * callbacks and the request callbacks, so each load uses whatever keyword and page the last event
 * or gesture left. Tapping a row opens ActivityDetailAct for that item.
 */
package com.example.yuduo.ui.fragment.search;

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
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivityFrag extends BaseLazyFragment {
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

    private StudyHistoryActivityAdapter listAdapter;
    /**
     * Keyword sent with every request; it stays empty until a search event sets it.
     */
    private String searchKeyWord = "";
    /**
     * Rows shown by the adapter, which is handed this same list; page 1 results replace its
     * contents and later pages append to it.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * 1-based page of the current or last request; load-more raises it and a failed load rolls it
     * back.
     */
    private int page = 1;
    private int total;
    /**
     * Page count from the last result; load-more requests only while page is below it, so before
     * any result arrives (0) load-more fetches nothing.
     */
    private int pages;


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Arguments are absent when the fragment is built without newInstance, and type then stays
        // null.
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
                // Integer math: on a 2000 px tall screen the threshold is 2000 * 9 / 10 = 1800, so
                // the back-to-top image shows from scrollY 1801 and hides at 1800 or less.
                int threshold = ScreenUtils.getScreenHeight() * 9 / 10;
                if (scrollY > threshold) {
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
                // Ends the pull animation at once instead of waiting for the request; getList
                // calls onFinishFreshAndLoad again when the load finishes.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With pages = 3, load-more from page 2 requests page 3, but from page 3 nothing
                // is requested.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // With nothing more to fetch, a toast shows and the footer is released after
                    // one second, so the load-more gesture still ends.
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
        // The adapter is created only once and starts with no data, so a recreated view reuses the
        // same adapter.
        if (listAdapter == null) {
            listAdapter = new StudyHistoryActivityAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        //条目点击
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, hence the check.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    // Both values are passed as strings by concatenating them with "".
                    intent.putExtra("activity_id", item.getId() + "");
                    intent.putExtra("activity_type", item.getActivity_type() + "");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_search_activity;
    }


    /**
     * Arguments are set before the fragment is attached, so initView can read the "type" key.
     */
    public static SearchActivityFrag newInstance(Bundle args) {
        SearchActivityFrag fragment = new SearchActivityFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Because the subscriber is sticky, registering here delivers the last search event at
        // once, so a search posted before this fragment existed still fills it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doBusiness, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        // Only search-success events are handled; events with any other code are ignored.
        if (myEvent.getCode() == IntConstants.search_success) {
            searchKeyWord = myEvent.getInfo();
            // Index 4 carries a ready result in getSearchBean, which is shown without a request;
            // any other index makes this fragment fetch its own first page for the new keyword.
            if (myEvent.getIndex() == 4) {
                dataList.clear();
                page = 1;
                StudyHistoryResult searchBean = myEvent.getSearchBean();
                total = searchBean.getTotal();
                pages = searchBean.getPages();
                // A missing or empty list hides the recycler and shows the empty image.
                if (searchBean.getList() == null || searchBean.getList().size() <= 0) {
                    listAdapter.setNewData(null);
                    recyclerView.setVisibility(View.GONE);
                    imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    // dataList was cleared above, so it now holds exactly this result's rows.
                    dataList.addAll(searchBean.getList());
                    listAdapter.setNewData(dataList);
                    recyclerView.setVisibility(View.VISIBLE);
                    imgEmpty.setVisibility(View.GONE);
                }
            } else {
                page = 1;
                getList();
            }
        }
    }


    /**
     * Sends the current page, category "4" and the keyword, and shows a loading indicator until
     * the call finishes.
     */
    private void getList() {
        showLoading();
        new HomeImpl().search(SPUtils.getUid(), "" + page, "4", searchKeyWord).setOnCallBack(new OnCallBack() {
            // Set only in _onSuccess, so _onFinished can tell whether the call failed.
            private boolean succeeded;

            @Override
            public void _onSuccess(String result, String msg) {
                succeeded = true;
                StudyHistoryResult studyHistoryResult = new Gson().fromJson(result, StudyHistoryResult.class);
                // A null parse result or a null list leaves dataList and the views as they were.
                if (studyHistoryResult != null) {
                    total = studyHistoryResult.getTotal();
                    pages = studyHistoryResult.getPages();
                    List<StudyHistory> list = studyHistoryResult.getList();
                    if (list != null) {
                        // Page 1 replaces the rows and later pages append, so after two pages of
                        // 10 rows dataList holds 20.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        if (dataList == null || dataList.size() <= 0) {
                            listAdapter.setNewData(null);
                            recyclerView.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.VISIBLE);
                        } else {
                            listAdapter.setNewData(dataList);
                            recyclerView.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Rolls back a failed load-more: if page went from 2 to 3 and the call failed,
                // page returns to 2 and the next load-more asks for page 3 again. A failed page 1
                // stays at 1.
                if (!succeeded && page > 1) {
                    page--;
                }
                // Releases the header or footer once the call reports that it is finished.
                springView.onFinishFreshAndLoad();
            }
        });
    }

}
