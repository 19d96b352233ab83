/*
 * Sends the audio-periodical requests of the app to its HTTP API and routes each reply to one
 * listener. Every request method clears the shared parameter map, fills in its fields, posts
 * through XUtils and returns this. Replies arrive in one of two callbacks. myCallback passes the
 * raw body through unchanged. myCallback2 unwraps a ResBean envelope and splits it by its code.
 * setOnCallBack must run before any reply arrives, because both callbacks dereference onCallBack
 * without a null check.
 */
package com.example.yuduo.model.impl;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.ITingKan;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TingKanImpl implements ITingKan {

    /**
     * One parameter map is reused by every request. Each method clears it first so that keys from
     * an earlier call, such as page or content, are not sent with the next one.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Receives every outcome of every request made through this instance. It is replaced on each
     * call to setOnCallBack, so the last listener set gets all later replies.
     */
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Sends an empty map, so the request carries no fields of its own. The category list is
     * delivered through the envelope-unwrapping callback.
     */
    @Override
    public TingKanImpl categoryList() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/categoryList", map, myCallback2);
        return this;
    }

    @Override
    public TingKanImpl list(String year, String categoryId) {
        map.clear();
        map.put("year", year);
        map.put("categoryId", categoryId);
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/list", map, myCallback2);
        return this;
    }

    /**
     * The user id comes from SPUtils at call time instead of from a parameter, unlike the comment
     * calls below.
     */
    @Override
    public TingKanImpl content(String id) {
        map.clear();
        map.put("id", id);
        map.put("user_id", SPUtils.getUid());
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/content", map, myCallback2);
        return this;
    }

    /**
     * The page is sent as a string exactly as the caller gives it; no paging arithmetic happens
     * here.
     */
    @Override
    public TingKanImpl moreComment(String id, String page, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("page", page);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/commentList", map, myCallback2);
        return this;
    }

    @Override
    public TingKanImpl chapter(String id, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/chapter", map, myCallback2);
        return this;
    }

    /**
     * Uses myCallback, so the listener receives the raw response text with an empty message rather
     * than an unwrapped data field.
     */
    @Override
    public TingKanImpl chapterComment(String id, String content, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("content", content);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/chapter/comment", map, myCallback);
        return this;
    }

    /**
     * Posts to the same chapter comment endpoint as chapterComment, but sends the id under the key
     * periodical_id instead of id.
     */
    @Override
    public TingKanImpl tingKanComment(String id, String content, String user_id) {
        map.clear();
        map.put("periodical_id", id);
        map.put("content", content);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/chapter/comment", map, myCallback);
        return this;
    }

    @Override
    public TingKanImpl commentList(String id,String page,String user_id) {
        map.clear();
        map.put("id", id);
        map.put("page",page);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/audioPeriodical/chapter/commentList", map, myCallback2);
        return this;
    }

    /**
     * From here on, requests go through XUtils.Post rather than PostNoToken, and the user id again
     * comes from SPUtils.
     */
    @Override
    public TingKanImpl order(String type, String id, String buyFriend, String year) {
        map.clear();
        map.put("id", id);
        map.put("buy_friend", buyFriend);
        map.put("user_id", SPUtils.getUid());
        XUtils.Post("http://api.example/index/audioPeriodical/order", map, myCallback2);
        return this;
    }

    @Override
    public TingKanImpl yearOrder(String type, String id, String buyFriend, String extra, String year) {
        map.clear();
        map.put("id", id);
        map.put("buy_friend", buyFriend);
        map.put("user_id", SPUtils.getUid());
        map.put("year", year);
        XUtils.Post("http://api.example/index/audioPeriodical/yearOrder", map, myCallback2);
        return this;
    }

    /**
     * collect and disCollect send the same two fields and differ only in the like or dislike
     * endpoint.
     */
    @Override
    public TingKanImpl collect(String uid, String id) {
        map.clear();
        map.put("user_id",uid);
        map.put("content_id",id);
        XUtils.Post("http://api.example/index/audioPeriodical/like", map, myCallback2);
        return this;
    }

    @Override
    public TingKanImpl disCollect(String uid, String id) {
        map.clear();
        map.put("user_id",uid);
        map.put("content_id",id);
        XUtils.Post("http://api.example/index/audioPeriodical/dislike", map, myCallback2);
        return this;
    }


    /**
     * Raw pass-through callback: the success body goes to the listener untouched, so the listener
     * must parse it itself.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result,"");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            // The message is checked for null before the substring tests, because an exception's
            // getMessage may return null. For example, a message containing Failed to connect to
            // shows the short timeout toast, while an unrelated message shows nothing.
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")
                    || ex.getMessage().contains("Failed to connect to")
                    || ex.getMessage().contains("Internal Server Error"))
            ) {
                ToastUtils.showShort("网络请求超时");
            }
            // The loading indicator is dismissed on every error, whether or not the toast was
            // shown.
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
     * Envelope callback: parses the body as ResBean and reports the call as successful only when
     * code equals "1".
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (resBean != null) {
                // The constant is written first in the equals call, so a null code falls into the
                // else branch instead of throwing.
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(), resBean.getMsg());
                    Log.d("@@@", "tingkan=success="+resBean.getData());
                } else {
                    // A parsed reply with any other code is reported through _onSuccessOther with
                    // that code and message, and the loading indicator is closed here.
                    onCallBack._onSuccessOther(resBean.getCode(), resBean.getMsg());
                    Log.d("@@@", "tingkan=successOther="+resBean.getData());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // A null result from FastJsonUtils is reported as an error, so the listener still
                // receives an outcome when the body cannot be parsed.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            Log.d("@@@", "tingkan=error="+ex.toString());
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

        // Forwarded so the listener gets a closing signal once the request is over, after
        // whichever outcome callback ran.
        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };
}
