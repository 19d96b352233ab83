/*
 * Sends the home, message, column, course, comment, advert and search requests and reports each
 * outcome to one OnCallBack listener. Every request method clears the shared map and puts its
 * parameters. It then posts the map through either XUtils.Post or XUtils.PostNoToken and returns
 * this for chaining. The callback chosen per method decides delivery. myCallback hands over the
 * raw body, while myCallback2 unwraps a ResBean envelope and splits on its code. Several methods
 * read the user id, the login token or a device id from SPUtils or DeviceUtils instead of taking
 * them as arguments.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IHome;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class HomeImpl implements IHome {

    /**
     * The callbacks call this without a null check, so setOnCallBack must run before any response
     * or error comes back.
     */
    private OnCallBack onCallBack;
    /**
     * This map is cleared and refilled by each request method, so its contents always belong to
     * the most recent call.
     */
    private Map<String, Object> map = new HashMap<>();

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Passes the body through unparsed with an empty message. The methods using it leave decoding
     * the reply to the listener.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result, "");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);

            // The null check guards the contains calls. A message containing "timeout" adds a
            // toast, but the error is forwarded and loading dismissed either way.
            if (ex.getMessage() != null) {
                if (ex.getMessage().contains("timeout") || ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
            }
            // Runs after every error, toast or not, so a failed request never leaves the indicator
            // showing from this path.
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


    //成功返回msg
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // FastJsonUtils returns null when the body cannot be read as a ResBean, which is
            // handled in the last branch.
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (null != resBean) {
                // Only code "1" counts as success. For example, a body with code "0" and a message
                // goes to _onSuccessOther with both values, and loading is dismissed.
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(), resBean.getMsg());
                } else {
                    onCallBack._onSuccessOther(resBean.getCode(), resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // A parse failure is reported as an error with a newly built exception, so the
                // listener needs no separate case for bad bodies.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);

            if (ex.getMessage() != null) {
                if (ex.getMessage().contains("timeout") || ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
            }
            BaseActivity.getInstance().dismissLoading();
        }

        // Cancellation reports nothing to the listener; only onFinished is forwarded.
        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };

    @Override
    public HomeImpl homeHotConsultListMore() {
        map.clear();
        // Needs no parameters; the cleared map is posted empty.
        XUtils.PostNoToken("http://api.example/index/popularTationMore", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl systemsMsg(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        // Uses XUtils.Post rather than PostNoToken, and the raw-body callback.
        XUtils.Post("http://api.example/index/systemsMsg", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl unreadMessageNumber(String uniqueToken) {
        map.clear();
        // The user id and login token come from stored preferences; only uniqueToken is supplied
        // by the caller.
        map.put("user_id", SPUtils.getUid());
        map.put("token", SPUtils.getLoginToken());
        map.put("uniqueToken", uniqueToken);
        XUtils.PostNoToken("http://api.example/index/unreadMessageNumber", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl systemsMsgDetails(String msg_id, String uniqueToken) {
        map.clear();
        map.put("user_id", SPUtils.getUid());
        map.put("msg_id", msg_id);
        map.put("uniqueToken", uniqueToken);
        XUtils.Post("http://api.example/index/systemsMsgDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl userMsgLists(String user_id, String token) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        // Here the caller supplies user_id and token directly instead of their being read from
        // SPUtils.
        XUtils.Post("http://api.example/index/userMsgLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl userMsgDetails(String user_id, String token, String msg_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("msg_id", msg_id);
        XUtils.PostNoToken("http://api.example/index/userMsgDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl columnTitleList(String pid) {
        map.clear();
        map.put("pid", pid);
        // The pid argument is the only parameter sent.
        XUtils.PostNoToken("http://api.example/index/indexClass", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl columnList(String category_id, String id) {
        map.clear();
        map.put("category_id", category_id);
        // The id argument is sent under the key "screen", not "id".
        map.put("screen", id);
        XUtils.PostNoToken("http://api.example/index/gementLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl columnDetail(String uid, String id) {
        map.clear();
        map.put("uid", uid);
        // The id argument is sent under the key "gement_id", and the user id under "uid".
        map.put("gement_id", id);
        XUtils.PostNoToken("http://api.example/index/gementDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl liveLists() {
        map.clear();
        // The user id is read from preferences, so the method takes no arguments.
        map.put("user_id", SPUtils.getUid());
        XUtils.Post("http://api.example/index/liveLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl addComment(String user_id, String type, String title, String content_id, String reply) {
        map.clear();
        map.put("user_id", user_id);
        map.put("type", type);
        map.put("title", title);
        map.put("content_id", content_id);
        map.put("reply", reply);
        // One of the few methods here that decodes the envelope, so the listener receives the data
        // and message separately.
        XUtils.Post("http://api.example/index/userCommentReply", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl allComment(String user_id, String type, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("type", type);
        map.put("content_id", content_id);
        XUtils.Post("http://api.example/index/allComment", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl videoDetail(String course_id, String course_hour_id) {
        map.clear();
        map.put("course_id", course_id);
        map.put("course_hour_id", course_hour_id);
        XUtils.Post("http://api.example/index/coursesVideoDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl columnVideoDetail(String gement_id, String id) {
        map.clear();
        // The arguments are sent under the same keys as videoDetail, course_id and course_hour_id,
        // even though they are named gement_id and id here.
        map.put("course_id", gement_id);
        map.put("course_hour_id", id);
        XUtils.Post("http://api.example/index/gementVideoDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl videoList(String course_id) {
        map.clear();
        map.put("course_id", course_id);
        // The list requests add the stored user id to the course id.
        map.put("user_id", SPUtils.getUid());
        XUtils.Post("http://api.example/index/coursesVideoLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl gementVideoList(String course_id) {
        map.clear();
        map.put("course_id", course_id);
        map.put("user_id", SPUtils.getUid());
        XUtils.Post("http://api.example/index/gementVideoLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl audioDetail(String course_id, String course_hour_id) {
        map.clear();
        map.put("course_id", course_id);
        map.put("course_hour_id", course_hour_id);
        XUtils.Post("http://api.example/index/coursesAudioDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl zAudioDetail(String course_id, String course_hour_id) {
        map.clear();
        map.put("course_id", course_id);
        map.put("course_hour_id", course_hour_id);
        XUtils.Post("http://api.example/index/gementAudioDetails", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl audioList(String course_id) {
        map.clear();
        map.put("course_id", course_id);
        map.put("user_id", SPUtils.getUid());
        XUtils.Post("http://api.example/index/coursesAudioLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl gementAudioLists(String course_id) {
        map.clear();
        map.put("course_id", course_id);
        map.put("user_id", SPUtils.getUid());
        XUtils.Post("http://api.example/index/gementAudioLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl updateVer() {
        map.clear();
        // Posted with no parameters through XUtils.Post.
        XUtils.Post("http://api.example/index/androidUpdateTips", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl advertLists() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/advertLists", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl consultInfo() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/consultInfo", map, myCallback);
        return this;
    }


    @Override
    public HomeImpl vipRight() {
        map.clear();
        // The type is fixed to "2" and not taken from the caller.
        map.put("type", "2");
        XUtils.PostNoToken("http://api.example/index/vipExplain", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl myService() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/serviceInfo", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl indexUpads() {
        map.clear();
        XUtils.Post("http://api.example/index/indexUpads", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl startupAdvert() {
        map.clear();
        XUtils.Post("http://api.example/index/startupAdvert", map, myCallback);
        return this;
    }

    @Override
    public HomeImpl homeRecommend() {
        map.clear();
        // From here on, every method uses myCallback2, so replies are split by envelope code.
        XUtils.Post("http://api.example/index/homeRecommend", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl carousel(String carousel_id) {
        map.clear();
        map.put("carousel_id", carousel_id);
        XUtils.Post("http://api.example/index/carousel", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl subscribe(String user_id, String page, String typename) {
        map.clear();
        map.put("user_id", user_id);
        map.put("page", page);
        // The typename argument is sent under the key "type".
        map.put("type", typename);
        XUtils.Post("http://api.example/index/subscribe", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl search(String user_id, String page, String typename, String search) {
        map.clear();
        map.put("user_id", user_id);
        map.put("page", page);
        map.put("type", typename);
        map.put("keyword", search);
        // Adds the device id from DeviceUtils under "only_value" along with the search keyword.
        map.put("only_value", DeviceUtils.getUniqueDeviceId());
        XUtils.Post("http://api.example/index/search", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl columnLike(String user_id, String id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", id);
        // Like and dislike differ only in the endpoint path; both send user_id and content_id.
        XUtils.Post("http://api.example/index/gement/like", map, myCallback2);
        return this;
    }

    @Override
    public HomeImpl columnDisLike(String user_id, String id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", id);
        XUtils.Post("http://api.example/index/gement/dislike", map, myCallback2);
        return this;
    }
}
