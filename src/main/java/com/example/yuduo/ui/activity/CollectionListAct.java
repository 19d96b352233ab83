/*
 * Shows collection items grouped by category. Categories load first, the first one is selected,
 * and its items are then fetched page by page into the list below. getCategoryList and getList are
 * the two network paths. Category taps and the pull-down header both reset page to 1 before
 * calling getList, while pulling up the footer advances page until it reaches pages. The fields
 * page, pages, curCategoryID and dataList are shared by these paths and describe which category is
 * shown and how much of it is loaded.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.bean.CategoryTitleResult2;
import com.example.yuduo.model.bean.CollectionList;
import com.example.yuduo.model.bean.CollectionListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CollectionImpl;
import com.example.yuduo.ui.adapter.CollectionAdapter;
import com.example.yuduo.ui.adapter.CollectionCategoryAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAct extends BaseTitleActivity {
    /**
     * Launches this screen with an intent that carries no extras; everything it shows is fetched
     * from the network after it opens.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CollectionListAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.rv_category_list)
    RecyclerView rvCategory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;

    private CollectionCategoryAdapter categoryAdapter;
    private CollectionAdapter listAdapter;

    /**
     * Index and server id of the selected category. The id is what refresh and load-more pass to
     * getList, and the category adapter highlights the entry that matches it through setCurID.
     */
    private int curCategoryPos;
    private int curCategoryID;
    /**
     * page is the 1-based page last requested. pages is the page count from the last list response
     * and starts at 0, so a load-more before any response has arrived takes the no-more-data
     * branch.
     */
    private int page;
    private int pages;
    private int total;
    /**
     * Holds every loaded page of the current category. It is cleared when a page-1 response
     * arrives, and this same instance is handed to the adapter after each response.
     */
    private List<CollectionList> dataList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.act_collection_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("育朵惊喜社");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);

        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The multiplication comes before the division so integer maths does not truncate
                // the factor to zero. On a 2000 px screen the threshold is 2000*9/10 = 1800, so
                // the top button shows once scrollY passes 1800 and hides again at or below it.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the category strip. When online, a tap records the tapped category, marks it selected
     * and reloads it from page 1, which makes getList replace dataList instead of appending to it.
     */
    private void initCategory() {
        if (categoryAdapter == null) {
            categoryAdapter = new CollectionCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }

                CategoryTitleList categoryTitleList = categoryAdapter.getItem(position);
                if (categoryTitleList != null) {
                    curCategoryPos = position;
                    curCategoryID = categoryTitleList.getId();
                    categoryAdapter.setCurID(curCategoryID);
                    // The whole strip is redrawn because both the old and the new selection change
                    // how they look.
                    categoryAdapter.notifyDataSetChanged();
                    page = 1;
                    getList(curCategoryID);
                }
            }
        });
    }

    /**
     * Builds the item list. When online, tapping an item opens CollectionDetailAct with the item's
     * numeric id passed as a string.
     */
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

                CollectionList data = (CollectionList) adapter.getItem(position);
                if (data != null) {
                    CollectionDetailAct.startActivity(mContext, data.getId() + "");
                }
            }
        });

    }

    /**
     * The header refreshes. If no categories were ever loaded, it retries the category request,
     * which then loads page 1 of the first category; otherwise it reloads page 1 of the current
     * one. The footer loads the next page: with page 2 and pages 3 it requests page 3, while with
     * page 3 and pages 3 it only shows a toast.
     */
    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header animation is closed at once, and getList closes it again when its
                // request finishes.
                springView.onFinishFreshAndLoad();

                if (categoryAdapter == null || categoryAdapter.getData().size() == 0) {
                    getCategoryList();

                } else {
                    page = 1;
                    getList(curCategoryID);
                }
            }

            @Override
            public void onLoadmore() {
                if (page < pages) {
                    page++;
                    getList(curCategoryID);

                } else {
                    // In this branch no request runs to close the footer, so it is closed here
                    // after a one-second delay.
                    new Handler().postDelayed(new Runnable() {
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

    /**
     * Starts the data chain: categories first, then page 1 of the first category.
     */
    @Override
    public void doBusiness() {
        getCategoryList();
    }

    /**
     * On a non-empty category list, the first entry is selected and page 1 is loaded. The
     * highlighted id is set before the data reaches the adapter, so the first draw already shows
     * the selection. An empty or missing list leaves the screen unchanged.
     */
    private void getCategoryList() {
        new CollectionImpl().categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String t, String msg) {
                CategoryTitleResult2 result = new Gson().fromJson(t, CategoryTitleResult2.class);
                if (result != null && result.getCategoryList() != null && result.getCategoryList().size() > 0) {
                    curCategoryPos = 0;
                    curCategoryID = result.getCategoryList().get(curCategoryPos).getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.setNewData(result.getCategoryList());

                    page = 1;
                    getList(curCategoryID);
                }
            }
        });
    }

    /**
     * Requests one page of category id, using the page field, while the loading indicator shows. A
     * parsed response updates pages and total. Page 1 replaces dataList's contents and later pages
     * are appended, so two pages of 10 give 20 rows. A response without a list keeps the rows
     * already shown.
     */
    private void getList(int id) {
        showLoading();
        new CollectionImpl().list(id + "", page + "").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String t, String msg) {
                CollectionListResult result = new Gson().fromJson(t, CollectionListResult.class);
                if (result != null) {
                    pages = result.getPages();
                    total = result.getTotal();

                    List<CollectionList> list = result.getList();
                    if (list != null) {
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);

                        listAdapter.setNewData(dataList);
                    }
                }
            }

            // Hides the loading indicator and closes whichever pull animation led to this request.
            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                springView.onFinishFreshAndLoad();
            }
        });

    }

    private ShareDialog shareDialog;

    /**
     * The top button needs no connection. The share button needs one, reuses a single dialog and
     * refreshes that dialog's content from the current title on every tap.
     */
    @OnClick({R.id.img_top, R.id.img_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            // Stops any fling in progress, which could otherwise keep moving the view while the
            // smooth scroll to the top runs.
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(getText(tvTitle), getText(tvTitle), "",
                        "3", "", "1");
                shareDialog.showDialog();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
