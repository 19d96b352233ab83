/*
 * Shows the user's live-session browse history as a paged list for the "type" argument. initView
 * reads the argument and sets up the scroll listener, the SpringView gestures and an adapter whose
 * row taps only show a toast. doBusiness, refresh and load-more all call getList, which fetches
 * the page held in page and fills dataList. The pages count from each response limits load-more.
 * Here the request's finish callback also closes the refresh or load-more indicator, so after a
 * real fetch it stays open until the response ends.
 */
package com.example.yuduo.ui.fragment.book.browse;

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
import com.example.yuduo.ui.adapter.StudyHistoryLiveAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordLiveFrag extends BaseLazyFragment {

    /**
     * LiveFrag_ViewBinding assigns these five view fields and nulls them in unbind.
     */
    SpringView springView;
    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    NestedScrollView nsl;
    
    private StudyHistoryLiveAdapter listAdapter;
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * Page number to request, starting at 1; load-more raises it and a failed load-more lowers it
     * again.
     */
    private int page = 1;
    private String type;
    private int total;
    /**
     * Stays 0 until a response arrives, so load-more before that only shows the toast.
     */
    private int pages;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            // Forwarded to browseList as is; null when no arguments were set.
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
                // Integer math with the multiply first: a 1280-pixel screen gives 1152, and the
                // image shows only while scrollY is above that.
                if (scrollY > ((ScreenUtils.getScreenHeight()) * 9 / 10)) {
                    imgTop.setVisibility(View.VISIBLE);
                }else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Closes the indicator right away; _onFinished closes it once more when the
                // request ends.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Fetches page+1 only while page is below pages; otherwise it shows the
                // no-more-data toast after one second and closes the footer.
                if (page < pages) {
                    page++;
                    // The footer is not closed here; _onFinished does it when the request ends.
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

        //个性化UI Type +Give
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);

        //添加头部 Bottom
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // Starts without rows; getList supplies them through setNewData.
            listAdapter = new StudyHistoryLiveAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory bean = listAdapter.getItem(position);
                if (bean != null) {
                    // A tapped row with data only shows a short toast and opens no screen.
                    ToastUtils.showShort("开发中..");
                }
            }
        });
    }

    /**
     * The Bundle should hold "type"; initView reads it back.
     */
    public static BrowseRecordLiveFrag newInstance(Bundle args ) {
        BrowseRecordLiveFrag fragment = new BrowseRecordLiveFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        // A one-element array, because the anonymous callback can change a captured local only
        // through an effectively final reference; each call gets its own flag.
        final boolean[] succeeded = {false};
        new BookImpl().browseList(SPUtils.getUid(), "" + page, type)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        succeeded[0] = true;
                        StudyHistoryResult bean = new Gson().fromJson(data, StudyHistoryResult.class);
                        if (bean != null) {
                            total = bean.getTotal();
                            pages = bean.getPages();
                            List<StudyHistory> list = bean.getList();
                            if (list != null && list.size() > 0) {
                                // Page 1 replaces the old rows and later pages append; an empty or
                                // missing list leaves dataList and the adapter as they were.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(list);
                                listAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // Reverts a failed load-more: page 3 falls back to 2, so the next
                        // load-more requests 3 again.
                        if (!succeeded[0] && page > 1) {
                            page--;
                        }
                        dismissLoading();
                        // Closes whichever indicator is open, whether or not the request
                        // succeeded.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_live;
    }
}
