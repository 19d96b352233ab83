/*
 * Shows one e-book's detail page: an HTML body, an optional chapter list, a comment area and a buy
 * bar, with share, collect, comment and purchase actions. initView reads the id extra and sets up
 * the scroll listener and both adapters; doBusiness registers on the event bus and calls
 * getDetail. getDetail's callback fills the access flags isBought, isFree, vipFree and isVip,
 * which needPay, the click handlers and the chapter adapter all read afterwards. Buying runs
 * showPayDialog, then createOrder, then AliPayUtil or WXPayUtil, and myEvent reloads the detail
 * when bus codes 1 or 2 arrive.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.model.bean.ElectronChapterList;
import com.example.yuduo.model.bean.ElectronDetail;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ElectronImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.ElectronChapterAdapter;
import com.example.yuduo.ui.adapter.TingKanCommentListAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.NumUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * description： 电子书详情
 */
public class ElectronDetailAct extends BaseTitleActivity {
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    ImageView iv_look_;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_huiyuan)
    TextView tv_huiyuan;
    @BindView(R.id.tv_buy_alert)
    TextView tv_buy_alert;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;//购买
    @BindView(R.id.tv_buy_friend)
    TextView tvBuyFriend;//购买
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;//价格
    @BindView(R.id.ll_rv_chapter)
    LinearLayout llRvChapter;
    @BindView(R.id.rv_chapter)
    RecyclerView chapterRv;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_electron_title)
    TextView tvElectronTitle;
    @BindView(R.id.ll)
    FrameLayout ll;

    //第一部分
    private String id;
    /**
     * Last parsed detail response; replaced on every successful getDetail call.
     */
    private ElectronDetail detail;
    /**
     * isFree, vipFree, isBought and isVip are only assigned in getDetail's callback, so before the
     * first response they hold false, false, false and null.
     */
    private boolean isFree;//是否免费
    private boolean vipFree;//是否有vip特权
    private boolean isBought;//是否已购买
    private Boolean isVip;//是否vip
    private String title;
    private String brief;

    /**
     * Kept as the server's string; tv_buy_friend parses it as a double and showPayDialog passes it
     * to the dialog unformatted.
     */
    private String price;

    private String urlIm;
    private String shareUrl;

    /**
     * Read by createOrder when the order is sent, so each buy button sets it before opening the
     * pay dialog.
     */
    private String purseType = "1";//1为自己用  2为送给好友
    /**
     * A value of 1 shows the buy-for-a-friend button in getDetail.
     */
    private Integer buyFriend;
    private PayTypeDialog payTypeDialog;
    private ShareDialog shareDialog;

    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll_rv_comment)
    LinearLayout llRvComment;
    @BindView(R.id.tv_comment_empty)
    TextView tvCommentEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;

    /**
     * Both adapters are created once and refilled with setNewData, so click listeners set in
     * initRv stay attached across reloads.
     */
    private TingKanCommentListAdapter listAdapter;
    private ElectronChapterAdapter chapterAdapter;


    /**
     * The id goes in the "id" extra, which initView reads back into the id field used by every
     * request here.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ElectronDetailAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, final View v) {
        // The right-hand icon opens the share dialog; the one to its left shows and toggles the
        // collect state.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);

        imgRightLeft.setVisibility(View.VISIBLE);
        imgRightLeft.setImageResource(R.mipmap.icon_uncollect);

        tvTitle.setText("");
        id = getIntent().getStringExtra("id");

        initNsl();
        initRv();
        AndroidBug5497Workaround.assistActivity(this);
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Half the web view's height is the paywall line: with a 2000px web view, h is
                // 1000, so scrolling to 1200 snaps back to 1000.
                int h = webView.getHeight() / 2;
                if (scrollY > h) {//需要显示付费层
                    if (needPay()) {
                        // The snap-back applies only to books with no chapters; chapter books gate
                        // access per chapter in the chapter click listener instead.
                        if (chapterAdapter.getData().size() == 0) {
                            nsl.smoothScrollTo(0, h);
                            tv_buy_alert.setVisibility(View.VISIBLE);
                        }
                    }
                } else {//隐藏
                    // Scrolling back above the line hides the buy alert again.
                    if (tv_buy_alert.getVisibility() == View.VISIBLE) {
                        tv_buy_alert.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initRv() {

        // The null check lets initRv run more than once without replacing an adapter that already
        // holds data.
        if (chapterAdapter == null) {
            chapterAdapter = new ElectronChapterAdapter(null);
        }
        chapterRv.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ElectronChapterList data = chapterAdapter.getItem(position);
                if (data != null) {
                    // Trial chapters open for everyone; other chapters need needPay to be false,
                    // otherwise a purchase prompt is shown over the root layout.
                    if (data.getIs_trail() == 1) {//免费试听
                        ElectronChapterDetailAct.startActivity(ElectronDetailAct.this, data.getId() + "", data.getTitle());
                    } else {
                        if (needPay()) {
                            //提示购买
                            VipPayDialog.payDialog(mContext, ll, "本专题为付费专题，请购买后观看");
                        } else {
                            ElectronChapterDetailAct.startActivity(ElectronDetailAct.this, data.getId() + "", data.getTitle());
                        }
                    }
                }
            }
        });

        if (listAdapter == null) {
            listAdapter = new TingKanCommentListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Trace: not bought, not free, vipFree true, isVip false gives (!true || !false), which is
     * true, so payment is needed; with isVip true it becomes false.
     */
    private boolean needPay() {
        //未购买、非免费且不享受vip免费时需要付费
        return !isBought && !isFree && (!vipFree || !isVip);
    }


    @Override
    public void doBusiness() {
        // Registering before the first load makes sure a bus event that arrives while the request
        // is running is still delivered to myEvent.
        EventBus.getDefault().register(this);
        getDetail(false);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_detail_electron;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share flows started from the share
        // dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_rightLeft, R.id.img_right, R.id.tv_huiyuan, R.id.tv_send, R.id.tv_buy_friend, R.id.tv_buy, R.id.tv_comment_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                // The share dialog is built once and reused; only its content is refreshed on each
                // tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // These values come from the last getDetail response and are null if it has not
                // returned yet.
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.img_rightLeft:
                // Each action that needs an account shows the login popup instead of acting when
                // no user is logged in.
                if (SPUtils.isLogin()) {
                    addCollect();
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;

            case R.id.tv_huiyuan://跳转到开通vip
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.tv_send:
                if (SPUtils.isLogin()) {
                    // This condition is the negation of needPay, so only users who can read the
                    // book may comment.
                    if (isFree || (vipFree && isVip) || isBought) {//免费可以，权限可以，购买可以
                        if (TextUtils.isEmpty(getText(edtEvaluate))) {
                            ToastUtils.showShort("请输入你的评论");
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
            case R.id.tv_buy:
                if (SPUtils.isLogin()) {
                    // Buying for oneself is blocked once bought, but buying for a friend is still
                    // allowed.
                    if (isBought) {
                        ToastUtils.showShort("已购买");
                    } else {
                        // Setting purseType to "1" selects the own-use order; createOrder reads it
                        // after the user picks a payment method.
                        purseType = "1";
                        showPayDialog();
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.tv_buy_friend:
                if (SPUtils.isLogin()) {
                    // An empty price, a price of zero or less, or the free flag all count as free
                    // content, so no gift order is created.
                    if (!TextUtils.isEmpty(price)) {
                        if (Double.parseDouble(price) <= 0) {
                            ToastUtils.showShort("免费的内容");
                        } else {
                            if (isFree) {
                                ToastUtils.showShort("免费的内容");
                            } else {
                                purseType = "2";
                                showPayDialog();
                            }
                        }
                    } else {
                        ToastUtils.showShort("免费的内容");
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.tv_comment_more://电子书评论
                //跳转到电子书的评论，是一个列表界面
                ElectronCommentAct.startActivity(this, id, title);
                break;
        }
    }

    private void addComment() {
        ToastUtils.showShort("需要评论详情的接口");
        // The text is captured before the request so the locally added item matches what was sent.
        final String content = getText(edtEvaluate);
        new ElectronImpl().comment(id, content, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        CommentList cl = new CommentList();
                        cl.setAvatar(MineUserInfoBean.getUserInfo().portrait);
                        cl.setNickname(MineUserInfoBean.getUserInfo().nikname);
                        cl.setTime(DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // The text is the one sent with the request, not the box's current text.
                        cl.setContent(content);
                        cl.setService_reply("");
                        // The new comment is inserted at index 0 locally, without reloading the
                        // detail, so it appears at the top of the list.
                        listAdapter.addData(0, cl);

                        // This reveals the list and hides the empty hint when the first comment is
                        // added to a book that had none.
                        if (llRvComment.getVisibility() == View.GONE) {
                            llRvComment.setVisibility(View.VISIBLE);
                            tvCommentEmpty.setVisibility(View.GONE);
                        }
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(ElectronDetailAct.this);
                    }
                });
    }

    /**
     * 显示付费的支付窗口
     */
    private void showPayDialog() {
        // The dialog is reused, but its price and callback are set again each time so they match
        // the current state.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }

        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                // The dialog is closed before the order request starts; the loading indicator then
                // covers the wait.
                payTypeDialog.dismissDialog();
                createOrder(payment);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Holds the most recent order response; only its order_id is used, to start payment.
     */
    private OrderBean orderBean;

    private void createOrder(final int payment) {
        // This loading indicator is closed when the order request finishes.
        showLoading("生成订单中..");
        // The gift flag sent is "1" when purseType is "2" (buying for a friend) and "0" otherwise.
        new ElectronImpl().order(SPUtils.getLoginToken(), id, TextUtils.equals(purseType, "2") ? "1" : "0", SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                if (orderBean != null) {
                    // Payment method 2 goes to AliPayUtil and any other value goes to WXPayUtil;
                    // if the order can't be parsed, no payment starts.
                    if (payment == 2) {
                        //调用支付宝
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        //调用微信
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
     * Filled from the electron block in getDetail.
     */
    private String originPrice;
    private Integer freeStart;
    private Integer freeEnd;
    /**
     * True when the response has a non-empty chapter list; it decides whether the comment area is
     * shown and whether scrolling to it happens.
     */
    private boolean hasChapter;

    /**
     * 获取详情
     */
    private void getDetail(final boolean needScroll) {
        showLoading();
        new ElectronImpl().detail(id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                logJson(result);
                detail = new Gson().fromJson(result, ElectronDetail.class);
                if (detail != null) {
                    isBought = detail.getIs_bought();
                    // Reads the response directly because the isVip, isFree and vipFree fields are
                    // assigned further down in this callback; the buy button is hidden when the
                    // book is bought, free, or free for this VIP.
                    tvBuy.setVisibility((!isBought && !detail.getElectron().getIs_free() && !(detail.getElectron().getVip_free() == 1 && detail.getIs_vip())) ? View.VISIBLE : View.GONE);
                    isVip = detail.getIs_vip();
                    //内容
                    List<ElectronChapterList> chapterList = detail.getChapter_list();
                    hasChapter = chapterList != null && chapterList.size() > 0;

                    ElectronDetail.Electron electron = detail.getElectron();
                    if (electron != null) {
                        isFree = electron.getIs_free();
                        vipFree = electron.getVip_free() == 1;//==1表示vip可免费看
                        title = electron.getTitle();
                        brief = electron.getBrief();
                        tvElectronTitle.setText(title);
                        urlIm = electron.getThumb();
                        shareUrl = detail.getShareUrl();
                        // The book body is HTML loaded into the web view, and its height sets the
                        // paywall line used by the scroll listener.
                        WebViewUtils.webViewLoadData(webView, electron.getContent());
                        buyFriend = electron.getBuy_friend();
                        freeStart = electron.getFree_start();
                        freeEnd = electron.getFree_end();

                        //设置购买界面的价格
                        price = electron.getPrice();
                        originPrice = electron.getOrigin_price();
                        // Both prices are shown as "¥" plus the value from NumUtils.getShowPrice.
                        tvBottomPrice.setText(String.format("¥%s", NumUtils.getShowPrice(price)));
                        // The original price is drawn struck through, with anti-aliasing kept.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(String.format("¥%s", NumUtils.getShowPrice(originPrice)));

                        //默认显示购买栏、隐藏评论栏
                        rlBuy.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);

                        //button状况
                        if (buyFriend == 1) {
                            tvBuyFriend.setVisibility(View.VISIBLE);
                        } else {
                            tvBuyFriend.setVisibility(View.GONE);
                        }
                        // Free books and VIP-free books seen by a VIP get the same layout: a claim
                        // button with the price hidden and the buy alert cleared.
                        if (isFree) {
                            //显示立即领取
                            rlBuy.setVisibility(View.VISIBLE);
                            tvBuy.setText("立即领取");
                            tvBottomPrice.setVisibility(View.GONE);
                            tv_huiyuan.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(hasChapter ? View.GONE : View.GONE);//仅仅电子书需要
                            tv_buy_alert.setVisibility(View.GONE);
                        } else {
                            if (vipFree && isVip) {
                                //显示立即领取
                                rlBuy.setVisibility(View.VISIBLE);
                                tvBuy.setText("立即领取");
                                tvBottomPrice.setVisibility(View.GONE);
                                tv_huiyuan.setVisibility(View.VISIBLE);
                                rlComment.setVisibility(hasChapter ? View.GONE : View.GONE);//仅仅电子书需要
                                tv_buy_alert.setVisibility(View.GONE);
                            } else {
                                rlBuy.setVisibility(View.VISIBLE);
                                tvBuy.setText("立即购买");
                            }
                        }

                        // For a bought book the bar stays visible; the tv_buy click handler then
                        // answers with an already-bought toast.
                        if (isBought) {
                            rlBuy.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(hasChapter ? View.GONE : View.GONE);//仅仅电子书需要
                        }
                        //设置button
                        tv_huiyuan.setText(isVip ? "续费会员" : "成为会员");
                        // The collect icon is reset from the server on every load, which overrides
                        // any earlier toggle made in addCollect.
                        if (electron.getIs_favorite() == 1) {
                            imgRightLeft.setImageResource(R.mipmap.icon_collected);
                        } else {
                            imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                        }

                        List<ElectronChapterList> chapterList1 = detail.getChapter_list();

                        // The chapter list is re-read from the response, so it shows the same data
                        // that hasChapter was based on.
                        if (chapterList1 != null && chapterList1.size() > 0) {
                            llRvChapter.setVisibility(View.VISIBLE);
                            chapterAdapter.setNewData(chapterList1);

                            Log.d("@@@@", "isVip=" + isVip + ",vipFree=" + vipFree + ",isFree=" + isFree + ",isBought=" + isBought);
                            // The adapter gets the negation of needPay, so its per-chapter display
                            // matches the access checks in the chapter click listener.
                            chapterAdapter.setVipFree((isVip && vipFree) || isFree || isBought);
                            chapterAdapter.notifyDataSetChanged();
                        } else {
                            llRvChapter.setVisibility(View.GONE);
                        }
                        //评论
                        List<CommentList> comment_list = detail.getComment_list();
                        // Books with chapters never show the comment block, so a requested scroll
                        // is ignored for them.
                        if (hasChapter) {
                            llRvComment.setVisibility(View.GONE);
                            tvCommentEmpty.setVisibility(View.GONE);
                        } else {
                            if (comment_list != null && comment_list.size() > 0) {
                                llRvComment.setVisibility(View.VISIBLE);
                                tvCommentEmpty.setVisibility(View.GONE);
                                listAdapter.setNewData(comment_list);
                            } else {
                                // The list stays shown: its 查看更多 is the only way to the comment screen.
                                llRvComment.setVisibility(View.VISIBLE);
                                tvCommentEmpty.setVisibility(View.VISIBLE);
                            }
                            if (needScroll) {
                                // Scrolls to the comment block's top offset within its parent.
                                nsl.smoothScrollTo(0, llRvComment.getTop());
                            }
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
     * 收藏/取消收藏
     */
    private void addCollect() {
        new ElectronImpl().collect(id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ResBean collectBean = FastJsonUtils.getResult(result, ResBean.class);
                if (collectBean != null) {
                    // Only code "1" updates the icon; other codes that reach this callback change
                    // nothing.
                    if ("1".equals(collectBean.getCode())) {
                        ToastUtils.showShort(collectBean.getMsg());
                        //收藏
                        try {
                            // The data field is a JSON string whose is_favorite value gives the
                            // new state after the toggle.
                            JSONObject jb = new JSONObject(collectBean.getData());
                            int isFavorite = jb.optInt("is_favorite");
                            if (isFavorite == 1) {    //==1代表收藏 ==0 代表取消收藏
                                imgRightLeft.setImageResource(R.mipmap.icon_collected);
                            } else {
                                imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                            }
                        } catch (Exception e) {
                            // If the data can't be parsed, the message has already been shown and
                            // the icon keeps its old state.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Shown when the response body can't be mapped to ResBean.
                    ToastUtils.showShort("数据解析异常");
                }
            }

            @Override
            public void _onSuccessOther(String result, String msg) {
                // Non-success results from the collect request show the server's message as a
                // toast.
                ToastUtils.showShort(msg);
            }
        });
    }


    private PayFriendSuccessDialog payFriendSuccessDialog;


    //支付成功的响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        // Codes 1 and 2 take the same path; any other code except electron_add_comment is ignored.
        switch (myEvent.getCode()) {
            case 1:
            case 2:
                // The handler is created on the main thread because the subscription runs there;
                // after 600 ms it clears any loading indicator, confirms the purchase and reloads
                // without scrolling.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtils.showShort("购买成功");
                        getDetail(false);
                    }
                }, 600);
                break;
            case IntConstants.electron_add_comment:
                //刷新详情并滚动到评论
                getDetail(true);
                break;
        }
    }

}
