/*
 * Shows a paged list of radio items inside a pull-to-refresh SpringView and a NestedScrollView,
 * with a back-to-top button. getList asks RadioImpl for the page held in page, merges the parsed
 * RadioListResult into dataList and hands it to the adapter. Refresh resets page to 1, and
 * load-more advances it only while page is below pages from the last reply. A failed or empty
 * reply to a later page rolls page back, so the next attempt asks for the same page again. Tapping
 * a row opens the detail screen for a logged-in user and the login popup otherwise.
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
import com.example.yuduo.model.bean.RadioList;
import com.example.yuduo.model.bean.RadioListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.RadioImpl;
import com.example.yuduo.ui.activity.RadioDetailAct;
import com.example.yuduo.ui.adapter.RadioListAdapter;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 广播
 */

public class RadioFrag extends BaseLazyFragment {
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_top)
    ImageView imgTop;

    /**
     * Rows shown by the adapter; cleared only when page 1 arrives, otherwise each page is
     * appended.
     */
    private List<RadioList> dataList = new ArrayList<>();
    private RadioListAdapter listAdapter;
    /**
     * Page count from the last successful reply; it stays 0 until one arrives, so a load-more
     * before then only shows the no-more toast.
     */
    private int pages;
    private int total;
    /**
     * 1-based page number sent with the next request.
     */
    private int page=1;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // 返回顶部 栏
        initNsl();
        // 初始化 refresh layout
        initSpringView();
        initList();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Multiplying before dividing keeps the threshold right in int arithmetic: a 1920
                // px screen gives 1920*9/10 = 1728, whereas 9/10 alone would truncate to 0 and
                // show the button at any scroll.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 刷新控件
     */
    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header is released at once, and page goes back to 1 so that the reply
                // replaces dataList instead of being appended to it.
                springView.onFinishFreshAndLoad();
                page=1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3, page 2 moves to 3 and loads; at page 3 nothing is
                // requested and the toast appears instead.
                if (page<pages){
                    page++;
                    getList();
                }else {
                    // No request is made on this path, so after a 1 s delay the toast shows and
                    // the footer is released here.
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
        // Type
        springView.setType(SpringView.Type.FOLLOW);
        // give
        springView.setGive(SpringView.Give.BOTH);
        // 设置 headView
        springView.setHeader(new DefaultHeader(mContext));
        // 设置 footView
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initList(){
        // Created with no data; rows arrive through setNewData in getList. The null check keeps an
        // existing adapter when the view is built again.
        if (listAdapter==null){
            listAdapter=new RadioListAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Without a connection the tap ends with a toast, before the item or the login
                // state is read.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                RadioList item = (RadioList) baseQuickAdapter.getItem(position);
                if (item == null) return;
                if (SPUtils.isLogin()) {
                    // The numeric id is passed on as a string.
                    RadioDetailAct.startActivity(mContext, item.getId()+"");
                } else {
                    LoginPopuUtils.loginPopu(mContext, ll);
                }
            }
        });
    }


    public static RadioFrag newInstance(Bundle bundle) {
        RadioFrag homeRadioFrag = new RadioFrag();
        homeRadioFrag.setArguments(bundle);
        return homeRadioFrag;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_radio;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList(){
        showLoading();
        // The request carries the uid, an empty second argument and the page as text; showLoading
        // above is paired with dismissLoading in _onFinished.
        new RadioImpl().radioList(SPUtils.getUid(),"",page+"").setOnCallBack(new OnCallBack() {
            // Each call builds a new callback, so this flag belongs to one request; it stays false
            // unless the page was merged.
            private boolean loaded;

            @Override
            public void _onSuccess(String str, String msg) {
                RadioListResult listResult=new Gson().fromJson(str,RadioListResult.class);
                // A null result or null list returns without setting loaded, which _onFinished
                // then treats as a failed page.
                if (listResult==null) return;
                total=listResult.getTotal();
                pages=listResult.getPages();
                List<RadioList> list=listResult.getList();
                if (list==null) return;
                if (page==1){
                    dataList.clear();
                }
                dataList.addAll(list);
                listAdapter.setNewData(dataList);
                loaded = true;

            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Example: load-more moved page from 2 to 3 and the request failed; page returns
                // to 2, so the next load-more asks for 3 again. Page 1 is never decremented.
                if (!loaded && page > 1) {
                    page--;
                }
                // unbind sets springView to null, so a reply that arrives after the view is gone
                // skips the release.
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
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

    @OnClick({R.id.img_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            // fling(0) stops any running fling so it does not fight the smooth scroll back to the
            // top.
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
            case R.id.ll:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
