/*
 * Shows one collection that is sold both at its original price and as a seckill item, and handles
 * buying, favouriting, sharing and commenting for it. doBusiness sends two requests in parallel.
 * getDetail loads the collection by id, sets the bought, free, VIP-free and favourite flags, and
 * rebuilds the tab pager through initFragment. getGroupDetail loads the seckill by goods_id and
 * category_id, fills in the prices and starts a one-second countdown on the main-thread handler.
 * The buy buttons set purseType and open one shared PayTypeDialog, whose callback creates the
 * matching order and passes its order_id to AliPayUtil or WXPayUtil. An EventBus event with code 1
 * or 2 reloads both requests.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.KillDetailResult;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CollectionImpl;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.GroupListAdapter;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
import com.example.yuduo.ui.fragment.TingShuEvaluateFrag;
import com.example.yuduo.ui.fragment.collection.CollectionActivityFrag;
import com.example.yuduo.ui.fragment.collection.CollectionColumnFrag;
import com.example.yuduo.ui.fragment.collection.CollectionCourseFrag;
import com.example.yuduo.ui.fragment.collection.CollectionLiveFrag;
import com.example.yuduo.ui.fragment.collection.CollectionRadioFrag;
import com.example.yuduo.ui.fragment.collection.CollectionTingKanFrag;
import com.example.yuduo.ui.fragment.collection.CollectionTingShuFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.TimeSwitch;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class KillCollectionDetailAct extends BaseActivity {


    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Root container passed to LoginPopuUtils.loginPopu as the anchor whenever a click needs a
     * logged-in user.
     */
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * Hidden in initView and never shown again here, like the group count and description views.
     */
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    /**
     * Divider under the toolbar. initAppBar fades it in as the app bar collapses.
     */
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * 承载View
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept index-aligned with titleList, so tab i shows titleList[i] over mFragments[i].
     * initFragment clears and refills both on every detail reload.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * One dialog instance is shared by the normal-buy and seckill flows. Each flow resets its
     * price and callback before showing it.
     */
    private PayTypeDialog payTypeDialog;
    private ShareDialog shareDialog;

    /**
     * 详情相关
     */
    private String id, goods_id, category_id;
    /**
     * Each flag is true only when the server field equals 1. isBuy and isJoin decide whether the
     * buy bar or the comment bar is visible. isJoin blocks a second seckill launch.
     */
    private boolean isCollect, isBuy, isJoin;
    private boolean isFree;//免费
    /**
     * isVip is read once in initView. isVipFree comes from the collection. Both must be true
     * before a VIP can skip paying or comment without buying.
     */
    private boolean isVipFree, isVip;//会员
    /**
     * Copied from the collection in getDetail and passed to ShareDialog on every share click. They
     * stay null until the detail response arrives.
     */
    private String title, brief, urlIm, shareUrl;
    /**
     * Price string from the seckill detail. tv_buy parses it, and showPayDialog shows it.
     */
    private String originPrice;
    private OrderBean orderBean;
    private GroupOrderBean groupOrderBean;
    /**
     * Defaults to "1". tv_buy sets it to "1", tv_group_buy sets it to "2". createOrder and the
     * EventBus handler both read it to tell the two flows apart.
     */
    private String purseType = "1";
    /**
     * Bound to the main looper, so countDown and the delayed refresh can touch views. onDestroy
     * empties it.
     */
    private Handler handler;
    private String groupPrice;
    private GroupListAdapter groupListAdapter;
    private CollectionDetailResult detailResult;

    /**
     * 跳转
     */
    public static void startActivity(Context context, String id, String goods_id, String category_id) {
        // initView reads these three extras back. id keys every collection request, while goods_id
        // and category_id key the seckill requests.
        Intent intent = new Intent(context, KillCollectionDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    /**
     * Fills in the views that don't depend on server data and hides the group widgets. The network
     * work waits for doBusiness.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // A transparent colour lets the content show under the status bar. Light
        // mode is set so the dark icons stay visible.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // Light mode gives dark status-bar icons, which stay readable over the transparent bar set
        // just above.
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("示例特卖社");
        text1.setText("¥");
        tvGroupNum.setVisibility(View.GONE);
        tv_group_desc.setVisibility(View.GONE);
        ll_group_list.setVisibility(View.GONE);
        // Read once at startup, so a VIP change made while this screen is open is not seen until
        // it is reopened.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        handler = new Handler(Looper.getMainLooper());

        initAppBar();

        /**
         * 软键盘处理
         */
        KeyboardHelper.with(this)
                .setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction is how far the bar has collapsed. With an offset of -100 and a
                // total scroll range of 200, the fraction is 0.5, so the divider gets half of
                // line_color's alpha. Fully expanded gives 0 and the divider is invisible.
                int color = changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
                lineTop.setBackgroundColor(color);
            }
        });
    }

    //改变颜色的透明度
    public int changeAlpha(int color, float fraction) {
        // Only the alpha channel is scaled. For example, alpha 255 at fraction 0.5 gives (int)
        // 127.5 = 127, and red, green and blue pass through unchanged.
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Builds the tabs from a detail response. First comes the intro tab, then one tab per known
     * and non-empty content group in the order the server sends them, then a comment tab if a
     * comment list is present. It then rebinds the pager and tab strip. A null result leaves the
     * current tabs as they are.
     */
    private void initFragment(CollectionDetailResult result) {
        if (result == null) {
            return;
        }

        /**
         * 简介内容
         */
        CollectionDetailResult.Collection collection = result.getCollection();
        String content = "";
        // Any exception while reading the content leaves it as "", so the intro tab is still added
        // with an empty body.
        try {
            content = collection.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing is needed because getDetail runs again after each purchase. Without it, the
        // tabs from the previous response would be duplicated.
        titleList.clear();
        mFragments.clear();
        /**
         * 课程详情
         */
        titleList.add("介绍");
        Bundle bundle = new Bundle();
        bundle.putString("course_details", content);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle));

        // Maps each group title to an index, then builds a fragment for that index. Tab order
        // follows content_list, not the index numbers. If the same title appears twice, two tabs
        // are added.
        for (CollectionDetailResult.ContentList list : result.getContent_list()) {
            String title = list.getTitle();
            // -1 stays for any title not in the switch, and that group falls to the empty default
            // below, so it gets no tab.
            int i = -1;
            switch (title) {
                case "课程": {
                    i = 0;
                }
                break;
                case "专栏": {
                    i = 1;
                }
                break;
                case "活动": {
                    i = 2;
                }
                break;
                case "直播": {
                    i = 3;
                }
                break;
                case "听刊": {
                    i = 4;
                }
                break;
                case "听书": {
                    i = 5;
                }
                break;
                case "电台": {
                    i = 6;
                }
                break;
            }
            switch (i) {
                case 0: {
                    // Groups with a null or empty list are skipped entirely, so a tab only exists
                    // when it has items to show. The same check repeats in every case below.
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("课程");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionCourseFrag.newInstance(bundle1));
                    }
                }
                break;
                case 1: {
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("专栏");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionColumnFrag.newInstance(bundle1));
                    }
                }
                break;
                case 2: {
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("活动");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionActivityFrag.newInstance(bundle1));
                    }
                }
                break;
                case 3: {
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("直播");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionLiveFrag.newInstance(bundle1));
                    }
                }
                break;
                case 4: {
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("听刊");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionTingKanFrag.newInstance(bundle1));
                    }
                }
                break;
                case 5: {
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("听书");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionTingShuFrag.newInstance(bundle1));
                    }
                }
                break;
                case 6: {
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("电台");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionRadioFrag.newInstance(bundle1));
                    }
                }
                break;
                default: {
                }
            }
        }

        /**
         * 评论内容
         */
        if (result.getCommentList() != null) {
            // Added whenever the list is non-null, even when it is empty. When it is added, it is
            // always the last page, which onPageSelected depends on.
            titleList.add("评论");
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("childrenBeans", (Serializable) result.getCommentList());
            mFragments.add(TingShuEvaluateFrag.newInstance(bundle1));
        }

        String[] titleArray = titleList.toArray(new String[titleList.size()]);


        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, titleArray);
        // Removes the listeners attached by the previous rebuild, so a reload does not leave
        // several onPageSelected handlers toggling the bars. tabLayout.setViewPager below attaches
        // its own again.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        // Asks the pager to keep every page alive. With only the intro tab the value is 0, which
        // ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);

        tabLayout.setCurrentTab(0);
        // Styles tab 0 as selected right away, since setCurrentTab alone may not apply the
        // selected look on a fresh adapter.
        updateTabBold(0);
        // The listener is added after setCurrentItem(0), so it never fires for the first page. The
        // bar state at startup comes from the two detail responses instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page is the comment page whenever a comment list exists. There, a user
                // who has bought or launched sees the comment bar instead of the buy bar.
                if (position == mFragments.size() - 1) {
                    if (isBuy || isJoin) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    }
                } else {
                    // On every other page, buyers and launchers see neither bar, and everyone else
                    // sees the buy bar.
                    if (isBuy || isJoin) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Calls the tab strip's updateTabSelection(int) by reflection, to re-apply selected styling to
     * the given index. Any failure is only printed, and the tab keeps its current style.
     */
    private void updateTabBold(int index) {
        if (tabLayout == null) {
            return;
        }
        // 反射调用 updateTabSelection 刷新选中标签样式
        Class clazz = tabLayout.getClass();
        Class[] argTypes = {int.class};
        try {
            // getDeclaredMethod searches only the exact runtime class, so a subclass of
            // SlidingTabLayout would throw NoSuchMethodException here.
            Method updateTabSelection = clazz.getDeclaredMethod("updateTabSelection", argTypes);
            // Lets the call go through even when the method is not public.
            updateTabSelection.setAccessible(true);
            Object[] args = new Object[1];
            args[0] = index;
            updateTabSelection.invoke(tabLayout, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doBusiness() {
        // Registers before the requests start, so a purchase event posted while they are in flight
        // is still received.
        EventBus.getDefault().register(this);
        getDetail();
        getGroupDetail();
    }

    /**
     * Fetches the seckill offer, shows the prices, and starts the countdown. It runs at startup
     * and again after each purchase event.
     */
    private void getGroupDetail() {
        showLoading();
        new KillImpl().detail(goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                // Parsed with Gson. The later lines only run when the result and its group_detail
                // are non-null.
                KillDetailResult result = new Gson().fromJson(data, KillDetailResult.class);
                if (result != null) {
                    KillDetailResult.GroupDetail group_detail = result.getGroup_detail();
                    if (group_detail != null) {
                        isJoin = result.getIs_join() == 1;
                        // getOrigin_price() is dereferenced without a check, so a missing
                        // origin_price stops this callback here.
                        originPrice = group_detail.getOrigin_price().getMoney();
                        groupPrice = group_detail.getSeckill_money();
                        tvPrice.setText(String.format("%s", groupPrice));
                        // setFlags replaces all the paint flags with anti-aliasing plus
                        // strike-through, which crosses out the old price.
                        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOldPrice.setText(String.format("¥%s", originPrice));
                        tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                        tvGroupBuy.setText(String.format("¥%s 立即秒杀", group_detail.getSeckill_money()));
                        tvBuyNum.setText(String.format("%s人购买", (group_detail.getBuy_num() + "")));

                        group_detail_end_time = group_detail.getEnd_time();
                        // end_time is in epoch seconds, so the millisecond clock is divided by
                        // 1000. If end_time is 90 seconds after now, secondToTime receives 90.
                        String time = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                        // An empty string from secondToTime is treated as the sale having ended.
                        // The seckill button is hidden and no tick is scheduled.
                        if (TextUtils.isEmpty(time)) {
                            tvCountDown.setText("已结束");
                            ToastUtils.showShort("秒杀已结束");
                            tvGroupBuy.setVisibility(View.GONE);
                            handler.removeCallbacks(countDown);
                        } else {
                            tvCountDown.setText(String.format("距离结束:%s", time));
                            // Cancels any running tick chain before posting a new one. Without it,
                            // a reload would start a second chain and the label would update twice
                            // a second.
                            handler.removeCallbacks(countDown);
                            // Skips scheduling when the activity is already destroyed, because
                            // onDestroy has already emptied the handler.
                            if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                        }

                    }
                    // Hides the buy bar for launchers. Otherwise isBuy decides. isBuy here is
                    // whatever the latest getDetail response set, and false before any has
                    // arrived.
                    if (isJoin) {
                        ToastUtils.showShort("已发起过秒杀");
                        rlBuy.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Re-reads the clock every second and reposts itself until secondToTime returns empty. Because
     * it uses the absolute end time, late ticks do not make the countdown drift.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            String time = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(time)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("秒杀已结束");
                // Stops the chain. The branch does not post again, so this mainly covers any copy
                // still queued.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", time));
                handler.postDelayed(this, 1000);
            }

        }
    };
    /**
     * Epoch seconds of the seckill end, 0 until getGroupDetail stores the server value.
     */
    private long group_detail_end_time = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending runnable, including the countdown and any 600 ms
        // refresh, so neither runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from ShareDialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int bindLayout() {
        // Layout that holds every view bound above.
        return R.layout.act_collection_group;
    }

    /**
     * Handles all five action ids. Each branch that changes server state first checks login and
     * shows the login popup if needed.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_send, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect: {
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Toggles based on the last server-confirmed state. addCollect and deleteCollect
                // flip isCollect only on success.
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
            }
            break;
            case R.id.img_share: {
                // Created lazily and reused. The content is reset on every click, so it picks up
                // fields loaded after the first open.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
            }
            break;
            case R.id.tv_buy: {
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                /**
                 * 购买
                 */
                if (TextUtils.isEmpty(originPrice)) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (Double.parseDouble(originPrice) <= 0) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (isFree) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (isVipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }

                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                // Marks a normal purchase, so the success event later shows the normal-buy toast.
                purseType = "1";
                showPayDialog();
            }
            break;
            case R.id.tv_group_buy: {
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // isJoin comes from the last seckill detail response, so a launch completed in
                // this session is only seen after the reload that its payment event triggers.
                if (isJoin) {
                    ToastUtils.showShort("已发起秒杀");
                    return;
                }
                // Marks a seckill launch for createOrder and the success toast.
                purseType = "2";
                showKillLaunchPayDialog();
            }
            break;
            case R.id.tv_send: {
                /**
                 * 评论
                 */
                if (SPUtils.isLogin()) {
                    // Commenting is allowed for free content, or when (isVipFree && isVip) ||
                    // isBuy, since && binds tighter than ||. isJoin alone does not allow it. Empty
                    // text is rejected before any request.
                    if (isFree) {
                        if (TextUtils.isEmpty(getText(edtEvaluate))) {
                            ToastUtils.showShort("评论内容不能为空");
                            return;
                        }
                        addComment();
                    } else {
                        if (isVipFree && isVip || isBuy) {
                            if (TextUtils.isEmpty(getText(edtEvaluate))) {
                                ToastUtils.showShort("评论内容不能为空");
                                return;
                            }
                            addComment();
                        } else {
                            ToastUtils.showShort("请购买后再评论");
                        }
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }

            }
            break;
            default:
        }
    }

    private void showPayDialog() {
        // Shared with showKillLaunchPayDialog. The price and callback are replaced each time, so
        // whichever flow opened it last decides what happens on pay.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // Dismisses first, so the dialog is gone before the loading indicator appears.
                payTypeDialog.dismissDialog();
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createOrder(int payment) {
        showLoading("生成订单中..");
        // The last argument is "1" only when purseType is "2". On the tv_buy path it is "0",
        // because that path sets purseType to "1" just before.
        new CollectionImpl().order(SPUtils.getUid(), SPUtils.getLoginToken(), id, TextUtils.equals(purseType, "2") ? "1" : "0").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                orderBean = FastJsonUtils.getResult(data, OrderBean.class);
                if (orderBean != null) {
                    // payment 2 goes to AliPayUtil. Any other value goes to WXPayUtil. Nothing
                    // happens if the order bean fails to parse.
                    if (payment == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                super._onSuccessOther(data, msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    private void showKillLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        // Charges groupPrice, the seckill money from the latest group detail, instead of
        // originPrice.
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createKillLaunchOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createKillLaunchOrder(int payment) {
        showLoading("生成订单中..");
        // Keyed by goods_id and category_id, not the collection id that createOrder uses.
        new KillImpl().launch(SPUtils.getUid(), goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                // Shows the server message even on success, before the order is parsed and payment
                // is started.
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(data, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (payment == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                super._onSuccessOther(data, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });

    }

    /**
     * 详情
     */
    private void getDetail() {
        // Shows loading, and dismissLoading in _onFinished closes it whether the request succeeds
        // or not.
        showLoading();
        new CollectionImpl().detail(id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                detailResult = new Gson().fromJson(data, CollectionDetailResult.class);
                if (detailResult != null) {
                    isBuy = detailResult.getIs_buy() == 1;
                    isCollect = detailResult.getIs_collection() == 1;
                    // The favourite icon is only changed for logged-in users. Guests keep the icon
                    // from the layout.
                    if (SPUtils.isLogin()) {
                        if (isCollect) {
                            imgCollect.setImageResource(R.mipmap.icon_collected);
                        } else {
                            imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        }
                    }
                    CollectionDetailResult.Collection collection = detailResult.getCollection();
                    if (collection != null) {
                        // Only a non-null collection sets these flags, updates the header and the
                        // share fields, and rebuilds the tabs. Without it, the old tabs and flags
                        // stay.
                        isFree = collection.getIs_free() == 1;
                        isVipFree = collection.getVip_free() == 1;
                        /**
                         * 分享相关
                         */
                        title = collection.getTitle();
                        brief = collection.getAbstractX();
                        urlIm = collection.getThumb();
                        // Read from the top-level result, not from the collection.
                        shareUrl = detailResult.getShareUrl();

                        tvCourseTitle.setText(collection.getTitle());
                        tvDes.setText(collection.getAbstractX());
                        GlideUtils.show(mContext, imgCover, collection.getThumb());

                        if (isBuy) {
                            rlBuy.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                        }
                        // Runs after isBuy is set, so later page changes use the new ownership
                        // state. The bar state shown now comes from the line above.
                        initFragment(detailResult);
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
     * 收藏
     */
    private void addCollect() {
        // Adds the favourite. isCollect and the icon change only on a success reply. Any other
        // reply just shows its message.
        new CollectionImpl().like(SPUtils.getUid(), id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Mirror of addCollect: it clears isCollect and sets the empty icon only on success.
        new CollectionImpl().dislike(SPUtils.getUid(), id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Sends the current edit text. On success it broadcasts the text, clears the box and hides
        // the keyboard. Failures use OnCallBack's default handling.
        new CollectionImpl().submitComment(id, getText(edtEvaluate), SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                MyEvent myEvent = new MyEvent();
                myEvent.setCode(IntConstants.ting_shu_add_comment);
                // Reads the text before setText("") two lines below. Swapping the order would post
                // an empty comment.
                myEvent.setInfo(getText(edtEvaluate));
                // Posted sticky, so a subscriber that registers later still gets the new comment.
                // This activity's own handler ignores the code unless it equals 1 or 2.
                EventBus.getDefault().postSticky(myEvent);
                ToastUtils.showShort(msg);
                edtEvaluate.setText("");
                KeyboardUtils.hideSoftInput(KillCollectionDetailAct.this);
            }
        });
    }


    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        // Reacts only to codes 1 and 2, which the toasts treat as a finished purchase. All other
        // codes, including this screen's own comment event unless it equals 1 or 2, are ignored.
        int code = myEvent.getCode();
        if (code == 1 || code == 2) {
            // Refreshes after a 600 ms delay. The handler is bound to the main looper, and
            // onDestroy removes this runnable if it is still queued.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // purseType still holds whichever flow was started last, so it picks the
                    // matching success toast.
                    if ("1".equals(purseType)) {
                        ToastUtils.showShort("普通购买成功");
                    } else if ("2".equals(purseType)) {
                        ToastUtils.showShort("发起秒杀购买成功");
                    } else if ("3".equals(purseType)) {
                        ToastUtils.showShort("参加拼团购买成功");
                    }
                    dismissLoading();
                    // Reloading both requests updates isBuy, isJoin, the bars, the tabs and the
                    // countdown. Because initFragment and getGroupDetail clear their old state
                    // first, nothing is duplicated.
                    getDetail();
                    getGroupDetail();
                }
            }, 600);
        }
    }
}
