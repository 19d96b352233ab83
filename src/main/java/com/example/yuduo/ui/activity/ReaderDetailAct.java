/*
 * Shows a detail screen for one reading-club item, identified by the reader_id intent extra, and
 * lets the user join, pay, check in, claim a certificate, make a poster or share. doBusiness
 * registers for EventBus and calls getDetail, whose callback fills the header views and sets the
 * shared fields (isFree, vipFree, isBuy, price, share text) that onViewClicked later reads to
 * choose between joining directly and paying. Each detail load rebuilds the two tab fragments,
 * introduction and chapter list. A payment result comes back as an EventBus event that reloads the
 * detail. Every network call shows a loading indicator and hides it in _onFinished.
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
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ReaderDetailResult;
import com.example.yuduo.model.bean.ReaderPoster;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ReaderClockDialog;
import com.example.yuduo.ui.dialog.ReaderGetGiftDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ReaderChapterFrag;
import com.example.yuduo.ui.fragment.ReaderIntroduceFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderDetailAct extends BaseActivity {
    @BindView(R.id.view_line_top)
    View lineTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_listen_num)
    TextView tvListenNum;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.tv_poster)
    TextView tvPoster;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_join)
    RadiusTextView tvJoin;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.fr_bottom)
    FrameLayout fr_bottom;
    /**
     * Dialogs are created lazily on first use and then reused on later clicks.
     */
    private ShareDialog shareDialog;
    private ReaderGetGiftDialog getGiftDialog;
    private ReaderClockDialog clockDialog;
    private PayTypeDialog payTypeDialog;

    /**
     * Share text, cover URL and price stay null until the first successful detail response fills
     * them.
     */
    private String shareUrl;
    private String brief;
    private String title;
    private String urlIm;
    private String price;

    private ReaderDetailResult detailResult;

    /**
     * Access flags copied from the detail response; onViewClicked reads them for the join button.
     */
    private boolean isFree;
    private boolean vipFree;
    private boolean isVip;

    private boolean isBuy;
    /**
     * Titles are matched to mFragments by index, so the order here must match the order in
     * initFragment: introduction first, chapters second.
     */
    private String[] mTitles = {"介绍", "目录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private String reader_id;
    private String purseType = "1";
    /**
     * Holds the order from the most recent join or createOrder response; each response replaces
     * it.
     */
    private OrderBean orderBean;
    private PayFriendSuccessDialog payFriendSuccessDialog;


    /**
     * The reader_id extra put here is what initView reads back; every request on this screen uses
     * it.
     */
    public static void startActivity(Context context, String reader_id) {
        Intent intent = new Intent(context, ReaderDetailAct.class);
        intent.putExtra("reader_id", reader_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Makes the status bar transparent with dark icons so the header shows behind it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        tvTitle.setText("读书会");
        reader_id = getIntent().getStringExtra("reader_id");
        // Cached once at creation. The join branch in onViewClicked reads is_vip again instead, so
        // a membership bought later is still seen there.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;

        initAppBar();
        KeyboardHelper.with(ReaderDetailAct.this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction is |offset| / total scroll range. For example, a range of 300 and
                // an offset of -150 give 0.5, so the divider is half opaque. It is invisible when
                // fully expanded and fully opaque when collapsed.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only alpha, truncating through the int cast. For example,
     * alpha 255 with fraction 0.5 gives 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Runs after every detail load, including reloads after joining or paying. Clearing mFragments
     * first rebuilds the list rather than appending duplicates.
     */
    private void initFragment(ReaderDetailResult result) {
        mFragments.clear();
        Bundle bundle = new Bundle();
        String content = "";

        // Any exception while reading the content, such as a null detail, is caught, and the
        // introduction then receives an empty string.
        try {
            content = result.getDetail().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("course_details", content);
        // The count is turned into a string by concatenation, so both fragments read it with
        // getString.
        bundle.putString("chapter_count",detailResult.getChapter_count()+"");
        mFragments.add(ReaderIntroduceFrag.newInstance(bundle));

        //目录
        Bundle bundle2 = new Bundle();
        bundle2.putString("reader_id", reader_id);
        // The cast throws ClassCastException if the returned list type does not implement
        // Serializable.
        bundle2.putSerializable("children", (Serializable) detailResult.getReaderChapterList());
        bundle2.putSerializable("detail", detailResult);
        bundle2.putString("chapter_count",detailResult.getChapter_count()+"");
        mFragments.add(ReaderChapterFrag.newInstance(bundle2));

        // A new adapter is installed on each rebuild, replacing the one from the previous load.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // With two pages the limit is 1, so both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);

        // The adapter is bound before this call because the tab layout builds its tabs from the
        // pager's adapter titles.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // The first tab's selected style is applied once the tabs exist.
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

    // Calls the tab layout's private updateTabSelection to refresh the selected tab's style
    private void updateTabBold(int pos) {
        // Returns quietly if the view is not bound yet.
        if (tabLayout == null) {
            return;
        }
        Class<? extends SlidingTabLayout> slidingTabClazz = tabLayout.getClass();
        Class<?>[] paramTypes = {int.class};
        try {
            // getDeclaredMethod looks only on the exact runtime class. A subclass of the tab
            // layout would raise NoSuchMethodException, which is caught and printed, so the call
            // then does nothing.
            Method updateTabSelection = slidingTabClazz.getDeclaredMethod("updateTabSelection", paramTypes);
            updateTabSelection.setAccessible(true);
            // The boxed Integer is unboxed by invoke to match the int parameter.
            Object[] values = {pos};
            updateTabSelection.invoke(tabLayout, values);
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
        // Registration happens before the first request, so events are received from this point
        // until onDestroy.
        EventBus.getDefault().register(this);
        getDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_poster, R.id.tv_certificate, R.id.tv_share_friend, R.id.tv_join, R.id.tv_vip_free, R.id.tv_msg_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_poster:
                getPoster();
                break;
            case R.id.tv_certificate:
                clock();
                break;
            case R.id.tv_share_friend:
                // Sharing needs a login. Otherwise a login popup is shown, anchored on the root
                // layout.
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this,ll);
                    break;
                }

                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_join:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this,ll);
                    break;
                }

                // Free items join directly. Member-free items join directly only for a current
                // VIP. Everything else opens the payment dialog. For example, is_free 0 and
                // member_is_free 1 for a non-VIP user leads to payment. When the direct-join path
                // applies but the user has already joined, only a toast is shown.
                if (isFree) {
                    if (isBuy) {
                        ToastUtils.showShort("已参加");
                    } else {
                        //参与
                        join();
                    }
                } else if (vipFree && MineUserInfoBean.getUserInfo().is_vip == 1) {
                    if (isBuy) {
                        ToastUtils.showShort("已参加");
                    } else {
                        //参与
                        join();
                    }
                } else {
                    purseType = "1";
                    //支付购买
                    showPayDialog();
                }

                break;
            // Opens the membership purchase screen for logged-in users.
            case R.id.tv_vip_free:
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(this,ll);
                }
                break;
            case R.id.tv_msg_num:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this,ll);
                    break;
                }
                //查看留言
                ReaderAllCommentAct.startActivity(this,reader_id,detailResult);
                break;
        }
    }

    private void showPayDialog() {
        // The callback is set again on every show, so only the latest listener is attached to the
        // reused dialog.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // The dialog closes before the order request starts; the chosen payment code is
                // passed on.
                payTypeDialog.dismissDialog();
                //生成订单
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Uses the same order endpoint as paid purchase. A join_status of 1 means the join succeeded,
     * and the detail is then reloaded to refresh the buttons. Any other status gives no feedback.
     */
    private void join() {
        showLoading();
        new ReaderImpl().generateOrder(SPUtils.getUid(), SPUtils.getLoginToken(), reader_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            if (orderBean.join_status == 1) {
                                ToastUtils.showShort("参与成功");
                                getDetail();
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
     * Payment code 2 goes to Alipay and any other value goes to WeChat Pay. Both use the new order
     * id, and the payment result comes back through myEvent.
     */
    private void createOrder(int payment) {
        showLoading();
        new ReaderImpl().generateOrder(SPUtils.getUid(), SPUtils.getLoginToken(), reader_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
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
     * Fetches the poster data for this item and user, then opens the poster screen only when the
     * response parses.
     */
    private void getPoster() {
        showLoading();
        new ReaderImpl().posterParams(reader_id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ReaderPoster readerPoster = FastJsonUtils.getResult(result, ReaderPoster.class);
                if (readerPoster != null) {
                    ReaderPosterAct.startActivity(ReaderDetailAct.this, readerPoster);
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
     * The callback is attached only when the dialog is first created. Both actions dismiss the
     * dialog before navigating.
     */
    private void showCertificateDialog() {
        if (getGiftDialog == null) {
            getGiftDialog = new ReaderGetGiftDialog(mContext);
            getGiftDialog.setMyCallback(new ReaderGetGiftDialog.MyCallback() {
                @Override
                public void seeCertificate() {
                    getGiftDialog.dismissDialog();
                    MineCertAct.startActivity(ReaderDetailAct.this);
                }

                @Override
                public void getGift() {
                    getGiftDialog.dismissDialog();
                    jumpGetGiftAct();
                }
            });
        }
        getGiftDialog.showDialog();
    }

    private void showClockDialog(int sumNum, int needNum) {
        if (clockDialog == null) {
            clockDialog = new ReaderClockDialog(mContext);

            // The first number is sumNum minus needNum and appears in orange; the second is
            // needNum. For example, clock_num 10 and need_num 3 show 7 and 3.
            Spanned spanned = Html.fromHtml("打卡完成，你已累计打卡<font color='#F56D31' size='17'>" + (sumNum - needNum) + "</font>天<br>再坚持打卡" + needNum + "天即可获得证书！");
            clockDialog.setMsg(spanned);
        }
        clockDialog.showDialog();
    }

    private void jumpGetGiftAct() {
        Intent intent = new Intent(this, ReaderGetGiftAct.class);
        intent.putExtra("reader_id", reader_id);
        startActivity(intent);
    }

    /**
     * Puts both values into a Bundle as serializable extras for the comment screen.
     */
    private void jumpReaderMsgAct() {
        Intent intent = new Intent(this, ReaderAllCommentAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reader_id", reader_id);
        bundle.putSerializable("detail", detailResult);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends a check-in request. The response decides between claiming a certificate and showing
     * progress.
     */
    private void clock() {
        showLoading();
        new ReaderImpl().clock(reader_id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // Both counts stay 0 if parsing fails; optInt also returns 0 for a missing key.
                int clockNum = 0;
                int needNum = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    clockNum = jsonObject.optInt("clock_num");
                    needNum = jsonObject.optInt("need_num");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A nonzero clock_num with need_num 0 means the target is reached, so a
                // certificate is requested. For example, 21 and 0 calls getCert, while 0 and 0 (as
                // after a parse failure) shows the progress dialog.
                if (clockNum != 0 && needNum == 0) {
                    //获取证书
                    getCert();
                } else {
                    showClockDialog(clockNum, needNum);
                }
            }

            @Override
            public void _onSuccessOther(String result, String msg) {
                // Shows the server message from this response as a long toast.
                super._onSuccessOther(result, msg);
                ToastUtils.showLong(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * A response code of "1" opens the certificate dialog; any other code shows the server
     * message.
     */
    private void getCert() {
        showLoading();
        new ReaderImpl().getCert(SPUtils.getUid(), reader_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                if (resBean != null) {
                    if ("1".equals(resBean.getCode())) {
                        //领取证书
                        showCertificateDialog();
                    } else {
                        ToastUtils.showLong(resBean.getMsg());
                    }
                }
            }

            @Override
            public void _onSuccessOther(String result, String msg) {
                super._onSuccessOther(result, msg);
                ToastUtils.showLong(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Loads the detail for reader_id. The success path updates the state fields, the header views,
     * the button labels and the tabs, in that order.
     */
    private void getDetail() {
        showLoading();
        new ReaderImpl().readingDetail(reader_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                detailResult = new Gson().fromJson(result, ReaderDetailResult.class);
                if (detailResult != null) {
                    // The flags are stored before the views change so that later clicks use the
                    // latest values.
                    isBuy = detailResult.getIs_buy() == 1;
                    shareUrl = detailResult.getShareUrl();
                    ReaderDetailResult.Detail detail = detailResult.getDetail();
                    title = detail.getTitle();
                    brief = detail.getBrief();
                    urlIm = detail.getList_cover();
                    price = detail.getPrice();

                    isFree = (detail.getIs_free() == 1);
                    vipFree = (detail.getMember_is_free() == 1);

                    GlideUtils.show(mContext, imgCover, detail.getList_cover(), R.mipmap.tingshu_ad);

                    tvTitle2.setText(detail.getTitle());
                    tvBrief.setText(detail.getBrief());
                    tvListenNum.setText(String.format("%s人听过", detail.getListen_times() + ""));
                    tvMsgNum.setText(String.format("%s人留言", detailResult.getComment_count() + ""));


                    // Free items hide the badge. Member-free items show it. Paid items show the
                    // price on the join button; for example, price "9.9" becomes "参加（¥9.9）".
                    if (isFree) {
                        tvVipFree.setText("免费");
                        tvVipFree.setVisibility(View.GONE);
                        tvJoin.setText("参加");
                    } else {
                        if (vipFree) {
                            tvVipFree.setText("会员免费");
                            tvVipFree.setVisibility(View.VISIBLE);
                            tvJoin.setText("参加");
                        } else {
                            tvVipFree.setText("付费");
                            tvVipFree.setVisibility(View.GONE);
                            tvJoin.setText(String.format("参加（¥%s）", price));
                        }
                    }

                    // An item already bought overrides the labels above and hides the bottom bar.
                    if (isBuy){
                        tvJoin.setText("已参加");
                        fr_bottom.setVisibility(View.GONE);
                    }

                    // Logged-out users see neither the badge nor the join button.
                    if (!SPUtils.isLogin()){
                        tvVipFree.setVisibility(View.GONE);
                        tvJoin.setVisibility(View.GONE);

                    }

                    // Runs last, because initFragment reads the detailResult field set above.
                    initFragment(detailResult);
                }


            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread. Codes 1 and 2 trigger a reload; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case 1:
            case 2:
                // The delay of 600 ms gives the reload a short pause after the event. The Handler
                // is bound to the main looper because this method runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        ToastUtils.showShort("参与成功");
                        getDetail();
                        dismissLoading();
                    }
                }, 600);


                break;
        }
    }
}
