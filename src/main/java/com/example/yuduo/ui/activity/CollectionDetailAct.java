/*
 * Shows the detail page of a paid collection identified by the "id" extra, and lets the user claim
 * it, buy it for themselves or a friend, collect it, share it and comment on it. doBusiness
 * registers for bus events and calls getDetail, which parses the server reply into the bought,
 * free, member-free and collected flags. It then fills the header and price views and calls
 * initFragment to rebuild the tab pages. The click handler and the page listener read those flags,
 * and they stay false until the first load succeeds. A purchase goes through showPayDialog, then
 * createOrder, then the Alipay or WeChat helper, and a later bus event with code 1 or 2 reloads
 * the page.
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
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CollectionImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
import com.example.yuduo.ui.fragment.TingShuEvaluateFrag;
import com.example.yuduo.ui.fragment.collection.CollectionActivityFrag;
import com.example.yuduo.ui.fragment.collection.CollectionColumnFrag;
import com.example.yuduo.ui.fragment.collection.CollectionCourseFrag;
import com.example.yuduo.ui.fragment.collection.CollectionLiveFrag;
import com.example.yuduo.ui.fragment.collection.CollectionRadioFrag;
import com.example.yuduo.ui.fragment.collection.CollectionTingKanFrag;
import com.example.yuduo.ui.fragment.collection.CollectionTingShuFrag;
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

import butterknife.BindView;
import butterknife.OnClick;

public class CollectionDetailAct extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.imgCover)
    RCImageView imgCover;
    @BindView(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy_friend)
    TextView tvBuyFriend;
    @BindView(R.id.tl_4)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.edtEvaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.tv_under_price)
    TextView tvUnderPrice;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;

    /**
     * Tab titles, kept index-aligned with mFragments; both lists are cleared and refilled together
     * on every initFragment call.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String id;
    /**
     * Price string from the server, replaced by the member price for members when the item is not
     * member-free; it must be empty or numeric, because the buy handlers parse it with
     * Double.parseDouble.
     */
    private String price;
    private String title;
    private String urlIm;
    private String brief;
    private String shareUrl;
    private CollectionDetailResult detailResult;
    /**
     * The flags below are written by getDetail and read by the click handler, the page listener
     * and initFragment.
     */
    private boolean buyFriends;
    private boolean isFree;
    private boolean isVipFree;
    private boolean isBuy;
    /**
     * True when the user may open the items (bought, free, or a member on a member-free item); it
     * is passed to each section fragment and must be set before initFragment runs.
     */
    private boolean itemClickable;
    private boolean isCollect;
    private String origin_price;
    /**
     * Read once in initView from cached user info and not refreshed when getDetail reloads.
     */
    private boolean isVip;

    /**
     * Stores the collection id under the "id" key, which initView reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, CollectionDetailAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Every action except sharing first checks login and shows the login popup anchored on ll when
     * logged out.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_buy_friend, R.id.tv_send, R.id.tv_huiyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(CollectionDetailAct.this, ll);
                } else {
                    // isCollect comes from the detail reply and is flipped only in the success
                    // callbacks of addCollect and deleteCollect, so a failed request leaves the
                    // icon unchanged.
                    if (isCollect) {
                        //已收藏，取消
                        deleteCollect();
                    } else {
                        //没收藏
                        addCollect();
                    }
                }
                break;
            case R.id.img_share:
                // The dialog is created once and reused, but its content is reset on each click
                // because title, brief, cover and link change after getDetail; before the first
                // load they are still null.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(CollectionDetailAct.this, ll);
                } else {
                    // The checks run in a fixed order: an empty price, a price of zero or less, a
                    // free item, and a member-free item for a member all show the claim toast and
                    // return without any request; a bought item shows "already bought"; only
                    // otherwise is the pay dialog opened. For example, a price of "0.00" parses to
                    // 0 and stops at the first check.
                    if (!TextUtils.isEmpty(price)) {
                        double v = Double.parseDouble(price);
                        if (v <= 0) {
                            ToastUtils.showShort("领取成功");
                            return;
                        }
                        if (isFree) {
                            ToastUtils.showShort("领取成功");
                            return;
                        }
                        //vip免费
                        if (isVipFree && isVip) {
                            ToastUtils.showShort("领取成功");
                            return;
                        }
                        if (isBuy) {
                            ToastUtils.showShort("已购买");
                            return;
                        }
                        // purseType must be set before the dialog opens, because createOrder reads
                        // it later, when the user picks a payment type.
                        purseType = "1";
                        showPayDialog();
                    } else {
                        ToastUtils.showShort("领取成功");
                    }
                }
                break;
            case R.id.tv_buy_friend:
                //为好友购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(CollectionDetailAct.this, ll);
                } else {
                    // Buying for a friend skips the bought and member checks, so a user who owns
                    // the item can still pay for a friend; only free or zero-priced items are
                    // refused.
                    if (!TextUtils.isEmpty(price)) {
                        double v = Double.parseDouble(price);
                        if (v <= 0) {
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                        if (isFree) {
                            ToastUtils.showShort("免费的内容");
                            return;
                        }
                        // "2" marks a purchase for a friend, which createOrder sends as order flag
                        // "1".
                        purseType = "2";
                        showPayDialog();
                    } else {
                        ToastUtils.showShort("免费的内容");
                    }
                }
                break;
            case R.id.tv_huiyuan:
                //成为会员
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(CollectionDetailAct.this, ll);
                } else {
                    //跳转开通会员界面
                    ActivityUtils.startActivity(OpenVipAct.class);
                }
                break;
            case R.id.tv_send://发布评论
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(CollectionDetailAct.this, ll);
                    return;
                }
                // Commenting is allowed only when the item is free, member-free for a member, or
                // bought; this matches the cases in which onPageSelected shows the comment bar.
                if (!isFree) {
                    //非vip免费
                    if (!(isVipFree && isVip)) {
                        //非购买
                        if (!isBuy) {
                            ToastUtils.showShort("请购买后再评论");
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(getText(edtEvaluate))) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                }
                addComment();
                break;
        }
    }

    private PayFriendSuccessDialog payFriendSuccessDialog;

    /**
     * The dialog is created lazily; the callback is replaced on every call, so only the latest one
     * is active. Choosing a type closes the dialog and passes the type to createOrder, where 2
     * means Alipay and anything else means WeChat.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int type) {
                payTypeDialog.dismissDialog();
                createOrder(type);
            }
        });
        payTypeDialog.showDialog();
    }

    @Override
    public int bindLayout() {
        return R.layout.act_collection_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        tvTitle.setText("育朵惊喜社");
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        tvHuiyuan.setVisibility(View.GONE);
        initAppBar();
        KeyboardHelper.with(this).setEnable();
    }

    /**
     * The divider under the toolbar fades in as the app bar collapses. With a scroll range of 300
     * and an offset of -150, the fraction is 0.5, so the divider gets half of line_color's alpha;
     * when fully collapsed it reaches the full color.
     */
    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only the alpha channel, truncating the result. For
     * example, alpha 255 with fraction 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Rebuilds all tabs from scratch: the intro page always comes first, then one page per
     * recognised section with a non-empty list, in server order, then the comment page. Titles
     * that match no case are skipped.
     */
    private void initFragment(CollectionDetailResult result) {
        if (result == null) return;
        CollectionDetailResult.Collection collection = result.getCollection();
        String content = "";
        // Any exception while reading the content, such as a missing collection object, leaves the
        // intro page with an empty string.
        try {
            content = collection.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleList.clear();
        mFragments.clear();
        titleList.add("介绍");
        Bundle bundle = new Bundle();
        bundle.putString("course_details", content);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle));
        // content_list must be non-null here, because the for-each loop dereferences it.
        List<CollectionDetailResult.ContentList> content_list = result.getContent_list();
        for (CollectionDetailResult.ContentList bean : content_list) {
            String title = bean.getTitle();
            switch (title) {
                case "专栏":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("专栏");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        mFragments.add(CollectionColumnFrag.newInstance(sectionBundle));
                    }
                    break;
                case "课程":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("课程");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        CollectionCourseFrag fragment = CollectionCourseFrag.newInstance(sectionBundle);
                        // The course fragment gets the clickable flag both in its bundle and
                        // through its setter.
                        fragment.setItemClickable(itemClickable);
                        mFragments.add(fragment);
                    }
                    break;
                case "电台":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("电台");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        mFragments.add(CollectionRadioFrag.newInstance(sectionBundle));
                    }
                    break;
                case "直播":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("直播");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        mFragments.add(CollectionLiveFrag.newInstance(sectionBundle));
                    }
                    break;
                case "活动":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("活动");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        mFragments.add(CollectionActivityFrag.newInstance(sectionBundle));
                    }
                    break;
                case "听书":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("听书");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        mFragments.add(CollectionTingShuFrag.newInstance(sectionBundle));
                    }
                    break;
                case "听刊":
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        titleList.add("听刊");
                        Bundle sectionBundle = new Bundle();
                        sectionBundle.putSerializable("beans", (Serializable) bean.getList());
                        sectionBundle.putBoolean("itemClickable", itemClickable);
                        mFragments.add(CollectionTingKanFrag.newInstance(sectionBundle));
                    }
                    break;
            }
        }
        // The comment page is added whenever the list is non-null, even if it is empty;
        // onPageSelected treats the last index as the comment page.
        List<CollectionDetailResult.Comment> commentList = result.getCommentList();
        if (commentList != null) {
            titleList.add("评论");
            Bundle commentBundle = new Bundle();
            commentBundle.putSerializable("childrenBeans", (Serializable) commentList);
            mFragments.add(TingShuEvaluateFrag.newInstance(commentBundle));
        }
        String[] tabName = titleList.toArray(new String[titleList.size()]);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, tabName);
        viewPager.setAdapter(adapter);
        // The limit keeps every page alive so switching tabs does not recreate them; with only the
        // intro page the value is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the selected-tab styling to the first tab, since setCurrentTab alone is not
        // relied on to do it on setup.
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On the last (comment) page the comment bar replaces the buy bar only when the
                // user may comment: bought, free, or a member on a member-free item. On every
                // other page all branches end the same way, with the buy bar shown and the comment
                // bar hidden.
                if (i == mFragments.size() - 1) {
                    if (isBuy) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    } else {
                        if (isFree) {
                            rlBuy.setVisibility(View.GONE);
                            rlComment.setVisibility(View.VISIBLE);
                        } else {
                            if (isVip && isVipFree) {
                                rlBuy.setVisibility(View.GONE);
                                rlComment.setVisibility(View.VISIBLE);
                            } else {
                                rlBuy.setVisibility(View.VISIBLE);
                                rlComment.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (isBuy) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        if (isFree) {
                            rlBuy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.GONE);
                        } else {
                            if (isVip && isVipFree) {
                                rlBuy.setVisibility(View.VISIBLE);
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
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Calls SlidingTabLayout's non-public updateTabSelection(int) by reflection. getDeclaredMethod
     * searches only the exact runtime class, so a subclass or a renamed method throws
     * NoSuchMethodException; that and any other reflection failure is only printed, and the tabs
     * keep their default styling.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        Class clazz = tabLayout.getClass();
        Class[] argTypes = new Class[]{int.class};
        Method updateTabSelection = null;
        try {
            updateTabSelection = clazz.getDeclaredMethod("updateTabSelection", argTypes);
            updateTabSelection.setAccessible(true);
            Object[] args = new Object[]{position};
            updateTabSelection.invoke(tabLayout, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    private ShareDialog shareDialog;
    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    /**
     * "1" means buying for oneself and "2" buying for a friend; it is set by the click handler
     * just before the pay dialog opens.
     */
    private String purseType = "1";//2 好友

    @Override
    public void doBusiness() {
        // Registration happens before the first load so that payment result events arriving later
        // reach myEvent; onDestroy unregisters it.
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
        // Forwards results to the Umeng share SDK so that shares started from the share dialog can
        // complete their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The loading indicator shown here is dismissed in _onFinished. The same method runs again
     * after a payment event, so every view and flag it sets is rewritten on reload.
     */
    private void getDetail() {
        showLoading();
        new CollectionImpl()
                .detail(id).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String info, String msg) {
                        logJson(info);
                        detailResult = new Gson().fromJson(info, CollectionDetailResult.class);
                        if (detailResult != null) {
                            isBuy = detailResult.getIs_buy() == 1;
                            tvBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
                            isCollect = detailResult.getIs_collection() == 1;
                            // The collect icon is set only when logged in; logged out, it keeps
                            // its layout default.
                            if (SPUtils.isLogin()) {
                                if (isCollect) {
                                    imgCollect.setImageResource(R.mipmap.icon_collected);
                                } else {
                                    imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                }
                            }
                            CollectionDetailResult.Collection collection = detailResult.getCollection();
                            if (collection != null) {
                                isFree = collection.getIs_free() == 1;
                                isVipFree = collection.getVip_free() == 1;
                                buyFriends = collection.getBuy_friend() == 1;
                                title = collection.getTitle();
                                brief = collection.getAbstractX();
                                urlIm = collection.getThumb();
                                shareUrl = detailResult.getShareUrl();

                                tvCourseTitle.setText(collection.getTitle());
                                tvDes.setText(collection.getAbstractX());
                                // Members pay the member price unless the item is member-free. For
                                // example, with price "99" and vip_price "79", a member sees 79
                                // when vip_free is 0 and 99 when it is 1; in the second case the
                                // buy click treats the item as a claim.
                                price = collection.getPrice();
                                //非会员免费时会员使用会员价
                                if (isVip && !isVipFree) {
                                    price = collection.getVip_price();
                                }
                                // When NumUtils.getShowPrice returns "免费" the text is shown as is;
                                // otherwise the formatted price gets a "¥" prefix.
                                tvPrice.setText(TextUtils.equals("免费", NumUtils.getShowPrice(price)) ? "免费" : "¥" + NumUtils.getShowPrice(price));
                                tvBottomPrice.setText(!TextUtils.equals("免费", NumUtils.getShowPrice(price)) ? "¥" + NumUtils.getShowPrice(price) : "免费");
                                origin_price = collection.getOrigin_price();
                                // setFlags replaces all paint flags, so anti-alias is added back
                                // next to strike-through to keep the original price smooth.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", origin_price));
                                tvUnderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvUnderPrice.setText(String.format("¥%s", origin_price));

                                GlideUtils.showNoCenterCrop(mContext, imgCover, collection.getThumb());
                                if (buyFriends) {
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                } else {
                                    tvBuyFriend.setVisibility(View.GONE);
                                }
                                // Free items, and member-free items for members, show the claim
                                // label, hide the bottom price and show the member button; every
                                // other case shows the buy label. The bar itself ends up visible
                                // in every branch.
                                if (isFree) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuy.setText("立即领取");
                                    tvBottomPrice.setVisibility(View.GONE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    if (isVipFree && isVip) {
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuy.setText("立即领取");
                                        tvBottomPrice.setVisibility(View.GONE);
                                        tvHuiyuan.setVisibility(View.VISIBLE);
                                    } else {
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuy.setText("立即购买");
                                    }
                                }
                                if (isBuy) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                }
                                // Must be computed before initFragment below, which copies it into
                                // each section fragment.
                                itemClickable = isBuy || (isVip && isVipFree) || isFree;
                                tvHuiyuan.setText(isVip ? "续费会员" : "成为会员");
                                initFragment(detailResult);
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
     * Sends the user id and collection id; only a success reply marks the item collected, and any
     * other reply just shows the server message.
     */
    private void addCollect() {
        new CollectionImpl()
                .like(SPUtils.getUid(), id).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String info, String msg) {
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String info, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Mirrors addCollect: only a success reply clears the flag and resets the icon.
     */
    private void deleteCollect() {
        new CollectionImpl()
                .dislike(SPUtils.getUid(), id).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String info, String msg) {
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String info, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //发表评论
    private void addComment() {
        // On success the typed text is read into a sticky event before the field is cleared, so
        // the comment page can add it even if it subscribes later; the field is then emptied and
        // the keyboard hidden.
        new CollectionImpl()
                .submitComment(id, getText(edtEvaluate), SPUtils.getUid()).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String info, String msg) {
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.ting_shu_add_comment);
                        event.setInfo(getText(edtEvaluate));
                        EventBus.getDefault().postSticky(event);
                        ToastUtils.showShort(msg);
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(CollectionDetailAct.this);
                    }
                });
    }

    /**
     * The order flag sent is "1" for a friend purchase (purseType "2") and "0" otherwise. If the
     * reply cannot be parsed into an OrderBean, no payment starts and only the loading indicator
     * is dismissed.
     */
    private void createOrder(int payment) {
        //支付类型：2：支付宝，其他：微信
        showLoading("生成订单中..");
        new CollectionImpl()
                .order(SPUtils.getUid(), SPUtils.getLoginToken(), id, TextUtils.equals(purseType, "2") ? "1" : "0")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String info, String msg) {
                        orderBean = FastJsonUtils.getResult(info, OrderBean.class);
                        if (orderBean != null) {
                            // The payment helpers take only the order id; the outcome comes back
                            // later through myEvent.
                            if (payment == 2) {
                                //支付宝
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                //微信
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String info, String msg) {
                        super._onSuccessOther(info, msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * Codes 1 and 2 wait 600 ms, then show the purchase toast and rerun getDetail, so the bought
     * flag, the bars and the tabs are rebuilt from the server. The Handler is created on the main
     * thread, so the delayed task runs there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        int code = event.getCode();
        switch (code) {
            case 1:
            case 2:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        dismissLoading();
                        getDetail();
                    }
                }, 600);
                break;
        }
    }
}
