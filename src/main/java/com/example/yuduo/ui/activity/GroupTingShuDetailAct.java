/*
 * Shows a group-buy audiobook course screen. doBusiness starts the course-detail and group-detail
 * requests one after the other, and their responses can arrive in either order. Together they fill
 * isBuy, isFree, vipFree and isJoin, which decide which bottom bar shows, which chapters play and
 * which purchases are allowed. The buy, launch-group and join-group taps each set purseType, reuse
 * one PayTypeDialog, create an order with the matching request and pass its order id to AliPayUtil
 * when payment is 2, otherwise to WXPayUtil. One main-thread Handler runs a one-second countdown
 * to the group end time and also delays the reload after a payment event with code 1 or 2.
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
import com.example.yuduo.model.bean.GroupDetailResult;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.bean.TingShuDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.GroupListAdapter;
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
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * des: 听书课程详情 拼团
 */
public class GroupTingShuDetailAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tvVipFree)
    RadiusTextView tvVipFree;
    @BindView(R.id.rlComment)
    RelativeLayout rlComment;
    @BindView(R.id.edtEvaluate)
    EditText edtEvaluate;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.lineTop)
    View lineTop;
    @BindView(R.id.imgCover)
    RCImageView imgCover;
    @BindView(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.tvGroupNum)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    @BindView(R.id.tvGroupAllPeople)
    TextView tvGroupAllPeople;
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;

    /**
     * Tab titles in page order: index 2 is the comments page, which onPageSelected treats
     * specially, so the order must match the fragments added in initFragment.
     */
    private String[] mTitles = {"介绍", "目录", "评论"};
    /**
     * Rebuilt from scratch on every initFragment call, so a reload after payment replaces the
     * three pages rather than appending more.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> flowList = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Course id used by the course-detail, order, favorite and comment requests; goods_id and
     * category_id below are used only by the group detail and group launch requests.
     */
    private String id;
    private String goods_id;
    private String category_id;
    private String urlIm;
    private String title;
    private String brief;
    /**
     * Set by initFragment and read by startMp3 to build the play list, so chapter playback needs a
     * course detail to have loaded first.
     */
    TingShuDetail mBean;
    private String shareUrl;
    /**
     * True when the course is free for members; it only grants access together with isVip.
     */
    private boolean vipFree;//会员免费
    private boolean isVip;
    private boolean isBuy;
    private boolean isFree;
    private String originPrice;//原价
    private String groupPrice;//拼团价
    private ShareDialog shareDialog;
    private boolean isCollect;
    /**
     * Comes from is_join in the group detail response. It blocks launching or joining another
     * group and, like isBuy, hides the buy bar.
     */
    private boolean isJoin; //是否加入拼团，如果加入表示一定发起过拼团
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private OrderBean orderBean;
    private GroupOrderBean groupOrderBean;
    /**
     * Read after payment by the event handler to choose the success toast, and by createOrder to
     * choose the order flag ("1" only when it is "2").
     */
    private String purseType = "1";//1 普通购买 2 拼团发起 3 拼团加入
    /**
     * Group end time in seconds, because it is compared with System.currentTimeMillis() / 1000 in
     * both countdown paths.
     */
    private long group_detail_end_time = 0;
    private GroupListAdapter groupListAdapter;
    /**
     * Filled only on the first playback, so later course reloads do not rebuild it.
     */
    private List<Mp3Bean> mMp3List = new ArrayList<>();

    /**
     * The three extra keys must match the ones initView reads back with getStringExtra.
     */
    public static void startActivity(Context mContext, String id, String goods_id, String category_id) {
        mContext.startActivity(new Intent(mContext, GroupTingShuDetailAct.class).putExtra("id", id).putExtra("goods_id", goods_id).putExtra("category_id", category_id));
    }

    @Override
    public int bindLayout() {
        return R.layout.act_group_ting_shu_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText("详情");
        text1.setText("¥");
        // Read once when the screen is created and not refreshed after a payment or reload.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // The Handler must exist before getGroupDetail posts the countdown and before a payment
        // event posts the delayed reload.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();
        initRv();
        KeyboardHelper.with(this).setEnable();
    }

    private void initAppBar() {
        //监听AppBarLayout
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset刚开始为0，往上滑动是为负数
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), alpha));
            }
        });
    }

    /**
     * Scales the colour's own alpha and keeps its RGB. Example: alpha 255 with fraction 0.25 gives
     * (int) 63.75 = 63.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void initRv() {
        if (groupListAdapter == null) {
            // Created once with no data; getGroupDetail later fills it with setNewData.
            groupListAdapter = new GroupListAdapter(null);
        }
        rvGroup.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupDetailResult.GroupList groupList = groupListAdapter.getItem(position);
                // Only the join button inside a row starts a join. The login, already-bought and
                // already-joined checks run in that order before any payment dialog.
                if (groupList != null && view.getId() == R.id.rtv_group_join) {
                    if (!SPUtils.isLogin()) {
                        LoginPopuUtils.loginPopu(GroupTingShuDetailAct.this, ll);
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
                    // Set before the dialog opens so that the toast after payment says a group was
                    // joined.
                    purseType = "3";
                    // The row's group id, not the course id, is what createGroupJoinOrder sends.
                    showGroupJoinPayDialog(groupList.getId() + "");
                }
            }
        });
    }

    private void initFragment(TingShuDetail mBean) {
        mFragments.clear();
        String content;
        // Any exception while reading the detail content, such as a null detail, falls back to an
        // empty introduction instead of failing the whole page setup.
        try {
            content = mBean.getDetail().getContent();
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        Bundle introduceBundle = new Bundle();
        introduceBundle.putString("course_details", content);
        mFragments.add(ColumnIntroduceFrag.newInstance(introduceBundle));

        Bundle contentBundle = new Bundle();
        this.mBean = mBean;
        contentBundle.putSerializable("childrenBeans", (Serializable) mBean.getChapterList());
        // Chapters are treated as unlocked when the user is a VIP and the course is member-free,
        // or when it is bought. isJoin is not part of this flag.
        contentBundle.putBoolean("vipFree", (vipFree && isVip) || isBuy);
        TingShuContentFrag tingShuContentFrag = TingShuContentFrag.newInstance(contentBundle);
        tingShuContentFrag.setMyCallBack(chapterItemClkCB);
        mFragments.add(tingShuContentFrag);

        Bundle evaluateBundle = new Bundle();
        evaluateBundle.putSerializable("childrenBeans", (Serializable) mBean.getCommentList());
        mFragments.add(TingShuEvaluateFrag.newInstance(evaluateBundle));
        //绑定ViewPager
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        // With three pages this gives a limit of 2, so every page stays in memory while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Forces the selected-tab styling on first show, because selecting the tab in code does
        // not do this on its own.
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment bar appears only on the comments tab and only once the course is
                // bought or a group is joined. On the other tabs the buy bar shows only when
                // neither is true.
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

    /**
     * Calls SlidingTabLayout's non-public updateTabSelection(int) through reflection. If the
     * method is missing or the call fails, the stack trace is printed and the tab styling is left
     * as it is.
     */
    private void updateTabBold(int position) {
        if (tabLayout == null) {
            return;
        }
        Class<?> tabLayoutCls = tabLayout.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = int.class;
        try {
            Method method = tabLayoutCls.getDeclaredMethod("updateTabSelection", paramTypes);
            method.setAccessible(true);
            Object[] params = new Object[1];
            params[0] = position;
            method.invoke(tabLayout, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives chapter taps from the contents fragment. A logged-in user can play free or trial
     * chapters at once, and other chapters only after buying or joining a group; otherwise a pay
     * prompt is shown.
     */
    private TingShuContentFrag.MyCallBack chapterItemClkCB = new TingShuContentFrag.MyCallBack() {
        @Override
        public void clickItem(TingShuDetail.ChapterList detail, int position) {
            if (!SPUtils.isLogin()) {
                LoginPopuUtils.loginPopu(GroupTingShuDetailAct.this, ll);
                return;
            }
            if (detail != null) {
                if (detail.getIs_free() == 1 || detail.getIs_trail() == 1) {
                    startMp3(position);
                } else {
                    if (isBuy || isJoin) {
                        startMp3(position);
                    } else {
                        VipPayDialog.payDialog(mContext, ll, "本听书为付费听书，请购买后观看");
                    }
                }
            }
        }
    };

    private void startMp3(int position) {
        // Builds the play list from mBean's chapters only when it is empty, then hands it to
        // mMp3Utils once; later calls reuse it.
        if (mMp3List.size() == 0) {
            for (int i = 0; i < mBean.getChapterList().size(); i++) {
                Mp3Bean mp3Bean = new Mp3Bean();
                TingShuDetail.ChapterList data = mBean.getChapterList().get(i);
                mp3Bean.id = data.getId() + "";
                mp3Bean.title = data.getTitle();
                mp3Bean.audio_url = data.getAudio_url();
                mp3Bean.thumb = data.getAudio_thumb();
                mp3Bean.content = data.getContent();
                // The cast drops any fractional part of the duration.
                mp3Bean.audio_duration = (int) data.getAudio_duration();
                mp3Bean.audio_size = data.getAudio_size();
                mp3Bean.view_times = "0";
                mp3Bean.type = 1;
                mp3Bean.course_hour_free = data.getIs_free();
                mp3Bean.course_hour_trysee = data.getIs_trail();
                mp3Bean.course_hour_type = 2;
                mMp3List.add(mp3Bean);
            }
            mMp3Utils.init(mMp3List);
        }
        // These flags are set again on every play, so they follow the latest isBuy, isFree and
        // vipFree after a reload. VIP status is read fresh here rather than from isVip.
        mMp3Utils.setVipFree((vipFree && MineUserInfoBean.getUserInfo().is_vip == 1) || isBuy);
        // Free and member-free are passed as 1 for true and 2 for false.
        mMp3Utils.setFree(isFree ? 1 : 2);
        mMp3Utils.setPurchase(isBuy);
        mMp3Utils.setMember_is_free(vipFree ? 1 : 2);
        mMp3Utils.start(position);
    }

    /**
     * Creates the tag adapter over flowList once and attaches it to the flow layout; later calls
     * only ask it to redraw from the current flowList.
     */
    private void initFlowLayout() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tv_tag_name = view.findViewById(R.id.tv_tag_name);
                    tv_tag_name.setText(bean);
                    return view;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void doBusiness() {
        // Registers for the payment events handled in myEvent before the first requests go out;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        getCourseDetail();
        getGroupDetail();
    }

    /**
     * 拼团详情
     */

    private void getGroupDetail() {
        showLoading();
        new GroupImpl()
                .detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        Gson gson = new Gson();
                        GroupDetailResult groupDetailResult = gson.fromJson(result, GroupDetailResult.class);
                        if (groupDetailResult != null) {
                            GroupDetailResult.GroupDetail group_detail = groupDetailResult.getGroup_detail();
                            if (group_detail != null) {
                                //拼团信息
                                isJoin = groupDetailResult.getIs_join() == 1;//是否已参团
                                // Both prices are kept because the buy button uses the original
                                // price and the launch and join dialogs use the group price.
                                originPrice = group_detail.getOrigin_price().getMoney();
                                groupPrice = group_detail.getGroup_money();
                                tvPrice.setText(String.format("%s", group_detail.getGroup_money()));
                                // Turns on strike-through with anti-aliasing so the original price
                                // reads as crossed out.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", originPrice));
                                tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                                tvGroupBuy.setText(String.format("¥%s 发起拼团", group_detail.getGroup_money()));
                                tvBuyNum.setText(String.format("%s人购买", group_detail.getBuy_num() + ""));
                                tvGroupNum.setText(String.format("%s人团", group_detail.getPeople_num() + ""));
                                // The invite count is the group size minus the starter. Example: a
                                // 3-person group tells the user to invite 2 people.
                                tv_group_desc.setText(String.format("拼团玩法：支付后邀请%s人加入您发起的拼团，人数不足自动退款", (group_detail.getPeople_num() - 1) + ""));
                                //倒计时
                                group_detail_end_time = group_detail.getEnd_time();
                                // Passes the seconds left until the end. An empty string from
                                // secondToTime is treated as the group having ended.
                                String daojishi = TimeSwitch.secondToTime(group_detail_end_time - +System.currentTimeMillis() / 1000);
                                if (TextUtils.isEmpty(daojishi)) {
                                    tvCountDown.setText("已结束");
                                    ToastUtils.showShort("拼团已结束");
                                    tvGroupBuy.setVisibility(View.GONE);
                                    handler.removeCallbacks(countDown);
                                } else {
                                    tvCountDown.setText(String.format("距离结束:%s", daojishi));
                                    // Removing first stops a reload from starting a second
                                    // countdown loop next to the running one.
                                    handler.removeCallbacks(countDown);
                                    if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                                }
                            }
                            List<GroupDetailResult.GroupList> group_list = groupDetailResult.getGroup_list();
                            // The list section is hidden when the response has no open groups or
                            // none at all.
                            if (group_list != null && group_list.size() > 0) {
                                ll_group_list.setVisibility(View.VISIBLE);
                                groupListAdapter.setNewData(group_list);
                            } else {
                                ll_group_list.setVisibility(View.GONE);
                            }
                            // getCourseDetail also sets rlBuy from isBuy, and the two requests run
                            // together. A buyer does not get the buy bar shown again here.
                            if (isJoin) {
                                //已经参与拼团
                                ToastUtils.showShort("已发起过拼团");
                                rlBuy.setVisibility(View.GONE);
                            } else {
                                // A user who has neither bought nor joined gets the buy bar;
                                // otherwise it stays hidden.
                                rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
                            }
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

    private Handler handler;
    /**
     * Updates the countdown text every second and posts itself again until secondToTime returns
     * empty. At that point it stops, shows that the group has ended and hides the launch button.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            String daojishi = TimeSwitch.secondToTime(group_detail_end_time - +System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(daojishi)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("拼团已结束");
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
                return;
            } else {
                tvCountDown.setText(String.format("距离结束:%s", daojishi));
            }
            // Redraws the group rows on every tick, so they are rebound once a second while the
            // countdown runs.
            if (groupListAdapter != null) groupListAdapter.notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the self-rescheduling countdown and any pending reload so they no longer update
        // views after destroy. The handler is assigned in initView, so this assumes initView has
        // run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMeng share SDK so it can finish a share started from
        // ShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_group_buy, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupTingShuDetailAct.this, ll);
                    return;
                }
                likeOrDisLike();
                break;
            case R.id.img_share:
                if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                // Title, brief, cover and share link come from the course detail, so they are null
                // until that request has succeeded.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                //自己购买
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupTingShuDetailAct.this, ll);
                    return;
                }
                // Buying is refused when the original price is empty or not above zero, then for
                // free content, member-free content for a VIP, and content already bought, in that
                // order.
                if (TextUtils.isEmpty(originPrice) || Double.parseDouble(originPrice) <= 0) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (isFree) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (vipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }
                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                // Marks this as a normal purchase, which makes createOrder send "0" and the toast
                // after payment say "normal purchase".
                purseType = "1";
                showPayDialog();
                break;
            case R.id.tv_group_buy:
                //发起拼团
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupTingShuDetailAct.this, ll);
                    return;
                }
                // Launching a group is blocked only by isJoin; the other checks from the buy path
                // are not repeated here.
                if (isJoin) {
                    ToastUtils.showShort("已发起拼团");
                    return;
                }
                purseType = "2";
                showGroupLaunchPayDialog();
                break;
            case R.id.tv_send:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(GroupTingShuDetailAct.this, ll);
                    return;
                }

                // Commenting needs the content to be free, member-free for a VIP, or bought, and
                // the text must be non-empty. Joining a group alone does not allow it here.
                if (isFree || (vipFree && isVip) || isBuy) {
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                } else {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }
                addComment();
        }
    }

    /**
     * One dialog serves all three purchase flows. Each show sets its own price and a new callback,
     * so the last flow opened decides what a tap on pay does.
     */
    private PayTypeDialog payTypeDialog;

    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                // The dialog is closed before the order request starts, so a second tap cannot
                // reach the same callback while the order is created.
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    private void createOrder(final int payment) {
        showLoading("生成订单中..");
        new TingShuImpl()
                .generateOrder(SPUtils.getUid(), SPUtils.getLoginToken(), id, TextUtils.equals(purseType, "2") ? "1" : "0")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            // Payment type 2 goes to AliPayUtil and any other value to WXPayUtil.
                            // The result comes back later as the MyEvent handled in myEvent.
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

    /**
     * 加入拼团
     */
    private void showGroupJoinPayDialog(String group_id) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                // group_id is captured from the tapped row so that the order joins that specific
                // group.
                createGroupJoinOrder(payment, group_id);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 创建加入拼团订单
     */
    private void createGroupJoinOrder(final int payment, String group_id) {
        showLoading();
        new GroupImpl()
                .join(SPUtils.getUid(), group_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ToastUtils.showShort(msg);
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

    /**
     * 发起拼团
     */
    private void showGroupLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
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

    /**
     * 创建拼团订单
     */
    private void createGroupLaunchOrder(final int payment) {
        showLoading("生成订单中..");
        new GroupImpl()
                .launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        ToastUtils.showShort(msg);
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
     * 课程详情
     */

    private void getCourseDetail() {
        showLoading();
        new TingShuImpl()
                .listenDetail(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        TingShuDetail mBean = FastJsonUtils.getResult(result, TingShuDetail.class);
                        if (mBean != null) {
                            TingShuDetail.Detail detail = mBean.getDetail();
                            if (detail != null) {
                                urlIm = detail.getThumb();
                                shareUrl = mBean.getShareUrl();
                                title = detail.getTitle();
                                brief = detail.getBrief();
                                GlideUtils.show(mContext, imgCover, detail.getThumb(), R.mipmap.tingshu_ad);
                                isBuy = detail.getIs_buy() == 1;
                                isFree = detail.getIs_free() == 1;
                                vipFree = detail.getMember_is_free() == 1;
                                // brief is assigned a second time from the same getter, so the
                                // share text and the description stay the same.
                                brief = detail.getBrief();

                                tvCourseTitle.setText(detail.getTitle());
                                tvLook.setText(String.format("%s人浏览", detail.getVrows() + ""));
                                tvDes.setText(brief);
                                rl_tag.setVisibility(View.GONE);
                                // The collect icon is set only for a logged-in user; otherwise it
                                // keeps the layout's default.
                                if (SPUtils.isLogin()) {
                                    if (detail.getIs_collection() == 1) {
                                        isCollect = true;
                                        imgCollect.setImageResource(R.mipmap.icon_collected);
                                    } else {
                                        isCollect = false;
                                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                }
                            }
                            // This decides the buy bar by isBuy alone. getGroupDetail also hides
                            // it for isJoin, so the result depends on which response arrives last.
                            if (isBuy) {
                                rlBuy.setVisibility(View.GONE);
                            } else {
                                rlBuy.setVisibility(View.VISIBLE);
                            }
                            // Runs whenever the response parses, even with a null detail;
                            // initFragment then falls back to an empty introduction.
                            initFragment(mBean);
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
     * Always sends "1" and sets the icon from the is_favorite value that the server returns, so
     * the server decides whether this tap collects or un-collects. isCollect is not updated here.
     */
    private void likeOrDisLike() {
        new TingShuImpl().listenFavorite(SPUtils.getUid(), id, "1").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                if (resBean != null) {
                    // Only code "1" counts as success. The data field is parsed as JSON, and a
                    // parse failure leaves the icon unchanged.
                    if ("1".equals(resBean.getCode())) {
                        ToastUtils.showShort(resBean.getMsg());
                        try {
                            JSONObject jsonObject = new JSONObject(resBean.getData());
                            if (jsonObject.optInt("is_favorite") == 1) {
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
            public void _onSuccessOther(String result, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 增加评论
     */

    private void addComment() {
        new TingShuImpl().commentListen(id, getText(edtEvaluate), SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                MyEvent myEvent = new MyEvent();
                myEvent.setCode(IntConstants.ting_shu_add_comment);
                // The text is read for the event before the field is cleared below, so the
                // evaluate page receives the comment and not an empty string.
                myEvent.setInfo(getText(edtEvaluate));
                EventBus.getDefault().post(myEvent);
                ToastUtils.showShort("评论成功");
                edtEvaluate.setText("");
                KeyboardUtils.hideSoftInput(GroupTingShuDetailAct.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        int code = event.getCode();
        // For event codes 1 and 2, after 600 ms, a toast matching purseType is shown and the course
        // detail and group detail are reloaded. That reload refreshes isBuy, isJoin and the bars.
        if (code == 1 || code == 2) {
            // The delay is posted through the shared Handler, so onDestroy's
            // removeCallbacksAndMessages drops a reload that is still waiting.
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
                    getCourseDetail();
                    getGroupDetail();
                    // Hides any loading shown before this point. The two reload requests each show
                    // and dismiss their own loading.
                    dismissLoading();
                }
            }, 600);
        }
    }
}
