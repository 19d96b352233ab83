/*
 * Drives the VIP landing page: it fills up to eight content sections from one server response and
 * routes taps on them to detail or list screens. initView binds each RecyclerView to an adapter
 * created with no data and attaches that section's item-click handler. doBusiness then sends two
 * independent requests: requestData hands each list in the parsed VipResult to its adapter and
 * shows or hides that section's container, and getUser caches the user profile and sets the VIP
 * button text. requestData's callback calls setNewData on every adapter, so initView must already
 * have created them. Header links and the back-to-top image go through onViewClicked; some of them
 * post EventBus events instead of opening a screen.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.VipImpl;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ActivityListAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.CourseListAct;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MineZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.ReaderListAct;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.adapter.VipElectronAdapter;
import com.example.yuduo.ui.adapter.VipHotActivityAdapter;
import com.example.yuduo.ui.adapter.VipHotConsultAdapter;
import com.example.yuduo.ui.adapter.VipHotLiveAdapter;
import com.example.yuduo.ui.adapter.VipNewCourseAdapter;
import com.example.yuduo.ui.adapter.VipReaderListAdapter;
import com.example.yuduo.ui.adapter.VipTingKanListAdapter;
import com.example.yuduo.ui.adapter.VipTingShuAdapter;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazy-loading fragment; its layout comes from bindLayout, and its setup and loading are split
 * between initView and doBusiness.
 */
public class MainVipFrag2 extends BaseLazyFragment {


    /**
     * Back-to-top button: initVipNsl shows it once the scroll passes nine tenths of the screen
     * height, and onViewClicked scrolls back up when it is tapped.
     */
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.rv_new_course)
    RecyclerView rvNewCourse;
    @BindView(R.id.rv_tingkan)
    RecyclerView rvTingKan;
    @BindView(R.id.rv_hot_activity)
    RecyclerView rvHotActivity;
    @BindView(R.id.rv_hot_live)
    RecyclerView rvHotLive;
    @BindView(R.id.rv_read_meeting)
    RecyclerView rvReadMeeting;
    @BindView(R.id.rv_tingshu)
    RecyclerView rvTingShu;
    @BindView(R.id.rv_electron)
    RecyclerView rvElectron;
    @BindView(R.id.rv_hot_consult)
    RecyclerView rvHotConsult;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * VIP button label, which getUser sets from the user's is_vip flag; it is null-checked there
     * before use.
     */
    @BindView(R.id.rt_open_vip)
    RadiusTextView rtOpenVip;
    /**
     * Anchor view passed to LoginPopuUtils.loginPopu when a logged-out user taps the open-VIP
     * entry.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Section containers: requestData sets each one to VISIBLE only when its list is non-null and
     * non-empty, and to GONE otherwise, so the whole block, header included, disappears.
     */
    @BindView(R.id.ll_rv_electron)
    LinearLayout ll_rv_electron;
    @BindView(R.id.ll_rv_new_course)
    LinearLayout ll_rv_new_course;
    @BindView(R.id.ll_rv_tingshu)
    LinearLayout ll_rv_tingshu;
    @BindView(R.id.ll_rv_tingkan)
    LinearLayout ll_rv_tingkan;
    @BindView(R.id.ll_rv_hot_activity)
    LinearLayout ll_rv_hot_activity;
    @BindView(R.id.ll_rv_hot_consult)
    LinearLayout ll_rv_hot_consult;

    /**
     * Each adapter is created only while the field is still null, so a repeated initView reuses
     * the existing instance and its data instead of replacing it.
     */
    private VipNewCourseAdapter courseAdapter;
    private VipTingKanListAdapter tingKanAdapter;
    private VipHotActivityAdapter activityAdapter;
    private VipReaderListAdapter readerListAdapter; //悦读荟list
    private VipTingShuAdapter tingShuAdapter;
    private VipElectronAdapter electronAdapter;
    private VipHotLiveAdapter hotLiveAdapter;
    private VipHotConsultAdapter hotConsultAdapter;

    /**
     * Containers for the hot-live and reading-club sections, toggled by requestData in the same
     * way as the ll_rv_* containers.
     */
    @BindView(R.id.ll_hot_live)
    LinearLayout llHotLive;
    @BindView(R.id.ll_read_meeting)
    LinearLayout llReadMeeting;


    private Intent intent;  //跳转意图
    /**
     * Holds the most recent parsed VIP response; each requestData success overwrites it, and it
     * can be null when parsing fails.
     */
    private VipResult vipResult; //VIP综合信息
    /**
     * Reused for each event post in onViewClicked, but a fresh MyEvent is assigned before every
     * post, so no event object is shared between posts.
     */
    private MyEvent myEvent;


    /**
     * Setup order among these calls does not matter, but all of them must finish before
     * requestData's callback runs, because that callback dereferences every adapter without null
     * checks.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initVipNsl();
        initSpringView();
        initNewCourse();
        initTingKanRv();
        initHotActivity();
        initHotLive();

        initReader();
        initTingShuRv();
        initElectronRv();
        initHotConsultRv();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取用户信息
     */
    private void getUser() {
        // Loads the profile for the stored uid and, on a non-null parse, first stores it in
        // MineUserInfoBean's static holder, then updates the button; is_vip 1 gives "立即续费", and
        // any other value (for example 0) gives "立即开通".
        new MineImpl().mineUserInfo(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                MineUserInfoBean userInfoBean = FastJsonUtils.getResult(data, MineUserInfoBean.class);
                if (userInfoBean != null) {
                    MineUserInfoBean.setUserInfoBean(userInfoBean);
                    // Returning here skips only the label update; the profile has already been
                    // cached above, so other code still sees fresh user data.
                    if (rtOpenVip == null) {
                        return;
                    }
                    if (userInfoBean.is_vip == 1) {
                        rtOpenVip.setText("立即续费");
                    } else {
                        rtOpenVip.setText("立即开通");
                    }
                }
            }
        });
    }

    /**
     * 热门直播
     */
    private void initHotLive() {
        // Adapter for the hot-live list; taps on live items only show a "开发中.." toast and open no
        // screen.
        if (hotLiveAdapter == null) {
            hotLiveAdapter = new VipHotLiveAdapter(null);
        }
        rvHotLive.setAdapter(hotLiveAdapter);
        hotLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Every item-click handler in this fragment repeats this connectivity check, so
                // tapping content while offline only shows the no-connection toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // getItem can return null, so the item is null-checked before use; the cast
                // requires that the adapter holds VipResult.LiveList items, which requestData
                // guarantees by passing getLiveList().
                VipResult.LiveList liveList = (VipResult.LiveList)
                        adapter.getItem(position);
                if (liveList != null) {
                    ToastUtils.showShort("开发中..");
                }
            }
        });
    }

    /**
     * 热门活动
     */
    private void initHotActivity() {
        if (activityAdapter == null) {
            activityAdapter = new VipHotActivityAdapter(null);
        }
        rvHotActivity.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.ActivityList activityList = (VipResult.ActivityList)
                        adapter.getItem(position);
                if (activityList != null) {
                    // Both extras are sent as Strings, produced by prefixing the values with "",
                    // so ActivityDetailAct must read them as strings rather than as numbers.
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    intent.putExtra("activity_id", "" + activityList.getId());
                    intent.putExtra("activity_type", "" + activityList.getActivity_type());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 听看列表初始化
     */
    private void initTingKanRv() {
        if (tingKanAdapter == null) {
            tingKanAdapter = new VipTingKanListAdapter(null);
        }
        rvTingKan.setAdapter(tingKanAdapter);
        tingKanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.PeriodicalList periodicalList = (VipResult.PeriodicalList)
                        adapter.getItem(position);
                if (periodicalList != null) {
                    // The periodical id is turned into a String by appending "", the form
                    // TingKanDetailAct.startActivity takes here.
                    TingKanDetailAct.startActivity(mContext, periodicalList.getId() + "");
                }
            }
        });
    }

    /**
     * 最新课程
     */
    private void initNewCourse() {
        if (courseAdapter == null) {
            courseAdapter = new VipNewCourseAdapter(null);
        }
        rvNewCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.CourseList courseList = (VipResult.CourseList)
                        adapter.getItem(position);
                if (courseList != null) {
                    // Besides the course id (as a String under "column_id"), the current uid and
                    // the course price go along; the price is put in with whatever type
                    // getCourse_price returns.
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    intent.putExtra("column_id", "" + courseList.getId());
                    intent.putExtra("user_id", SPUtils.getUid());
                    intent.putExtra("course_price", courseList.getCourse_price());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_main_vip2;
    }


    /**
     * Factory that attaches the given Bundle as fragment arguments; the fragment itself never
     * reads them.
     */
    public static MainVipFrag2 newInstance(Bundle args) {
        MainVipFrag2 fragment = new MainVipFrag2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two requests run independently, so their callbacks may finish in either order; neither
     * depends on the other's result.
     */
    @Override
    public void doBusiness() {
        requestData();
        getUser();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The loading indicator shown here is dismissed only in _onFinished below, not in
        // _onSuccess.
        showLoading();
        new VipImpl().vip().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                vipResult = FastJsonUtils.getResult(data, VipResult.class);
                // If parsing gives null, or if the new-course container is already null (views
                // unbound), the whole update is skipped and every section keeps its previous
                // state.
                if (vipResult != null && ll_rv_new_course != null) {
                    List<VipResult.CourseList> courseList = vipResult.getCourseList();
                    // The same pattern repeats for each section: a non-empty list makes the
                    // container visible and replaces the adapter data; a null or empty list only
                    // hides the container and leaves the old adapter data in place.
                    if (courseList != null && courseList.size() > 0) {
                        ll_rv_new_course.setVisibility(View.VISIBLE); //模块显示
                        courseAdapter.setNewData(courseList);
                    } else {
                        ll_rv_new_course.setVisibility(View.GONE);//模块隐藏
                    }
                    //听看
                    List<VipResult.PeriodicalList> periodicalList = vipResult.getPeriodicalList();
                    if (periodicalList != null && periodicalList.size() > 0) {
                        ll_rv_tingkan.setVisibility(View.VISIBLE); //模块显示
                        tingKanAdapter.setNewData(periodicalList);
                    } else {
                        ll_rv_tingkan.setVisibility(View.GONE);//模块隐藏
                    }
                    //热门活动
                    List<VipResult.ActivityList> activityList = vipResult.getActivityList(); //热门活动
                    if (activityList != null && activityList.size() > 0) {
                        ll_rv_hot_activity.setVisibility(View.VISIBLE); //模块显示
                        activityAdapter.setNewData(activityList);
                    } else {
                        ll_rv_hot_activity.setVisibility(View.GONE);//模块隐藏
                    }

                    //热门直播
                    List<VipResult.LiveList> liveList = vipResult.getLiveList();
                    if (liveList != null && liveList.size() > 0) {
                        llHotLive.setVisibility(View.VISIBLE); //模块显示
                        hotLiveAdapter.setNewData(liveList);
                    } else {
                        llHotLive.setVisibility(View.GONE);//模块隐藏
                    }

                    //悦读荟
                    List<VipResult.ReadingList> readingList = vipResult.getReadingList();
                    if (readingList != null && readingList.size() > 0) {
                        llReadMeeting.setVisibility(View.VISIBLE);//模块显示
                        // Relies on initReader having created readerListAdapter; a null adapter
                        // here would throw inside the callback.
                        readerListAdapter.setNewData(readingList);
                    } else {
                        llReadMeeting.setVisibility(View.GONE); //模块隐藏
                    }
                    //听书
                    List<VipResult.ListenList> listenList = vipResult.getListenList();
                    // Uses != 0 where the other sections use > 0; for a list size the two tests
                    // are the same.
                    if (listenList != null && listenList.size() != 0) {
                        ll_rv_tingshu.setVisibility(View.VISIBLE);//模块显示
                        tingShuAdapter.setNewData(listenList);
                    } else {
                        ll_rv_tingshu.setVisibility(View.GONE); //模块隐藏
                    }

                    //电子手册
                    List<VipResult.ElectronList> electronList = vipResult.getElectronList();
                    if (electronList != null && electronList.size() > 0) {
                        ll_rv_electron.setVisibility(View.VISIBLE);//模块显示
                        electronAdapter.setNewData(electronList);
                    } else {
                        ll_rv_electron.setVisibility(View.GONE); //模块隐藏
                    }

                    //热门资讯
                    List<VipResult.ManagList> managList = vipResult.getManagList();
                    if (managList != null && managList.size() > 0) {
                        ll_rv_hot_consult.setVisibility(View.VISIBLE);//模块显示
                        hotConsultAdapter.setNewData(managList);
                    } else {
                        ll_rv_hot_consult.setVisibility(View.GONE); //模块隐藏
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

    /**
     * 热门资讯
     */
    private void initHotConsultRv() {
        // Hot-consult adapter; unlike the other sections, its click passes getManag_id rather than
        // getId to the detail screen.
        if (hotConsultAdapter == null) {
            hotConsultAdapter = new VipHotConsultAdapter(null);
        }
        rvHotConsult.setAdapter(hotConsultAdapter);
        hotConsultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.ManagList managList = (VipResult.ManagList)
                        adapter.getItem(position);
                if (managList != null) {
                    Intent intent = new Intent(mContext, MineZiXunDetailAct.class);
                    // Sent as a String under "manag_id" for MineZiXunDetailAct.
                    intent.putExtra("manag_id", "" + managList.getManag_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 电子手册
     */
    private void initElectronRv() {
        if (electronAdapter == null) {
            electronAdapter = new VipElectronAdapter(null);
        }
        rvElectron.setAdapter(electronAdapter);
        electronAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.ElectronList electronList = (VipResult.ElectronList)
                        adapter.getItem(position);
                if (electronList != null) {
                    // The electron item id is turned into a String by prefixing "", the form
                    // ElectronDetailAct.startActivity takes here.
                    ElectronDetailAct.startActivity(mContext, "" + electronList.getId());
                }
            }
        });
    }

    /**
     * 听书
     */
    private void initTingShuRv() {
        if (tingShuAdapter == null) {
            tingShuAdapter = new VipTingShuAdapter(null);
        }
        rvTingShu.setAdapter(tingShuAdapter);
        tingShuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.ListenList listenList = (VipResult.ListenList)
                        adapter.getItem(position);
                if (listenList != null) {
                    // Same string-id convention as the other detail launches, here for
                    // TingShuDetailAct.
                    TingShuDetailAct.startActivity(mContext,listenList.getId()+"");
                }
            }
        });
    }

    /**
     * 悦读荟
     */
    private void initReader() {
        if (readerListAdapter == null) {
            readerListAdapter = new VipReaderListAdapter(null);
        }
        rvReadMeeting.setAdapter(readerListAdapter);
        readerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                VipResult.ReadingList readingList = (VipResult.ReadingList)
                        adapter.getItem(position);
                if (readingList != null) {
                    // Opens the reading-club detail with the item id as a String under
                    // "reader_id".
                    Intent intent = new Intent(mContext, ReaderDetailAct.class);
                    intent.putExtra("reader_id", "" + readingList.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * springView: 刷新控件，实现上拉加载和下拉刷新
     */
    private void initSpringView() {
        // Pull-to-refresh does not re-request data: onRefresh only ends the animation at once, and
        // onLoadmore always reports that there is no more data.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Ends both the refresh and load animations immediately; to make pull-down reload
                // content, requestData would have to be called here.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                //延时1秒结束刷新动画
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        // FOLLOW type and Give.BOTH enable both pull-down and pull-up; the default header and
        // footer supply the visuals for those gestures.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    /**
     * VIP页面的Nsl的滑动处理
     */
    private void initVipNsl() {
        // Toggles the back-to-top button on every scroll change, using only the vertical offset.
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                //滑动距离超过屏幕高度的9/10则显示
                if (scrollY > ScreenUtils.getScreenHeight() * 9 /10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Single handler for the back-to-top image and all section "more" links; it decides by view
     * id.
     */
    @OnClick({R.id.tv_hot_live_more, R.id.img_top,
            R.id.open_vip, R.id.tv_new_course_more,
            R.id.tv_hot_activity_more, R.id.tv_ting_kan_more,
            R.id.tv_electron_more,  R.id.tv_see_more, R.id.tv_read_meeting_more,
            R.id.tv_ting_shu_more})
    public void onViewClicked(View view) {
        // Back-to-top is handled before the connectivity check, so it works offline; every other
        // id below needs a connection.
        if (view.getId() == R.id.img_top) {
            //返回顶部带滑动动画
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        switch (view.getId()) {

            case R.id.tv_hot_activity_more://热门活动更多
                ActivityUtils.startActivity(ActivityListAct.class);
                break;
            case R.id.tv_hot_live_more:// 直播更多
                ToastUtils.showShort("开发中..");
                break;

            case R.id.tv_ting_kan_more:// 听看更多
                // Two separate events are posted: jump_home_tab first, then the tab-specific code;
                // listeners receive them in that order when delivery is on the posting thread.
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_home_tab);
                EventBus.getDefault().post(myEvent);

                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_ting_kan_tab);
                EventBus.getDefault().post(myEvent);
                break;
            case R.id.tv_electron_more:// 电子更多
                // Same two-event sequence as ting-kan, but the second event carries
                // jump_electron_tab.
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_home_tab);
                EventBus.getDefault().post(myEvent);

                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_electron_tab);
                EventBus.getDefault().post(myEvent);
                break;
            case R.id.open_vip:// vip开通
                // A logged-out user gets the login popup anchored on ll instead of a new screen;
                // compare tv_see_more, which opens LoginAct directly.
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, ll);
                }
                break;
            case R.id.tv_new_course_more: //最新课程更多
                ActivityUtils.startActivity(CourseListAct.class);
                break;
            case R.id.tv_see_more: //专属资讯更多
                // Exclusive consult list requires login; without it the full LoginAct screen is
                // opened.
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineZiXunAct.class);
                } else {
                    ActivityUtils.startActivity(LoginAct.class);
                }
                break;

            case R.id.tv_read_meeting_more:  //悦读荟更多
                // Reading-club "more" goes straight to its list screen through ReaderListAct's own
                // starter, with no event posted.
                ReaderListAct.startActivity(mContext);
                break;
            case R.id.tv_ting_shu_more:// 听书更多
                // Same two-event sequence as the other tab jumps, with jump_ting_shu_tab as the
                // second code.
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_home_tab);
                EventBus.getDefault().post(myEvent);

                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_ting_shu_tab);
                EventBus.getDefault().post(myEvent);
                break;

        }
    }
}
