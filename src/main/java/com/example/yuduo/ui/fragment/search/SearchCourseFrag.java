/*
 * Shows the course tab of search results as a paged, pull-to-refresh list whose rows open a course
 * detail screen. A sticky search event gives the keyword and, when its index is 1, a ready first
 * page; any other index makes the fragment call HomeImpl.search itself. The refresh and load-more
 * listeners, the event handler and getList share page, pages and dataList, and getList's finish
 * handler both closes the pull header or footer and rolls page back after a failed load-more. A
 * scroll listener toggles a back-to-top image, and an empty image stands in for an empty list.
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
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryCourseAdapter;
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

public class SearchCourseFrag extends BaseLazyFragment {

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

    private StudyHistoryCourseAdapter listAdapter;
    private String searchKeyWord = "";
    /**
     * Rows built up page by page; emptied when page 1 arrives, extended by later pages.
     */
    private List<StudyHistory> dataList = new ArrayList<>();//列表数据

    /**
     * Taken from each result. pages limits load-more, so before any result it is 0 and pulling up
     * only shows the no-more message.
     */
    private int total, pages;
    /**
     * Next page to request, starting at 1 and passed to the server as a string.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Arguments may be absent, leaving type null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        // Only listeners and the adapter are attached here; the first data comes with the search
        // event.
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Multiplying before the integer division gives, for a 2000-pixel screen, a
                // threshold of 1800 pixels: beyond it the image shows, otherwise it is hidden.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSpringView() {
        //下拉刷新 上拉加载
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header closes immediately; the loading indicator from getList covers the
                // request.
                springView.onFinishFreshAndLoad();
                // Back to page 1 so the success path replaces dataList rather than appending.
                page = 1;
                getList();
            }

            // The footer stays open during this request and is closed in getList's _onFinished.
            // With pages 2, page 1 advances to 2; at page 2 the else branch runs.
            @Override
            public void onLoadmore() {
                //加载更多
                if (page < pages) {
                    // Incremented before requesting; a failed request brings it back down in
                    // _onFinished, so the next pull retries that page.
                    page++;
                    getList();
                } else {
                    // No request past the last page: after one second a toast appears and the
                    // footer closes.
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
        //header
        springView.setHeader(new DefaultHeader(mContext));
        //footer
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        // An existing adapter is kept, so a rebuilt view reuses it; a new one starts without data.
        if (listAdapter == null) {
            listAdapter = new StudyHistoryCourseAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory item = listAdapter.getItem(position);
                // Positions that yield no item do nothing.
                if (item != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    // The course id is passed as a string under the key "column_id".
                    intent.putExtra("column_id", "" + item.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_search_course;
    }

    /**
     * The given bundle is what initView reads "type" from.
     */
    public static SearchCourseFrag newInstance(Bundle args) {
        SearchCourseFrag fragment = new SearchCourseFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registering delivers the most recent sticky search event immediately, so a search done
     * before this fragment was created still reaches it; the handler touches the adapter and
     * views, which initView must already have set up.
     */
    @Override
    public void doBusiness() {
        //粘性事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in doBusiness so no events reach the fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread since it changes views; only search_success is acted on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        if (event.getCode() == IntConstants.search_success) {
            searchKeyWord = event.getInfo();
            int index = event.getIndex();
            // Any index other than 1 just stores the keyword and fetches page 1; index 1 brings
            // its own results, shown directly with no request.
            if (index != 1) {
                page = 1;
                getList();
            } else {
                // Mirrors a page-1 success in getList: replace rows and page count, then choose
                // between the list and the empty image.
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

    private void getList() {
        showLoading();
        // Sends the user id, the page as text, the fixed value "1" and the keyword; the reply JSON
        // is read as StudyHistoryResult.
        new HomeImpl().search(SPUtils.getUid(), "" + page,
                "1",
                searchKeyWord)
                .setOnCallBack(new OnCallBack() {
                    // Fresh per request because every getList makes a new callback; _onFinished
                    // uses it to see whether this page arrived.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String result, String msg) {
                        succeeded = true;
                        Gson gson = new Gson();
                        StudyHistoryResult data = gson.fromJson(result, StudyHistoryResult.class);
                        // If parsing gives null or the list is missing, dataList and the views
                        // stay as they were; total and pages still change when data exists.
                        if (data != null) {
                            total = data.getTotal();
                            pages = data.getPages();
                            List<StudyHistory> list = data.getList();
                            if (list != null) {
                                // Page 1 replaces rows and later pages add to them: 8 rows plus a
                                // second page of 8 makes 16.
                                if (page == 1) dataList.clear();
                                dataList.addAll(list);
                                // Only an empty first page can show the empty image, since later
                                // pages keep earlier rows.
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
                        // Reverses onLoadmore's increment when the request did not succeed, so
                        // page again matches the last loaded page; it never drops below 1.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // Closes the footer left open by onLoadmore, whatever the outcome of the
                        // request.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
