/*
 * Shows a collection that can be bought at full price or as a group purchase, filled by two
 * requests: one gives the description, share data, purchase and favourite flags and content tabs,
 * the other gives the group price, group size, end time and open groups. Buttons and group rows
 * check login, open one shared pay-type dialog, request an order and hand its order id to Alipay
 * or WeChat Pay. Payment success comes back as an EventBus event, after which both requests run
 * again and the page is rebuilt. The flags set by the responses decide which bottom bar shows and
 * which actions are refused, and a main-thread Handler ticks a one-second countdown to the group
 * end time.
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
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.model.bean.GroupDetailResult;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CollectionImpl;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.GroupListAdapter;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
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
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.TimeSwitch;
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

public class GroupCollectionDetailAct extends BaseActivity {
    TextView tvTitle;
    ImageView imgCollect;
    ImageView imgShare;
    Toolbar toolbar;
    View lineTop;
    AppBarLayout appBarLayout;
    RCImageView imgCover;
    TextView tvCourseTitle;
    TextView tvDes;
    TextView text1;
    TextView tvPrice;
    TextView tvOldPrice;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TextView tvGroupNum;
    TextView tvCountDown;
    TextView tvBuyNum;
    TextView tv_group_desc;
    TextView tvGroupAllPeople;
    LinearLayout ll_group_list;
    RadiusTextView tvGroupBuy;
    RadiusTextView tvBuy;
    RelativeLayout rlBuy;
    EditText edtEvaluate;
    RelativeLayout rlComment;
    RelativeLayout ll;
    RecyclerView rvGroup;

    /**
     * id keys the collection requests (detail, order, favourite, comment); goods_id and
     * category_id key the group detail and launch requests.
     */
    private String id;
    private String goods_id;
    private String category_id;
    private GroupListAdapter groupListAdapter;

    private PayTypeDialog payTypeDialog;
    /**
     * Last parsed collection response, replaced on every getDetail success.
     */
    private CollectionDetailResult detailResult;
    /**
     * Holds the order id handed to the payment SDK for a full-price purchase; groupOrderBean does
     * the same for launching or joining a group.
     */
    private OrderBean orderBean;
    private GroupOrderBean groupOrderBean;

    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //是否收藏
    private boolean isCollect;
    //是否购买
    private boolean isBuy;
    //是否加入拼团
    private boolean isJoin;
    //是否是免费
    private boolean isFree;
    //是否会员免费
    private boolean isVipFree;
    //是否是会员
    private boolean isVip;
    //分享参数
    private String title;
    private String brief;
    private String urlIm;
    private String shareUrl;
    //购买类型 1:普通购买 2:发起拼团 3加入拼团
    private String purseType = "1";
    //拼团原价
    private String originPrice;
    //拼团价
    private String groupPrice;

    private ShareDialog shareDialog;

    /**
     * Built in initView on the main looper; drives the countdown and the delayed refresh after
     * payment, and is cleared in onDestroy.
     */
    private Handler handler;
    /**
     * Group end in seconds since the epoch, compared against System.currentTimeMillis() / 1000;
     * stays 0 until a group response with a group_detail arrives.
     */
    private long group_detail_end_time = 0;

    /**
     * The three extras are read back under the same keys in initView, so the keys must stay in
     * step.
     */
    public static void startActivity(Context mContext, String id, String goods_id, String category_id) {
        Intent intent = new Intent(mContext, GroupCollectionDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        mContext.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_collection_group;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //状态栏透明，深色字体
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("育朵惊喜社");
        text1.setText("¥");
        // Membership is read once here; isVip is not assigned anywhere else in this class, so it
        // keeps this value for the life of the activity.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // A main-looper Handler lets the countdown and the post-payment refresh touch views from
        // posted runnables.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();
        KeyboardHelper.with(GroupCollectionDetailAct.this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the top divider in as the header collapses. Example: line_color alpha 255,
                // verticalOffset -150, total scroll range 300 gives fraction 0.5 and alpha 127.
                lineTop.setBackgroundColor(changeAlpha(
                        ColorUtils.getColor(R.color.line_color),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()
                ));
            }
        });
    }

    /**
     * Keeps the colour's red, green and blue and scales only its alpha by fraction; the int cast
     * truncates, so 255 × 0.5 = 127.5 becomes 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void initRv() {
        // The adapter starts with no data; getGroupDetail fills it through setNewData once the
        // group response arrives.
        if (groupListAdapter == null) {
            groupListAdapter = new GroupListAdapter(null);
        }
        rvGroup.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the click is ignored
                // then.
                GroupDetailResult.GroupList bean = groupListAdapter.getItem(position);
                if (bean == null) return;
                if (view.getId() == R.id.rtv_group_join) {
                    // Checks run in this order: login first, then refusal for a buyer, then
                    // refusal for someone who has already joined.
                    if (!SPUtils.isLogin()) {
                        LoginPopuUtils.loginPopu(GroupCollectionDetailAct.this, ll);
                        return;
                    }
                    //参团
                    if (isBuy) {
                        ToastUtils.showShort("您已购买过该商品");
                        return;
                    }
                    if (isJoin) {
                        ToastUtils.showShort("您已参与过拼团");
                        return;
                    }
                    // Set before the dialog opens so myEvent can pick the matching success message
                    // when the payment event comes back.
                    purseType = "3";
                    // The numeric group id is turned into a string for the join request.
                    showGroupJoinPayDialog("" + bean.getId());
                }
            }
        });
    }

    /**
     * Rebuilds the tab list and its fragments from a collection response; getDetail calls it again
     * after each payment refresh.
     */
    private void initFragment(CollectionDetailResult data) {
        if (data == null) return;
        CollectionDetailResult.Collection collection = data.getCollection();
        String content = "";
        // If getCollection() returned null, the call throws, the exception is caught and the intro
        // tab gets an empty string.
        try {
            content = collection.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // titleList and mFragments are parallel lists, so tab titles and pages share indexes; both
        // are cleared so a refresh replaces the tabs instead of appending to them.
        titleList.clear();
        mFragments.clear();

        titleList.add("介绍");
        Bundle bundle = new Bundle();
        bundle.putString("course_details", content);
        // The introduction tab is always added and always sits at index 0.
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle));


        // Tabs follow the order of content_list in the response; a section title that matches none
        // of the seven cases adds nothing.
        for (CollectionDetailResult.ContentList list : data.getContent_list()) {
            switch (list.getTitle()) {
                case "课程":
                    // Each section gets a tab only when its list is non-null and non-empty, so an
                    // empty course list adds no course tab.
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("课程");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionCourseFrag.newInstance(bundle1));
                    }
                    break;
                case "专栏":
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("专栏");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionColumnFrag.newInstance(bundle1));
                    }
                    break;
                case "活动":
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("活动");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionActivityFrag.newInstance(bundle1));
                    }
                    break;
                case "直播":
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("直播");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionLiveFrag.newInstance(bundle1));
                    }
                    break;
                case "听刊":
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("听刊");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionTingKanFrag.newInstance(bundle1));
                    }
                    break;
                case "听书":
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("听书");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionTingShuFrag.newInstance(bundle1));
                    }
                    break;
                case "电台":
                    if (list.getList() != null && list.getList().size() != 0) {
                        titleList.add("电台");
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("beans", (Serializable) list.getList());
                        mFragments.add(CollectionRadioFrag.newInstance(bundle1));
                    }
                    break;
            }
        }
        // The comment tab is added whenever the list is non-null, even if it is empty, and is
        // always the last tab added.
        if (data.getCommentList() != null) {
            titleList.add("评论");
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("childrenBeans", (Serializable) data.getCommentList());
            mFragments.add(TingShuEvaluateFrag.newInstance(bundle1));
        }

        String[] title = titleList.toArray(new String[titleList.size()]);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, title);
        // Listeners from an earlier call are dropped before the new adapter is set, so the page
        // listener below is not stacked once per refresh.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);

        // Keeps every page alive. With only the intro tab the limit is 0, which ViewPager raises
        // to its minimum of 1.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Bolds the first tab by hand, since moving to page 0 through code does not restyle the
        // tab.
        updateTabBold(0);

        // Attached after setCurrentItem(0), so the bars for the first page come from the two
        // responses, not from this listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment bar shows only on the last page and only to someone who bought or
                // joined; other pages show the buy bar only to users who have done neither.
                if (position == mFragments.size() - 1) {
                    if (isBuy || isJoin) {
                        //评论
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

    /**
     * 动态修改tab字体
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        Method method = null;
        try {
            // Calls SlidingTabLayout's private updateTabSelection through reflection; if the
            // method is missing or the call fails, the exception is printed and the tab styling is
            // left as it was.
            method = tabLayout.getClass().getDeclaredMethod("updateTabSelection", int.class);
            method.setAccessible(true);
            method.invoke(tabLayout, position);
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
        EventBus.getDefault().register(this);
        // The two requests run side by side and their responses can arrive in either order; each
        // one sets rlBuy from the flags it knows at that moment.
        getDetail();
        getGroupDetail();
    }

    private void getGroupDetail() {
        showLoading();
        new GroupImpl()
                .detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // Gson maps the raw response; a null result leaves the page untouched, and
                        // a missing group_detail skips prices and countdown but still updates the
                        // group list.
                        GroupDetailResult bean = new Gson().fromJson(result, GroupDetailResult.class);
                        if (bean == null) return;
                        GroupDetailResult.GroupDetail groupDetail = bean.getGroup_detail();
                        if (groupDetail != null) {
                            // isJoin comes from the group response, not the collection response,
                            // and gates the launch button, row joins and the bottom bar.
                            isJoin = bean.getIs_join() == 1;
                            // originPrice is also the test for free content in the buy click, so
                            // until this response arrives a full-price purchase is refused as
                            // free.
                            originPrice = groupDetail.getOrigin_price().getMoney();
                            groupPrice = groupDetail.getGroup_money();
                            tvPrice.setText(String.format("%s", groupDetail.getGroup_money()));
                            // Sets strike-through and anti-aliasing together, replacing any flags
                            // the paint had.
                            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            tvOldPrice.setText(String.format("¥%s", originPrice));
                            tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                            tvGroupBuy.setText(String.format("¥%s 发起拼团", groupDetail.getGroup_money()));
                            tvBuyNum.setText(String.format("%s人购买", groupDetail.getBuy_num() + ""));
                            tvGroupNum.setText(String.format("%s人团", groupDetail.getPeople_num() + ""));
                            // The text counts the people to invite, which excludes the buyer.
                            // Example: a 3-person group says to invite 2.
                            tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款", (groupDetail.getPeople_num() - 1) + ""));
                            group_detail_end_time = groupDetail.getEnd_time();
                            // Remaining seconds = end time minus now. Example: end 1700, now
                            // 1,000,000 ms (1000 s) gives 700 s; an empty result is treated as
                            // ended.
                            String s = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                            if (TextUtils.isEmpty(s)) {
                                tvCountDown.setText("已结束");
                                ToastUtils.showShort("拼团已结束");
                                tvGroupBuy.setVisibility(View.GONE);
                                // Any pending tick is removed in both branches so a repeated
                                // response never starts a second countdown chain.
                                handler.removeCallbacks(countDown);
                            } else {
                                tvCountDown.setText(String.format("距离结束:%s", s));
                                handler.removeCallbacks(countDown);
                                // No tick is posted once the activity is destroyed, since
                                // onDestroy has already cleared the handler.
                                if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                            }
                        }

                        List<GroupDetailResult.GroupList> groups = bean.getGroup_list();
                        if (groups != null && groups.size() > 0) {
                            ll_group_list.setVisibility(View.VISIBLE);
                            // setNewData replaces the rows, so rows from an earlier response do
                            // not remain.
                            groupListAdapter.setNewData(groups);
                        } else {
                            ll_group_list.setVisibility(View.GONE);
                        }
                        // rlBuy is also set from isBuy in getDetail. A buyer does not get it shown
                        // again here.
                        if (isJoin) {
                            ToastUtils.showShort("已发起过拼团");
                            rlBuy.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes all posted runnables, which stops the countdown and any pending post-payment
        // refresh from touching views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so share callbacks arrive after returning from
        // the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click dispatch for the header and bottom-bar buttons; every action except share first
     * requires login and otherwise opens the login popup anchored on ll.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // isCollect is flipped only in the request callbacks, so a failed request leaves
                // the icon and flag as they were.
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.img_share:
                if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                // Share fields are filled by getDetail and stay null until it succeeds with a
                // collection.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                //购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Free is decided in this order: missing original price, price not above zero,
                // free flag, then member-free for a member; only then is an existing purchase
                // refused.
                if (TextUtils.isEmpty(originPrice)) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                // Example: originPrice "0.00" parses to 0.0 and is refused as free content.
                if (Double.parseDouble(originPrice) <= 0) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (isFree) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (isVipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }
                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                // Purchase type 1 is a plain full-price order, created through showPayDialog.
                purseType = "1";
                showPayDialog();
                break;
            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Launching a group is refused only when isJoin is set; isBuy is not checked on
                // this path.
                if (isJoin) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                purseType = "2";
                showGroupLaunchPayDialog();
                break;
            case R.id.tv_send://发送评论
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // A comment is allowed for free content, member-free content for a member, or a
                // bought collection; isJoin does not count here.
                if (!isFree && !(isVipFree && isVip) && !isBuy) {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }
                // getText is checked before sending, so an empty box never reaches the comment
                // request.
                if (TextUtils.isEmpty(getText(edtEvaluate))) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                }
                addComment();
                break;
        }
    }

    /**
     * The one PayTypeDialog is shared by the three purchase flows; each flow sets its own price
     * and callback before showing it.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) payTypeDialog = new PayTypeDialog(mContext);
        payTypeDialog.setTvPrice(originPrice);
        // Setting the callback replaces the previous one, so the flow that opened the dialog last
        // decides which order is created.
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
        // The last argument is "1" only when purseType is "2" and "0" otherwise, so a plain
        // purchase from showPayDialog sends "0".
        showLoading("生成订单中..");
        new CollectionImpl()
                .order(SPUtils.getUid(), SPUtils.getLoginToken(), id, TextUtils.equals(purseType, "2") ? "1" : "0")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean == null) return;
                        // Payment code 2 goes to Alipay; any other value goes to WeChat Pay. The
                        // SDK result comes back later through myEvent.
                        if (payment == 2) {
                            //支付宝支付
                            AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                        } else {
                            //微信支付
                            WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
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

    private void showGroupJoinPayDialog(String group_id) {
        if (payTypeDialog == null) payTypeDialog = new PayTypeDialog(mContext);
        // Joining is charged at the group price, not the original price.
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createGroupJoinOrder(payment, group_id);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createGroupJoinOrder(int payment, String group_id) {
        showLoading();
        new GroupImpl()
                .join(SPUtils.getUid(), group_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ToastUtils.showShort(msg);
                        // A parse failure leaves groupOrderBean null and stops before any payment
                        // SDK is called, though the server message was already shown.
                        groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                        if (groupOrderBean == null) return;
                        if (payment == 2) {
                            //支付宝支付
                            AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                        } else {
                            //微信支付
                            WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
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

    private void showGroupLaunchPayDialog() {
        if (payTypeDialog == null) payTypeDialog = new PayTypeDialog(mContext);
        // Launching a group is also charged at the group price.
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
        new GroupImpl()
                .launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ToastUtils.showShort(msg);
                        groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                        if (groupOrderBean == null) return;
                        if (payment == 2) {
                            //支付宝支付
                            AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                        } else {
                            //微信支付
                            WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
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

    /**
     * Loads the collection response that sets isBuy, isCollect, isFree, isVipFree, the share
     * fields and header, then rebuilds the tabs.
     */
    private void getDetail() {
        showLoading();
        new CollectionImpl()
                .detail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        detailResult = new Gson().fromJson(result, CollectionDetailResult.class);
                        if (detailResult == null) return;
                        // isBuy is recomputed on every call, so a refresh after payment updates it
                        // from the server.
                        isBuy = detailResult.getIs_buy() == 1;
                        isCollect = detailResult.getIs_collection() == 1;

                        // When logged out, the favourite icon keeps its layout default whatever
                        // is_collection says.
                        if (SPUtils.isLogin()) {
                            if (isCollect) {
                                imgCollect.setImageResource(R.mipmap.icon_collected);
                            } else {
                                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                            }
                        }
                        CollectionDetailResult.Collection collection = detailResult.getCollection();
                        // A null collection returns before share fields, header, bottom bar and
                        // tabs are set, so none of them change.
                        if (collection == null) return;
                        isFree = collection.getIs_free() == 1;
                        isVipFree = collection.getVip_free() == 1;
                        title = collection.getTitle();
                        brief = collection.getAbstractX();
                        urlIm = collection.getThumb();
                        shareUrl = detailResult.getShareUrl();
                        tvCourseTitle.setText(collection.getTitle());
                        tvDes.setText(collection.getAbstractX());
                        GlideUtils.show(mContext, imgCover, collection.getThumb());

                        // Here rlBuy depends on isBuy alone; getGroupDetail also hides it for
                        // isJoin, and whichever response lands last decides.
                        if (isBuy) {
                            rlBuy.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                        }
                        // Tabs are rebuilt only after the flags above are set, since the page
                        // listener reads isBuy and isJoin.
                        initFragment(detailResult);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    //收藏
    private void addCollect() {
        new CollectionImpl()
                .like(SPUtils.getUid(), id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // The flag flips only when the server confirms, keeping flag and icon in
                        // step with the server.
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //取消收藏
    private void deleteCollect() {
        new CollectionImpl()
                .dislike(SPUtils.getUid(), id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //评价
    private void addComment() {
        new CollectionImpl()
                .submitComment(id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // The event's text is read from the box before it is cleared two lines
                        // below; reversing that order would post an empty comment.
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.ting_shu_add_comment);
                        event.setInfo(getText(edtEvaluate));
                        // Posted sticky, so a subscriber that registers later still gets the
                        // latest new comment.
                        EventBus.getDefault().postSticky(event);
                        ToastUtils.showShort(msg);
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(GroupCollectionDetailAct.this);
                    }
                });
    }

    /**
     * Runs on the main thread; codes 1 and 2 are handled as payment success and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            // 支付成功
            case 1:
            case 2:
                // After 600 ms, shows the message for the purchase type chosen last, then
                // refetches both responses so flags, bars, tabs and groups reflect the payment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(purseType)) {
                            ToastUtils.showShort("普通购买成功");
                        } else if ("2".equals(purseType)) {
                            ToastUtils.showShort("发起拼团购买成功");
                        } else if ("3".equals(purseType)) {
                            ToastUtils.showShort("参加拼团购买成功");
                        }
                        dismissLoading();
                        getDetail();
                        getGroupDetail();
                    }
                }, 600);
                break;
        }
    }

    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Same remaining-time rule as in getGroupDetail, recomputed from the clock on each
            // tick rather than by counting down a stored value.
            String s = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(s)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("拼团已结束");
                // When time is up the chain ends and the launch button is hidden; the open groups
                // stay listed.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", s));
                if (groupListAdapter != null) {
                    // Rebinds every group row on each tick.
                    groupListAdapter.notifyDataSetChanged();
                }
                // Reposts itself every second until the remaining time formats as empty or
                // onDestroy clears the handler.
                handler.postDelayed(this, 1000);
            }
        }
    };
}
