/*
 * Sends the course-related POST requests through XUtils and relays each outcome to an OnCallBack
 * listener set with setOnCallBack. Each request method clears the shared map, adds its fields,
 * posts, and returns this instance. courseList, courseDetail and activityDetails use myCallback,
 * which logs the body and hands it over raw. like and dislike use myCallback2, which unwraps a
 * ResBean and separates code "1" from other codes. Both callbacks call the listener with no null
 * check, so it must be set first.
 */
package com.example.yuduo.model.impl;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.ICourse;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CourseImpl implements ICourse {
    private OnCallBack onCallBack;
    /**
     * Shared by all request methods and cleared at the start of each one, so no field from a
     * previous request leaks into the next.
     */
    private Map<String, Object> map = new HashMap<>();

    public CourseImpl(){
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    /**
     * Logs the raw body under the tag "@@" and forwards it unparsed with an empty message, so the
     * listener must decode it.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            Log.d("@@","onSuccess"+s);
            onCallBack._onSuccess(s,"");
        }
        @Override
        public void onError(Throwable throwable, boolean b) {
            Log.d("@@","onError"+throwable.toString());
            //接口请求失败
            onCallBack._onError(throwable);
            // The toast appears only for messages containing one of the three substrings; a null
            // message skips the check entirely.
            if(throwable.getMessage()!=null && (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error"))) {                ToastUtils.showShort("网络请求超时");
            }
            // Closes the loading indicator after any network failure, whatever the message.
            BaseActivity.getInstance().dismissLoading();
        }
        // Cancellation is not forwarded, so the listener gets neither success nor error for a
        // cancelled request.
        @Override
        public void onCancelled(CancelledException cex) {
        }
        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            ResBean bean = FastJsonUtils.getResult(s, ResBean.class);
            if (null != bean) {
                // Only the string "1" is success. Any other code, including null, goes to
                // _onSuccessOther and closes loading here, while success leaves loading to the
                // listener.
                if ("1".equals(bean.getCode())) {
                    //接口调用成功
                    onCallBack._onSuccess(bean.getData(),bean.getMsg());
                } else {
                    //接口调用失败
                    onCallBack._onSuccessOther(bean.getCode(),bean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // A null parse result is reported as an error instead of as a code.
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
    public CourseImpl courseList(String id,String screen) {
        map.clear();
        // TextUtils.isEmpty treats null and "" alike, so an absent filter is left out of the map.
        // For example, id "" with screen "new" posts only screen.
        if (!TextUtils.isEmpty(id)){
            map.put("category_id",id);
        }
        if (!TextUtils.isEmpty(screen)){
            map.put("screen",screen);
        }
        XUtils.PostNoToken("http://api.app.example/index/coursesLists", map, myCallback);
        return this;
    }

    @Override
    public CourseImpl courseDetail(String userId,String courseId) {
        map.clear();
        map.put("user_id", userId);
        map.put("course_id", courseId);
        XUtils.PostNoToken("http://api.app.example/index/coursesDetails", map, myCallback);
        return this;
    }

    @Override
    public CourseImpl activityDetails(String userId,String loginToken,String mActivityId) {
        map.clear();
        map.put("user_id", userId);
        // The login token is sent as an ordinary form field named token, next to the ids.
        map.put("token",loginToken);
        map.put("activity_id", mActivityId);
        XUtils.Post("http://api.app.example/index/activityDetails", map, myCallback);
        return this;
    }

    @Override
    public CourseImpl like(String user_id, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", content_id);
        XUtils.PostNoToken("http://api.app.example/index/course/like", map, myCallback2);
        return this;
    }

    @Override
    public CourseImpl dislike(String user_id, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", content_id);
        XUtils.PostNoToken("http://api.app.example/index/course/dislike", map, myCallback2);
        return this;
    }
}
