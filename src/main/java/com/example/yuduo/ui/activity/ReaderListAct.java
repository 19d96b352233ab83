/*
 * Shows the reading-club list: a rotating top banner loaded from the carousel service, and a paged
 * list of clubs that grows with load-more and restarts on pull-to-refresh. initView sets up
 * scrolling, the banner, the refresh control and the adapter, then doBusiness fetches the banner
 * and the first page. The fields page and pages are shared by the refresh listener and getList's
 * callback; together they decide which page is requested next and whether load-more may go ahead.
 * Tapping a banner page or a list row opens another screen, and the banner's auto-play follows the
 * activity's pause, resume and destroy.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.model.bean.BannerBeanResult;
import com.example.yuduo.model.bean.ReaderList;
import com.example.yuduo.model.bean.ReaderListResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.ReaderListAdapter;
import com.example.yuduo.ui.viewholder.HomeTopBannerVH2;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：读书会列表界面
 */
public class ReaderListAct extends BaseTitleActivity {
    TextView tvTitle;

    NestedScrollView nsl;
    MZBannerView bannerTop;
    RadiusTextView tvTopBannerNum;
    RelativeLayout rlBanner;
    RecyclerView recyclerView;
    FrameLayout ll;
    ImageView imgTop;

    /**
     * Replaced only when a carousel reply has a non-empty list, so an empty or unparsable reply
     * keeps the previous banners.
     */
    private List<BannerBean> topBannerList = new ArrayList<>();
    /**
     * Accumulates pages in the order the replies arrive and is handed to the adapter as its data
     * on each load that returns rows.
     */
    private List<ReaderList> dataList = new ArrayList<>();

    private ReaderListAdapter listAdapter;

    SpringView springView;
    /**
     * pages is the page count from the last reply and caps load-more. page is 1-based and holds
     * the page being requested or, after a failed load-more, the last page loaded.
     */
    private int total;
    private int pages;
    private int page = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ReaderListAct.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("读书会");
        initNsl();
        initTopBanner();
        initSpringView();
        initRv();

        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * describe：初始化NestedScrollView
     */
    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top image appears once scrolling passes nine tenths of the screen
                // height, in integer arithmetic: on a 1920 px screen the threshold is 1920 * 9 /
                // 10 = 1728 px.
                if (scrollY > (ScreenUtils.getScreenHeight() * 9 / 10)) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * describe：初始化顶部轮播
     */
    private void initTopBanner() {
        tvTopBannerNum.setVisibility(View.GONE);
        bannerTop.setIndicatorVisible(true);
        // Pages advance every 3000 ms while the banner is started.
        bannerTop.setDelayedTime(3000);
        bannerTop.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // With no connection the tap only shows a toast, and no jump is attempted.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                if (topBannerList != null) {
                    // position is used as an index into topBannerList, the same list given to
                    // setPages, and that item's course type and id choose the target screen.
                    ActivityUtils.bannerDetailJump(mContext,
                            topBannerList.get(position).getCourse_type(),
                            ""+topBannerList.get(position).getId());
                }
            }
        });

        bannerTop.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * describe：初始化SpringView
     */
    private void initSpringView() {
        // 刷新 加载更多
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The refresh control is released before the reload starts. page is reset to 1 so
                // the reply replaces dataList instead of appending.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Load-more advances only while page is below pages. With pages 3 and page 3 it
                // sends no request; instead, after a one-second delay, it shows the no-more toast
                // and releases the footer.
                if (page < pages) {
                    page++;
                    getList();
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

    /**
     * describe：列表
     */
    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts with null data and receives dataList through setNewData once a
            // page arrives; the null check keeps an existing adapter if initRv runs again.
            listAdapter = new ReaderListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is checked for null before the row's id is turned into a string for the
                // detail screen.
                ReaderList readerList = listAdapter.getItem(position);
                if (readerList != null) {
                    ReaderDetailAct.startActivity(ReaderListAct.this, readerList.getId() + "");
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getTopBannerList();
        getList();
    }

    /**
     * describe：顶部轮播数据
     */
    private void getTopBannerList() {
        // The banner is paused while the carousel request runs. The reply restarts it only when it
        // has a non-empty list, though onResume can also start it.
        bannerTop.pause();
        new HomeImpl().carousel("16").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                BannerBeanResult result = FastJsonUtils.getResult(data, BannerBeanResult.class);
                if (result != null) {
                    List<BannerBean> list = result.getList();
                    if (list != null && !list.isEmpty()) {
                        topBannerList.clear();
                        topBannerList.addAll(list);
                        bannerTop.setPages(topBannerList,
                                new MZHolderCreator<HomeTopBannerVH2>() {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top://回到顶部
                // fling(0) replaces any running fling with zero velocity before smoothScrollTo
                // scrolls back to the top.
                nsl.fling(0);
                nsl.smoothScrollTo(0, 0);
                break;
            case R.id.tv_msg_num:
                break;
        }
    }

    private void getList() {
        showLoading();
        // Captures the page this request is for, because page may change before the reply arrives,
        // for instance through a refresh.
        final int requestedPage = page;
        // A one-element array lets the anonymous callback set the flag; it records whether a reply
        // was parsed without an exception.
        final boolean[] loaded = {false};
        new ReaderImpl().readingList("" + page)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ReaderListResult result = FastJsonUtils.getResult(data, ReaderListResult.class);
                        if (result != null) {
                            try {
                                // pages and total are taken from every parsed reply, so the
                                // load-more limit follows the latest count from the server.
                                pages = result.getPages();
                                total = result.getTotal();
                                List<ReaderList> list = result.getList();
                                // An empty list leaves dataList and the adapter untouched but
                                // still counts as loaded, so page stays advanced.
                                if (list != null && list.size() > 0) {
                                    // When page is 1 the reply replaces the list; otherwise it is
                                    // appended after the pages already shown.
                                    if (page == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(list);
                                    listAdapter.setNewData(dataList);
                                }
                                loaded[0] = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // If a load-more request did not load and no newer request has moved page
                        // since, page goes back one, so the next load-more asks for the same page
                        // again. For example, requesting page 3 and failing sets page to 2, and
                        // the next load-more requests 3 again. A failed page 1 is left as it is.
                        if (!loaded[0] && requestedPage > 1 && page == requestedPage) {
                            page = requestedPage - 1;
                        }
                        // Hides the loading view and releases the refresh header or footer once
                        // the request ends.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play stops while the activity is paused and restarts in onResume.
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
        if (bannerTop != null) {
            // Stops the banner's automatic paging when the activity is destroyed.
            bannerTop.pause();
        }
    }
}
