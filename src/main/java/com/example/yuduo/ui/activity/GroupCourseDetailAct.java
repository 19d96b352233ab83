/*
 * Shows a course sold both at the original price and as a group buy: header, prices, a countdown
 * to the group's end, the open groups, three tabbed pages and a bottom bar for buying or
 * commenting. doBusiness starts two independent requests, course detail and group detail, which
 * fill shared flags (isBuy, isFree, vipFree, isJoin) and prices, and both set the buy bar's
 * visibility, so the reply that lands last decides it. Click handlers check login and these flags,
 * set purseType, open the one shared pay dialog, create an order and pass its order_id to
 * AliPayUtil or WXPayUtil. Payment events arrive through EventBus, and 600 ms later the screen
 * shows a toast chosen by purseType and reloads both details. A main-looper handler drives the
 * once-per-second countdown and is cleared in onDestroy.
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
import android.view.LayoutInflater;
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
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.GroupDetailResult;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.GroupListAdapter;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.ColumnContentFrag;
import com.example.yuduo.ui.fragment.ColumnEvaluateFrag;
import com.example.yuduo.ui.fragment.ColumnIntroduceFrag;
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

import butterknife.BindView;
import butterknife.OnClick;

public class GroupCourseDetailAct extends BaseActivity {

    /**
     * Tab titles in page order; initFragment adds the fragments in this same order and
     * MyPagerAdapter pairs them by index, so index 2 is the evaluation page that onPageSelected
     * treats specially.
     */
    private String[] mTitles = {"课程介绍", "课程目录", "课程评价"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String course_id;
    private ColumnDetailBean columnDetailBean;
    /**
     * isBuy, isFree and vipFree come only from the course detail reply (is_purchase, is_free == 1,
     * member_is_free == 1); isVip is read once in initView from the cached user info.
     */
    private boolean isBuy;
    private boolean isFree;
    private boolean vipFree;
    private boolean isVip;
    private boolean isCollect;
    private List<String> flowList = new ArrayList<>();
    private TagAdapter tagAdapter;
    private String title;
    private String brief;
    private String urlIm;
    private String shareUrl;
    private PayTypeDialog payTypeDialog;
    private OrderBean orderBean;
    private ShareDialog shareDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * Which purchase flow was started last: "1" original-price buy, "2" launching a group, "3"
     * joining a group. createOrder sends it to the server, and the payment event handler reads it
     * to pick its toast.
     */
    private String purseType = "1";
    /**
     * Filled with the indices of course hours of type 2 (audio) and type 1 (video); only whether
     * each list is empty is used, to pick the catalogue flag.
     */
    private List listAudio = new ArrayList<>();
    private List listVideo = new ArrayList<>();
    private String goods_id;
    private String category_id;
    private GroupListAdapter groupListAdapter;
    /**
     * isJoin, originPrice and groupPrice are set from the group detail reply, and only when that
     * reply carries a group_detail object.
     */
    private boolean isJoin;
    private String originPrice;
    private String groupPrice;
    private GroupOrderBean groupOrderBean;
    /**
     * End of the group in seconds since the epoch; the countdown subtracts
     * System.currentTimeMillis() / 1000 from it.
     */
    private long group_detail_end_time = 0;
    /**
     * Created on the main looper in initView; posts the countdown ticks and the delayed reload
     * after a payment event.
     */
    private Handler handler;

    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_all_people)
    TextView tvGroupAllPeople;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * The three extras are read back in initView under the same keys; goods_id and category_id are
     * only used for the group requests, course_id for the course ones.
     */
    public static void startActivity(final Context context, final String course_id, String goods_id, String category_id) {
        Intent intent = new Intent(context, GroupCourseDetailAct.class);
        intent.putExtra("course_id", course_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_group_course_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        course_id = getIntent().getStringExtra("course_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");

        tvTitle.setText("详情");
        text1.setText("¥");
        // Taken once when the screen opens, so a change of membership while it is open is not seen
        // by the buy checks.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // Must exist before doBusiness runs, since both the group detail reply and the payment
        // event post to it.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();
        KeyboardHelper.with(this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to minus the total scroll range as the bar
                // collapses, so the absolute value divided by the range gives 0 when expanded and
                // 1 when collapsed; at an offset of -150 with a range of 300 the divider line gets
                // half the alpha of line_color.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    //根据百分比改变颜色透明度
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Keeps red, green and blue and scales only alpha; for alpha 255 and fraction 0.5 the
        // product 127.5 is truncated to 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void initRv() {
        if (groupListAdapter == null) {
            // Starts empty; getGroupDetail fills it with setNewData when the reply has open
            // groups.
            groupListAdapter = new GroupListAdapter(null);
        }

        rvGroup.setAdapter(groupListAdapter);

        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, in which case the click
                // is ignored.
                GroupDetailResult.GroupList groupList = groupListAdapter.getItem(position);
                if (groupList == null) {
                    return;
                }

                // Joining an existing group is refused when not logged in (the login popup opens
                // instead), when the course is already bought, or when this user has already
                // joined or launched a group.
                if (view.getId() == R.id.rtv_group_join) {
                    if (!SPUtils.isLogin()) {
                        LoginPopuUtils.loginPopu(GroupCourseDetailAct.this, ll);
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
                    // Set before the dialog opens, so a later payment event reports a join even if
                    // the user cancels and no order is made.
                    purseType = "3";
                    showGroupJoinPayDialog(groupList.getId() + "");
                }
            }
        });
    }

    private void initFragment(ColumnDetailBean bean, int audioFlag) {
        // initFragment runs again on every course detail reload, so the old list is cleared to
        // keep exactly three pages, and a new pager adapter replaces the old one below.
        mFragments.clear();
        //第一栏：课程介绍
        Bundle column_introduce_bundle = new Bundle();
        column_introduce_bundle.putString("course_details", bean.course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(column_introduce_bundle));

        //第二栏：课程目录
        Bundle column_catalogue_bundle = new Bundle();
        // The catalogue page gets the hour list and the whole bean; the cast to Serializable
        // relies on the list implementation being serializable.
        column_catalogue_bundle.putSerializable("childrenBeans", (Serializable) bean.course_hour_children);
        column_catalogue_bundle.putSerializable("bean", bean);
        column_catalogue_bundle.putString("course_price", bean.course_price);
        column_catalogue_bundle.putString("brief", bean.brief);
        column_catalogue_bundle.putString("pageType", "1");
        column_catalogue_bundle.putString("course_details_cover", bean.course_details_cover);
        column_catalogue_bundle.putString("type", audioFlag + "");
        column_catalogue_bundle.putString("pageType", "1");
        mFragments.add(ColumnContentFrag.newInstance(column_catalogue_bundle));


        Bundle column_evaluate_bundle = new Bundle();
        // Only the course id is passed to the evaluation page, which uses it to load comments.
        column_evaluate_bundle.putSerializable("pid", bean.id);
        column_evaluate_bundle.putString("pageType", "1");

        mFragments.add(ColumnEvaluateFrag.newInstance(column_evaluate_bundle));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(myPagerAdapter);
        // With three pages this is 2, so none of the pages is destroyed when swiping between them.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Runs the tab layout's own selection styling for tab 0 right away, since setting the
        // current tab alone may not restyle the first tab.
        updateTabBold(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The comment bar shows only on the evaluation page and only for a user who bought
                // or joined; the buy bar shows on every page for anyone who has done neither.
                if (position == 2) {
                    if (isBuy || isJoin) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    }

                } else {
                    if (isBuy || isJoin) {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTabBold(int position) {
        final SlidingTabLayout tab = tabLayout;
        if (tab == null) {
            return;
        }
        // Calls SlidingTabLayout's non-public updateTabSelection(int) through reflection, so it
        // depends on that method existing with exactly one int parameter.
        final Class<?> tabClass = tab.getClass();
        Class[] paramTypes = new Class[]{int.class};
        Method method;
        try {
            method = tabClass.getDeclaredMethod("updateTabSelection", paramTypes);
            method.setAccessible(true);
            Object[] args = new Object[1];
            args[0] = position;
            method.invoke(tabLayout, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void initFlowLayout() {
        // The adapter is built once over flowList; getCourseDetail clears and refills flowList
        // before each call, and later calls only ask the layout to redraw.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated without a parent, so the tag view takes no layout params from the
                    // flow layout at inflation time.
                    View v = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView mTv = (RadiusTextView) v.findViewById(R.id.tv_tag_name);
                    mTv.setText(s);
                    return v;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void doBusiness() {
        // Registered before the requests start and unregistered in onDestroy; the payment and
        // collection events below are only received while registered.
        EventBus.getDefault().register(this);
        // The two requests run at the same time and each shows and dismisses the loading view on
        // its own.
        getCourseDetail();
        getGroupDetail();
    }

    private void getGroupDetail() {
        showLoading();
        GroupImpl impl = new GroupImpl();
        impl.detail(goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                Gson gson = new Gson();
                // Parsed with Gson, unlike the other replies here; a null result returns early,
                // and _onFinished still dismisses the loading view.
                GroupDetailResult groupDetailResult = gson.fromJson(result, GroupDetailResult.class);
                if (groupDetailResult == null) {
                    return;
                }

                GroupDetailResult.GroupDetail groupDetail = groupDetailResult.getGroup_detail();
                if (groupDetail != null) {
                    // is_join == 1 marks that this user already launched or joined a group for
                    // this goods; it blocks both group buttons.
                    isJoin = groupDetailResult.getIs_join() == 1;
                    originPrice = groupDetail.getOrigin_price().getMoney();
                    groupPrice = groupDetail.getGroup_money();
                    tvPrice.setText(String.format("%s", groupDetail.getGroup_money()));
                    //添加删除中划线
                    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvOldPrice.setText(String.format("¥%s", originPrice));
                    tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                    tvGroupBuy.setText(String.format("¥%s 发起拼团", groupDetail.getGroup_money()));
                    tvBuyNum.setText(String.format("%s人购买", groupDetail.getBuy_num() + ""));
                    tvGroupNum.setText(String.format("%s人团", groupDetail.getPeople_num() + ""));
                    // The count to invite excludes the buyer: a group of people_num 3 asks for 2
                    // more people.
                    tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款", (groupDetail.getPeople_num() - 1) + ""));

                    group_detail_end_time = groupDetail.getEnd_time();
                    // With an end time 7,200 s after now, secondToTime gets 7200; an empty result
                    // is taken to mean the group has ended, which hides the launch button.
                    String countDown = TimeSwitch.secondToTime(group_detail_end_time - (System.currentTimeMillis() / 1000));
                    if (TextUtils.isEmpty(countDown)) {
                        tvCountDown.setText("已结束");
                        ToastUtils.showShort("拼团已结束");
                        tvGroupBuy.setVisibility(View.GONE);
                        // Any tick already queued is removed before deciding, so a reload after
                        // payment never leaves two countdown chains running at once.
                        handler.removeCallbacks(countDownRun);
                    } else {
                        tvCountDown.setText(String.format("距离结束:%s", countDown));
                        handler.removeCallbacks(countDownRun);
                        // Skipped when the activity is already destroyed, since onDestroy has
                        // already cleared the handler and a new tick would touch dead views.
                        if (!isDestroyed()) handler.postDelayed(countDownRun, 1000);
                    }
                }

                List<GroupDetailResult.GroupList> groupLists = groupDetailResult.getGroup_list();
                // The open groups section is hidden for a null or empty list.
                if (groupLists != null && groupLists.size() > 0) {
                    ll_group_list.setVisibility(View.VISIBLE);
                    groupListAdapter.setNewData(groupLists);
                } else {
                    ll_group_list.setVisibility(View.GONE);
                }

                // Both detail requests run at once and both set rlBuy. A bought course does not
                // get the buy bar shown again here, and a join hides it even when the course is
                // not bought.
                if (isJoin) {
                    ToastUtils.showShort("已发起过拼团");
                    rlBuy.setVisibility(View.GONE);
                } else {
                    rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void _onSuccessOther(String result, String message) {
                ToastUtils.showShort(message);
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
        // Unregistered after super.onDestroy so no event handler runs on the destroyed screen.
        EventBus.getDefault().unregister(this);
        // Stops the countdown and any pending reload so they no longer touch views after
        // destroy. The handler is created in initView, so that must have run first.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so share flows started from the share dialog get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_collect, R.id.tv_buy, R.id.img_share, R.id.tv_send, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Launching a new group: requires login, and is refused when isJoin is set; it does
            // not check isBuy.
            case R.id.tv_group_buy:
                //判断是否已登录
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                //判断是否已经购买过
                if (isJoin) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                purseType = "2";
                showGroupLaunchPayDialog();
                break;
            case R.id.img_share:
                // Created on first use and reused; the content is reset on each open, so title,
                // brief, urlIm and shareUrl stay null until the course detail has arrived.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }

                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                //判断是否已登录
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }

                // A missing price or one of zero or less counts as free; "0.00" parses to 0 and
                // shows the free toast without opening the pay dialog.
                if (!TextUtils.isEmpty(originPrice)) {
                    if (Double.parseDouble(originPrice) <= 0) {
                        ToastUtils.showShort("免费的内容");
                        return;
                    }
                } else {
                    ToastUtils.showShort("免费的内容");
                    return;
                }

                //判断是否免费
                if (isFree) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }

                //判断是否是会员免费
                if (vipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }

                //判断是否已经购买过
                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                // Marks the original-price flow before the dialog opens so createOrder and the
                // later payment event both see "1".
                purseType = "1";
                showPayDialog();
                break;
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                } else {
                    // isCollect only reflects the server when the user was logged in as the course
                    // detail arrived; the request decides the new state, and the flag flips on
                    // success.
                    if (isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.tv_send:
                //判断是否已登录
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                //判断是否已经购买或者免费
                if (!isFree && !(vipFree && isVip) && !isBuy) {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }
                // getText is assumed to return the field's text; an empty value stops before any
                // request is sent.
                if (TextUtils.isEmpty(getText(edtEvaluate))) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                } else {
                    addComment();
                }

                break;
        }
    }

    private void showPayDialog() {
        // One dialog is shared by the three purchase flows; each open replaces its price and
        // callback, so only the flow opened last answers a tap on pay.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }

        payTypeDialog.setTvPrice(originPrice);
        // The dialog is dismissed first, then the order is created with the payment type it
        // reports.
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
        MineImpl impl = new MineImpl();
        // Sends "1" together with course_id and purseType; on this path purseType is always "1",
        // since only the buy button calls showPayDialog.
        impl.createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "1", course_id, purseType).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                if (orderBean != null) {
                    // Payment type 2 goes to AliPayUtil and any other value to WXPayUtil; nothing
                    // is paid when the order reply does not parse.
                    if (payment == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String result, String message) {
                super._onSuccessOther(result, message);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    private void showGroupJoinPayDialog(String groupId) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }

        // Joining charges the group price, not the original price.
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createGroupJoinOrder(payment, groupId);
            }
        });

        payTypeDialog.showDialog();
    }

    private void createGroupJoinOrder(int payment, String groupId) {
        showLoading();
        GroupImpl impl = new GroupImpl();
        // Only the user id and the group id are sent; the server picks the goods from the group.
        impl.join(SPUtils.getUid(), groupId).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                // The server message is shown even when the order body fails to parse and no
                // payment starts.
                ToastUtils.showShort(message);
                groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (payment == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String result, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    private void showGroupLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }

        // Launching also charges groupPrice, which is null until the group detail reply has
        // arrived.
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
        GroupImpl impl = new GroupImpl();
        // Launching sends goods_id and category_id rather than course_id, matching the group
        // detail request.
        impl.launch(SPUtils.getUid(), goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                ToastUtils.showShort(message);
                groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    if (payment == 2) {
                        AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                    } else {
                        WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String result, String message) {
                super._onSuccessOther(result, message);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    private void getCourseDetail() {
        // Runs both at start and again after each payment event, so every field set in the reply
        // below is refreshed on reload.
        showLoading();
        CourseImpl impl = new CourseImpl();
        impl.courseDetail(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                columnDetailBean = FastJsonUtils.getResult(result, ColumnDetailBean.class);
                if (columnDetailBean != null) {
                    urlIm = columnDetailBean.course_details_cover;
                    GlideUtils.show(mContext, imgCover, columnDetailBean.course_details_cover);
                    // These three flags drive the buy, comment and catalogue checks; they are only
                    // replaced when the reply parses.
                    isBuy = columnDetailBean.is_purchase;
                    isFree = columnDetailBean.is_free == 1;
                    vipFree = columnDetailBean.member_is_free == 1;
                    title = columnDetailBean.course_name;
                    //课程简介
                    brief = columnDetailBean.brief;
                    //图片
                    urlIm = columnDetailBean.course_details_cover;
                    //分享链接
                    shareUrl = columnDetailBean.shareUrl;

                    tvCourseTitle.setText(columnDetailBean.course_name);
                    tvLook.setText(String.format("%s人浏览", columnDetailBean.course_vrows));
                    tvDes.setText(columnDetailBean.brief);

                    //课程标签
                    if (columnDetailBean.course_label != null && columnDetailBean.course_label.size() > 0) {
                        rl_tag.setVisibility(View.GONE);
                        flowList.clear();
                        flowList.addAll(columnDetailBean.course_label);
                        initFlowLayout();
                    } else {
                        rl_tag.setVisibility(View.VISIBLE);
                    }

                    // When logged out, isCollect keeps its last value and the icon is left
                    // unchanged; tapping the icon opens the login popup instead.
                    if (SPUtils.isLogin()) {
                        //判断课程是否收藏
                        if (columnDetailBean.is_collection) {
                            isCollect = true;
                            imgCollect.setImageResource(R.mipmap.icon_collected);
                        } else {
                            isCollect = false;
                            imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        }
                    }


                    // Sets the buy bar from isBuy alone; if the group reply lands after this one,
                    // its isJoin check can hide the bar again.
                    if (isBuy) {
                        rlBuy.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                    }

                    // The index lists are not cleared first, so a reload appends again; that
                    // cannot change the flag below, which only tests for non-empty lists.
                    for (int i = 0; i < columnDetailBean.course_hour_children.size(); i++) {
                        if (columnDetailBean.course_hour_children.get(i).course_hour_type == 1) {
                            listVideo.add(i + "");
                        }
                        if (columnDetailBean.course_hour_children.get(i).course_hour_type == 2) {
                            listAudio.add(i + "");
                        }
                    }

                    // Flag passed to the catalogue as "type": 3 means both video and audio, 2
                    // audio only, 1 video only, 0 neither.
                    if (listVideo.size() > 0 && listAudio.size() > 0) {
                        initFragment(columnDetailBean, 3);
                    } else if (listAudio.size() > 0) {
                        initFragment(columnDetailBean, 2);
                    } else if (listVideo.size() > 0) {
                        initFragment(columnDetailBean, 1);
                    } else {
                        initFragment(columnDetailBean, 0);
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
     * No loading view is shown; isCollect and the icon change only after the server confirms.
     */
    private void addCollect() {
        CourseImpl impl = new CourseImpl();
        impl.like(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                ToastUtils.showShort(message);
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                if (columnDetailBean != null) {
                    // The bean copy is kept in step with isCollect, since the catalogue page was
                    // handed the same bean.
                    columnDetailBean.is_collection = true;
                }
            }

            @Override
            public void _onSuccessOther(String result, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void deleteCollect() {
        CourseImpl impl = new CourseImpl();
        // Mirror of addCollect: the icon and flag revert only once the server confirms.
        impl.dislike(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                if (columnDetailBean != null) {
                    columnDetailBean.is_collection = false;
                }
                ToastUtils.showShort(message);
            }

            @Override
            public void _onSuccessOther(String result, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void addComment() {
        HomeImpl homeImpl = new HomeImpl();
        // The course title is read from the title view, so it is empty if the course detail has
        // not arrived.
        homeImpl.addComment(SPUtils.getUid(), "1", getText(tvCourseTitle), course_id, getText(edtEvaluate)).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                MyEvent myEvent = new MyEvent();
                myEvent.setCode(IntConstants.course_add_comment);
                // The comment text is read before the field is cleared below; swapping those steps
                // would post an empty comment.
                myEvent.setInfo(getText(edtEvaluate));
                // Posted sticky so a subscriber that registers later, such as the evaluation page,
                // still receives it.
                EventBus.getDefault().postSticky(myEvent);
                ToastUtils.showShort("评论成功");
                edtEvaluate.setText("");
                KeyboardUtils.hideSoftInput(GroupCourseDetailAct.this);
            }
        });
    }

    /**
     * Each run recomputes the remaining time from the wall clock instead of counting down a stored
     * value, so a late tick never drifts.
     */
    private Runnable countDownRun = new Runnable() {
        @Override
        public void run() {
            String countDown = TimeSwitch.secondToTime(group_detail_end_time - (System.currentTimeMillis() / 1000));
            if (TextUtils.isEmpty(countDown)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("拼团已结束");
                // Removes any queued copy and does not post again, which ends the chain once the
                // group is over.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", countDown));
                if (groupListAdapter != null) {
                    // Redraws the open group rows on every tick while the group runs.
                    groupListAdapter.notifyDataSetChanged();
                }
                // Keeps the chain going at roughly one tick per second until the end or onDestroy.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case 1:
            case 2:
                // Posted on the main-looper handler, so onDestroy can remove it.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // purseType is read 600 ms after the event, so it still reflects the last
                        // flow started. Course detail and group detail are then reloaded so isBuy,
                        // isJoin and the buy bar update.
                        if ("1".equals(purseType)) {
                            ToastUtils.showShort("普通购买成功");
                        }else if("2".equals(purseType)){
                            ToastUtils.showShort("发起拼团购买成功");
                        }else if("3".equals(purseType)){
                            ToastUtils.showShort("参加拼团购买成功");
                        }
                        getCourseDetail();
                        getGroupDetail();
                        dismissLoading();
                    }
                }, 600);
                break;
            case IntConstants.collection_update_ok:
                // Keeps the flag, icon and bean in step when collection changes on another screen;
                // this dereferences columnDetailBean, so the course detail must have arrived
                // first.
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
