/*
 * Shows activities grouped by category. doBusiness loads the category list, selects its first
 * entry and loads that entry's activities. Tapping a category or pulling to refresh reloads the
 * list for curCategoryID. Each load replaces the adapter data whole, with no paging, so load-more
 * only shows a "no more data" toast after one second. A LoadView switches between the content and
 * an empty placeholder. A back-to-top button appears once the scroll passes nine tenths of the
 * screen height, and tapping an activity opens its detail screen by activity id.
 */
package com.example.yuduo.ui.fragment.all;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.ActivityListBean2;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.ActivityAdapter;
import com.example.yuduo.ui.adapter.AllCollectionCategoryAdapter;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class AllActivityFrag extends BaseLazyFragment {

    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.rv_category_list)
    RecyclerView rvCategory;    //分类列表
    @BindView(R.id.rv_list)
    RecyclerView rvList;    //内容列表
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;
    private ActivityAdapter listAdapter;
    private int curCategoryPos; //当前分类位置
    /**
     * Id of the selected category. Refresh, the category highlight and getList all read it, so it
     * must be set before they run.
     */
    private int curCategoryID;  //当前分类ID
    private AllCollectionCategoryAdapter categoryAdapter;
    private int total;

    public static AllActivityFrag newInstance(Bundle args) {
        AllActivityFrag fragment = new AllActivityFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_all_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // mHolder comes from the base class and is created here only if it is still null. It gets
        // the empty-state image and text before being attached to mLoadView.
        if (mHolder == null)
            mHolder = new LoadViewHolder(mContext);
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容~");
        if (mLoadView != null)
            mLoadView.setHolder(mHolder);
        // The adapters created by these setups are used inside the network callbacks, so they need
        // to exist before getLabels or getList returns.
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is closed immediately rather than when the request
                // finishes; getList shows its own loading indicator instead.
                springView.onFinishFreshAndLoad();
                // Once categories exist, a refresh reloads only the current category's list. If
                // the category request returned nothing, the adapter is still empty, so the
                // refresh retries getLabels.
                if (categoryAdapter != null && categoryAdapter.getData().size() != 0) {
                    getList("" + curCategoryID);
                } else {
                    getLabels();
                }
            }

            @Override
            public void onLoadmore() {
                // This list is not paged, so load-more always ends, one second later, with a toast
                // and the footer closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This uses integer math. On a 1920-pixel-high screen, 1920 * 9 / 10 = 1728, so
                // the button shows beyond 1728 px of scroll and hides at or below it.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else
                    imgTop.setVisibility(View.GONE);
            }
        });
    }

    private void initCategory() {
        if (categoryAdapter == null) {
            categoryAdapter = new AllCollectionCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When offline, the tap only shows a toast and the selection stays unchanged.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CategoryTitleList item = categoryAdapter.getItem(position);
                if (item != null) {
                    curCategoryPos = position;
                    curCategoryID = item.getId();
                    // The adapter is given the new id and redrawn before the list request starts,
                    // so the highlight moves without waiting for the network.
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    getList("" + curCategoryID);
                }
            }
        });
    }

    /**
     * Requests the activities of the given category id (passed as a string, with the other two
     * arguments empty). A null parse result leaves the list and LoadView as they were. A non-null
     * result replaces the list and shows either the content or the empty view. _onFinished closes
     * the loading indicator opened at the start.
     */
    public void getList(String categoryID) {
        showLoading();
        new ActivityImpl().activityLists("", "", categoryID).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                List<ActivityListBean2> resultList =
                        FastJsonUtils.getResultList(result, ActivityListBean2.class);
                if (resultList != null) {
                    listAdapter.setNewData(resultList);
                    if (resultList.size() > 0) {
                        mLoadView.showContentView();
                    } else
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

    private void initList() {
        if (listAdapter == null) {
            listAdapter = new ActivityAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The item is cast from the adapter, and its activity id becomes a string by
                // appending "".
                ActivityListBean2 item = (ActivityListBean2) adapter.getItem(position);
                if (item != null) {
                    ActivityDetailAct
                            .startActivity(mContext, item.getActivity_id() + "");
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getLabels();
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

    @OnClick({R.id.img_top})
    public void onViewClicked(View view) {
        // Back-to-top handling returns early, so the network check below never applies to this
        // button.
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);  //NestedScrollView先fling，再平滑滚动到顶部
            nsl.smoothScrollTo(0, 0);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Loads the categories. On a non-empty result it selects the first one, sets the highlight id
     * before handing the data to the adapter, and immediately loads that category's list. A null
     * or empty result leaves the category adapter empty, which makes the next refresh call
     * getLabels again.
     */
    private void getLabels() {
        new ActivityImpl().activityCategory().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                List<CategoryTitleList> resultList =
                        FastJsonUtils
                                .getResultList(result, CategoryTitleList.class);
                if (resultList != null && resultList.size() > 0) {
                    curCategoryPos = 0;
                    curCategoryID = resultList.get(0).getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.setNewData(resultList);
                    getList("" + curCategoryID);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
