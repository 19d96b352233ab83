/*
 * Shows a seckill activity detail screen and lets the user buy it, launch a seckill, collect,
 * share and comment. getDetail loads the activity through ActivityImpl and fills the header, the
 * collect state and the two-tab pager. getGroupDetail loads the seckill prices and end time
 * through KillImpl and starts a once-a-second countdown on a main-looper Handler. Both loads run
 * from doBusiness, and again 600 ms after a MyEvent with code 1 or 2 arrives. The buy buttons set
 * purseType and open a shared PayTypeDialog; the order id created then goes to Alipay (flag 2) or
 * WeChat Pay (any other flag). The flags isBuy, isJoin, isFree, vipFree and isVip, filled by the
 * two responses and initView, decide whether the buy bar or the comment bar is shown and which
 * clicks are allowed.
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
import com.example.yuduo.model.bean.ActivityDetailBean2;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.KillDetailResult;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.model.impl.KillImpl;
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
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.TimeSwitch;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Activity with no state restore of its own: every field is rebuilt from the intent extras and the
 * two network loads, so recreating the screen always reloads both.
 */
public class KillActivityDetailAct extends BaseActivity {

    /**
     * Packs the three ids as string extras under the keys initView reads back. An id that is null
     * is stored as null and reaches the requests unchanged.
     */
    public static void startActivity(Context mContext, String activity_id, String goods_id, String category_id) {
        Intent intent = new Intent(mContext, KillActivityDetailAct.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        mContext.startActivity(intent);
    }

    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.tv_activity_des)
    TextView tvActivityDes;

    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_vip_free)
    TextView tvVipFree;


    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_vote_time)
    TextView tvVoteTime;
    @BindView(R.id.tv_activity_category)
    TextView tvActivityCategory;
    TextView tvActivityPrice;
    @BindView(R.id.tv_activity_address)
    TextView tvActivityAddress;


    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_address)
    View viewAddress;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    /**
     * Tab titles passed with mFragments to MyPagerAdapter. Entry 0 matches the introduction
     * fragment and entry 1 the comments fragment, which is the order initFragment adds them and
     * the index onPageSelected checks with i == 1.
     */
    private String[] mTitles = {"介绍", "评论"};
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ShareDialog shareDialog;
    private ActivityDetailBean2 activityDetailBean;
    /**
     * activity_id, goods_id and category_id come from the intent. title, brief, urlIm and shareUrl
     * are filled by getDetail and feed the share dialog, so sharing before the detail arrives
     * passes nulls.
     */
    private String activity_id, title, brief, urlIm, shareUrl, category_id, goods_id;
    /**
     * isBuy, isFree, vipFree and isCollect come from getDetail, isJoin from getGroupDetail, and
     * isVip is read once in initView. They decide the buy-bar and comment-bar visibility and the
     * click checks.
     */
    private boolean isFree, vipFree, isCollect, isVip, isJoin, isBuy;
    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * purseType is "1" for a plain purchase and "2" for launching a seckill, set by the buy clicks
     * before the pay dialog opens. createOrder sends "1" as "0", and myEvent picks its success
     * toast from it.
     */
    private String originPrice, purseType = "1", groupPrice;
    private GroupOrderBean groupOrderBean;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll)
    RelativeLayout ll;
    private Handler handler;
    /**
     * Seckill end as whole seconds since the epoch, compared with System.currentTimeMillis() /
     * 1000. It stays 0 until getGroupDetail returns a group detail.
     */
    private long group_detail_end_time = 0;
    /**
     * Countdown tick that reposts itself every 1000 ms on handler until TimeSwitch.secondToTime
     * returns an empty string. That string is the finished signal: the tick then shows the ended
     * text and hides the seckill button. Example: end_time 5000 and now 4940 gives 60 seconds to
     * format, and the tick posts again.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Integer seconds are subtracted, so the remainder can reach zero or go negative once
            // the end passes; only the empty formatted string stops the loop.
            String time = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(time)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("秒杀已结束");
                // Not reposting is what ends the loop. removeCallbacks also drops a tick already
                // queued by getGroupDetail, so no second chain keeps running.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", time));
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Transparent status bar with dark icons, so the cover image shows under it and the icons
        // stay readable.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        tvTitle.setText("活动详情");
        activity_id = getIntent().getStringExtra("activity_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        text1.setText("¥");
        // Membership is read only here, so a VIP change made while this screen is open is not seen
        // by the comment and buy checks.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // The handler is bound to the main looper, so the countdown ticks and the delayed reloads
        // in myEvent run on the UI thread, where they may touch views. It must exist before
        // getGroupDetail or myEvent posts to it.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        KeyboardHelper.with(KillActivityDetailAct.this).setEnable();
    }

    private void initAppBar() {
        // Fades the top divider in as the app bar collapses, using alpha fraction |offset| /
        // totalScrollRange. Example: with a range of 300 and an offset of -150, the fraction is
        // 0.5 and the line colour's alpha is halved. A range of 0 with offset 0 gives a NaN
        // fraction, which the int cast in changeAlpha turns into alpha 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Keeps the RGB channels and scales the colour's own alpha by fraction, truncating toward
     * zero. Example: alpha 255 with fraction 0.5 gives 127. A fraction of 0 gives a fully
     * transparent colour.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_kill_activity_detail;
    }

    /**
     * Rebuilds both pages on every successful detail load. The list is cleared first so reloads do
     * not add fragments twice, and a new adapter is set each time.
     */
    private void initFragment(ActivityDetailBean2 activityDetailBean) {
        mFragments.clear();
        Bundle courseBundle = new Bundle();
        courseBundle.putString("course_details", activityDetailBean.getActivity_details());
        mFragments.add(ColumnIntroduceFrag.newInstance(courseBundle));
        Bundle commentBundle = new Bundle();
        // The comments page gets only the activity id; the introduction page gets the detail
        // HTML/text from the bean.
        commentBundle.putSerializable("act_id", activity_id);
        mFragments.add(ActivityEvaluateFrag.newInstance(commentBundle));
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mPagerAdapter);
        // With two pages this is a limit of 1, which keeps the other page alive while either is
        // shown.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Styles tab 0 as selected right away, since the tab layout may not apply selection
        // styling when the pager is only attached.
        updateTabBold(0);
        // The listener reads the bean passed into this call, not the field, so each rebuild's
        // listener sees the detail of that load.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On the comments page, a finished activity hides the buy bar. Otherwise a user
                // who bought or joined gets the comment bar instead, and everyone else gets the
                // buy bar.
                if (i == 1) {
                    if (activityDetailBean.getOver_date()) {
                        rl_buy.setVisibility(View.GONE);
                    } else {
                        if (isBuy || isJoin) {
                            rlComment.setVisibility(View.VISIBLE);
                            rl_buy.setVisibility(View.GONE);
                        } else {
                            rl_buy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On the introduction page the comment bar is hidden in the not-finished
                    // cases. The buy bar shows only for users who have neither bought nor joined.
                    if (activityDetailBean.getOver_date()) {
                        rl_buy.setVisibility(View.GONE);
                    } else {
                        if (isBuy || isJoin) {
                            rlComment.setVisibility(View.GONE);
                            rl_buy.setVisibility(View.GONE);
                        } else {
                            rl_buy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Selects tab `from` in the tab layout's styling. The three caught exceptions only log a stack
     * trace, leaving the tabs as the library drew them.
     */
    private void updateTabBold(int from) {
        if (tabLayout == null)
            return;
        // updateTabSelection is private in SlidingTabLayout, so it is called through reflection
        Class c = tabLayout.getClass();
        Class[] arg = new Class[1];
        arg[0] = int.class;
        try {
            Method m = c.getDeclaredMethod("updateTabSelection", arg);
            m.setAccessible(true);
            Object[] args = new Object[1];
            args[0] = from;
            m.invoke(tabLayout, args);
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
        // Registers before the first requests, pairing with the unregister in onDestroy, so
        // payment events can trigger reloads from the start.
        EventBus.getDefault().register(this);
        getDetail();
        getGroupDetail();

    }

    /**
     * Loads the seckill state for goods_id and category_id, then sets prices, buy count and
     * countdown, and decides the buy bar from isJoin and the detail's over-date flag.
     */
    private void getGroupDetail() {
        showLoading();
        new KillImpl().detail(goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // Parsed with Gson, whereas the other responses here go through FastJsonUtils.
                KillDetailResult killDetailResult = new Gson().fromJson(result, KillDetailResult.class);
                if (killDetailResult != null) {
                    KillDetailResult.GroupDetail groupDetail = killDetailResult.getGroup_detail();
                    // Without a group detail, the prices, the countdown and isJoin keep their
                    // previous values, but the buy-bar decision below still runs on them.
                    if (groupDetail != null) {
                        isJoin = killDetailResult.getIs_join() == 1;
                        originPrice = groupDetail.getOrigin_price().getMoney();
                        groupPrice = groupDetail.getSeckill_money();
                        tvPrice.setText(String.format("%s", groupPrice));
                        // Sets the paint flags to exactly strike-through plus anti-aliasing,
                        // replacing any flags the view had before.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                        tvOldPrice.setText(String.format("¥%s", originPrice));
                        tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                        tvGroupBuy.setText(String.format("¥%s 立即秒杀", groupDetail.getSeckill_money()));
                        tvBuyNum.setText(String.format("%s人购买", groupDetail.getBuy_num() + ""));
                        group_detail_end_time = groupDetail.getEnd_time();
                        // First countdown check, done here so the text is right at once rather
                        // than after the first one-second delay.
                        String time = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                        if (TextUtils.isEmpty(time)) {
                            tvCountDown.setText("已结束");
                            ToastUtils.showShort("秒杀已结束");
                            tvGroupBuy.setVisibility(View.GONE);
                            handler.removeCallbacks(countDown);
                        } else {
                            tvCountDown.setText(String.format("距离结束:%s", time));
                            // Removes any queued tick before posting, so a reload (for example
                            // after myEvent) does not start a second chain ticking twice a second.
                            handler.removeCallbacks(countDown);
                            // Skips posting when the activity is already destroyed, since
                            // onDestroy has already cleared the handler.
                            if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                        }
                    }

                    if (isJoin) {
                        ToastUtils.showShort("已发起过秒杀");
                        rl_buy.setVisibility(View.GONE);
                    } else {
                        // The two loads run at the same time, so the detail bean may still be null
                        // here. The buy bar is then shown, and getDetail hides it later if the
                        // activity is bought or finished.
                        if (activityDetailBean != null && activityDetailBean.getOver_date()) {
                            rl_buy.setVisibility(View.GONE);
                        } else {
                            rl_buy.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void _onSuccessOther(String s, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops pending countdown ticks and reloads so they do not touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Forwards results to UMShareAPI so that share flows started from ShareDialog receive their
     * callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Any other event code is ignored by this screen.
        if (event.getCode() == 1 || event.getCode() == 2) {
            // Runs 600 ms later on the main-looper handler, which onDestroy clears. The toast is
            // chosen from purseType as set by the last buy click, and the detail (so isBuy) and the
            // seckill state are then reloaded.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(purseType)) {
                        ToastUtils.showShort("普通购买成功");
                    } else if ("2".equals(purseType)) {
                        ToastUtils.showShort("发起秒杀购买成功");
                    } else if ("3".equals(purseType)) {
                        ToastUtils.showShort("参加拼团购买成功");
                    }
                    dismissLoading();
                    getDetail();
                    getGroupDetail();
                }
            }, 600);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every action except share requires a login. Without one, the login popup opens anchored to
     * the root layout ll.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_group_buy, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (SPUtils.isLogin()) {
                    // Commenting is allowed when the activity is free, when it is free for members
                    // and the user is a VIP, or when it was bought. && binds before ||, and isJoin
                    // alone does not allow it.
                    if (!(isFree || vipFree && isVip || isBuy)) {
                        ToastUtils.showShort("请购买后再评论");
                        return;
                    }

                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                    addComment();
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.img_collect:
                if (SPUtils.isLogin()) {
                    if (isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }

                break;

            case R.id.img_share:
                // One share dialog is reused. Its content is reset on each click, so it reflects
                // the latest detail load.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_group_buy:
                if (SPUtils.isLogin()) {
                    // A user who already joined is only told so, and no second seckill order is
                    // created.
                    if (isJoin) {
                        ToastUtils.showShort("已发起秒杀");
                    } else {
                        // Must be set before the dialog so the later toast in myEvent matches this
                        // purchase kind.
                        purseType = "2";
                        showKillLaunchPayDialog();
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }

                break;
            case R.id.tv_buy:
                if (SPUtils.isLogin()) {
                    // An empty original price, which is the state before getGroupDetail succeeds,
                    // is reported as free content. A parsed price of 0 or less is treated the same
                    // way.
                    if (!TextUtils.isEmpty(originPrice)) {
                        double price = Double.parseDouble(originPrice);
                        if (price <= 0) {
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                        // Checks run in order: free, then member-free for a VIP, then already
                        // bought. Only when none applies does the pay dialog open.
                        if (isFree) {
                            ToastUtils.showShort("免费的内容");
                        } else if (vipFree && isVip) {
                            ToastUtils.showShort("会员免费");
                        } else if (isBuy) {
                            ToastUtils.showShort("已购买");
                        } else {
                            purseType = "1";
                            showPayDialog();
                        }
                    } else {
                        ToastUtils.showShort("免费的内容");
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }

                break;
        }
    }

    /**
     * Shared with showKillLaunchPayDialog. Each call resets the price and the callback, so the
     * path that opened the dialog last decides which order is created.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int flag) {
                payTypeDialog.dismissDialog();
                createOrder(flag);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Creates a plain activity order, sending purseType "1" as "0" and other values as they are.
     * On success the order id goes to Alipay when flag is 2, otherwise to WeChat Pay.
     */
    private void createOrder(final int flag) {
        showLoading("生成订单中..");
        new ActivityImpl().generateOrder(activity_id, SPUtils.getUid(), TextUtils.equals(purseType, "1") ? "0" : purseType).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                // If the order cannot be parsed, nothing is paid and only the loading view is
                // dismissed.
                if (orderBean != null) {
                    if (flag == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String s, String msg) {
                super._onSuccessOther(s, msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Opens the pay dialog at the seckill price, which stays null until getGroupDetail has filled
     * groupPrice.
     */
    private void showKillLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int flag) {
                payTypeDialog.dismissDialog();
                createKillLaunchOrder(flag);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Launches a seckill order for the current goods and category, and shows the server message on
     * success as well as on failure. The payment provider is chosen the same way as in
     * createOrder.
     */
    private void createKillLaunchOrder(final int flag) {
        showLoading("生成订单中..");
        new KillImpl().launch(SPUtils.getUid(), goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (flag == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String s, String msg) {
                super._onSuccessOther(s, msg);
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
     * Loads the activity detail and fills the share fields, flags, header texts and collect icon.
     * It then rebuilds the pager, so each reload after payment also recreates both pages.
     */
    private void getDetail() {
        showLoading();
        new ActivityImpl().activityDetails(activity_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                activityDetailBean = FastJsonUtils.getResult(result, ActivityDetailBean2.class);
                if (activityDetailBean != null) {
                    urlIm = activityDetailBean.getActivity_cover();
                    isBuy = activityDetailBean.getIs_purchase();
                    isFree = activityDetailBean.getIs_free() == 1;
                    vipFree = activityDetailBean.getMember_is_free() == 1;
                    title = activityDetailBean.getActivity_name();
                    brief = activityDetailBean.getActivity_brief();
                    shareUrl = activityDetailBean.getShareUrl();
                    // The collect flag and icon are set together so later clicks toggle from the
                    // server's state.
                    if (activityDetailBean.getIs_collection()) {
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                    } else {
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                    }
                    GlideUtils.show(mContext, imgCover, activityDetailBean.getActivity_image(), R.mipmap.tingshu_ad);
                    tvActivityTitle.setText(activityDetailBean.getActivity_name());
                    tvActivityDes.setText(activityDetailBean.getActivity_brief());
                    tvActivityTime.setText(String.format("活动时间：%s~%s", activityDetailBean.getActivity_start_date(), activityDetailBean.getActivity_end_date()));
                    if (activityDetailBean.getMember_is_free() == 1) {
                        tvVipFree.setVisibility(View.VISIBLE);
                    } else {
                        tvVipFree.setVisibility(View.GONE);
                    }
                    tvStopTime.setText(activityDetailBean.getActivity_stop_date());
                    tvVoteTime.setText(String.format("%s~%s", activityDetailBean.getActivity_start_date(), activityDetailBean.getActivity_end_date()));
                    // Type 1 is online and hides the address rows. Any other value counts as
                    // offline and shows the address.
                    tvActivityType.setText(activityDetailBean.getActivity_type() == 1 ? "线上活动" : "线下活动");
                    if (activityDetailBean.getActivity_type() == 1) {
                        viewAddress.setVisibility(View.GONE);
                        linAddress.setVisibility(View.GONE);
                        tvActivityAddress.setVisibility(View.GONE);
                    } else {
                        viewAddress.setVisibility(View.VISIBLE);
                        linAddress.setVisibility(View.VISIBLE);
                        tvActivityAddress.setVisibility(View.VISIBLE);
                        tvActivityAddress.setText(activityDetailBean.getActivity_address());
                    }
                    tvActivityCategory.setText(activityDetailBean.getActivity_class_name());
                    isBuy = activityDetailBean.getIs_purchase();
                    // The buy bar is only ever hidden here, never shown. Showing it is left to
                    // getGroupDetail and onPageSelected.
                    if (isBuy) {
                        rl_buy.setVisibility(View.GONE);
                    }
                    if (activityDetailBean.getOver_date()) {
                        rl_buy.setVisibility(View.GONE);
                    }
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
     * No loading view is shown. The icon and flag change only on a successful response; a failure
     * shows the message and leaves the state as it was.
     */
    private void addCollect() {
        new ActivityImpl().addCollect(SPUtils.getUid(), activity_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                imgCollect.setImageResource(R.mipmap.icon_collected);
                isCollect = true;
                ToastUtils.showShort("已收藏");
            }

            @Override
            public void _onSuccessOther(String s, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Mirrors addCollect: the state is cleared only on success, and a failure only shows the
     * server message.
     */
    private void deleteCollect() {
        new ActivityImpl().cancelCollect(SPUtils.getUid(), activity_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                isCollect = false;
                ToastUtils.showShort("已取消收藏");
            }

            @Override
            public void _onSuccessOther(String s, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Posts the comment text. On code "1" it hides the keyboard, clears the input and posts a
     * MyEvent with act_add_comment for subscribers to refresh. Other codes show the server
     * message, and an unparsable response does nothing.
     */
    private void addComment() {
        new ActivityImpl().activityComment(SPUtils.getUid(), activity_id + "", getText(edtEvaluate)).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                if (resBean != null) {
                    if ("1".equals(resBean.getCode())) {
                        ToastUtils.showShort(resBean.getMsg());
                        KeyboardUtils.hideSoftInput(KillActivityDetailAct.this);
                        edtEvaluate.setText("");
                        MyEvent myEvent = new MyEvent();
                        myEvent.setCode(IntConstants.act_add_comment);
                        EventBus.getDefault().post(myEvent);
                    } else {
                        ToastUtils.showShort(resBean.getMsg());
                    }
                }
            }

            @Override
            public void _onError(Throwable e) {
                super._onError(e);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
            }
        });
    }
}
