/*
 * Shows a paged list of books or publishers, chosen by the integer type carried in the launching
 * Intent, with an auto-scrolling banner above it that can be hidden. The static start helpers put
 * the type and any publisher or category extras into the Intent. initView reads them back, sets
 * the title and wires the scroll view, banner, pull-to-refresh and list. doBusiness then requests
 * the banner and the first page. getList dispatches by type to one of five request methods, which
 * share the page, pages, pageLoaded and dataList fields: refresh resets page to 1, load-more
 * advances it, and a load-more page whose request brings no success is undone.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.model.bean.BannerBeanResult;
import com.example.yuduo.model.bean.GoodBook;
import com.example.yuduo.model.bean.GoodBookList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.ui.adapter.TingShuListAdapter;
import com.example.yuduo.ui.viewholder.HomeTopBannerVH2;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on its view fields already pointing at the layout's views when initView runs, since
 * initView dereferences them without null checks (except mLoadView).
 */
public class TingShuListAct extends BaseTitleActivity {

    private int type; // 1 热门好书 2 听荐好书 3 出版社专题 4 出版社书籍列表 5 分类书籍列表

    TextView tvTitle;
    RecyclerView recyclerView;
    NestedScrollView nsl;
    ImageView imgTop;
    SpringView springView;
    RelativeLayout rlBanner;
    MZBannerView bannerTop;
    FrameLayout ll;
    RadiusTextView tvTopBannerNum;
    LoadView mLoadView;

    /**
     * Read from the Intent only; a publisher id is sent with type 4 requests and a category id
     * with type 5, and the names become the title.
     */
    private String publishID, publishName; // 出版社id 出版社名称
    private String category_id, category_name; // 分类id 分类名称

    private List<BannerBean> topBannerList = new ArrayList<>();

    private List<GoodBook> dataList = new ArrayList<>();
    private TingShuListAdapter listAdapter;
    /**
     * page is the 1-based page to request next; pages comes from the last successful response and
     * starts at 0, so load-more before any response finishes with the no-more-data message.
     */
    private int page = 1;
    private int pages, total;
    /**
     * Cleared by getList before each request and set in _onSuccess; restorePageIfFailed reads it
     * in _onFinished to detect a request that never succeeded.
     */
    private boolean pageLoaded; // 当前请求是否已返回数据

    /**
     * When true, the banner area is hidden and the list is pulled up under the title.
     */
    private boolean hideBanner;

    @Override
    public int bindLayout() {
        return R.layout.act_ting_shu_list;
    }

    /**
     * Launches the activity with only a type, which suits types 1 to 3; with no hide_banner extra
     * the banner stays visible.
     */
    public static void startActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, TingShuListAct.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * The name is stored under the key "publish_ame", and initView reads that same key, so the two
     * strings must be changed together.
     */
    public static void publishStartActivity(Context mContext, int type, String publish_id, String publish_name, boolean hideBanner) {
        Intent intent = new Intent(mContext, TingShuListAct.class);
        intent.putExtra("type", type);
        intent.putExtra("publish_id", publish_id);
        intent.putExtra("publish_ame", publish_name);
        intent.putExtra("hide_banner", hideBanner);
        mContext.startActivity(intent);
    }

    /**
     * Used for type 5, where the category name becomes the title and the category id is sent with
     * each list request.
     */
    public static void categoryStartActivity(Context mContext, int type, String category_id, String category_name, boolean hideBanner) {
        Intent intent = new Intent(mContext, TingShuListAct.class);
        intent.putExtra("type", type);
        intent.putExtra("category_id", category_id);
        intent.putExtra("category_name", category_name);
        intent.putExtra("hide_banner", hideBanner);
        mContext.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Creates the loading holder only if none exists yet, then sets the empty-state image and
        // text before handing it to mLoadView.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(this);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        // A missing type extra falls back to 1. Types 4 and 5 take their title from the Intent, so
        // a missing name leaves the title empty.
        type = getIntent().getIntExtra("type", 1);
        publishID = getIntent().getStringExtra("publish_id");
        publishName = getIntent().getStringExtra("publish_ame");
        category_id = getIntent().getStringExtra("category_id");
        category_name = getIntent().getStringExtra("category_name");
        hideBanner = getIntent().getBooleanExtra("hide_banner", false);

        // Any type outside 1 to 5 leaves the title as the layout set it.
        if (type == 1) {
            tvTitle.setText("热门好书");
        } else if (type == 2) {
            tvTitle.setText("听荐好书");
        } else if (type == 3) {
            tvTitle.setText("出版社专题");
        } else if (type == 4) {
            tvTitle.setText(publishName);
        } else if (type == 5) {
            tvTitle.setText(category_name);
        }

        // The scroll listener, banner, refresh view and adapter are all set up here, before
        // doBusiness starts any request that fills them.
        initNsl();
        initTopBanner();
        initSpringView();
        initRv();

        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * 初始化 顶部轮播
     */
    private void initTopBanner() {
        // The page-count label is hidden for good, and the banner flips every 3000 ms with its own
        // indicator shown.
        tvTopBannerNum.setVisibility(View.GONE);
        bannerTop.setIndicatorVisible(true);
        bannerTop.setDelayedTime(3000);

        bannerTop.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // With no network the tap only shows a toast. Otherwise the tapped banner's course
                // type and id decide where ActivityUtils navigates.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }

                if (topBannerList != null) {
                    ActivityUtils.bannerDetailJump(mContext, topBannerList.get(position).getCourse_type(), topBannerList.get(position).getId() + "");
                }
            }
        });

        // The page-change listener is registered with empty callbacks, so page changes cause no
        // extra behaviour here.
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

        hideBannerByType();
    }

    /**
     * Runs once from initTopBanner and only toggles visibility. The banner request in doBusiness
     * still runs when the banner is hidden.
     */
    private void hideBannerByType() {
        if (hideBanner) {
            rlBanner.setVisibility(View.GONE);

            // The cast assumes the RecyclerView's parent is a LinearLayout; any other parent
            // throws ClassCastException here. When hidden, the top margin becomes 2 dp, converted
            // to pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = ConvertUtils.dp2px(2);
                recyclerView.setLayoutParams(layoutParams);
            }
        } else {
            rlBanner.setVisibility(View.VISIBLE);
        }
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the scroll passes 90% of the screen height.
                // On a 2000 px screen, 2000 * 9 / 10 = 1800, so it shows from scrollY 1801 onward.
                // Multiplying before dividing keeps the integer result exact.
                if (scrollY > (ScreenUtils.getScreenHeight() * 9 / 10)) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only img_top is handled: fling(0) halts any ongoing fling so the smooth scroll to the top is
     * not overridden.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top:
                nsl.fling(0);
                nsl.smoothScrollTo(0, 0);
                break;
        }
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture is ended before the request starts, then page 1 is fetched; the
                // request's _onFinished also calls onFinishFreshAndLoad.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Load-more advances only while pages remain. With pages = 3, page 2 becomes 3 and
                // is fetched. Once page is 3, the footer waits 1 second, shows the no-more-data
                // toast and closes.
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

        // FOLLOW makes the header and footer move with the content, and BOTH enables both
        // pull-to-refresh and pull-to-load-more.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        DefaultHeader defaultHeader = new DefaultHeader(mContext);
        springView.setHeader(defaultHeader);
        DefaultFooter defaultFooter = new DefaultFooter(mContext);
        springView.setFooter(defaultFooter);
    }

    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts with no data and gets the type, and it is shared by every request
            // method through setNewData.
            listAdapter = new TingShuListAdapter(null, type);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodBook item = listAdapter.getItem(position);
                if (item != null) {
                    // Book lists (types 1, 4 and 5) open the book detail page. Type 2 opens the
                    // recommendation detail page with the title. Type 3 rows are publishers, so
                    // tapping one reopens this activity as type 4 for that publisher, with the
                    // banner shown.
                    if (type == 1 || type == 4 || type == 5) {
                        TingShuDetailAct.startActivity(TingShuListAct.this, item.getId() + "");
                    } else if (type == 2) { // 听荐好书
                        TingShuRecommendDetailAct.startActivity(TingShuListAct.this, item.getId() + "", item.getTitle());
                    } else if (type == 3) { // 出版社专题
                        TingShuListAct.publishStartActivity(TingShuListAct.this, 4, item.getId() + "", item.getTitle(), false);
                    }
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
     * 1 热门好书  2听荐好书
     */
    private void getTopBannerList() {
        // The banner is paused while its data is fetched and restarted only when new pages arrive.
        bannerTop.pause();

        // 轮播图类型 默认 15，热门好书 13，听荐好书 14
        int carouselType = 15;
        // Types 1 and 2 use carousel types 13 and 14; types 3, 4 and 5 all fall back to 15.
        switch (type) {
            case 1:
                carouselType = 13;
                break;
            case 2:
                carouselType = 14;
                break;
        }

        new HomeImpl().carousel(carouselType + "").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String s, String message) {
                BannerBeanResult result = FastJsonUtils.getResult(s, BannerBeanResult.class);
                if (result != null) {
                    List<BannerBean> list = result.getList();
                    // A null or empty result leaves the previous banner pages and their paused
                    // state as they were. Otherwise the list is replaced and handed to the banner,
                    // which builds each page with a new HomeTopBannerVH2.
                    if (list != null && !list.isEmpty()) {
                        topBannerList.clear();
                        topBannerList.addAll(list);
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

    /**
     * 获取列表
     */
    private void getList() {
        // pageLoaded is reset before dispatching so that a previous success cannot hide a failure
        // of this request; a type outside 1 to 5 starts no request.
        pageLoaded = false;
        if (type == 1) { // 热门好书
            getHotBookList();
        } else if (type == 2) { // 听荐好书
            getGoodsBookList();
        } else if (type == 3) { // 出版社列表
            getPublishList();
        } else if (type == 4) { // 出版社对应书籍
            getPublishBookList();
        } else if (type == 5) {  // 分类列表
            getCategoryBookList();
        }
    }

    /**
     * 加载更多失败时回退页码
     */
    private void restorePageIfFailed() {
        // Only a load-more page is rolled back. If page 2 fails, page returns to 1, and the next
        // load-more asks for page 2 again. A failed page 1 stays at 1.
        if (!pageLoaded && page > 1) {
            page--;
        }
    }

    /**
     * 热门好书  *
     */
    private void getHotBookList() {
        // The five list requests below share this pattern: show loading, request the current page,
        // merge the items in _onSuccess, and close the loading and pull state in _onFinished.
        showLoading();
        new TingShuImpl()
                .hotBookList(page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String message) {
                        // pageLoaded is set as soon as a response arrives, even if it parses to
                        // null, so such a page is not rolled back.
                        pageLoaded = true;
                        GoodBookList result = FastJsonUtils.getResult(s, GoodBookList.class);

                        if (result == null) {
                            return;
                        }

                        try {
                            int defaultIndex = 1;
                            pages = result.getPages();
                            total = result.getTotal();

                            List<GoodBook> itemList = result.getList();
                            // Page 1 replaces the list and later pages append to it. A response
                            // with an empty item list leaves dataList untouched, even on a
                            // refresh.
                            if (null != itemList && itemList.size() > 0) {
                                if (page == defaultIndex) { // 初始化清空list
                                    dataList.clear();
                                }
                                dataList.addAll(itemList);
                                // The same dataList instance is passed on every page, so the
                                // adapter always shows the whole accumulated list.
                                listAdapter.setNewData(dataList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                        // Runs after the request ends, whatever the outcome: the loading dialog
                        // and the pull state are closed, then the page is rolled back if no
                        // success was recorded.
                        restorePageIfFailed();
                    }
                });
    }

    /**
     * 听荐好书  *
     */
    private void getGoodsBookList() {
        showLoading();
        new TingShuImpl()
                .goodsBookList(page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String message) {
                        // Type 2 marks the load as successful before parsing the response, the
                        // same as the other types.
                        pageLoaded = true;
                        GoodBookList result = FastJsonUtils.getResult(s, GoodBookList.class);

                        if (result == null) {
                            return;
                        }

                        try {
                            int defaultIndex = 1;
                            pages = result.getPages();
                            total = result.getTotal();

                            List<GoodBook> itemList = result.getList();
                            if (null != itemList && itemList.size() > 0) {
                                if (page == defaultIndex) { // 初始化清空list
                                    dataList.clear();
                                }
                                dataList.addAll(itemList);
                                listAdapter.setNewData(dataList);
                            }

                            // Only this type switches mLoadView between content and empty views,
                            // based on the accumulated list rather than the last page. A refresh
                            // that returns no items therefore keeps showing the old content.
                            if (dataList.size() > 0){
                                mLoadView.showContentView();
                            }else {
                                mLoadView.showEmptyView();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                        restorePageIfFailed();
                    }
                });
    }

    /**
     * 获取出版社列表
     */
    private void getPublishList() {
        showLoading();
        new TingShuImpl()
                .publishList(page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String message) {
                        pageLoaded = true;
                        GoodBookList result = FastJsonUtils.getResult(s, GoodBookList.class);

                        if (result == null) {
                            return;
                        }

                        try {
                            int defaultIndex = 1;
                            pages = result.getPages();
                            total = result.getTotal();

                            List<GoodBook> itemList = result.getList();
                            if (null != itemList && itemList.size() > 0) {
                                if (page == defaultIndex) { // 初始化清空list
                                    dataList.clear();
                                }
                                dataList.addAll(itemList);
                                listAdapter.setNewData(dataList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                        restorePageIfFailed();
                    }
                });
    }

    /**
     * 出版社对应书籍列表
     */
    private void getPublishBookList() {
        showLoading();
        new TingShuImpl()
                .listenListForPublishID(publishID, page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String message) {
                        pageLoaded = true;
                        GoodBookList result = FastJsonUtils.getResult(s, GoodBookList.class);

                        if (result == null) {
                            return;
                        }

                        try {
                            int defaultIndex = 1;
                            pages = result.getPages();
                            total = result.getTotal();

                            List<GoodBook> itemList = result.getList();
                            if (null != itemList && itemList.size() > 0) {
                                if (page == defaultIndex) { // 初始化清空list
                                    dataList.clear();
                                }
                                dataList.addAll(itemList);
                                listAdapter.setNewData(dataList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                        restorePageIfFailed();
                    }
                });
    }

    /**
     * 分类书籍列表
     */
    private void getCategoryBookList() {
        showLoading();
        new TingShuImpl()
                .listenListForCategoryID(category_id, page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String message) {
                        pageLoaded = true;
                        GoodBookList result = FastJsonUtils.getResult(s, GoodBookList.class);

                        if (result == null) {
                            return;
                        }

                        try {
                            int defaultIndex = 1;
                            pages = result.getPages();
                            total = result.getTotal();

                            List<GoodBook> itemList = result.getList();
                            if (null != itemList && itemList.size() > 0) {
                                if (page == defaultIndex) { // 初始化清空list
                                    dataList.clear();
                                }
                                dataList.addAll(itemList);
                                listAdapter.setNewData(dataList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                        restorePageIfFailed();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // The banner is paused while the activity is not in the foreground and restarted in
        // onResume, whether or not pages have been loaded yet.
        super.onPause();
        //结束banner轮播
        bannerTop.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始banner轮播
        bannerTop.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check guards the case where the banner view was never set before destruction.
        if (bannerTop != null) {
            bannerTop.pause();
        }
    }
}
