/*
 * Shows the user's own comments grouped by category, with a row of category tabs above a comment
 * list inside a scroll view that supports pull-to-refresh. doBusiness fills the tabs from a fixed
 * title list and selects the first one. getList then requests that category's comments and swaps
 * them into the list adapter, showing the empty view when none come back. Tapping a tab or pulling
 * down repeats the request for the selected id. That id is kept in curCategoryID and also sets the
 * list item type and is passed along when "see more" opens a detail screen.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.bean.MyCommentBean;
import com.example.yuduo.model.bean.MyCommentResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.adapter.ElectronCategoryAdapter;
import com.example.yuduo.ui.adapter.MineCommentAdapter;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MineCommentAct extends BaseTitleActivity {


    /**
     * 分类标题集合
     */
    private List<CategoryTitleList> categoryTitleLists = new ArrayList<>();
    /**
     * 分类适配器
     */
    private ElectronCategoryAdapter categoryAdapter;

    /**
     * 当前分类id
     */
    private int curCategoryID;
    /**
     * 总数
     */
    private int total;
    /**
     * 列表适配器
     */
    private MineCommentAdapter listAdapter;

    /**
     * 当前分类position
     */
    private int curCategoryPos;
    /**
     * These view fields are filled by MineCommentAct_ViewBinding from the layout, and are null
     * before binding and after unbind.
     */
    LoadView mLoadView;
    NestedScrollView nsl;
    RecyclerView rvCategory;
    RecyclerView rvList;
    ImageView imgTop;
    SpringView springView;

    @Override
    public int bindLayout() {
        return R.layout.act_mine_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的评论");

        // The load-state holder is created only if none exists yet, and it gets its empty-state
        // image and text before it is handed to the load view.
        if (mHolder == null)
            mHolder = new LoadViewHolder(this);
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) mLoadView.setHolder(mHolder);

        //初始化滚动条
        initNsl();
        //初始化分类列表
        initCategory();
        //初始化列表
        initList();
        //初始化上拉加载下拉刷新
        initSpringView();
    }

    private void initSpringView() {


        // A refresh ends the spring animation at once and relies on the loading dialog from
        // getList instead. If no categories are loaded yet, it rebuilds them, and that also
        // requests the first category.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                springView.onFinishFreshAndLoad();
                //判断是否有数据请求 无就请求分类
                if (categoryAdapter == null || categoryAdapter.getData().size() == 0) {
                    getCategoryList();
                } else {
                    getList(curCategoryID);
                }
            }

            // There is no paging here because getList takes only a category id. Loading more
            // therefore sends no request: after a one-second delay it shows a no-more-data toast
            // and closes the footer.
            @Override
            public void onLoadmore() {
                //上拉加载更多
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
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The top button appears once the content is scrolled more than nine tenths of the
                // screen height. On a 2000 px tall screen that threshold is 1800 px, and scrolling
                // back above it hides the button again.
                int i = ScreenUtils.getScreenHeight() * 9 / 10;
                if (scrollY > i) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategory() {
        // The adapter starts with no data and getCategoryList fills it later. It must exist before
        // doBusiness runs, because getCategoryList uses it without a null check.
        if (categoryAdapter == null)
            categoryAdapter = new ElectronCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network the tap is ignored entirely, so the highlighted tab and the
                // shown list stay on the previous category.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CategoryTitleList item = categoryAdapter.getItem(position);

                if (item != null) {
                    // The new id is stored before the redraw so that setCurID marks the tapped
                    // tab. It is also stored before getList, so the response uses it as the list
                    // type.
                    curCategoryPos = position;
                    curCategoryID = item.getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();

                    getList(curCategoryID);
                }
            }
        });
    }

    /**
     * 获取列表数据
     *
     * @param categoryID
     */
    private void getList(int categoryID) {
        // The loading dialog opened here is closed only in _onFinished below, not in _onSuccess.
        showLoading();
        // The request sends the user id and the category id, turned into a string.
        new MineImpl2().userComment(SPUtils.getUid(), "" + categoryID).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                // A null parse result leaves the list and load view as they were. A null list
                // keeps the old rows in the adapter but still shows the empty view. An empty list
                // clears the rows and shows the empty view.
                MyCommentResult result = FastJsonUtils.getResult(json, MyCommentResult.class);
                if (result != null) {
                    List<MyCommentBean> list = result.list;

                    if (list != null) {
                        // The adapter type comes from curCategoryID, which every caller sets to
                        // the requested id before calling getList.
                        listAdapter.setType(curCategoryID);
                        listAdapter.setNewData(list);
                    }

                    //显示空View
                    if (list != null && list.size() > 0)
                        mLoadView.showContentView();
                    else
                        mLoadView.showEmptyView();
                }


            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Row taps do nothing; only the see-more child view inside a row opens anything.
     */
    private void initList() {
        if (listAdapter == null)
            listAdapter = new MineCommentAdapter(null);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The see-more child needs a network. It then opens the detail screen for the
                // row's content id, passed as a string together with the current category id.
                int id = view.getId();
                if (id == R.id.tv_see_more) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort(R.string.network_no_connect);
                        return;
                    }
                    MyCommentBean item = listAdapter.getItem(position);
                    if (item != null)
                        ActivityUtils.bannerDetailJump(MineCommentAct.this, curCategoryID, item.getContent_id() + "");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void doBusiness() {
        // This must run after initView, because getCategoryList writes straight into the
        // categoryAdapter created in initCategory.
        getCategoryList();
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        // fling(0) replaces any fling in progress with a zero-velocity one before the view scrolls
        // smoothly to the top.
        if (i == R.id.img_top) {
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }
        // Any other view routed here only gets the no-network toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

    }

    /**
     * 获取分类列表
     */
    private void getCategoryList() {
        // createCategoryTitles must return at least one title, since the first one is read without
        // a check. The selection resets to position 0 and that title's id.
        List<CategoryTitleList> list = ActivityUtils.createCategoryTitles();
        curCategoryPos = 0;
        curCategoryID = list.get(0).getId();
        // setCurID comes before setNewData so that the first redraw of the new titles already
        // highlights the selected one.
        categoryAdapter.setCurID(curCategoryID);
        categoryAdapter.setNewData(list);
        getList(curCategoryID);
    }

}
