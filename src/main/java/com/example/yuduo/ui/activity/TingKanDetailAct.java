/*
 * Shows one member periodical and controls what the user may do with it. doBusiness calls
 * getDetail, and its success callback sets isBought, isVip, isFree, vipFree, the prices and the
 * collect state; every later click handler reads these fields, so they reflect the last loaded
 * response. Buying runs through showYearPayDialog, then showPayDialog, then createOrder or
 * createYearOrder. The fields purseType and yearPurseType carry the user's choices from one dialog
 * to the next. Chapter playback builds an Mp3Bean list from the chapter adapter and hands it to
 * mMp3Utils. Events on the bus trigger a reload, either after a delay or with a scroll to the
 * comments.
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
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.bean.TingKanChapterDetail;
import com.example.yuduo.model.bean.TingKanDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingKanImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.ui.adapter.TingKanChapterAdapter;
import com.example.yuduo.ui.adapter.TingKanCommentListAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.ui.dialog.YearPayDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员期刊详情
 */
public class TingKanDetailAct extends BaseTitleActivity {

    /**
     * Scroll container; getDetail scrolls it to the top of llRvComment after a refresh.
     */
    NestedScrollView nsl;
    LoadView ll;
    /**
     * Given to mMp3Utils in initView before any playback starts.
     */
    LoadView mLoadView;
    TextView tvTitle;
    RCImageView ivImg;
    TextView tvBookTitle;
    TextView tvBookPublishTime;
    TextView tvBuyFriend;
    TextView tvBrief;
    TextView tvBottomPrice;
    TextView tvOldPrice;
    TextView tvBuy;
    /**
     * Copied from the periodical in getDetail; shown in the publish-time text and sent as the
     * extra argument of yearOrder.
     */
    private String year;
    private String period;
    /**
     * Price string from the server; an empty value or one that parses to 0 or less is treated as
     * free by the buy handlers, and it is the part-pay amount in YearPayDialog.
     */
    private String price;
    private String originPrice;
    /**
     * Whole-year price; shown in YearPayDialog and charged when the user picks the yearly option,
     * which sets yearPurseType to "1".
     */
    private String yearPrice;
    RelativeLayout rlBuy;
    LinearLayout llRvComment;
    RecyclerView commentRv;
    TextView tvCommentEmpty;
    RelativeLayout rlComment;
    EditText edtEvaluate;
    private PayTypeDialog payTypeDialog;
    private YearPayDialog yearPayDialog;
    /**
     * Set just before showYearPayDialog by the buy and buy-for-friend handlers; createOrder and
     * createYearOrder send "1" when this is "2" and "0" otherwise.
     */
    private String purseType = "1";//1：个人，2：好友
    /**
     * Set in the YearPayDialog callbacks and read later in the PayTypeDialog callback to choose
     * between createYearOrder and createOrder.
     */
    private String yearPurseType = "0";//0：部分，1：全年

    private ShareDialog shareDialog;
    private TingKanCommentListAdapter commentListAdapter;
    //content
    MyWebView webView;
    /**
     * Share link from the detail response; stays null until getDetail succeeds, and is then passed
     * to ShareDialog.
     */
    private String shareUrl;
    /**
     * Filled by playChapter from the chapter response and read by playChapterAudio as the
     * service's file path.
     */
    private String audio_pathUrl;
    private String audio_duration;
    private String audio_size;
    private String audio_cover;
    private String audio_title;
    /**
     * Never set in this class apart from the clamp in playChapterAudio, so it stays at its default
     * of 0 unless the clamp changes it.
     */
    private int audioPositions;
    /**
     * Read from the launch intent in initView; every server request here is keyed by it.
     */
    private String ting_kan_id;//语音id
    private String title;//标题
    private String brief;//简介
    /**
     * Cover image URL copied from the periodical; the share dialog uses it together with title and
     * shareUrl.
     */
    private String urlIm;
    /**
     * Set from periodical.getIs_free() == 1; together with isBought and vipFree with isVip it
     * decides access in every handler.
     */
    private boolean isFree;//是否是免费
    private boolean needPay;//是否需要支付
    /**
     * vipFree only grants access when isVip is also true; on its own it just marks the periodical
     * as free for members.
     */
    private boolean vipFree;//是否是vip免费
    private boolean buyFriend;//是否能买给好友
    private boolean isBought;//是否购买
    private boolean isVip;
    /**
     * Mirrors the collect icon; getDetail sets it only when logged in, and addCollect and
     * deleteCollect set it only on their success callbacks.
     */
    private boolean isCollect;//是否收藏
    private int freeStart;
    private int freeEnd;
    /**
     * Last order created; its order_id is what the Alipay or WeChat Pay call receives.
     */
    private OrderBean orderBean;
    /**
     * Last parsed detail response; startMp3 reads the periodical thumb from it, so playback
     * expects a successful getDetail first.
     */
    private TingKanDetail tingKanDetail;
    TextView tv_huiyuan;
    ImageView iv_look_;
    //章节
    RecyclerView chapterRv;
    private TingKanChapterAdapter chapterAdapter;
    //购买成功弹窗
    private PayFriendSuccessDialog payFriendSuccessDialog;
    //mp3列表
    private List<Mp3Bean> mMp3List = new ArrayList<>();

    /**
     * Static launcher; the id is the only extra and is read back in initView under the same
     * "ting_kan_id" key.
     */
    public static void startActivity(Context context, String ting_kan_id) {
        Intent intent = new Intent(context, TingKanDetailAct.class);
        intent.putExtra("ting_kan_id", ting_kan_id);
        context.startActivity(intent);
    }

    /**
     * Shows the share and uncollected-collect icons from the base title bar, reads the periodical
     * id and sets up both lists; data arrives later through getDetail.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        imgRightLeft.setVisibility(View.VISIBLE);
        imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
        ting_kan_id = getIntent().getStringExtra("ting_kan_id");
        initRv();
        AndroidBug5497Workaround.assistActivity(this);
        // mMp3Utils is not declared here; it gets the load view before any startMp3 call.
        mMp3Utils.setLoadView(mLoadView);
    }

    /**
     * Both adapters start with null data and are filled by setNewData in getDetail; the null
     * checks keep an existing adapter if this runs again.
     */
    private void initRv() {
        //评论
        if (commentListAdapter == null) {
            commentListAdapter = new TingKanCommentListAdapter(null);
        }
        commentRv.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //音频
        if (chapterAdapter == null)
            chapterAdapter = new TingKanChapterAdapter(null);
        chapterRv.setAdapter(chapterAdapter);
        // Play-button rule: login comes first. A trial chapter (getIs_trail() == 1) plays for any
        // logged-in user. Other chapters play only if the user is a member and the periodical is
        // member-free, or it is bought, or it is free; otherwise the pay prompt opens. Example: a
        // logged-in non-member with nothing bought on a paid periodical can play a trial chapter,
        // but a full chapter shows VipPayDialog.
        chapterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.chapter_play) {
                    TingKanDetail.ChapterList chapterList = chapterAdapter.getItem(position);
                    if (chapterList != null) {
                        if (!SPUtils.isLogin()) {
                            LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                            return;
                        }
                        if (chapterList.getIs_trail() == 1) {
                            //试听
                            if (!isBought && !(isVip && vipFree) && !isFree) {
                            }
                            startMp3(position);
                        } else {
                            //非试听
                            if ((isVip && vipFree) || isBought || isFree) {
                                if (!isBought && !(isVip && vipFree) && !isFree) {
                                }
                                startMp3(position);

                            } else {
                                VipPayDialog.payDialog(mContext, ll, "本数字刊为付费数字刊，请购买后观看");
                            }
                        }
                    }
                }
            }
        });
        // Tapping anywhere on a chapter row applies the same login and access rule as the play
        // button.
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TingKanDetail.ChapterList chapterList = chapterAdapter.getItem(position);
                if (chapterList != null) {
                    if (!SPUtils.isLogin()) {
                        LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                        return;
                    }
                    if (chapterList.getIs_trail() == 1) {
                        //试听
                        if (!isBought && !(isVip && vipFree) && !isFree) {
                        }
                        startMp3(position);
                    } else {
                        //非试听
                        if ((isVip && vipFree) || isBought || isFree) {
                            if (!isBought && !(isVip && vipFree) && !isFree) {
                            }
                            startMp3(position);
                        } else {
                            VipPayDialog.payDialog(mContext, ll, "本数字刊为付费数字刊，请购买后观看");
                        }
                    }
                }
            }
        });
    }

    /**
     * The adapter position is passed straight to mMp3Utils.start, which works because the Mp3Bean
     * list is built in adapter order. The list is built only while empty, so it keeps the chapters
     * present at the first play. The access flags are sent again on every call, so a purchase that
     * a later reload picks up takes effect on the next play.
     */
    private void startMp3(int pos) {
        if (mMp3List.size() == 0) {
            for (int i = 0; i < chapterAdapter.getItemCount(); i++) {
                Mp3Bean mp3Bean = new Mp3Bean();
                TingKanDetail.ChapterList chapterList = chapterAdapter.getItem(i);
                mp3Bean.id = chapterList.getId() + "";
                mp3Bean.title = chapterList.getTitle();
                mp3Bean.audio_url = chapterList.getAudio_url();
                // Every entry uses the periodical's cover, not a per-chapter image; this throws a
                // NullPointerException if tingKanDetail or its periodical is null.
                mp3Bean.thumb = tingKanDetail.getPeriodical().getThumb();
                mp3Bean.content = chapterList.getContent();
                // The cast narrows the chapter's duration to the int that Mp3Bean holds.
                mp3Bean.audio_duration = (int) chapterList.getAudio_duration();
                mp3Bean.audio_size = chapterList.getAudio_size();
                mp3Bean.view_times = chapterList.getView_times();
                mp3Bean.type = 0;
                mp3Bean.course_hour_free = chapterList.getIs_free();
                mp3Bean.course_hour_trysee = chapterList.getIs_trail();//1==试听
                mp3Bean.course_hour_type = 2;
                mMp3List.add(mp3Bean);
            }
            //设置数据
            mMp3Utils.init(mMp3List);
        }
        // && binds tighter than ||, so this reads (vipFree && is_vip == 1) || isBought. Example:
        // vipFree true, a non-member and nothing bought gives false; isBought true gives true
        // either way. Member status here comes from MineUserInfoBean, not from the isVip field.
        mMp3Utils.setVipFree(vipFree && MineUserInfoBean.getUserInfo().is_vip == 1 || isBought);
        // Flags are passed as 1 for yes and 2 for no, here and in setMember_is_free.
        mMp3Utils.setFree(isFree ? 1 : 2);
        mMp3Utils.setPurchase(isBought);
        mMp3Utils.setMember_is_free(vipFree ? 1 : 2);
        //播放
        mMp3Utils.start(pos);
    }

    /**
     * Fetches a single chapter by id for the current uid, copies its audio fields into the audio_*
     * fields, then starts the service through playChapterAudio. Nothing plays if the response or
     * its chapter is null. The loading shown at the start is dismissed in _onFinished.
     */
    private void playChapter(int id) {
        showLoading();
        new TingKanImpl().chapter(id + "", SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String tip) {
                TingKanChapterDetail chapterDetail = new Gson().fromJson(result, TingKanChapterDetail.class);
                if (chapterDetail != null) {
                    TingKanChapterDetail.Chapter chapter = chapterDetail.getChapter();
                    if (chapter != null) {
                        audio_pathUrl = chapter.getAudio_url();
                        audio_cover = chapter.getThumb();
                        audio_title = chapter.getTitle();
                        audio_size = chapter.getAudio_size();
                        audio_duration = chapter.getAudio_duration();
                        playChapterAudio();
                    }
                }
            }

            @Override
            public void _onError(Throwable ex) {
                super._onError(ex);
                Log.e("@@@", ex.toString());
            }

            @Override
            public void _onSuccessOther(String result, String tip) {
                super._onSuccessOther(result, tip);
                // For the other-success callback the server's tip is logged and shown, and no
                // audio fields change.
                Log.d("@@@", "_onSuccessOther"+result+"/"+tip);
                ToastUtils.showLong(tip);

            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * All the playback data goes to PlayAudioService as intent extras, so it must be set in the
     * audio_* fields before this runs. The position is clamped to not go below 0.
     */
    private void playChapterAudio() {
        Intent intent = new Intent(mContext, PlayAudioService.class);
        intent.putExtra("filePath", audio_pathUrl);
        intent.putExtra("audioTitle", audio_title);
        intent.putExtra("audioDes", "");
        intent.putExtra("audioCover", audio_cover);
        intent.putExtra("type", "2");
        intent.putExtra("audio", "1");
        intent.putExtra("isPlay", true);
        intent.putExtra("audioCode", 2);
        if (audioPositions < 0) {
            audioPositions = 0;
        }
        intent.putExtra("position", audioPositions);
        mContext.startService(intent);
    }

    /**
     * Registers on the event bus before the first load so that purchase and comment events reach
     * myEvent; onDestroy unregisters it.
     */
    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this);
        getDetail(false);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_ting_kan_detail;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity as it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng share SDK so that it receives results from the
        // share apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes clicks by view id. Collect, member, comment-list, buy, buy-for-friend and send all
     * start by checking login and showing the login popup instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_rightLeft:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                    return;
                }
                // Toggles using the cached isCollect; the icon and flag change only after the
                // server call succeeds.
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The share text is the title plus the publish-time label, so sharing before
                // getDetail succeeds sends null fields.
                shareDialog.setContent(title, getText(tvBookPublishTime), urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_huiyuan:
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                }
                break;
            case R.id.tv_comment_more:
                if (SPUtils.isLogin()) {
                    // Same test as needPay(); the comment screen gets its negation, so it is true
                    // when the user has access.
                    boolean needPay = !isBought && !(isVip && vipFree) && !isFree;
                    TingKanCommentAct.startActivity(TingKanDetailAct.this, ting_kan_id, title,
                            tvBookPublishTime.getText().toString(), !needPay);
                } else {
                    LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                }
                break;
            case R.id.tv_buy:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                    return;
                }
                // Checks run in order: empty price, price 0 or less, free, member-free for a
                // member, already bought. Each one stops with a toast. Example: price "0.00"
                // parses to 0 and shows the free toast before the dialog opens.
                if (!TextUtils.isEmpty(price)) {
                    if (Double.parseDouble(price) <= 0) {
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
                    if (isBought) {
                        ToastUtils.showShort("已购买");
                        return;
                    }
                    purseType = "1";
                    showYearPayDialog();
                } else {
                    ToastUtils.showShort("免费的内容");
                }
                break;
            case R.id.tv_buy_friend:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                    return;
                }
                // Unlike tv_buy, this does not check vipFree or isBought, so a member or a buyer
                // can still order for a friend.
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
                    showYearPayDialog();
                } else {
                    ToastUtils.showShort("免费的内容");
                }
                break;
            case R.id.tv_send:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(TingKanDetailAct.this, ll);
                    return;
                }
                // Commenting needs the same access as full playback: free, member-free for a
                // member, or bought; the text must also be non-empty.
                if (!isFree && !(vipFree && isVip) && !isBought) {
                    ToastUtils.showShort("请购买后再评论");
                    return;
                }
                if (TextUtils.isEmpty(getText(edtEvaluate))) {
                    ToastUtils.showShort("请输入你的评论");
                    return;
                }
                addComment();
                break;
        }
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Posts the comment text for this periodical. When the code is "1" it shows the message,
        // hides the keyboard, clears the input and reloads with isRefresh true, so the view
        // scrolls to the comments. Any other code only shows the message, and a null parse result
        // does nothing.
        new TingKanImpl().tingKanComment(ting_kan_id, getText(edtEvaluate), SPUtils.getUid()).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String tip) {
                        ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                        if (resBean != null) {
                            if ("1".equals(resBean.getCode())) {
                                //成功
                                ToastUtils.showShort(resBean.getMsg());
                                KeyboardUtils.hideSoftInput(TingKanDetailAct.this);
                                edtEvaluate.setText("");
                                getDetail(true);
                            } else {
                                ToastUtils.showShort(resBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable ex) {
                        super._onError(ex);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                    }
                });
    }

    /**
     * The dialog is created once and reused, but the callback is replaced on each call. The chosen
     * pay type goes straight to the order call, and yearPurseType, set just before this, picks
     * which order call runs.
     */
    private void showPayDialog(String price) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int type) {
                payTypeDialog.dismissDialog();
                if (TextUtils.equals(yearPurseType,"1")) {
                    createYearOrder(type);
                }else {
                    createOrder(type);
                }
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * price and yearPrice are set on the reused dialog at each call, so it shows the values from
     * the last detail load. openVip leaves purseType and yearPurseType unchanged.
     */
    private void showYearPayDialog() {
        if (yearPayDialog == null) {
            yearPayDialog = new YearPayDialog(mContext);
        }
        yearPayDialog.setPartPayText(price);
        yearPayDialog.setYearPayText(yearPrice);
        yearPayDialog.setMyCallback(new YearPayDialog.MyCallback() {
            @Override
            public void partPay() {
                yearPayDialog.dismissDialog();
                //部分支付
                yearPurseType = "0";
                showPayDialog(price);
            }

            @Override
            public void yearPay() {
                yearPayDialog.dismissDialog();
                //年支付
                yearPurseType = "1";
                showPayDialog(yearPrice);
            }

            @Override
            public void openVip() {
                yearPayDialog.dismissDialog();
                OpenVipAct.startActivity(TingKanDetailAct.this);
            }
        });
        yearPayDialog.showDialog();
    }

    /**
     * 创建订单
     *
     * @param type
     */
    private void createOrder(int type) {
        showLoading("生成订单中..");
        // The friend flag is sent as "1" when purseType is "2" and "0" otherwise; this creates a
        // single-period order.
        new TingKanImpl().order(SPUtils.getLoginToken(), ting_kan_id, TextUtils.equals(purseType, "2") ? "1" : "0", SPUtils.getUid()).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }

                    @Override
                    public void _onSuccess(String result, String tip) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            // A type of 2 goes to Alipay; any other value goes to WeChat Pay.
                            if (type == 2) {
                                //支付宝支付
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                //微信支付
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }
                });
    }

    /**
     * 创建全年订单
     *
     * @param type
     */
    private void createYearOrder(int type) {
        showLoading("生成订单中..");
        // Same as createOrder, except it calls the yearly endpoint and also sends year, which
        // comes from the last detail load.
        new TingKanImpl().yearOrder(SPUtils.getLoginToken(), ting_kan_id, TextUtils.equals(purseType, "2") ? "1" : "0", SPUtils.getUid(),year).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }

                    @Override
                    public void _onSuccess(String result, String tip) {
                        orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            if (type == 2) {
                                //支付宝支付
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                //微信支付
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }
                    }
                });
    }

    /**
     * True only when the user has bought nothing, the periodical is not free, and it is not
     * member-free for a member.
     */
    private boolean needPay() {
        if (!isBought && !isFree && !(vipFree && isVip)) {
            return true;
        }
        return false;
    }

    /**
     * Loads the periodical and stores every access flag before any view is updated. Views are
     * touched only when both the response and its periodical are non-null. isRefresh only controls
     * the final scroll to the comments.
     */
    private void getDetail(boolean isRefresh) {
        showLoading();
        new TingKanImpl().content(ting_kan_id).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String tip) {
                        logJson(result);
                        tingKanDetail = new Gson().fromJson(result, TingKanDetail.class);
                        if (tingKanDetail != null) {
                            isBought = tingKanDetail.isBought();
                            isVip = tingKanDetail.isVip();
                            shareUrl = tingKanDetail.getShareUrl();
                            if (tingKanDetail.getPeriodical() != null) {
                                TingKanDetail.Periodical periodical = tingKanDetail.getPeriodical();
                                title = periodical.getTitle();
                                tvBookTitle.setText(title);
                                brief = periodical.getBrief();
                                tvBrief.setText(brief);
                                //时间
                                year = periodical.getYear() + "";
                                period = periodical.getPeriod() + "";
                                // Example: a year of 12 and a period of 3 give "12年第3期".
                                tvBookPublishTime.setText(String.format("%s年第%s期", year, period));
                                urlIm = periodical.getThumb();
                                // When logged out the collect state is left alone, so the icon
                                // keeps whatever was set before.
                                if (SPUtils.isLogin()) {
                                    if (periodical.getIs_collection() == 1) {
                                        isCollect = true;
                                        imgRightLeft.setImageResource(R.mipmap.icon_collected);
                                    } else {
                                        isCollect = false;
                                        imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                                    }
                                }
                                GlideUtils.showNoCenterCrop(TingKanDetailAct.this, ivImg, periodical.getThumb());
                                isFree = periodical.getIs_free() == 1;
                                vipFree = periodical.getVip_free() == 1;
                                buyFriend = periodical.getBuy_friend() == 1;
                                freeStart = periodical.getFree_start();
                                freeEnd = periodical.getFree_end();
                                price = periodical.getPrice();
                                originPrice = periodical.getOrigin_price();
                                yearPrice = periodical.getYear_price();
                                if (buyFriend) {
                                    tvBuyFriend.setVisibility(View.VISIBLE);
                                } else {
                                    tvBuyFriend.setVisibility(View.GONE);
                                }
                                //免费
                                if (isFree) {
                                    rlBuy.setVisibility(View.GONE);
                                    rlComment.setVisibility(View.VISIBLE);
                                } else {
                                    if (vipFree && isVip) {
                                        rlBuy.setVisibility(View.GONE);
                                        rlComment.setVisibility(View.VISIBLE);
                                    } else {
                                        rlBuy.setVisibility(View.VISIBLE);
                                        rlComment.setVisibility(View.GONE);
                                    }
                                }
                                //价格
                                tvBottomPrice.setText(TextUtils.equals("免费", NumUtils.getShowPrice(price)) ? "免费" : "¥" + NumUtils.getShowPrice(price));
                                // setFlags replaces every paint flag, so anti-aliasing is set here
                                // again along with the strike-through.
                                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvOldPrice.setText(TextUtils.equals("免费", NumUtils.getShowPrice(originPrice)) ? "免费" : "¥" + NumUtils.getShowPrice(originPrice));
                                //是否购买
                                if (isBought) {
                                    rlBuy.setVisibility(View.VISIBLE);
                                    tvBuy.setVisibility(View.GONE);
                                    tv_huiyuan.setVisibility(View.VISIBLE);
                                    rlComment.setVisibility(View.GONE);
                                }
                                tv_huiyuan.setText(isVip ? "续费会员" : "成为会员");
                                //评论列表
                                List<CommentList> commentList = tingKanDetail.getComment_list();
                                // An empty or null list shows the empty text instead of the list;
                                // the adapter keeps its old data in that case.
                                if (commentList != null && commentList.size() > 0) {
                                    //有评论
                                    llRvComment.setVisibility(View.VISIBLE);
                                    tvCommentEmpty.setVisibility(View.GONE);
                                    commentListAdapter.setNewData(commentList);
                                } else {
                                    llRvComment.setVisibility(View.GONE);
                                    tvCommentEmpty.setVisibility(View.VISIBLE);
                                }
                                //音频列表
                                List<TingKanDetail.ChapterList> chapterList = tingKanDetail.getChapter_list();
                                if (chapterList != null) {
                                    chapterAdapter.setNewData(chapterList);
                                    //vip或者免费或者购买后才可以听
                                    chapterAdapter.setVipFree(vipFree && isVip || isBought || isFree);
                                    chapterAdapter.notifyDataSetChanged();
                                }
                                // Set whether or not a chapter list came back; getPeriodical is
                                // non-null here because of the check above.
                                chapterAdapter.thumb = tingKanDetail.getPeriodical().getThumb();

                                //滚动到评论区
                                if (isRefresh) {
                                    // Scrolls only when reloading after a new comment, to the top
                                    // of the comment block.
                                    nsl.smoothScrollTo(0, llRvComment.getTop());
                                }
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        // Dismisses the loading shown at the start of getDetail.
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        // Only _onSuccess flips isCollect and the icon. In _onSuccessOther the tip is shown and
        // the state is left as it was, so a refused request keeps the icon correct.
        new TingKanImpl().collect(SPUtils.getUid(), ting_kan_id).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String tip) {
                        isCollect = true;
                        imgRightLeft.setImageResource(R.mipmap.icon_collected);
                        ToastUtils.showShort(tip);
                    }

                    @Override
                    public void _onSuccessOther(String result, String tip) {
                        ToastUtils.showShort(tip);
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Mirror of addCollect: only _onSuccess sets isCollect false and restores the uncollected
        // icon.
        new TingKanImpl().disCollect(SPUtils.getUid(), ting_kan_id).
                setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String tip) {
                        isCollect = false;
                        imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                        ToastUtils.showShort(tip);
                    }

                    @Override
                    public void _onSuccessOther(String result, String tip) {
                        ToastUtils.showShort(tip);
                    }
                });
    }

    /**
     * Runs on the main thread because it touches views. Codes 1 and 2 both show "购买成功" and reload
     * after 600 ms. A comment added elsewhere causes an immediate reload with a scroll to the
     * comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        switch (myEvent.getCode()) {
            case 1:
            case 2:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        getDetail(false);
                        dismissLoading();
                    }
                }, 600);
                break;
            case IntConstants.ting_kan_add_comment:
                getDetail(true);
                break;
        }
    }
}
