/*
 * Shows a paged list of items filtered by a row of categories, with pull-to-refresh, load-more and
 * a back-to-top button. doBusiness starts the chain: it fetches the categories, selects the first
 * one and requests its list. After that, a category tap or a refresh sets page back to 1 and calls
 * getElectronList again. The fields curCategoryID, page, pages and dataList are shared by the
 * listeners and the network callbacks, so a request sends the page current when it starts, and its
 * callback reads page again when the response arrives. Tapping a list item opens the detail
 * screen, except for a logged-out user on an item that is not free, who gets a login popup
 * instead.
 */
package com.example.yuduo.ui.fragment;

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
import com.example.yuduo.model.bean.CategoryTitleResult;
import com.example.yuduo.model.bean.ElectronList;
import com.example.yuduo.model.bean.ElectronListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ElectronImpl;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.adapter.AllElectronCategoryAdapter;
import com.example.yuduo.ui.adapter.ElectronAdapter;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class AllElectronFrag extends BaseLazyFragment {
    RecyclerView rvCategory;
    LinearLayout ll;
    NestedScrollView nsl;
    RecyclerView rvList;
    ImageView imgTop;
    SpringView springView;
    private AllElectronCategoryAdapter categoryAdapter;
    private ElectronAdapter listAdapter;
    /**
     * Id of the selected category, used by every list request and by load-more. It is set from the
     * first category on load and from the tapped item afterwards.
     */
    private int curCategoryID;
    /**
     * Page count from the last code 1 response. It is reset to 0 by every page 1 response, so
     * load-more makes no request until a later code 1 response sets it again.
     */
    private int pages;
    private int total;
    /**
     * Rows of every page loaded so far for the current category; this same list is what gets
     * handed to listAdapter on each update.
     */
    private List<ElectronList> dataList = new ArrayList<>();
    /**
     * 1-based page to request next, or the page last requested. Load-more raises it, and
     * _onFinished puts it back if that request did not succeed.
     */
    private int page = 1;
    private int curCategoryPos;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The indicator closes at once; getElectronList closes it again in _onFinished
                // when its request ends.
                springView.onFinishFreshAndLoad();
                // When categories are already loaded, refresh reloads page 1 of the selected
                // category. Otherwise it retries the category request, which picks the first
                // category itself.
                if (categoryAdapter != null) {
                    if (categoryAdapter.getData().size() != 0) {
                        page = 1;
                        getElectronList(curCategoryID);
                    } else {
                        getCategoryList();
                    }
                } else {
                    getCategoryList();
                }
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3 and page = 2, page becomes 3 and is fetched; with page =
                // 3 no request is made. While pages is 0, load-more never requests.
                if (page < pages) {
                    page++;
                    getElectronList(curCategoryID);
                } else {
                    // With no request to make, a toast shows after a 1000 ms delay and the footer
                    // closes.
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

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Back-to-top appears once scrollY passes nine tenths of the screen height, in
                // integer math. A 1920 px screen gives 1920 * 9 / 10 = 1728, so scrollY 1729 shows
                // the button and 1728 hides it.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategory() {
        // The adapter starts empty and getCategoryList fills it. The null check keeps an existing
        // adapter if initView runs again.
        if (categoryAdapter == null) {
            categoryAdapter = new AllElectronCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While offline, a tap only shows a toast and leaves the selection as it was.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    CategoryTitleList item = categoryAdapter.getItem(position);
                    if (item != null) {
                        curCategoryPos = position;
                        curCategoryID = item.getId();
                        // setCurID followed by notifyDataSetChanged redraws every row, so the
                        // highlight moves to the tapped category.
                        categoryAdapter.setCurID(curCategoryID);
                        categoryAdapter.notifyDataSetChanged();
                        // Reset before fetching, so the response takes the page 1 path and
                        // replaces the previous category's rows.
                        page = 1;
                        getElectronList(curCategoryID);
                    }
                }
            }
        });
    }

    /**
     * Requests the page held in page for categoryID and merges the result into dataList. The uid,
     * the category id and the page are all sent as strings.
     */
    private void getElectronList(int categoryID) {
        showLoading();
        new ElectronImpl().list(SPUtils.getUid(), categoryID + "", page + "")
                .setOnCallBack(new OnCallBack() {
                    // Per-request flag, set only when the response code is 1; _onFinished reads it
                    // to decide whether to undo a load-more increment.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String result, String info) {
                        // page is read when the response arrives, not when the request was sent.
                        // If a reset to 1 happens in between, this response takes the page 1 path.
                        ElectronListResult electronListResult = new Gson().fromJson(result,
                                ElectronListResult.class);
                        // A page 1 response first clears dataList, pages and total. Beyond that,
                        // only code 1 updates anything.
                        if (page == 1) {
                            dataList.clear();
                            pages = 0;
                            total = 0;
                            listAdapter.setNewData(dataList);
                        }
                        if (electronListResult.getCode() == 1) {
                            succeeded = true;
                            ElectronListResult.Data data = electronListResult.getData();
                            // A code 1 response without data still counts as success, so page is
                            // not rolled back.
                            if (data != null) {
                                pages = data.getPages();
                                total = data.getTotal();
                                List<ElectronList> list = data.getList();
                                // An empty or missing list adds nothing to dataList.
                                if (list != null && list.size() > 0) {
                                    if (page == 1) {
                                        dataList.clear();
                                    }
                                    // Later pages append: with 10 rows shown and 10 more arriving
                                    // for page 2, dataList holds 20.
                                    dataList.addAll(list);
                                    listAdapter.setNewData(dataList);
                                }
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // Rolls back a failed load-more. If page 3 fails, page returns to 2, so
                        // the next load-more asks for page 3 again; a failed page 1 stays at 1.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // Closes the refresh or load-more indicator whether or not the request
                        // succeeded.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    private void initList() {
        if (listAdapter == null) {
            listAdapter = new ElectronAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    ElectronList electronList = (ElectronList) adapter.getItem(
                            position);
                    // A null item ends the tap with nothing opened.
                    if (electronList == null) return;
                    // A logged-out user may open only items whose is_free is 1; any other value
                    // shows the login popup anchored on ll.
                    if (!SPUtils.isLogin()) {
                        if (electronList.getIs_free() == 1) {
                            ElectronDetailAct.startActivity(mContext, electronList.getId() + "");
                        } else {
                            //未登录弹窗
                            LoginPopuUtils.loginPopu(mContext, ll);
                            return;
                        }
                    } else {
                        ElectronDetailAct.startActivity(mContext, electronList.getId() + "");
                    }
                }
            }
        });
    }

    /**
     * Factory that stores bundle as the new fragment's arguments.
     */
    public static AllElectronFrag newInstance(Bundle bundle) {
        AllElectronFrag fragment = new AllElectronFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        getCategoryList();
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
    public int bindLayout() {
        return R.layout.frag_all_electron;
    }

    /**
     * For img_top, fling(0) stops any fling in progress, then nsl scrolls smoothly to the top.
     * Every other view goes through the network check first.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
        }
    }

    /**
     * Fetches the categories and selects the first. Its id is stored and given to the adapter
     * before setNewData, so the first draw already shows it highlighted; only then is its list
     * requested. A null result or an empty list changes nothing and requests no list.
     */
    private void getCategoryList() {
        new ElectronImpl().categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String info) {
                CategoryTitleResult categoryTitleResult = new Gson().fromJson(result, CategoryTitleResult.class);
                if (categoryTitleResult != null) {
                    List<CategoryTitleList> categoryList = categoryTitleResult.getCategoryList();
                    if (categoryList != null && categoryList.size() > 0) {
                        curCategoryPos = 0;
                        curCategoryID = categoryList.get(0).getId();
                        categoryAdapter.setCurID(curCategoryID);
                        categoryAdapter.setNewData(categoryTitleResult.getCategoryList());
                        getElectronList(curCategoryID);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
