/*
 * Shows a VIP annual-card product page with plain purchase and group-buy options, and starts
 * payment for whichever option the user picks. doBusiness fires two independent requests:
 * getDetail fills the cover, title, web content, share fields and isBuy, while getGroupDetail
 * fills the prices, buyer counts, countdown, the open-group list and isJoin. Each of the three
 * purchase paths sets purseType, reuses one PayTypeDialog, creates an order through VipImpl or
 * GroupImpl, and hands the order id to Alipay or WeChat Pay. An EventBus event with code 1 or 2
 * later triggers a toast chosen by purseType and reloads both requests. A main-looper Handler
 * drives a once-per-second countdown that onDestroy clears.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.GroupDetailResult;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.GroupVipDetailResult;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.model.impl.VipImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.GroupListAdapter;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class GroupVipDetailAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.line_top)
    View lineTop;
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
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the launching intent: id is sent to vipDetail and buyVip, while goods_id and
     * category_id are sent to the group detail and group launch requests.
     */
    private String id;
    private String goods_id;
    private String category_id;
    /**
     * Set from the buyVip response. It is used only to pass its order_id on to the chosen payment
     * SDK.
     */
    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private ShareDialog shareDialog;
    private String brief;
    private String urlIm;
    private String title;
    private String shareUrl;
    private GroupVipDetailResult vipDetailResult;
    private Handler handler;
    /**
     * "1" means plain purchase, "2" means launching a group and "3" means joining one. It is set
     * just before the matching pay dialog opens, and myEvent reads it to choose the success toast.
     */
    private String purseType = "1";

    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    private GroupListAdapter groupListAdapter;
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;
    /**
     * True when the group detail reports is_join == 1. It blocks both joining a listed group and
     * launching a new one, and it hides the buy bar.
     */
    private boolean isJoin = false;
    /**
     * End time in epoch seconds, since it is compared with System.currentTimeMillis() / 1000. It
     * stays 0 until the group detail arrives.
     */
    private long group_detail_end_time = 0;
    @BindView(R.id.tv_group_all_people)
    TextView tvGroupAllPeople;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Both prices are kept as server strings and shown unchanged in the pay dialog: originPrice
     * for the plain purchase, groupPrice for launching or joining a group.
     */
    private String originPrice;
    private String groupPrice;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * True when the VIP detail reports is_buy == 1. It hides the buy bar and blocks the plain
     * purchase and joining a group.
     */
    private boolean isBuy = false;

    /**
     * Keys must match the getStringExtra calls in initView. Any missing extra arrives as null and
     * is sent as-is in the requests.
     */
    public static void startActivity(Context context, String id, String goods_id, String category_id) {
        Intent intent = new Intent(context, GroupVipDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_group_vip_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("VIP年卡");
        // Bound to the main looper so that the countdown runnable and the delayed post-payment
        // reload both run on the UI thread and can touch views.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();

        KeyboardHelper.with(this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The fraction is |offset| / total scroll range: 0 when the bar is fully expanded
                // and 1 when it is fully collapsed. For example, an offset of -150 with a range of
                // 300 gives 0.5, so the divider shows at half of line_color's alpha.
                int color = changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange());
                lineTop.setBackgroundColor(color);
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only the alpha, truncating toward zero. For example, alpha
     * 255 with fraction 0.4 gives (int) 102.0 = 102.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The adapter starts empty and is filled by setNewData when the group detail arrives. A join
     * tap is checked in order for login, then isBuy, then isJoin; only after that does it set
     * purseType to "3" and open the pay dialog with the group's id as a string.
     */
    private void initRv() {
        if (null == groupListAdapter) {
            groupListAdapter = new GroupListAdapter(null);
        }
        rvGroup.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupDetailResult.GroupList groupList = groupListAdapter.getItem(position);
                if (null != groupList) {
                    if (view.getId() == R.id.rtv_group_join) {
                        if (!SPUtils.isLogin()) {
                            LoginPopuUtils.loginPopu(GroupVipDetailAct.this, ll);
                            return;
                        }
                        if (isBuy){
                            ToastUtils.showShort("您已购买过该商品");
                            return;
                        }
                        if (isJoin) {
                            ToastUtils.showShort("您已参与过拼团");
                            return;
                        }
                        purseType = "3";
                        showGroupJoinPayDialog(groupList.getId()+"");
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Registration is paired with the unregister in onDestroy, so payment events reach myEvent
        // for the whole life of the page.
        EventBus.getDefault().register(this);
        getDetail();
        getGroupDetail();
    }



    /**
     * Parses the response with Gson and, when group_detail is present, fills both price fields,
     * the button labels, the buyer and group-size counts, and the countdown. The group list and
     * the isJoin check run even when group_detail is absent, but in that case isJoin keeps its
     * previous value.
     */
    private void getGroupDetail() {
        showLoading();
        new GroupImpl().detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        GroupDetailResult groupDetailResult = new Gson().fromJson(s, GroupDetailResult.class);
                        if (null != groupDetailResult) {
                            GroupDetailResult.GroupDetail group_detail = groupDetailResult.getGroup_detail();
                            if (null != group_detail) {
                                isJoin = groupDetailResult.getIs_join() == 1;
                                originPrice = group_detail.getOrigin_price().getMoney();
                                groupPrice = group_detail.getGroup_money();

                                tvPrice.setText(String.format("¥%s", group_detail.getGroup_money()));
                                // setFlags replaces every paint flag, so anti-aliasing is passed
                                // together with strike-through to keep the struck price smooth.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", originPrice));

                                tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                                tvGroupBuy.setText(String.format("¥%s 发起拼团", group_detail.getGroup_money()));

                                tvBuyNum.setText(String.format("%s人购买", (group_detail.getBuy_num() + "")));
                                tvGroupNum.setText(String.format("%s人团", (group_detail.getPeople_num() + "")));

                                //支付后邀请的人数，比拼团人数-1
                                tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款", (group_detail.getPeople_num() - 1) + ""));

                                group_detail_end_time = group_detail.getEnd_time();
                                // Remaining seconds are the server end time minus the current
                                // epoch second. An empty string from TimeSwitch is treated as the
                                // group-buy having ended, which also hides the launch button.
                                String countDown = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                                if (TextUtils.isEmpty(countDown)) {
                                    tvCountDown.setText("已结束");
                                    ToastUtils.showShort("拼团已结束");
                                    tvGroupBuy.setVisibility(View.GONE);
                                    // Removing any queued tick before posting a new one keeps a
                                    // reload, such as the one after payment, from stacking a
                                    // second timer that would tick twice per second.
                                    handler.removeCallbacks(countDown1);
                                } else {
                                    tvCountDown.setText(String.format("距离结束:%s", countDown));
                                    handler.removeCallbacks(countDown1);
                                    // The response can arrive after the activity is destroyed.
                                    // onDestroy has already cleared the handler by then, so
                                    // posting here would restart the timer on dead views.
                                    if (!isDestroyed()) handler.postDelayed(countDown1, 1000);
                                }
                            }
                            List<GroupDetailResult.GroupList> grouplist = groupDetailResult.getGroup_list();
                            if (grouplist != null && grouplist.size() > 0) {
                                ll_group_list.setVisibility(View.VISIBLE);
                                groupListAdapter.setNewData(grouplist);
                            } else {
                                ll_group_list.setVisibility(View.GONE);
                            }
                            // Hiding rlBuy removes the plain-purchase button as well, not only the
                            // group button.
                            if (isJoin) {
                                ToastUtils.showShort("已发起过拼团");
                                rlBuy.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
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
     * Recomputes the remaining time from the wall clock on every tick instead of counting down a
     * stored value, so a delayed tick does not drift. It reposts itself every second until the
     * string comes back empty, and it redraws every row of the group list on each tick.
     */
    private Runnable countDown1 = new Runnable() {
        @Override
        public void run() {
            String countDown = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(countDown)) {
                tvCountDown.setText("已结束");
                handler.removeCallbacks(this);
                return;
            }
            tvCountDown.setText(String.format("距离结束:%s", countDown));
            if (null != groupListAdapter) {
                groupListAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the self-reposting timer and any pending reload so they cannot write to views
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK so that share flows started from ShareDialog
        // can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The share fields are filled only by getDetail, so they are null if share is tapped before
     * the detail loads. The plain purchase is guarded by isBuy and launching a group by isJoin;
     * each sets purseType before its dialog opens.
     */
    @OnClick({R.id.img_share, R.id.tv_buy, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            //普通支付
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    if (isBuy){
                        ToastUtils.showShort("已购买");
                        return;
                    }
                    purseType = "1";
                    showPayDialog();
                }
                break;
            //发起拼团
            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    if (isJoin) {
                        ToastUtils.showShort("已购买");
                        return;
                    }
                    purseType = "2";
                    showGroupLaunchPayDialog();
                }
                break;
        }
    }

    /**
     * One PayTypeDialog is reused by all three purchase paths. Every show resets both the price
     * and the callback, so the most recent setup decides which kind of order gets created.
     */
    private void showPayDialog() {
        if (null == payTypeDialog) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMent) {
                payTypeDialog.dismissDialog();
                createOrder(payMent);

            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Creates a VIP order for the current user. payMent 2 pays through Alipay and any other value
     * through WeChat Pay. Nothing here waits for the payment result; the page refreshes only when
     * myEvent receives code 1 or 2.
     */
    private void createOrder(int payMent) {
        showLoading("生成订单中..");
        new VipImpl().buyVip(id, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        // A null result, for example from unparsable data, skips payment without a
                        // message, since the server msg is not shown on this path.
                        orderBean = FastJsonUtils.getResult(s, OrderBean.class);
                        if (null != orderBean) {
                            if (payMent == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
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

    //参加拼团支付
    private void showGroupJoinPayDialog(String group_id) {
        if (null == payTypeDialog) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        // Joining charges groupPrice, the same price shown for launching a group.
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMent) {
                payTypeDialog.dismissDialog();
                createGroupJoinOrder(payMent, group_id);

            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Asks the server to join the given group for the current user, shows the server message, then
     * pays the returned order with Alipay for payMent 2 or WeChat otherwise.
     */
    private void createGroupJoinOrder(int payMent, String group_id) {
        showLoading();
        new GroupImpl().join(SPUtils.getUid(), group_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String s, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(s, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (payMent == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String json, String msg) {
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
     * Shared by the join and launch flows, so it holds whichever group order was created most
     * recently.
     */
    private GroupOrderBean groupOrderBean;

    //发起拼团支付
    private void showGroupLaunchPayDialog() {
        if (null == payTypeDialog) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMent) {
                payTypeDialog.dismissDialog();
                createGroupLaunchOrder(payMent);

            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Launches a new group for this product and category on behalf of the current user, then pays
     * the returned order the same way as a join.
     */
    private void createGroupLaunchOrder(int payMent) {
        showLoading("生成订单中..");
        new GroupImpl().launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        ToastUtils.showShort(msg);
                        groupOrderBean = FastJsonUtils.getResult(s, GroupOrderBean.class);
                        if (groupOrderBean != null) {
                            if (payMent == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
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
     * Fills the share fields, cover image, HTML content and isBuy from the VIP detail. Its buy-bar
     * visibility can differ from getGroupDetail's, which hides the bar when isJoin is true; the
     * two responses arrive independently.
     */
    private void getDetail() {
        showLoading();
        new VipImpl().vipDetail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        vipDetailResult = new Gson().fromJson(s, GroupVipDetailResult.class);
                        if (null != vipDetailResult) {
                            GroupVipDetailResult.Detail detail = vipDetailResult.getDetail();
                            if (null != detail) {
                                title = detail.getTitle();
                                brief = detail.getRemarks();
                                urlIm = detail.getThumb();
                                shareUrl = detail.getShareUrl();
                                isBuy = detail.getIs_buy() == 1;

                                // The mipmap resource is passed as the placeholder for the cover
                                // image load.
                                GlideUtils.show(mContext, imgCover, detail.getThumb(), R.mipmap.ting_kan_detail_img);
                                WebViewUtils.webViewLoadData(webView, detail.getContent());
                                tvCourseTitle.setText(detail.getTitle());
                                tvDes.setText(detail.getRemarks());
                                //0未购买，1已购买
                                if (isBuy){
                                    rlBuy.setVisibility(View.GONE);
                                }else {
                                    rlBuy.setVisibility(View.VISIBLE);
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
     * Only codes 1 and 2 are handled. After a 600 ms delay the detail and the group detail are
     * reloaded so isBuy, isJoin, the group list and the buy bar reflect the finished payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        int code = event.getCode();
        if (code == 1 || code == 2) {
            // The delayed runnable runs on the main thread, since it is posted on the main-looper
            // handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // purseType holds the last purchase path the user chose, so the toast names
                    // the flow most recently started.
                    if ("1".equals(purseType)) {
                        ToastUtils.showShort("普通购买成功");
                    } else if ("2".equals(purseType)) {
                        ToastUtils.showShort("发起拼团购买成功");
                    } else if ("3".equals(purseType)) {
                        ToastUtils.showShort("参加拼团购买成功");
                    }
                    // Reloading both requests refreshes isBuy and isJoin, so the guards in
                    // onViewClicked and the join handler block a repeat purchase.
                    getDetail();
                    getGroupDetail();
                    dismissLoading();
                }
            }, 600);

        }
    }
}
