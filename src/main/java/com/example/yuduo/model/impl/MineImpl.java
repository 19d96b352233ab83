/*
 * Sends requests for a signed-in user and reports each result to one OnCallBack listener. The
 * requests cover profile edits, baby archives, downloads, orders and payments, balance and
 * consumption logs, tation posts and replies, redeem codes and two parameterless info pages. Every
 * request method clears the shared parameter map, fills in its fields, passes it with an endpoint
 * to an XUtils helper (mostly Post, sometimes PostNoToken or Get) and returns this for chaining.
 * Responses go through one of two xUtils callbacks that also write debug logs: one passes the raw
 * body on, and the other parses a ResBean envelope and routes by its code. The listener must be
 * set before any response arrives.
 */
package com.example.yuduo.model.impl;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IMine;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MineImpl implements IMine{

    /**
     * Shared by all request methods and cleared at the start of each, so a later call never
     * carries keys such as token or sigup_id left by an earlier one.
     */
    private Map<String, Object> map = new HashMap<>();
    private OnCallBack onCallBack;
    /**
     * Raw-body callback: it logs the response under the callback-success tag and gives the
     * listener the unparsed string with an empty message.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            Log.d("callback-success", s);
            onCallBack._onSuccess(s, "");
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // The log is written before the listener is called. The toast and the dismissal run
            // after it, so an exception thrown by the listener would skip them.
            Log.d("callback-error", throwable.toString());
            onCallBack._onError(throwable);
            // A null message skips the check. A message such as "Failed to connect to host" shows
            // the short toast and "404 Not Found" does not; dismissLoading runs in both cases.
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
            }
            BaseActivity.getInstance().dismissLoading();
        }

        // Cancellation calls no listener method.
        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * Envelope callback: it logs the raw body, then parses it into ResBean before routing.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            Log.d("callback2-success", s);
            ResBean result = FastJsonUtils.getResult(s, ResBean.class);
            if (result != null) {
                // For example, a parsed code of "1" sends data and msg to _onSuccess and leaves
                // the loading indicator up. A code of "0", or a null code, goes to
                // _onSuccessOther("0", msg) or its null equivalent and dismisses the indicator.
                if ("1".equals(result.getCode())) {
                    onCallBack._onSuccess(result.getData(), result.getMsg());
                } else {
                    onCallBack._onSuccessOther(result.getCode(), result.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // An unparseable body becomes an IllegalStateException given straight to the
                // listener. It bypasses onError, so nothing is logged under callback2-error and no
                // toast is shown.
                onCallBack._onError(new IllegalStateException("Unparseable response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Log.d("callback2-error", throwable.toString());
            onCallBack._onError(throwable);
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
            }
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * Callbacks read this field when a response arrives, so replacing the listener also redirects
     * responses to requests already in flight.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    public MineImpl mineUserInfo(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userInfo", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineUpDatePortrait(String user_id, String portrait) {
        map.clear();
        map.put("user_id", user_id);
        map.put("portrait", portrait);
        XUtils.Post("http://api.example/index/updatePortrait", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineUpDateNikName(String user_id, String nikname) {
        map.clear();
        map.put("user_id", user_id);
        map.put("nikname", nikname);
        XUtils.Post("http://api.example/index/updateNikname", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineUpDateSex(String user_id, String sex) {
        map.clear();
        map.put("user_id", user_id);
        map.put("sex", sex);
        XUtils.Post("http://api.example/index/updateSex", map, myCallback2);
        return this;
    }

    /**
     * The three address parts go as separate fields in a single request.
     */
    @Override
    public MineImpl mineUpDateAddress(String user_id, String province, String city, String county) {
        map.clear();
        map.put("user_id", user_id);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        XUtils.Post("http://api.example/index/updateAddress", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineUpDateAge(String user_id, String age) {
        map.clear();
        map.put("user_id", user_id);
        map.put("age", age);
        XUtils.Post("http://api.example/index/updateAge", map, myCallback2);
        return this;
    }

    /**
     * Unlike the other baby-archive calls, this one uses the raw-body callback, so the listener
     * gets the unparsed body.
     */
    @Override
    public MineImpl mineShowBaByFile(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userBabyArchives", map, myCallback);
        return this;
    }

    @Override
    public MineImpl mineUpDateBaByFile(String user_id, String babyinfo) {
        map.clear();
        map.put("user_id", user_id);
        map.put("babyinfo", babyinfo);
        XUtils.Post("http://api.example/index/updateBabyBirthday", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineClearBaByFile(String user_id, String user_children_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("user_children_id", user_children_id);
        XUtils.Post("http://api.example/index/userEmptyArchives", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineDownLoadList(String user_id, String type) {
        map.clear();
        map.put("user_id", user_id);
        map.put("type", type);
        XUtils.Post("http://api.example/index/userDownloadLists", map, myCallback2);
        return this;
    }

    /**
     * Takes the download record id from the caller together with user_id.
     */
    @Override
    public MineImpl deleteUserDownload(String user_id, String id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("id", id);
        XUtils.Post("http://api.example/index/deleteUserDownload", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineDownLoadListContent(String user_id,String download_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("download_id", download_id);
        XUtils.Post("http://api.example/index/userDownloadCurriculum", map, myCallback2);
        return this;
    }

    /**
     * The token comes from the caller and goes into the body as an ordinary field.
     */
    @Override
    public MineImpl getOrder(String user_id, String token, String order_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("order_id", order_id);
        XUtils.Post("http://api.example/index/getOrder", map, myCallback2);
        return this;
    }

    /**
     * Both createOrder overloads post to the same endpoint; this one omits sigup_id entirely
     * rather than sending it empty.
     */
    @Override
    public MineImpl createOrder(String user_id, String token, String course_types, String course_id, String purch_type) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_types", course_types);
        map.put("course_id", course_id);
        map.put("purch_type", purch_type);
        XUtils.Post("http://api.example/index/generateOrder", map, myCallback2);
        return this;
    }

    /**
     * The same request as the five-argument overload, with sigup_id added.
     */
    @Override
    public MineImpl createOrder(String user_id, String token, String course_types, String course_id, String purch_type, String sigup_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_types", course_types);
        map.put("course_id", course_id);
        map.put("purch_type", purch_type);
        map.put("sigup_id", sigup_id);
        XUtils.Post("http://api.example/index/generateOrder", map, myCallback2);
        return this;
    }

    /**
     * The WeChat and Alipay variants differ only in endpoint. On code "1", the data from the
     * envelope is handed over unchanged.
     */
    @Override
    public MineImpl wxVipTationPay(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/wxVipTationPay", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl aliVipTationPay(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/aliVipTationPay", map, myCallback2);
        return this;
    }

    /**
     * Order list results come back through the raw-body callback.
     */
    @Override
    public MineImpl mineOrderList(String user_id, String type) {
        map.clear();
        map.put("user_id", user_id);
        map.put("type", type);
        XUtils.Post("http://api.example/index/userOrder", map, myCallback);
        return this;
    }

    @Override
    public MineImpl mineDeleteOrder(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userDelOrder", map, myCallback);
        return this;
    }

    @Override
    public MineImpl mineBalance(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userBalance", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineUmptionLogs(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userUmptionLogs", map, myCallback2);
        return this;
    }

    /**
     * The only request sent with XUtils.Get. It has price as its single parameter and returns the
     * raw body.
     */
    @Override
    public MineImpl mineConfigPrice(String price) {
        map.clear();
        map.put("price", price);
        XUtils.Get("http://api.example/index/configPrice", map, myCallback);
        return this;
    }

    @Override
    public MineImpl mineTationList(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userTation", map, myCallback2);
        return this;
    }

    /**
     * user_id comes from SPUtils.getUid() instead of a parameter, and the request goes through
     * PostNoToken.
     */
    @Override
    public MineImpl mineTationDetails(String manag_id) {
        map.clear();
        map.put("user_id", SPUtils.getUid());
        map.put("manag_id", manag_id);
        XUtils.PostNoToken("http://api.example/index/userTationDetails", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineReply(String user_id, String manag_id, String manag_reply, String manag_picture) {
        map.clear();
        map.put("user_id", user_id);
        map.put("manag_id", manag_id);
        map.put("manag_reply", manag_reply);
        map.put("manag_picture", manag_picture);
        XUtils.Post("http://api.example/index/userReply", map, myCallback2);
        return this;
    }

    /**
     * reply_id is sent under the manag_id key, and the login token is read from SPUtils and placed
     * in the body. The request goes through PostNoToken with the raw-body callback.
     */
    @Override
    public MineImpl mineReplyThumbsUp(String reply_id, String user_id) {
        map.clear();
        map.put("manag_id", reply_id);
        map.put("user_id", user_id);
        map.put("token", SPUtils.getLoginToken());
        XUtils.PostNoToken("http://api.example/index/replyThumbsUp", map, myCallback);
        return this;
    }

    /**
     * Same three fields as the thumbs-up request; only the endpoint differs.
     */
    @Override
    public MineImpl mineReplyThumbsDown(String reply_id, String user_id) {
        map.clear();
        map.put("manag_id", reply_id);
        map.put("user_id", user_id);
        map.put("token", SPUtils.getLoginToken());
        XUtils.PostNoToken("http://api.example/index/cancelReplyThumbsUp", map, myCallback);
        return this;
    }

    @Override
    public MineImpl mineLaunchTation(String user_id, String manag_type, String manag_title, String manag_content, String manag_picture) {
        map.clear();
        map.put("user_id", user_id);
        map.put("manag_type", manag_type);
        map.put("manag_title", manag_title);
        map.put("manag_content", manag_content);
        map.put("manag_picture", manag_picture);
        XUtils.Post("http://api.example/index/userLaunchTation", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineRedeemList(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.Post("http://api.example/index/userRedeemCodeLogs", map, myCallback2);
        return this;
    }

    /**
     * android_ios_id is passed through from the caller as is.
     */
    @Override
    public MineImpl mineRedeemCode(String user_id, String redeemcode,String android_ios_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("redeemcode", redeemcode);
        map.put("android_ios_id", android_ios_id);
        XUtils.Post("http://api.example/index/userRedeemCode", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl mineGiveRecord(String user_id, String status) {
        map.clear();
        map.put("user_id", user_id);
        map.put("status", status);
        XUtils.Post("http://api.example/index/userGiveLists", map, myCallback2);
        return this;
    }

    /**
     * This request and vipTationPrice both post an empty map and return the raw body.
     */
    @Override
    public MineImpl mineAboutUs() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/indexAbout", map, myCallback);
        return this;
    }

    @Override
    public MineImpl vipTationPrice() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/vipTationPrice", map, myCallback);
        return this;
    }
}
