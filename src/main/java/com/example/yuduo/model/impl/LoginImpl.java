/*
 * Sends account requests to the backend and reports each outcome to one OnCallBack listener:
 * password login, registration, SMS codes, follow-up baby details, password reset, the agreement
 * text, social login and phone binding. Each request method clears the shared parameter map, fills
 * it, hands it with an endpoint to an XUtils helper and returns this so calls can be chained.
 * Responses come back through one of two xUtils callbacks: one passes the raw body on, and the
 * other parses a ResBean envelope and routes by its code. setOnCallBack must run before any
 * response arrives, because both callbacks call the listener directly.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.ILogin;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class LoginImpl implements ILogin {
    /**
     * Request parameters reused by every request method. Each method clears the map first, so a
     * field from an earlier call, such as code after register, is not sent with the next request.
     */
    private Map<String, Object> map = new HashMap<>();
    private OnCallBack onCallBack;
    /**
     * Raw-body callback: on success the listener gets the unparsed response string with an empty
     * message, and any parsing is left to it.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            onCallBack._onSuccess(s, "");
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // The listener is told first; only then is the toast check made and the loading
            // indicator dismissed, so an exception thrown by the listener would skip both.
            onCallBack._onError(throwable);
            // A null message skips the check instead of failing on contains. The toast appears
            // only for a message containing one of the three phrases; for example, "Failed to
            // connect to host" shows it and "404 Not Found" does not. The loading indicator is
            // dismissed either way.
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
     * Envelope callback: the body is parsed into ResBean with FastJsonUtils before anything
     * reaches the listener.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            ResBean result = FastJsonUtils.getResult(s, ResBean.class);
            if (result != null) {
                // Code "1" passes data and msg to _onSuccess and leaves the loading indicator
                // showing. Any other code, null included since "1".equals(null) is false, goes to
                // _onSuccessOther and dismisses the indicator.
                if ("1".equals(result.getCode())) {
                    onCallBack._onSuccess(result.getData(), result.getMsg());
                } else {
                    onCallBack._onSuccessOther(result.getCode(), result.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // A body that getResult cannot turn into a ResBean is reported as an error here,
                // not through onError, so no timeout toast is shown.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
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

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    public LoginImpl login(String mobile, String password) {
        map.clear();
        map.put("mobile", mobile);
        map.put("password", password);
        // On code "1", the data field of the reply, not the whole body, reaches the listener.
        XUtils.PostNoToken("http://api.example/index/userLogin", map, myCallback2);
        return this;
    }

    @Override
    public LoginImpl register(String mobile, String password, String code) {
        map.clear();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        XUtils.PostNoToken("http://api.example/index/useRegister", map, myCallback2);
        return this;
    }

    @Override
    public LoginImpl sendYzm(String mobile, String code) {
        map.clear();
        map.put("mobile", mobile);
        map.put("code", code);
        // Uses the raw-body callback, so the listener receives the unparsed response instead of
        // ResBean data.
        XUtils.PostNoToken("http://api.example/index/ConfigSmsCode", map, myCallback);
        return this;
    }

    @Override
    public LoginImpl addBabyInfo(String user_id, String sex, String children_number, String babyinfo) {
        map.clear();
        map.put("user_id", user_id);
        map.put("sex", sex);
        map.put("children_number", children_number);
        map.put("babyinfo", babyinfo);
        // The only request in this class sent through XUtils.Post rather than PostNoToken.
        XUtils.Post("http://api.example/index/useTinueRegister", map, myCallback2);
        return this;
    }

    @Override
    public LoginImpl forgetPwd(String mobile, String code, String password) {
        map.clear();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        XUtils.PostNoToken("http://api.example/index/userRetrievePassword", map, myCallback2);
        return this;
    }

    @Override
    public LoginImpl agreement() {
        map.clear();
        // Posts an empty, freshly cleared map and hands back the raw body unchanged.
        XUtils.PostNoToken("http://api.example/index/registerAgree", map, myCallback);
        return this;
    }

    @Override
    public LoginImpl thirdLogin(String social_type, String social_id) {
        map.clear();
        map.put("social_type", social_type);
        map.put("social_id", social_id);
        XUtils.PostNoToken("http://api.example/index/socialite", map, myCallback2);
        return this;
    }

    @Override
    public LoginImpl bindPhone(String mobile, String password, String code, String social_type, String social_id) {
        map.clear();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        map.put("social_type", social_type);
        map.put("social_id", social_id);
        // Sends both the phone credentials and the social identity in one request.
        XUtils.PostNoToken("http://api.example/index/bindMobile", map, myCallback2);
        return this;
    }
}
