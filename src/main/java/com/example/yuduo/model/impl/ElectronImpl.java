/*
 * Sends the e-book related POST requests through XUtils and relays each outcome to an OnCallBack
 * listener set with setOnCallBack. Each request method clears the shared map, adds its fields,
 * posts, and returns this instance. list, commentChapter, collect and comment use myCallback,
 * which forwards the raw body. categoryList, detail, chapter, order, commentChapterList and
 * commentList use myCallback2, which unwraps a ResBean and splits code "1" from other codes. Both
 * callbacks call the listener directly, so it must be set before requests are made.
 */
package com.example.yuduo.model.impl;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IElectron;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ElectronImpl implements IElectron {
    private OnCallBack onCallBack;
    /**
     * Shared parameter map that every request method clears before filling, so fields such as page
     * or content from one call do not ride along on the next.
     */
    private Map<String, Object> map = new HashMap<>();

    public ElectronImpl(){

    }
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Passes the raw response text straight to the listener with an empty message, leaving all
     * parsing to the caller.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            onCallBack._onSuccess(s,"");
        }
        @Override
        public void onError(Throwable throwable, boolean b) {
            onCallBack._onError(throwable);
            // Shows the toast only when the message contains one of the three substrings. For
            // example, a message holding "timeout" shows it, and a null message does not.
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
    /**
     * Logs the untouched body under "callback-success" before parsing, so the raw response is
     * visible in Logcat even when parsing yields null.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            Log.d("callback-success",s);
            ResBean bean = FastJsonUtils.getResult(s, ResBean.class);
            if (null != bean) {
                // The exact string "1" is success and carries data plus msg. Every other code goes
                // to _onSuccessOther, and loading is closed only in that branch.
                if ("1".equals(bean.getCode())) {
                    //接口调用成功
                    onCallBack._onSuccess(bean.getData(),bean.getMsg());
                } else {
                    //接口调用失败
                    onCallBack._onSuccessOther(bean.getCode(),bean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // When FastJsonUtils returns null, the listener receives a generic parse exception
                // and loading is closed.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }
        @Override
        public void onError(Throwable throwable, boolean b) {
            //接口请求失败
            Log.d("callback-error",throwable.toString());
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
    public ElectronImpl categoryList() {
        map.clear();
        XUtils.PostNoToken("http://api.app.example/index/electron/categoryList", map, myCallback2);
        return this;
    }

    @Override
    public ElectronImpl list(String user_id,String categoryId, String page) {
        map.clear();
        map.put("user_id", user_id);
        map.put("category_id", categoryId);
        map.put("page", page);
        XUtils.PostNoToken("http://api.app.example/index/electron/list", map, myCallback);
        return this;
    }

    @Override
    public ElectronImpl detail(String id, String userId) {
        map.clear();
        map.put("id", id);
        map.put("user_id", userId);
        XUtils.PostNoToken("http://api.app.example/index/electron/detail", map, myCallback2);
        return this;
    }

    @Override
    public ElectronImpl chapter(String id, String userId) {
        map.clear();
        map.put("id", id);
        map.put("user_id", userId);
        XUtils.PostNoToken("http://api.app.example/index/electron/chapter", map, myCallback2);
        return this;
    }

    @Override
    public ElectronImpl commentChapter(String id, String content, String userId) {
        map.clear();
        map.put("id", id);
        map.put("content", content);
        map.put("user_id", userId);
        XUtils.PostNoToken("http://api.app.example/index/electron/chapter/comment", map, myCallback);
        return this;
    }

    @Override
    public ElectronImpl order(String user_id, String id,String buy_friend,String token) {
        map.clear();
        map.put("id", id);
        map.put("buy_friend", buy_friend);
        // The posted user_id is read from SPUtils.getUid(), and only id, buy_friend and user_id
        // are put in the map.
        map.put("user_id",SPUtils.getUid());
        XUtils.Post("http://api.app.example/index/electron/order", map, myCallback2);
        return this;
    }

    @Override
    public ElectronImpl commentChapterList(String id, String page, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("page", page);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.app.example/index/electron/chapter/commentList", map, myCallback2);
        return this;
    }

    @Override
    public ElectronImpl collect(String id, String userId) {
        map.clear();
        map.put("id", id);
        map.put("user_id", userId);
        // Along with order, this is one of the two requests here that go through XUtils.Post
        // rather than PostNoToken.
        XUtils.Post("http://api.app.example/index/electron/favorite", map, myCallback);
        return this;
    }

    @Override
    public ElectronImpl comment(String id, String content, String userId) {
        map.clear();
        map.put("id", id);
        map.put("content", content);
        map.put("user_id", userId);
        XUtils.PostNoToken("http://api.app.example/index/electron/comment", map, myCallback);
        return this;
    }

    @Override
    public ElectronImpl commentList(String id, String page, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("page", page);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.app.example/index/electron/commentList", map, myCallback2);
        return this;
    }
}
