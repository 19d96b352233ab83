/*
 * Shows a column course sold as a group-buy deal. doBusiness fires the column-detail request and
 * the group-detail request one after the other without waiting, and their responses fill the
 * header, the tag list, the three tabbed fragments, the price bar and a countdown that ticks once
 * a second until the group ends. The flags isBuy, isJoin, isFree, vipFree and isVip come from
 * those responses and from the stored user info, and they decide which bars show and which clicks
 * are allowed. Each of the three buy paths (plain purchase, launching a group, joining a listed
 * group) opens the shared pay-type dialog, creates an order and hands its order id to Alipay or
 * WeChat Pay. EventBus events with code 1 or 2 are treated as a finished purchase and reload both
 * requests through the main-looper handler, which also drives the countdown and is cleared in
 * onDestroy.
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

public class GroupColumnDetailAct extends BaseActivity {


    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    /**
     * Despite its name this is the R.id.rl layout, and it is used only as the anchor view for
     * LoginPopuUtils.loginPopu.
     */
    @BindView(R.id.rl)
    RelativeLayout ll;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_all_people)
    TextView tvGroupAllPeople;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * Holds the group rules text, which getGroupDetail builds from the group size.
     */
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    /**
     * Wraps the list of open groups and is hidden when the group response lists none.
     */
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.fl_layout)
    TagFlowLayout flowLayout;
    /**
     * Lists groups that other users started; its join button leads to showGroupJoinPayDialog with
     * that group's id.
     */
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    /**
     * Shown or hidden in getColumnDetail depending on whether the course has labels.
     */
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;

    /**
     * Tab titles in pager order; index 2 is the evaluation tab, which onPageSelected handles
     * specially.
     */
    private String[] mTitles = {"专栏介绍", "专栏目录", "专栏评价"};
    /**
     * Cleared and refilled on each initFragment call, so a reload replaces the three fragments
     * rather than adding to them.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ColumnDetailBean columnDetailBean;
    private TagAdapter tagAdapter;
    /**
     * Backing list of tagAdapter; getColumnDetail refills it in place so the adapter keeps the
     * same list reference.
     */
    private List<String> flowList = new ArrayList<>();
    /**
     * Tracks the collect icon state; onViewClicked reads it to choose between addCollect and
     * deleteCollect.
     */
    private boolean isCollect;
    private boolean vipFree;
    private boolean isFree;
    /**
     * Set from the column detail's is_purchase. It blocks buying and joining, hides the buy bar
     * and allows commenting.
     */
    private boolean isBuy;
    private OrderBean orderBean;
    /**
     * One dialog shared by all three buy paths; each show call replaces its price and its pay
     * callback, so the last path opened decides what the pay button does.
     */
    private PayTypeDialog payTypeDialog;
    /**
     * Besides being sent with createOrder, it is read by myEvent to pick the success toast, so
     * each buy path sets it before showing the dialog.
     */
    private String purseType = "1";//1普通购买2发起拼团3参与拼团
    /**
     * urlIm, title, brief and shareUrl feed the share dialog; they stay null until the
     * column-detail response arrives.
     */
    private String urlIm;
    private String title;
    private String brief;
    private String shareUrl;
    /**
     * 分享弹窗
     */
    private ShareDialog shareDialog;
    /**
     * Only the sizes of listAudio and listVideo are read, to pick the content-type flag passed to
     * initFragment.
     */
    private List listAudio = new ArrayList();
    private List listVideo = new ArrayList();
    /**
     * Id of the column, sent with the column-detail, collect, comment and plain-order requests.
     */
    private String column_id;
    /**
     * Read once in initView, so a VIP change made while this screen is open is not seen here.
     */
    private boolean isVip;
    private GroupListAdapter groupListAdapter;
    /**
     * End of the group in seconds since the epoch, compared against System.currentTimeMillis() /
     * 1000.
     */
    private long group_detail_end_time = 0;//拼团结束时间
    /**
     * True when the group response reports is_join == 1. Like isBuy, it hides the buy bar and
     * blocks the group buttons.
     */
    private boolean isJoin;
    private GroupOrderBean groupOrderBean;
    /**
     * goods_id and category_id identify the deal for the group-detail and launch requests.
     */
    private String category_id;
    private String goods_id;
    /**
     * Both prices are kept as strings from the group response and shown as-is in the pay dialog;
     * they are null until that response arrives.
     */
    private String originPrice;
    private String groupPrice;
    private PayFriendSuccessDialog payFriendSuccessDialog;

    /**
     * Puts the three ids into the intent under the keys that initView reads back; any of them may
     * be null if the caller passes null.
     */
    public static void startActivity(Context context, String column_id,
                                     String goodsId, String categoryId) {
        Intent intent = new Intent(context, GroupColumnDetailAct.class);
        intent.putExtra("column_id", column_id);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("category_id", categoryId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_group_course_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);//设置状态栏颜色
        BarUtils.setStatusBarLightMode(this, true);//修改状态栏字体颜色
        column_id = getIntent().getStringExtra("column_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("详情");
        text1.setText("¥");
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // The handler must be assigned before getGroupDetail or myEvent run, because both post
        // runnables to it.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();
        KeyboardHelper.with(this)
                .setEnable();
    }

    /**
     * Fades in the divider under the toolbar as the app bar collapses.
     */
    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The fraction is the scroll offset over the total scroll range. For example, an
                // offset of -100 with a range of 200 gives 0.5, so the line colour is drawn at
                // half its alpha; fully collapsed gives 1.0.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color),
                        Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, alpha 255 with
     * fraction 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Creates the group list adapter once with no data; getGroupDetail supplies rows later through
     * setNewData.
     */
    private void initRv() {
        if (groupListAdapter == null) {
            groupListAdapter = new GroupListAdapter(null);
        }
        rvGroup.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the click is ignored
                // in that case.
                GroupDetailResult.GroupList item = groupListAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.rtv_group_join) {
                    // The checks run in order: login first, then an existing purchase, then an
                    // existing group membership. Only if all pass does joining begin.
                    if (!SPUtils.isLogin()) {
                        LoginPopuUtils.loginPopu(GroupColumnDetailAct.this, ll);
                        return;
                    }
                    if (isBuy) {
                        ToastUtils.showShort("您已购买过该商品");
                        return;
                    }
                    if (isJoin) {
                        ToastUtils.showShort("您已参与过拼团");
                    } else {
                        // Marks this as a join before the dialog opens, so the purchase toast in
                        // myEvent reads the join wording.
                        purseType = "3";
                        showGroupJoinPayDialog(item.getId() + "");
                    }
                }
            }
        });
    }

    private Handler handler;

    /**
     * Builds the introduction, contents and evaluation fragments from the column bean and wires
     * them to the pager and tabs. audioFlag is passed to the contents fragment as the string
     * "type".
     */
    private void initFragment(ColumnDetailBean bean, int audioFlag) {
        mFragments.clear();
        Bundle b = new Bundle();
        b.putString("course_details", bean.course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(b));

        Bundle bundle = new Bundle();
        // The cast requires the hour list's runtime class to be Serializable; otherwise it throws
        // ClassCastException.
        bundle.putSerializable("childrenBeans", (Serializable) bean.gement_hour_children);
        bundle.putSerializable("bean", bean);
        bundle.putString("course_price", bean.course_price);
        bundle.putString("brief", bean.brief);
        bundle.putString("pageType", "2");
        bundle.putString("course_details_cover", bean.course_details_cover);
        bundle.putString("type", audioFlag + "");
        mFragments.add(ColumnContentFrag.newInstance(bundle));

        Bundle c = new Bundle();
        c.putString("pid", bean.id);
        c.putString("pageType", "2");
        mFragments.add(ColumnEvaluateFrag.newInstance(c));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(myPagerAdapter);
        // With three fragments the limit is 2, so every tab stays alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the tab layout's selection styling to tab 0 straight away, since the pager
        // listener below only reacts to later page changes.
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The comment bar appears only on the evaluation tab and only for a buyer or group
                // member. The buy bar shows on any tab while the user has neither bought nor
                // joined.
                if (i == 2) {
                    if (!isBuy && !isJoin) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isBuy && !isJoin) {
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Invokes SlidingTabLayout's non-public updateTabSelection(int) through reflection; if the
     * method is missing or the call fails, the stack trace is printed and nothing else happens.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        Class<? extends SlidingTabLayout> aClass = tabLayout.getClass();
        Class[] params = new Class[1];
        params[0] = Integer.TYPE;
        try {
            Method updateTabSelection = aClass.getDeclaredMethod("updateTabSelection", params);
            updateTabSelection.setAccessible(true);
            updateTabSelection.invoke(tabLayout, position);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the tag adapter over flowList and attaches it only on the first call; later calls
     * just notify it, which works because flowList is changed in place.
     */
    private void initFlowLayout() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    // Each tag is inflated with no parent and shows one label string.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tv_tag_name = inflate.findViewById(R.id.tv_tag_name);
                    tv_tag_name.setText(item);
                    return inflate;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this);
        getColumnDetail();
        getGroupDetail();
    }

    /**
     * Loads the deal: prices, buyer and group counts, rules text, end time and the open-group
     * list, then starts the countdown and sets the buy-bar visibility from isJoin and isBuy.
     */
    private void getGroupDetail() {
        showLoading();
        new GroupImpl().detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        // This response is parsed with Gson straight into GroupDetailResult,
                        // unlike the other requests, which go through FastJsonUtils.getResult.
                        GroupDetailResult result = new Gson().fromJson(s, GroupDetailResult.class);
                        if (result == null) return;
                        GroupDetailResult.GroupDetail group_detail = result.getGroup_detail();
                        if (group_detail != null) {
                            isJoin = result.getIs_join() == 1;
                            originPrice = group_detail.getOrigin_price().getMoney();
                            groupPrice = group_detail.getGroup_money();
                            tvPrice.setText(String.format("%s",
                                    group_detail.getGroup_money()));
                            // setFlags replaces the paint's flags with strike-through plus
                            // anti-alias, crossing out the original price.
                            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            tvOldPrice.setText(String.format("¥%s", originPrice));
                            tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                            tvGroupBuy.setText(String.format("¥%s 发起拼团", group_detail.getGroup_money()));
                            tvBuyNum.setText(String.format("%s人购买", group_detail.getBuy_num() + ""));
                            tvGroupNum.setText(String.format("%s人团", group_detail.getPeople_num() + ""));
                            // The invite count is the group size minus the starter. For example, a
                            // 3-person group asks the user to invite 2.
                            tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款",
                                    (group_detail.getPeople_num() - 1) + ""));
                            group_detail_end_time = group_detail.getEnd_time();
                            // Remaining time in seconds. For example, an end_time 3600 seconds
                            // after now gives 3600, which is passed to TimeSwitch.secondToTime.
                            long s1 = (group_detail_end_time - System.currentTimeMillis() / 1000);
                            String duration = TimeSwitch.secondToTime(s1);
                            // The code treats an empty formatted duration as the group having
                            // ended, and removes the group-buy button.
                            if (TextUtils.isEmpty(duration)) {
                                tvCountDown.setText("已结束");
                                ToastUtils.showShort("拼团已结束");
                                tvGroupBuy.setVisibility(View.GONE);
                                handler.removeCallbacks(countDown);
                            } else {
                                tvCountDown.setText(String.format("距离结束:%s", duration));
                                // Removes any pending tick before posting a new one, so a reload
                                // after a purchase does not start a second countdown loop.
                                handler.removeCallbacks(countDown);
                                if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                            }
                        }
                        // With a null or empty list the whole group section is hidden, and the
                        // adapter keeps its previous rows.
                        List<GroupDetailResult.GroupList> group_list = result.getGroup_list();
                        if (group_list != null && group_list.size() > 0) {
                            ll_group_list.setVisibility(View.VISIBLE);
                            groupListAdapter.setNewData(group_list);
                        } else {
                            ll_group_list.setVisibility(View.GONE);
                        }

                        // isBuy here is whatever the column-detail response has set so far; if
                        // this response arrives first, it still holds its earlier value.
                        if (isJoin) {
                            ToastUtils.showShort("已发起过拼团");
                            tvGroupBuy.setVisibility(View.GONE);
                            rlBuy.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void _onSuccessOther(String s, String msg) {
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
     * Ticks once a second: it refreshes the countdown text and rebinds every group row, then posts
     * itself again until the duration formats as empty.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Recomputes from the wall clock on each tick instead of decrementing a counter, so
            // delayed ticks do not make the display drift.
            String duration = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(duration)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("拼团已结束");
                // Returning without reposting ends the loop; removeCallbacks also drops any copy
                // already queued.
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
                return;
            }
            tvCountDown.setText(String.format("距离结束:%s", duration));
            if (groupListAdapter != null) {
                groupListAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown loop and any pending reload so they no longer update views after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Forwards activity results to the UMeng share API so that the share dialog's third-party
     * login or share flow can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_collect,
            R.id.img_share, R.id.tv_buy, R.id.tv_group_buy, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                if (isCollect) {
                    deleteCollect();
                    return;
                }
                addCollect();
                break;
            case R.id.img_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Treats a missing price as free. Until the group response arrives originPrice is
                // null, so the buy button reports free content.
                if (!TextUtils.isEmpty(originPrice)) {
                    if (Double.parseDouble(originPrice) <= 0) {
                        ToastUtils.showShort("免费的内容");
                        return;
                    }
                } else {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (isFree) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                // A VIP user is stopped only when the column is VIP-free; a non-VIP user on a
                // VIP-free column can still buy.
                if (vipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }
                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                // Marks a plain purchase before the dialog, because createOrder sends purseType
                // with the order.
                purseType = "1";
                showPayDialog();
                break;
            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                if (isJoin) {
                    ToastUtils.showShort("已发起");
                    return;
                }
                // Launching is blocked only by isJoin; unlike the buy button, a buyer is not
                // stopped here.
                purseType = "2";
                showGroupLaunchPayDialog();
                break;
            case R.id.tv_send:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // Commenting needs free content, VIP-free content for a VIP, or a purchase. Group
                // membership alone does not allow it.
                if (isFree || (vipFree && isVip) || isBuy) {
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                    addComment();
                } else {
                    ToastUtils.showShort("请购买后再评论");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示支付类型弹窗
     */
    private void showPayDialog() {
        // Shows the original price and routes the pay choice to createOrder.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // Dismisses the dialog before the order request starts its own loading.
                payTypeDialog.dismissDialog();
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 创建订单
     */
    private void createOrder(int payment) {
        // The loading shown for this order is dismissed when the request finishes.
        showLoading("生成订单中..");
        // Sends purseType along with the column id, so the order is created as the kind the last
        // buy path chose.
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(),
                "2", column_id, purseType)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        orderBean = FastJsonUtils.getResult(s, OrderBean.class);
                        if (orderBean != null) {
                            // Payment code 2 goes to Alipay; any other value goes to WeChat Pay.
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String s, String msg) {
                        super._onSuccessOther(s, msg);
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
     * 拼团订单-参与拼团 弹窗
     */
    private void showGroupJoinPayDialog(String group_id) {
        // Shows the group price and binds the chosen group id into the callback, so the join
        // request targets the clicked row.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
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


    /**
     * 拼团订单-参与拼团
     */
    private void createGroupJoinOrder(int payment, String group_id) {
        showLoading();
        // The join request does not send purseType; the "3" set earlier is only read by myEvent to
        // choose the success toast.
        new GroupImpl().join(SPUtils.getUid(), group_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        // The server message is shown before parsing, so it appears even when no
                        // order id comes back.
                        ToastUtils.showShort(msg);
                        groupOrderBean = FastJsonUtils.getResult(s, GroupOrderBean.class);
                        if (groupOrderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String s, String msg) {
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
     * 拼团订单-发起拼团 弹窗
     */
    private void showGroupLaunchPayDialog() {
        // Shows the group price and routes the pay choice to createGroupLaunchOrder.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                /**
                 * 如果是拼团,首先去生成一个拼团订单,成功后再去拉起支付
                 */
                createGroupLaunchOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 拼团订单-发起拼团
     */
    private void createGroupLaunchOrder(int payment) {
        showLoading("生成订单中..");
        // Launches a new group for this deal, then pays its returned order id. A non-success reply
        // adds no toast of its own here.
        new GroupImpl().launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        ToastUtils.showShort(msg);
                        groupOrderBean = FastJsonUtils.getResult(s, GroupOrderBean.class);
                        if (groupOrderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String s, String msg) {
                        super._onSuccessOther(s, msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * Loads the column: cover, titles, share data, labels, collect state and purchase flags, then
     * sorts the hours by type to build the tab fragments.
     */
    private void getColumnDetail() {
        showLoading();
        new HomeImpl().columnDetail(SPUtils.getUid(), column_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        columnDetailBean = FastJsonUtils.getResult(s, ColumnDetailBean.class);
                        if (columnDetailBean == null) {
                            return;
                        }
                        urlIm = columnDetailBean.course_details_cover;
                        GlideUtils.show(mContext, imgCover, columnDetailBean.course_details_cover);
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
                        // With labels, rl_tag is hidden and the labels go into the flow layout;
                        // without labels, rl_tag is shown.
                        if (columnDetailBean.course_label != null && columnDetailBean.course_label.size() > 0) {
                            rl_tag.setVisibility(View.GONE);
                            flowList.clear();
                            flowList.addAll(columnDetailBean.course_label);
                            initFlowLayout();
                        } else {
                            rl_tag.setVisibility(View.VISIBLE);
                        }

                        // The collect state is applied only for a logged-in user; otherwise
                        // isCollect and the icon keep their current values.
                        if (SPUtils.isLogin()) {
                            if (columnDetailBean.is_collection) {
                                isCollect = true;
                                imgCollect.setImageResource(R.mipmap.icon_collected);
                            } else {
                                isCollect = false;
                                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                            }
                        }
                        // Hides the buy bar for a buyer. A later group response keeps it hidden
                        // for a buyer.
                        if (isBuy) {
                            rlBuy.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                        }
                        // Hour type 1 counts as video and type 2 as audio; any other type counts
                        // as neither.
                        for (int i = 0; i < columnDetailBean.gement_hour_children.size(); i++) {
                            if (columnDetailBean.gement_hour_children.get(i).course_hour_type == 1) {
                                //视频
                                listVideo.add(i + "");
                            }
                            if (columnDetailBean.gement_hour_children.get(i).course_hour_type == 2) {
                                //音频
                                listAudio.add(i + "");
                            }
                        }
                        // 1视频2音频3混合
                        if (listVideo.size() > 0 && listAudio.size() > 0) {
                            // Both kinds give 3, only audio gives 2, only video gives 1 and
                            // neither gives 0. For example, two video hours and one audio hour
                            // give 3.
                            initFragment(columnDetailBean, 3);
                        } else if (listAudio.size() > 0) {
                            initFragment(columnDetailBean, 2);
                        } else if (listVideo.size() > 0) {
                            initFragment(columnDetailBean, 1);
                        } else {
                            initFragment(columnDetailBean, 0);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    private void addCollect() {
        // Collects the column with no loading shown; the icon and flags change only on a success
        // reply.
        new HomeImpl().columnLike(SPUtils.getUid(), column_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        ToastUtils.showShort(msg);
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                        if (columnDetailBean != null) {
                            columnDetailBean.is_collection = true;
                        }
                    }

                    @Override
                    public void _onSuccessOther(String s, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void deleteCollect() {
        // Mirrors addCollect and clears the collect state only on a success reply.
        new HomeImpl().columnDisLike(SPUtils.getUid(), column_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        ToastUtils.showShort(msg);
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        if (columnDetailBean != null) {
                            columnDetailBean.is_collection = false;
                        }
                    }

                    @Override
                    public void _onSuccessOther(String s, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void addComment() {
        // Sends the course title and the typed text as a comment. The content type is sent as "2",
        // the same value createOrder sends.
        new HomeImpl().addComment(SPUtils.getUid(), "2", getText(tvCourseTitle),
                column_id, getText(edtEvaluate))
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.column_add_comment);
                        // The text is read again before the field is cleared, so the posted event
                        // carries the comment just sent.
                        event.setInfo(getText(edtEvaluate));
                        EventBus.getDefault().post(event);
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(GroupColumnDetailAct.this);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case 1:
            case 2:
                // For codes 1 and 2, after 600 ms this shows the toast for the current purseType,
                // reloads the detail and the group detail and dismisses any loading still showing.
                // The reload is posted on the main-looper handler.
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
                        getColumnDetail();
                        getGroupDetail();
                        dismissLoading();
                    }
                }, 600);
                break;
            case IntConstants.collection_update_ok:
                // This writes to columnDetailBean directly, so the event is handled correctly only
                // after the column detail has loaded.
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
