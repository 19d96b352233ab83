/*
 * Shows one activity's detail screen: it takes the activity id from the launching intent, loads
 * the detail from the server, and fills the header, the prices, the bottom bars and a two-tab
 * pager (intro and comments) from the result. getDetail copies the server flags into fields:
 * bought, member, free, member-free, signed up, finished, vote and collected. The click handlers
 * and the page-change listener later read those fields, so their checks reflect the most recent
 * detail response. Buying runs through a payment-type dialog, then createOrder, then the Alipay or
 * WeChat helper. Payment and sign-up results come back as EventBus events, which reload the detail
 * after a short delay.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityDetailBean2;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ActivityEvaluateFrag;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 活动详情
 */
public class ActivityDetailAct extends BaseActivity {

    /**
     * Views in this block are injected by the ButterKnife BindView annotations from the layout
     * named in bindLayout; they are null until that binding has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_des)
    TextView tvActivityDes;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_activity_category)
    TextView tvActivityCategory;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.tv_activity_address)
    TextView tvActivityAddress;
    /**
     * Divider bound to line_top, not to an address view; getDetail hides it together with the
     * address row for online activities.
     */
    @BindView(R.id.line_top)
    View viewAddress;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_vip_free)
    TextView tvVipFree;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    /**
     * Comment input bar; only onPageSelected shows it, on the comment tab, and getDetail hides it
     * when the activity has finished.
     */
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * Buy bar, shown to users who must still pay; getDetail and onPageSelected switch between it
     * and rl_vote.
     */
    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    private String brief;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_buy_friend)
    TextView tv_buy_friend;
    @BindView(R.id.tv_join)
    RadiusTextView tvJoin;
    /**
     * Join-and-vote bar, shown once the activity is free, member-free for a member, or already
     * bought.
     */
    @BindView(R.id.rl_vote)
    RelativeLayout rl_vote;
    @BindView(R.id.tv_vote)
    RadiusTextView tvVote;
    @BindView(R.id.tv_vote_huiyuan)
    TextView tvVoteHuiyuan;
    @BindView(R.id.tv_vote_time)
    TextView tvVoteTime;
    /**
     * Divider bound to line_top2; initAppBar fades its colour in as the app bar collapses.
     */
    @BindView(R.id.line_top2)
    View lineTop;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;

    /**
     * From is_purchase. Together with isFree and (isVip && vipFree), it decides whether the buy
     * bar or the join bar is shown.
     */
    private boolean isBought;
    private boolean isVip;
    private boolean isCollect;
    private String activity_id;
    /**
     * Tab titles, in the same order as mFragments: page 0 is the intro and page 1 is the comments,
     * which is the index onPageSelected tests.
     */
    private String[] mTitles = {"介绍", "评论"};
    /**
     * Rebuilt by initFragment after each detail load.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ActivityDetailBean2 activityDetailBean;
    /**
     * Created on first use and reused; showPayDialog replaces its callback on every showing.
     */
    private PayTypeDialog payTypeDialog;
    private boolean isFree;
    /**
     * Price string as returned by the server; the header and the pay dialog show it as is, while
     * the bottom bar formats it through NumUtils.getShowPrice.
     */
    private String price;
    private boolean vipFree;
    /**
     * "0" buys for oneself and "1" buys for a friend. The buy buttons set it before showPayDialog,
     * generateOrder sends it, myEvent reads it to pick the toast, and goBaoMingAct parses it to an
     * int. For example, tapping tv_buy_friend sets "1", so the later payment event shows 为朋友购买成功.
     */
    private String purseType = "0";
    private OrderBean orderBean;
    private String originPrice;
    private boolean isVote;
    private String vote_url;
    private String title;
    /**
     * True when activity_type is 1, shown as 线上活动; online activities hide the address row.
     */
    private boolean isActivityUp;
    private boolean buyFriend;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * Created on the first share tap and reused afterwards.
     */
    private ShareDialog shareDialog;
    private String shareUrl;
    /**
     * From over_date. When true, getDetail and onPageSelected hide all three bottom bars, and buy,
     * join, comment and vote taps stop at the 活动已结束 toast.
     */
    private boolean isActivityFinish;
    /**
     * From is_signup. It gates commenting and voting, marks the join button as joined, and blocks
     * a repeat tv_buy or tv_join.
     */
    private boolean isSignUp;


    /**
     * Static launcher. The extra key "activity_id" must match the key that initView reads back.
     */
    public static void startActivity(Context context, String activity_id) {
        Intent intent = new Intent(context, ActivityDetailAct.class);
        intent.putExtra("activity_id", activity_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_activity_detail2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //Immersive mode
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        //Black character
        BarUtils.setStatusBarLightMode(this, true);


        tvTitle.setText("活动详情");
        // Every request in this screen (detail, order, comment, collect) and the comment
        // fragment's bundle use this id; if the extra is absent, it stays null and is passed along
        // unchanged.
        activity_id = getIntent().getStringExtra("activity_id");
        //滚动时改变顶部分割线的透明度
        initAppBar();
        KeyboardHelper.with(this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (fully expanded) to -totalScrollRange (collapsed), so
                // percent goes from 0 to 1; with a range of 300 and an offset of -150 it is 0.5.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                int color = ColorUtils.getColor(R.color.line_color);
                // Scales only the alpha of line_color, so the divider is invisible when expanded
                // and at full line colour when collapsed.
                int changeAlpha = changeAlpha(color, percent);
                lineTop.setBackgroundColor(changeAlpha);
            }
        });
    }

    /**
     * 按比例改变颜色的透明度
     */
    public int changeAlpha(int color, float percent) {
        // Keeps the RGB channels and multiplies the alpha by percent, truncating toward zero:
        // alpha 255 with percent 0.5 gives 127, because 127.5 is cut to 127.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);
        alpha = (int) (alpha * percent);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment(ActivityDetailBean2 bean) {
        // initFragment runs after every detail reload (after payment or sign-up), so the list is
        // cleared first to stop duplicate pages; a new adapter is set each time.
        mFragments.clear();

        Bundle courseIntroBundle = new Bundle();
        // The intro page gets the activity detail text under the key "course_details", which is
        // the key ColumnIntroduceFrag's bundle is built with here.
        courseIntroBundle.putString("course_details", bean.getActivity_details());
        ColumnIntroduceFrag courseIntroduceFrag = ColumnIntroduceFrag.newInstance(courseIntroBundle);
        mFragments.add(courseIntroduceFrag);

        Bundle courseEvaluateBundle = new Bundle();
        // The comment page gets the activity id under "act_id", stored with putSerializable
        // because String is Serializable.
        courseEvaluateBundle.putSerializable("act_id", activity_id);
        ActivityEvaluateFrag evaluateFrag = ActivityEvaluateFrag.newInstance(courseEvaluateBundle);
        mFragments.add(evaluateFrag);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // With two fragments the limit is 1, so both pages stay alive and switching tabs does not
        // recreate the other page.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the selected-tab text style to the first tab straight after the tab layout is
        // bound to the pager.
        updateTabBold(0);
        // The listener reads the flag fields at the moment of each page change, so it follows the
        // state left by the latest getDetail.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // On the comment page, buyers and users of free or member-free activities get the
                // comment bar and everyone else gets the buy bar. On the intro page, they get the
                // join and vote bar instead. This mirrors the bar choice made in getDetail.
                if (i == 1) {
                    //评论
                    if (!(isFree || (isVip && vipFree) || isBought)) {
                        rl_buy.setVisibility(View.VISIBLE);
                        rl_vote.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlComment.setVisibility(View.VISIBLE);
                        rl_vote.setVisibility(View.GONE);
                        rl_buy.setVisibility(View.GONE);
                    }
                } else {
                    rlComment.setVisibility(View.GONE);
                    if (!(isFree || (isVip && vipFree) || isBought)) {
                        rl_buy.setVisibility(View.VISIBLE);
                        rl_vote.setVisibility(View.GONE);
                    } else {
                        rl_vote.setVisibility(View.VISIBLE);
                        rl_buy.setVisibility(View.GONE);
                    }

                }
                // Checked last so that a finished activity overrides both branches above and hides
                // every bar on either tab.
                if (isActivityFinish) {
                    rl_buy.setVisibility(View.GONE);
                    rl_vote.setVisibility(View.GONE);
                    rlComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 刷新TabLayout选中tab的文字样式
     *
     * @param currentTab
     */
    private void updateTabBold(final int currentTab) {
        // Guards against a call before the views are bound or after they are released.
        if (tabLayout == null) {
            return;
        }
        //使用反射调用tabLayout的updateTabSelection ,让通过反射传入的currentTab对应子tab字体加粗
        Class<? extends SlidingTabLayout> aClass = tabLayout.getClass();
        Method updateTabSelection;
        try {
            // getDeclaredMethod searches only the runtime class itself, so a subclass of
            // SlidingTabLayout would raise NoSuchMethodException; each failure is only printed and
            // leaves the tab style unchanged.
            updateTabSelection = aClass.getDeclaredMethod("updateTabSelection", int.class);
            updateTabSelection.setAccessible(true);
            updateTabSelection.invoke(tabLayout, currentTab);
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
        // Subscribes myEvent to payment and sign-up events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Loads the detail, which sets every flag the click handlers depend on.
        getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every branch except share first checks SPUtils.isLogin and, for a guest, shows the login
     * popup anchored on ll instead of acting. After that, each branch checks its preconditions in
     * a fixed order and stops at the first failure with a toast.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_huiyuan, R.id.tv_join, R.id.tv_send, R.id.tv_buy_friend, R.id.tv_vote, R.id.tv_vote_huiyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                //是否登录
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // For self-purchase, an existing sign-up is checked before the finished state,
                    // so a signed-up user sees 已报名 even after the activity has ended.
                    if (isSignUp) {
                        ToastUtils.showShort("已报名,可以去我的活动查看");
                        return;
                    }
                    //活动 是否结束
                    if (isActivityFinish) {
                        ToastUtils.showShort("活动已结束");
                        return;
                    }
                    // Set before the dialog opens, so both createOrder and the later payment event
                    // see the self-purchase type.
                    purseType = "0";
                    showPayDialog();
                }
                break;
            case R.id.tv_buy_friend:
                //是否登录
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    //活动 是否结束
                    if (isActivityFinish) {
                        ToastUtils.showShort("活动已结束");
                        return;
                    }
                    // The friend purchase skips the sign-up check, so it stays available to users
                    // who have already joined.
                    purseType = "1";
                    showPayDialog();
                }
                break;
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // The local isCollect flag, set by getDetail or by the last collect call,
                    // decides whether this tap adds or removes the collection.
                    if (isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.img_share:
                if (shareDialog == null)
                    shareDialog = new ShareDialog(mContext);
                String shareTitle = getText(tvActivityTitle);
                String shareContent = getText(tvActivityDes);
                // Until the first detail response arrives there is no cover, so the tap only
                // creates the dialog and shows nothing.
                if (activityDetailBean == null) {
                    break;
                }
                // The share cover comes from activity_cover, while the header image uses
                // activity_image.
                String share_cover = activityDetailBean.getActivity_cover();
                shareDialog.setContent(shareTitle, shareContent, share_cover, shareUrl);
                shareDialog.showDialog();
                break;
            // Both member buttons, in the buy bar and in the join bar, open the same membership
            // screen.
            case R.id.tv_huiyuan:
            case R.id.tv_vote_huiyuan:
                //Vip
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    ActivityUtils.startActivity(OpenVipAct.class);
                }
                break;
            case R.id.tv_join:
                //报名活动
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    //是否已报名
                    if (isSignUp) {
                        ToastUtils.showShort("已报名");
                        return;
                    }
                    //活动 是否结束
                    if (isActivityFinish) {
                        ToastUtils.showShort("活动已结束");
                        return;
                    }
                    // Opens the sign-up form; success is reported back through the
                    // act_sign_up_success event handled in myEvent.
                    goBaoMingAct();
                }

                break;
            case R.id.tv_send:
                //是否登录
                if (SPUtils.isLogin()) {
                    //评论不能为空
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }

                    //活动 是否结束
                    if (isActivityFinish) {
                        ToastUtils.showShort("活动已结束");
                        return;
                    }
                    //判断是否报名
                    if (!isSignUp) {
                        ToastUtils.showShort("请报名后再评论");
                        return;
                    }
                    addComment();
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.tv_vote:
                //投票
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    //活动 是否结束
                    if (isActivityFinish) {
                        ToastUtils.showShort("活动已结束");
                        return;
                    }
                    //判断是否报名
                    if (!isSignUp) {
                        ToastUtils.showShort("参与之后才能投票");
                        return;
                    }

                    // isSignUp is already known to be true here, so isVote alone decides; when
                    // voting is off, the tap does nothing.
                    if (isVote && isSignUp) {
                        // Opens the vote page in the in-app web screen, with type "2" and the
                        // title 投票.
                        startActivity(new Intent(mContext, ActH5Advertisement.class)
                                .putExtra("url", vote_url)
                                .putExtra("type", "2")
                                .putExtra("title", "投票"));

                    }
                }
                break;
        }
    }

    /**
     * Passes the id, purseType as an int (it only ever holds "0" or "1" here, so parseInt
     * succeeds) and the loaded detail bean to the sign-up screen.
     */
    private void goBaoMingAct() {
        Intent intent = new Intent();
        intent.setClass(mContext, ActActivityUp2.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("purseType", Integer.parseInt(purseType));
        intent.putExtra("activityDetailBean", activityDetailBean);
        startActivity(intent);
    }

    /**
     * 弹出支付框
     */
    private void showPayDialog() {
        // Created once; later calls reuse the same dialog and refresh only its price and callback.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        // The callback is replaced on each showing, so it always calls createOrder with the
        // purseType set just before.
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // The dialog is dismissed before the order request starts, and the loading
                // indicator then takes its place.
                payTypeDialog.dismissDialog();
                //生成订单
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 生成订单
     */
    private void createOrder(int payment) {
        // This loading indicator is dismissed when the order request finishes, whether it
        // succeeds or fails.
        showLoading("生成订单中..");
        // The order is created for this activity, the logged-in user id and the current purseType.
        new ActivityImpl()
                .generateOrder(activity_id, SPUtils.getUid(), purseType)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // When the result cannot be parsed into an OrderBean, nothing happens
                        // beyond the loading indicator being dismissed.
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            // Payment code 2 selects Alipay; any other value falls through to
                            // WeChat Pay.
                            if (payment == 2) {
                                //支付宝支付
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                //微信支付
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }


    /**
     * Delivered on the main thread, so the Handler below is created on the main looper and can
     * touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            // Codes 1 and 2 are both handled as a successful payment.
            case 1://支付成功
            case 2:
                // Waits 600 ms before dismissing any loading indicator and reloading, so that the
                // new purchase state comes back in the refreshed detail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if ("0".equals(purseType)) {
                            ToastUtils.showShort("购买成功");
                        } else if ("1".equals(purseType)) {
                            ToastUtils.showShort("为朋友购买成功");

                        }
                        // The reload flips isBought, which moves the user from the buy bar to the
                        // join bar and rebuilds the tabs.
                        getDetail();
                    }
                }, 600);
                break;
            case IntConstants.act_sign_up_success://报名成功
                // Handled like payment: after the same 600 ms delay, the reload picks up isSignUp
                // and relabels the join button 已参与.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtils.showShort("报名成功");
                        getDetail();
                    }
                }, 600);
                break;
        }
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // The comment is sent with the user id, the activity id and the raw input text; the
        // emptiness check was done by the caller.
        new ActivityImpl()
                .activityComment(SPUtils.getUid(), activity_id + "", getText(edtEvaluate))
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                        if (resBean != null) {
                            // Only server code "1" counts as success; any other code just shows
                            // the server message and keeps the typed text.
                            if ("1".equals(resBean.getCode())) {
                                ToastUtils.showShort(resBean.getMsg());
                                //隐藏软键盘
                                KeyboardUtils.hideSoftInput(ActivityDetailAct.this);
                                //清空内容
                                edtEvaluate.setText("");
                                //通知评论列表刷新
                                MyEvent myEvent = new MyEvent();
                                // The refresh is signalled over EventBus instead of a direct call,
                                // so the comment page does not need a reference from this
                                // activity.
                                myEvent.setCode(IntConstants.act_add_comment);
                                EventBus.getDefault().post(myEvent);
                            } else {
                                ToastUtils.showShort(resBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable error) {
                        super._onError(error);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                    }
                });

    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // The matching dismissLoading is in _onFinished, which this callback also overrides.
        showLoading();
        new ActivityImpl()
                .activityDetails(activity_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // Parsed with Gson rather than FastJsonUtils; if the result yields null,
                        // no view or flag is updated.
                        activityDetailBean = new Gson().fromJson(result, ActivityDetailBean2.class);
                        if (activityDetailBean != null) {
                            // Integer flags count as true only when they equal 1; is_purchase,
                            // is_vip and is_signup arrive as booleans.
                            isVote = activityDetailBean.getIs_vote() == 1;
                            isBought = activityDetailBean.getIs_purchase();
                            isVip = activityDetailBean.getIs_vip();
                            isFree = activityDetailBean.getIs_free() == 1;
                            vipFree = activityDetailBean.getMember_is_free() == 1;
                            isActivityUp = activityDetailBean.getActivity_type() == 1;
                            buyFriend = activityDetailBean.getBuy_friend() == 1;
                            isSignUp = activityDetailBean.getIs_signup();
                            vote_url = activityDetailBean.getVote_url();

                            price = activityDetailBean.getActivity_price();
                            originPrice = activityDetailBean.getOrigin_price();

                            //活动是否结束
                            isActivityFinish = activityDetailBean.getOver_date();

                            //是否收藏
                            if (activityDetailBean.getIs_collection()) {
                                isCollect = true;
                                imgCollect.setImageResource(R.mipmap.icon_collected);
                            } else {
                                isCollect = false;
                                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                            }

                            shareUrl = activityDetailBean.getShareUrl();

                            //封面
                            GlideUtils.show(mContext, imgCover, activityDetailBean.getActivity_image(), R.mipmap.tingshu_ad);
                            //标题
                            tvActivityTitle.setText(activityDetailBean.getActivity_name());
                            //描述
                            tvActivityDes.setText(activityDetailBean.getActivity_brief());
                            //活动时间
                            tvActivityTime.setText(String.format("活动时间：%s~%s", activityDetailBean.getActivity_start_date(), activityDetailBean.getActivity_end_date()));
                            //截止日期
                            tvStopTime.setText(activityDetailBean.getActivity_stop_date());

                            //投票活动时间
                            tvVoteTime.setText(String.format("%s~%s", activityDetailBean.getActivity_start_date(), activityDetailBean.getActivity_end_date()));

                            //活动类型
                            tvActivityType.setText(isActivityUp ? "线上活动" : "线下活动");
                            //线下活动地址
                            if (isActivityUp) {
                                viewAddress.setVisibility(View.GONE);
                                linAddress.setVisibility(View.GONE);
                                tvActivityAddress.setVisibility(View.GONE);
                            } else {
                                viewAddress.setVisibility(View.VISIBLE);
                                linAddress.setVisibility(View.VISIBLE);
                                tvActivityAddress.setVisibility(View.VISIBLE);
                                tvActivityAddress.setText(activityDetailBean.getActivity_address());
                            }

                            //免费、会员免费或已购买时显示参与栏
                            if (isFree || (isVip && vipFree) || isBought) {
                                rl_vote.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.GONE);
                            } else {
                                //底部布局
                                rl_vote.setVisibility(View.GONE);
                                rl_buy.setVisibility(View.VISIBLE);
                            }
                            //是否开启投票
                            if (isVote) {
                                tvVote.setVisibility(View.VISIBLE);
                            } else {
                                tvVote.setVisibility(View.GONE);
                            }
                            //活动类别
                            tvActivityCategory.setText(activityDetailBean.getActivity_class_name());
                            //是否 显示 为朋友付款
                            if (buyFriend) {
                                tv_buy_friend.setVisibility(View.VISIBLE);
                            } else {
                                tv_buy_friend.setVisibility(View.GONE);
                            }
                            //价格
                            if (isFree) {
                                //免费
                                tvActivityPrice.setText("免费");
                                tvBottomPrice.setText("免费");
                                tvVipFree.setVisibility(View.GONE);
                                tvHuiyuan.setVisibility(View.GONE);
                                tvVoteHuiyuan.setVisibility(View.GONE);
                                rl_buy.setVisibility(View.GONE);
                                rl_vote.setVisibility(View.VISIBLE);
                            } else {
                                //收费
                                tvActivityPrice.setText(String.format("¥%s", price));
                                tvBottomPrice.setText(String.format("¥%s", NumUtils.getShowPrice(price)));
                                // setFlags replaces every paint flag, so anti-aliasing is set
                                // again alongside the strike-through on the original price.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", NumUtils.getShowPrice(originPrice)));
                                // Member-free applies only when the activity allows it and the
                                // user is currently a member.
                                if (vipFree && isVip) {
                                    //会员免费
                                    tvVipFree.setVisibility(View.VISIBLE);
                                    rl_buy.setVisibility(View.GONE);
                                    rl_vote.setVisibility(View.VISIBLE);
                                } else {
                                    tvVipFree.setVisibility(View.GONE);
                                    //底部布局
                                    rl_buy.setVisibility(View.VISIBLE);
                                    rl_vote.setVisibility(View.GONE);
                                }

                            }

                            // A purchase overrides the price branch and shows the join bar
                            // whatever the price.
                            if (isBought) {
                                rl_buy.setVisibility(View.GONE);
                                rl_vote.setVisibility(View.VISIBLE);
                                //是否报名
                                if (isSignUp) {
                                    tvJoin.setText("已参与");
                                    // Grey background for 已参与; only the bought branch sets the
                                    // join label, so a free or member-free activity keeps the
                                    // layout's default label.
                                    tvJoin.setBackgroundColor(getResources().getColor(R.color.color_666666));
                                } else {
                                    tvJoin.setText("参与");
                                }
                            }
                            //活动已结束
                            if (isActivityFinish) {
                                ToastUtils.showShort("活动已结束");
                                rl_buy.setVisibility(View.GONE);
                                rl_vote.setVisibility(View.GONE);
                                rlComment.setVisibility(View.GONE);
                            }

                            //会员按钮文字
                            tvHuiyuan.setText(isVip ? "续费会员" : "成为会员");
                            tvVoteHuiyuan.setText(isVip ? "续费会员" : "成为会员");
                            //创建Fragment
                            initFragment(activityDetailBean);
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
     * 添加收藏
     */
    private void addCollect() {
        // On success, the icon and flag are updated locally without reloading the detail; any
        // other server code only shows the server message.
        new ActivityImpl()
                .addCollect(SPUtils.getUid(), activity_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                        isCollect = true;
                        ToastUtils.showShort("收藏成功");
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Mirror of addCollect: a successful removal resets the icon and isCollect, so the next
        // tap adds the collection again.
        new ActivityImpl()
                .cancelCollect(SPUtils.getUid(), activity_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        isCollect = false;
                        ToastUtils.showShort("取消成功");
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
