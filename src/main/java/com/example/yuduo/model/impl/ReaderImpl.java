/*
 * Issues reading-program requests (lists, details, comments and replies, likes, gifts,
 * certificates, orders, share parameters and check-ins) through XUtils.PostNoToken and relays each
 * reply to one OnCallBack listener. Each request method clears the shared map, fills in that
 * request's keys, posts it and returns this for chaining. myCallback2 unwraps a ResBean envelope
 * and splits code "1" from other codes; myCallback, used by getCert, both like methods and
 * daySignParams, hands the raw body on. Several methods share one endpoint and differ only in
 * which id keys they send, so the key set is what tells those requests apart. setOnCallBack must
 * be called before any reply arrives.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IReader;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ReaderImpl implements IReader {
    /**
     * Shared by every request method and cleared at the start of each. This matters because
     * methods on the same endpoint differ only by keys: without the clear, comment_id from
     * submitChapterReply would still be sent with a later submitChapterComment, making its fields
     * identical to a reply.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Receives every outcome from both callbacks and is used without a null check.
     */
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Raw-reply handler: passes the response body unparsed with an empty message, so no code check
     * happens for the requests routed here.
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
            // The toast appears only if the message contains one of the three connection or server
            // phrases; a null message skips it but the listener is still told.
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
            }
            // Loading is dismissed on every error, whatever the message.
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * Envelope handler. For example, a body with code "1" calls _onSuccess(data, msg); code "0"
     * with msg "x" calls _onSuccessOther("0", "x") and dismisses loading; an unparseable body
     * becomes an error.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            // A null result from FastJsonUtils means the body could not be parsed into ResBean. It
            // is reported through _onError so the listener handles it like a network failure.
            if (resBean != null) {
                if ("1".equals(resBean.getCode())) {
                    // Success with code "1" does not dismiss the loading indicator here; only the
                    // other two branches do.
                    onCallBack._onSuccess(resBean.getData(), resBean.getMsg());
                } else {
                    onCallBack._onSuccessOther(resBean.getCode(), resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();

                }
            } else {
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        // Cancellation is not forwarded to the listener.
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
     * 列表
     * @param page  页数
     * @return
     */
    @Override
    public ReaderImpl readingList(String page) {
        // Only the page key is sent, with no user id.
        map.clear();
        map.put("page", page);
        XUtils.PostNoToken("http://api.example/index/reading/readingList", map, myCallback2);
        return this;
    }

    /**
     * 详情页
     * @param reading_id
     * @return
     */

    @Override
    public ReaderImpl readingDetail(String reading_id) {
        // Unlike the other methods, the user id is read from SPUtils at call time instead of being
        // passed in, so it reflects whoever is logged in when the call is made.
        map.clear();
        map.put("reading_id", reading_id);
        map.put("user_id", SPUtils.getUid());
        XUtils.PostNoToken("http://api.example/index/reading/readingDetail", map, myCallback2);
        return this;
    }

    /**
     *  章节详情
     * @param chapter_id
     * @param detail_type
     * @return
     */

    @Override
    public ReaderImpl readingChapterDetail(String chapter_id, String detail_type) {
        // detail_type is sent unchanged; its values are not interpreted here.
        map.clear();
        map.put("chapter_id", chapter_id);
        map.put("detail_type", detail_type);
        XUtils.PostNoToken("http://api.example/index/reading/readingChapterDetail", map, myCallback2);
        return this;
    }

    /**
     * 领取赠品
     * @param user_id  用户id
     * @param real_name  姓名
     * @param mobile  手机号
     * @param address
     * @param remark
     * @param reading_id
     * @return
     */
    @Override
    public ReaderImpl getGift(String user_id, String real_name, String mobile, String address, String remark, String reading_id) {
        // All six values go into the map as given, with no checks for null or empty address,
        // remark or mobile.
        map.clear();
        map.put("user_id", user_id);
        map.put("real_name", real_name);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("remark", remark);
        map.put("reading_id", reading_id);
        XUtils.PostNoToken("http://api.example/index/reading/getGift", map, myCallback2);
        return this;
    }

    /**
     * 领取证书
     * @param user_id
     * @param reading_id
     * @return
     */
    @Override
    public ReaderImpl getCert(String user_id, String reading_id) {
        // Routed to myCallback, so the listener gets the raw body rather than ResBean data.
        map.clear();
        map.put("user_id", user_id);
        map.put("reading_id", reading_id);
        XUtils.PostNoToken("http://api.example/index/reading/getCert", map, myCallback);
        return this;
    }

    /**
     * 我的证书
     * @param user_id
     * @return
     */
    @Override
    public ReaderImpl myCert(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/reading/myCert", map, myCallback2);
        return this;
    }

    /**
     * 提交五月优读书心得
     * @param user_id
     * @param reading_id
     * @param content
     * @param image
     * @param video
     * @param audio
     * @return
     */
    @Override
    public ReaderImpl submitReaderComment(String user_id, String reading_id, String content, String image, String video, String audio) {
        // Posts to the same endpoint as the three other submit methods. This request is identified
        // by reading_id and by the absence of comment_id.
        map.clear();
        map.put("user_id", user_id);
        map.put("reading_id", reading_id);
        map.put("content", content);
        map.put("image", image);
        map.put("video", video);
        map.put("audio", audio);
        XUtils.PostNoToken("http://api.example/index/reading/submitComment", map, myCallback2);
        return this;
    }

    /**
     * 发布章节评论
     * @param user_id  用户id
     * @param chapter_id  章节id
     * @param content  内容
     * @param image
     * @param video
     * @param audio
     * @return
     */

    @Override
    public ReaderImpl submitChapterComment(String user_id, String chapter_id, String content, String image, String video, String audio) {
        // Same endpoint and media keys as submitReaderComment, but keyed by chapter_id instead of
        // reading_id.
        map.clear();
        map.put("user_id", user_id);
        map.put("chapter_id", chapter_id);
        map.put("content",content);
        map.put("image", image);
        map.put("video", video);
        map.put("audio", audio);
        XUtils.PostNoToken("http://api.example/index/reading/submitComment", map, myCallback2);
        return this;
    }
    /**
     * 五月优读书-心得  回复
     * @param user_id
     * @param reader_id
     * @param content
     * @param image
     * @param video
     * @param audio
     * @param comment_id  评论id
     * @return
     */
    @Override
    public ReaderImpl submitReaderReply(String user_id, String reader_id, String content, String image, String video, String audio, String comment_id) {
        // Sends reader_id, not reading_id, together with comment_id to the shared submit endpoint.
        map.clear();
        map.put("user_id", user_id);
        map.put("reader_id", reader_id);
        map.put("content", content);
        map.put("image", image);
        map.put("video", video);
        map.put("audio", audio);
        map.put("comment_id", comment_id);
        XUtils.PostNoToken("http://api.example/index/reading/submitComment", map, myCallback2);
        return this;
    }

    /**
     * 章节评论 回复
     * @param user_id
     * @param chapter_id
     * @param content
     * @param image
     * @param video
     * @param audio
     * @param comment_id
     * @return
     */
    @Override
    public ReaderImpl submitChapterReply(String user_id, String chapter_id, String content, String image, String video, String audio, String comment_id) {
        // Same keys as submitChapterComment plus comment_id, on the same endpoint.
        map.clear();
        map.put("user_id", user_id);
        map.put("chapter_id", chapter_id);
        map.put("content", content);
        map.put("image", image);
        map.put("video", video);
        map.put("audio", audio);
        map.put("comment_id", comment_id);
        XUtils.PostNoToken("http://api.example/index/reading/submitComment", map, myCallback2);
        return this;
    }

    /**
     *  评论列表            章节评论列表
     * @param chapter_id  章节id
     * @param page  页码
     * @param sort_field   例如：create_time
     * @param sort_type
     * @return
     */
    @Override
    public ReaderImpl chapterCommentList(String chapter_id, String page, String sort_field, String sort_type) {
        // Shares its endpoint with allChapterCommentList; sending chapter_id rather than
        // reading_id selects the request for a single chapter. sort_field and sort_type are
        // forwarded unchanged.
        map.clear();
        map.put("chapter_id",chapter_id);
        map.put("page", page);
        map.put("sort_field", sort_field);
        map.put("sort_type", sort_type);
        XUtils.PostNoToken("http://api.example/index/reading/commentList", map, myCallback2);
        return this;
    }

    /**
     * 全章 节评论列表
     * @param reading_id
     * @param page
     * @param sort_field
     * @param sort_type
     * @return
     */
    @Override
    public ReaderImpl allChapterCommentList(String reading_id, String page, String sort_field, String sort_type) {
        // Keyed by reading_id on the same endpoint as chapterCommentList, with the same page and
        // sort keys.
        map.clear();
        map.put("reading_id", reading_id);
        map.put("page", page);
        map.put("sort_field", sort_field);
        map.put("sort_type", sort_type);
        XUtils.PostNoToken("http://api.example/index/reading/commentList", map, myCallback2);
        return this;
    }

    /**
     * 回复列表
     * @param comment_id
     * @param page
     * @return
     */
    @Override
    public ReaderImpl commentReplyList(String comment_id, String page) {
        // Pages through the replies to the one comment named by comment_id.
        map.clear();
        map.put("comment_id", comment_id);
        map.put("page", page);
        XUtils.PostNoToken("http://api.example/index/reading/commentReplyList", map, myCallback2);
        return this;
    }

    /**
     * 排行榜
     * @param reading_id  阅读 id
     * @return
     */
    @Override
    public ReaderImpl commentRank(String reading_id) {
        // Only reading_id is sent; unlike the list requests, there is no page key.
        map.clear();
        map.put("reading_id", reading_id);
        XUtils.PostNoToken("http://api.example/index/reading/commentRank", map, myCallback2);
        return this;
    }

    /**
     *  购买
     * @param user_id
     * @param token
     * @param reading_id   阅读id
     * @return
     */
    @Override
    public ReaderImpl generateOrder(String user_id, String token, String reading_id) {
        // The caller's token is sent as a form field, even though the request goes through
        // PostNoToken.
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("reading_id", reading_id);
        XUtils.PostNoToken("http://api.example/index/reading/generateOrder", map, myCallback2);
        return this;
    }

    /**
     *  评论点赞/取消点赞 添加点赞列表
     * @param user_id
     * @param comment_id   评论id
     * @return
     */
    @Override
    public ReaderImpl likeOrDisLikeComment(String user_id, String comment_id) {
        // Sends comment_id on the endpoint shared with likeOrDisLikeReply. No like or unlike flag
        // is sent, so both directions are the same request here, and the reply arrives raw through
        // myCallback.
        map.clear();
        map.put("user_id", user_id);
        map.put("comment_id", comment_id);
        XUtils.PostNoToken("http://api.example/index/reading/likeOrDisLike", map, myCallback);
        return this;
    }

    /**
     * 回复点赞/取消点赞
     * @param user_id
     * @param reply_id   回复id
     * @return
     */
    @Override
    public ReaderImpl likeOrDisLikeReply(String user_id, String reply_id) {
        // Sends reply_id instead of comment_id on the same endpoint as likeOrDisLikeComment, also
        // through myCallback.
        map.clear();
        map.put("user_id", user_id);
        map.put("reply_id", reply_id);
        XUtils.PostNoToken("http://api.example/index/reading/likeOrDisLike", map, myCallback);
        return this;
    }

    /**
     *  分享赚参数
     * @param reading_id   阅读id
     * @param user_id
     * @return
     */
    @Override
    public ReaderImpl posterParams(String reading_id, String user_id) {
        // Parsed through myCallback2, unlike daySignParams, so the listener receives only the data
        // field on code "1".
        map.clear();
        map.put("reading_id", reading_id);
        map.put("user_id",user_id);
        XUtils.PostNoToken("http://api.example/index/reading/posterParams", map, myCallback2);
        return this;
    }

    /**
     * 每天分享
     * @param chapter_id  章节id
     * @param user_id   用户id
     * @return
     */
    @Override
    public ReaderImpl daySignParams(String chapter_id, String user_id) {
        // Routed to myCallback, so the raw body reaches the listener without a code check.
        map.clear();
        map.put("chapter_id", chapter_id);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/reading/daySignParams", map, myCallback);
        return this;
    }

    /**
     * Sends chapter_id, comment_id and user_id together, and the reply is parsed through
     * myCallback2.
     */
    @Override
    public ReaderImpl cardParams(String chapter_id, String comment_id, String user_id) {
        map.clear();
        map.put("chapter_id", chapter_id);
        map.put("comment_id", comment_id);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/reading/cardParams", map, myCallback2);
        return this;
    }

    /**
     *
     * @param reading_id  阅读id
     * @param user_id
     * @return
     */
    @Override
    public ReaderImpl clock(String reading_id, String user_id) {
        // Sends reading_id and user_id and replies through myCallback2, so a code other than "1"
        // reaches _onSuccessOther and dismisses loading.
        map.clear();
        map.put("reading_id", reading_id);
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/reading/clock", map, myCallback2);
        return this;
    }

}
