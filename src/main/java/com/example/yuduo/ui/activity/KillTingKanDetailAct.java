/*
 * Shows one content item together with its flash-sale offer, and lets the user buy it at full
 * price or at the sale price. doBusiness starts two requests at once. TingKanImpl.content fills
 * the header, web body, bought and free flags and the collect icon. KillImpl.detail fills both
 * prices and starts a one-second countdown to the sale's end time. The buy buttons check login,
 * then reuse one pay-type dialog to create an order through TingKanImpl.order or KillImpl.launch
 * and pass its order id to Alipay or WeChat Pay. A later EventBus payment event reloads both
 * requests, and purseType, set when a buy button is pressed, picks the toast shown then.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.KillDetailResult;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.TingKanDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.model.impl.TingKanImpl;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Must be opened with the three string extras that startActivity puts in, because initView reads
 * them back under the same keys and every request depends on them.
 */
public class KillTingKanDetailAct extends BaseActivity {

    /**
     * Together with goods_id, identifies the sale for KillImpl.detail and KillImpl.launch; either
     * one is null if the caller passed no extra.
     */
    private String category_id;
    private String goods_id;

    @Override
    public int bindLayout() {
        return R.layout.act_kill_ting_kan_detail;
    }

    /**
     * The extra keys here must match those read in initView; any argument may be null and is
     * passed through as is.
     */
    public static void startActivity(Context context, String tingKan_id, String goods_id, String category_id) {
        Intent intent = new Intent(context, KillTingKanDetailAct.class);
        intent.putExtra("tingKan_id", tingKan_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    /**
     * Rewritten on each countDown tick and by getGroupDetail.
     */
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_courseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tv_buyNum)
    TextView tvBuyNum;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    RadiusTextView tvVipFree;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    /**
     * Identifies the content item for the TingKanImpl content, order, collect and disCollect
     * calls.
     */
    private String tingKan_id;
    /**
     * Mirrors the server's collection flag and picks addCollect or deleteCollect on click; it
     * changes only after one of those requests succeeds.
     */
    private boolean isCollect;
    private TingKanDetail tingKanDetail;
    private String title;
    private String brief;
    private String urlIm;
    /**
     * Read once in initView, so a membership change while the page is open is not seen by the buy
     * checks.
     */
    private boolean isVip;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private PayTypeDialog payTypeDialog;
    private OrderBean orderBean;
    @BindView(R.id.tv_lookNum)
    TextView tvLook;


    /**
     * isFree and vipFree stay false until getDetail succeeds, so a buy click before then skips
     * those two checks.
     */
    private boolean isFree;
    private boolean vipFree;
    private ShareDialog shareDialog;
    /**
     * Main-looper handler shared by the countdown ticks and the delayed reload after payment;
     * onDestroy clears every message on it.
     */
    private Handler handler;
    /**
     * Null until getDetail succeeds; the share dialog receives whatever value is current at click
     * time.
     */
    private String shareUrl;
    private GroupOrderBean groupOrderBean;
    /**
     * When true, it hides the buy bar and blocks the full-price purchase.
     */
    private boolean isBuy;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // A transparent status bar with light-mode (dark) icons lets the header draw under the
        // bar.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        tingKan_id = getIntent().getStringExtra("tingKan_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("详情");
        text1.setText("¥");
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // Must exist before doBusiness, since the group detail response posts countdown ticks on
        // it.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        KeyboardHelper.with(this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header that is collapsed. For example, verticalOffset -150 with
                // a total range of 300 gives 0.5, so the divider is drawn at half its colour's
                // alpha, and full collapse gives 1.
                float alpha = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), alpha));
            }
        });
    }

    /**
     * Keeps red, green and blue and scales only the alpha. For example, alpha 255 with fraction
     * 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void doBusiness() {
        // Registration lasts until onDestroy, so payment events reach myEvent only while this page
        // exists.
        EventBus.getDefault().register(this);
        getDetail();
        getGroupDetail();
    }

    /**
     * When true, getGroupDetail hides the buy bar and the sale button only shows a toast.
     */
    private boolean isJoin;

    private void getGroupDetail() {
        showLoading();
        new KillImpl()
                .detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // A null result from the parse skips all updates, leaving the price bar as
                        // laid out.
                        KillDetailResult killDetailResult = new Gson().fromJson(result, KillDetailResult.class);
                        if (null != killDetailResult) {
                            KillDetailResult.GroupDetail groupDetail = killDetailResult.getGroup_detail();
                            if (null != groupDetail) {
                                // Prices stay strings so they can go straight into labels and the
                                // pay dialog; the full-price click parses originPrice later.
                                originPrice = groupDetail.getOrigin_price().getMoney();
                                groupPrice = groupDetail.getSeckill_money();
                                tvPrice.setText(String.format("%s", groupPrice));
                                // setFlags replaces the paint's flags, so anti-aliasing is set
                                // again next to strike-through.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", originPrice));
                                tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                                tvGroupBuy.setText(String.format("¥%s 立即秒杀", groupPrice));
                                tvBuyNum.setText(String.format("%s人购买", groupDetail.getBuy_num() + ""));
                                // End time is in epoch seconds, matched against currentTimeMillis
                                // / 1000. For example, end 1000 and now 940 passes 60 to
                                // secondToTime. An empty string from it is treated as ended:
                                // label, toast and hidden sale button.
                                group_detail_end_time = groupDetail.getEnd_time();
                                String timeStr = TimeSwitch.secondToTime(group_detail_end_time - (System.currentTimeMillis() / 1000));
                                if (TextUtils.isEmpty(timeStr)) {
                                    tvCountDown.setText("已结束");
                                    ToastUtils.showShort("秒杀已结束");
                                    tvGroupBuy.setVisibility(View.GONE);
                                    handler.removeCallbacks(countDown);
                                } else {
                                    tvCountDown.setText(String.format("距离结束:%s", timeStr));
                                    // Removing first stops a reload after payment from starting a
                                    // second chain of ticks, which would update the label twice
                                    // per second.
                                    handler.removeCallbacks(countDown);
                                    // The response can arrive after the page is destroyed, when
                                    // onDestroy has already cleared the handler; posting then
                                    // would reach views that are gone.
                                    if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                                }
                            }
                            if (isJoin) {
                                ToastUtils.showShort("已发起过秒杀");
                                rlBuy.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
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
     * Epoch seconds of the sale end; 0 until the group detail arrives.
     */
    private long group_detail_end_time = 0L;

    /**
     * Each tick recomputes the remaining time from the clock instead of counting down, so a late
     * tick doesn't drift. It reposts itself every 1000 ms until the time string is empty.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            String timeStr = TimeSwitch.secondToTime(group_detail_end_time - (System.currentTimeMillis() / 1000));
            if (TextUtils.isEmpty(timeStr)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("秒杀已结束");
                // This run does not repost, and removeCallbacks also drops any other pending copy
                // of the runnable.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", timeStr));
                //继续倒计时
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the pending tick and reload here stops the runnables from touching this
        // activity's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK so share callbacks from other apps get
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * One handler for the four clickable views; each purchase or collect branch first sends
     * logged-out users to the login popup anchored on ll.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this,ll);
                } else {
                    if (isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.img_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // Content is set on every click, so sharing uses the latest loaded title, brief,
                // image and link, or nulls before getDetail succeeds.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this,ll);
                } else {
                    // Checks run in order: price missing or at most zero, free item, member-free
                    // for a member, already bought. The first match shows a toast and returns. For
                    // example, originPrice "0.00" parses to 0.0, so the free toast shows and no
                    // dialog opens.
                    if (!TextUtils.isEmpty(originPrice)) {
                        if (Double.parseDouble(originPrice) <= 0) {
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                    } else {
                        ToastUtils.showShort("免费的内容");
                        return;
                    }
                    if (isFree) {
                        ToastUtils.showShort("免费的内容");
                        return;
                    }
                    if (vipFree && isVip) {
                        ToastUtils.showShort("会员免费");
                        return;
                    }
                    if (isBuy) {
                        ToastUtils.showShort("已购买");
                        return;
                    }
                    // Set before the dialog opens so myEvent later shows the full-price message.
                    purseType = "1";
                    showPayDialog();
                }
                break;
            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this,ll);
                } else {
                    if (isJoin) {
                        ToastUtils.showShort("已发起秒杀");
                        return;
                    }
                    // Marks a sale launch, so myEvent shows the sale message after payment.
                    purseType = "2";
                    showKillLaunchPayDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is shared with showKillLaunchPayDialog; price and callback are replaced on every
     * show, so it always reflects the button last pressed.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMethodTag) {
                payTypeDialog.dismissDialog();
                // The order is created only after a pay method is chosen, and that choice is
                // carried into the order callback.
                createOrder(payMethodTag);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createOrder(int payMethodTag) {
        showLoading("生成订单中..");
        // Orders the content item with login token, item id, "0" and uid; the parsed OrderBean
        // supplies the order id for payment.
        new TingKanImpl()
                .order(SPUtils.getLoginToken(), tingKan_id, "0", SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            // Tag 2 goes to Alipay and any other value to WeChat Pay; the payment
                            // outcome comes back later through MyEvent, not here.
                            if (payMethodTag == 2) {
                                //支付宝
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                //微信
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        super._onSuccessOther(result, msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * groupPrice and originPrice are set only by getGroupDetail; null until then, which the
     * full-price check treats as free content.
     */
    private String groupPrice;
    private String originPrice;

    private void showKillLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        // Shows the sale price, then swaps in a callback that creates the sale order instead of
        // the full-price one.
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMethodTag) {
                payTypeDialog.dismissDialog();
                createKillLaunchOrder(payMethodTag);
            }
        });
        payTypeDialog.showDialog();
    }


    /**
     * "1" is full price and "2" a sale launch, set by the buy buttons; myEvent reads it to choose
     * the success message.
     */
    private String purseType = "1";

    private void createKillLaunchOrder(int payMethodTag) {
        showLoading("生成订单中..");
        // Launches the sale order for the current user and item; the result is parsed as
        // GroupOrderBean, whose order id goes to the chosen pay SDK.
        new KillImpl()
                .launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ToastUtils.showShort(msg);
                        groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                        if (groupOrderBean != null) {
                            if (payMethodTag == 2) {
                                //支付宝
                                AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            } else {
                                //微信
                                WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        super._onSuccessOther(result, msg);
                        // Non-success responses show only the server message; no order is kept and
                        // no payment starts.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    private void getDetail() {
        showLoading();
        new TingKanImpl()
                .content(tingKan_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // isBuy and shareUrl update on any parsed result; the other fields and
                        // views update only when a periodical is present.
                        tingKanDetail = new Gson().fromJson(result, TingKanDetail.class);
                        if (tingKanDetail != null) {
                            isBuy = tingKanDetail.isBought();
                            shareUrl = tingKanDetail.getShareUrl();
                            if (tingKanDetail.getPeriodical() != null) {

                                TingKanDetail.Periodical periodical = tingKanDetail.getPeriodical();
                                // The icon and isCollect are set only when logged in; otherwise
                                // the layout's default icon stays and isCollect stays false.
                                if (SPUtils.isLogin()) {
                                    isCollect = periodical.getIs_collection() == 1;
                                    if (periodical.getIs_collection() == 1) {
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    } else {
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                }
                                title = periodical.getTitle();
                                brief = periodical.getBrief();
                                urlIm = periodical.getThumb();
                                isFree = periodical.getIs_free() == 1;
                                vipFree = periodical.getVip_free() == 1;
                                GlideUtils.show(mContext, imgCover, periodical.getThumb());
                                // The periodical body is loaded into the web view through
                                // WebViewUtils rather than as a URL.
                                WebViewUtils.webViewLoadData(webView, periodical.getContent());
                                tvCourseTitle.setText(periodical.getTitle());
                                tvLook.setText(String.format("%s人浏览", periodical.getView_times() + ""));
                                tvDes.setText(periodical.getBrief());
                                // The tag row is hidden on every successful load.
                                rl_tag.setVisibility(View.GONE);
                                // Neither request makes the buy bar visible again, so whichever
                                // response arrives last, a bought item keeps it hidden.
                                if (isBuy) {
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
     * 添加收藏
     */
    private void addCollect() {
        // No loading indicator. Icon and isCollect change only on success; a non-success reply
        // shows its message and leaves the state alone.
        new TingKanImpl()
                .collect(SPUtils.getUid(), tingKan_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                        isCollect = true;
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Mirrors addCollect: state flips to uncollected only when the server reports success.
        new TingKanImpl()
                .disCollect(SPUtils.getUid(), tingKan_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        isCollect = false;
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }


    /**
     * Runs on the main thread, and the reload is posted on the main-looper handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Only codes 1 and 2 act; any other code is ignored.
        int code = event.getCode();
        // 1 and 2 signal a completed payment
        if (code == 1 || code == 2) {
            // The reload runs 600 ms later on the main looper, and onDestroy's
            // removeCallbacksAndMessages drops it if the page closes first.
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
                    // Reloading both requests refreshes isBuy, prices and the countdown; each
                    // request shows and dismisses its own loading again.
                    dismissLoading();
                    getDetail();
                    getGroupDetail();
                }
            }, 600);
        }
    }

}
