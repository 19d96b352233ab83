/*
 * Shows a paged list of browse-history entries for the "type" given in the fragment arguments, and
 * opens the column detail screen for a tapped entry. Pull-to-refresh sets page to 1 and load-more
 * increments it, and each handler then calls getList to fetch that page for the stored user id. On
 * success the callback saves the page count and total and, for a non-empty page, updates dataList
 * and the adapter. When the request ends, the loading indicator and SpringView are closed, and a
 * failed later page restores the previous page number.
 */
package com.example.yuduo.ui.fragment.book.browse;

import android.content.Intent;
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
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryColumnAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordColumnFrag extends BaseLazyFragment {

    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;
    /**
     * Number of pages reported by the server, 0 until a response parses. Load-more stops
     * requesting once page reaches it.
     */
    private int pages;
    private int total;
    /**
     * Current one-based page shared by the refresh and load-more handlers and the request
     * callback.
     */
    private int page = 1;
    /**
     * Argument value forwarded to browseList. It is null if the fragment has no arguments.
     */
    private String type;
    private StudyHistoryColumnAdapter listAdapter;
    /**
     * Items shown so far across pages. It is only ever replaced or extended inside _onSuccess.
     */
    private List<StudyHistory> dataList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_column;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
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
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: a screen 1280 pixels high gives 1280*9/10 = 1152, so scrolling beyond
                // 1152 shows the image.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10)
                    imgTop.setVisibility(View.VISIBLE);
                else imgTop.setVisibility(View.GONE);
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header is dismissed immediately, and showLoading covers the request itself.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // A call while page equals pages makes no request. The toast and footer close run
                // 1000 ms later through a Handler on the calling thread's looper.
                if (page < pages) {
                    page++;
                    getList();
                } else
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        //设置头部
        springView.setHeader(new DefaultHeader(mContext));
        //设置尾部
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // Made once with null data. A later initView reattaches the same adapter and its
            // items.
            listAdapter = new StudyHistoryColumnAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory studyHistory = listAdapter.getItem(position);
                if (studyHistory != null) {
                    Intent intent = new Intent(mContext, ColumnDetailAct.class);
                    // The column id is passed as a string built by concatenation, e.g. 7 becomes
                    // "7".
                    intent.putExtra("column_id", "" + studyHistory.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The bundle's "type" entry is what initView reads.
     */
    public static BrowseRecordColumnFrag newInstance(Bundle bundle) {
        BrowseRecordColumnFrag instance = new BrowseRecordColumnFrag();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        new BookImpl().browseList(SPUtils.getUid(), page + "", type)
                .setOnCallBack(new OnCallBack() {
                    // A fresh flag for each request, set in _onSuccess and checked in _onFinished.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String jsonData, String msg) {
                        succeeded = true;
                        // A null parse result changes nothing.
                        StudyHistoryResult result = new Gson().fromJson(jsonData, StudyHistoryResult.class);
                        if (result != null) {
                            total = result.getTotal();
                            pages = result.getPages();
                            List<StudyHistory> datas = result.getList();
                            // Both null and empty lists skip the update, so a page-1 response with
                            // no items keeps showing the items from before the refresh. Only a
                            // non-empty page 1 clears dataList.
                            if (datas != null && datas.size() > 0) {
                                if (page == 1) dataList.clear();
                                dataList.addAll(datas);
                                listAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // Reverts the load-more increment on failure: page 4 failing returns to 3,
                        // and the next pull asks for 4 again. Page 1 is left as is.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
