/*
 * Sends the collection-related POST requests through XUtils and passes each outcome to one
 * OnCallBack listener. Each request method clears the shared map, fills in that request's form
 * fields, posts it with myCallback2, and returns this instance. myCallback2 unwraps the ResBean
 * envelope. Code "1" goes to _onSuccess and any other code goes to _onSuccessOther. Network
 * failures and unparsable bodies go to _onError. The listener must be set through setOnCallBack
 * before any response arrives, because every callback calls it with no null check.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.ICollection;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CollectionImpl implements ICollection{
    /**
     * Receives every result and error from both callbacks, so it has to be non-null by the time
     * the first response or failure is delivered.
     */
    private OnCallBack onCallBack;
    /**
     * Request parameters shared by every request method. Each method clears it first so that
     * fields from an earlier call, such as page from list, are not posted with a later one.
     */
    private Map<String, Object> map = new HashMap<>();

    public CollectionImpl(){
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    /**
     * Hands the raw response text to the listener with an empty message and does no envelope
     * parsing, so the listener must read the body itself.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            onCallBack._onSuccess(s,"");
        }
        @Override
        public void onError(Throwable throwable, boolean b) {
            //接口请求失败
            onCallBack._onError(throwable);
            // The toast shows only when the error text contains one of the three substrings. For
            // example, "Failed to connect to host" shows it, while a null message or "Not Found"
            // does not. _onError has already run in every case.
            if(throwable.getMessage()!=null && (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error"))) {                ToastUtils.showShort("网络请求超时");
            }
            // The loading indicator is closed on every network failure, after the listener has
            // been told.
            BaseActivity.getInstance().dismissLoading();
        }
        @Override
        public void onCancelled(CancelledException cex) {
        }
        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };
    /**
     * Parses the body into a ResBean first and reports on its code and data instead of the raw
     * text.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            ResBean bean = FastJsonUtils.getResult(s, ResBean.class);
            if (null != bean) {
                // Only the exact string "1" counts as success, so a code of "0", "2" or null takes
                // the else branch. On success this callback leaves the loading indicator open for
                // the listener to handle.
                if ("1".equals(bean.getCode())) {
                    //接口调用成功
                    onCallBack._onSuccess(bean.getData(),bean.getMsg());
                } else {
                    //接口调用失败
                    onCallBack._onSuccessOther(bean.getCode(),bean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // Whenever FastJsonUtils returns null, the listener gets a generic parse exception
                // instead of a code, and loading is closed.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }
        @Override
        public void onError(Throwable throwable, boolean b) {
            //接口请求失败
            onCallBack._onError(throwable);
            if(throwable.getMessage()!=null && (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error"))) {                ToastUtils.showShort("网络请求超时");
            }
            BaseActivity.getInstance().dismissLoading();
        }
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };


    @Override
    public CollectionImpl categoryList() {
        map.clear();
        XUtils.PostNoToken("http://api.app.example/index/collection/categoryList", map, myCallback2);
        return this;
    }

    @Override
    public CollectionImpl list(String category_id, String page) {
        map.clear();
        map.put("category_id", category_id);
        map.put("page", page);
        XUtils.Post("http://api.app.example/index/collection/list", map, myCallback2);
        return this;
    }

    @Override
    public CollectionImpl detail(String id) {
        map.clear();
        // The posted user_id is read from SPUtils.getUid(), not passed in by the caller.
        map.put("user_id", SPUtils.getUid());
        map.put("id", id);
        XUtils.Post("http://api.app.example/index/collection/detail", map, myCallback2);
        return this;
    }

    @Override
    public CollectionImpl order(String user_id, String token, String id, String buy_friend) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("id", id);
        map.put("buy_friend", buy_friend);
        XUtils.Post("http://api.app.example/index/collection/order", map, myCallback2);
        return this;
    }

    @Override
    public CollectionImpl submitComment(String id, String content, String userId) {
        map.clear();
        map.put("id", id);
        map.put("content", content);
        map.put("user_id", userId);
        XUtils.Post("http://api.app.example/index/collection/submitComment", map, myCallback2);
        return this;
    }

    @Override
    public CollectionImpl like(String user_id, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", content_id);
        XUtils.Post("http://api.app.example/index/collection/like", map, myCallback2);
        return this;
    }

    @Override
    public CollectionImpl dislike(String user_id, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", content_id);
        XUtils.Post("http://api.app.example/index/collection/dislike", map, myCallback2);
        return this;
    }
}
