/*
 * Sends the audiobook and good-book requests of the app to its HTTP API and reports every reply to
 * one OnCallBack listener. Every request method clears the shared map, fills it, posts with
 * XUtils.PostNoToken and returns this. Comment and favorite calls use myCallback, which hands over
 * the raw body. The list, detail and order calls use myCallback2, which unwraps a ResBean envelope
 * and treats code "1" as success. Both callbacks dereference onCallBack, so setOnCallBack must be
 * called before a reply arrives.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.ITingShu;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TingShuImpl implements ITingShu {
    /**
     * A single map is shared by all requests and cleared at the start of each one, so each request
     * sends only its own fields.
     */
    private Map<String, Object> map = new HashMap<>();
    private OnCallBack onCallBack;

    /**
     * Replaces the listener for all later replies from this instance, including replies to
     * requests already in flight.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * The three paged lists below each send only the page string and differ only in endpoint.
     */
    @Override
    public TingShuImpl hotBookList(String page) {
        map.clear();
        map.put("page",page);
        XUtils.PostNoToken("http://api.example/index/listen/hotBookList", map, myCallback2);
        return this;
    }

    @Override
    public TingShuImpl goodsBookList(String page) {
        map.clear();
        map.put("page",page);
        XUtils.PostNoToken("http://api.example/index/listen/goodsBookList", map, myCallback2);
        return this;
    }

    @Override
    public TingShuImpl publishList(String page) {
        map.clear();
        map.put("page",page);
        XUtils.PostNoToken("http://api.example/index/listen/publishList", map, myCallback2);
        return this;
    }

    /**
     * Sends no fields and is unpaged, unlike the lists above.
     */
    @Override
    public TingShuImpl homeListenList() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/listen/homeListenList", map, myCallback2);
        return this;
    }

    /**
     * listenListForPublishID and listenListForCategoryID share the listenList endpoint. The server
     * sees which filter applies only from the key sent, publish_id or category_id.
     */
    @Override
    public TingShuImpl listenListForPublishID(String id,String page) {
        map.clear();
        map.put("publish_id",id);
        map.put("page",page);
        XUtils.PostNoToken("http://api.example/index/listen/listenList", map, myCallback2);
        return this;
    }

    @Override
    public TingShuImpl listenListForCategoryID(String id,String page) {
        map.clear();
        map.put("category_id",id);
        map.put("page",page);
        XUtils.PostNoToken("http://api.example/index/listen/listenList", map, myCallback2);
        return this;
    }

    @Override
    public TingShuImpl listenCategoryList() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/listen/listenCategoryList", map, myCallback2);
        return this;
    }

    /**
     * Adds the stored user id from SPUtils; the chapter detail call below sends only the chapter
     * id.
     */
    @Override
    public TingShuImpl listenDetail(String id) {
        map.clear();
        map.put("listen_id",id);
        map.put("user_id", SPUtils.getUid());
        XUtils.PostNoToken("http://api.example/index/listen/listenDetail", map, myCallback2);
        return this;
    }

    @Override
    public TingShuImpl listenChapterDetail(String id) {
        map.clear();
        map.put("chapter_id",id);
        XUtils.PostNoToken("http://api.example/index/listen/listenChapterDetail", map, myCallback2);
        return this;
    }

    /**
     * Routed to myCallback, so the listener gets the unparsed response text and an empty message.
     */
    @Override
    public TingShuImpl commentListen(String id, String content, String user_id) {
        map.clear();
        map.put("listen_id",id);
        map.put("content",content);
        map.put("user_id",user_id);
        XUtils.PostNoToken("http://api.example/index/listen/commentListen", map, myCallback);
        return this;
    }

    @Override
    public TingShuImpl goodBookDetail(String id) {
        map.clear();
        map.put("book_id",id);
        map.put("user_id", SPUtils.getUid());
        XUtils.PostNoToken("http://api.example/index/listen/goodBookDetail", map, myCallback2);
        return this;
    }

    @Override
    public TingShuImpl commentGoodBook(String id, String content, String user_id) {
        map.clear();
        map.put("book_id",id);
        map.put("content",content);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/listen/commentGoodBook", map, myCallback);
        return this;
    }

    /**
     * The token is sent as an ordinary body field supplied by the caller, alongside the listen id
     * and the buy-friend flag.
     */
    @Override
    public TingShuImpl generateOrder(String user_id, String token, String listen_id, String buyFriend) {
        map.clear();
        map.put("user_id",user_id);
        map.put("token",token);
        map.put("listen_id",listen_id);
        map.put("buy_friend",buyFriend);
        XUtils.PostNoToken("http://api.example/index/listen/generateOrder", map, myCallback2);
        return this;
    }

    /**
     * listenFavorite and goodBookFavorite share the favorite endpoint. The type field tells them
     * apart: "1" for a listen item and "2" for a book. The id key also changes to match.
     */
    @Override
    public TingShuImpl listenFavorite(String uid, String listen_id, String s) {
        map.clear();
        map.put("user_id", uid);
        map.put("listen_id", listen_id);
        map.put("type", "1");
        XUtils.PostNoToken("http://api.example/index/listen/favorite", map, myCallback);
        return this;
    }

    @Override
    public TingShuImpl goodBookFavorite(String uid, String book_id, String s) {
        map.clear();
        map.put("user_id", uid);
        map.put("book_id", book_id);
        map.put("type", "2");
        XUtils.PostNoToken("http://api.example/index/listen/favorite", map, myCallback);
        return this;
    }

    /**
     * Pass-through callback used by the comment and favorite requests; the body is not checked for
     * a code.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result,"");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            // The message is tested for null first, so an exception without a message skips the
            // toast instead of throwing. The toast appears only when the text contains timeout,
            // Failed to connect to or Internal Server Error.
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")
                    || ex.getMessage().contains("Failed to connect to")
                    || ex.getMessage().contains("Internal Server Error"))
            ) {
                ToastUtils.showShort("网络请求超时");
            }
            // The loading indicator is closed after every error, whichever branch ran above.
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
     * Envelope callback: unwraps ResBean and sends data plus msg to the listener only when the
     * code is "1".
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (resBean != null) {
                // With the constant first, a reply whose code is null takes the else branch rather
                // than throwing.
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(),resBean.getMsg());
                } else {
                    // The code and message are passed on so the listener can tell non-success
                    // replies apart; the loading indicator is closed here as well.
                    onCallBack._onSuccessOther(resBean.getCode(),resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // A null parse result is turned into an exception, so an unparsable body reaches
                // the listener as an error.
                onCallBack._onError(new Exception("Unable to parse response"));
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

        // Called after the outcome callback, giving the listener one final notification per
        // request.
        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };
}
