/*
 * Shows the detail page of one audiobook identified by the "id" intent extra, with a collapsing
 * header, three tabs (intro, chapter list, comments) and a bottom bar for buying or commenting.
 * doBusiness registers with EventBus and calls getDetail, which parses the response, sets the
 * isBuy, isFree, vipFree and isVip flags and then builds the tabs through initFragment. Those
 * flags decide whether a chapter tap plays audio, whether a comment may be sent and which bottom
 * bar the comments tab shows. A purchase runs showPayDialog, then createOrder, then Alipay or
 * WeChat Pay. A payment event with code 1 or 2 later triggers getDetail again, so the whole page
 * rebuilds with the new flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.bean.TingShuDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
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
import com.example.yuduo.utils.NumUtils;
import com.example.yuduo.utils.SPUtils;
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
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class TingShuDetailAct extends BaseActivity{
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_buy_friend)
    TextView tvBuyFriend;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.view_top_toolbar)
    View lineTop;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Detail model from the last successful load, assigned in initFragment. startMp3 reads its
     * chapter list, so playback can only begin after a detail load has finished.
     */
    TingShuDetail mBean;

    /**
     * The "id" key must match the key initView reads, because every request on this page is keyed
     * by that id.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, TingShuDetailAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_ting_shu_detail;
    }

    /**
     * Audiobook id from the intent. It is passed to the detail, favorite, comment and order
     * requests.
     */
    private String id;
    private String brief;
    /**
     * Price string from the server. The buy handlers treat an empty string, or any value that
     * parses to 0 or less, as free content.
     */
    private String price;
    private String underPrice;
    private String title;
    private String thumb;
    private String shareUrl;
    /**
     * These flags are filled from the detail response in getDetail. Access everywhere on this page
     * is isFree || (vipFree && isVip) || isBuy; needPay() is the negation of that rule.
     */
    private boolean isBuy;
    /**
     * Set when the server reports is_friends_buys == 1. It only controls whether the
     * buy-for-friend button is shown.
     */
    private boolean buyFriend;
    private boolean vipFree;
    private boolean isFree;
    private boolean isVip;
    private ShareDialog shareDialog;
    /**
     * The order must match the fragments added in initFragment: index 0 intro, 1 chapters, 2
     * comments. onPageSelected treats position 2 as the comments tab.
     */
    private String[] mTitles = {"介绍", "目录", "评论"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private PayTypeDialog payTypeDialog;
    /**
     * "1" buys for the user and "2" buys as a gift. createOrder turns "2" into the request flag
     * "1" and everything else into "0".
     */
    private String purseType = "1";
    private OrderBean orderBean;
    private String urlIm;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Makes the status bar transparent with dark icons so the header image shows behind it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        initAppBar();
        KeyboardHelper.with(this)
                .setEnable();
    }
    private void initAppBar(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header that has collapsed: 0 when fully expanded, 1 when fully
                // collapsed. For example, a verticalOffset of -150 with a total scroll range of
                // 300 gives 0.5.
                float percentage = Math.abs(verticalOffset*1.0f)/appBarLayout.getTotalScrollRange();
                // The divider under the toolbar fades in as the header collapses, using the line
                // color's own alpha scaled by that fraction.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), percentage));

            }
        });
    }
    /**
     * Keeps the RGB channels and scales only the alpha. For example, alpha 255 with fraction 0.5
     * gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }
    /**
     * Rebuilds all three pages from a parsed detail. The list is cleared first, so a refetch after
     * payment replaces the fragments instead of appending to them.
     */
    private void initFragment(TingShuDetail bean) {
        mFragments.clear();
        String course_details = "";
        // Any exception while reading the detail content is printed, and the intro tab then gets
        // an empty string.
        try {
            course_details = bean.getDetail().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("course_details", course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle));

        Bundle bundle1 = new Bundle();
        mBean = bean;
        bundle1.putSerializable("childrenBeans", (Serializable) bean.getChapterList());
        // The "vipFree" key actually carries the full access result. For example, isFree false,
        // vipFree true, isVip false and isBuy true still gives true, because the item was bought.
        bundle1.putBoolean("vipFree", isFree || ((vipFree && isVip) || isBuy));//true免费
        TingShuContentFrag frag = TingShuContentFrag.newInstance(bundle1);
        // Chapter taps from the list come back to chapterItemClkCB, which checks login and access
        // before playing.
        frag.setMyCallBack(chapterItemClkCB);
        mFragments.add(frag);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("childrenBeans", (Serializable) bean.getCommentList());
        mFragments.add(TingShuEvaluateFrag.newInstance(bundle2));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // A limit of size - 1 = 2 keeps all three pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applied after setViewPager so the first tab starts out bold.
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the comments tab, a user with access sees the comment input; anyone else sees
                // the buy bar instead.
                if (position==2){
                    if (isBuy){
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    }else{
                        if (isFree){
                            rlBuy.setVisibility(View.GONE);
                            rlComment.setVisibility(View.VISIBLE);
                        }else{
                            if (isVip&&vipFree){
                                rlBuy.setVisibility(View.GONE);
                                rlComment.setVisibility(View.VISIBLE);
                            }else{
                                rlBuy.setVisibility(View.VISIBLE);
                                rlComment.setVisibility(View.GONE);
                            }
                        }
                    }
                }else{
                    // On the intro and chapter tabs the buy bar is always shown. For a bought item
                    // only the buy button inside it is hidden, which matches the state set in
                    // getDetail.
                    if (isBuy){
                        rlBuy.setVisibility(View.VISIBLE);
                        tvBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                    }else{
                        if (isFree){
                            rlBuy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
                        }else{
                            if (isVip&&vipFree){
                                rlBuy.setVisibility(View.VISIBLE);
                                rlComment.setVisibility(View.GONE);
                            }else{
                                rlBuy.setVisibility(View.VISIBLE);
                                rlComment.setVisibility(View.GONE);
                            }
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
     * 更新tab字体加粗
     *
     * @param index
     */
    private void updateTabBold(int index) {
        // Calls the tab layout's non-public updateTabSelection(int) through reflection. If that
        // method cannot be found or invoked, the error is only printed and the tab text keeps its
        // look.
        if (tabLayout == null) return;

        Class<? extends SlidingTabLayout> tabClass = tabLayout.getClass();
        try {
            Method updateTabSelection = tabClass.getDeclaredMethod("updateTabSelection", int.class);
            updateTabSelection.setAccessible(true);
            updateTabSelection.invoke(tabLayout, index);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Playlist built once from mBean's chapters in chapter order. Because it is filled only while
     * empty, a later detail reload does not rebuild it.
     */
    private List<Mp3Bean> mMp3List=new ArrayList<>();
    private TingShuContentFrag.MyCallBack chapterItemClkCB = new TingShuContentFrag.MyCallBack() {

        @Override
        public void clickItem(TingShuDetail.ChapterList infoBean, int position) {
            // A user who is not logged in gets the login popup and nothing plays.
            if (!SPUtils.isLogin()) {
                LoginPopuUtils.loginPopu(TingShuDetailAct.this, ll);
                return;
            } else {
                needPay = false;
            }
            if (infoBean != null) {
                // Trial chapters (is_trail == 1) play even without purchase or membership.
                if (infoBean.getIs_trail() == 1) {//试听
                    startMp3(position);
                } else {//不是试听
                    //点击了非试听的集
                    if (isFree || ((vipFree && isVip) || isBuy)) {//听课权限
                        startMp3(position);
                    } else {
                        VipPayDialog.payDialog(mContext, ll, "本听书为付费听书，请购买后观看");
                    }
                }
            }
        }
    };

    /**
     * The position from the chapter list is used directly as the playlist index. This works
     * because mMp3List is built in the same order as getChapterList().
     */
    private void startMp3(int position) {
        if (mMp3List.size()==0){
            for (int i = 0; i < mBean.getChapterList().size(); i++) {
                Mp3Bean bean = new Mp3Bean();
                TingShuDetail.ChapterList itemBean = mBean.getChapterList().get(i);
                bean.id = itemBean.getId()+"";
                bean.title = itemBean.getTitle();
                bean.audio_url = itemBean.getAudio_url();
                bean.thumb = itemBean.getAudio_thumb();
                bean.content = itemBean.getContent();
                // The cast drops any fractional part of the duration.
                bean.audio_duration = (int)itemBean.getAudio_duration();
                bean.audio_size = itemBean.getAudio_size();
                bean.view_times = "0";
                bean.type = 1;
                // The chapter's own free and trial values are copied so the player can decide
                // access per track.
                bean.course_hour_free = itemBean.getIs_free();
                bean.course_hour_trysee = itemBean.getIs_trail();
                bean.course_hour_type = 2;   //音频
                mMp3List.add(bean);
            }
            mMp3Utils.init(mMp3List);
        }
        // Reads is_vip fresh from the cached user info rather than the isVip field. It gives true
        // when the user is a VIP on a member-free item, or has bought it.
        mMp3Utils.setVipFree((vipFree && MineUserInfoBean.getUserInfo().is_vip == 1) || isBuy ? true : false);
        // These flags are encoded as 1 for yes and 2 for no, unlike the boolean passed to
        // setPurchase.
        mMp3Utils.setFree(isFree ? 1 : 2);
        mMp3Utils.setPurchase(isBuy);
        mMp3Utils.setMember_is_free(vipFree ? 1 : 2);
        mMp3Utils.start(position);
    }


    private boolean needPay;

    @Override
    public void doBusiness() {
        // Paired with the unregister call in onDestroy. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        getDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that share callbacks returning from
        // other apps are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private boolean needPay(){
        return !isBuy&& !isFree&&(!vipFree||!isVip);
    }

    /**
     * Every action except share first requires login and shows the login popup otherwise.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_send, R.id.tv_huiyuan, R.id.tv_buy_friend, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    if(!TextUtils.isEmpty(price)){
                        if (Double.parseDouble(price)>0){
                            // Checks run in order: free, then member-free for a VIP, then already
                            // bought. Only when none of these hold does it open the pay dialog as
                            // a self purchase.
                            if (isFree){
                                ToastUtils.showShort("免费的内容");
                            }else{
                                if (vipFree&&isVip){//会员免费
                                    ToastUtils.showShort("会员免费");
                                }else{
                                    if (isBuy){
                                        ToastUtils.showShort("已购买");
                                    }else{
                                        purseType = "1";
                                        showPayDialog();
                                    }
                                }
                            }
                        }else{
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                    }else{
                        ToastUtils.showShort("免费的内容");
                        return;
                    }

                }
                break;
            case R.id.tv_buy_friend:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    if(!TextUtils.isEmpty(price)){
                        if (Double.parseDouble(price)>0){
                            // A gift purchase only rejects free content. It stays allowed for
                            // buyers and VIPs because the copy goes to someone else.
                            if (isFree){
                                ToastUtils.showShort("免费的内容");
                            }else{
                                purseType = "2";
                                showPayDialog();
                            }
                        }else{
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                    }else{
                        ToastUtils.showShort("免费的内容");
                        return;
                    }


                }
                break;
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    likeOrDisLike();
                }
                break;

            case R.id.img_share:
                // The dialog is created once and reused, but its content is reset on every tap, so
                // it uses whatever title, brief, thumb and link the latest detail load set. Before
                // the first load these are still null.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, thumb, shareUrl);
                shareDialog.showDialog();
                break;

            case R.id.tv_huiyuan:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    ActivityUtils.startActivity(OpenVipAct.class);
                }
                break;

            case R.id.tv_send:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // Only users with access may comment, and empty text is rejected before any
                    // request is sent.
                    if (isFree||(vipFree&&isVip)||isBuy){
                        if (TextUtils.isEmpty(getText(edtEvaluate))){
                            ToastUtils.showShort("评论内容不能为空");
                        }else{
                            addComment();
                        }
                    }else{
                        ToastUtils.showShort("请购买后再评论");
                        return;
                    }
                }
                break;

        }
    }

    /**
     * The dialog is reused, but its price and callback are set again on every call. The payment
     * code it returns goes to createOrder: 2 means Alipay and any other value means WeChat Pay.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                //2支付宝，其他微信
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Loads the detail and updates every view and flag from it. This runs on start and again after
     * each payment event.
     */
    private void getDetail() {
        showLoading();
        new TingShuImpl()
                .listenDetail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        logJson(result);
                        TingShuDetail bean=new Gson().fromJson(result,TingShuDetail.class);
                        if (bean != null) {
                            TingShuDetail.Detail detail=bean.getDetail();
                            if (detail != null) {
                                shareUrl=bean.getShareUrl();
                                title=detail.getTitle();
                                tvTitle.setText(title);
                                thumb=detail.getThumb();
                                GlideUtils.showNoCenterCrop(mContext,imgCover,detail.getDetail_cover());
                                // Only the exact value 1 sets a flag; any other integer counts as
                                // false.
                                isBuy=detail.getIs_buy()==1;
                                isFree=detail.getIs_free()==1;
                                vipFree=detail.getMember_is_free()==1;
                                buyFriend=detail.getIs_friends_buys()==1;
                                // Snapshot of VIP status taken when the detail loads. The rest of
                                // the page uses this value, except startMp3, which reads the user
                                // info again.
                                isVip= MineUserInfoBean.getUserInfo().is_vip==1;
                                brief=detail.getBrief();
                                price=detail.getPrice();
                                underPrice=detail.getUnder_price();

                                tvBottomPrice.setText(String.format("¥%s",price));
                                // setFlags replaces all paint flags with strike-through plus
                                // anti-alias, so the old price is drawn crossed out.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s",underPrice));
                                //是否收藏
                                if (SPUtils.isLogin()){
                                    // The collection icon is set only for logged-in users; guests
                                    // keep the layout's default icon.
                                    if (detail.getIs_collection()==1){
                                        //已收藏
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    }else{
                                        //未收藏
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                }
                                //赠好友按钮
                                if (buyFriend){
                                    // The gift button is shown only when the server allows buying
                                    // for friends.
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                }else{
                                    tvBuyFriend.setVisibility(View.GONE);
                                }
                                //免费或者会员免费
                                if (isFree){
                                    rlBuy.setVisibility(View.VISIBLE);
                                }else{
                                    if (vipFree&&isVip){
                                        rlBuy.setVisibility(View.VISIBLE);
                                    }else{
                                        rlBuy.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Overwrites the prices set a few lines above. When
                                // NumUtils.getShowPrice returns "免费", the text is shown without
                                // the ¥ prefix; otherwise ¥ is prepended to the formatted price.
                                tvBottomPrice.setText(TextUtils.equals("免费",NumUtils.getShowPrice(price))?"免费":"¥"+ NumUtils.getShowPrice(price));
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(TextUtils.equals("免费",NumUtils.getShowPrice(underPrice))?"免费":"¥"+ NumUtils.getShowPrice(underPrice));
                                // For a bought item the bottom bar stays, but its buy button is
                                // hidden.
                                if (isBuy) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuy.setVisibility(View.GONE);
                                }
                                // VIP users see a renew label and everyone else sees a join label;
                                // both open OpenVipAct.
                                tvHuiyuan.setText(isVip?"续费会员":"成为会员");
                                // Called last so that every flag already holds the new values when
                                // they are copied into the chapter fragment's arguments.
                                initFragment(bean);
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // Closes the loading indicator opened at the start of getDetail.
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the favorite request and sets the icon from the is_favorite value the server returns,
     * not from the icon's current state.
     */
    private void likeOrDisLike() {
        new TingShuImpl()
                .listenFavorite(SPUtils.getUid(),id,"1")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // A response that cannot be parsed shows a parse-error toast. A parsed
                        // response whose code is not "1" leaves the icon unchanged without any
                        // message.
                        ResBean res= FastJsonUtils.getResult(result,ResBean.class);
                        if (res!=null){
                            if ("1".equals(res.getCode())) {
                                ToastUtils.showShort(res.getMsg());
                                try {
                                    // The data field is parsed as a JSON object. Any failure is
                                    // printed and leaves the icon as it was.
                                    JSONObject jsonObject=new JSONObject(res.getData());
                                    int status=jsonObject.optInt("is_favorite");
                                    if (status==1){
                                        //已收藏
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    }else{
                                        //未收藏
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            ToastUtils.showShort("数据解析异常");
                        }
                    }
                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        // Other server outcomes show the server's message.
                        ToastUtils.showShort(msg);
                    }
                });
    }
    /**
     * Posts the comment text. On success it notifies subscribers, then clears the input and hides
     * the keyboard.
     */
    private void addComment() {
        new TingShuImpl()
                .commentListen(id,getText(edtEvaluate),SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        //refresh
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.ting_shu_add_comment);
                        // The text is read before the input is cleared below; reversing these
                        // steps would post an empty comment in the event.
                        event.setInfo(getText(edtEvaluate));
                        EventBus.getDefault().post(event);

                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(TingShuDetailAct.this);
                    }
                });
    }

    /**
     * Creates the order on the server and, on success, hands its order_id to the chosen payment
     * SDK. The payment result comes back later as a MyEvent.
     */
    private void createOrder(int payment) {
        showLoading("生成订单中..");
        new TingShuImpl()
                .generateOrder(SPUtils.getUid(),SPUtils.getLoginToken(),id,TextUtils.equals(purseType,"2")?"1":"0")
                .setOnCallBack(new OnCallBack() {

                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        // If the order response cannot be parsed, no payment starts; the loading
                        // indicator is still closed in _onFinished.
                        if (orderBean != null) {
                            //2支付宝，其他微信
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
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


    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * Codes 1 and 2 are the payment results. After a 600 ms delay it shows a purchase-success
     * toast and reloads the detail, so the flags, bottom bar and tabs reflect the purchase. Any
     * other code is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        int code = event.getCode();
        switch (code) {
            //支付
            case 1:
            case 2:
                // The Handler is created on the main thread because the subscription uses
                // ThreadMode.MAIN, so the delayed runnable touches views on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        getDetail();
                        dismissLoading();

                    }
                },600);

                break;

        }
    }
}
