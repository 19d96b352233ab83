/*
 * Shows the user's activity records as a paged list with pull-to-refresh and load-more. A top icon
 * appears after the list is scrolled far enough. page, pages and total hold paging state shared by
 * the SpringView listener and getList. Refresh resets page to 1, load-more advances page only
 * while page < pages, and getList requests that page through MineImpl2.userActivity with type "4".
 * A page-1 response replaces dataList, later pages append to it, and a failed later-page request
 * rolls page back. Row taps only show a toast.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.adapter.MineLiveAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MineLiveFrag extends BaseLazyFragment {

    @BindView(R.id.m_load_view)
    LoadView mLoadView;

    /**
     * Accumulates rows across pages and is the same list instance handed to the adapter each time.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    private MineLiveAdapter listAdapter;
    /**
     * pages starts at 0 until the first response, so a load-more before then takes the "no more
     * data" branch, because 1 < 0 is false.
     */
    private int total, pages, page = 1;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多记录~");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        // The scroll listener, the refresh/load-more listener and then the adapter are set up
        // here; getList is first called from doBusiness.
        initNsl();
        initSpringView();
        initRv();
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_activity_line_up;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.img_top)
    ImageView imgTop;

    @BindView(R.id.springView)
    SpringView springView;

    @BindView(R.id.nsl)
    NestedScrollView nsl;

    public static MineLiveFrag newInstance(Bundle args) {
        MineLiveFrag fragment = new MineLiveFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math multiplies before dividing. On a 1920-pixel screen the limit is
                // 1920*9/10 = 1728, so the icon shows once the scroll passes 1728 pixels.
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
                // Closes the header right away; progress for the new request comes from
                // showLoading in getList.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With pages = 3, successive load-mores request pages 2 and 3. At page 3 the else
                // branch runs and no request is sent.
                if (page < pages) {
                    springView.onFinishFreshAndLoad();
                    page++;
                    getList();
                } else {
                    // Keeps the footer visible for 1000 ms before the toast and closing it.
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
        // Header and footer follow the drag, and both pull directions are enabled.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            listAdapter = new MineLiveAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows have no destination yet; a non-null item only produces a toast.
                StudyHistory studyHistory = listAdapter.getItem(position);
                if (studyHistory != null) {
                    ToastUtils.showShort("开发中..");
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        // Matched by dismissLoading in _onFinished, which runs whichever way the request ends.
        showLoading();
        new MineImpl2().userActivity(SPUtils.getUid(), "4", page + "")
                .setOnCallBack(new OnCallBack() {
                    // getList creates a new callback for each request, so this flag starts false
                    // for each one.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String result, String msg) {
                        // Set before parsing, so even a null parse result counts as success and
                        // prevents the page rollback.
                        succeeded = true;
                        StudyHistoryResult beanResult = new Gson().fromJson(result, StudyHistoryResult.class);
                        if (beanResult != null) {
                            total = beanResult.getTotal();
                            pages = beanResult.getPages();

                            List<StudyHistory> histories = beanResult.getList();
                            // An empty or null page leaves dataList untouched, even on page 1, so
                            // earlier rows stay.
                            if (histories != null && histories.size() > 0) {
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(histories);
                                // Passes the accumulated list, not just the new page, so the
                                // adapter shows every page loaded so far.
                                listAdapter.setNewData(dataList);
                            }
                            // The choice uses the accumulated list. A later empty page keeps the
                            // content view when earlier rows exist.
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
                        // Undoes the increment from onLoadmore when no success arrived. If a
                        // request for page 3 fails, page returns to 2 and the next load-more asks
                        // for 3 again. The page > 1 check keeps page at least 1.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                    }
                });


    }

}
