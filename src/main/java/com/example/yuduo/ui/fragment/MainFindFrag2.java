/*
 * Builds a discovery screen from a top banner and five list sections (online activities, offline
 * activities, reading list, hot live, hot consult), each shown or hidden depending on server data.
 * The init methods run from initView attach a RecyclerView adapter and a click handler to each
 * section, then set up pull-to-refresh, the banner and the back-to-top scroll listener. doBusiness
 * starts two independent requests: HomeImpl.carousel fills the banner, and FindImpl.find is parsed
 * into a FindResult and pushed into the adapters. Those callbacks call setNewData on adapters that
 * only the init methods create, so initView must have run first. The banner's auto-scroll follows
 * the fragment lifecycle through onPause and onResume.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.model.bean.BannerBeanResult;
import com.example.yuduo.model.bean.FindResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.FindImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ActivityListAct;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MineZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.ReaderListAct;
import com.example.yuduo.ui.activity.SearchAct;
import com.example.yuduo.ui.adapter.FindActivityAdapter2;
import com.example.yuduo.ui.adapter.FindHotConsultAdapter;
import com.example.yuduo.ui.adapter.FindHotLiveAdapter;
import com.example.yuduo.ui.adapter.FindReaderListAdapter;
import com.example.yuduo.ui.viewholder.HomeTopBannerVH2;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现主页面2
 */
public class MainFindFrag2 extends BaseLazyFragment {


    /**
     * These package-private view fields carry no annotation; MainFindFrag2_ViewBinding assigns
     * them from the layout and sets them back to null in unbind.
     */
    NestedScrollView nsvFind;
    ImageView imgTop;
    SpringView springView;
    ImageView ivBack;
    MZBannerView bannerTop;
    LinearLayout llLineUp;
    RecyclerView rvLineUp;
    LinearLayout llLineDown;
    RecyclerView rvLineDown;
    LinearLayout llReadMeeting;
    RecyclerView rvReadMeeting;
    LinearLayout llHotLive;
    RecyclerView rvHotLive;
    LinearLayout llHotZiXun;
    RecyclerView rvHotZiXun;
    TextView tvSeeMore;

    /**
     * The banner click handler reads this list by page index, so it must hold the same items, in
     * the same order, as the pages last given to setPages.
     */
    private List<BannerBean> topBannerList = new ArrayList<>();//发现页头部轮播

    /**
     * Overwritten on every successful find() response, even when parsing yields null; the callback
     * stops early in that case.
     */
    private FindResult findResult;

    private FindActivityAdapter2 lineUpAdapter;
    private FindActivityAdapter2 lineDownAdapter;
    private FindReaderListAdapter readerListAdapter;
    private FindHotLiveAdapter hotLiveAdapter;
    private FindHotConsultAdapter hotConsultAdapter;


    private Intent intent;
    private int searchType = 4;//读本4 ==>跳转发现搜索按钮使用


    /**
     * Arguments are attached with setArguments before the fragment is returned, so they are
     * restored if the system recreates it.
     */
    public static MainFindFrag2 newInstance(Bundle args) {
        MainFindFrag2 fragment = new MainFindFrag2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_main_find2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Only listeners and empty adapters are set up here; no data is requested until
        // doBusiness.
        initNsl();

        initSpringView();

        Back();

        FindBanner();

        initLineUp();

        initLineDown();

        initReader();

        initHotLive();

        initHotConsult();

    }

    /*
     * 发现页轮播图设置
     * */
    private void FindBanner() {

        //设置轮播图
        bannerTop.setIndicatorVisible(true);//显示或隐藏指示器
        bannerTop.setDelayedTime(3000);//轮播时间3秒

        //监听banner点击事件
        bannerTop.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Every navigation handler in this class checks connectivity first and shows a
                // toast instead of opening a screen when offline.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The index i comes from the banner page; the id is turned into a String by
                // appending it to "".
                if (topBannerList != null)
                    ActivityUtils.bannerDetailJump(mContext, topBannerList.get(i).getCourse_type(),
                            topBannerList.get(i).getId() + "");
            }
        });

        //设置bannerView选中监听事件
        bannerTop.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /*
     * 线上活动
     * */
    private void initLineUp() {
        // Created only once, so if initView runs again on a recreated view the same adapter, with
        // its earlier data, is attached to the new RecyclerView.
        if (lineUpAdapter == null)
            lineUpAdapter = new FindActivityAdapter2(null, 1);
        rvLineUp.setAdapter(lineUpAdapter);
        lineUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // getItem can return null for a position with no item, so the null check below
                // ends the click without navigating.
                FindResult.OnlineActivityList onlineActivityList = (FindResult.OnlineActivityList) adapter.getItem(position);
                if (onlineActivityList == null)
                    return;
                Intent intent = new Intent(mContext, ActivityDetailAct.class);
                // Both values are sent as Strings by concatenation, so ActivityDetailAct has to
                // read them as String extras.
                intent.putExtra("activity_id", "" + onlineActivityList.getId());//活动id
                intent.putExtra("activity_type", "" + onlineActivityList.getActivity_type());//活动类型
                startActivity(intent);
            }
        });
    }

    /*
     * 线下活动
     * */
    private void initLineDown() {
        if (lineDownAdapter == null)
            lineDownAdapter = new FindActivityAdapter2(null, 2);
        rvLineDown.setAdapter(lineDownAdapter);
        lineDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // Offline items use the same OnlineActivityList type as online ones (see
                // getOfflineActivityList) and open the same detail screen.
                FindResult.OnlineActivityList onlineActivityList = (FindResult.OnlineActivityList) adapter.getItem(position);
                if (onlineActivityList == null)
                    return;
                Intent intent = new Intent(mContext, ActivityDetailAct.class);
                intent.putExtra("activity_id", "" + onlineActivityList.getId());//活动id
                intent.putExtra("activity_type", "" + onlineActivityList.getActivity_type());//活动类型
                startActivity(intent);
            }
        });
    }

    private void initReader() {
        if (readerListAdapter == null)
            readerListAdapter = new FindReaderListAdapter(null);
        rvReadMeeting.setAdapter(readerListAdapter);
        readerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                FindResult.ReadingList readingList = (FindResult.ReadingList) adapter.getItem(position);
                if (readingList == null)
                    return;
                Intent intent = new Intent(mContext, ReaderDetailAct.class);
                // The reading item's id goes to ReaderDetailAct under the key "reader_id", again
                // as a String.
                intent.putExtra("reader_id", "" + readingList.getId());//读本id
                startActivity(intent);

            }
        });
    }

    /*
     * 热门直播
     * */
    private void initHotLive() {
        if (hotLiveAdapter == null)
            hotLiveAdapter = new FindHotLiveAdapter(null);
        rvHotLive.setAdapter(hotLiveAdapter);
        hotLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                FindResult.LiveList liveList = (FindResult.LiveList) adapter.getItem(position);
                if (liveList == null)
                    return;
                ToastUtils.showShort("开发中..");
            }
        });
    }

    /*
     * 热门咨询
     * */
    private void initHotConsult() {
        if (hotConsultAdapter == null)
            hotConsultAdapter = new FindHotConsultAdapter(null);
        rvHotZiXun.setAdapter(hotConsultAdapter);
        hotConsultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                FindResult.ManagList managList = (FindResult.ManagList) adapter.getItem(position);
                if (managList == null)
                    return;
                Intent intent = new Intent(mContext, MineZiXunDetailAct.class);
                // This section passes getManag_id rather than getId as the key value for the
                // detail screen.
                intent.putExtra("manag_id", "" + managList.getManag_id());//咨询id
                startActivity(intent);
            }
        });
    }

    /*
     * 加载下拉刷新
     * */
    private void initSpringView() {
        //设置下拉刷新View
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The pull animation is closed straight away; progress for the reload is shown by
                // showLoading inside requestData.
                springView.onFinishFreshAndLoad();
                //刷新数据
                requestData();

            }

            @Override
            public void onLoadmore() {
                // Nothing is fetched here. After 1000 ms the handler, which is created on the
                // thread running this callback, shows the no-more-data toast and closes the
                // footer.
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
        // BOTH enables the header and the footer, which is why onLoadmore above can fire at all.
        springView.setGive(SpringView.Give.BOTH);//两端都有刷新
        springView.setHeader(new DefaultHeader(mContext));//头部刷新
        springView.setFooter(new DefaultFooter(mContext));//底部刷新
    }

    /*
     * 返回按钮
     * */
    private void Back() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void doBusiness() {

        // The two requests are independent and asynchronous, so the banner and the sections can
        // finish in either order.
        getFindBanner();//轮播图

        requestData();//请求数据
    }

    /*
     * 请求数据
     * */
    private void requestData() {

        // Matched by dismissLoading in _onFinished below, which is also reached on a
        // pull-to-refresh reload.
        showLoading();

        new FindImpl()
                .find()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        findResult = FastJsonUtils.getResult(result, FindResult.class);

                        // unbind sets all view fields to null in one pass, so checking llLineUp
                        // alone tells whether the view still exists when a late response arrives.
                        if (findResult == null || llLineUp == null)
                            return;

                        //线上活动
                        List<FindResult.OnlineActivityList> onlineActivityLists = findResult.getOnlineActivityList();
                        // Each section follows the same rule: it is visible only when its list has
                        // at least one item. On the empty branch the adapter is not cleared, so
                        // earlier items stay in the adapter while the section is hidden.
                        if (onlineActivityLists != null && onlineActivityLists.size() > 0) {
                            llLineUp.setVisibility(View.VISIBLE);
                            lineUpAdapter.setNewData(onlineActivityLists);
                        } else
                            llLineUp.setVisibility(View.GONE);

                        //线下活动
                        List<FindResult.OnlineActivityList> offlineActivityLists = findResult.getOfflineActivityList();
                        if (offlineActivityLists != null && offlineActivityLists.size() > 0) {
                            llLineDown.setVisibility(View.VISIBLE);
                            lineDownAdapter.setNewData(offlineActivityLists);
                        } else
                            llLineDown.setVisibility(View.GONE);

                        //好书导读
                        List<FindResult.ReadingList> readingLists = findResult.getReadingList();
                        if (readingLists != null && readingLists.size() > 0) {
                            llReadMeeting.setVisibility(View.VISIBLE);
                            readerListAdapter.setNewData(readingLists);
                        } else
                            llReadMeeting.setVisibility(View.GONE);

                        //热门直播
                        List<FindResult.LiveList> liveLists = findResult.getLiveList();
                        if (liveLists != null && liveLists.size() > 0) {
                            llHotLive.setVisibility(View.VISIBLE);
                            hotLiveAdapter.setNewData(liveLists);
                        } else
                            llHotLive.setVisibility(View.GONE);

                        //热门咨询
                        List<FindResult.ManagList> managLists = findResult.getManagList();
                        if (managLists != null && managLists.size() > 0) {
                            llHotZiXun.setVisibility(View.VISIBLE);
                            hotConsultAdapter.setNewData(managLists);
                        } else
                            llHotZiXun.setVisibility(View.GONE);
                    }

                    @Override
                    public void _onFinished() {
                        // Runs after _onSuccess, so the loading indicator stays up until the
                        // sections have been filled.
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /*
     * 发现头部轮播图
     * */
    private void getFindBanner() {
        //停止banner轮播图
        bannerTop.pause();
        // The banner is paused before the request and only restarted after setPages, so it does
        // not rotate while its pages are being replaced.
        new HomeImpl()
                .carousel("17")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        BannerBeanResult bannerBeanResult = FastJsonUtils.getResult(result, BannerBeanResult.class);
                        // A null bannerTop means the view was unbound before the response arrived.
                        if (bannerBeanResult == null || bannerTop == null)
                            return;
                        List<BannerBean> banners = bannerBeanResult.getList();
                        // An empty or missing list leaves topBannerList and the current pages as
                        // they were, so clicks keep mapping to the old items.
                        if (banners == null || banners.isEmpty()) {
                            return;
                        }
                        // The list is emptied and refilled in place instead of being replaced,
                        // because the click listener reads this same list instance.
                        topBannerList.clear();
                        topBannerList.addAll(banners);
                        // The creator returns a new HomeTopBannerVH2 each time the banner asks for
                        // a page holder.
                        bannerTop.setPages(topBannerList, new MZHolderCreator<HomeTopBannerVH2>() {
                            @Override
                            public HomeTopBannerVH2 createViewHolder() {
                                return new HomeTopBannerVH2();
                            }
                        });
                        bannerTop.start();
                    }
                });
    }


    /*
     * 初始化回到头部
     * */
    private void initNsl() {
        nsvFind.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //回滚到顶部
                if (scrollY > (ScreenUtils.getScreenHeight() * 9 / 10)) {
                    //滚动超过屏幕高度的9/10时,显示出来 "回到顶部" 按钮
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Public because the view binding sends clicks from six views here. The handler picks its
     * action from the view id.
     */
    public void onViewClicked(View view) {

        //回到顶部不需要判断网络状态
        if (view.getId() == R.id.img_top) {
            // A zero-velocity fling stops any running fling, so momentum does not fight the smooth
            // scroll back to the top.
            nsvFind.fling(0);
            nsvFind.smoothScrollTo(0, 0);
            return;
        }

        //判断网络状态
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_search://发现搜索
                SearchAct.startActivity(mContext, searchType);//跳转发现-搜索-默认为读本
                break;
            case R.id.tv_line_up_more://发现线上活动更多
                // The fully qualified name is needed because the app's own ActivityUtils is
                // imported in this file.
                com.blankj.utilcode.util.ActivityUtils.startActivity(ActivityListAct.class);
                break;
            case R.id.tv_line_down_more://发现线下活动更多
                com.blankj.utilcode.util.ActivityUtils.startActivity(ActivityListAct.class);
                break;
            case R.id.tv_read_meeting_more://好书导读更多
                ReaderListAct.startActivity(mContext);
                break;
            case R.id.tv_hot_live_more://热门直播更多
                ToastUtils.showShort("开发中..");
                break;
            case R.id.tv_see_more://发现热点资讯更多
                // When not logged in, the login screen opens instead of the consult list.
                if (SPUtils.isLogin()) {//已登录
                    com.blankj.utilcode.util.ActivityUtils.startActivity(MineZiXunAct.class);
                } else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginAct.class);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Pausing here stops the banner rotating while the fragment is not in the foreground;
        // onResume starts it again.
        super.onPause();
        //停止banner轮播图
        bannerTop.pause();
    }

    /**
     * Restarts the banner on every resume, including after getFindBanner left it paused on an
     * empty result.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始banner轮播图
        bannerTop.start();
    }
}
