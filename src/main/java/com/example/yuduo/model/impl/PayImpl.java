/*
 * Sends payment, membership, order, share and audio requests as form POSTs through XUtils.Post and
 * relays each reply to one OnCallBack listener. Each request method clears the shared map, fills
 * in that request's fields, posts it and returns this so calls can be chained. Most replies go
 * through myCallback2, which parses a ResBean envelope and splits code "1" from every other code.
 * alipaySign alone uses myCallback, which hands the raw reply string on. setOnCallBack must be
 * called before any reply arrives, because both callbacks use onCallBack without a null check.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.ResBean;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IPay;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PayImpl implements IPay {

    /**
     * One parameter map shared by every request method. Each method clears it first so no key from
     * an earlier request is sent; for example, user_id and order_id from wxpayBuyGoods would
     * otherwise still be in the map when alipaySign posts.
     */
    private Map<String, Object> map = new HashMap<>();

    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }


    /**
     * Raw-reply handler: passes the unparsed response body to _onSuccess with an empty message, so
     * no ResBean code check happens for requests routed here.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result, "");
        }

        // Cancellation is not forwarded, so the listener hears nothing from this method.
        @Override
        public void onCancelled(CancelledException cancelledException) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);

            // The toast shows only when the message contains one of the three connection or server
            // phrases. Other errors, and errors with a null message, still reach _onError but get
            // no toast.
            if (ex.getMessage() != null) {
                if (ex.getMessage().contains("timeout") || ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("支付失败!");
                }
            }
            // The loading indicator is dismissed on every error, after the listener and any toast
            // have run.
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };

    /**
     * Envelope handler: code "1" delivers data and msg through _onSuccess, any other code goes to
     * _onSuccessOther, and a body that cannot be parsed is reported as an error.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (resBean != null) {
                // Using "1".equals keeps a null code from throwing and sends it to the other
                // branch. For example, code "0" with msg "x" calls _onSuccessOther("0", "x") and
                // then dismisses loading; on code "1" the indicator is not dismissed here.
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(), resBean.getMsg());
                } else {
                    onCallBack._onSuccessOther(resBean.getCode(), resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();

                }
            } else {
                // A null ResBean from FastJsonUtils is wrapped in an Exception so the listener
                // receives it through the same _onError path as a network failure.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onCancelled(CancelledException cancelledException) {
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            onCallBack._onError(throwable);
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error")) {
                    // For the same three phrases, this handler shows the request-timeout message,
                    // whereas myCallback shows the payment-failure message.
                    ToastUtils.showShort("网络请求超时");
                }
            }
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * Same endpoint and fields as wxpayOpenVip, plus the fixed purch_type value "2".
     */
    @Override
    public PayImpl wxpayOpenVipFriend(String user_id, String vip_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("vip_id", vip_id);
        map.put("purch_type", "2");
        XUtils.Post("http://api.example/index/weNumberChatPay", map, myCallback2);
        return this;
    }

    @Override
    public PayImpl wxpayOpenVip(String user_id, String vip_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("vip_id", vip_id);

        XUtils.Post("http://api.example/index/weNumberChatPay", map, myCallback2);
        return this;
    }


    /**
     * Unlike the vip requests, the token here is supplied by the caller instead of being read from
     * SPUtils.
     */
    @Override
    public PayImpl wxpayBuyGoods(String user_id, String token, String order_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("order_id", order_id);

        XUtils.Post("http://api.example/index/weChatPay", map, myCallback2);
        return this;
    }

    /**
     * The login token is read from SPUtils at call time, so it reflects whoever is logged in when
     * the request is made.
     */
    @Override
    public PayImpl alipayOpenVipFriend(String user_id, String vip_id) {
        map.clear();
        map.put("token", SPUtils.getLoginToken());
        map.put("user_id", user_id);
        map.put("vip_id", vip_id);
        map.put("purch_type", "2");
        XUtils.Post("http://api.example/index/aliNumberPay", map, myCallback2);
        return this;
    }

    /**
     * Adds the fixed vip_mpany value "1" and passes is_automatic through unchanged, alongside the
     * stored login token.
     */
    @Override
    public PayImpl alipayOpenVip(String user_id, String vip_id, String is_automatic) {
        map.clear();
        map.put("token", SPUtils.getLoginToken());
        map.put("user_id", user_id);
        map.put("vip_id", vip_id);
        map.put("vip_mpany", "1");
        map.put("is_automatic", is_automatic);
        XUtils.Post("http://api.example/index/aliNumberPay", map, myCallback2);
        return this;
    }

    @Override
    public PayImpl alipayBuyGoods(String user_id, String order_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("order_id", order_id);

        XUtils.Post("http://api.example/index/aliPay", map, myCallback2);
        return this;
    }


    /**
     * Posts an empty map and is routed to myCallback, so the listener gets the raw body rather
     * than ResBean data.
     */
    @Override
    public PayImpl alipaySign() {
        map.clear();
        XUtils.Post("http://api.example/index/alipaUserGgreementPageSign", map, myCallback);
        return this;
    }

    @Override
    public PayImpl buyFriendShare(String user_id, String order_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        XUtils.Post("http://api.example/index/shareUrl", map, myCallback2);
        return this;
    }

    /**
     * Posts to a different host over https, with the three audio values sent under snake_case
     * keys.
     */
    @Override
    public PayImpl addAudio(String liveId, String audioUrl, String playtimeSeconds) {
        map.clear();
        map.put("live_id", liveId);
        map.put("audio_url", audioUrl);
        map.put("playtime_seconds", playtimeSeconds);
        XUtils.Post("https://media.example/web/addAudio", map, myCallback2);
        return this;
    }
}
