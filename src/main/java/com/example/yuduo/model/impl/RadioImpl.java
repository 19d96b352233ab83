/*
 * Issues radio list, detail, comment and favorite requests through XUtils.PostNoToken and relays
 * each reply to one OnCallBack listener. Each request method clears the shared map, fills it,
 * posts it and returns this for chaining. Lists, detail and the comment list go through
 * myCallback2, which unwraps a ResBean envelope. Posting a comment and favoriting go through
 * myCallback, which hands over the raw reply string. Both callbacks dereference onCallBack without
 * a check, so setOnCallBack must be called before any request is made.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IRadio;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RadioImpl implements IRadio {
    /**
     * Shared request parameters. Each method clears the map before filling it, so keys such as
     * keyword and page from radioList are not carried into radioDetail.
     */
    private Map<String, Object> map = new HashMap<>();

    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Raw-reply handler: forwards the unparsed body with an empty message, so the listener
     * receives it as-is without any code check.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result, "");
        }

        @Override
        public void onCancelled(CancelledException cancelledException) {

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            onCallBack._onError(throwable);
            // Only errors whose message contains one of the three phrases get the toast. A null
            // message skips the check but still reaches _onError and the dismiss below.
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error")) {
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
     * Envelope handler: code "1" sends data and msg to _onSuccess. Any other code, including null
     * because "1".equals is used, sends code and msg to _onSuccessOther and dismisses loading. For
     * example, code "2" with msg "m" calls _onSuccessOther("2", "m").
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (resBean != null) {
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(), resBean.getMsg());
                } else {
                    onCallBack._onSuccessOther(resBean.getCode(), resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();

                }
            } else {
                // A null parse result is turned into an Exception so the listener sees it through
                // _onError, the same path as a network failure.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        // Cancellation is not passed to the listener.
        @Override
        public void onCancelled(CancelledException cancelledException) {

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
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * 电台列表
     *
     * @param keyword 搜索关键词
     * @param page    第几页
     * @return
     */
    @Override
    public RadioImpl radioList(String user_id, String keyword, String page) {
        // The caller's keyword and page strings are sent unchanged; this class keeps no paging
        // state between calls.
        map.clear();
        map.put("user_id", user_id);
        map.put("keyword", keyword);
        map.put("page", page);
        XUtils.PostNoToken("http://api.example/index/broadcast/list", map, myCallback2);
        return this;
    }

    /**
     * 电台详情
     *
     * @param id 电台id
     * @return
     */
    @Override
    public RadioImpl radioDetail(String id, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/broadcast/detail", map, myCallback2);
        return this;
    }

    /**
     * 提交评论
     *
     * @param id      电台id
     * @param content 评论内容
     * @param user_id 用户id
     * @return
     */
    @Override
    public RadioImpl radioComment(String id, String content, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("content", content);
        map.put("user_id", user_id);
        // Goes through myCallback, so the listener gets the raw body and no ResBean code check
        // happens for a submitted comment.
        XUtils.PostNoToken("http://api.example/index/broadcast/comment",map,myCallback);
        return this;
    }

    /**
     * 评论列表
     *
     * @param id      电台id
     * @param user_id 用户id
     * @param page    第几页
     * @return
     */
    @Override
    public RadioImpl radioCommentList(String id, String user_id, String page) {
        map.clear();
        map.put("id", id);
        map.put("user_id", user_id);
        map.put("page", page);
        // Parsed through myCallback2, unlike radioComment, so a code other than "1" here reaches
        // _onSuccessOther.
        XUtils.PostNoToken("http://api.example/index/broadcast/commentList",map,myCallback2);
        return this;
    }

    /**
     * 电台收藏
     *
     * @param id      电台id
     * @param user_id 用户id
     * @return
     */
    @Override
    public RadioImpl radioFavorite(String id, String user_id) {
        map.clear();
        map.put("id", id);
        map.put("user_id", user_id);
        // Also uses myCallback. No flag separates adding from removing a favorite; only id and
        // user_id are sent.
        XUtils.PostNoToken("http://api.example/index/broadcast/favorite",map,myCallback);
        return this;
    }
}
