/*
 * Shows one listen-and-watch item with a group-buy offer, and lets the user buy it, start a group
 * or join one. doBusiness registers with EventBus and sends two requests. getDetail fills the
 * content, the collection icon, the share fields and isBuy, isFree and vipFree. getGroupDetail
 * fills the prices, the open groups and isJoin, then starts a one-second countdown on the
 * main-looper handler. Each purchase path sets purseType, opens the shared PayTypeDialog and
 * creates an order whose order_id goes to Alipay or WeChat Pay; a MyEvent with code 1 or 2 later
 * reloads both requests.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.TingKanDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.model.impl.TingKanImpl;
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

/**
 * @Description 听看 拼团
 */
public class GroupTingKanDetailAct extends BaseActivity {

    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.tv_group_all_people)
    TextView tvGroupAllPeople;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.web)
    MyWebView webView;
    @BindView(R.id.layout_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;

    /**
     * Chooses whether the collect icon removes or adds a collection. It is set from the detail
     * only when logged in, and after that only by a successful addCollect or deleteCollect.
     */
    private boolean isCollect;
    /**
     * Read once in initView from the stored user info (is_vip == 1). It is only used together with
     * vipFree to block a normal purchase.
     */
    private boolean isVip;
    /**
     * Set by getDetail. It blocks the normal buy and joining a listed group, and it keeps the buy
     * bar hidden in both response handlers.
     */
    private boolean isBuy;
    private boolean isFree;

    private String tingKan_id;
    private String goods_id;
    private String category_id;
    /**
     * Price strings from the group detail, both null until getGroupDetail succeeds. originPrice
     * feeds the normal buy dialog; groupPrice feeds both the launch dialog and the join dialog.
     */
    private String originPrice;
    private String groupPrice;
    /**
     * Bound to the main looper, so countDown and the post-payment refresh both run on the UI
     * thread. onDestroy clears everything posted to it.
     */
    private Handler handler;
    private String title;
    private String brief;
    private String urlIm;
    private String shareUrl;
    /**
     * True when the group detail reports is_join == 1. It blocks launching a group and joining a
     * listed one, and it hides the buy bar.
     */
    private boolean isJoin;
    /**
     * Records which flow opened the last pay dialog: "1" normal buy, "2" launch a group, "3" join
     * a listed group. myEvent reads it only to pick the success toast.
     */
    private String purseType = "1";
    private OrderBean orderBean;
    private GroupOrderBean groupOrderBean;
    /**
     * One dialog instance is shared by all three purchase flows. Each show method resets its price
     * and callback, so the flow that opened it last decides which order gets created.
     */
    private PayTypeDialog payTypeDialog;
    private TingKanDetail tingKanDetail;
    private ShareDialog shareDialog;
    private boolean vipFree;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private GroupListAdapter groupListAdapter;

    /**
     * The three extras are read back in initView under the same keys. tingKan_id drives content,
     * order and collection requests; goods_id and category_id drive the group detail and group
     * launch.
     */
    public static void startActivity(Context context, String tingKan_id, String goods_id, String category_id) {
        Intent intent = new Intent(context, GroupTingKanDetailAct.class);
        intent.putExtra("tingKan_id", tingKan_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_group_ting_kan_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Transparent status bar with dark icons, so the collapsing header shows behind it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        tingKan_id = getIntent().getStringExtra("tingKan_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("详情");
        text1.setText("¥");
        // A snapshot taken when the screen is built. The purchase refresh in myEvent does not
        // update it.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();
        KeyboardHelper.with(this).setEnable();
    }

    /**
     * Fades in the divider under the toolbar as the app bar collapses. The fraction is |offset| /
     * total scroll range, so 0 when fully expanded and 1 when collapsed. For example, a range of
     * 300 and an offset of -150 give 0.5, which halves line_color's alpha.
     */
    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, alpha 255 with
     * fraction 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The adapter starts with no data; getGroupDetail fills it through setNewData. Only taps on a
     * row's rtv_group_join child are handled. The checks run in order: login, already bought,
     * already joined. Only then does the flow set purseType "3" and open the join dialog for that
     * row's group id.
     */
    private void initRv() {
        if (groupListAdapter == null) {
            groupListAdapter = new GroupListAdapter(null);
        }
        rvGroup.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupDetailResult.GroupList item = groupListAdapter.getItem(position);
                if (item != null) {
                    if (view.getId() == R.id.rtv_group_join) {
                        if (!SPUtils.isLogin()) {
                            LoginPopuUtils.loginPopu(GroupTingKanDetailAct.this, ll);
                            return;
                        }
                        if (isBuy) {
                            ToastUtils.showShort("您已购买过该商品");
                            return;
                        }
                        if (isJoin) {
                            ToastUtils.showShort("您已参与过拼团");
                            return;
                        }
                        purseType = "3";
                        // The numeric group id is turned into a string for the join request. It is
                        // captured by the dialog callback.
                        showGroupJoinPayDialog(item.getId() + "");
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Registration must happen before any purchase so the success event reaches myEvent.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        getDetail();
        getGroupDetail();
    }

    /**
     * Group end time in seconds since the epoch, since it is compared with currentTimeMillis /
     * 1000. getGroupDetail writes it and countDown reads it on every tick.
     */
    private long group_detail_end_time = 0;

    /**
     * Parses the response with Gson, then fills prices and labels from group_detail, starts or
     * stops the countdown, and shows or hides the open-group list. A null group_detail skips
     * prices and countdown but still handles the list and the buy bar. Loading is dismissed in
     * _onFinished.
     */
    private void getGroupDetail() {
        showLoading();
        new GroupImpl().detail(goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                GroupDetailResult bean = new Gson().fromJson(netJson, GroupDetailResult.class);
                if (bean != null) {
                    GroupDetailResult.GroupDetail group_detail = bean.getGroup_detail();
                    if (group_detail != null) {
                        // Set before any view is touched, so the buy-bar branch below sees the
                        // value from this response.
                        isJoin = bean.getIs_join() == 1;
                        originPrice = group_detail.getOrigin_price().getMoney();
                        groupPrice = group_detail.getGroup_money();
                        tvPrice.setText(String.format("%s", group_detail.getGroup_money()));
                        // setFlags replaces the paint's flags with strike-through plus
                        // anti-aliasing, so the old price is drawn crossed out.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(String.format("¥%s", originPrice));
                        tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                        tvGroupBuy.setText(String.format("¥%s 发起拼团", group_detail.getGroup_money()));
                        tvBuyNum.setText(String.format("%s人购买", group_detail.getBuy_num() + ""));
                        tvGroupNum.setText(String.format("%s人团", group_detail.getPeople_num() + ""));
                        // The starter counts toward the group size, so the text asks for one fewer
                        // invitee. A 3-person group reads "invite 2".
                        tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款", (group_detail.getPeople_num() - 1) + ""));
                        group_detail_end_time = group_detail.getEnd_time();
                        // Remaining seconds are end time minus now. The code takes an empty string
                        // from TimeSwitch.secondToTime to mean the group has ended.
                        String secondToTime = TimeSwitch.secondToTime(group_detail_end_time - (System.currentTimeMillis() / 1000));
                        if (!TextUtils.isEmpty(secondToTime)) {
                            tvCountDown.setText(String.format("距离结束:%s", secondToTime));
                            // Removing any queued tick first matters because myEvent calls this
                            // method again after payment. Without it, a second ticking chain would
                            // run alongside the first.
                            handler.removeCallbacks(countDown);
                            // The response can arrive after onDestroy has cleared the handler.
                            // Posting then would restart ticks against a destroyed screen.
                            if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                        } else {
                            tvCountDown.setText("已结束");
                            ToastUtils.showShort("拼团已结束");
                            tvGroupBuy.setVisibility(View.GONE);
                            handler.removeCallbacks(countDown);
                        }
                    }
                    List<GroupDetailResult.GroupList> group_list = bean.getGroup_list();
                    if (group_list != null && group_list.size() > 0) {
                        ll_group_list.setVisibility(View.VISIBLE);
                        // Replaces the whole list, so a reload after payment shows fresh groups
                        // rather than appending to the old ones.
                        groupListAdapter.setNewData(group_list);
                    } else {
                        ll_group_list.setVisibility(View.GONE);
                    }
                    // The buy bar is also shown or hidden by getDetail from isBuy; a bought item
                    // does not get the bar shown again here.
                    if (isJoin) {
                        ToastUtils.showShort("已发起过拼团");
                        rlBuy.setVisibility(View.GONE);
                    } else if (!isBuy) {
                        rlBuy.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String netJson, String msg) {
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
     * Each tick recomputes the remaining time from the wall clock rather than decrementing a
     * counter, so late ticks do not add drift. While time remains, it rebinds all list rows and
     * reposts itself one second later. Once the time is empty it shows the ended state, hides the
     * launch button and stops by not reposting.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            String secondToTime = TimeSwitch.secondToTime(group_detail_end_time - (System.currentTimeMillis() / 1000));
            if (!TextUtils.isEmpty(secondToTime)) {
                tvCountDown.setText(String.format("距离结束:%s", secondToTime));
                if (groupListAdapter != null) {
                    groupListAdapter.notifyDataSetChanged();
                }
            } else {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("拼团已结束");
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and removing the pending tasks stop callbacks from touching views after
        // the activity is gone.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the UMeng share SDK so share flows started from ShareDialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches the four bound views. Collect and the two purchase buttons open the login popup
     * when logged out.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.img_share:
                // Created once and reused. setContent runs on every tap because title, brief,
                // cover and share URL are only filled once getDetail succeeds.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Normal purchase stops with the free toast when originPrice is empty or at most
                // zero, for example "0.00". The same toast shows while originPrice is still null
                // before the group detail has loaded.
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
                // Both must hold: the item is VIP-free and the user was a VIP when the screen
                // opened.
                if (vipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }
                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                } else {
                    purseType = "1";
                    showPayDialog();
                }
                break;
            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Launching a group requires login and isJoin false. It then marks purseType "2"
                // and opens the dialog at the group price.
                if (isJoin) {
                    ToastUtils.showShort("已发起拼团");
                    return;
                } else {
                    purseType = "2";
                    showGroupLaunchPayDialog();
                }
                break;
        }
    }

    /**
     * Shows the shared dialog at the original price. The callback closes it and creates a normal
     * order with the chosen pay type.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payType) {
                payTypeDialog.dismissDialog();
                createOrder(payType);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Sends the login token, the item id, the literal "0" and the uid to the order endpoint.
     * payType 2 sends the order id to Alipay; any other value sends it to WeChat Pay. Nothing here
     * waits for the payment result; the screen refreshes only when myEvent receives code 1 or 2.
     */
    private void createOrder(final int payType) {
        showLoading("生成订单中..");
        new TingKanImpl().order(
                SPUtils.getLoginToken(),
                tingKan_id,
                "0",
                SPUtils.getUid()
        ).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                // When the result can't be parsed into an OrderBean, no payment starts. The
                // loading indicator is still dismissed in _onFinished.
                orderBean = FastJsonUtils.getResult(netJson, OrderBean.class);
                if (orderBean != null) {
                    if (payType == 2) {
                        //支付宝
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        //微信
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String netJson, String msg) {
                super._onSuccessOther(netJson, msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Prices the shared dialog at groupPrice. The selected group's id is captured for the
     * callback, which closes the dialog and starts the join order.
     */
    private void showGroupJoinPayDialog(final String group_id) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payType) {
                payTypeDialog.dismissDialog();
                createGroupJoinOrder(payType, group_id);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * The join request takes the uid and group id and returns the order to pay. Its message is
     * toasted before payment starts, and failure messages are toasted too. Payment goes to the
     * same Alipay or WeChat choice as createOrder.
     */
    private void createGroupJoinOrder(final int payType, String group_id) {
        showLoading();
        new GroupImpl().join(SPUtils.getUid(), group_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(netJson, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (payType == 2) {
                        //支付宝
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        //微信
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String netJson, String msg) {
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
     * Same dialog at groupPrice as joining, but the callback creates a launch order, which needs
     * no group id.
     */
    private void showGroupLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payType) {
                payTypeDialog.dismissDialog();
                createGroupLaunchOrder(payType);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Starts a new group for goods_id and category_id as the current uid. The order id in the
     * response then goes to Alipay for pay type 2, otherwise to WeChat Pay.
     */
    private void createGroupLaunchOrder(final int payType) {
        showLoading("生成订单中..");
        new GroupImpl().launch(SPUtils.getUid(), goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(netJson, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (payType == 2) {
                        //支付宝
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        //微信
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String netJson, String msg) {
                super._onSuccessOther(netJson, msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }


    /**
     * Fills the content from the item-detail endpoint: share data, cover image, HTML body in the
     * web view, title, view count, brief and the flags that gate purchase. Everything except isBuy
     * and shareUrl needs a non-null periodical.
     */
    private void getDetail() {
        showLoading();
        new TingKanImpl().content(
                tingKan_id
        ).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                tingKanDetail = new Gson().fromJson(netJson, TingKanDetail.class);
                if (tingKanDetail != null) {
                    isBuy = tingKanDetail.isBought();
                    shareUrl = tingKanDetail.getShareUrl();
                    if (tingKanDetail.getPeriodical() != null) {
                        TingKanDetail.Periodical periodical = tingKanDetail.getPeriodical();
                        // When logged out, the icon is left as it is and isCollect keeps its
                        // previous value; tapping collect then opens the login popup anyway.
                        if (SPUtils.isLogin()) {
                            if (periodical.getIs_collection() == 1) {
                                imgCollect.setImageResource(R.mipmap.icon_collected);
                                isCollect = true;
                            } else {
                                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                isCollect = false;
                            }
                        }

                        title = periodical.getTitle();
                        brief = periodical.getBrief();
                        urlIm = periodical.getThumb();
                        isFree = periodical.getIs_free() == 1;
                        vipFree = periodical.getVip_free() == 1;
                        GlideUtils.show(mContext, imgCover, periodical.getThumb(), R.mipmap.ting_kan_detail_img);
                        WebViewUtils.webViewLoadData(webView, periodical.getContent());

                        tvCourseTitle.setText(periodical.getTitle());
                        tvLook.setText(String.format("%s人浏览", periodical.getView_times() + ""));
                        tvDes.setText(periodical.getBrief());
                        // The tag row is hidden on every successful load, whatever the data says.
                        rl_tag.setVisibility(View.GONE);

                        // This decides the bar from isBuy alone. getGroupDetail may hide it again
                        // for isJoin, depending on which response arrives last.
                        if (isBuy) {
                            rlBuy.setVisibility(View.GONE);
                        } else {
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
     * Runs without a loading indicator. The icon and isCollect change only on success, so a
     * rejected request leaves the old state and toasts the server message.
     */
    private void addCollect() {
        new TingKanImpl().collect(
                SPUtils.getUid(),
                tingKan_id
        ).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                imgCollect.setImageResource(R.mipmap.icon_collected);
                isCollect = true;
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onSuccessOther(String netJson, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Mirror of addCollect. It flips the state to not collected only when the request succeeds.
     */
    private void deleteCollect() {
        new TingKanImpl().disCollect(
                SPUtils.getUid(),
                tingKan_id
        ).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String netJson, String msg) {
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                isCollect = false;
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onSuccessOther(String netJson, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Runs on the main thread, and the refresh is posted on the main-looper handler. Only codes
     * 1 and 2 trigger the refresh, 600 ms later; it reloads the detail and the group detail so
     * isBuy, isJoin and the buy bar reflect the new order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        int code = myEvent.getCode();
        if (code == 1 || code == 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The toast follows the flow most recently opened through a purchase button or
                    // a join tap. Any other purseType value shows no toast, but the reload still
                    // runs.
                    if ("1".equals(purseType)) {
                        ToastUtils.showShort("普通购买成功");
                    } else if ("2".equals(purseType)) {
                        ToastUtils.showShort("发起拼团购买成功");
                    } else if ("3".equals(purseType)) {
                        ToastUtils.showShort("参加拼团购买成功");
                    }
                    getDetail();
                    getGroupDetail();
                    dismissLoading();
                }
            }, 600);
        }
    }
}
