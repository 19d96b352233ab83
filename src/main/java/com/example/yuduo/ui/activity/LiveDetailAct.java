/*
 * Shows a live session's detail screen: a header that fades in a white toolbar as the app bar
 * collapses, a two-tab pager of intro and recommendation fragments, and share, favourite, VIP and
 * buy actions. initView reads the live id from the launching intent and wires the app-bar
 * listener, and initFragment builds the tab pages from a LiveDetailBean. Buying runs Pay, which
 * shows a payment-type dialog. Its callback calls createOrder, which posts the order through
 * MineImpl and hands the returned order id to the Alipay or WeChat helper. Payment results come
 * back as MyEvent over EventBus, so the activity registers in initView and unregisters in
 * onDestroy.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.LiveDetailBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.LiveDetailFrag;
import com.example.yuduo.ui.fragment.LiveRecommendFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情
 */
public class LiveDetailAct extends BaseActivity {
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_buy_friend)
    RadiusTextView tvBuyFriend;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Created on the first share tap and reused for later taps.
     */
    private ShareDialog shareDialog;
    private String course_id;
    /**
     * Decides whether a favourite tap, for a logged-in user, removes or adds the favourite.
     */
    private boolean isCollect;
    /**
     * Holds the order parsed from the most recent successful createOrder response.
     */
    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    /**
     * Handed to PayTypeDialog as the amount shown to the user.
     */
    private String price; //直播价格
    /**
     * Passed to ShareDialog.setContent after the live id and the "5" type.
     */
    private String urlIm;
    /**
     * Tab titles in the same order as the two fragments initFragment adds; MyPagerAdapter receives
     * both, so the two lists must stay the same length.
     */
    private String[] mTitles = {"微课介绍", "相关推荐"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> flowList = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Set just before Pay on each buy tap, so it reflects the last purchase kind chosen.
     */
    private String purseType;  //1 个人购买  2 分享购买
    /**
     * Live id from the "ids" extra; it is sent with shares, orders, the recommendation fragment
     * and the player intent.
     */
    private String liveId;

    /**
     * When true, the own-purchase button opens the player instead of starting a payment.
     */
    private boolean isPurchase = false;  //是否已购买该直播  false 没有  true 已购买

    private LiveDetailBean liveDetailBean;

    @Override
    public int bindLayout() {
        return R.layout.act_live_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Must be paired with the unregister in onDestroy; without this registration myEvent never
        // receives payment results.
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // liveId is set only for a non-empty "ids" extra; a missing or blank extra leaves it
        // null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ids"))) {
            liveId = getIntent().getStringExtra("ids");
        }
        initAppBar();
        KeyboardHelper.with(this).setEnable();
    }


    @Override
    public void doBusiness() {

    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Each colour's alpha is scaled by |verticalOffset| / totalScrollRange, which is 0
                // when expanded and 1 when fully collapsed. For example, an offset of -150 with a
                // range of 300 gives 0.5, so opaque white drops to alpha 127.
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                tvTitle.setTextColor(changeAlpha(getResources().getColor(R.color.color_454545), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                // The status bar switches to light mode (dark icons) once the bar is two-thirds
                // collapsed; with a range of 300 that happens at |offset| >= 200.
                if (Math.abs(verticalOffset) >= 2f * appBarLayout.getTotalScrollRange() / 3) {
                    BarUtils.setStatusBarLightMode(LiveDetailAct.this, true);
                } else {
                    BarUtils.setStatusBarLightMode(LiveDetailAct.this, false);
                }
            }
        });
    }

    //透明度
    public int changeAlpha(int color, float fraction) {
        int red = Color.     red(color);
        int green = Color.green(color);
        int blue = Color.    blue(color);
        int newAlpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }

    private void initFragment(LiveDetailBean liveDetailBean) {
        // Clearing first lets repeated calls rebuild the two pages instead of appending
        // duplicates.
        mFragments.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("course_details", liveDetailBean.getContent());//详情
        mFragments.add(LiveDetailFrag.newInstance(bundle1));

        Bundle bundle2 = new Bundle();
        // The recommendation page gets the activity's liveId, not a value from the bean.
        bundle2.putString("live_id", liveId);
        mFragments.add(LiveRecommendFrag.newInstance(bundle2));

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // Size minus one, which is 1 here, keeps the off-screen page alive, so switching tabs does
        // not recreate either fragment.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Runs after setCurrentTab so that tab 0 is drawn in the selected style from the start.
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    //tabLayout字体加粗
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        try {
            // Calls SlidingTabLayout's non-public updateTabSelection through reflection. If that
            // method is absent or fails, the exception is only printed and the tabs keep their
            // default styling.
            Method updateTabSelection = tabLayout.getClass().getDeclaredMethod("updateTabSelection", int.class);
            updateTabSelection.setAccessible(true);
            updateTabSelection.invoke(tabLayout, position);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    //渲染流式标签
    private void initFlowLayout() {
        // The adapter wraps flowList itself, so it is created once, and later changes to flowList
        // show up through notifyDataChanged.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag inflates fl_column_detail with no parent, and its text is set to
                    // the tag string.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tv = view.findViewById(R.id.tv_tag_name);
                    tv.setText(s);
                    return view;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from ShareDialog receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_share, R.id.img_collect, R.id.tv_huiyuan, R.id.tv_buy_friend, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // Every action except sharing requires login; without it, a login popup is
                // anchored to ll and nothing else happens.
                shareDialog.shareLifeType("2");
                shareDialog.setContent(getText(tvCourseTitle), getText(tvDes), liveId, "5", urlIm, "1");
                shareDialog.showDialog();
                break;
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(LiveDetailAct.this, ll);
                } else {
                    if (isCollect) {
                        //删除收藏
                        deleteCollect();
                    } else {
                        //添加收藏
                        addCollect();
                    }
                }
                break;
            case R.id.tv_huiyuan:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(LiveDetailAct.this, ll);
                } else {
                    //开通vip
                    startActivity(new Intent(mContext, OpenVipAct.class));
                }
                break;
            case R.id.tv_buy_friend:  //分享购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(LiveDetailAct.this, ll);
                } else {
                    // The purchase kind goes both into the field and, as "2", straight into Pay,
                    // which passes it on to the order request.
                    purseType = "2";
                    Pay(mContext, price, liveId, "2", "5");
                }
                break;
            case R.id.tv_buy:  //自己购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(LiveDetailAct.this, ll);
                } else {
                    // A live_status of 1 blocks both playing and buying, showing a "not started"
                    // toast instead.
                    if (liveDetailBean.getLive_status() == 1) {
                        ToastUtils.showShort("微课未开始");
                        return;
                    }
                    if (isPurchase) { //跳转到播放
                        // Opens ActH5Live with liveId as a string and a fixed broadcast page URL.
                        startActivity(new Intent(mContext, ActH5Live.class).putExtra("liveId", liveId + "").putExtra("url", "https://cs1.live.example/web/broadcast.html?"));
                    } else {
                        purseType = "1";
                        Pay(mContext, price, liveId, "1", "5");
                    }
                }
                break;
        }
    }
    //创建订单  微信/支付宝
    public void Pay(final Context mContext, final String price, final String activity_id, final String purseType, final String payType) {
        payTypeDialog = new PayTypeDialog(mContext);
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(final int payment) {
                payTypeDialog.dismissDialog();
                // payment is the method code chosen in the dialog; createOrder treats 2 as Alipay
                // and any other value as WeChat.
                createOrder(payment, mContext, activity_id, purseType, payType);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createOrder(int payment, Context mContext, String activity_id, String purseType, String payType) {
        payTypeDialog.dismissDialog();
        // The loading dialog shown here is dismissed only inside _onSuccess.
        getInstance().showLoading("生成订单中..");
        // Sends uid, login token, payType ("5" from this screen), the live id and the purchase
        // kind ("1" own, "2" share).
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), payType, activity_id, purseType).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String o, String msg) {
                orderBean = FastJsonUtils.getResult(o, OrderBean.class);
                // If the response does not parse into an OrderBean, no payment starts, but the
                // loading dialog is still dismissed below.
                if (orderBean != null) {
                    if (payment == 2) { //支付宝支付
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                }
                getInstance().dismissLoading();
            }
        });
    }

    //支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Codes 1 and 2 lead to the same result, and any other code is ignored. The handler runs
        // on the main thread, so new Handler() binds to its looper, and the toast and
        // dismissLoading run 600 ms later.
        final int code = event.getCode();
        switch (code) {
            case 1: //自己购买
            case 2: //分享购买
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        dismissLoading();
                    }
                }, 600);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no payment event is delivered to the destroyed
        // activity afterwards.
        EventBus.getDefault().unregister(this);
    }

    private void addCollect() {

    }

    private void deleteCollect() {

    }
}
