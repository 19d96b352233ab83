/*
 * Shows a VIP annual-card flash-sale page and runs both ways to buy it. doBusiness starts two
 * independent requests: getDetail fills the cover, title, description and HTML body, and
 * getGroupDetail fills the prices, buyer count and end time. Each buy button opens one shared
 * payment-type dialog with either the original or the flash-sale price, creates an order through
 * VipImpl or KillImpl, and hands the order id to Alipay or WeChat Pay. A payment result arrives as
 * an EventBus event, which picks its toast from purseType and reloads both details. One
 * main-looper handler drives the one-second countdown and the delayed reload, and onDestroy clears
 * it.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.GroupVipDetailResult;
import com.example.yuduo.model.bean.KillDetailResult;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.model.impl.VipImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.TimeSwitch;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秒杀vip实付
 */
public class KillVipDetailAct extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.ll)
    RelativeLayout ll;

    private ShareDialog shareDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * VIP detail id from the intent, used by both vipDetail and buyVip.
     */
    private String id;
    /**
     * Share content, null until getDetail succeeds and then passed to the share dialog as is.
     */
    private String title, brief, urlIm, shareUrl;
    private String category_id;
    private String goods_id;
    private OrderBean orderBean;
    /**
     * Original price string from the flash-sale detail, shown on the plain-buy button and in the
     * payment dialog.
     */
    private String originPrice;
    /**
     * Single dialog shared by both purchase paths; each show call resets its price and callback.
     */
    private PayTypeDialog payTypeDialog;
    /**
     * Set from is_buy == 1 in getDetail; when true the plain-buy click only shows a toast.
     */
    private boolean isBuy;
    private GroupVipDetailResult vipDetailResult;
    private Handler handler;
    /**
     * Set from is_join == 1 in getGroupDetail; when true the flash-sale click only shows a toast.
     */
    private boolean isJoin;
    private String groupPrice;
    private GroupOrderBean groupOrderBean;
    /**
     * "1" is set before a plain purchase and "2" before a flash-sale launch; myEvent reads it
     * later to choose the success toast.
     */
    private String purseType="1";

    /**
     * id goes to the VIP detail and plain order requests, while goods_id and category_id go to the
     * flash-sale detail and launch requests.
     */
    public static void startActivity(Context context, String id, String goods_id,
                                     String category_id) {
        Intent intent = new Intent(context, KillVipDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.act_kill_vip_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The status bar colour is fully transparent. Light mode gives dark icons, so they stay
        // readable on the light header.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");

        tvTitle.setText("VIP年卡");
        // Created here, before doBusiness starts the requests, because the countdown and myEvent
        // both post to it.
        handler = new Handler(Looper.getMainLooper());

        initAppBar();

        KeyboardHelper.with(this)
                .setEnable();

    }


    /**
     * Fades in the divider under the toolbar as the app bar collapses. The alpha fraction is
     * |offset| / totalScrollRange, so 0 fully expanded and 1 fully collapsed; for example a range
     * of 300 with an offset of -150 gives 0.5.
     */
    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * 设置顶部颜色透明度
     *
     * @param baseColor 基色
     * @param alpha     透明值
     * @return 颜色值
     */
    public int changeAlpha(int baseColor, float alpha) {
        // Only the alpha channel is scaled and the int cast truncates, so a base alpha of 255 at
        // 0.5 gives 127 (from 127.5); red, green and blue stay unchanged.
        int a = (int) (Color.alpha(baseColor) * alpha);
        int r = Color.red(baseColor);
        int g = Color.green(baseColor);
        int b = Color.blue(baseColor);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void doBusiness() {
        // Registered before the requests start and unregistered in onDestroy, so payment events
        // are received while the page is alive.
        EventBus.getDefault().register(this);

        getDetail();

        getGroupDetail();


    }

    /**
     * Flash-sale end time in epoch seconds; the countDown runnable reads it on every tick, and it
     * stays 0 until getGroupDetail succeeds.
     */
    private long group_detail_end_time = 0;

    /**
     * Loads the flash-sale data and is called again after each payment event. It fills the price
     * views, stores originPrice and groupPrice for the payment dialogs, and starts or stops the
     * countdown.
     */
    private void getGroupDetail() {
        showLoading();

        new KillImpl().detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        KillDetailResult detailResult = new Gson().fromJson(json, KillDetailResult.class);
                        if (detailResult != null) {
                            KillDetailResult.GroupDetail groupDetail = detailResult.getGroup_detail();
                            if (groupDetail != null) {
                                isJoin = detailResult.getIs_join() == 1;
                                originPrice = groupDetail.getOrigin_price().getMoney();
                                groupPrice = groupDetail.getSeckill_money();
                                tvPrice.setText(String.format("¥%s", groupDetail.getSeckill_money()));
                                // Setting the paint flags strikes through the old price; the
                                // anti-alias flag is included because setFlags replaces every
                                // existing flag.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", originPrice));
                                tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                                tvGroupBuy.setText(String.format("¥%s 立即秒杀", groupDetail.getSeckill_money()));
                                // Appending "" turns the numeric buyer count into a string for the
                                // %s format.
                                tvBuyNum.setText(String.format("%s人购买", groupDetail.getBuy_num() + ""));

                                group_detail_end_time = groupDetail.getEnd_time();
                                // Remaining time is the end time minus the current time in
                                // seconds; for example, an end time 90 seconds after now passes
                                // 90. An empty result is treated as the sale having ended.
                                String s = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                                if (TextUtils.isEmpty(s)) {
                                    tvCountDown.setText("已结束");
                                    ToastUtils.showShort("秒杀已结束");
                                    // Once the sale has ended the flash-sale button is hidden; the
                                    // plain-buy button stays visible.
                                    tvGroupBuy.setVisibility(View.GONE);
                                    handler.removeCallbacks(countDown);
                                } else {
                                    tvCountDown.setText(String.format("距离结束:%s", s));
                                    // Any queued tick is removed first, so a reload after payment
                                    // restarts the single ticker instead of adding a second one.
                                    handler.removeCallbacks(countDown);
                                    // The isDestroyed check keeps a response that arrives after
                                    // the activity is destroyed from posting a new tick.
                                    if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                                }

                            }


                            // This check sits outside the groupDetail null check, and it hides the
                            // whole buy bar, including the plain-buy button.
                            if (isJoin) {
                                ToastUtils.showShort("已发起过秒杀");

                                rlBuy.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        // A non-success response only shows the server message, so the price views
                        // keep their layout defaults.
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

        // Stops the ticker and any pending reload so a runnable does not touch views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both buy buttons need a login and otherwise open a login popup anchored to ll; the share
     * button needs no login.
     */
    @OnClick({R.id.img_share, R.id.tv_buy, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // Created lazily and reused, but its content is reset on every click so that it
                // picks up fields loaded after the first open.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }

                shareDialog.setContent(title,
                        brief,
                        urlIm,
                        shareUrl
                );
                shareDialog.showDialog();

                break;
            case R.id.tv_buy:
                if(!SPUtils.isLogin()){
                    LoginPopuUtils.loginPopu(KillVipDetailAct.this,ll);
                }else{
                    if (isBuy) {
                        ToastUtils.showShort("已购买");
                        return;
                    }
                    // Set before the dialog opens so that the payment event handled later in
                    // myEvent shows the plain-purchase toast.
                    purseType="1";

                    showPayDialog();
                }
                break;
            case R.id.tv_group_buy:
                if(!SPUtils.isLogin()){
                    LoginPopuUtils.loginPopu(KillVipDetailAct.this,ll);
                }else{
                    if (isJoin) {
                        ToastUtils.showShort("已发起秒杀");
                        return;
                    }
                    // Marks the flash-sale path for the toast chosen in myEvent.
                    purseType="2";
                    showKillLaunchPayDialog();
                }

                break;

        }
    }

    /**
     * 单独购买
     */
    private void showPayDialog() {
        // Plain purchase at originPrice. The callback closes the dialog and then creates the order
        // with the chosen payment code.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();

                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 创建单独购买订单
     *
     * @param payment 1微信2支付宝
     */
    private void createOrder(int payment) {
        // This loading is dismissed in _onFinished once the order request completes.
        showLoading("生成订单中..");

        new VipImpl().buyVip(id, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        orderBean = FastJsonUtils.getResult(json, OrderBean.class);
                        if (orderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(
                                        mContext,
                                        orderBean.order_id
                                );
                            } else {
                                WXPayUtil.wxpayBuyGoods(
                                        mContext,
                                        orderBean.order_id

                                );
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        super._onSuccessOther(json, msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });

    }

    /**
     * Same flow as showPayDialog, but it shows groupPrice and creates the order through the
     * flash-sale launch request.
     */
    private void showKillLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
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


    /**
     * 发起秒杀 创建订单
     *
     * @param payment 1微信2支付宝
     */
    private void createKillLaunchOrder(int payment) {
        showLoading("生成订单中..");

        new KillImpl().launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ToastUtils.showShort(msg);

                        groupOrderBean = FastJsonUtils.getResult(json, GroupOrderBean.class);
                        if (groupOrderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext,
                                        groupOrderBean.order_id);
                            } else {

                                WXPayUtil.wxpayBuyGoods(
                                        mContext,
                                        groupOrderBean.order_id

                                );
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        super._onSuccessOther(json, msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }



    /**
     * Loads the VIP card content and is called again after each payment event. It fills the share
     * fields, the cover, title and description, and the WebView body, and it hides the buy bar
     * once is_buy is 1.
     */
    private void getDetail() {
        showLoading();
        new VipImpl().vipDetail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {

                        vipDetailResult = new Gson().fromJson(json, GroupVipDetailResult.class);
                        if (vipDetailResult != null) {
                            GroupVipDetailResult.Detail detail = vipDetailResult.getDetail();
                            if (detail != null) {
                                title = detail.getTitle();
                                brief = detail.getRemarks();
                                urlIm = detail.getThumb();
                                shareUrl = detail.getShareUrl();
                                isBuy=detail.getIs_buy()==1;

                                GlideUtils.show(mContext, imgCover, detail.getThumb());
                                // The detail content is loaded into the WebView as markup rather
                                // than as a URL.
                                WebViewUtils.webViewLoadData(webView, detail.getContent());
                                tvCourseTitle.setText(detail.getTitle());
                                tvDes.setText(detail.getRemarks());
                                if(isBuy){
                                    rlBuy.setVisibility(View.GONE);
                                }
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
     * Delivered on the main thread, and the reload is posted on the main-looper handler. Codes 1
     * and 2 are both handled as payment results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        int code = myEvent.getCode();
        // 支付结果事件
        if (code == 1
                || code == 2) {
            // The reload runs 600 ms later on the main-looper handler; onDestroy removes it if the
            // activity ends first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if("1".equals(purseType)){
                        ToastUtils.showShort("普通购买成功");
                    }else if("2".equals(purseType)){
                        ToastUtils.showShort("发起秒杀购买成功");
                    }else if("3".equals(purseType)){
                        ToastUtils.showShort("参加秒杀购买成功");
                    }

                    // Both details are reloaded, so isBuy is refreshed from the server.
                    getDetail();
                    getGroupDetail();
                    dismissLoading();
                }
            }, 600);
        }
    }

    /**
     * Each tick recomputes the remaining time from the wall clock instead of counting down, so
     * late posts do not add up to drift. It stops by not posting itself again once the formatted
     * time is empty.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {

            String s = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(s)) {
                tvCountDown.setText("已结束");
                // This also clears any other queued copy of this runnable.
                handler.removeCallbacks(this);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", s));
                handler.postDelayed(this, 1000);
            }

        }
    };


}
