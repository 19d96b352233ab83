/*
 * Sends each activity request by filling one shared HashMap and posting it through XUtils, then
 * returns this so calls can be chained after setOnCallBack. Responses reach the OnCallBack through
 * one of two xUtils callbacks. myCallback forwards the raw body, while myCallback2 parses the
 * ResBean envelope and separates success from server-side failure. setOnCallBack has to run before
 * any response arrives, because both callbacks use onCallBack without a null check. Error paths
 * show a timeout toast for some messages and dismiss the loading indicator through
 * BaseActivity.getInstance().
 */
package com.example.yuduo.model.impl;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IActivity;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ActivityImpl implements IActivity {
    /**
     * Every request reuses this map, and each method clears it first so keys from an earlier call,
     * such as activity_start_date, are not sent again. Clearing is possible because XUtils copies
     * the entries into RequestParams before it returns.
     */
    private Map<String, Object> map =new HashMap<>();
    private OnCallBack onCallBack;
    public void setOnCallBack(OnCallBack onCallBack){
        this.onCallBack = onCallBack;
    }

    @Override
    public ActivityImpl activityCategory() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/activityCategory",map,myCallback);
        return this;
    }

    @Override
    public ActivityImpl activityLists(String activity_start_date, String activity_end_date, String category_id) {
        map.clear();
        map.put("activity_start_date",activity_start_date);
        map.put("activity_end_date",activity_end_date);
        map.put("category_id",category_id);
        XUtils.PostNoToken("http://api.example/index/activityLists",map,myCallback);
        return this;
    }

    @Override
    public ActivityImpl activityDetails(String activity_id) {
        map.clear();
        map.put("activity_id",activity_id);
        // user_id comes from SPUtils.getUid() here rather than from a parameter.
        map.put("user_id", SPUtils.getUid());
        XUtils.PostNoToken("http://api.example/index/activityDetails",map,myCallback);
        return this;
    }

    @Override
    public ActivityImpl activitySignupOnline(String user_id, String activity_id, String name, String mobile, String brief, String data, String purch_type, String address, String baby_name, String participate_unit, String school, String participate_num) {
        map.clear();
        map.put("user_id", user_id);
        map.put("activity_id", activity_id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("brief", brief);
        map.put("data", data);
        map.put("purch_type", purch_type);
        map.put("address", address);
        map.put("baby_name", baby_name);
        map.put("participate_unit", participate_unit);
        map.put("school", school);
        map.put("participate_num", participate_num);
        // Uses myCallback2, so the caller gets the envelope's data and msg when code is "1", and
        // _onSuccessOther with the code otherwise.
        XUtils.PostNoToken("http://api.example/index/activitySignupOnline?=",map,myCallback2);
        return this;
    }

    @Override
    public ActivityImpl activitySignupUnder(String user_id, String activity_id, String name, String mobile, String purch_type, String address,String babyinfo, String baby_name, String participate_unit, String school, String participate_num) {
        map.clear();
        map.put("user_id", user_id);
        map.put("activity_id", activity_id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("purch_type", purch_type);
        map.put("address", address);
        map.put("babyinfo", babyinfo);
        map.put("baby_name", baby_name);
        map.put("participate_unit", participate_unit);
        map.put("school", school);
        map.put("participate_num", participate_num);
        XUtils.PostNoToken("http://api.example/index/activitySignupUnder",map,myCallback2);
        return this;
    }

    @Override
    public ActivityImpl activityComment(String user_id, String activity_id, String content) {
        map.clear();
        map.put("user_id", user_id);
        map.put("activity_id", activity_id);
        map.put("content", content);
        XUtils.PostNoToken("http://api.example/index/activityComment",map,myCallback);
        return this;
    }

    @Override
    public ActivityImpl activityCommentList(String activity_id, String page) {
        map.clear();
        map.put("activity_id", activity_id);
        map.put("page", page);
        XUtils.PostNoToken("http://api.example/index/activityCommentList",map,myCallback);
        return this;
    }

    @Override
    public ActivityImpl generateOrder(String id, String user_id, String purch_type) {
        map.clear();
        map.put("id", id);
        map.put("user_id", user_id);
        map.put("purch_type", purch_type);
        // This is the only call here that uses XUtils.Post, so the login token is added to the
        // shared map and sent. The token stays in the map until the next call clears it.
        XUtils.Post("http://api.example/index/activity/generateOrder",map,myCallback2);
        return this;
    }

    @Override
    public ActivityImpl addCollect(String user_id, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", content_id);
        // like and dislike take the same parameters and callback; only the endpoint differs.
        XUtils.PostNoToken("http://api.example/index/activity/like",map,myCallback2);
        return this;
    }

    @Override
    public ActivityImpl cancelCollect(String user_id, String content_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("content_id", content_id);
        XUtils.PostNoToken("http://api.example/index/activity/dislike",map,myCallback2);
        return this;
    }

    /**
     * Passes the body through unchanged with an empty msg. No code check is made, so server-side
     * failures also reach _onSuccess.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            Log.d("callback2-success", result);
            onCallBack._onSuccess(result,"");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            Log.d("callback2-error", ex.toString());
            // Only messages containing "timeout", "Failed to connect to" or "Internal Server
            // Error" show the toast; other errors go to _onError alone. A null message skips all
            // three checks.
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")|| ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error"))) {
                ToastUtils.showShort("网络请求超时");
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
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // FastJsonUtils returns null when the body cannot be parsed, and the else branch turns
            // that into an _onError.
            ResBean resBean = FastJsonUtils.getResult(result,ResBean.class);
            if(resBean!=null){
                // Only code "1" counts as success; for example, code "0" goes to _onSuccessOther
                // with the server's msg. The success branch does not dismiss the loading
                // indicator, while the other two branches do.
                if("1".equals(resBean.getCode())){
                    onCallBack._onSuccess(resBean.getData(),resBean.getMsg());
                }else{
                    onCallBack._onSuccessOther(resBean.getCode(),resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            }else{
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")|| ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error"))) {
                ToastUtils.showShort("网络请求超时");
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

}
