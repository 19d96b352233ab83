/*
 * Shows the detail page of a flash-sale (秒杀) column. It fetches the column detail and the sale
 * detail as two concurrent requests, then fills the header, the tags, three tab fragments, the
 * prices and a live countdown. The flags isBuy, isJoin, isFree, vipFree and isVip are shared by
 * the tab listener, the click handler and both loaders, and they decide which bottom bar shows and
 * which actions are allowed. A purchase goes from PayTypeDialog to order creation to Alipay or
 * WeChat payment, and purseType records which path was taken. EventBus events with code 1 or 2
 * reload both details after 600 ms, through the main-looper handler that onDestroy clears.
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

/**
 * 秒杀专栏详情
 */
public class KillColumnDetailAct extends BaseActivity {

    /**
     * View references used throughout; every loader and listener writes to them directly on the
     * main thread.
     */
    AppBarLayout appBarLayout;
    RelativeLayout ll;
    Toolbar toolbar;
    View lineTop;
    TextView tvTitle;
    ImageView imgShare, imgCollect;
    RCImageView imgCover;
    TextView tvCourseTitle, tvLook, tvDes, text1;
    TagFlowLayout flowLayout;
    RelativeLayout rl_tag;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    EditText edtEvaluate;
    RadiusTextView tvBuy, tvGroupBuy, tvVipFree;
    RelativeLayout rlBuy, rlComment;
    TextView tvOldPrice, tvPrice, tvCountDown, tvBuyNum;

    /**
     * isBuy comes from the column detail (is_purchase) and isJoin from the sale detail (is_join ==
     * 1); together they decide whether the buy bar or the comment bar is visible.
     */
    private boolean isCollect, isBuy, isVip, isJoin;
    private ColumnDetailBean columnDetailBean;
    /**
     * Order must match the three fragments added in initFragment, because onPageSelected treats
     * position 2 as the evaluation tab.
     */
    private String[] mTitles = {"专栏介绍", "专栏目录", "专栏评价"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * column_id drives the column detail, collection, comment and normal-order calls; goods_id and
     * category_id drive the sale detail and the sale launch.
     */
    private String column_id;
    private String goods_id;
    private String category_id;
    /**
     * Only "1" and "2" are assigned in this class; the value is read again when a reload event
     * arrives, to choose the success toast.
     */
    private String purseType = "1";//购买类型  1=普通购买，2=发起秒杀，3=参与拼团
    /**
     * Last created orders; only their order_id is handed to the payment utilities.
     */
    private OrderBean orderBean;
    private GroupOrderBean groupOrderBean;
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    /**
     * isFree and vipFree are refreshed on each column-detail load and gate both buying and
     * commenting.
     */
    private boolean isFree;
    private boolean vipFree;
    private ShareDialog shareDialog;
    /**
     * Share content filled by getColumnDetail; until that succeeds these are null and are passed
     * to ShareDialog as they are.
     */
    private String title;
    private String brief;
    private String urlIm;
    private String shareUrl;
    /**
     * Created once on the first non-empty tag list and bound to flowList; later loads refill
     * flowList and only notify it.
     */
    private TagAdapter tagAdapter;
    private List<String> flowList = new ArrayList<>();
    /**
     * Prices as strings from the sale detail; originPrice feeds the normal pay dialog and
     * groupPrice the sale-launch dialog.
     */
    private String originPrice;
    private String groupPrice;

    /**
     * The three extras written here are read back under the same keys in initView; a missing one
     * arrives as null.
     */
    public static void startActivity(Context context, String column_id, String goods_id, String category_id) {
        Intent intent = new Intent(context, KillColumnDetailAct.class);
        intent.putExtra("column_id", column_id);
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
        //透明状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        //true代表黑色字体 false 代表 白色字体
        BarUtils.setStatusBarLightMode(this, true);

        column_id = getIntent().getStringExtra("column_id");
        goods_id = getIntent().getStringExtra("goods_id");
        category_id = getIntent().getStringExtra("category_id");

        tvTitle.setText("详情");
        text1.setText("¥");
        // Read once at creation, so a VIP change during this screen's life is not reflected on
        // reload.
        isVip = MineUserInfoBean.getUserInfo().is_vip == 1;
        // The countdown and the delayed reloads both post here, so their view updates run on the
        // UI thread; getGroupDetail's callback needs this handler to exist.
        handler = new Handler(Looper.getMainLooper());//new handler，并将handler绑定到主线程
        injectListener();

        KeyboardHelper.with(this).setEnable();

    }

    /**
     * 顶部分割线透明度
     */
    private void injectListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction is |offset| divided by the total scroll range, from 0 when expanded to
                // 1 when collapsed; e.g. offset -150 with range 300 gives 0.5, halving the line's
                // alpha.
                lineTop.setBackgroundColor(changeAlpha(ColorUtils.getColor(R.color.line_color), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }


    /**
     * Keeps RGB and scales only the alpha channel by fraction, truncating; e.g. alpha 255 with
     * fraction 0.5 gives 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Rebuilds the three tab fragments from a loaded bean; type (0 to 3, chosen in
     * getColumnDetail) is forwarded as a string to the content fragment.
     */
    private void initFragment(ColumnDetailBean bean, int type) {
        // Cleared first because each successful column-detail load calls this again; without it
        // fragments would pile up.
        mFragments.clear();

        Bundle bundle1 = new Bundle();
        bundle1.putString("course_details", bean.course_details);
        mFragments.add(ColumnIntroduceFrag.newInstance(bundle1));

        Bundle bundle2 = new Bundle();
        // The lesson list is cast to Serializable for the bundle, so the runtime list type must
        // implement it.
        bundle2.putSerializable("childrenBeans", (Serializable) bean.gement_hour_children);
        bundle2.putSerializable("bean", bean);
        bundle2.putString("course_price", bean.course_price);
        bundle2.putString("brief", bean.brief);
        bundle2.putString("pageType", "2");
        bundle2.putString("course_details_cover", bean.course_details_cover);
        bundle2.putString("type", type + "");
        mFragments.add(ColumnContentFrag.newInstance(bundle2));


        Bundle bundle3 = new Bundle();
        bundle3.putString("pid", bean.id);
        bundle3.putString("pageType", "2");
        mFragments.add(ColumnEvaluateFrag.newInstance(bundle3));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // Removes the listener added by an earlier call so repeated loads do not stack page
        // listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(myPagerAdapter);

        // With three fragments this is 2, keeping every page alive instead of recreating it on tab
        // switches.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);

        tabLayout.setCurrentTab(0);
        // Forces the selected-tab styling at once for tab 0, because the tab layout's own refresh
        // is not triggered by setCurrentTab alone here.
        updateTabBold(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the evaluation tab, buyers or joiners see the comment bar and others the buy
                // bar; on the other tabs buyers or joiners see neither bar.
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
     * Uses reflection to call the tab layout's non-public updateTabSelection(int).
     * getDeclaredMethod searches only the exact runtime class, so if the method is absent any
     * failure is just printed and the styling is left unchanged.
     */
    private void updateTabBold(int currentTab) {
        if (tabLayout == null) {
            return;
        }

        Class tabClass = tabLayout.getClass();
        Class[] argClass = new Class[1];
        argClass[0] = int.class;

        Method updateTabSelection = null;
        try {
            updateTabSelection = tabClass.getDeclaredMethod("updateTabSelection", argClass);
            updateTabSelection.setAccessible(true);
            Object[] arg = new Object[1];
            arg[0] = currentTab;
            updateTabSelection.invoke(tabLayout, arg);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * 流式布局
     */
    private void initFlowLayout() {
        // Lazy creation keeps a single adapter over flowList, so callers only need to refill the
        // list before calling this.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(flowList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated without a parent, so the flow layout applies its own
                    // layout parameters.
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.fl_column_detail, null);
                    RadiusTextView tvTagName = (RadiusTextView) itemView.findViewById(R.id.tv_tag_name);
                    tvTagName.setText(s);
                    return itemView;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void doBusiness() {
        // Registration here is paired with the unregister in onDestroy; until then the activity
        // receives collection and reload events.
        EventBus.getDefault().register(this);

        // Both requests start together and each shows and dismisses the loading indicator on its
        // own, so either may finish first.
        getColumnDetail();
        getGroupDetail();
    }

    /**
     * Collect lesson indices as strings by lesson type; only their sizes are used, to pick the
     * fragment type.
     */
    private List listAudio = new ArrayList<>();
    private List listVideo = new ArrayList<>();

    private Handler handler;
    /**
     * End time in seconds, compared against currentTimeMillis / 1000; 0 until the sale detail
     * loads.
     */
    private long group_detail_end_time = 0L;
    /**
     * Each tick formats the remaining seconds; an empty result from secondToTime ends the sale in
     * the UI. Otherwise the runnable re-posts itself every 1000 ms, e.g. end 1000 with now 940
     * formats 60 seconds.
     */
    private Runnable countDown = new Runnable() {
        public void run() {
            String str = TimeSwitch.secondToTime(group_detail_end_time-(System.currentTimeMillis() / 1000));
            if (TextUtils.isEmpty(str)){
                //结束了
                tvCountDown.setText("已结束");
                ToastUtils.showShort("秒杀已结束");
                handler.removeCallbacks(this);
                // Hiding the sale button stops new launches once the countdown hits zero.
                tvGroupBuy.setVisibility(View.GONE);
            }else {
                tvCountDown.setText(String.format("距离结束:%s", str));
                handler.postDelayed(this, 1000);//每隔1s执行
            }
        }
    };

    /**
     * 获取秒杀详情
     */
    private void getGroupDetail() {
        showLoading();
        new KillImpl()
                .detail(goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // Parsed with Gson here, unlike the FastJsonUtils helper used for the
                        // other responses.
                        KillDetailResult detailResult = new Gson().fromJson(data, KillDetailResult.class);
                        if (detailResult != null) {
                            KillDetailResult.GroupDetail groupDetail = detailResult.getGroup_detail();
                            if (groupDetail != null) {
                                // isJoin is only updated when group_detail is present; otherwise
                                // it keeps its previous value for the visibility check below.
                                isJoin = detailResult.getIs_join() == 1;

                                originPrice = groupDetail.getOrigin_price().getMoney();
                                groupPrice = groupDetail.getSeckill_money();
                                tvPrice.setText(String.format("%s", groupPrice));
                                // Strike-through marks the original price as replaced by the sale
                                // price.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(String.format("¥%s", originPrice));

                                tvBuy.setText(String.format("¥%s 原价购买", originPrice));
                                tvGroupBuy.setText(String.format("¥%s 立即秒杀", groupPrice));

                                tvBuyNum.setText(String.format("%s人购买",""+groupDetail.getBuy_num()));

                                group_detail_end_time = groupDetail.getEnd_time();

                                // Renders the countdown at once so the text is correct before the
                                // first one-second tick.
                                String str = TimeSwitch.secondToTime(group_detail_end_time-(System.currentTimeMillis() / 1000));
                                if (TextUtils.isEmpty(str)){
                                    //结束了
                                    tvCountDown.setText("已结束");
                                    ToastUtils.showShort("秒杀已结束");
                                    tvGroupBuy.setVisibility(View.GONE);
                                    handler.removeCallbacks(countDown);
                                }else {
                                    tvCountDown.setText(String.format("距离结束:%s", str));
                                    // Clearing the runnable before posting keeps a reload from
                                    // starting a second ticking chain that would run twice per
                                    // second.
                                    handler.removeCallbacks(countDown);
                                    // The response can arrive after the activity is finished, so
                                    // no new tick is scheduled then.
                                    if (!isDestroyed()) handler.postDelayed(countDown, 1000);//每隔1s执行
                                }
                            }

                            // A user who already launched a sale loses the buy bar; otherwise the
                            // bar follows isBuy from the column detail.
                            if (isJoin){
                                ToastUtils.showShort("已发起过秒杀");
                                rlBuy.setVisibility(View.GONE);
                            }else {
                                rlBuy.setVisibility(isBuy ? View.GONE : View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String data, String msg) {
                        // Non-success responses only surface the server message and leave the
                        // current UI as it is.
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
        // Unregistering here matches the register in doBusiness, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // The countdown re-posts itself indefinitely and a reload may still be pending, so both
        // must be removed here or they keep updating views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so share callbacks started from ShareDialog
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches on the clicked view's id; every purchase, collection and comment action first
     * sends logged-out users to the login popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // The toggle direction follows the local isCollect, which is kept in step by the
                // load, the requests and the collection events.
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.img_share:
                //分享
                if (shareDialog == null)
                    shareDialog = new ShareDialog(mContext);
                // Content is set on each open so a reload's newer title, brief, cover and link are
                // used.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }

                // Normal purchase is refused for an empty or non-positive original price, e.g.
                // "0.00" parses to 0 and shows the free toast.
                if (TextUtils.isEmpty(originPrice)) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                if (Double.parseDouble(originPrice) <= 0) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }
                //是否是免费课程
                if (isFree) {
                    ToastUtils.showShort("免费的内容");
                    return;
                }

                //是否是会员免费
                if (vipFree && isVip) {
                    ToastUtils.showShort("会员免费");
                    return;
                }

                if (isBuy) {
                    ToastUtils.showShort("已购买");
                    return;
                }
                // Set before the dialog so the reload event later reports the normal-purchase
                // path.
                purseType = "1";
                showPayDialog();
                break;

            case R.id.tv_group_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }

                // One launch per user: isJoin from the sale detail blocks a second one.
                if (isJoin) {
                    ToastUtils.showShort("已发起秒杀");
                    return;
                }
                // Set before the dialog so the reload event later reports the sale-launch path.
                purseType = "2";
                showKillLaunchPayDialog();
                break;

            case R.id.tv_send:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }

                // Commenting needs free content, VIP-free access or a purchase; having launched a
                // sale alone does not count.
                if (!(isFree || (vipFree && isVip) || isBuy)) {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }

                // Empty text is rejected before any request is sent.
                if (TextUtils.isEmpty(getText(edtEvaluate))) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                }

                addComment();
                break;
        }
    }

    /**
     * The dialog instance is shared with showKillLaunchPayDialog; the price and callback are
     * replaced each time, so the most recently opened path decides what gets paid.
     */
    private void showPayDialog() {
        if (payTypeDialog == null)
            payTypeDialog = new PayTypeDialog(mContext);

        payTypeDialog.setTvPrice(originPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMethod) {
                payTypeDialog.dismissDialog();
                // The dialog is closed before ordering so the loading indicator is visible.
                createOrder(payMethod);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 生成订单
     */
    private void createOrder(int payMethod) {
        // Creates a normal order for column_id with the current purseType, then hands its order_id
        // to the chosen payment utility.
        showLoading("生成订单中..");
        new MineImpl()
                .createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "2", column_id, purseType)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        orderBean = FastJsonUtils.getResult(data, OrderBean.class);
                        if (orderBean != null) {
                            //支付宝支付
                            if (payMethod == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String data, String msg) {
                        super._onSuccessOther(data, msg);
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
     * 发起秒杀支付方式弹窗
     */
    private void showKillLaunchPayDialog() {
        if (payTypeDialog == null)
            payTypeDialog = new PayTypeDialog(mContext);

        payTypeDialog.setTvPrice(groupPrice);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payMethod) {
                payTypeDialog.dismissDialog();
                createKillLaunchOrder(payMethod);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * 发起秒杀生成订单
     */
    private void createKillLaunchOrder(int payMethod) {
        // The launch order is keyed by goods_id and category_id rather than column_id; the server
        // message is shown before payment starts.
        showLoading("生成订单中..");
        new KillImpl()
                .launch(SPUtils.getUid(), goods_id, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);

                        groupOrderBean = FastJsonUtils.getResult(data, GroupOrderBean.class);
                        if (groupOrderBean != null) {
                            //支付宝支付
                            if (payMethod == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, groupOrderBean.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, groupOrderBean.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String data, String msg) {
                        super._onSuccessOther(data, msg);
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
     * 获取专栏详情
     */
    private void getColumnDetail() {
        // Loads the column detail and derives the share data, purchase and free flags, header
        // texts, tags, collection icon and tab fragments from it.
        showLoading();
        new HomeImpl()
                .columnDetail(SPUtils.getUid(), column_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        columnDetailBean = FastJsonUtils.getResult(data, ColumnDetailBean.class);
                        if (columnDetailBean != null) {

                            urlIm = columnDetailBean.course_details_cover;
                            GlideUtils.show(mContext, imgCover, columnDetailBean.course_details_cover);
                            //是否购买
                            isBuy = columnDetailBean.is_purchase;

                            //是否是免费课程
                            isFree = columnDetailBean.is_free == 1;
                            //是否是会员免费
                            vipFree = columnDetailBean.member_is_free == 1;

                            title = columnDetailBean.course_name;
                            brief = columnDetailBean.brief;
                            urlIm = columnDetailBean.course_details_cover;
                            shareUrl = columnDetailBean.shareUrl;

                            tvCourseTitle.setText(columnDetailBean.course_name);
                            tvLook.setText(String.format("%s人浏览", columnDetailBean.course_vrows));
                            tvDes.setText(columnDetailBean.brief);

                            //标签
                            if (columnDetailBean.course_label == null || columnDetailBean.course_label.size() <= 0) {
                                rl_tag.setVisibility(View.VISIBLE);
                            } else {
                                rl_tag.setVisibility(View.GONE);
                                flowList.clear();
                                flowList.addAll(columnDetailBean.course_label);
                                initFlowLayout();
                            }

                            //是否收藏
                            if (SPUtils.isLogin()) {
                                if (columnDetailBean.is_collection) {
                                    isCollect = true;
                                    imgCollect.setImageResource(R.mipmap.icon_collected);
                                } else {
                                    isCollect = false;
                                    imgCollect.setImageResource(R.mipmap.icon_uncollect);
                                }
                            }

                            // Visibility here may later be overridden by getGroupDetail when the
                            // user has already joined.
                            if (isBuy) {
                                rlBuy.setVisibility(View.GONE);
                            } else {
                                rlBuy.setVisibility(View.VISIBLE);
                            }


                            //实例化Fragment
                            for (int i = 0; i < columnDetailBean.gement_hour_children.size(); i++) {
                                if (columnDetailBean.gement_hour_children.get(i).course_hour_type == 1) {
                                    listVideo.add("" + i);
                                }
                                if (columnDetailBean.gement_hour_children.get(i).course_hour_type == 2) {
                                    listAudio.add("" + i);
                                }
                            }
                            if (listVideo.size() > 0 && listAudio.size() > 0) {
                                //视频和音频
                                initFragment(columnDetailBean, 3);
                            } else if (listAudio.size() > 0) {
                                //音频
                                initFragment(columnDetailBean, 2);
                            } else if (listVideo.size() > 0) {
                                //视频
                                initFragment(columnDetailBean, 1);
                            } else {
                                //图文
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
     * 专栏收藏
     */
    private void addCollect() {
        new HomeImpl()
                .columnLike(SPUtils.getUid(), column_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_collected);
                        // The bean is updated too so it agrees with isCollect; it is null if the
                        // detail has not loaded yet.
                        if (columnDetailBean != null) {
                            columnDetailBean.is_collection = true;
                        }
                    }

                    @Override
                    public void _onSuccessOther(String data, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 专栏取消收藏
     */
    private void deleteCollect() {
        // Mirror of addCollect: clears the collected flag and icon only after the server confirms.
        new HomeImpl()
                .columnDisLike(SPUtils.getUid(), column_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_uncollect);
                        if (columnDetailBean != null) {
                            columnDetailBean.is_collection = false;
                        }
                    }

                    @Override
                    public void _onSuccessOther(String data, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 发表评论
     */
    private void addComment() {
        // Sends the shown course title together with column_id and the input text; no failure
        // handling is attached, so a failed post changes nothing visible.
        new HomeImpl()
                .addComment(SPUtils.getUid(), "2", getText(tvCourseTitle), column_id, getText(edtEvaluate))
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // The event carries the comment text, which is read from the input before
                        // it is cleared below, so the event receives the text itself.
                        MyEvent myEvent = new MyEvent();
                        myEvent.setCode(IntConstants.column_add_comment);//评论成功
                        myEvent.setInfo(getText(edtEvaluate));
                        EventBus.getDefault().post(myEvent);
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(KillColumnDetailAct.this);
                    }
                });
    }


    /**
     * Runs on the main thread. Collection events keep the icon and flag in step with changes made
     * on other screens; codes 1 and 2 schedule a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        switch (myEvent.getCode()) {
            case IntConstants.collection_update_ok:
                // Writes to columnDetailBean directly, so it relies on the detail having loaded
                // before such an event arrives.
                columnDetailBean.is_collection = true;
                isCollect = true;
                imgCollect.setImageResource(R.mipmap.icon_collected);
                break;

            case IntConstants.collection_update_no:
                columnDetailBean.is_collection = false;
                isCollect = false;
                imgCollect.setImageResource(R.mipmap.icon_uncollect);
                break;

            case 2:
            case 1:
                // Posted on the main-looper handler, which onDestroy clears. Both reloads start
                // 600 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The toast follows purseType as it was set by the last buy or launch
                        // click.
                        if ("1".equals(purseType)) {
                            ToastUtils.showShort("普通购买成功");
                        } else if ("2".equals(purseType)) {
                            ToastUtils.showShort("发起秒杀购买成功");
                        } else if ("3".equals(purseType)) {
                            ToastUtils.showShort("参加拼团购买成功");
                        }

                        // Dismisses any indicator still showing, then restarts both loads so the
                        // purchase and join flags, prices and countdown are refreshed.
                        dismissLoading();
                        getColumnDetail();
                        getGroupDetail();
                    }
                }, 600);
                break;
        }
    }
}
