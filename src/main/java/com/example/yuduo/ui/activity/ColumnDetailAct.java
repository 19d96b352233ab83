/*
 * Shows one column's detail page and lets the user collect, share, buy, pay for a friend and
 * comment on it. initView reads the column id from the Intent. doBusiness registers for EventBus
 * and calls getColumnDetail, which fills the header, prices, tags and bottom bar, then builds the
 * three tab fragments through initFragment. The flags isBuy, isFree, isVip and vipFree are shared
 * by the bottom-bar logic, the tab listener and the comment button, and they decide whether the
 * buy bar or the comment bar is shown. A purchase goes from the pay-type dialog to createOrder and
 * then to Alipay or WeChat Pay; an EventBus event with code 1 or 2 then reloads the page.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ColumnContentFrag;
import com.example.yuduo.ui.fragment.ColumnEvaluateFrag;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Every view field is bound by ButterKnife from act_column_detail2; the view ids must exist in
 * that layout.
 */
public class ColumnDetailAct extends BaseActivity {

    @BindView(R.id.imgCover)
    RCImageView imgCover;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_under_price)
    TextView tvBottomUnderPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_buy_friend)
    TextView tvBuyFriend;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rlComment)
    RelativeLayout rlComment;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.lineTop)
    View lineTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab titles; their order must match the order in which initFragment adds the fragments
     * (intro, contents, evaluate), because onPageSelected treats index 2 as the evaluate tab.
     */
    private String[] mTitles = {"专栏介绍", "专栏目录", "专栏评价"};
    /**
     * Cleared and refilled on each initFragment call, so a reload after purchase replaces the
     * pages rather than appending to them.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Mirrors the server's is_collection flag and chooses whether a collect click calls addCollect
     * or deleteCollect; the collection EventBus events also update it.
     */
    private boolean isCollect;
    /**
     * isBuy, isFree and vipFree come from each detail load; isVip is read once in initView. A user
     * may comment when isFree is set, or isBuy is set, or both isVip and vipFree are set.
     */
    private boolean isBuy, isFree, isVip, vipFree;
    /**
     * Null until the first detail request returns a parsed bean; the collect callbacks and
     * collection events write into it.
     */
    private ColumnDetailBean columnDetailBean;
    private String column_id;
    /**
     * Content handed to ShareDialog; these stay null if the share button is tapped before the
     * detail has loaded.
     */
    private String title, shareUrl, urlIm, brief;
    /**
     * Entry point for opening this screen; the column_id extra set here is what initView reads
     * back.
     */
    public static void startActivity(Context mContext, String column_id) {
        Intent intent = new Intent(mContext, ColumnDetailAct.class);
        intent.putExtra("column_id", column_id);
        mContext.startActivity(intent);
    }

    /**
     * Raw course_price string from the server. The friend-pay click parses it with
     * Double.parseDouble, and an empty value is treated as free.
     */
    private String price;
    private String originPrice;
    /**
     * Created lazily in initFlowLayout and then reused over flowList.
     */
    private TagAdapter tagAdapter;
    /**
     * Backing list for tagAdapter; it is refilled in place so the adapter keeps the same list
     * reference.
     */
    private List<String> flowList = new ArrayList<>();
    private ShareDialog shareDialog;
    private PayTypeDialog payTypeDialog;
    /**
     * Purchase kind sent to createOrder: tv_buy sets "1" and tv_buy_friend sets "2". It is read
     * when the order request is built, after the pay dialog closes.
     */
    private String purseType = "1";
    /**
     * Holds the last order parsed in createOrder; only its order_id is passed on to the payment
     * utilities.
     */
    private OrderBean orderBean;
    /**
     * Indexes (as strings) of lesson children whose course_hour_type is 2; listVideo collects
     * those of type 1. Only the sizes of these lists are read, to pick the flag for initFragment.
     */
    private List listAudio = new ArrayList<>();
    private List listVideo = new ArrayList<>();
    @Override
    public int bindLayout() {
        return R.layout.act_column_detail2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Transparent status bar with light mode, so the status bar icons draw dark over the page
        // content.
        BarUtils.setStatusBarColor(ColumnDetailAct.this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(ColumnDetailAct.this, true);
        // column_id is used as-is in every request (detail, collect, comment, order); it is null
        // if the Intent lacks the extra.
        column_id = getIntent().getStringExtra("column_id");
        tvTitle.setText("详情");
        // VIP status is read once here; getColumnDetail does not change isVip, though its
        // bottom-bar logic reads is_vip again directly.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        initAppBar();
        KeyboardHelper.with(this).setEnable();
    }

    /**
     * Fades the divider line under the toolbar in as the app bar collapses.
     */
    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to minus the total scroll range. With a range of
                // 300 and an offset of -150 the fraction is 0.5; fully collapsed gives 1.
                float alpha = Math.abs(verticalOffset * 1.0f) / (float) appBarLayout.getTotalScrollRange();
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), alpha));
            }
        });
    }
    /**
     * Keeps the RGB channels and scales the color's own alpha by fraction. An opaque color at 0.5
     * gives 255 × 0.5 = 127.5, which the int cast truncates to 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * Rebuilds all three pages from the bean. flag is passed to the contents fragment as the
     * string "type", and the caller chooses it: 3 when there are both video and audio lessons, 2
     * for audio only, 1 for video only, 0 for neither.
     */
    private void initFragment(ColumnDetailBean columnDetailBean, int flag) {
        mFragments.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("course_details", columnDetailBean.course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle1));
        //专栏课时目录
        Bundle bundle2 = new Bundle();
        // The cast requires the children list's runtime type to implement Serializable (ArrayList
        // does); any other type would throw ClassCastException here.
        bundle2.putSerializable("childrenBeans", (Serializable) columnDetailBean.gement_hour_children);
        bundle2.putSerializable("bean", columnDetailBean);
        bundle2.putString("course_price", columnDetailBean.course_price);
        bundle2.putString("brief", columnDetailBean.brief);
        // The same literal "2" is used as pageType for the evaluate fragment and as the type
        // argument of addComment and createOrder.
        bundle2.putString("pageType", "2");
        bundle2.putString("course_details_cover", columnDetailBean.course_details_cover);
        bundle2.putString("type", flag + "");
        mFragments.add(ColumnContentFrag.newInstance(bundle2));

        //专栏评价
        Bundle bundle3 = new Bundle();
        bundle3.putString("pid", columnDetailBean.id);
        bundle3.putString("pageType", "2");
        mFragments.add(ColumnEvaluateFrag.newInstance(bundle3));

        // A new adapter is created on every rebuild, so a reload replaces the pager content.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // With three fragments the limit is 2, so all pages stay alive and switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);

        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the selected-tab styling to tab 0 right after the pager is attached.
        updateTabBold(0);
        // Switches the bottom area between the buy bar and the comment bar when the page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // On the evaluate tab the comment bar replaces the buy bar only when the user may
                // comment, which is the same rule the tv_send click checks. On the other tabs
                // every branch shows rlBuy and hides rlComment.
                if (i == 2) {//评价页
                    if (isBuy) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (isFree) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    } else {
                        if (isVip && vipFree) {
                            rlBuy.setVisibility(View.GONE);
                            rlComment.setVisibility(View.VISIBLE);
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (isBuy) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                        return;
                    }
                    if (isFree) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        if (isVip && vipFree) {
                            rlBuy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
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
     * Calls SlidingTabLayout's non-public updateTabSelection(int) through reflection to restyle
     * the selected tab. A missing method or a failed call is only printed, and the tab styling
     * stays as it was.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }

        // getDeclaredMethod searches only this exact runtime class, so a subclass of
        // SlidingTabLayout would end in NoSuchMethodException and skip the styling.
        Class cls = tabLayout.getClass();
        Class[] args = new Class[1];
        args[0] = Integer.TYPE;
        try {
            Method declaredMethod = cls.getDeclaredMethod("updateTabSelection", args);
            declaredMethod.setAccessible(true);
            Object[] o = new Object[1];
            o[0] = position;
            declaredMethod.invoke(tabLayout, o);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is attached once; later calls only notify it, because flowList is changed in
     * place.
     */
    private void initFlowLayout() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tvTag = view.findViewById(R.id.tv_tag_name);
                    tvTag.setText(s);
                    return view;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    /**
     * Registration has to happen before a purchase completes, because the payment result arrives
     * as an EventBus event; onDestroy undoes it. EventBus throws if the same subscriber registers
     * twice.
     */
    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this);
        // First detail load; myEvent calls it again after a purchase.
        getColumnDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards activity results to the Umeng share SDK so it receives the results of activities it
     * launched for sharing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(ColumnDetailAct.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every action here except share requires login; without it a login popup anchored on ll is
     * shown instead.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_buy_friend, R.id.tv_huiyuan, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(ColumnDetailAct.this, ll);
                    return;
                }
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.img_share:
                // The dialog is created once and reused; its content is set again on each tap
                // because the share fields change after a load.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            // Buying again after a purchase only shows a toast. purseType must be set before the
            // dialog opens, because createOrder reads it later.
            case R.id.tv_buy://立即领取
                if (SPUtils.isLogin()) {
                    if (isBuy) {
                        ToastUtils.showShort("已购买");
                        return;
                    }
                    purseType = "1";
                    showPayDialog();
                } else {
                    LoginPopuUtils.loginPopu(ColumnDetailAct.this, ll);
                }
                break;
            case R.id.tv_buy_friend://让朋友付款
                if (SPUtils.isLogin()) {
                    // An empty price, a parsed value of zero or less (for example "0.00"), or
                    // isFree each count as free content, and no order is made. A non-numeric price
                    // makes parseDouble throw NumberFormatException.
                    if (!TextUtils.isEmpty(price)) {
                        if (Double.parseDouble(price) <= 0) {
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                        if (isFree) {
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                        purseType = "2";
                        showPayDialog();
                    } else {
                        ToastUtils.showShort("免费的内容");
                    }
                } else {
                    LoginPopuUtils.loginPopu(ColumnDetailAct.this, ll);
                }
                break;
            case R.id.tv_huiyuan://成为会员
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(ColumnDetailAct.this, ll);
                }
                break;
            case R.id.tv_send:
                if (SPUtils.isLogin()) {
                    // Uses the same permission rule as the evaluate tab (free, bought, or VIP with
                    // vipFree). An empty comment is rejected before any request.
                    if (isFree || (vipFree && isVip) || isBuy) {
                        if (TextUtils.isEmpty(getText(edtEvaluate))) {
                            ToastUtils.showShort("评论内容不能为空");
                            return;
                        }
                        addComment();
                    } else {
                        ToastUtils.showShort("请购买后再评论");
                    }
                } else {
                    LoginPopuUtils.loginPopu(ColumnDetailAct.this, ll);
                }
                break;
        }
    }

    /**
     * Reuses one dialog but replaces its callback on each show. The chosen payment code goes
     * straight to createOrder, which treats 2 as Alipay and any other value as WeChat Pay.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int i) {
                payTypeDialog.dismissDialog();
                createOrder(i);
            }

        });
        payTypeDialog.showDialog();
    }

    /**
     * Loads the column detail and applies it to every view and flag. The loading indicator shown
     * here is dismissed in _onFinished, whatever the outcome.
     */
    private void getColumnDetail() {
        showLoading();
        String uid = SPUtils.getUid();
        new HomeImpl().columnDetail(uid, column_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String outmsg) {
                logJson(result);
                // When parsing yields null, nothing is updated and the flags keep their previous
                // values.
                ColumnDetailBean bean = FastJsonUtils.getResult(result, ColumnDetailBean.class);
                if (bean != null) {
                    columnDetailBean = bean;
                    urlIm = columnDetailBean.course_details_cover;
                    isBuy = columnDetailBean.is_purchase;
                    isFree = columnDetailBean.is_free == 1;
                    vipFree = columnDetailBean.member_is_free == 1;
                    title = columnDetailBean.course_name;
                    brief = columnDetailBean.brief;
                    urlIm = columnDetailBean.course_details_cover;
                    shareUrl = columnDetailBean.shareUrl;
                    tvCourseTitle.setText(columnDetailBean.course_name);
                    tvLook.setText(String.format("%s人浏览", columnDetailBean.course_vrows));
                    tvDes.setText(columnDetailBean.brief);
                    price = columnDetailBean.course_price;
                    originPrice = columnDetailBean.course_under_price;
                    // When getShowPrice returns "免费", the currency label is empty and the bottom
                    // bar shows "免费"; otherwise both places show the formatted value, with "¥"
                    // prefixed at the bottom.
                    text1.setText(TextUtils.equals("免费", NumUtils.getShowPrice(price)) ? "" : "¥");
                    String showPrice = NumUtils.getShowPrice(price);
                    tvPrice.setText(showPrice);
                    tvBottomPrice.setText(!TextUtils.equals("免费", showPrice) ? ("¥" + showPrice) : "免费");
                    // setFlags replaces all of the paint's flags with strike-through plus
                    // anti-alias, so the original price is shown crossed out.
                    tvBottomUnderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvBottomUnderPrice.setText(String.format("¥%s", originPrice));
                    // Tags are replaced only when the server sends at least one label; a null or
                    // empty list leaves the previous tags in place.
                    if (columnDetailBean.course_label != null && columnDetailBean.course_label.size() > 0) {
                        flowList.clear();
                        flowList.addAll(columnDetailBean.course_label);
                        initFlowLayout();
                    }
                    GlideUtils.show(mContext, imgCover, columnDetailBean.course_details_cover);
                    // The collect icon is synced only for a logged-in user; otherwise isCollect
                    // keeps its current value, which is false on a first load.
                    if (SPUtils.isLogin()) {
                        if (columnDetailBean.is_collection) {//已收藏
                            isCollect = true;
                            imgCollect.setImageResource(R.mipmap.icon_collected);
                        } else {
                            isCollect = false;
                            imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        }
                    }
                    // Bottom-bar setup branches on is_free, member_is_free, is_friends_buys and
                    // is_purchase. For example, a paid column that is not VIP-free, has friend
                    // payment on and is not purchased only makes tvBuyFriend visible.
                    if (columnDetailBean.is_free == 1) {//免费
                        rlBuy.setVisibility(View.VISIBLE);
                        tvBuy.setText("立即领取");
                        tvVipFree.setVisibility(View.GONE);
                        tvHuiyuan.setVisibility(View.VISIBLE);
                    } else {//非免费
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(String.format("¥%s", originPrice));
                        //vip免费
                        if (columnDetailBean.member_is_free == 1) {
                            //是否开启给好友代付
                            if (columnDetailBean.is_friends_buys == 1) {
                                //是否付款
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    if (MineUserInfoBean.getUserInfo().is_vip == 1) {//vip免费
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuy.setText("立即领取");
                                        tvVipFree.setVisibility(View.GONE);
                                        tvHuiyuan.setVisibility(View.VISIBLE);
                                    } else {
                                        rlBuy.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                //是否付款
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.GONE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    if (MineUserInfoBean.getUserInfo().is_vip == 1) {//vip免费
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuy.setText("立即领取");
                                        tvVipFree.setVisibility(View.GONE);
                                        tvHuiyuan.setVisibility(View.VISIBLE);
                                    } else {
                                        tvBuyFriend.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {//vip不免费
                            //是否开启给好友代付
                            if (columnDetailBean.is_friends_buys == 1) {
                                //是否付款
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.GONE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Once purchased, the buy button is hidden but the bar stays visible.
                    if (isBuy) {
                        rlBuy.setVisibility(View.VISIBLE);
                        tvBuy.setVisibility(View.GONE);
                    }
                    // tvHuiyuan ends up hidden after every branch above; only its text still
                    // depends on isVip.
                    tvHuiyuan.setVisibility(View.GONE);
                    tvHuiyuan.setText(isVip ? "续费会员" : "成为会员");

                    // Requires gement_hour_children to be non-null. For lesson types [1, 2, 2],
                    // listVideo gets one entry and listAudio two, so initFragment receives flag 3.
                    for (int i = 0; i < columnDetailBean.gement_hour_children.size(); i++) {
                        if (columnDetailBean.gement_hour_children.get(i).course_hour_type == 1) {
                            listVideo.add("" + i);
                        }
                        if (columnDetailBean.gement_hour_children.get(i).course_hour_type == 2) {
                            listAudio.add("" + i);
                        }
                    }
                    if (listVideo.size() > 0 && listAudio.size() > 0) {
                        initFragment(columnDetailBean, 3);
                    } else {
                        if (listAudio.size() > 0) {
                            initFragment(columnDetailBean, 2);
                        } else if (listVideo.size() > 0) {
                            initFragment(columnDetailBean, 1);
                        } else {
                            initFragment(columnDetailBean, 0);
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
     * Local collect state changes only in _onSuccess; _onSuccessOther only shows the server
     * message, so the icon stays as it was.
     */
    private void addCollect() {
        String uid = SPUtils.getUid();
        new HomeImpl().columnLike(uid, column_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String outmsg) {
                ToastUtils.showShort(outmsg);
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                columnDetailBean.is_collection = true;
            }

            @Override
            public void _onSuccessOther(String result, String outmsg) {
                ToastUtils.showShort(outmsg);
            }

        });
    }

    /**
     * Mirror of addCollect that removes the collection and resets the icon and the bean flag on
     * success.
     */
    private void deleteCollect() {
        String uid = SPUtils.getUid();
        new HomeImpl().columnDisLike(uid, column_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String outmsg) {
                ToastUtils.showShort(outmsg);
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                columnDetailBean.is_collection = false;
            }

            @Override
            public void _onSuccessOther(String result, String outmsg) {
                ToastUtils.showShort(outmsg);
            }

        });
    }

    /**
     * Posts the comment under the title currently shown in tvCourseTitle and the text typed in
     * edtEvaluate.
     */
    private void addComment() {
        new HomeImpl().addComment(SPUtils.getUid(),
                "2",
                getText(tvCourseTitle),
                column_id, getText(edtEvaluate)).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String outmsg) {
                MyEvent myEvent = new MyEvent();
                myEvent.setCode(IntConstants.column_add_comment);
                // The event carries the comment text, so it must be read here before the field is
                // cleared two lines below; clearing first would broadcast an empty string.
                myEvent.setInfo(getText(edtEvaluate));
                EventBus.getDefault().post(myEvent);
                ToastUtils.showShort("评论成功");
                edtEvaluate.setText("");
                KeyboardUtils.hideSoftInput(ColumnDetailAct.this);
            }
        });
    }

    /**
     * Creates the order with the current purseType. A payment value of 2 goes to Alipay and any
     * other value to WeChat Pay. Nothing is paid when the order cannot be parsed, and the loading
     * indicator is always dismissed.
     */
    private void createOrder(int payment) {
        showLoading("生成订单中..");
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(),
                "2",
                column_id,
                purseType)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String outmsg) {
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
                    public void _onSuccessOther(String result, String outmsg) {
                        super._onSuccessOther(result, outmsg);
                        ToastUtils.showShort(outmsg);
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
     * Runs on the main thread. Codes 1 and 2 are handled as a finished purchase: the page reloads
     * so isBuy and the bars reflect the new state. The collection codes sync the icon and the bean
     * from events posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        switch (myEvent.getCode()) {
            case 1:
            case 2:
                //延迟请求
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        dismissLoading();
                        getColumnDetail();
                    }
                }, 600);

                break;
            case IntConstants.collection_update_ok:
                // Requires a loaded columnDetailBean; the flag, isCollect and the icon are all
                // updated together so the next collect click takes the right branch.
                columnDetailBean.is_collection = true;
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                break;
            case IntConstants.collection_update_no:
                columnDetailBean.is_collection = false;
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                break;
        }
    }


}
