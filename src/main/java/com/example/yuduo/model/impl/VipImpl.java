/*
 * Sends membership requests: price lists, explanations, friend purchases, the membership card and
 * album. Each method clears the shared map, fills it and posts with XUtils, then returns this. The
 * price, share and payment calls use myCallback, which hands over the raw body. The vip, card
 * detail and album calls use myCallback2, which unwraps a ResBean envelope. Both callbacks call
 * onCallBack without checking it, so setOnCallBack must come first.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.ResBean;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IVip;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class VipImpl implements IVip {
    /**
     * Cleared at the start of every request so that fields such as purch_type or token from an
     * earlier call are not sent again.
     */
    private Map<String, Object> map = new HashMap<>();
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    public VipImpl vipPrice(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/vipLists", map, myCallback);
        return this;
    }

    @Override
    public VipImpl breeDpointPayVip(String user_id, String order_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        XUtils.Post("http://api.example/index/shareVipUrl", map, myCallback);
        return this;
    }

    /**
     * Sends a fixed type of "2" and no user fields.
     */
    @Override
    public VipImpl vipPriceServiceInfo() {//会员购买服务说明
        map.clear();
        map.put("type", "2");
        XUtils.Post("http://api.example/index/vipExplain", map, myCallback);
        return this;
    }

    /**
     * Posts with purch_type fixed at "2" and the raw-body callback, so the listener parses the
     * payment reply itself.
     */
    @Override
    public VipImpl vipFriendBuy(String uid, String vip_id) {
        map.clear();
        map.put("user_id", uid);
        map.put("vip_id", vip_id);
        map.put("purch_type", "2");
        XUtils.Post("http://api.example/index/weNumberChatPay", map, myCallback);
        return this;
    }

    /**
     * Unlike vipFriendBuy, this puts the login token from SPUtils into the body next to the same
     * fields.
     */
    @Override
    public VipImpl vipALiFriendBuy(String uid, String vip_id) {
        map.clear();
        map.put("token",SPUtils.getLoginToken());
        map.put("user_id", uid);
        map.put("vip_id", vip_id);
        map.put("purch_type", "2");
        XUtils.Post("http://api.example/index/aliNumberPay", map, myCallback);
        return this;
    }

    /**
     * The only request in this class that goes through PostNoToken, with an empty map.
     */
    @Override
    public VipImpl vip() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/vip", map, myCallback2);
        return this;
    }

    @Override
    public VipImpl vipDetail(String id) {
        map.clear();
        map.put("id", id);
        XUtils.Post("http://api.example/index/Card/vipDetail", map, myCallback2);
        return this;
    }

    /**
     * Posts to the same Card/vipDetail endpoint as vipDetail but adds user_id.
     */
    @Override
    public VipImpl buyVip(String id , String uid) {
        map.clear();
        map.put("id", id);
        map.put("user_id", uid);
        XUtils.Post("http://api.example/index/Card/vipDetail", map, myCallback2);
        return this;
    }

    @Override
    public VipImpl vipAlbum() {
        map.clear();
        XUtils.Post("http://api.example/index/vipAlbum", map, myCallback2);
        return this;
    }


    /**
     * Pass-through callback: the listener gets the raw response string with an empty message.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result,"");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            // The null check on the message prevents a NullPointerException before the substring
            // tests decide whether the short timeout toast is shown.
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")
                    || ex.getMessage().contains("Failed to connect to")
                    || ex.getMessage().contains("Internal Server Error"))
            ) {
                ToastUtils.showShort("网络请求超时");
            }
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };

    /**
     * Envelope callback: a body whose parsed code equals "1" yields data and msg. Any other code
     * goes to _onSuccessOther, and an unparsable body becomes an error.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (resBean != null) {
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(),resBean.getMsg());
                } else {
                    // The loading indicator is dismissed on a non-success code and on a parse
                    // failure. It is not dismissed on success.
                    onCallBack._onSuccessOther(resBean.getCode(),resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                onCallBack._onError(new Exception("result parse failed"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")
                    || ex.getMessage().contains("Failed to connect to")
                    || ex.getMessage().contains("Internal Server Error"))
            ) {
                ToastUtils.showShort("网络请求超时");
            }
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        // Gives the listener a closing call after whichever outcome callback ran.
        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };
}
