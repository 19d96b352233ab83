/*
 * Shows the detail page of a recommended audiobook, looked up by the id passed in the launching
 * intent. getBookDetail fetches the record and stores its purchase, free, member-free and user-VIP
 * flags. It then hands the audio fields to the embedded play fragment and builds an intro/comment
 * ViewPager. Those flags, together with the selected tab, decide whether the audio player, the buy
 * bar or the comment bar is shown. Clicks handle collecting, sharing, membership, buying through
 * an H5 page and sending comments. The activity is on EventBus from doBusiness until onDestroy,
 * and events with code 1 or 2 reload the detail after a short delay.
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
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.bean.TingShuRecommendDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
import com.example.yuduo.ui.fragment.TingShuEvaluateFrag;
import com.example.yuduo.ui.fragment.TingShuGoodChapterPlayAudioFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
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

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TingShuRecommendDetailAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fr_audio_play)
    FrameLayout frAudioPlay;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Tab titles in pager order: index 0 is the intro page and index 1 the comment page, which
     * onPageSelected relies on when it checks position 1.
     */
    private String[] mTitles = {"介绍", "评论"};
    /**
     * Rebuilt by initFragment after every successful detail load, including the reload triggered
     * by a payment event.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TingShuRecommendDetail detailBean;
    private ShareDialog shareDialog;
    //支付类型
    private String purseType = "1";
    //支付方式选择弹窗
    private PayTypeDialog payTypeDialog;
    //定义订单类
    private OrderBean orderBean;
    /**
     * A one-slot array because FragmentUtils.add and showHide take an array; slot 0 holds the
     * audio play fragment.
     */
    private Fragment[] mAudioFragments = new Fragment[1];//音频播放
    //有赞
    private String youzan_url;
    //分享到好友成功弹窗
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private String id;
    private String title;
    /**
     * These flags stay false until the first detail response arrives, so clicks before then follow
     * the not-free, not-bought paths.
     */
    private boolean isBuy;
    private String brief;
    private String price;
    private String underPrice;
    private String audio_title;
    /**
     * Reset to 0 on every detail load before it is sent to the play fragment.
     */
    private int positions = 0;
    private String audio_pathUrl;
    private String audio_cover;
    private String audio_size;
    private String audio_duration;
    private boolean isFree;//是否免费
    private boolean isVip;//是否是会员
    private boolean vipFree;//会员是否免费
    private String shareUrl;//分享链接

    /**
     * Both extras are read back in initView, and id is the key for every request this screen
     * makes.
     */
    public static void startActivity(Context mContext, String id, String title) {

        mContext.startActivity(new Intent(mContext, TingShuRecommendDetailAct.class)
                .putExtra("id", id)
                .putExtra("title", title));

    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        // A transparent status bar in light mode puts dark status icons directly over the page
        // header.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        tvBuy.setText("点我购买书籍");
        // The audio fragment is attached here, before any data arrives, so setAudioConfig can
        // later find it through getFragments and push the loaded values.
        initAppBar();
        initAudioFragment();
        KeyboardHelper.with(this).setEnable();
    }

    private void initAudioFragment() {
        Bundle bundle = new Bundle();
        mAudioFragments[0] = TingShuGoodChapterPlayAudioFrag.newInstance(bundle);
        // Adds the fragment to the audio_play_fr container and marks index 0 as the one shown by
        // the following showHide call.
        FragmentUtils.add(getSupportFragmentManager(), mAudioFragments, R.id.audio_play_fr, 0);
        FragmentUtils.showHide(0, mAudioFragments);
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so with a range of 300 an offset of -150 gives alpha 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // The divider under the toolbar fades in as the header collapses and disappears
                // again when it expands.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), alpha));
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only the existing alpha; for an opaque colour and fraction
     * 0.5, 255 * 0.5 = 127.5 is truncated to 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /******************************************************** 初始化 Fragment *****************************************************************/

    private void initFragment(TingShuRecommendDetail bean) {
        // Cleared first so that a reload after payment does not append a second intro and comment
        // page.
        mFragments.clear();
        String content = "";
        // Any exception while reading the content, such as a null detail, leaves content as an
        // empty string instead of stopping the pager setup.
        try {
            content = bean.getDetail().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("course_details", content);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle));
        Bundle bundle2 = new Bundle();
        // The cast succeeds only if the comment list's runtime type implements Serializable;
        // otherwise it throws ClassCastException.
        bundle2.putSerializable("childrenBeans", (Serializable) bean.getCommentList());
        mFragments.add(TingShuEvaluateFrag.newInstance(bundle2));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // With two pages the limit is 1, so both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the selected-tab styling to tab 0 straight away, before any page change has
        // happened.
        updateTabBold(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment tab hides the audio player and the buy bar and shows only the
                // comment input bar.
                if (position == 1) {
                    frAudioPlay.setVisibility(View.GONE);
                    rlBuy.setVisibility(View.GONE);
                    rlComment.setVisibility(View.VISIBLE);
                } else {
                    frAudioPlay.setVisibility(View.VISIBLE);
                    // The buy bar appears only when the book is not bought, not free and not free
                    // for this member, which is the same rule getBookDetail applies after loading.
                    if (isBuy) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        if (isFree) {
                            rlBuy.setVisibility(View.GONE);
                            rlComment.setVisibility(View.GONE);

                        } else {
                            if (isVip && vipFree) {
                                rlBuy.setVisibility(View.GONE);
                                rlComment.setVisibility(View.GONE);
                            } else {

                                rlBuy.setVisibility(View.VISIBLE);
                                rlComment.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // SlidingTabLayout keeps updateTabSelection private, so it is called by reflection
    private void updateTabBold(final int index) {
        // Skips the update when the tab view is not bound.
        if (tabLayout == null) {
            return;
        }
        try {
            Class[] paramTypes = new Class[1];
            paramTypes[0] = int.class;
            // getDeclaredMethod searches only the runtime class itself; if the lookup or the call
            // fails, the stack trace is printed and the tab is left unchanged.
            Method updateTabSelectionMethod = tabLayout.getClass().getDeclaredMethod("updateTabSelection", paramTypes);
            updateTabSelectionMethod.setAccessible(true);
            updateTabSelectionMethod.invoke(tabLayout, new Object[]{index});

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
        // Registration must happen before payment results are posted so that myEvent receives
        // them; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getBookDetail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can finish a share started from the
        // share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_ting_shu_recommend_detail;
    }

    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_huiyuan, R.id.tv_buy, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                //收藏
                if (SPUtils.isLogin()) {
                    likeOrDisLike();
                } else {
                    LoginPopuUtils.loginPopu(TingShuRecommendDetailAct.this,ll);
                }
                break;
            case R.id.img_share:
                //分享
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // Before the detail has loaded, brief and shareUrl are still null.
                shareDialog.setContent(title, brief, "", shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_huiyuan:
                //会员
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(TingShuRecommendDetailAct.this,ll);
                }
                break;
            // Checks run in order: login, empty price, non-positive price, free, member-free for a
            // VIP, already bought, and only then the H5 page. For example, price "9.9" with every
            // flag false opens the page with youzan_url and type "2".
            case R.id.tv_buy:
                if(SPUtils.isLogin()){
                    if (TextUtils.isEmpty(price)) {
                        ToastUtils.showShort("免费的内容");
                    } else {
                        // Double.parseDouble throws NumberFormatException if the price text is not
                        // a number.
                        if (Double.parseDouble(price) <= 0) {
                            ToastUtils.showShort("免费的内容");
                        } else {
                            if(isFree) {
                                ToastUtils.showShort("免费的内容");
                            }else{
                                if (vipFree && isVip){
                                    ToastUtils.showShort("会员免费");
                                }else{
                                    if(isBuy){
                                        ToastUtils.showShort("已购买");
                                    }else{
                                        Intent intent = new Intent(mContext, ActH5Advertisement.class);
                                        intent.putExtra("url", youzan_url);
                                        intent.putExtra("type",String.valueOf(2));
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }else{
                    LoginPopuUtils.loginPopu(TingShuRecommendDetailAct.this,ll);
                }

                break;
            case R.id.tv_send:
                if(SPUtils.isLogin()){
                    // An empty comment is rejected locally, and no request is sent.
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                    } else {
                        addComment();
                    }
                }else{
                    LoginPopuUtils.loginPopu(TingShuRecommendDetailAct.this,ll);
                }
                break;
        }
    }

    //支付类型选择
    private void showPayDialog() {
        // Created lazily and reused, but the price and the callback are replaced on every call so
        // they reflect the current detail.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // The dialog is closed before order creation starts its own loading indicator.
                payTypeDialog.dismissDialog();
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    private void getBookDetail() {
        // The loading indicator opened here is closed in _onFinished.
        showLoading();
        TingShuImpl model = new TingShuImpl();
        model.goodBookDetail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // The parsed object is kept local and passed to initFragment, which reads
                        // the comment list and content from it.
                        TingShuRecommendDetail detailBean = new Gson().fromJson(json, TingShuRecommendDetail.class);
                        if (detailBean != null) {
                            TingShuRecommendDetail.Detail detail  = detailBean.getDetail();
                            if(detail!=null) {
                                shareUrl = detailBean.getShareUrl();
                                // Each server flag counts as true only when it equals 1; any other
                                // value is false.
                                isBuy = detail.getIs_buy()==1;
                                vipFree = detail.getMember_is_free()==1;
                                isFree = detail.getIs_free()==1;
                                // VIP status comes from the cached user info rather than from this
                                // response.
                                isVip = MineUserInfoBean.getUserInfo().is_vip==1;
                                // The collect icon is set only for logged-in users, so guests keep
                                // the layout's default icon.
                                if (SPUtils.isLogin()) {
                                    if (detail.getIs_collection() == 1) {
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    } else {
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                }
                                // Loads the detail cover with GlideUtils.showNoCenterCrop.
                                String detail_cover = detail.getDetail_cover();
                                GlideUtils.showNoCenterCrop(mContext, imgCover, detail_cover);
                                brief = detail.getBrief();
                                price = detail.getPrice();
                                underPrice = detail.getUnder_price();
                                audio_title = detail.getTitle();
                                positions = 0;
                                audio_pathUrl = detail.getAudio_url();
                                audio_cover = detail.getList_cover();
                                audio_size = detail.getAudio_size();
                                audio_duration = detail.getAudio_duration();

                                youzan_url = detail.getYouzan_link();

                                // Runs after all the audio fields above are assigned, because it
                                // copies them into the bundle sent to the play fragment.
                                setAudioConfig();


                                // Example: a book that is not free, with vipFree true and isVip
                                // true, hides the bar. A bought book hides it in the check below
                                // whatever the other flags are.
                                if (isFree) {
                                    rlBuy.setVisibility(View.GONE);
                                } else {
                                     if (vipFree && isVip){
                                        rlBuy.setVisibility(View.GONE);
                                    }else{
                                         rlBuy.setVisibility(View.VISIBLE);
                                     }
                                }

                                if(isBuy){
                                    rlBuy.setVisibility(View.GONE);
                                }

                                // VIP users see a renewal label, and other users see an invitation
                                // to join.
                                tvHuiyuan.setText(isVip?"续费会员":"成为会员");

                                // Called last so the page listener reads the flags that were just
                                // updated.
                                initFragment(detailBean);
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

    private void setAudioConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("title", audio_title);
        bundle.putInt("position", positions);
        bundle.putString("pathUrl", audio_pathUrl);
        bundle.putString("audioCover", audio_cover);
        bundle.putString("audioSize", audio_size);
        bundle.putString("audioDuration", audio_duration);

        // Every TingShuGoodChapterPlayAudioFrag held by the support fragment manager receives the
        // same config bundle; nothing happens if none is attached.
        List<Fragment> fragmentList = FragmentUtils.getFragments(getSupportFragmentManager());
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof TingShuGoodChapterPlayAudioFrag) {
                    ((TingShuGoodChapterPlayAudioFrag) fragment).setAudioConfig(bundle);
                }
            }
        }
    }

    /******************************************************** 收藏/取消收藏 *****************************************************************/
    private void likeOrDisLike() {
        TingShuImpl model = new TingShuImpl();
        // Sends the user id, the book id and the constant "2"; the icon then follows the
        // is_favorite value returned in the response data.
        model.goodBookFavorite(SPUtils.getUid(), id, "2")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg ) {

                        ResBean resBean = FastJsonUtils.getResult(json, ResBean.class);
                        if (resBean != null) {
                            // Only response code "1" shows the message and updates the icon; any
                            // other code in this branch does nothing.
                            if ("1".equals(resBean.getCode())) {
                                ToastUtils.showShort(resBean.getMsg());
                                JSONObject jsonObject = null;
                                try {
                                    // If the data is null or is not a JSON object, the constructor
                                    // throws, the exception is caught and printed, and the icon
                                    // stays as it was.
                                    jsonObject = new JSONObject(resBean.getData());
                                    int is_favorite = jsonObject.optInt("is_favorite");
                                    if (is_favorite == 1) {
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
                    public void _onSuccessOther(String json, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /******************************************************** 添加评论 *****************************************************************/

    private void addComment() {
        TingShuImpl model = new TingShuImpl();
        // The comment text is read when the request is built.
        model.commentGoodBook(id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        MyEvent myEvent = new MyEvent();
                        myEvent.setCode(IntConstants.ting_shu_add_comment);
                        // The text is read again before the field is cleared below; clearing first
                        // would post an empty comment in the event.
                        myEvent.setInfo(getText(edtEvaluate));
                        // Posts the new comment text under the ting_shu_add_comment code on the
                        // default bus.
                        EventBus.getDefault().post(myEvent);
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(TingShuRecommendDetailAct.this);
                    }
                });
    }

    /************************************************************** 创建订单 ***************************************************************/
    private void createOrder(int payment) {
        showLoading("生成订单中..");
        TingShuImpl model = new TingShuImpl();
        // The last argument is "1" only when purseType equals "2"; with the field's initial value
        // "1" it is "0".
        model.generateOrder(SPUtils.getUid(), SPUtils.getLoginToken(), id, TextUtils.equals(purseType,"2")?"1":"0")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        orderBean = FastJsonUtils.getResult(json, OrderBean.class);
                        if (orderBean != null) {
                            // A payment value of 2 starts Alipay, and any other value starts
                            // WeChat Pay, both using the order id returned by the server.
                            if (payment == 2) {
                                //ALI
                                AliPayUtil.alipayBuyGoods(mContext,orderBean.order_id);
                            } else {
                                //WX
                                WXPayUtil.wxpayBuyGoods(mContext,orderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        // Shows the server message, for example when the order cannot be
                        // generated.
                        super._onSuccessOther(json, msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // The "生成订单中.." indicator is dismissed here after the request ends.
                        dismissLoading();
                    }
                });
    }


    //支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        // Codes 1 and 2 take the same path, and every other code is ignored.
        int msgCode = myEvent.getCode();
        switch (msgCode) {
            case 1:
            case 2:
                // MAIN thread mode makes this run on the UI thread, so the Handler is created with
                // the main looper. After 600 ms it shows the toast, closes any loading indicator
                // and reloads the detail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        dismissLoading();
                        // Reloading refreshes the bought flag, the buy bar visibility and the
                        // pager, since initFragment rebuilds the pages.
                        getBookDetail();
                    }
                }, 600);
                break;
            default:break;
        }
    }

}
