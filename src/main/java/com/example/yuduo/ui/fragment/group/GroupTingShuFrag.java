/*
 * Displays a paged list of group items for the category id from the fragment's arguments,
 * requested through GroupImpl.list and decoded with Gson as GroupListResult, with taps opening
 * GroupTingShuDetailAct. initView reads the arguments, then sets up the scroll listener
 * controlling imgTop, the SpringView pull gestures and the adapter. The first load in doBusiness
 * and every refresh or load-more reach the server only through getList, which shares the page,
 * pages and dataList fields with the gesture handlers. Rows from page 1 replace the list and rows
 * from later pages are appended.
 */
package com.example.yuduo.ui.fragment.group;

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
import com.example.yuduo.model.bean.GroupList;
import com.example.yuduo.model.bean.GroupListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.ui.activity.GroupTingShuDetailAct;
import com.example.yuduo.ui.adapter.GroupTingShuAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书
 *
 */
public class GroupTingShuFrag extends BaseLazyFragment {

    /**
     * Filled from the "category_id" argument in initView and included in every list request; it
     * remains null without arguments.
     */
    private String category_id;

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
     * Collects the rows of all pages fetched so far. The adapter receives this same list after
     * each successful load, and it is cleared only when a page-1 response has rows.
     */
    private List<GroupList> dataList = new ArrayList<>();
    private GroupTingShuAdapter listAdapter;
    /**
     * Page number to request, starting at 1. Load-more raises it first, and _onFinished puts it
     * back when the request did not succeed.
     */
    private int page = 1;

    private int total;
    /**
     * Number of pages from the latest parsed response. While it is still 0, pull-up always goes to
     * the no-more-data branch.
     */
    private int pages;

    @Override
    public int bindLayout() {
        return R.layout.frag_group_course;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {

        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }

        initNsl();
        initSpringView();
        initRv();

    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Computed as height * 9 before / 10, so integer division truncates only once. A
                // 1280 px screen gives 11520 / 10 = 1152, so imgTop appears above scrollY 1152 and
                // is hidden otherwise.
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
                // The header is finished immediately, and the loading indicator shown by getList
                // stands in while the request runs.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With pages = 4 and page = 4 no request is made and the toast branch runs; with
                // page = 3, page 4 is requested.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // Delays the toast and the footer finish by one second, so the pulled footer
                    // is still released.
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
        // Give.BOTH allows pulling from either end, so both refresh and load-more callbacks are
        // active.
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        // One adapter per fragment, created empty on the first initView. Later calls reuse it and
        // keep its rows.
        if (listAdapter == null) {
            listAdapter = new GroupTingShuAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupList data = listAdapter.getItem(position);
                // A tap on a position with no row does nothing. The ids are turned into strings
                // with + "" before the detail screen is started.
                if (data != null) {
                    GroupTingShuDetailAct.startActivity(mContext,data.getId()+"",data.getGoods_id()+"",data.getCategory_id()+"");
                }
            }
        });
    }

    /**
     * Attaches the bundle as arguments; its "category_id" entry is what initView reads.
     */
    public static GroupTingShuFrag newInstance(Bundle data) {
        GroupTingShuFrag frag = new GroupTingShuFrag();
        frag.setArguments(data);
        return frag;
    }

    @Override
    public void doBusiness() {
        // Loads the page held in page, which is 1 on a new fragment.
        getList();
    }

    private void getList() {
        showLoading();
        // The flag sits in an array so the anonymous callback can change it and _onFinished can
        // see whether _onSuccess ran.
        final boolean[] loaded = {false};
        new GroupImpl().list(category_id, page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String content, String msg) {

                        loaded[0] = true;
                        // A null parse result leaves all state alone. A missing or empty list
                        // still updates total and pages, but dataList and the adapter are not
                        // touched.
                        GroupListResult result = new Gson().fromJson(content, GroupListResult.class);
                        if (result != null) {
                            total=result.getTotal();
                            pages=result.getPages();
                            List<GroupList> list = result.getList();
                            if (list != null && list.size() > 0) {
                                // When the first page arrives, earlier rows are cleared so a
                                // refresh does not duplicate them; other pages append.
                                if (page==1){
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
                        dismissLoading();
                        // Reverts the load-more increment after a request with no success, so the
                        // same page is fetched on the next pull-up. For example, page 4 became 5,
                        // the request failed, and page returns to 4. Page 1 stays as is.
                        if (!loaded[0] && page > 1) page--;
                        // Stops any running header or footer animation regardless of the outcome.
                        springView.onFinishFreshAndLoad();
                    }

                });
    }

}
