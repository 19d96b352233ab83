/*
 * Starts WeChat app payments for the same purchase kinds as the Alipay helper. Each public entry
 * first recreates the static IWXAPI for its context, then asks the app's server for prepay
 * parameters and parses them into a WXSignBean. wxpay copies those parameters into a PayReq and
 * hands it to the WeChat client. Because api is static and replaced on each entry call, wxpay uses
 * the instance made by the most recent call. No pay result comes back to this class.
 */
package com.example.yuduo.pay.wxpay;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.PayImpl;
import com.example.yuduo.model.impl.VipImpl;
import com.example.yuduo.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil {

    /**
     * App id passed to WXAPIFactory whenever an entry builds api.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Shared by all entries; each entry sets it before its network call, so it is ready by the
     * time wxpay runs.
     */
    private static IWXAPI api;

    //微信开通vip
    public static void wxpayOpenVipFriend(Context context, String vip_id) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        VipImpl vipImpl = new VipImpl();
        vipImpl.vipFriendBuy(SPUtils.getUid(), vip_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                // Loading is dismissed as soon as the server answers, before parsing.
                BaseActivity.getInstance().dismissLoading();
                // The friend-buy reply nests the pay parameters under data and carries an order
                // id. The order id is kept on BaseActivity as payOrderId, and the nested fields
                // are copied one by one into the flat WXSignBean that wxpay expects.
                WXSignBeanFriend wxSignBeanFriend = FastJsonUtils.getResult(json, WXSignBeanFriend.class);
                if (wxSignBeanFriend != null) {
                    BaseActivity.getInstance().payOrderId = wxSignBeanFriend.getOrder_id();
                    WXSignBean wxSignBean = new WXSignBean();
                    wxSignBean.setAppid(wxSignBeanFriend.getData().getAppid());
                    wxSignBean.setPartnerid(wxSignBeanFriend.getData().getPartnerid());
                    wxSignBean.setPrepayid(wxSignBeanFriend.getData().getPrepayid());
                    wxSignBean.setNoncestr(wxSignBeanFriend.getData().getNoncestr());
                    // Appending an empty string turns the timestamp into the String the setter
                    // takes.
                    wxSignBean.setTimestamp(wxSignBeanFriend.getData().getTimestamp() + "");
                    wxSignBean.setSign(wxSignBeanFriend.getData().getSign());
                    WXPayUtil.wxpay(wxSignBean);
                }
            }

            @Override
            public void _onError(Throwable throwable) {
                super._onError(throwable);
            }

            @Override
            public void _onSuccessOther(String code, String msg) {
                super._onSuccessOther(code, msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    //微信开通vip
    public static void wxpayOpenVip(final Context context, String vip_number) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        PayImpl payImpl = new PayImpl();
        payImpl.wxpayOpenVip(SPUtils.getUid(), vip_number).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                // Here the success json already has WXSignBean's flat shape; a null parse skips
                // payment without any message.
                WXSignBean wxSignBean = FastJsonUtils.getResult(json, WXSignBean.class);
                if (wxSignBean != null) {
                    WXPayUtil.wxpay(wxSignBean);
                }
            }

            @Override
            public void _onSuccessOther(String code, String msg) {
                super._onSuccessOther(code, msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    //微信购买商品
    public static void wxpayBuyGoods(final Context context, String goods_id) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        PayImpl payImpl = new PayImpl();
        // Unlike the other entries, this request also sends the saved login token.
        payImpl.wxpayBuyGoods(SPUtils.getUid(), SPUtils.getLoginToken(), goods_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                WXSignBean wxSignBean = FastJsonUtils.getResult(json, WXSignBean.class);
                if (wxSignBean != null) {
                    WXPayUtil.wxpay(wxSignBean);
                }
            }

            @Override
            public void _onSuccessOther(String code, String msg) {
                super._onSuccessOther(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onError(Throwable throwable) {
                super._onError(throwable);
            }
        });
    }

    //币转微信自定义
    public static void wxVipTationPay(final Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        MineImpl mineImpl = new MineImpl();
        mineImpl.wxVipTationPay(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                WXSignBean wxSignBean = FastJsonUtils.getResult(json, WXSignBean.class);
                if (wxSignBean != null) {
                    WXPayUtil.wxpay(wxSignBean);
                }
            }

            @Override
            public void _onSuccessOther(String code, String msg) {
                super._onSuccessOther(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onError(Throwable throwable) {
                super._onError(throwable);
            }
        });
    }


    /**
     * 微信支付接口
     *
     * @param wxSignBean 微信签名
     */
    private static void wxpay(WXSignBean wxSignBean) {
        // Without the WeChat client installed, no request is sent and only a toast is shown.
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = wxSignBean.getAppid();
            req.partnerId = wxSignBean.getPartnerid();
            req.prepayId = wxSignBean.getPrepayid();
            // Fixed package value for WeChat app payments; every other field is copied unchanged
            // from the server-signed bean.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxSignBean.getNoncestr();
            req.timeStamp = wxSignBean.getTimestamp();
            req.sign = wxSignBean.getSign();
            // sendReq only hands the request to the WeChat client, and nothing here receives its
            // outcome.
            WXPayUtil.api.sendReq(req);
        } else {
            ToastUtils.showShort("没有安装微信客户端");
        }
    }

}
