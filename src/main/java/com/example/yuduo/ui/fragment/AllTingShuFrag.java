/*
 * Shows audiobook categories in one list and the books of the selected category in a second, paged
 * list, all inside a scroll view with pull-to-refresh and load-more. doBusiness fetches the
 * categories, and their response selects the first one and fetches page 1 of its books. Tapping a
 * category fetches page 1 of that category instead. The fields page, pages, curCategoryID and
 * dataList are shared by these requests and by the refresh and load-more listeners: page 1
 * replaces dataList and later pages append to it. The network callbacks use the adapters made in
 * initView, so these must exist before any response arrives.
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
import com.example.yuduo.model.bean.GoodBook;
import com.example.yuduo.model.bean.GoodBookList;
import com.example.yuduo.model.bean.TingShuCategory;
import com.example.yuduo.model.bean.TingShuCategoryList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.adapter.AllTingShuCategoryAdapter;
import com.example.yuduo.ui.adapter.TingShuAllListAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：有声书-全部
 */
public class AllTingShuFrag extends BaseLazyFragment {


    /**
     * Assigned by AllTingShuFrag_ViewBinding, which needs these fields to be non-private.
     */
    LinearLayout ll;
    NestedScrollView nsl;
    RecyclerView rvCategory;
    RecyclerView rvList;
    ImageView imgTop;
    SpringView springView;
    private AllTingShuCategoryAdapter categoryAdapter;
    private TingShuAllListAdapter listAdapter;
    /**
     * Page count from the latest book response; load-more stops asking once page reaches it.
     */
    private int pages;
    private List<GoodBook> dataList = new ArrayList<>();
    /**
     * One-based page of the book list, reset to 1 on refresh and on each category change.
     */
    private int page = 1;
    private int total;
    private int curCategoryPos;
    /**
     * Id of the selected category; refresh and load-more both fetch books for it.
     */
    private int curCategoryID;

    @Override
    public int bindLayout() {
        return R.layout.frag_all_ting_shu;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is closed straight away, and getList's finish handler closes it
                // again once its request ends.
                springView.onFinishFreshAndLoad();
                page = 1;
                // With no categories yet, for instance after the first category request failed,
                // refresh retries the categories. Their response then loads the book list.
                if (categoryAdapter == null || categoryAdapter.getData().size() == 0) {
                    getCategoryList();
                }else{
                    getList(curCategoryID);
                }
            }

            @Override
            public void onLoadmore() {
                // For example, at page 2 of 3 the next page 3 is fetched. At page 3 of 3 a toast
                // appears after one second and the indicator closes without any request.
                if (page < pages) {
                    page++;
                    getList(curCategoryID);
                } else {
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
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Multiplying before dividing keeps the threshold at 90% of the screen height. On
                // a 2000 px screen the button shows past 1800 px, whereas 9 / 10 alone would be 0
                // in integer arithmetic.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategory() {
        // The adapter outlives view recreation, so a new view reuses it along with its data.
        if (categoryAdapter == null) {
            categoryAdapter = new AllTingShuCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                TingShuCategory item = categoryAdapter.getItem(position);
                if (item != null) {
                    curCategoryPos = position;
                    curCategoryID = item.getId();
                    // The whole list is redrawn because the highlight of both the old and the new
                    // category depends on the stored id.
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    page = 1;
                    getList(curCategoryID);
                }
            }
        });

    }

    private void getList(int categoryId) {
        showLoading();
        // requestPage records which page this request asks for. The one-element array lets the
        // callback set a flag from inside the anonymous class.
        final int requestPage = page;
        final boolean[] loaded = {false};
        new TingShuImpl().listenListForCategoryID("" + categoryId, "" + page).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                loaded[0] = true;
                GoodBookList bean = FastJsonUtils.getResult(result, GoodBookList.class);
                if (bean != null) {
                    try {
                        pages = bean.getPages();
                        total = bean.getTotal();
                        List<GoodBook> list = bean.getList();
                        // This reads the field page when the response arrives, so page 1 replaces
                        // the rows even when the result is empty.
                        if (page == 1) {
                            dataList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            dataList.addAll(list);
                        }
                        listAdapter.setNewData(dataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Rolls back a failed load-more. If page 3 was requested, no success arrived and
                // nothing has moved page since, page returns to 2 so the next load-more asks for
                // page 3 again. Page 1 is never rolled back.
                if (!loaded[0] && page == requestPage && requestPage > 1) {
                    page = requestPage - 1;
                }
                dismissLoading();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void initList() {
        if (listAdapter == null) {
            listAdapter = new TingShuAllListAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                GoodBook item = listAdapter.getItem(position);
                if (item != null) {
                    TingShuDetailAct.startActivity(mContext, "" + item.getId());
                }
            }
        });
    }

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static AllTingShuFrag newInstance(Bundle bundle) {
        AllTingShuFrag fragment = new AllTingShuFrag();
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

    /**
     * Bound to img_top by AllTingShuFrag_ViewBinding. The zero-velocity fling halts any fling in
     * progress so it does not override the smooth scroll to the top.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
        } else {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.network_no_connect);
                return;
            }
            view.getId();
        }
    }

    /**
     * 获取分类列表
     */
    private void getCategoryList() {
        // An empty or missing category list changes nothing: the current selection, the page and
        // the book rows stay as they were.
        new TingShuImpl().listenCategoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                TingShuCategoryList bean = FastJsonUtils.getResult(result, TingShuCategoryList.class);
                if (bean != null) {
                    List<TingShuCategory> list = bean.getList();
                    if (list != null && list.size() > 0) {
                        // Always selects the first category after a successful load, so a refresh
                        // that reloads categories also returns to it.
                        curCategoryPos = 0;
                        curCategoryID = list.get(0).getId();
                        categoryAdapter.setCurID(curCategoryID);
                        categoryAdapter.setNewData(list);
                        getList(curCategoryID);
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
