/*
 * Shows a paged list of browse records for the uid from SPUtils and the "type" argument, loaded
 * through BookImpl.browseList and parsed with Gson into StudyHistoryResult. initView reads the
 * argument and sets up the scroll listener, pull-to-refresh/load-more and the adapter, then
 * doBusiness requests the first page. Refresh resets page to 1 and load-more raises it while it is
 * below pages. Each parsed response updates dataList, which is the adapter's data. Tapping a row
 * opens TingShuDetailAct with the record's id.
 */
package com.example.yuduo.ui.fragment.book.browse;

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
import com.example.yuduo.model.impl.BookImpl;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryTingShuAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:听书-浏览记录
 */
public class BrowseRecordTingShuFrag extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.ll)
    FrameLayout ll;
    private StudyHistoryTingShuAdapter listAdapter;

    private int total;
    /**
     * Page count from the latest response; it is 0 until a response arrives, so an early load-more
     * only shows the no-more toast.
     */
    private int pages;
    /**
     * The same list instance is handed to the adapter each time, holding every page loaded since
     * the last refresh.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * The 1-based page number is sent as text; refresh resets it, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    private String type;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            // Stays null when no arguments were set, and is passed as is to browseList.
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
                // Multiplying first keeps the integer math right: a 2000 px screen gives 2000*9/10
                // = 1800, while 9/10 first would be 0. Scrolling past it shows the back-to-top
                // image.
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
                //刷新加载
                springView.onFinishFreshAndLoad();
                // Restarting at page 1 makes the callback clear dataList, even if that page comes
                // back empty.
                page = 1;
                getList();

            }

            @Override
            public void onLoadmore() {
                // With pages = 3, page 2 becomes 3 and is fetched; once page is 3 the else branch
                // runs.
                if (page < pages) {
                    // The footer is closed here, before the request, because _onFinished in
                    // getList does not touch springView.
                    springView.onFinishFreshAndLoad();
                    page++;
                    getList();
                } else {
                    // No request is made, so the toast and the closing of the footer wait one
                    // second.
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
        // The adapter is built once with no data and kept if the view is created again.
        if (listAdapter == null) {
            listAdapter = new StudyHistoryTingShuAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        //点击事件
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory bean = listAdapter.getItem(position);
                // getItem can return null for a position outside the data, and the click is then
                // ignored.
                if (bean != null) {
                    TingShuDetailAct.startActivity(mContext, bean.getId() + "");
                }
            }
        });
    }


    public static BrowseRecordTingShuFrag newInstance(Bundle bundle) {
        BrowseRecordTingShuFrag instance = new BrowseRecordTingShuFrag();
        // The bundle should carry the "type" string that initView reads.
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void doBusiness() {
        //获取浏览记录列表
        getList();
    }

    /**
     * 获取浏览记录列表
     */
    private void getList() {
        showLoading();
        new BookImpl().browseList(SPUtils.getUid(), page + "", type).setOnCallBack(new OnCallBack() {
            private boolean succeeded;

            @Override
            public void _onSuccess(String result, String errMsg) {
                succeeded = true;
                // If Gson returns null, nothing changes and pages keeps its old value.
                StudyHistoryResult bean = new Gson().fromJson(result, StudyHistoryResult.class);
                if (bean != null) {
                    total = bean.getTotal();
                    pages = bean.getPages();
                    List<StudyHistory> beanList = bean.getList();
                    // The first page replaces dataList; an empty or null list on a later page
                    // adds nothing.
                    if (page == 1) {
                        dataList.clear();
                    }
                    if (beanList != null && beanList.size() > 0) {
                        dataList.addAll(beanList);
                    }
                    // The adapter is refreshed on every parsed response, even when the page added
                    // no rows.
                    listAdapter.setNewData(dataList);

                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Without a success, a page above 1 is stepped back, so a failed page 3 leaves
                // page at 2 and the next load-more requests 3 again.
                if (!succeeded && page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_ting_shu;
    }
}
