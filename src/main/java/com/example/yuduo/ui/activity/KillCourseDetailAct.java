/*
 * Shows a course detail page combined with its flash-sale (seckill) offer, and lets the user
 * collect, share, comment on and buy the course. doBusiness registers for EventBus and fires two
 * independent requests: getCourseDetail fills the header, tags, collect icon and the three tab
 * fragments, while getGroupDetail fills the prices and purchase count and starts a once-per-second
 * countdown on the main-looper handler. Both responses write the shared isBuy/isJoin flags and the
 * buy bar's visibility, so whichever arrives last decides what is shown. A buy click sets
 * purseType, opens PayTypeDialog, creates an order and hands its id to Alipay or WeChat Pay.
 * Payment result events (codes 1 and 2) trigger a delayed reload of both requests.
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
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.GroupOrderBean;
import com.example.yuduo.model.bean.KillDetailResult;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.KillImpl;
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

public class KillCourseDetailAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.tv_group_buy)
    RadiusTextView tvGroupBuy;
    @BindView(R.id.tv_vip_free)
    RadiusTextView tvVipFree;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    /**
     * Filled from the launch intent in initView; course_id keys the course detail, collect,
     * comment and normal-order calls.
     */
    private String course_id;
    private String category_id;
    /**
     * goods_id and category_id key the flash-sale detail and launch calls.
     */
    private String goods_id;
    private ColumnDetailBean columnDetailBean;
    private ShareDialog shareDialog;
    private String title;//课程名称
    private String brief;//课程简介
    private String urlIm;//图片
    private String shareUrl;
    /**
     * Both prices are the text sent by the flash-sale detail; originPrice drives the normal-buy
     * dialog and its free check, and groupPrice drives the seckill dialog.
     */
    private String originPrice;
    private String groupPrice;
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private GroupOrderBean groupOrderBean;

    /**
     * Titles must stay in the same order as the fragments added in initFragment, because
     * onPageSelected treats index 2 as the evaluation tab.
     */
    private String[] mTitles = {"课程介绍", "课程目录", "课程评价"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * 标签 adapter
     */
    private TagAdapter tagAdapter;
    /**
     * Backing list handed once to tagAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<String> flowList = new ArrayList<>();
    private boolean isCollect;
    private String purseType = "1";//1普通购买 2发起秒杀购买 3参加拼团购买
    /**
     * Each holds the indexes, as strings, of course hours of one type; only their sizes are read,
     * to choose the fragment type code.
     */
    private List listAudio = new ArrayList<>();
    private List listVideo = new ArrayList<>();
    /**
     * isFree, vipFree and isBuy come from the course detail, isVip from the cached user info, and
     * isJoin from the flash-sale detail; together they gate buying, commenting and which bottom
     * bar is visible.
     */
    private boolean isFree;
    private boolean vipFree;
    private boolean isBuy;
    private boolean isVip;
    private boolean isJoin;
    /**
     * Main-looper handler shared by the countdown runnable and the delayed post-payment reload.
     */
    private Handler handler;
    private OrderBean orderBean;
    /**
     * End of the sale in epoch seconds, compared against System.currentTimeMillis() / 1000; stays
     * 0 until the flash-sale detail arrives.
     */
    private long group_detail_end_time = 0;


    /**
     * Packs the three ids as extras under the same keys initView reads back.
     */
    public static void startActivity(Context context, String course_id, String goods_id, String category_id) {
        Intent intent = new Intent(context, KillCourseDetailAct.class);
        intent.putExtra("course_id", course_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("category_id", category_id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_kill_course_detail;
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
        // Read once here, so a membership change while the page is open is not reflected in the
        // comment check.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // Must exist before getGroupDetail succeeds, because that callback posts the countdown
        // onto it.
        handler = new Handler(Looper.getMainLooper());
        initAppBar();

        KeyboardHelper.with(this).setEnable();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The fraction runs from 0 when the bar is expanded to 1 when fully collapsed; for
                // example an offset of -150 with a scroll range of 300 gives 0.5, so the divider
                // line is drawn at half its color's alpha.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));

            }

        });
    }

    /**
     * 传入一个颜色，改变它的透明度
     */
    public int changeAlpha(int color, float fraction) {
        // Scales the color's own alpha rather than replacing it, truncating to int: alpha 255 at
        // fraction 0.5 becomes 127, while red, green and blue are kept.
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        alpha = (int) (alpha * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * type is the media code chosen in getCourseDetail: 3 for both video and audio hours, 2 for
     * audio only, 1 for video only, 0 for neither. Clearing first keeps a reload from stacking a
     * second set of fragments.
     */
    private void initFragment(ColumnDetailBean bean, int type) {
        mFragments.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("course_details", bean.course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("childrenBeans", (Serializable) bean.course_hour_children);
        bundle2.putSerializable("bean", bean);
        bundle2.putString("course_price", bean.course_price);
        bundle2.putString("brief", bean.brief);
        bundle2.putString("pageType", "1");
        bundle2.putString("course_details_cover", bean.course_details_cover);
        // Stored as a string, so the content fragment receives "0" to "3" rather than an int.
        bundle2.putString("type", type + "");
        bundle2.putString("pageType", "1");
        mFragments.add(ColumnContentFrag.newInstance(bundle2));
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("pid", bean.id);
        bundle3.putString("pageType", "1");
        mFragments.add(ColumnEvaluateFrag.newInstance(bundle3));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // Drops the listener a previous load added, so reloads do not stack listeners; the tab
        // layout registers its own again in setViewPager below.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(mAdapter);
        // With three pages the limit is 2, so all fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        updateTabBold(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the evaluation tab a user who bought or joined gets the comment bar, and
                // everyone else gets the buy bar. On other tabs the comment bar is always hidden
                // and the buy bar shows only when neither bought nor joined.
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
     * 反射调用tablayout的updateTabSelection，刷新选中tab的样式
     *
     * @param currentTab
     */
    private void updateTabBold(int currentTab) {
        // Guards the case where the view binding is not yet in place.
        if (tabLayout == null) {
            return;
        }
        // updateTabSelection is not public, so it is looked up by name and made accessible. Any
        // failure is only printed, which leaves the tab style as it was.
        Class c = tabLayout.getClass();
        try {
            Method m = c.getDeclaredMethod("updateTabSelection", new Class[]{int.class});
            m.setAccessible(true);
            m.invoke(tabLayout, new Object[]{currentTab});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter is created once over flowList; later calls only notify it, since it already
     * reads the refilled list.
     */
    private void initFlowLayout() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    // Each tag gets its own inflated view, with the tag text set on its radius
                    // text view.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView chip = (RadiusTextView) view.findViewById(R.id.tv_tag_name);
                    chip.setText(s);
                    return view;

                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void doBusiness() {
        // Registered before the requests start so payment and collection events that arrive during
        // loading are handled; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The two calls run concurrently and each shows and dismisses the loading indicator
        // itself.
        getCourseDetail();
        getGroupDetail();

    }

    /**
     * 获取秒杀信息
     */
    private void getGroupDetail() {
        showLoading();
        new KillImpl().detail(goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // A null result or a missing group_detail leaves prices, countdown and isJoin as
                // they were, but the buy-bar rule below still runs.
                KillDetailResult killDetailResult = new Gson().fromJson(result, KillDetailResult.class);
                if (killDetailResult != null) {
                    KillDetailResult.GroupDetail mGroupDetail = killDetailResult.getGroup_detail();
                    if (mGroupDetail != null) {
                        isJoin = killDetailResult.getIs_join() == 1;
                        originPrice = mGroupDetail.getOrigin_price().getMoney();
                        groupPrice = mGroupDetail.getSeckill_money();
                        tvPrice.setText(String.format("%s", groupPrice));

                        // Strike-through marks the original price as the crossed-out reference
                        // next to the sale price.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(String.format("¥%s", originPrice));
                        tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                        // For example, a seckill money of "9.9" gives "¥9.9 立即秒杀" on the
                        // flash-sale button.
                        tvGroupBuy.setText(String.format("¥%s 立即秒杀", mGroupDetail.getSeckill_money()));
                        tvBuyNum.setText(String.format("%s人购买", mGroupDetail.getBuy_num() + ""));
                        group_detail_end_time = mGroupDetail.getEnd_time();
                        // Remaining time is the end time minus the current epoch seconds; an empty
                        // formatted result is treated as an ended sale, which hides the seckill
                        // button and stops the countdown.
                        String str = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
                        if (TextUtils.isEmpty(str)) {
                            tvCountDown.setText("已结束");
                            ToastUtils.showShort("秒杀已结束");
                            tvGroupBuy.setVisibility(View.GONE);
                            handler.removeCallbacks(countDown);
                        } else {
                            tvCountDown.setText(String.format("距离结束:%s", str));
                            // Removing first ensures that a reload after payment does not start a
                            // second ticking chain next to the running one.
                            handler.removeCallbacks(countDown);
                            if (!isDestroyed()) handler.postDelayed(countDown, 1000);
                        }

                    }

                    // A user who already launched a seckill never sees the buy bar; otherwise it
                    // shows only if the course was not bought.
                    if (isJoin) {
                        ToastUtils.showShort("已发起过秒杀");
                        rlBuy.setVisibility(View.GONE);
                    } else {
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

    /**
     * Re-posts itself every 1000 ms while time remains, recomputing from the wall clock each tick
     * so delays do not accumulate; when the formatted time comes back empty it shows the ended
     * state and stops.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            String str = TimeSwitch.secondToTime(group_detail_end_time - System.currentTimeMillis() / 1000);
            if (TextUtils.isEmpty(str)) {
                tvCountDown.setText("已结束");
                ToastUtils.showShort("秒杀已结束");
                handler.removeCallbacks(this);
                tvGroupBuy.setVisibility(View.GONE);
            } else {
                tvCountDown.setText(String.format("距离结束:%s", str));
                handler.postDelayed(this, 1000);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown chain and any pending reload so no runnable touches this
        // activity's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs activity results forwarded in order to finish share flows
        // started from ShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_buy, R.id.tv_send, R.id.tv_group_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                // Each action below except share needs a login; the login popup is anchored to the
                // root layout ll.
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(KillCourseDetailAct.this, ll);
                    return;
                }
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.img_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // Content is set on every click because title, brief, cover and link are refreshed
                // whenever the course detail reloads.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_send:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(KillCourseDetailAct.this, ll);
                    return;
                }
                // Commenting is allowed only for a free course, a member-free course viewed by a
                // member, or a bought course; having joined a seckill alone does not qualify.
                if (!(isFree || (vipFree && isVip) || isBuy)) {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }
                if (TextUtils.isEmpty(getText(edtEvaluate))) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                }
                addComment();
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(KillCourseDetailAct.this, ll);
                    return;
                }
                // Empty text and numeric values at or below zero are both treated as free; for
                // example "0.00" parses to 0 and stops here. Any other value must be numeric text
                // for parseDouble.
                if (TextUtils.isEmpty(originPrice)) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (Double.parseDouble(originPrice) <= 0) {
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
                // purseType is set before the dialog opens so createOrder sends it and the
                // post-payment reload picks the matching toast.
                purseType = "1";
                showPayDialog();
                break;
            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(KillCourseDetailAct.this, ll);
                    return;
                }
                // Only the join flag is checked here; the price comes from groupPrice when the
                // dialog opens.
                if (isJoin) {
                    ToastUtils.showShort("已发起秒杀");
                    return;
                }
                purseType = "2";
                showKillLaunchPayDialog();
                break;

        }
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Sends the displayed course title and the edit text content; the "1" argument is passed
        // through as is.
        new HomeImpl().addComment(SPUtils.getUid(), "1", getText(tvCourseTitle), course_id, getText(edtEvaluate))
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        //评论成功
                        MyEvent myEvent = new MyEvent();
                        myEvent.setCode(IntConstants.course_add_comment);
                        // The text is read before the field is cleared below, so the event carries
                        // the comment. It is posted sticky so a subscriber that registers later
                        // still receives it.
                        myEvent.setInfo(getText(edtEvaluate));
                        EventBus.getDefault().postSticky(myEvent);
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(KillCourseDetailAct.this);
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        new CourseImpl().like(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ToastUtils.showShort(msg);
                // Keeps the flag, the icon and the cached bean in step so the next click toggles
                // correctly.
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                if (columnDetailBean != null) {
                    columnDetailBean.is_collection = true;
                }
            }

            @Override
            public void _onSuccessOther(String result, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        new CourseImpl().dislike(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // Mirror of addCollect: clears the flag, icon and bean state only after the server
                // confirms.
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                if (columnDetailBean != null) {
                    columnDetailBean.is_collection = false;
                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onSuccessOther(String result, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * 购买普通购买
     */
    private void showPayDialog() {
        // One dialog is shared by the normal and seckill flows, so the price and callback are set
        // again on every open; the last flow opened decides which order is created.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /***
     * 发起秒杀购买
     */
    private void showKillLaunchPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createKillLaunchOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /***
     * 发起秒杀 创建生成订单接口
     */
    private void createKillLaunchOrder(int payment) {
        // Creates the seckill order from goods_id and category_id rather than course_id, then pays
        // with the returned order id.
        showLoading("生成订单中..");
        new KillImpl().launch(SPUtils.getUid(), goods_id, category_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ToastUtils.showShort(msg);
                groupOrderBean = FastJsonUtils.getResult(result, GroupOrderBean.class);
                if (groupOrderBean != null) {
                    // Payment code 2 goes to Alipay; any other code goes to WeChat Pay.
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
     * 获取课程详情
     */
    private void getCourseDetail() {
        showLoading();
        new CourseImpl().courseDetail(SPUtils.getUid(), course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // Also used for the reload after payment, so every visible field, flag and the
                // fragment set are rebuilt from the response.
                columnDetailBean = FastJsonUtils.getResult(result, ColumnDetailBean.class);
                if (columnDetailBean != null) {

                    urlIm = columnDetailBean.course_details_cover;
                    GlideUtils.show(mContext, imgCover, columnDetailBean.course_details_cover);

                    isBuy = columnDetailBean.is_purchase;//购买
                    isFree = columnDetailBean.is_free == 1;
                    vipFree = columnDetailBean.member_is_free == 1;

                    title = columnDetailBean.course_name;
                    brief = columnDetailBean.brief;
                    urlIm = columnDetailBean.course_details_cover;
                    shareUrl = columnDetailBean.shareUrl;

                    tvCourseTitle.setText(columnDetailBean.course_name);
                    tvLook.setText(String.format("%s人浏览", columnDetailBean.course_vrows));
                    tvDes.setText(columnDetailBean.brief);

                    // The tag container rl_tag is hidden when labels exist and shown when the list
                    // is null or empty.
                    if (columnDetailBean.course_label != null && columnDetailBean.course_label.size() > 0) {
                        rl_tag.setVisibility(View.GONE);
                        flowList.clear();
                        flowList.addAll(columnDetailBean.course_label);
                        initFlowLayout();
                    } else {
                        rl_tag.setVisibility(View.VISIBLE);
                    }

                    // Collect state is only applied when logged in; otherwise the icon and
                    // isCollect keep their previous values.
                    if (SPUtils.isLogin()) {
                        if (columnDetailBean.is_collection) {
                            isCollect = true;
                            imgCollect.setImageResource(R.mipmap.icon_collected);
                        } else {
                            isCollect = false;
                            imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        }
                    }


                    if (isBuy) {
                        rlBuy.setVisibility(View.GONE);
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                    }

                    // Hour type 1 counts as video and 2 as audio. For example, types [1, 2, 1] put
                    // indexes 0 and 2 in listVideo and 1 in listAudio, so initFragment gets type
                    // 3.
                    for (int i = 0; i < columnDetailBean.course_hour_children.size(); i++) {
                        if (columnDetailBean.course_hour_children.get(i).course_hour_type == 1) {
                            listVideo.add(i + "");
                        }
                        if (columnDetailBean.course_hour_children.get(i).course_hour_type == 2) {
                            listAudio.add(i + "");
                        }
                    }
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
     * 生成订单
     */
    private void createOrder(int payment) {
        showLoading("生成订单中..");
        // The normal-purchase order carries course_id and the current purseType; payment routing
        // matches createKillLaunchOrder.
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "1", course_id, purseType).setOnCallBack(new OnCallBack() {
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
            public void _onSuccessOther(String result, String msg) {
                super._onSuccessOther(result, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        switch (myEvent.getCode()) {
            case 1:
            case 2:
                // Waits 600 ms before reloading so the refreshed purchase state can be read. The
                // reload is posted on the main-looper handler, which onDestroy clears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The toast reflects the flow last chosen, because purseType is set on
                        // each buy click.
                        if ("1".equals(purseType)) {
                            ToastUtils.showShort("普通购买成功");

                        } else if ("2".equals(purseType)) {
                            ToastUtils.showShort("发起秒杀购买成功");
                        } else if ("3".equals(purseType)) {
                            ToastUtils.showShort("参加拼团购买成功");
                        }

                        // Dismisses any loading shown before the reload, and then both requests
                        // refresh the purchase and seckill state.
                        dismissLoading();
                        getCourseDetail();
                        getGroupDetail();
                    }
                }, 600);
                break;
            // Collection events coming from elsewhere update the cached bean, flag and icon; they
            // write to columnDetailBean directly, so they expect the course detail to have loaded.
            case IntConstants.collection_update_ok://添加收藏
                columnDetailBean.is_collection = true;
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                break;
            case IntConstants.collection_update_no://取消收藏
                columnDetailBean.is_collection = false;
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                break;

        }
    }
}
