/*
 * Shows one course's detail page and its buy, collect, share and comment actions. doBusiness
 * registers with EventBus and calls getCourseDetail, whose success callback copies the response
 * into shared fields (isBuy, isFree, vipFree, price, share text), fills the header, tags and
 * cover, sets which bottom buttons are visible and rebuilds the three tab fragments. The click
 * handler and the page listener read those same flags, together with isVip taken from the stored
 * user info in initView, to choose between the buy bar and the comment bar and to gate commenting
 * and friend purchase. createOrder either opens PayTypeDialog to pay through Alipay or WeChat, or,
 * when no payment is needed, confirms the order through getOrder and reloads the details. EventBus
 * events keep the collect icon in sync and, for codes 1 and 2, reload the details after a short
 * delay.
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
import com.example.yuduo.model.impl.CourseImpl;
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

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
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
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll)
    RelativeLayout ll;
    //评论
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;


    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    //购买
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_buy_friend)
    TextView tvBuyFriend;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    //购买
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;


    @BindView(R.id.tv_bottom_under_price)
    TextView tvBottomUnderPrice;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Rebuilt in initFragment on every detail load, so its three entries must stay in step with
     * the three titles in mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab titles in page order: index 0 is the introduction, 1 the catalogue and 2 the
     * evaluations, which is the index onPageSelected tests for the comment bar.
     */
    private String[] mTitles = {"课程介绍", "课程目录", "课程评价"};
    private ShareDialog shareDialog;
    /**
     * Filled only by a successful detail response; until then they are null, and the share button
     * passes those nulls to ShareDialog.setContent.
     */
    private String shareUrl, title, brief, urlIm;
    /**
     * Tracks whether the collect icon shows the collected state; written by the detail response,
     * the add and delete callbacks and the collection events, and read to decide which request a
     * tap sends.
     */
    private boolean isCollect;
    private TagAdapter tagAdapter;
    private List<String> flowList = new ArrayList<>();
    private ColumnDetailBean columnDetailBean;
    /**
     * course_id comes from the launching Intent and goes into every request; purseType is set to
     * "1" by the buy button and to "2" by the friend button just before createOrder sends it.
     */
    private String course_id, purseType = "1";
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * Raw price strings from the response; price feeds the friend-purchase check and the pay
     * dialog, and originPrice is shown struck through.
     */
    private String price, originPrice;
    /**
     * Copied from each detail response: purchased, free, and free for members. With isVip they
     * decide the bottom bar, comment permission and whether an order needs payment.
     */
    private boolean isFree, isBuy, vipFree;
    /**
     * Order returned by the last createOrder; the pay dialog callback reads its order_id when the
     * user picks a payment method.
     */
    private OrderBean orderBean;
    /**
     * Read once in initView, so a membership change made while the page is open is not reflected
     * until the activity is recreated.
     */
    private boolean isVip;
    private List listAudio = new ArrayList<>();
    private List listVideo = new ArrayList<>();


    /**
     * Puts the id under the extra key "column_id", which initView reads back, so the two keys must
     * stay equal even though the parameter is called course_id.
     */
    public static void startActivity(Context context, String course_id) {
        Intent intent = new Intent(context, CourseDetailAct.class);

        intent.putExtra("column_id", course_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_column_detail2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // Transparent status bar with light-mode (dark) icons so the page content shows underneath
        // it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        // Without the extra this is null and null is sent as the course id in every request.
        course_id = getIntent().getStringExtra("column_id");

        tvTitle.setText("详情");

        // Dereferences the stored user info directly; isVip is true only when is_vip is exactly 1.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        initAppBar();

        KeyboardHelper.with(this).setEnable();
    }

    //随折叠程度改变顶部分割线的透明度
    private void initAppBar() {

        // verticalOffset runs from 0 when the app bar is fully expanded down to minus
        // getTotalScrollRange when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int color = ColorUtils.getColor(R.color.line_color);

                // The collapsed fraction scales the line's alpha; for a scroll range of 300 and an
                // offset of -150 the fraction is 0.5, so the divider gets half of line_color's
                // alpha and is fully opaque only when collapsed.
                lineTop.setBackgroundColor(changeAlpha(color, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));

            }
        });
    }

    /**
     * Keeps the RGB channels and multiplies only the alpha; for example an alpha of 255 and a
     * fraction of 0.4 give (int) 102, the cast truncating toward zero.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Fragment
     */
    private void initFragment(ColumnDetailBean columnDetailBean, int selectPos) {

        // Cleared first because each reload (after getOrder or a payment event) calls this again
        // and the list must hold exactly the three pages matching mTitles.
        mFragments.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("course_details", columnDetailBean.course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle1));


        Bundle bundle2 = new Bundle();
        // The cast throws ClassCastException at runtime if course_hour_children is not a
        // Serializable list implementation.
        bundle2.putSerializable("childrenBeans", (Serializable) columnDetailBean.course_hour_children);
        bundle2.putSerializable("bean", columnDetailBean);
        bundle2.putString("course_price", columnDetailBean.course_price);
        bundle2.putString("brief", columnDetailBean.brief);
        bundle2.putString("pageType", "1");
        bundle2.putString("course_details_cover",  columnDetailBean.course_details_cover);
        // The selected position travels as a string under "type"; getCourseDetail always passes 0.
        bundle2.putString("type", selectPos + "");
        bundle2.putString("pageType", "1");
        mFragments.add(ColumnContentFrag.newInstance(bundle2));

        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("pid", columnDetailBean.id);
        bundle3.putString("pageType", "1");
        mFragments.add(ColumnEvaluateFrag.newInstance(bundle3));

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // With three fragments the limit is 2, so every page stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Called after setViewPager so the first tab's label is bold from the start rather than
        // only after a tab change.
        updateTabBold(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // On the evaluation page the comment bar replaces the buy bar when the course is
                // bought, free, or VIP-free for a VIP user; this is the same condition the send
                // button checks before posting.
                if (position == 2) {
                    if (isBuy) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    } else {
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


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //通过反射调用tabLayout的updateTabSelection，刷新选中标签的粗体
    private void updateTabBold(int currentTab) {

        // Guards calls made before view binding has set tabLayout.
        if (tabLayout == null) {
            return;
        }
        Class tabLayoutClass = tabLayout.getClass();
        Class[] argTypes = {int.class};
        Method updateTabSelection;
        try {
            // getDeclaredMethod looks only at the runtime class itself, so a subclass of
            // SlidingTabLayout would not find the method; every reflection failure is only printed
            // and the tab styling stays as it was.
            updateTabSelection = tabLayoutClass.getDeclaredMethod("updateTabSelection", argTypes);
            updateTabSelection.setAccessible(true);
            Object[] values = new Object[1];
            values[0] = currentTab;
            updateTabSelection.invoke(tabLayout, values);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    private void initFlowLayout() {
        // The adapter is created once and keeps a reference to flowList, so later loads must
        // change that same list in place (clear and addAll) and then only notify.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {

                    // Inflated without a parent, so the root layout parameters of fl_column_detail
                    // are not applied to the tag view.
                    View tagView = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tvName1 = tagView.findViewById(R.id.tv_tag_name);

                    tvName1.setText(data);

                    return tagView;
                }
            };

            flowLayout.setAdapter(tagAdapter);

        }

        tagAdapter.notifyDataChanged();

    }


    @Override
    public void doBusiness() {

        // Registered here and unregistered in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run once per activity instance.
        EventBus.getDefault().register(this);

        getCourseDetail();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so share flows that return to this activity can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every action except share first requires login; without it the login popup is shown and
     * nothing else happens.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_buy_friend, R.id.tv_huiyuan, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:

                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // isCollect picks the request; the icon and flag change only in that request's
                    // success callback, not here.
                    if (isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.img_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // Content is set on every tap so the dialog reflects the latest detail response
                // even though the dialog itself is reused.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:

                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    if (isBuy) {
                        ToastUtils.showShort("已购买");
                    } else {
                        // Marks this order as the user's own purchase before createOrder reads
                        // purseType.
                        purseType = "1";
                        createOrder();
                    }
                }

                break;
            case R.id.tv_buy_friend:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // Friend purchase is refused for an empty price, a price of zero or less, or a
                    // free course; for example "0.00" parses to 0.0 and shows the free-content
                    // toast.
                    if (!TextUtils.isEmpty(price)) {
                        double i = Double.parseDouble(price);
                        if (i <= 0) {
                            ToastUtils.showShort("免费的内容");
                        } else {
                            if (isFree) {
                                ToastUtils.showShort("免费的内容");
                            } else {
                                purseType = "2";
                                createOrder();
                            }
                        }
                    } else {
                        ToastUtils.showShort("免费的内容");
                    }
                }

                break;
            case R.id.tv_huiyuan:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    ActivityUtils.startActivity(OpenVipAct.class);
                }
                break;
            case R.id.tv_send:

                if (SPUtils.isLogin()) {
                    // Commenting is allowed for free courses, VIP-free courses when the user is a
                    // VIP, or purchased courses; all other cases ask the user to buy first.
                    if (isFree || (vipFree && isVip) || isBuy) {

                        if (TextUtils.isEmpty(getText(edtEvaluate))) {
                            ToastUtils.showShort("评论内容不能为空");
                            return;
                        }
                        addComment();
                    } else {
                        ToastUtils.showShort("请购买后再评论");
                        return;
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;


        }
    }


    /**
     * Runs on start, after a free order is confirmed and after payment events; each run rewrites
     * the shared flags and rebuilds the tabs, which returns the pager to the first page.
     */
    private void getCourseDetail() {
        showLoading();

        new CourseImpl().courseDetail(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String obj, String msg) {

                // When parsing yields null nothing is updated, so flags and views keep whatever
                // the previous load set.
                columnDetailBean = FastJsonUtils.getResult(obj, ColumnDetailBean.class);
                if (columnDetailBean != null) {

                    urlIm = columnDetailBean.course_details_cover;
                    isBuy = columnDetailBean.is_purchase;
                    isFree = columnDetailBean.is_free == 1;
                    // isFree and vipFree are true only when the server sends exactly 1.
                    vipFree = columnDetailBean.member_is_free == 1;

                    title = columnDetailBean.course_name;
                    brief = columnDetailBean.brief;
                    urlIm = columnDetailBean.course_details_cover;
                    shareUrl = columnDetailBean.shareUrl;


                    //基本信息
                    tvCourseTitle.setText(columnDetailBean.course_name);
                    tvLook.setText(String.format("%s人浏览", columnDetailBean.course_vrows));
                    tvDes.setText(columnDetailBean.brief);
                    price = columnDetailBean.course_price;
                    originPrice = columnDetailBean.course_under_price;
                    // The currency sign is blanked when NumUtils.getShowPrice returns the literal
                    // "免费", and the bottom price uses the same test to choose between a "¥" prefix
                    // and that label.
                    text1.setText(TextUtils.equals("免费", NumUtils.getShowPrice(price)) ? "" : "¥");
                    String showPrice = NumUtils.getShowPrice(price);
                    tvPrice.setText(showPrice);
                    tvBottomPrice.setText(!TextUtils.equals("免费", showPrice) ? "¥" + showPrice : "免费");
                    // setFlags replaces all existing paint flags, so anti-aliasing is set again
                    // together with strike-through.
                    tvBottomUnderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvBottomUnderPrice.setText(String.format("¥%s", originPrice));

                    //标签
                    if (columnDetailBean.course_label != null && columnDetailBean.course_label.size() > 0) {
                        flowList.clear();
                        flowList.addAll(columnDetailBean.course_label);
                        initFlowLayout();
                    }

                    //封面
                    GlideUtils.show(mContext, imgCover, columnDetailBean.course_details_cover);

                    //收藏、购买
                    if (SPUtils.isLogin()) {
                        if (columnDetailBean.is_collection) {
                            isCollect = true; //收藏
                            imgCollect.setImageResource(R.mipmap.icon_collected);
                        } else {
                            isCollect = false; //收藏
                            imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        }
                    }


                    // Free courses show the buy bar with the buy button relabeled and the VIP-free
                    // label hidden; paid courses strike through the original price and branch on
                    // member-free, friend-payment and purchase flags.
                    if (columnDetailBean.is_free == 1) {//是否免费
                        rlBuy.setVisibility(View.VISIBLE);
                        tvBuy.setText("立即领取");
                        tvVipFree.setVisibility(View.GONE);
                        tvHuiyuan.setVisibility(View.VISIBLE);

                    } else {//付费
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(String.format("¥%s", originPrice));
                        // For member-free courses a non-VIP sees the VIP-free label, while a VIP
                        // gets the buy button relabeled to claim the course at no charge.
                        if (columnDetailBean.member_is_free == 1) { //是否会员免费
                            if (columnDetailBean.is_friends_buys == 1) {   //是否好友帮付
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    //如果登录用户不是会员，VIP免费按钮才可以显示
                                    if (MineUserInfoBean.getUserInfo().is_vip != 1) {
                                        tvVipFree.setVisibility(View.VISIBLE);
                                        rlBuy.setVisibility(View.VISIBLE);
                                    } else if (MineUserInfoBean.getUserInfo().is_vip == 1) { //是VIP的话，显示“立即领取”
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuy.setText("立即领取");
                                        tvHuiyuan.setVisibility(View.VISIBLE);

                                    }
                                }
                            } else { //非好友帮付
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.GONE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    //如果登录用户不是会员，VIP免费按钮才可以显示
                                    if (MineUserInfoBean.getUserInfo().is_vip != 1) {
                                        tvVipFree.setVisibility(View.VISIBLE);
                                        tvBuyFriend.setVisibility(View.GONE);
                                    } else if (MineUserInfoBean.getUserInfo().is_vip == 1) { //是VIP的话，显示“立即领取”
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuy.setText("立即领取");
                                        tvHuiyuan.setVisibility(View.VISIBLE);
                                    }

                                }
                            }


                        } else {

                            // For paid courses that are not member-free, a purchased course shows
                            // the buy bar with the friend button visible or gone according to
                            // is_friends_buys.
                            if (columnDetailBean.is_friends_buys == 1) {  //是否好友帮付
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    if (columnDetailBean.is_purchase) {
                                        tvHuiyuan.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                //只有购买的时候，才能看见“成为会员”
                                if (columnDetailBean.is_purchase) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuyFriend.setVisibility(View.GONE);
                                    tvHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    if (columnDetailBean.is_purchase) {
                                        rlBuy.setVisibility(View.VISIBLE);
                                        tvBuyFriend.setVisibility(View.GONE);
                                        tvHuiyuan.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                        }

                    }

                    // Applied after all branches: once purchased, the buy bar stays but its buy
                    // button is always hidden.
                    if (isBuy) {
                        rlBuy.setVisibility(View.VISIBLE);
                        tvBuy.setVisibility(View.GONE);
                    }

                    // Label depends on isVip from initView, choosing renewal text for members and
                    // join text otherwise.
                    tvHuiyuan.setText(isVip ? "续费会员" : "成为会员");
                    //目录
                    initFragment(columnDetailBean, 0);

                }

            }

            @Override
            public void _onFinished() {
                // Hides the spinner shown at the start of getCourseDetail.
                super._onFinished();

                dismissLoading();
            }
        });
    }


    //添加收藏
    private void addCollect() {

        // Icon, flag and bean change only in _onSuccess; _onSuccessOther only shows the server
        // message and leaves the collect state unchanged.
        new CourseImpl().like(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String obj, String msg) {

                ToastUtils.showShort(msg);
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                columnDetailBean.is_collection = true;

            }

            @Override
            public void _onSuccessOther(String obj, String msg) {
                ToastUtils.showShort(msg);

            }
        });
    }

    //取消收藏
    private void deleteCollect() {

        // Mirror of addCollect: state flips to uncollected only on success.
        new CourseImpl().dislike(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String obj, String msg) {

                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                columnDetailBean.is_collection = false;
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onSuccessOther(String obj, String msg) {
                ToastUtils.showShort(msg);

            }
        });
    }

    //添加评论
    private void addComment() {

        // Sends the fixed type "1", the course title currently shown, the course id and the typed
        // text.
        new HomeImpl().addComment(SPUtils.getUid(), "1", getText(tvCourseTitle), course_id, getText(edtEvaluate)).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String obj, String msg) {

                // The comment text is read into the event before edtEvaluate is cleared below;
                // reversing those steps would post an empty comment. postSticky lets a subscriber
                // that registers later still receive the event.
                MyEvent myEvent = new MyEvent();
                myEvent.setCode(IntConstants.course_add_comment);
                myEvent.setInfo(getText(edtEvaluate));
                EventBus.getDefault().postSticky(myEvent);

                ToastUtils.showShort("评论成功");
                edtEvaluate.setText("");
                KeyboardUtils.hideSoftInput(CourseDetailAct.this);

            }

        });
    }

    //生成订单
    private void createOrder() {
        // The spinner is hidden in _onFinished, including when no dialog follows.
        showLoading("加载中..");
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "1", course_id, purseType).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String obj, String msg) {

                orderBean = FastJsonUtils.getResult(obj, OrderBean.class);
                if (orderBean != null) {

                    // Payment is needed unless the course is free or the user is a VIP and the
                    // course is VIP-free; for example isFree false, isVip true and vipFree false
                    // still opens the pay dialog.
                    boolean b1 = !isFree && !(isVip && vipFree);

                    if (b1) {
                        if (payTypeDialog == null) {
                            payTypeDialog = new PayTypeDialog(mContext);
                        }
                        payTypeDialog.setTvPrice(price);
                        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
                            @Override
                            public void pay(int position) {
                                payTypeDialog.dismissDialog();
                                // Choice 2 starts Alipay and every other choice starts WeChat Pay,
                                // both with the order id just created.
                                if (position == 2) {
                                    AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                                } else {
                                    WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                                }

                            }
                        });
                        payTypeDialog.showDialog();
                    } else {
                        // No payment needed: the order is confirmed directly and the details are
                        // reloaded.
                        getOrder(orderBean.order_id);
                    }
                }
            }


            @Override
            public void _onSuccessOther(String obj, String msg) {
                super._onSuccessOther(obj, msg);

            }


            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    //回调领取成功
    private void getOrder(String order_id) {
        // Shows its own spinner; on success getCourseDetail runs again and its _onFinished
        // dismisses the spinner.
        showLoading("加载中..");
        new MineImpl().getOrder(SPUtils.getUid(), SPUtils.getLoginToken(), order_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String obj, String msg) {

                ToastUtils.showShort("领取成功");
                getCourseDetail();
            }

            @Override
            public void _onSuccessOther(String obj, String msg) {
                super._onSuccessOther(obj, msg);
            }
        });
    }


    /**
     * Delivered on the main thread, so the handler may touch views and create a Handler on the
     * main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {

        switch (myEvent.getCode()) {
            // Collection changes made elsewhere update the bean, the flag and the icon together so
            // the next tap sends the right request.
            case IntConstants.collection_update_ok:   //添加收藏
                columnDetailBean.is_collection = true;
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                break;
            case IntConstants.collection_update_no:   //取消收藏
                columnDetailBean.is_collection = false;
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                break;
            // Codes 1 and 2 are handled the same way: a purchase toast, spinner dismissal and a
            // detail reload.
            case 1:
            case 2:
                //支付成功后延迟600毫秒刷新详情
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        dismissLoading();
                        getCourseDetail();
                    }
                }, 600);

                break;

        }

    }

}
