/*
 * Shows the listen-to-books home tab: a top banner carousel and a sectioned list, both fetched
 * from the server when doBusiness runs. Banner data goes into topBannerList, which both the
 * carousel pages and the page-click handler read, so a page position maps straight to a list
 * entry. Pull-to-refresh refetches only the banner, and load-more always ends with a no-more-data
 * toast. Every click except back-to-top checks connectivity before opening a list, detail or
 * category screen. The view fields are filled by TingShuFrag_ViewBinding and must be set before
 * initView uses them.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.model.bean.BannerBeanResult;
import com.example.yuduo.model.bean.HomeTingShuChildItem;
import com.example.yuduo.model.bean.HomeTingShuResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.activity.TingShuListAct;
import com.example.yuduo.ui.activity.TingShuListAllAct;
import com.example.yuduo.ui.adapter.HomeTingShuAdapter;
import com.example.yuduo.ui.viewholder.HomeTopBannerVH2;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class TingShuFrag extends BaseLazyFragment {

    /**
     * Package-private so that TingShuFrag_ViewBinding, in the same package, can assign them. They
     * are null until binding runs and null again after unbind.
     */
    MZBannerView bannerTop;
    RadiusTextView tvTopBannerNum;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;
    RelativeLayout rlBanner;
    LinearLayout ll;

    /**
     * One list instance for the whole fragment life: getTopBannerList refills it in place, and the
     * banner click listener indexes it by page position, so its order must match the pages given
     * to bannerTop.
     */
    private List<BannerBean> topBannerList = new ArrayList<>();

    private Intent intent;
    private AlertDialog dialog;

    @Override
    public int bindLayout() {
        return R.layout.frag_ting_shu;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // getBookList's callback writes to listAdapter and getTopBannerList's callback writes to
        // bannerTop, so these set-up steps must finish before those requests complete.
        initNsl();
        initTopBanner();
        initSpringView();
        initList();
    }

    private HomeTingShuAdapter listAdapter;

    /**
     * An adapter that already exists is reused when the view is rebuilt, so data loaded earlier is
     * shown again instead of starting from null.
     */
    private void initList() {
        if (listAdapter == null)
            listAdapter = new HomeTingShuAdapter(null);
        recyclerView.setAdapter(listAdapter);
        // Both callbacks check connectivity first; when offline they only show a toast and do not
        // navigate.
        listAdapter.setOnTSItemClickListener(new HomeTingShuAdapter.onTSItemClickListener() {
            @Override
            public void onItemAllClick(HomeTingShuResult.HomeTingShuItem tingShuItem) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The numeric category id is sent as a string, so 7 becomes "7", together with the
                // section name.
                int categoryId = tingShuItem.getCategory_id();
                String menuId = categoryId + "";
                TingShuListAct.categoryStartActivity(mContext, 5, menuId, tingShuItem.getName(), false);
            }

            @Override
            public void onChildItemClick(HomeTingShuChildItem childItem) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The null check comes after the network check, so a null item while offline still
                // shows the toast.
                if (childItem == null)
                    return;
                TingShuDetailAct.startActivity(mContext, childItem.getId() + "");
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Ends the pull animation at once instead of waiting for the request. Only the
                // banner is refetched, and the section list keeps its current data.
                springView.onFinishFreshAndLoad();
                getTopBannerList();
            }

            @Override
            public void onLoadmore() {
                // There is no paging here: load-more always ends after one second with a
                // no-more-data toast. The Handler is bound to the looper of the thread that calls
                // onLoadmore, so the toast and the finish run on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束上拉加载动画
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        //可以上拉和下拉
        springView.setGive(SpringView.Give.BOTH);
        //传入头View对象
        springView.setHeader(new DefaultHeader(mContext));
        //传入尾（脚）View对象
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The multiply happens before the divide, so on a 1920-pixel-high screen the
                // threshold is 1920*9/10 = 1728. Scrolling past 1728 shows the back-to-top button,
                // and any position up to 1728 hides it.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTopBanner() {
        // The page counter label stays hidden and the indicator shows the position. Pages
        // auto-advance every 3000 ms once start is called.
        tvTopBannerNum.setVisibility(View.GONE);
        bannerTop.setIndicatorVisible(true);
        bannerTop.setDelayedTime(3000);
        bannerTop.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // Position i indexes topBannerList directly, because that list holds the same
                // items passed to setPages, so page i maps to entry i.
                if (topBannerList != null)
                    ActivityUtils.bannerDetailJump(mContext, topBannerList.get(i).getCourse_type(), topBannerList.get(i).getId() + "");
            }
        });
        bannerTop.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPosition) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * fragment实例化
     *
     * @param args
     * @return
     */
    public static TingShuFrag newInstance(Bundle args) {
        // setArguments keeps the bundle with the fragment, so it is still there when the system
        // re-creates the fragment.
        TingShuFrag fragment = new TingShuFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Both requests start together. Only the list request shows a loading indicator; the
        // banner request does not.
        getTopBannerList();
        getBookList();
    }

    private void getBookList() {
        // showLoading here is paired with dismissLoading in _onFinished, not in _onSuccess.
        showLoading();
        new TingShuImpl().homeListenList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String t, String msg) {
                HomeTingShuResult result = FastJsonUtils.getResult(t, HomeTingShuResult.class);
                if (null != result) {
                    try {
                        List<HomeTingShuResult.HomeTingShuItem> list = result.getList();
                        // A null or empty list leaves whatever the adapter already shows.
                        if (null != list && list.size() > 0) {
                            listAdapter.setNewData(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused. onResume restarts it, even before any
        // banner pages have been set.
        bannerTop.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerTop.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against bannerTop having already been cleared by TingShuFrag_ViewBinding.unbind.
        if (bannerTop != null)
            bannerTop.pause();
    }

    public void onViewClicked(View view) {
        // The back-to-top button is handled before the connectivity check, so it works offline.
        // Every other id needs a connection.
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);//如果之前发生过滑动这一行十分必要
            nsl.smoothScrollTo(0, 0);
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        // Ids other than the four below fall through with no action.
        switch (view.getId()) {
            case R.id.tv_hot_book:
                // 热门精讲
                TingShuListAct.startActivity(mContext, 1);
                break;
            case R.id.tv_recommend_book:
                // 大咖讲书
                TingShuListAct.startActivity(mContext, 2);
                break;
            case R.id.tv_press_book:
                // 出版好书
                TingShuListAct.startActivity(mContext, 3);
                break;
            case R.id.tv_all_category:
                // 全部分类
                TingShuListAllAct.startActivity(mContext, 0);
                break;
        }
    }

    /**
     * 获取顶部banner列表
     */
    private void getTopBannerList() {
        // Autoplay is paused during the request and restarted only when a non-empty list arrives.
        // On an empty or null result it stays paused until onResume calls start.
        bannerTop.pause();
        new HomeImpl().carousel("12").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String t, String msg) {
                BannerBeanResult result = FastJsonUtils.getResult(t, BannerBeanResult.class);
                if (null != result) {
                    List<BannerBean> list = result.getList();
                    if (null != list && !list.isEmpty()) {
                        // The list is cleared and refilled in place, not replaced, so the click
                        // listener keeps reading the list that matches the new pages.
                        topBannerList.clear();
                        topBannerList.addAll(list);
                        // The creator builds one HomeTopBannerVH2 for each page.
                        bannerTop.setPages(topBannerList, new MZHolderCreator<HomeTopBannerVH2>() {
                            @Override
                            public HomeTopBannerVH2 createViewHolder() {
                                return new HomeTopBannerVH2();
                            }
                        });
                        bannerTop.start();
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
