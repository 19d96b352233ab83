/*
 * Plays one course lesson as audio or video, and handles collecting, sharing and buying it.
 * initView reads the lesson's data from the launching Intent, and initFragment passes that data in
 * a Bundle to a single PlayAudioFrag or PlayVideoFrag hosted by the tab layout, picked by the
 * "type" extra. A purchase goes from onViewClicked through showPayDialog and createOrder to the
 * Alipay or WeChat helper. A MyEvent with code 1 or 2, received on the EventBus registered in
 * doBusiness and unregistered in onDestroy, ends the loading state. PlayAudioEvent shows or hides
 * the bottom purchase bar, and a static reference lets other code reach the live activity through
 * getInstance.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.TabEntity;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.PlayAudioFrag;
import com.example.yuduo.ui.fragment.PlayVideoFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaAct extends BaseTitleActivity {

    LinearLayout linRoot;
    CommonTabLayout tabLayout;
    TextView tvTitle, tvBuy;
    RadiusTextView tvBuyFriend;
    private String[] mTitles3 = {"音频", "视频", "要点"};
    private String[] mTitles2 = {"音频"};
    private String[] mTitles1 = {"视频"};
    /**
     * purseType is "1" for the normal buy button and "2" for the group-buy button, and createOrder
     * sends it. pageType "1" selects the CourseImpl endpoints and any other value selects the
     * HomeImpl column endpoints. type "2" builds the audio page and "1" the video page.
     */
    private String course_id, course_hour_id, course_price, brief, type, pageType = "", purseType = "1", is_collection, uriIm, pathUrl, audio_picture;
    /**
     * isCollect tracks whether the lesson is collected. It is set from the "is_collection" extra
     * and changed only by a successful add or delete callback, and it decides which of those two
     * calls the collect icon makes.
     */
    private boolean isCollect, isTrySee, vip_free;
    private int position = 0;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OrderBean orderBean;
    /**
     * Both dialogs are created on first use and then reused.
     */
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns the last MediaAct
     * initialised while it lives, and null otherwise.
     */
    private static MediaAct instance;
    /**
     * Set only when type is "1"; onBackPressed gives it the first chance to handle Back.
     */
    private PlayVideoFrag playVideoFrag;
    RelativeLayout rlDescBootm;
    TextView tvHuiyuan, tvBottomPrice;
    private ShareDialog shareDialog;
    /**
     * Read from the "beans" extra. Its is_free, member_is_free, is_friends_buys and is_purchase
     * values decide what initDataVip shows, and the collect callbacks update its is_collection
     * flag.
     */
    private ColumnDetailBean columnDetailBean;
    private MyEvent myEvent;

    public static MediaAct getInstance() {
        return instance;
    }

    @Override
    public int bindLayout() {
        return R.layout.act_media;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvTitle.setMaxEms(8);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        imgRightLeft.setVisibility(View.VISIBLE);
        imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
        course_id = getIntent().getStringExtra("course_id");
        course_hour_id = getIntent().getStringExtra("course_hour_id");
        course_price = getIntent().getStringExtra("course_price");
        brief = getIntent().getStringExtra("brief");
        pageType = getIntent().getStringExtra("pageType");
        position = getIntent().getIntExtra("position", 0);
        pathUrl = getIntent().getStringExtra("pathUrl");
        audio_picture = getIntent().getStringExtra("audio_picture");
        is_collection = getIntent().getStringExtra("is_collection");
        // Only "1" and "2" create a fragment; any other value leaves the tab layout with no tabs.
        type = getIntent().getStringExtra("type");//2音频页  1视频页
        isTrySee = getIntent().getBooleanExtra("is_try_see", false);
        columnDetailBean = (ColumnDetailBean) getIntent().getSerializableExtra("beans");
        vip_free = getIntent().getBooleanExtra("vip_free", false);
        // The "is_collection" extra must be present. Only the exact string "true" starts the
        // lesson as collected; any other value starts it as not collected.
        if (is_collection.equals("true")) {
            isCollect = true;
            imgRightLeft.setImageResource(R.mipmap.icon_collected);
        } else {
            isCollect = false;
            imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
        }
        instance = this;
        // The price from the Intent is shown first; initDataVip replaces it with
        // columnDetailBean.course_price when is_free is 2.
        tvBottomPrice.setText(String.format("¥%s", course_price));
        initFragment();
    }

    private void initFragment() {
        // initDataVip sets which buttons appear inside the bottom bar. initFragment hides the bar
        // itself at its end, so those choices show only after a PlayAudioEvent makes the bar
        // visible again.
        initDataVip();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        bundle.putString("course_hour_id", course_hour_id);
        bundle.putString("brief", brief);
        bundle.putInt("position", position);
        bundle.putString("pathUrl", pathUrl);
        bundle.putString("audio_picture", audio_picture);
        bundle.putString("pageType", pageType);
        bundle.putString("is_collection", is_collection);
        bundle.putString("type", type);
        bundle.putBoolean("vip_free", vip_free);
        bundle.putSerializable("columnDetailBean", columnDetailBean);
        bundle.putSerializable("is_try_see", isTrySee);
        // Exactly one tab and one fragment are created, so the tab layout always shows a single
        // page.
        if (type.equals("2")) {
            for (String title : mTitles2) {
                mTabEntities.add(new TabEntity(title));
            }
            mFragments.add(PlayAudioFrag.newInstance(bundle));
        } else if (type.equals("1")) {
            for (String title : mTitles1) {
                mTabEntities.add(new TabEntity(title));
            }
            playVideoFrag = PlayVideoFrag.newInstance(bundle);
            mFragments.add(playVideoFrag);
        }
        // The fragments are swapped into the R.id.frameLayout container as tabs are selected.
        tabLayout.setTabData(mTabEntities, this, R.id.frameLayout, mFragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        rlDescBootm.setVisibility(View.GONE);
    }

    private void initDataVip() {
        // is_free 1 hides the whole bar, and is_free 2 means the lesson is paid. For example, with
        // member_is_free 1, is_friends_buys 2 and not purchased, a VIP user gets the whole bar
        // hidden, while a non-VIP user loses only the group-buy button. Any other is_free value
        // leaves the views unchanged.
        if (columnDetailBean.is_free == 1) {
            rlDescBootm.setVisibility(View.GONE);
        } else if (columnDetailBean.is_free == 2) {
            tvBottomPrice.setText(String.format("¥%s", columnDetailBean.course_price));
            if (columnDetailBean.member_is_free == 1) {//开启了免费观看
                if (columnDetailBean.is_friends_buys == 1) {//开启拼团购买
                    if (columnDetailBean.is_purchase) {//购买过
                        tvHuiyuan.setVisibility(View.GONE);
                    } else {
                        // The user counts as a VIP only when is_vip equals 1; any other value
                        // takes the non-VIP branch.
                        if (MineUserInfoBean.getUserInfo().is_vip != 1) {//不是会员
                            rlDescBootm.setVisibility(View.VISIBLE);
                        } else if (MineUserInfoBean.getUserInfo().is_vip == 1) {//是会员
                            tvBuy.setVisibility(View.GONE);
                            tvHuiyuan.setVisibility(View.GONE);
                        }
                    }
                } else if (columnDetailBean.is_friends_buys == 2) {//开启了自己购买
                    if (columnDetailBean.is_purchase) {//购买过
                        tvHuiyuan.setVisibility(View.GONE);
                        tvBuyFriend.setVisibility(View.GONE);
                    } else {
                        if (MineUserInfoBean.getUserInfo().is_vip != 1) {//不是会员
                            tvBuyFriend.setVisibility(View.GONE);
                        } else if (MineUserInfoBean.getUserInfo().is_vip == 1) {//是会员
                            rlDescBootm.setVisibility(View.GONE);
                        }
                    }
                }
            } else {//关闭了免费观看
                if (columnDetailBean.is_friends_buys == 1) {//开启了拼团购买
                    if (columnDetailBean.is_purchase) {//购买过
                        tvHuiyuan.setVisibility(View.GONE);
                    } else {//没有购买
                        tvHuiyuan.setVisibility(View.GONE);
                    }
                } else if (columnDetailBean.is_friends_buys == 2) {
                    if (columnDetailBean.is_purchase) {//购买过
                        tvHuiyuan.setVisibility(View.GONE);
                        tvBuyFriend.setVisibility(View.GONE);
                    } else {
                        tvHuiyuan.setVisibility(View.GONE);
                        tvBuyFriend.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void doBusiness() {
        // The two @Subscribe methods receive events only after this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The reference is cleared only if it still points at this activity, so destroying an
        // older MediaAct does not wipe out a newer one that has since set itself.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to UMShareAPI so that share flows started from ShareDialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The current title text is passed as both the share title and the description.
                shareDialog.setContent(getText(tvTitle), getText(tvTitle), course_id, pageType, audio_picture, "1");
                shareDialog.showDialog();
                break;
            case R.id.img_rightLeft:
                // Collecting and both purchase buttons need a logged-in user; otherwise a login
                // popup is anchored to linRoot and nothing else happens.
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, linRoot);
                } else {
                    if (isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.tv_buy://普通购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, linRoot);
                } else {
                    // purseType is set before the dialog opens, because createOrder reads the
                    // field when the user picks a payment method.
                    purseType = "1";
                    showPayDialog();
                }
                break;
            case R.id.tv_buy_friend://拼团购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, linRoot);
                } else {
                    purseType = "2";
                    showPayDialog();
                }
                break;
            default:
                break;
        }

    }

    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(course_price);
        // A new callback replaces the old one on each opening. createOrder treats pay value 2 as
        // Alipay and any other value as WeChat.
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int pay) {//1微信支付   2支付宝支付
                payTypeDialog.dismissDialog();
                createOrder(pay);
            }
        });
        payTypeDialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the video fragment reports that it handled it; otherwise the
        // activity finishes.
        if (playVideoFrag != null) {
            if (playVideoFrag.onBackPressed()) {
                return;
            }
        }
        finish();
    }


    private void addCollect() {
        // The state is updated only in _onSuccess. _onSuccessOther only shows the server message,
        // so isCollect, the icon and the bean stay unchanged.
        if (TextUtils.equals(pageType, "1")) {
            new CourseImpl().like(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String result, String msg) {
                    ToastUtils.showShort(msg);
                    isCollect = true;
                    imgRightLeft.setImageResource(R.mipmap.icon_collected);
                    columnDetailBean.is_collection = true;
                }

                @Override
                public void _onSuccessOther(String result, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            new HomeImpl().columnLike(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String result, String msg) {
                    ToastUtils.showShort(msg);
                    isCollect = true;
                    imgRightLeft.setImageResource(R.mipmap.icon_collected);
                    columnDetailBean.is_collection = true;
                }

                @Override
                public void _onSuccessOther(String result, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    private void deleteCollect() {
        // Mirrors addCollect with the dislike endpoints, and on success sets the collected state
        // back to false.
        if (TextUtils.equals(pageType, "1")) {
            new CourseImpl().dislike(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String result, String msg) {
                    isCollect = false;
                    imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                    columnDetailBean.is_collection = false;
                    ToastUtils.showShort(msg);
                }

                @Override
                public void _onSuccessOther(String result, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            new HomeImpl().columnDisLike(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String result, String msg) {
                    ToastUtils.showShort(msg);
                    isCollect = false;
                    imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                    columnDetailBean.is_collection = false;
                }

                @Override
                public void _onSuccessOther(String result, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    private void createOrder(int payType) {
        // The loading indicator is hidden here when no order is made; otherwise it goes away
        // 600 ms after a MyEvent with code 1 or 2 arrives.
        showLoading("生成订单中..");
        // The order request carries the uid, the login token, pageType as the product kind, the
        // course id and the purchase type chosen by the last button pressed.
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), pageType, course_id, purseType).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // When the result cannot be parsed into an OrderBean, the null branch ends the
                // loading state and shows the message, so no payment starts.
                orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                if (null != orderBean) {
                    // Only the order id goes to the payment helper; the loading indicator stays up
                    // until a MyEvent with code 1 or 2 arrives.
                    if (payType == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                } else {
                    dismissLoading();
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void _onSuccessOther(String result, String msg) {
                dismissLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Codes 1 and 2 are both treated as a finished purchase. After 600 ms the success toast is
        // shown and the loading indicator is dismissed, using a Handler made on the main thread
        // because this subscriber runs there.
        switch (event.getCode()) {
            case 1:
            case 2:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        dismissLoading();

                    }
                }, 600);
                break;
            // Other code can retitle the page by posting this code with the new title as the
            // event's info.
            case IntConstants.notify_media_title:
                tvTitle.setText(event.getInfo());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent event) {
        // Only the two known constants change the bar's visibility; any other value is ignored.
        switch (event.getRl_bootm_visible_gone()) {
            case IntConstants.rl_bootm_visible:
                rlDescBootm.setVisibility(View.VISIBLE);
                break;
            case IntConstants.rl_bootm_gone:
                rlDescBootm.setVisibility(View.GONE);
                break;
        }
    }

}
