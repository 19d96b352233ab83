/*
 * Sends the search and discovery POST requests through XUtils and relays each outcome to an
 * OnCallBack listener set with setOnCallBack. Each request method clears the shared map, adds its
 * fields, posts through PostNoToken, and returns this instance. Only find uses myCallback2, which
 * unwraps a ResBean and splits code "1" from other codes. Every other method uses myCallback,
 * which hands the raw body to the listener. Both callbacks call the listener without a null check,
 * so it must be set first.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IFind;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class FindImpl implements IFind{
    private OnCallBack onCallBack;
    /**
     * Shared request parameters, cleared at the start of every request method so that a search_id
     * or only_value from one call is never posted with another.
     */
    private Map<String, Object> map = new HashMap<>();

    public FindImpl(){
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    /**
     * Forwards the raw response body with an empty message, so the listener decodes it itself.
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
            // The toast is limited to messages containing one of the three substrings. A null
            // message or any other text only reaches the listener through _onError.
            if(throwable.getMessage()!=null && (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error"))) {                ToastUtils.showShort("网络请求超时");
            }
            BaseActivity.getInstance().dismissLoading();
        }
        // Nothing is forwarded on cancellation, so the listener sees no success or error for a
        // cancelled request.
        @Override
        public void onCancelled(CancelledException cex) {
        }
        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };
    /**
     * Parses the body into a ResBean and reports on its code instead of passing the text through.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            ResBean bean = FastJsonUtils.getResult(s, ResBean.class);
            if (null != bean) {
                // Only the exact string "1" is success. Other codes, including null, go to
                // _onSuccessOther and close loading here, while success leaves loading to the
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
                // A null parse result becomes a generic exception for the listener, and loading is
                // closed.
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
    public FindImpl hotSearchLists() {
        map.clear();
        XUtils.PostNoToken("http://api.app.example/index/hotSearchLists", map, myCallback);
        return this;
    }

    @Override
    public FindImpl historySearchLists(String only_value) {
        map.clear();
        // historySearchLists and deleteAllKeys post the same only_value field, so the list and its
        // bulk delete are addressed by the same value.
        map.put("only_value", only_value);
        XUtils.PostNoToken("http://api.app.example/index/historySearchLists", map, myCallback);
        return this;
    }

    @Override
    public FindImpl deleteAllKeys(String only_value) {
        map.clear();
        map.put("only_value", only_value);
        XUtils.PostNoToken("http://api.app.example/index/deleteAllKeys", map, myCallback);
        return this;
    }

    @Override
    public FindImpl deleteNoAllKeys(String search_id) {
        map.clear();
        // Deletes a single entry, identified by search_id rather than by only_value.
        map.put("search_id", search_id);
        XUtils.PostNoToken("http://api.app.example/index/deleteNoAllKeys", map, myCallback);
        return this;
    }

    @Override
    public FindImpl activityLists(String category_id,String activity_start_date,String activity_end_date) {
        map.clear();
        // All three filters are put in the map even when null or empty, unlike
        // CourseImpl.courseList, which drops empty ones.
        map.put("category_id", category_id);
        map.put("activity_start_date", activity_start_date);
        map.put("activity_end_date", activity_end_date);
        XUtils.PostNoToken("http://api.app.example/index/activityLists", map, myCallback);
        return this;
    }

    @Override
    public FindImpl activityDetails(String userId,String activity_id) {
        map.clear();
        map.put("user_id", userId);
        map.put("activity_id", activity_id);
        XUtils.PostNoToken("http://api.app.example/index/activityDetails", map, myCallback);
        return this;
    }

    @Override
    public FindImpl find() {
        // find is the only request in this class whose response is unwrapped through ResBean.
        map.clear();
        XUtils.PostNoToken("http://api.app.example/index/find", map, myCallback2);
        return this;
    }

}
