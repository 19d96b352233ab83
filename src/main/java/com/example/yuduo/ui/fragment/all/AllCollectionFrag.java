/*
 * Shows collections by category with paging. doBusiness loads the categories, selects the first
 * one and requests page 1 of its list. Category taps and pull-to-refresh reset page to 1, while
 * load-more increments page as long as it is below the server's page count. A page-1 result
 * replaces dataList and later pages are appended to it. getList remembers the category and page it
 * asked for and drops responses that no longer match them. It also steps page back when a
 * load-more request never reaches success.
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
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.bean.CategoryTitleResult2;
import com.example.yuduo.model.bean.CollectionList;
import com.example.yuduo.model.bean.CollectionListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CollectionImpl;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.adapter.AllCollectionCategoryAdapter;
import com.example.yuduo.ui.adapter.CollectionAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class AllCollectionFrag extends BaseLazyFragment {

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
    private CollectionAdapter listAdapter;
    private int curCategoryPos; //当前分类位置
    /**
     * Together with page, identifies the only request whose response getList will accept.
     */
    private int curCategoryID;  //当前分类ID
    private AllCollectionCategoryAdapter categoryAdapter;
    private String brief;
    /**
     * The last requested page, counted from 1. It stays 0 until the first category load sets it to
     * 1.
     */
    private int page;
    /**
     * Accumulates every page loaded for the current category; the adapter is handed this same list
     * on each update.
     */
    private List<CollectionList> dataList = new ArrayList<>();
    private int total;
    /**
     * Page count from the latest accepted response. It is 0 before any response, so an early
     * load-more only shows the toast.
     */
    private int pages;
    private String title;
    private ShareDialog shareDialog;

    public static AllCollectionFrag newInstance(Bundle args) {
        AllCollectionFrag fragment = new AllCollectionFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_all_collection_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, on a 2340-pixel-high screen the threshold is 2340 * 9 / 10 = 2106
                // px of scroll.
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
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CategoryTitleList item = categoryAdapter.getItem(position);
                if (item != null) {
                    curCategoryPos = position;
                    curCategoryID = item.getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    // Page is reset before the request so it asks for page 1, and its response
                    // clears the previous category's items.
                    page = 1;
                    getList(curCategoryID);
                }
            }
        });
    }

    private void initList() {
        if (listAdapter == null) {
            listAdapter = new CollectionAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CollectionList item = (CollectionList) adapter.getItem(position);
                if (item != null) {
                    CollectionDetailAct
                            .startActivity(mContext, item.getId() + "");
                }
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is closed at once; the loading indicator inside getList
                // covers the request.
                springView.onFinishFreshAndLoad();
                if (categoryAdapter != null && categoryAdapter.getData().size() != 0) {
                    page = 1;
                    getList(curCategoryID);
                } else
                    getCategoryList();
            }

            @Override
            public void onLoadmore() {
                // For example, with pages = 3 and page = 2, load-more requests page 3. At page 3
                // it only shows the toast after one second.
                if (page < pages) {
                    springView.onFinishFreshAndLoad();
                    page++;
                    getList(curCategoryID);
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
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    @Override
    public void doBusiness() {
        getCategoryList();
    }

    private void getCategoryList() {
        new CollectionImpl().categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                // Unlike the list helpers elsewhere, this response is parsed with Gson into
                // CategoryTitleResult2. Nothing changes unless its category list is non-null and
                // non-empty.
                CategoryTitleResult2 categoryResult =
                        new Gson().fromJson(result, CategoryTitleResult2.class);
                if (categoryResult != null && categoryResult.getCategoryList() != null &&
                        categoryResult.getCategoryList().size() > 0) {
                    curCategoryPos = 0;
                    curCategoryID =
                            categoryResult.getCategoryList().get(0).getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.setNewData(categoryResult.getCategoryList());
                    page = 1;
                    getList(curCategoryID);
                }
            }
        });
    }

    /**
     * Copies the category and page into finals before the call, so the callback can compare what
     * was requested with what is current when the response arrives.
     */
    private void getList(int category_id) {
        showLoading();
        final int reqCategory = category_id;
        final int reqPage = page;
        new CollectionImpl().list(category_id + "", page + "").setOnCallBack(new OnCallBack() {
            // Per-request flag set on success; _onFinished uses it to tell a request that failed
            // from one that completed.
            private boolean succeeded;

            @Override
            public void _onSuccess(String result, String message) {
                succeeded = true;
                // For example, the user taps category 5 while category 3's page 1 is still
                // loading. When category 3's response arrives, reqCategory 3 differs from
                // curCategoryID 5, so it is dropped rather than mixed into the new list, yet it
                // still counts as succeeded.
                if (reqCategory != curCategoryID || reqPage != page)
                    return;
                CollectionListResult listResult =
                        new Gson().fromJson(result, CollectionListResult.class);
                if (listResult != null) {
                    pages = listResult.getPages();
                    total = listResult.getTotal();
                    List<CollectionList> list = listResult.getList();
                    if (list != null) {
                        // Page 1 clears the old items first, so a refresh or category switch
                        // replaces the list, while later pages append.
                        if (reqPage == 1)
                            dataList.clear();
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // For example, if load-more to page 3 fails while page is still 3, page returns to
                // 2 so the next load-more asks for page 3 again. Page 1 is never decremented.
                if (!succeeded && reqPage == page && page > 1)
                    page--;
            }
        });
    }

    @OnClick({R.id.img_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            // Stops any running fling first, so the smooth scroll to the top is not fighting it.
            nsl.fling(0);  //NestedScrollView先fling，再平滑滚动到顶部
            nsl.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
