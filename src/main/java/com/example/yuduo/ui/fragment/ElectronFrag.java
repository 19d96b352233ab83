/*
 * Shows e-book categories as selectable tabs and a paged list of items for the selected category,
 * with pull-to-refresh and load-more. doBusiness fetches the categories; the first one becomes
 * current and its page 1 is requested. Tapping a category resets to page 1, load-more increments
 * page and appends, and refresh reloads page 1, or the categories if none have arrived yet.
 * curCategoryID, page, pages and dataList are shared by the listeners and the callbacks. Tapping
 * an item opens its detail screen for a logged-in user or a free item, and otherwise shows a login
 * popup.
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
import com.example.yuduo.ui.adapter.ElectronAdapter;
import com.example.yuduo.ui.adapter.ElectronCategoryAdapter;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class ElectronFrag extends BaseLazyFragment {

    RecyclerView rvCategory;
    SpringView springView;
    RecyclerView rvList;
    LinearLayout ll;
    NestedScrollView nsl;
    ImageView imgTop;

    /**
     * Id of the highlighted category; every list request uses it.
     */
    private int curCategoryID;
    private int curCategoryPos;

    private ElectronCategoryAdapter categoryAdapter;

    private ElectronAdapter listAdapter;

    /**
     * Holds every page loaded for the current category. The adapter receives this same list on
     * each success.
     */
    private List<ElectronList> dataList = new ArrayList<>();
    /**
     * The 1-based page to request next. Load-more increments it before the request, and a failed
     * request rolls it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It is 0 until then, so a load-more before any
     * success only ends with the toast.
     */
    private int pages;
    private int total;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header is released at once, and a list request finishes the spring again in
                // its own callback.
                springView.onFinishFreshAndLoad();
                // When categories are present, refresh reloads page 1 of the current category.
                // When there are none, it retries the category fetch, which then loads the first
                // category's list.
                if (categoryAdapter != null && categoryAdapter.getData().size() != 0) {
                    page = 1;
                    getElectronList(curCategoryID);
                } else {
                    getCategoryList();
                }
            }

            @Override
            public void onLoadmore() {
                // With pages at 3 and page at 3, the else branch runs; with page at 2, page 3 is
                // requested.
                if (page < pages) {
                    page++;
                    getElectronList(curCategoryID);
                } else {
                    // The toast and the footer release run one second later through a Handler on
                    // the calling thread's looper.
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

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold uses integer math: a 2000 px screen gives 2000*9/10 = 1800, so the
                // top button shows only after more than 1800 px of scroll.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategory() {
        if (categoryAdapter == null) {
            categoryAdapter = new ElectronCategoryAdapter(null);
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
                    // The state is updated before the request, so the adapter highlights the new
                    // tab and the callback reads the new category. page resets to 1 so the
                    // callback clears the old category's items.
                    curCategoryPos = position;
                    curCategoryID = categoryTitleList.getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    page = 1;
                    getElectronList(curCategoryID);
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and callers pass that field. page is read
     * from the field both when sending and in the callback.
     */
    private void getElectronList(int curCategoryID) {
        showLoading();
        ElectronImpl impl = new ElectronImpl();
        impl.list(SPUtils.getUid(), curCategoryID + "", page + "").setOnCallBack(new OnCallBack() {
            // A per-request flag that stays false unless the response code is 1; it drives the
            // page rollback in _onFinished.
            private boolean loaded;

            @Override
            public void _onSuccess(String result, String msg) {
                Gson gson = new Gson();
                ElectronListResult electronListResult = gson.fromJson(result, ElectronListResult.class);
                if (electronListResult.getCode() == 1) {
                    loaded = true;
                    ElectronListResult.Data data = electronListResult.getData();
                    if (data != null) {
                        pages = data.getPages();
                        total = data.getTotal();
                        List<ElectronList> lists = data.getList();
                        // Page 1 replaces the accumulated list and later pages append to it. For
                        // example, page 1 with 10 items followed by page 2 with 10 items gives 20
                        // rows.
                        if (page == 1) {
                            dataList.clear();
                        }
                        if (lists != null && lists.size() > 0) {
                            dataList.addAll(lists);
                        }
                        listAdapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Undoes a load-more increment when the request did not succeed. For example, a
                // failed page 3 returns page to 2, so the next load-more asks for page 3 again.
                if (!loaded && page > 1) {
                    page--;
                }
                // Releases the header or footer after every request, whether it came from refresh,
                // load-more or a category tap.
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
                    return;
                }
                ElectronList electronList = (ElectronList) adapter.getItem(position);
                if (electronList == null) {
                    return;
                }
                // A logged-in user can open any item. A guest can open only items whose is_free
                // equals 1, and otherwise gets the login popup anchored to ll.
                if (SPUtils.isLogin()) {
                    ElectronDetailAct.startActivity(mContext, electronList.getId() + "");
                } else {
                    if (electronList.getIs_free() == 1) {
                        ElectronDetailAct.startActivity(mContext, electronList.getId() + "");
                    } else {
                        LoginPopuUtils.loginPopu(mContext, ll);
                    }
                }
            }
        });
    }

    public static ElectronFrag newInstance(Bundle bundle) {
        ElectronFrag fragment = new ElectronFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_electron;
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

    public void onViewClicked(View view) {
        // The back-to-top button skips the network check. fling(0) stops any running fling so it
        // does not override the smooth scroll to 0.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void getCategoryList() {
        ElectronImpl impl = new ElectronImpl();
        impl.categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                Gson gson = new Gson();
                CategoryTitleResult categoryResult = gson.fromJson(result, CategoryTitleResult.class);
                if (categoryResult != null) {
                    // A missing or empty category list leaves everything unchanged and requests no
                    // items.
                    if (categoryResult.getCategoryList() != null && categoryResult.getCategoryList().size() > 0) {
                        // The first category becomes current and is highlighted before the adapter
                        // receives the data. Its list is then fetched with the current page value,
                        // which is 1 on the first load.
                        curCategoryPos = 0;
                        curCategoryID = categoryResult.getCategoryList().get(0).getId();
                        categoryAdapter.setCurID(curCategoryID);
                        categoryAdapter.setNewData(categoryResult.getCategoryList());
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
