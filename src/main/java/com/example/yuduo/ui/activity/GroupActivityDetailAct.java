/*
 * Shows a group-buy activity's detail screen and runs its purchase flows. doBusiness starts two
 * independent loads: getDetail fills the header, tabs, share data and the isBuy/isFree/vipFree
 * flags, and getGroupDetail fills prices, the open-group list and a once-per-second countdown
 * driven by the main-looper handler. Normal purchase, launching a group and joining a group each
 * set purseType, reuse the single PayTypeDialog, create an order and pass its id to Alipay when
 * payment is 2 or to WeChat pay otherwise. A purchase event with code 1 or 2 later triggers a
 * toast chosen by purseType and reloads both details. The buy bar's visibility comes from isBuy,
 * isJoin and rlVisible, which both loaders write, so the result depends on which response arrives
 * last.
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
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityDetailBean2;
import com.example.yuduo.model.bean.GroupDetailResult;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.GroupListAdapter;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 活动详情
 */

public class GroupActivityDetailAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_des)
    TextView tvActivityDes;
    TextView tvActivityPrice;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_vip_free)
    TextView tvVipFree;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_vote_time)
    TextView tvVoteTime;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.view_address)
    View viewAddress;
    @BindView(R.id.tv_activity_address)
    TextView tvActivityAddress;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.tv_activity_category)
    TextView tvActivityCategory;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_group_all_people)
    TextView tvGroupAllPeople;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    /**
     * Created empty in initRv and filled by getGroupDetail through setNewData; the countdown also
     * redraws it every tick.
     */
    private GroupListAdapter groupListAdapter;
    /**
     * Holds the order returned by the last launch or join request; only its order_id is used, to
     * start payment.
     */
    private GroupOrderBean groupOrderBean;
    /**
     * True when the group detail reports is_join == 1; it blocks both launching and joining
     * another group and hides the buy bar.
     */
    private boolean isJoin;
    /**
     * Group price from the group detail; both the launch dialog and the join dialog show it as the
     * amount to pay.
     */
    private String groupPrice;

    private ActivityDetailBean2 activityDetailBean;
    /**
     * originPrice is the plain amount from the group detail's origin price; the normal-buy click
     * parses it as a number to decide whether the item is free.
     */
    private String activity_id, goods_id, originPrice, category_id;
    /**
     * Tab titles in pager order: index 0 is the introduction page and index 1 the comment page,
     * which onPageSelected relies on to switch bars.
     */
    private String[] mTitles = {"介绍", "评论"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String title, shareUrl, brief, urlIm;
    private OrderBean orderBean;
    private boolean isFree;
    private boolean vipFree;
    private boolean isCollect;
    private boolean isBuy;
    //用户会员
    private boolean isVip;
    /**
     * Set right before each pay dialog opens, so it names the path the user last chose;
     * createOrder sends "0" in place of "1", and myEvent reads it after payment to pick the
     * success toast.
     */
    private String purseType = "1";//1普通支付2开团支付3参团支付
    /**
     * Read as epoch seconds, because every comparison divides System.currentTimeMillis() by 1000;
     * it stays 0 until the group detail arrives.
     */
    private long group_detail_end_time = 0;
    /**
     * Main-looper handler shared by the countdown loop and the post-purchase reload; onDestroy
     * clears all its callbacks.
     */
    private Handler handler;
    /**
     * Keeps the buy bar visibility chosen from the group detail, so returning from the comment tab
     * restores it rather than forcing it visible.
     */
    private int rlVisible = View.VISIBLE;
    /**
     * Countdown tick: it recomputes the remaining seconds from the clock on every run instead of
     * decrementing a counter, so a late tick still shows the right time.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {

            // Example: end time 1,700,000,090 and a current time of 1,700,000,000,000 ms give
            // 1,700,000,000 s, leaving 90 seconds.
            long test = group_detail_end_time - System.currentTimeMillis() / 1000;
            String time = TimeSwitch.secondToTime(test);
            // An empty string from TimeSwitch.secondToTime is taken to mean the group has ended;
            // the loop removes itself and returns without reposting, and the group-buy button is
            // hidden.
            if (TextUtils.isEmpty(time)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("拼团已结束");
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
                return;
            }
            tvCountDown.setText(String.format("距离结束:%s", time));
            // The list is redrawn on every tick so that its rows re-render along with the header
            // countdown.
            if (groupListAdapter != null) {
                groupListAdapter.notifyDataSetChanged();
            }
            // Reposting itself keeps the loop running about once per second until the end is
            // reached or onDestroy clears the handler.
            handler.postDelayed(this, 1000);
        }
    };
    private PayFriendSuccessDialog payFriendSuccessDialog;

    /**
     * The three extras are read back in initView under the same keys; activity_id drives the
     * activity, order and comment requests, while goods_id and category_id drive the group
     * requests.
     */
    public static void startActivity(Context context, String activity_id, String goods_id, String category_id) {
        Intent intent = new Intent(context, GroupActivityDetailAct.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // A transparent status bar with dark (light-mode) icons lets the header image show beneath
        // it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        tvTitle.setText("活动详情");
        activity_id = getIntent().getStringExtra("activity_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        text1.setText("¥");
        // VIP status is read once from the cached user info when the screen is created and is not
        // refreshed later, even by the reload after purchase.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // Created here because the countdown, the delayed reload and onDestroy all use this
        // handler.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();
        KeyboardHelper.with(this)//与活动绑定
                .setEnable();
    }

    private void initAppBar() {
        // The top divider fades in as the app bar collapses, from fully transparent when expanded
        // to the colour's full alpha when collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: an offset of -150 with a total scroll range of 300 gives a fraction of
                // 0.5, so the line colour's alpha is halved.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Keeps the colour's RGB and scales only its alpha, truncating toward zero; for example, alpha
     * 255 with a fraction of 0.5 gives 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The adapter starts with no data and is only created once, even if this is called again; row
     * data arrives later from getGroupDetail.
     */
    private void initRv() {
        if (groupListAdapter == null) {
            groupListAdapter = new GroupListAdapter(null);
        }
        rvGroup.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the click is ignored
                // in that case.
                GroupDetailResult.GroupList groupList = groupListAdapter.getItem(position);
                if (groupList == null) return;
                switch (view.getId()) {
                    case R.id.rtv_group_join:
                        // The checks run in order: login, then already bought, then already
                        // joined; only after all three pass does a join payment start.
                        if (!SPUtils.isLogin()) {
                            LoginPopuUtils.loginPopu(GroupActivityDetailAct.this, ll);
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
                        // The path must be recorded before the dialog opens, because myEvent reads
                        // purseType after payment to choose its toast.
                        purseType = "3";
                        showGroupJoinPayDialog(groupList.getId() + "");
                        break;
                }
            }
        });
    }


    /**
     * Runs after every successful getDetail, including the reload after purchase; clearing the
     * list first keeps exactly two pages, and a new pager adapter replaces the old one.
     */
    private void initFragment(ActivityDetailBean2 model) {
        mFragments.clear();
        Bundle bundle0 = new Bundle();
        bundle0.putString("course_details", model.getActivity_details());
        ColumnIntroduceFrag tabFragment1 = ColumnIntroduceFrag.newInstance(bundle0);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("act_id", activity_id);
        ActivityEvaluateFrag tabFragment2 = ActivityEvaluateFrag.newInstance(bundle1);
        mFragments.add(tabFragment1);
        mFragments.add(tabFragment2);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(myPagerAdapter);
        // With two pages the limit is 1, so both the introduction and the comment fragments stay
        // alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The comment tab swaps the buy bar for the comment input; leaving it restores
                // rlVisible, so a bar hidden after a purchase or a join stays hidden.
                if (position == 1) {
                    rlComment.setVisibility(View.VISIBLE);
                    rl_buy.setVisibility(View.GONE);
                } else {
                    rlComment.setVisibility(View.GONE);
                    rl_buy.setVisibility(rlVisible);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Calls SlidingTabLayout's non-public updateTabSelection(int) through reflection, so the
     * initially selected tab gets its selected styling; if the call fails, the stack trace is
     * printed and the tab style stays unchanged.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null)
            return;
        Class tab = tabLayout.getClass();
        Class[] param = new Class[1];
        param[0] = int.class;
        try {
            Method method = tab.getDeclaredMethod("updateTabSelection", param);
            method.setAccessible(true);
            Object[] params = new Object[1];
            params[0] = position;
            method.invoke(tabLayout, params);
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
        // Registration here pairs with the unregister call in onDestroy; the two requests run
        // independently, and each shows and dismisses the loading indicator on its own.
        EventBus.getDefault().register(this);
        getDetail();
        getGroupDetail();
    }

    /**
     * 获取拼团详情
     */
    private void getGroupDetail() {
        showLoading();
        // The response is parsed with Gson into GroupDetailResult; a null model leaves every view
        // and flag unchanged.
        new GroupImpl().detail(goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                Gson gson = new Gson();
                GroupDetailResult model = gson.fromJson(json, GroupDetailResult.class);
                if (model != null) {
                    //拼团活动信息
                    GroupDetailResult.GroupDetail groupDetail = model.getGroup_detail();
                    // Without group_detail, the prices, isJoin and the countdown are left as they
                    // were, but the group list and the buy bar are still updated.
                    if (groupDetail != null) {
                        isJoin = model.getIs_join() == 1;
                        originPrice = groupDetail.getOrigin_price().getMoney();
                        groupPrice = groupDetail.getGroup_money();
                        //返回数据  设置信息
                        tvPrice.setText(String.format("%s", groupDetail.getGroup_money()));
                        // setFlags replaces all paint flags, so anti-aliasing is passed along with
                        // the strike-through to keep the text smooth.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(String.format("¥%s", groupDetail.getOrigin_price()));
                        tvBuy.setText(String.format("¥%s 原价购买", groupDetail.getOrigin_price()));
                        tvGroupBuy.setText(String.format("¥%s 发起拼团", groupDetail.getGroup_money()));
                        tvBuyNum.setText(String.format("%s人购买", groupDetail.getBuy_num() + ""));
                        tvGroupNum.setText(String.format("%s人团", groupDetail.getPeople_num() + ""));

                        // The number to invite is people_num minus one, because the launcher
                        // counts as a member; for example, a 3-person group asks the user to
                        // invite 2.
                        tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款", (groupDetail.getPeople_num() - 1) + ""));

                        //设置开始结束时间
                        group_detail_end_time = groupDetail.getEnd_time();
                        // The remaining time is computed once right away so the label is filled
                        // before the first one-second tick.
                        long test = group_detail_end_time - System.currentTimeMillis() / 1000;
                        String time = TimeSwitch.secondToTime(test);
                        if (TextUtils.isEmpty(time)) {
                            tvCountDown.setText("已结束");
                            ToastUtils.showShort("拼团已结束");
                            tvGroupBuy.setVisibility(View.GONE);
                            handler.removeCallbacks(countDown);
                        } else {
                            tvCountDown.setText(String.format("距离结束:%s", time));
                            // Removing any pending tick before posting prevents a reload after
                            // purchase from starting a second loop that would tick twice per
                            // second; the isDestroyed check stops a late response from restarting
                            // the loop on a finished screen.
                            handler.removeCallbacks(countDown);
                            if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                        }
                    }
                    List<GroupDetailResult.GroupList> groupList = model.getGroup_list();
                    if (groupList != null && groupList.size() > 0) {
                        ll_group_list.setVisibility(View.VISIBLE);
                        groupListAdapter.setNewData(groupList);
                    } else {
                        ll_group_list.setVisibility(View.GONE);
                    }
                    // Joining always hides the bar; otherwise the bar follows isBuy, which
                    // getDetail sets, so if this response arrives first, isBuy still holds its
                    // previous value.
                    if (isJoin) {
                        ToastUtils.showShort("已发起过拼团");
                        rlVisible = View.GONE;
                    } else {
                        rlVisible = isBuy ? View.GONE : View.VISIBLE;
                    }
                    rl_buy.setVisibility(rlVisible);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown loop and any pending reload so they do not touch views after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, so share flows started from
        // ShareDialog receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private ShareDialog shareDialog;

    /**
     * Every action except sharing first requires login and opens the login popup anchored on ll
     * when the user is not logged in.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_send, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                //收藏
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupActivityDetailAct.this, ll);
                    return;
                }
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tv_group_buy://拼团购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupActivityDetailAct.this, ll);
                    return;
                }
                if (isJoin) {
                    ToastUtils.showShort("已发起拼团");
                    return;
                }
                purseType = "2";
                showGroupLaunchPayDialog();
                break;
            case R.id.img_share:
                //分享
                if (shareDialog == null) {
                    // The dialog is created once and reused; its content is reset from the latest
                    // detail fields on each tap, so it shares whatever getDetail last loaded.
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                //购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupActivityDetailAct.this, ll);
                    return;
                }
                // An empty or non-positive original price is treated as free content; for example,
                // "0.00" parses to 0 and stops the purchase with a toast.
                if (!TextUtils.isEmpty(originPrice)) {
                    if (Double.parseDouble(originPrice) <= 0) {
                        ToastUtils.showShort("免费的内容");
                        return;
                    }
                } else {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                // The remaining checks run after the price check, in order: free activity, free
                // for VIP members when the user is a VIP, and already bought.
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
                purseType = "1";
                showPayDialog();
                break;
            case R.id.tv_send:
                //评论
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupActivityDetailAct.this, ll);
                    return;
                }
                // Commenting is allowed only for free activities, for VIP users when VIP members
                // get it free, or after a purchase; an empty input is rejected before any request
                // is sent.
                if (isFree || (vipFree && isVip) || isBuy) {
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                    addComment();
                    return;
                } else {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }
        }
    }

    private PayTypeDialog payTypeDialog;

    /**
     * All three pay dialogs share one PayTypeDialog instance, so each call replaces the price and
     * the callback with those of the current path.
     */
    private void showPayDialog() {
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

    private void createOrder(int payment) {
        showLoading("生成订单中..");
        // The normal path sends order type "0" instead of "1"; any other purseType value is passed
        // through unchanged.
        new ActivityImpl().generateOrder(activity_id, SPUtils.getUid(), TextUtils.equals(purseType, "1") ? "0" : purseType).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                orderBean = FastJsonUtils.getResult(json, OrderBean.class);
                if (orderBean != null) {
                    // A payment value of 2 selects Alipay, and any other value selects WeChat pay;
                    // a null parse result starts no payment.
                    switch (payment) {
                        case 2:
                            AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            break;
                        default:
                            WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            break;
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
     * 参团支付
     */
    private void showGroupJoinPayDialog(String group_id) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createGroupJoinOrder(payment, group_id);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createGroupJoinOrder(int payment, String group_id) {
        showLoading();
        // The server message is shown before parsing, so it appears even if no order can be read
        // from the response.
        new GroupImpl().join(SPUtils.getUid(), group_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(json, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    switch (payment) {
                        case 2:
                            AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            break;
                        default:
                            WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            break;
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
     * 拼团支付
     */
    private void showGroupLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createGroupLaunchOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createGroupLaunchOrder(int payment) {
        showLoading("生成订单中..");
        // Launch orders are keyed by goods_id and category_id, not by activity_id as normal orders
        // are.
        new GroupImpl().launch(SPUtils.getUid(), goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(json, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    switch (payment) {
                        case 2:
                            AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            break;
                        default:
                            WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            break;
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
     * Fills the flags that the buy, comment and share actions read; it can hide the buy bar when
     * the activity is already bought, but it never shows the bar again.
     */
    private void getDetail() {
        showLoading();
        new ActivityImpl().activityDetails(activity_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                activityDetailBean = FastJsonUtils.getResult(json, ActivityDetailBean2.class);
                if (activityDetailBean != null) {
                    urlIm = activityDetailBean.getActivity_cover();
                    isBuy = activityDetailBean.getIs_purchase();
                    isFree = activityDetailBean.getIs_free() == 1;
                    vipFree = activityDetailBean.getMember_is_free() == 1;
                    title = activityDetailBean.getActivity_name();
                    brief = activityDetailBean.getActivity_brief();
                    shareUrl = activityDetailBean.getShareUrl();
                    //是否收藏
                    if (activityDetailBean.getIs_collection()) {
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                    } else {
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                    }
                    //是否购买
                    isBuy = activityDetailBean.getIs_purchase();
                    //顶部活动图
                    GlideUtils.show(mContext, imgCover, activityDetailBean.getActivity_image());
                    //活动名
                    tvActivityTitle.setText(activityDetailBean.getActivity_name());
                    //活动简介
                    tvActivityDes.setText(activityDetailBean.getActivity_brief());
                    //活动时间
                    tvActivityTime.setText(String.format("活动时间：%s~%s", activityDetailBean.getActivity_start_date(), activityDetailBean.getActivity_end_date()));
                    if (activityDetailBean.getMember_is_free() == 1) {
                        tvVipFree.setVisibility(View.VISIBLE);
                    } else {
                        tvVipFree.setVisibility(View.GONE);
                    }
                    tvStopTime.setText(activityDetailBean.getActivity_stop_date());
                    tvVoteTime.setText(String.format("%s~%s", activityDetailBean.getActivity_start_date(), activityDetailBean.getActivity_end_date()));
                    // An activity_type of 1 means online, which hides the address views; any other
                    // value shows them and fills in the address.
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
                    //是否购买
                    if (isBuy) {
                        rlVisible = View.GONE;
                        rl_buy.setVisibility(View.GONE);
                    }
                    // The pages are built last, after all the fields are set; the introduction
                    // page receives the activity's detail text.
                    initFragment(activityDetailBean);
                }
            }

            @Override
            public void _onSuccessOther(String json, String msg) {
                super._onSuccessOther(json, msg);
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
     * The icon and isCollect change only after the server confirms; a failure only shows the
     * server message, and no loading indicator is used.
     */
    private void addCollect() {
        new ActivityImpl().addCollect(SPUtils.getUid(), activity_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                imgCollect.setImageResource(R.mipmap.icon_collected);
                isCollect = true;
                ToastUtils.showShort("已收藏");
            }

            @Override
            public void _onSuccessOther(String json, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void deleteCollect() {
        new ActivityImpl().cancelCollect(SPUtils.getUid(), activity_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                isCollect = false;
                ToastUtils.showShort("已取消收藏");
            }

            @Override
            public void _onSuccessOther(String json, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void addComment() {
        // On result code "1", the input is cleared, the keyboard is hidden, and a MyEvent with
        // act_add_comment is posted so that subscribers can refresh their comments; any other code
        // only shows the message, and a null result does nothing.
        new ActivityImpl().activityComment(SPUtils.getUid(), "" + activity_id, getText(edtEvaluate)).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                ResBean resBean = FastJsonUtils.getResult(json, ResBean.class);
                if (resBean != null) {
                    if ("1".equals(resBean.getCode())) {
                        ToastUtils.showShort(resBean.getMsg());
                        KeyboardUtils.hideSoftInput(GroupActivityDetailAct.this);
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
            public void _onError(Throwable throwable) {
                super._onError(throwable);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Only codes 1 and 2 trigger the reload; every other event code, including the comment
        // event this screen posts, is ignored here.
        switch (event.getCode()) {
            case 1:
            case 2:
                // ThreadMode.MAIN runs this method on the main thread, and the reload is posted on
                // the main-looper handler. The reload waits 600 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(purseType)) {
                            ToastUtils.showShort("普通购买成功");
                        } else if ("2".equals(purseType)) {
                            ToastUtils.showShort("发起拼团购买成功");
                        } else if ("3".equals(purseType)) {
                            ToastUtils.showShort("参加拼团购买成功");
                        }
                        // The reload refreshes isBuy, isJoin, the group list, the buy bar and the
                        // countdown after a purchase.
                        getDetail();
                        getGroupDetail();
                        dismissLoading();
                    }
                }, 600);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int bindLayout() {
        // The layout must contain every id bound by @BindView and every id listed in @OnClick
        // above.
        return R.layout.act_group_activity_detail;
    }
}
