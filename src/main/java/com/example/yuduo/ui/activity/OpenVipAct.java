/*
 * Runs the membership purchase page. It loads the signed-in user's profile, then the plan prices,
 * an HTML service description and up to four promotional images. The user picks one of three plan
 * cards and pays for themselves or for a friend. doBusiness registers for EventBus and calls
 * loadUserInfo, whose success handler fills bean before it requests prices, so getVipPrice and
 * setVip can read bean.is_first. Pressing pay runs onViewClicked, showOpenVipTipsDialog,
 * showPayType and createOrder, and a MyEvent with code 1 or 2 then ends loading and reloads
 * profile and prices.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.H5Bean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.VipAlbum;
import com.example.yuduo.model.bean.VipAlbumResult;
import com.example.yuduo.model.bean.VipPriceBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.VipImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.dialog.OpenVipTipsDialog;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.utils.zhy.BaseDialogUtils;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The selected plan lives in shared fields (vipType, vip_id, vip_price, friendBuyMoney,
 * isAutoMatic, purseType). setVip and the dialog callbacks write these fields, and createOrder
 * reads them when the order is placed.
 */
public class OpenVipAct extends BaseActivity {

    /**
     * Profile header views, filled by loadUserInfo from bean: avatar, membership icon, nickname,
     * expiry line and the open/renew caption.
     */
    RCImageView imgAvatar;
    ImageView iv_mine_or_vip;
    TextView tvNick;
    TextView tvVipDate;
    TextView tv_vip_state;

    /**
     * Plan cards 1 to 3 map to vipType 1 to 3 and to the title keywords 连续包月, 月卡 and 年卡. ll_vip_
     * wraps them and is set to GONE when prices fail to load.
     */
    LinearLayout linVip1;
    LinearLayout linVip2;
    LinearLayout linVip3;
    LinearLayout ll_vip_;

    /**
     * Per-card text views, where suffix 1 to 3 matches vipType. getVipPrice fills titles and
     * prices, setVip enables only the selected card's set, and loadUserInfo sets the tvOpen
     * captions.
     */
    TextView tvTopDes1;
    TextView tvTopDes2;
    TextView tvTopDes3;
    TextView tvPrice1;
    TextView tvPrice2;
    TextView tvPrice3;
    TextView tvPriceDes1;
    TextView tvPriceDes2;
    TextView tvPriceDes3;
    TextView tvBottomDes1;
    TextView tvBottomDes2;
    TextView tvBottomDes3;
    TextView tvOpen1;
    TextView tvOpen2;
    TextView tvOpen3;
    TextView tvTitle;
    /**
     * ll is the anchor for the login popup; tv_pay is the pay button handled in onViewClicked.
     */
    LinearLayout ll;
    TextView tv_pay;

    /**
     * Receives the content of the first H5Bean returned by getvipServiceInfo.
     */
    MyWebView vipWebviewService;

    /**
     * getVipPrice sets this text from first_charge for each matched plan in turn, so it ends up
     * showing the value of the last matched plan in the list.
     */
    TextView tvContinuePayDes;
    /**
     * Up to four album images; getVipAlbum fills them in list order and gives each a click
     * listener.
     */
    ImageView pic1;
    ImageView pic2;
    ImageView pic3;
    ImageView pic4;

    /**
     * showOpenVipTipsDialog writes this field. showPayType reads it to choose the displayed price,
     * and createOrder reads it to choose the friend or self payment call.
     */
    private String purseType = "1"; //1继续充值 2自己和朋友充值
    /**
     * Price for buying for oneself: the plan's vip_price, or its favorable_price when the user
     * qualifies for the first-charge discount.
     */
    private String vip_price;
    /**
     * Plan id as a string; this is the only plan identifier passed to the payment helpers.
     */
    private String vip_id;
    private String title = "";
    /**
     * Starts at 1, so the auto-renew card is selected when prices first load. onViewClicked
     * changes it to 2 or 3.
     */
    private int vipType = 1;
    /**
     * Each dialog is created on first use and then reused.
     */
    private PayTypeDialog payTypeDialog;
    private OpenVipTipsDialog openVipTipsDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private ShareDialog shareDialog;
    /**
     * Stays null until getVipPrice succeeds; setVip iterates it without a null check.
     */
    private List<VipPriceBean> beans;
    /**
     * Stays null until loadUserInfo succeeds; getVipPrice and setVip read its is_first.
     */
    private MineUserInfoBean bean;
    /**
     * Always the matched plan's plain vip_price, because a purchase for a friend gets no
     * first-charge discount.
     */
    private String friendBuyMoney;
    /**
     * Badges that show "新用户首月" plus favorable_price when the user is not is_first "2" and the
     * plan's first_charge is "1".
     */
    RadiusTextView rtvNewUserMoney;
    RadiusTextView rtvNewUserMoney2;
    RadiusTextView rtvNewUserMoney3;

    /**
     * Needs no extras; every value the page shows is fetched using the uid from SPUtils.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OpenVipAct.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.act_open_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Makes the status bar transparent with light mode turned off.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);
        tvTitle.setText("会员");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void doBusiness() {
        // Registration is paired with the unregister in onDestroy; myEvent only receives payment
        // results while registered.
        EventBus.getDefault().register(this);
        // Starts the load chain: profile first, then prices, service info and album from its
        // success handler.
        loadUserInfo();
    }

    /**
     * Loads the first element's content into the web view. A null or empty list leaves the web
     * view as it was.
     */
    private void getvipServiceInfo() {
        new VipImpl()
                .vipPriceServiceInfo()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        List<H5Bean> h5Beans = FastJsonUtils.getResultList(json, H5Bean.class);

                        if (h5Beans != null && !h5Beans.isEmpty()) {
                            WebViewUtils.webViewLoadData(vipWebviewService,h5Beans.get(0).getContent());
                        }
                    }
                });
    }

    /**
     * Fills pic1 to pic4 from the first four list entries. Each size check guards its index, null
     * entries are skipped and leave that image unset, and entries after the fourth are ignored.
     * For example, a list of two fills pic1 and pic2 and leaves pic3 and pic4 untouched.
     */
    private void getVipAlbum() {
        new VipImpl()
                .vipAlbum()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        VipAlbumResult vipAlbumResult = FastJsonUtils.getResult(json, VipAlbumResult.class);
                        if (vipAlbumResult != null) {
                            List<VipAlbum> vipAlbums = vipAlbumResult.getList();
                            if (vipAlbums.size() > 0) {
                                if (vipAlbums.get(0) != null) {
                                    VipAlbum vipAlbum1 = vipAlbums.get(0);
                                    // The entry is captured in a local variable so its jump_url is
                                    // still available when the click fires later.
                                    GlideUtils.show(OpenVipAct.this, pic1, vipAlbum1.image_url);
                                    pic1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the advertisement page with the entry's
                                            // jump_url as "url" and the fixed "type" value "2".
                                            startActivity(new Intent(mContext, ActH5Advertisement.class)
                                                    .putExtra("url", vipAlbum1.jump_url)
                                                    .putExtra("type", "2")
                                            );
                                        }
                                    });
                                }
                            }
                            if (vipAlbums.size() > 1) {
                                if (vipAlbums.get(1) != null) {
                                    VipAlbum vipAlbum2 = vipAlbums.get(1);
                                    GlideUtils.show(OpenVipAct.this, pic2, vipAlbum2.image_url);
                                    pic2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, ActH5Advertisement.class)
                                                    .putExtra("url", vipAlbum2.jump_url)
                                                    .putExtra("type", "2")
                                            );
                                        }
                                    });
                                }
                            }
                            if (vipAlbums.size() > 2) {
                                if (vipAlbums.get(2) != null) {
                                    VipAlbum vipAlbum3 = vipAlbums.get(2);
                                    GlideUtils.show(OpenVipAct.this, pic3, vipAlbum3.image_url);
                                    pic3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, ActH5Advertisement.class)
                                                    .putExtra("url", vipAlbum3.jump_url)
                                                    .putExtra("type", "2")
                                            );
                                        }
                                    });
                                }
                            }
                            if (vipAlbums.size() > 3) {
                                if (vipAlbums.get(3) != null) {
                                    VipAlbum vipAlbum4 = vipAlbums.get(3);
                                    GlideUtils.show(OpenVipAct.this, pic4, vipAlbum4.image_url);
                                    pic4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, ActH5Advertisement.class)
                                                    .putExtra("url", vipAlbum4.jump_url)
                                                    .putExtra("type", "2")
                                            );
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every click first checks login; a logged-out user only sees the login popup. Unknown view
     * ids fall through the switch with no effect.
     */
    public void onViewClicked(View view) {
        if (!SPUtils.isLogin()) {
            LoginPopuUtils.loginPopu(OpenVipAct.this, ll);
            return;
        }
        switch (view.getId()) {
            case R.id.lin_vip_1:
                // vipType is stored before setVip so that the later pay flow and the tips dialog
                // see the new selection.
                vipType = 1;
                setVip(vipType);
                break;
            case R.id.lin_vip_2:
                vipType = 2;
                setVip(vipType);
                break;
            case R.id.lin_vip_3:
                vipType = 3;
                setVip(vipType);
                break;

            case R.id.tv_pay:
                // The auto-renew plan goes through an extra dialog (layout dialog_zdxfxy) that
                // cannot be cancelled. Its m_ok button opens the tips dialog and then dismisses
                // itself.
                if (vipType == 1) {
                    new BaseDialogUtils(OpenVipAct.this, R.layout.dialog_zdxfxy) {
                        @Override
                        protected boolean convert(Holder holder) {
                            holder.getView(R.id.m_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showOpenVipTipsDialog();
                                    dismiss();
                                }
                            });
                            return false;
                        }
                    }.setCancelable(false);
                } else {
                    // Plans 2 and 3 go straight to the tips dialog.
                    showOpenVipTipsDialog();
                }
                break;
        }
    }

    /**
     * Set to true only when setVip selects card 1, and false for cards 2 and 3. createOrder sends
     * it to Alipay as "1" or "2" for self-purchase.
     */
    private boolean isAutoMatic = false;

    /**
     * Expects beans and bean to be filled already by getVipPrice and loadUserInfo. Rewrites
     * vip_price, vip_id and friendBuyMoney from the plan whose title contains the keyword. If no
     * plan matches, they keep the previous plan's values.
     */
    private void setVip(int vipType) {
        if (vipType == 1) {
            // Marks the auto-renew plan; createOrder later sends this flag to Alipay.
            isAutoMatic = true;
            linVip1.setBackgroundResource(R.drawable.shape_open_vip_lin_selected_bg);
            linVip2.setBackgroundResource(R.drawable.shape_open_vip_lin_unselect_bg);
            linVip3.setBackgroundResource(R.drawable.shape_open_vip_lin_unselect_bg);
            // Only the selected card's texts are enabled; the other two cards are disabled.
            tvTopDes1.setEnabled(true);
            tvPrice1.setEnabled(true);
            tvPriceDes1.setEnabled(true);
            tvBottomDes1.setEnabled(true);
            tvOpen1.setEnabled(true);

            tvTopDes2.setEnabled(false);
            tvPrice2.setEnabled(false);
            tvPriceDes2.setEnabled(false);
            tvBottomDes2.setEnabled(false);
            tvOpen2.setEnabled(false);

            tvTopDes3.setEnabled(false);
            tvPrice3.setEnabled(false);
            tvPriceDes3.setEnabled(false);
            tvBottomDes3.setEnabled(false);
            tvOpen3.setEnabled(false);
            // Example: is_first "1", first_charge "1", vip_price "30" and favorable_price "9.9"
            // give vip_price "9.9" and friendBuyMoney "30". With is_first "2" both become "30".
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).title.contains("连续包月")) {
                    friendBuyMoney = beans.get(i).vip_price;
                    if (TextUtils.equals(bean.is_first, "2")) {
                        if (beans.get(i).title.contains("连续包月")) {
                            vip_price = beans.get(i).vip_price;
                            vip_id = beans.get(i).vip_id + "";
                        }
                    } else {
                        if ("1".equals(beans.get(i).first_charge)) {
                            vip_price = beans.get(i).favorable_price;
                            vip_id = beans.get(i).vip_id + "";
                        } else {
                            vip_price = beans.get(i).vip_price;
                            vip_id = beans.get(i).vip_id + "";
                        }
                    }
                }
                title = beans.get(i).title;
            }
        } else if (vipType == 2) {
            isAutoMatic = false;
            linVip1.setBackgroundResource(R.drawable.shape_open_vip_lin_unselect_bg);
            linVip2.setBackgroundResource(R.drawable.shape_open_vip_lin_selected_bg);
            linVip3.setBackgroundResource(R.drawable.shape_open_vip_lin_unselect_bg);
            tvTopDes1.setEnabled(false);
            tvPrice1.setEnabled(false);
            tvPriceDes1.setEnabled(false);
            tvBottomDes1.setEnabled(false);
            tvOpen1.setEnabled(false);

            tvTopDes2.setEnabled(true);
            tvPrice2.setEnabled(true);
            tvPriceDes2.setEnabled(true);
            tvBottomDes2.setEnabled(true);
            tvOpen2.setEnabled(true);

            tvTopDes3.setEnabled(false);
            tvPrice3.setEnabled(false);
            tvPriceDes3.setEnabled(false);
            tvBottomDes3.setEnabled(false);
            tvOpen3.setEnabled(false);
            for (int i = 0; i < beans.size(); i++) {
                // Same pricing rule as card 1, applied to titles that contain 月卡.
                if (beans.get(i).title.contains("月卡")) {
                    friendBuyMoney = beans.get(i).vip_price;
                    if (TextUtils.equals(bean.is_first, "2")) {
                        if (beans.get(i).title.contains("月卡")) {
                            vip_price = beans.get(i).vip_price;
                            vip_id = beans.get(i).vip_id + "";
                        }
                    } else {
                        if ("1".equals(beans.get(i).first_charge)) {
                            vip_price = beans.get(i).favorable_price;
                            vip_id = beans.get(i).vip_id + "";
                        } else {
                            vip_price = beans.get(i).vip_price;
                            vip_id = beans.get(i).vip_id + "";
                        }
                    }
                }
                title = beans.get(i).title;
            }

        } else if (vipType == 3) {
            isAutoMatic = false;
            linVip1.setBackgroundResource(R.drawable.shape_open_vip_lin_unselect_bg);
            linVip2.setBackgroundResource(R.drawable.shape_open_vip_lin_unselect_bg);
            linVip3.setBackgroundResource(R.drawable.shape_open_vip_lin_selected_bg);
            tvTopDes1.setEnabled(false);
            tvPrice1.setEnabled(false);
            tvPriceDes1.setEnabled(false);
            tvBottomDes1.setEnabled(false);
            tvOpen1.setEnabled(false);

            tvTopDes2.setEnabled(false);
            tvPrice2.setEnabled(false);
            tvPriceDes2.setEnabled(false);
            tvBottomDes2.setEnabled(false);
            tvOpen2.setEnabled(false);

            tvTopDes3.setEnabled(true);
            tvPrice3.setEnabled(true);
            tvPriceDes3.setEnabled(true);
            tvBottomDes3.setEnabled(true);
            tvOpen3.setEnabled(true);

            for (int i = 0; i < beans.size(); i++) {
                // Same pricing rule as card 1, applied to titles that contain 年卡.
                if (beans.get(i).title.contains("年卡")) {
                    friendBuyMoney = beans.get(i).vip_price;
                    friendBuyMoney = beans.get(i).vip_price;
                    if (TextUtils.equals(bean.is_first, "2")) {
                        if (beans.get(i).title.contains("年卡")) {
                            vip_price = beans.get(i).vip_price;
                            vip_id = beans.get(i).vip_id + "";
                        }
                    } else {
                        if ("1".equals(beans.get(i).first_charge)) {
                            vip_price = beans.get(i).favorable_price;
                            vip_id = beans.get(i).vip_id + "";
                        } else {
                            vip_price = beans.get(i).vip_price;
                            vip_id = beans.get(i).vip_id + "";
                        }
                    }

                }
                title = beans.get(i).title;
            }
        }
    }

    /**
     * Type and callback are reset on every show, so a reused dialog reflects the current vipType.
     * Both choices dismiss the dialog, record purseType and move on to the pay-type dialog.
     */
    private void showOpenVipTipsDialog() {
        if (openVipTipsDialog == null)
            openVipTipsDialog = new OpenVipTipsDialog(mContext);
        openVipTipsDialog.setType(vipType);
        openVipTipsDialog.setMyCallback(new OpenVipTipsDialog.MyCallback() {
            @Override
            public void continuePay() {
                openVipTipsDialog.dismissDialog();
                purseType = "1";
                showPayType();
            }

            @Override
            public void payFriend() {
                openVipTipsDialog.dismissDialog();
                purseType = "2";
                showPayType();
            }
        });
        openVipTipsDialog.showDialog();
    }

    /**
     * The displayed price follows purseType. For example, with vip_price "9.9" and friendBuyMoney
     * "30", buying for oneself shows 9.9 and buying for a friend shows 30.
     */
    private void showPayType() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        if ("2".equals(purseType)) {
            payTypeDialog.setTvPrice(friendBuyMoney);
        } else {
            payTypeDialog.setTvPrice(vip_price);
        }
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int type) {
                payTypeDialog.dismissDialog();
                // Every branch passes the chosen type to createOrder unchanged.
                if (vipType == 1) {
                    if (type == 2) {
                        createOrder(type);
                    } else {
                        createOrder(type);
                    }
                } else {
                    createOrder(type);
                }
            }
        });
        payTypeDialog.showDialog();
    }


    /**
     * Called from loadUserInfo's success handler after bean is set, and again from myEvent. Each
     * call rebuilds beans, so it also replaces the values setVip picks from.
     */
    private void getVipPrice() {
        new VipImpl()
                .vipPrice(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        beans = FastJsonUtils.getResultList(json, VipPriceBean.class);

                        if (beans != null) {
                            // A non-null list, even an empty one, shows the cards.
                            ll_vip_.setVisibility(View.VISIBLE);
                            for (int i = 0; i < beans.size(); i++) {
                                // The keyword checks are an else-if chain, so a title containing
                                // more than one keyword fills only the first matching card.
                                if (beans.get(i).title.contains("连续包月")) {
                                    tvTopDes1.setText(beans.get(i).title);
                                    tvPrice1.setText(beans.get(i).vip_price);
                                    // Only the auto-renew plan seeds vip_id, vip_price and
                                    // friendBuyMoney here. setVip below then applies the
                                    // selected card.
                                    vip_id = String.valueOf(beans.get(i).vip_id);

                                    title = beans.get(i).title;
                                    friendBuyMoney = beans.get(i).vip_price;
                                    if (TextUtils.equals(bean.is_first, "2")) {
                                        vip_price = beans.get(i).vip_price;
                                        rtvNewUserMoney.setVisibility(View.INVISIBLE);
                                    } else {
                                        if ("1".equals(beans.get(i).first_charge)) {
                                            rtvNewUserMoney.setVisibility(View.VISIBLE);
                                            rtvNewUserMoney.setText("新用户首月" + beans.get(i).favorable_price);
                                            vip_price = beans.get(i).favorable_price;
                                        } else {
                                            rtvNewUserMoney.setVisibility(View.INVISIBLE);
                                            vip_price = beans.get(i).vip_price;
                                        }
                                    }
                                    tvContinuePayDes.setText(beans.get(i).first_charge);
                                    if (beans.get(i).is_automatic == 1) {
                                        tvBottomDes1.setVisibility(View.VISIBLE);
                                    } else {
                                        tvBottomDes1.setVisibility(View.INVISIBLE);
                                    }
                                } else if (beans.get(i).title.contains("月卡")) {
                                    title = beans.get(i).title;
                                    tvTopDes2.setText(beans.get(i).title);
                                    tvPrice2.setText(beans.get(i).vip_price);
                                    tvContinuePayDes.setText(beans.get(i).first_charge);
                                    if (TextUtils.equals(bean.is_first, "2")) {
                                        rtvNewUserMoney2.setVisibility(View.INVISIBLE);
                                    } else {
                                        if ("1".equals(beans.get(i).first_charge)) {
                                            rtvNewUserMoney2.setVisibility(View.VISIBLE);
                                            rtvNewUserMoney2.setText("新用户首月" + beans.get(i).favorable_price);
                                        } else {
                                            rtvNewUserMoney2.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    if (beans.get(i).is_automatic == 1) {
                                        tvBottomDes2.setVisibility(View.VISIBLE);
                                    } else {
                                        tvBottomDes2.setVisibility(View.INVISIBLE);
                                    }
                                } else if (beans.get(i).title.contains("年卡")) {
                                    title = beans.get(i).title;
                                    tvTopDes3.setText(beans.get(i).title);
                                    tvContinuePayDes.setText(beans.get(i).first_charge);
                                    tvPrice3.setText(beans.get(i).vip_price);
                                    if (TextUtils.equals(bean.is_first, "2")) {
                                        rtvNewUserMoney3.setVisibility(View.INVISIBLE);
                                    } else {
                                        if ("1".equals(beans.get(i).first_charge)) {
                                            rtvNewUserMoney3.setVisibility(View.VISIBLE);
                                            rtvNewUserMoney3.setText("新用户首月" + beans.get(i).favorable_price);
                                        } else {
                                            rtvNewUserMoney3.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    if (beans.get(i).is_automatic == 1) {
                                        tvBottomDes3.setVisibility(View.VISIBLE);
                                    } else {
                                        tvBottomDes3.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // Set for every item. setVip below then sets the flag for the
                                // selected card.
                                isAutoMatic = true;
                            }
                            // Reapplies the current vipType, so the chosen card stays selected
                            // when prices reload after a purchase.
                            setVip(vipType);
                        } else {
                            // A null parse result hides the plan cards, the same as a request
                            // error.
                            ll_vip_.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        super._onSuccessOther(json, msg);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        super._onError(throwable);
                        // A failed request hides the cards, so no stale prices stay visible.
                        ll_vip_.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The loading indicator stays up until myEvent gets code 1 or 2. Any flag other than 2 takes
     * the WeChat path.
     */
    private void createOrder(int flag) {//1微信 2支付宝
        showLoading("生成订单中..");
        if ("2".equals(purseType)) { //自己和别人
            if (flag == 2) {
                // Purchases for a friend send only vip_id, with no auto-renew flag.
                AliPayUtil.alipayOpenVipFriend(mContext, vip_id);
            } else {
                WXPayUtil.wxpayOpenVipFriend(mContext, vip_id);
            }
        } else {//自己充值
            if (flag == 2) {
                // Buying for oneself with Alipay adds the auto-renew flag ("1" for card 1,
                // otherwise "2"); the WeChat call does not take it.
                AliPayUtil.alipayOpenVip(mContext, vip_id, isAutoMatic ? "1" : "2");
            } else {
                WXPayUtil.wxpayOpenVip(mContext, vip_id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        // Codes 1 and 2 are handled as a completed purchase. Other codes, including the 40 posted
        // by loadUserInfo, are ignored here.
        if (myEvent.getCode() == 1 || myEvent.getCode() == 2)
            new Handler().postDelayed(new Runnable() {
                // Runs 600 ms after the event on the main looper, because the subscriber runs on
                // the main thread. loadUserInfo calls getVipPrice again on success, so prices are
                // requested twice.
                public void run() {
                    ToastUtils.showShort("购买成功");
                    dismissLoading();
                    loadUserInfo();
                    getVipPrice();
                }
            }, 600);
    }


    /**
     * Stores the profile globally, posts a fragment_my event, fills the header and then starts the
     * other loads. A null result skips all later loads, so prices and images stay empty.
     */
    private void loadUserInfo() {
        new MineImpl()
                .mineUserInfo(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        MineUserInfoBean userBean = FastJsonUtils.getResult(json, MineUserInfoBean.class);
                        if (userBean != null) {
                            MineUserInfoBean.setUserInfoBean(userBean);
                            MyEvent event = new MyEvent();
                            event.setCode(IntConstants.fragment_my);
                            EventBus.getDefault().post(event);
                            // bean must be assigned before getVipPrice runs, because the price
                            // handler reads bean.is_first.
                            bean = userBean;
                            if (bean != null) {
                                // sex 1 uses the boy placeholder; any other value uses the girl
                                // placeholder.
                                if (bean.sex == 1) {
                                    GlideUtils.show(mContext, imgAvatar, bean.portrait, R.mipmap.boy_default);
                                } else {
                                    GlideUtils.show(mContext, imgAvatar, bean.portrait, R.mipmap.girl_default);
                                }
                                tvNick.setText(bean.nikname);
                                // is_vip 1 shows the expiry date and renew captions on all three
                                // cards; any other value shows the not-opened captions.
                                if (bean.is_vip == 1) {//vip
                                    iv_mine_or_vip.setImageResource(R.mipmap.has_member);
                                    tvVipDate.setText(String.format("会员有效期至：%s", bean.vip_expire_time));
                                    tv_vip_state.setText("续费育朵会员");
                                    tvOpen1.setText("立即续费");
                                    tvOpen2.setText("立即续费");
                                    tvOpen3.setText("立即续费");
                                } else {
                                    iv_mine_or_vip.setImageResource(R.mipmap.vip_off_icon);
                                    tvVipDate.setText("未开通会员");
                                    tv_vip_state.setText("开通育朵会员");
                                    tvOpen1.setText("立即开通");
                                    tvOpen2.setText("立即开通");
                                    tvOpen3.setText("立即开通");
                                }
                            }
                            // These three requests start only after the profile has loaded, and
                            // they run independently of each other.
                            getVipPrice();
                            getvipServiceInfo();
                            getVipAlbum();
                        }
                    }

                });
    }
}
