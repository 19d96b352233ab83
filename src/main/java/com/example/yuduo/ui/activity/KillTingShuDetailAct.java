/*
 * Shows a listen-book detail page that also sells it at a timed sale price, where the user can buy
 * at the normal price or launch the sale purchase. doBusiness starts two independent requests. The
 * detail request fills the header, sets the isBuy, isFree and vipFree flags and rebuilds the
 * introduction, chapter and comment tabs. The sale request fills the two prices and starts a
 * once-per-second countdown on a main-looper Handler. Both buy buttons share one PayTypeDialog,
 * create an order on the server and hand its order_id to Alipay or WeChat Pay, with purseType
 * recording the path taken. A main-thread EventBus event with code 1 or 2 waits 600 ms, shows a
 * toast chosen by purseType and reruns both requests, so the page redraws with the new purchase
 * state.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.KillDetailResult;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.bean.TingShuDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
import com.example.yuduo.ui.fragment.TingShuContentFrag;
import com.example.yuduo.ui.fragment.TingShuEvaluateFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.TimeSwitch;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Views declared here without an access modifier are used directly by the methods below; all
 * network callbacks write to them on the UI side.
 */
public class KillTingShuDetailAct extends BaseActivity {
    Toolbar toolbar;
    EditText edtEvaluate;
    ImageView imgCollect, imgShare;
    /**
     * id keys the listen-book requests (detail, order, favorite, comment), while goods_id and
     * category_id key only the KillImpl sale requests; all three come from the launching Intent.
     */
    private String id, goods_id, category_id;
    TextView tvTitle;
    /**
     * shareUrl, urlIm, title and brief are filled by getCourseDetail and read by the share button,
     * so they stay null until the first detail response arrives.
     */
    private String shareUrl;
    private String urlIm;
    private String title;
    private String brief;
    RCImageView imgCover;
    TextView tvCourseTitle, tvLook, tvDes, tvCountDown;
    TextView text1, tvPrice, tvOldPrice, tvBuyNum;
    RadiusTextView tvGroupBuy;
    RadiusTextView tvBuy;
    RadiusTextView tvVipFree;

    AppBarLayout appBarLayout;
    /**
     * isFree, vipFree and isBuy mirror the 1/0 flags of the last detail response; any other value
     * than 1 counts as false.
     */
    private boolean isFree;
    private boolean vipFree;
    private boolean isCollect;
    private OrderBean orderBean;
    private GroupOrderBean groupOrderBean;

    RelativeLayout rlBuy, rlComment;
    /**
     * Tab titles are in the same order as the fragments added in initFragment, so index 2 is the
     * comment page that onPageSelected treats specially.
     */
    private String[] mTitles = {"介绍", "目录", "评论"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isBuy;
    private List<String> flowList = new ArrayList<>();
    private TagAdapter tagAdapter;
    TagFlowLayout flowLayout;
    RelativeLayout ll, rl_tag;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    View lineTop;
    TingShuDetail mBean;
    private String originPrice;
    /**
     * Set to "1" by the normal-price button and "2" by the sale button just before the payment
     * dialog; myEvent picks its success toast from it and createOrder derives its order flag from
     * it.
     */
    private String purseType = "1";
    /**
     * When true, the buy bar is hidden and the sale button shows a toast instead of opening the
     * payment dialog.
     */
    private boolean isJoin;
    private boolean isVip;
    private PayTypeDialog payTypeDialog;
    /**
     * Main-looper handler shared by the countdown runnable and the delayed reload in myEvent;
     * onDestroy clears both.
     */
    private Handler handler;
    /**
     * Sale end time in seconds, since it is compared with System.currentTimeMillis() / 1000; 0
     * until the sale detail arrives.
     */
    private long group_detail_end_time = 0;
    private int rlVisible = View.VISIBLE;

    /**
     * Launches the page with the three keys it needs; nothing else is passed, so all content is
     * loaded from the server in doBusiness.
     */
    public static void startActivity(Context mContext, String id, String goods_id, String category_id) {
        Intent intent = new Intent(mContext, KillTingShuDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        mContext.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.act_kill_ting_shu_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The status bar is fully transparent, and light mode switches its icons to dark.
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this,true);
        // getStringExtra returns null for a missing extra, which then goes into the requests as
        // is.
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("详情");
        text1.setText("\u00A5");
        // VIP status is read once here; the chapter-click path reads is_vip again at click time
        // instead of using this field.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // Bound explicitly to the main looper so runnables posted from network callbacks run on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        KeyboardHelper.with(this)
                .setEnable();

    }

    /**
     * Fades the divider under the toolbar in as the app bar collapses. For a total scroll range of
     * 300 px and an offset of -150, the fraction is 150 / 300 = 0.5, so the line shows at half of
     * line_color's alpha.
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
     * Keeps red, green and blue and scales only the alpha channel, truncating. For an opaque
     * colour with fraction 0.5, alpha becomes (int) (255 * 0.5) = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 初始化
     */
    private void initFragment(TingShuDetail contentBean) {
        // Cleared first because this runs again on every detail reload, such as after a payment,
        // and would otherwise append a second set of three pages.
        mFragments.clear();
        String content = "";
        // If the response has no detail object, the exception is caught and the introduction page
        // gets an empty string.
        try {
            content = contentBean.getDetail().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle1 = new Bundle();
        bundle1.putString("course_details", content);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle1));

        Bundle bundle2 = new Bundle();
        this.mBean = contentBean;
        bundle2.putSerializable("childrenBeans", (Serializable) contentBean.getChapterList());
        // Parsed as (vipFree && isVip) ? true : isBuy, so the chapter page treats the content as
        // open for a VIP on member-free content or for anyone who bought it.
        bundle2.putBoolean("vipFree", vipFree && isVip ? true : isBuy);
        TingShuContentFrag tingShuContentFrag = TingShuContentFrag.newInstance(bundle2);
        // Chapter taps come back to chapterItemClkCB, which does the login, purchase and playback
        // checks.
        tingShuContentFrag.setMyCallBack(chapterItemClkCB);
        mFragments.add(tingShuContentFrag);

        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("childrenBeans", (Serializable) contentBean.getCommentList());
        mFragments.add(TingShuEvaluateFrag.newInstance(bundle3));

        //tablayout
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // Listeners from an earlier load are removed before one is added at the end of this
        // method, so reloads don't stack several handlers.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(mAdapter);
        // With three pages the limit is 2, which keeps every page alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Called after setCurrentTab so the first tab is drawn in its selected style straight
        // away.
        updateTabBold(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment bar appears only on the comment tab and only after a purchase or
                // join. Until then, every tab shows the buy bar; after it, the other tabs show
                // neither bar.
                if (position == 2) {
                    if (!(isBuy || isJoin)) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!(isBuy || isJoin)) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.GONE);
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
     * Calls SlidingTabLayout's private updateTabSelection by reflection to restyle the tab at the
     * given position. If the method is missing or the call fails, the exception is only printed
     * and the tabs keep their current style.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) return;
        Class claz = tabLayout.getClass();
        Class[] argTypes = {int.class};
        try {
            //先找到对应的方法
            Method method = claz.getDeclaredMethod("updateTabSelection", argTypes);
            //这个方法是私有方法，还要可访问设置一下
            method.setAccessible(true);
            //第一个参数是对应哪个类的对象，第二个参数，是传给这个方法的参数
            Object[] param = {position};
            method.invoke(tabLayout, param);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容Item项点击回调
     */
    private TingShuContentFrag.MyCallBack chapterItemClkCB = new TingShuContentFrag.MyCallBack() {
        @Override
        public void clickItem(TingShuDetail.ChapterList chapterBean, int position) {
            // Not logged in: the login popup is anchored to ll and nothing plays.
            if (!SPUtils.isLogin()) {
                LoginPopuUtils.loginPopu(KillTingShuDetailAct.this, ll);
            } else {
                if (chapterBean != null) {

                    // Only isBuy decides whether playback starts here; the free and member-free
                    // flags are handed to the player only after that check.
                    if (!isBuy) {
                        VipPayDialog.payDialog(mContext, ll, "本听书为付费听书，请购买后观看");
                    } else {
                        // The playlist is built from mBean's chapters only while it is empty, so
                        // later detail reloads reuse the first list and mMp3Utils.init runs once.
                        if (mMp3List.size() == 0) {
                            for (int i = 0; i < mBean.getChapterList().size(); i++) {
                                Mp3Bean bean = new Mp3Bean();
                                TingShuDetail.ChapterList chapter = mBean.getChapterList().get(i);
                                bean.id = chapter.getId() + "";
                                bean.title = chapter.getTitle();
                                bean.audio_url = chapter.getAudio_url();
                                bean.thumb = chapter.getAudio_thumb();
                                bean.content = chapter.getContent();
                                // The duration is cast to int, dropping any fractional part.
                                bean.audio_duration = (int) chapter.getAudio_duration();
                                bean.audio_size = chapter.getAudio_size();
                                bean.view_times = "0";
                                bean.type = 1;
                                bean.course_hour_free = chapter.getIs_free();
                                bean.course_hour_trysee = chapter.getIs_trail();
                                bean.course_hour_type = 2;
                                mMp3List.add(bean);
                            }

                            mMp3Utils.init(mMp3List);
                        }
                        // Parsed as (vipFree && is_vip == 1) || isBuy; inside this branch isBuy is
                        // true, so the player receives true.
                        mMp3Utils.setVipFree(vipFree && MineUserInfoBean.getUserInfo().is_vip == 1 || isBuy ? true : false);
                        // The player gets 1 for free content and 2 otherwise; setMember_is_free
                        // below uses the same 1/2 encoding for vipFree.
                        mMp3Utils.setFree(isFree ? 1 : 2);
                        mMp3Utils.setPurchase(isBuy);
                        mMp3Utils.setMember_is_free(vipFree ? 1 : 2);
                        // Playback starts at the tapped position, which indexes mMp3List in the
                        // same order as the chapter list.
                        mMp3Utils.start(position);
                    }
                }
            }
        }
    };

    private List<Mp3Bean> mMp3List = new ArrayList<>();

    /**
     * Creates the tag adapter over flowList on the first call only; every call then asks the
     * adapter to redraw from the current contents of flowList.
     */
    private void initFlowLayout() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tvTagName = view.findViewById(R.id.tv_tag_name);
                    tvTagName.setText(bean);
                    return view;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }


    @Override
    public void doBusiness() {
        // Registered here and unregistered in onDestroy; myEvent needs this to receive payment
        // results.
        EventBus.getDefault().register(this);
        // The two requests run in parallel and each shows and dismisses the loading view itself;
        // both set rlBuy's visibility, so the response that arrives last decides it.
        getCourseDetail();
        getGroupDetail();
    }

    private void getGroupDetail() {
        showLoading();
        new KillImpl()
                .detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // Parsed with Gson here while the other responses use FastJsonUtils; a
                        // null result skips all UI updates.
                        KillDetailResult killDetailResult = new Gson().fromJson(result, KillDetailResult.class);
                        if (killDetailResult != null) {
                            KillDetailResult.GroupDetail detail = killDetailResult.getGroup_detail();
                            if (detail != null) {
                                // Both prices are kept as strings; originPrice is later parsed
                                // with Double.parseDouble by the normal-price button.
                                originPrice = detail.getOrigin_price().getMoney();
                                groupPrice = detail.getSeckill_money();
                                tvPrice.setText(String.format("%s", groupPrice));
                                // setFlags replaces the paint's flags, so anti-aliasing is set
                                // again together with the strike-through.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("\u00A5%s", originPrice));
                                tvBuy.setText(String.format("\u00A5%s 原价购买", originPrice));
                                tvGroupBuy.setText(String.format("\u00A5%s 立即秒杀", groupPrice));
                                tvBuyNum.setText(String.format("%s人购买", detail.getBuy_num() + ""));
                                //判断时间
                                group_detail_end_time = detail.getEnd_time();
                                // Remaining seconds are end time minus the current time in
                                // seconds, e.g. an end time 90 s ahead gives secondToTime(90). The
                                // code treats an empty string as the sale having ended.
                                String time = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                                if (TextUtils.isEmpty(time)) {
                                    tvCountDown.setText("已结束");
                                    ToastUtils.showShort("秒杀已结束");
                                    tvGroupBuy.setVisibility(View.GONE);
                                    // The sale button is hidden and any ticking countdown from an
                                    // earlier load is stopped.
                                    handler.removeCallbacks(countDown);
                                } else {
                                    tvCountDown.setText(String.format("距离结束:%s", time));
                                    // Any earlier tick is removed before posting, so a reload
                                    // doesn't leave two runnables updating the label.
                                    handler.removeCallbacks(countDown);
                                    // The response can arrive after onDestroy has cleared the
                                    // handler; posting then would start the countdown on a
                                    // destroyed page.
                                    if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                                }

                            }
                            // Runs even when the response had no group_detail, so the buy bar is
                            // still set from isJoin and isBuy.
                            if (isJoin) {
                                ToastUtils.showShort("已发起过秒杀");
                                rlBuy.setVisibility(View.GONE);
                            } else {
                                rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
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
     * Recomputes the remaining time from the clock on each tick instead of counting down a stored
     * number, so a late tick does not accumulate drift. It reposts itself every 1000 ms until the
     * formatted time is empty.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            String time = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(time)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("秒杀已结束");
                // This tick is not reposted, so the countdown stops here; the sale button is then
                // hidden just as in the first check.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", time));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doBusiness so no further events reach this activity.
        EventBus.getDefault().unregister(this);
        // Stops the countdown and any pending reload so no runnable touches this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the Umeng share API so the result of a share flow it opened reaches it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /*************
     *
     * 分享
     **************/
    private ShareDialog shareDialog;

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Dispatches the clicks of the collect, share, buy, sale and send views by their id.
        switch (view.getId()) {

            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    likeOrDisLike();
                }
                break;
            case R.id.img_share:
                // The dialog is created once, but its content is set on every tap so it uses the
                // latest detail fields, which are null before the detail loads.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;

            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // Checks run in this order: empty or non-positive price, free content,
                    // member-free for a VIP, already bought; each stops with a toast before any
                    // dialog opens.
                    if (TextUtils.isEmpty(originPrice)) {
                        ToastUtils.showShort("免费的内容");
                        return;
                    } else if (Double.parseDouble(originPrice) <= 0.0) {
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
                    // purseType must be set before the dialog so that createOrder and the later
                    // success toast match this path.
                    purseType = "1";
                    showPayDialog();
                }
                break;
            case R.id.tv_group_buy:
                // The sale button checks only login and isJoin; it does not check isBuy or the
                // price before opening the payment dialog.
                if (!SPUtils.isLogin()) {//判断未登录
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                } else if (isJoin) {
                    ToastUtils.showShort("已发起秒杀");
                    return;
                }
                purseType = "2";
                showKillLaunchPayDialog();
                break;
            case R.id.tv_send:
                if (SPUtils.isLogin()) {
                    // Commenting is allowed for free content, member-free content for a VIP, or
                    // bought content; empty text is rejected before any request.
                    if (isFree || (vipFree && isVip) || isBuy) {
                        if (TextUtils.isEmpty(getText(edtEvaluate))) {
                            ToastUtils.showShort("评论内容不能为空");
                        } else {
                            addComment();
                        }
                    } else {
                        ToastUtils.showShort("请购买后再评论");
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
        }
    }

    /**
     * 显示支付对话框
     */
    private void showPayDialog() {
        // One dialog instance serves both payment paths; the callback is replaced on each show, so
        // the flow that opened the dialog last decides which order is created.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // The dialog is closed before the order request starts; the chosen payment code
                // goes straight to createOrder.
                payTypeDialog.dismissDialog();
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 创建订单
     *
     * @param payment
     */
    private void createOrder(int payment) {
        showLoading("生成订单中..");
        // The last argument is "1" when purseType is "2" and "0" otherwise; on the normal-price
        // path purseType is "1", so it sends "0".
        new TingShuImpl().generateOrder(SPUtils.getUid(), SPUtils.getLoginToken(), id, TextUtils.equals(purseType, "2") ? "1" : "0")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            // Payment code 2 goes to Alipay; any other code goes to WeChat Pay
                            // with the same order_id.
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        } else {
                            // A response that can't be parsed into an OrderBean ends here with a
                            // toast, and no payment starts.
                            ToastUtils.showShort("数据解析异常");
                        }
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        super._onSuccessOther(result, msg);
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
     * 显示秒杀支付对话框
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
     * 创建秒杀订单
     *
     * @param payment
     */
    private void createKillLaunchOrder(int payment) {
        showLoading("生成订单中..");
        // The sale order is keyed by goods_id and category_id rather than id; the server's message
        // is shown as a toast before payment starts.
        new KillImpl()
                .launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ToastUtils.showShort(msg);
                        groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                        // If parsing fails, the method silently skips payment, unlike createOrder,
                        // which shows a toast.
                        if (groupOrderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        super._onSuccessOther(result, msg);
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
     * 获取听书详情
     */
    private void getCourseDetail() {
        // Loads the listen-book detail; it runs on start and again from myEvent after a payment,
        // and each run rebuilds the tabs.
        showLoading();
        new TingShuImpl()
                .listenDetail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        TingShuDetail tingShuDetail = FastJsonUtils.getResult(result, TingShuDetail.class);
                        if (tingShuDetail != null) {
                            TingShuDetail.Detail detail = tingShuDetail.getDetail();
                            if (detail != null) {
                                urlIm = detail.getThumb();
                                shareUrl = tingShuDetail.getShareUrl();
                                title = detail.getTitle();
                                brief = detail.getBrief();
                                GlideUtils.show(mContext, imgCover, detail.getThumb(), R.mipmap.tingshu_ad);
                                // These flags change only when the response has a detail object;
                                // otherwise the previous values stay and rlBuy below follows the
                                // old isBuy.
                                isBuy = detail.getIs_buy() == 1;
                                isFree = detail.getIs_free() == 1;
                                vipFree = detail.getMember_is_free() == 1;

                                brief = detail.getBrief();
                                tvCourseTitle.setText(detail.getTitle());
                                tvLook.setText(String.format("%s人浏览", detail.getVrows() + ""));
                                tvDes.setText(brief);
                                // The tag row is hidden for every response; flowList is not filled
                                // here.
                                rl_tag.setVisibility(View.GONE);
                                // The collect icon and isCollect are updated only for a logged-in
                                // user, keeping the layout's icon for guests.
                                if (SPUtils.isLogin()) {
                                    if (detail.getIs_collection() == 1) {
                                        isCollect = true;
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    } else {
                                        isCollect = false;
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                }
                            }
                            if (isBuy) {
                                rlBuy.setVisibility(View.GONE);
                            } else {
                                rlBuy.setVisibility(View.VISIBLE);
                            }
                            // Rebuilding here passes the newly loaded isBuy into the chapter page,
                            // which is how a finished payment unlocks the chapters.
                            initFragment(tingShuDetail);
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
     * 收藏与取消收藏
     */
    private void likeOrDisLike() {
        // The fixed "1" argument is sent on every tap; the icon follows the is_favorite value in
        // the response data rather than the local isCollect flag, which this method leaves
        // unchanged.
        new TingShuImpl().
                listenFavorite(SPUtils.getUid(), id, "1").
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                        if (resBean != null) {
                            // Only a "1" code updates the icon; any other code is ignored without
                            // a toast.
                            if ("1".equals(resBean.getCode())) {
                                ToastUtils.showShort(resBean.getMsg());
                                try {
                                    // The data string is parsed as a JSON object; optInt returns 0
                                    // when is_favorite is absent, which shows the uncollected
                                    // icon, and a parse error keeps the current icon.
                                    JSONObject jsonObject = new JSONObject(resBean.getData());
                                    int isFavorite = jsonObject.optInt("is_favorite");
                                    if (isFavorite == 1) {
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    } else {
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastUtils.showShort("数据解析异常");
                        }
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });

    }

    /**
     * 发送评论
     */
    private void addComment() {
        // Sends the comment text with the listen-book id and user id; there is no failure toast in
        // this callback.
        new TingShuImpl().
                commentListen(id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        MyEvent my = new MyEvent();
                        my.setCode(IntConstants.ting_shu_add_comment);
                        // The text is read before the field is cleared three lines later, so the
                        // posted event carries the comment that was sent.
                        my.setInfo(getText(edtEvaluate));
                        EventBus.getDefault().post(my);
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        // Hides the keyboard after the field is cleared, returning the page to its
                        // reading state.
                        KeyboardUtils.hideSoftInput(KillTingShuDetailAct.this);
                    }
                });
    }

    /**
     * Set by getGroupDetail and shown by showKillLaunchPayDialog; it stays null until the sale
     * detail has loaded.
     */
    private String groupPrice;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        int code = myEvent.getCode();
        if (code == 1 || code == 2) {
            // Posted on the main-looper handler, which onDestroy clears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The toast depends on which button last set purseType; "3" has its own text
                    // but is not set by either buy button.
                    if ("1".equals(purseType)) {
                        ToastUtils.showShort("普通购买成功");
                    } else if ("2".equals(purseType)) {
                        ToastUtils.showShort("发起秒杀购买成功");
                    } else if ("3".equals(purseType)) {
                        ToastUtils.showShort("参加拼团购买成功");
                    }
                    dismissLoading();
                    // Both requests run again so the tabs, flags, buy bar, prices and countdown
                    // all reflect the new purchase state.
                    getCourseDetail();
                    getGroupDetail();
                }
            }, 600);
        }
    }

    private PayFriendSuccessDialog payFriendSuccessDialog;

}
