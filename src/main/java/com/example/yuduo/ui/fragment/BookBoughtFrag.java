/*
 * Lists the purchase records of the stored user page by page, in a scroll view with
 * pull-to-refresh and load-more. Each request sends the user id from SPUtils, the page and a
 * keyword. Page 1 replaces the shown rows and later pages append to them. The top button appears
 * after scrolling past 90% of the screen height. A tap on an item's tv_see_goods child opens the
 * purchased course through ActivityUtils.bannerDetailJump.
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
import com.example.yuduo.model.bean.BookBought;
import com.example.yuduo.model.bean.BookBoughtResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.BookImpl;
import com.example.yuduo.ui.adapter.BookBoughtAdapter;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购列表
 */
public class BookBoughtFrag extends BaseLazyFragment {


    /**
     * Assigned by BookBoughtFrag_ViewBinding, so these fields must not be private.
     */
    LinearLayout rlSearch;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;
    private BookBoughtAdapter listAdapter;
    /**
     * Page count from the latest response; load-more stops once page reaches it.
     */
    private int pages;
    /**
     * Holds the last parsed response and is replaced on each success.
     */
    private BookBoughtResult resultBean;
    private List<BookBought> dataList = new ArrayList<>();
    /**
     * One-based page sent with the next request; refresh resets it to 1.
     */
    private int page = 1;
    private int total;
    private String keyword;

    public static BookBoughtFrag newInstance(Bundle bundle) {
        BookBoughtFrag fragment = new BookBoughtFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_book_bought;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // In integer math on a 2000 px screen, the top button shows once scrollY exceeds
                // 1800.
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
                // Closes the pull indicator at once and reloads from page 1. getList's finish
                // handler closes the indicator again when that request ends.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // At page 1 of 2 this fetches page 2. At page 2 of 2 it only shows the toast after
                // one second and closes the indicator.
                if (page < pages) {
                    page++;
                    getList();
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

    private void initRv() {
        if (listAdapter == null) {
            // Created once with no data and kept when the view is recreated.
            listAdapter = new BookBoughtAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookBought item = listAdapter.getItem(position);
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, and such a click is
                // skipped.
                BookBought item = listAdapter.getItem(position);
                if(item!=null){
                    if(view.getId()==R.id.tv_see_goods){//点击查看商品
                        // Hands over the course type and the course id as a string.
                        ActivityUtils.bannerDetailJump(mContext, item.getCourse_types(), "" + item.getCourse_id());
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Loads the current page, which is 1 on the first call.
        getList();
    }

    private void getList() {
        showLoading();
        // The page travels as a string, and keyword is sent as it stands in the field.
        new BookImpl().purchaseLog(SPUtils.getUid(), "" + page, keyword).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // Gson returns null for empty input, which leaves the rows and the page count
                // untouched.
                resultBean = new Gson().fromJson(result, BookBoughtResult.class);
                if (resultBean != null) {
                    total = resultBean.getTotal();
                    pages = resultBean.getPages();
                    List<BookBought> list = resultBean.getList();
                    // Page 1 replaces the rows, even with an empty list, and later pages append.
                    if (page == 1) {
                        dataList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        dataList.addAll(list);
                    }
                    listAdapter.setNewData(dataList);
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Closes the loading dialog and the refresh or load-more indicator once the request ends.
                dismissLoading();
                springView.onFinishFreshAndLoad();
            }
        });
    }


    public void onViewClicked(View view) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        view.getId();
    }
}
