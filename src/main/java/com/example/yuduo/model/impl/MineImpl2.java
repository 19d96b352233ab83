/*
 * Sends download, comment, collection, baby-sex, order-list and activity-list requests for a user
 * and reports each result to one OnCallBack listener. Every request method clears the shared
 * parameter map, fills in its fields, posts it with XUtils.Post and returns this for chaining. All
 * six requests route the response through the envelope callback, which parses a ResBean and passes
 * on either its data or its non-success code. The listener must be set before any response
 * arrives, since the callbacks call it directly.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IMine2;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MineImpl2 implements IMine2{

    /**
     * Reused by each request and cleared at the start of every method, so keys such as page never
     * carry over between calls.
     */
    private Map<String, Object> map = new HashMap<>();
    private OnCallBack onCallBack;
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {

            onCallBack._onSuccess(s, "");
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
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * Envelope callback: FastJsonUtils turns the body into ResBean before the listener sees
     * anything.
     */
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            ResBean result = FastJsonUtils.getResult(s, ResBean.class);
            if (result != null) {
                // Code "1" delivers data and msg through _onSuccess without dismissing the loading
                // indicator. Any other code, null included, goes to _onSuccessOther and dismisses
                // it.
                if ("1".equals(result.getCode())) {
                    onCallBack._onSuccess(result.getData(), result.getMsg());
                } else {
                    onCallBack._onSuccessOther(result.getCode(), result.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // A body that does not parse is reported as an error directly, so the timeout
                // toast check is skipped.
                onCallBack._onError(new Exception("Unable to parse response"));
                BaseActivity.getInstance().dismissLoading();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // The listener is told first, then a toast appears only for a non-null message
            // containing one of the three phrases. Loading is dismissed regardless.
            onCallBack._onError(throwable);
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("timeout") || throwable.getMessage().contains("Failed to connect to") || throwable.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
            }
            BaseActivity.getInstance().dismissLoading();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();

        }
    };

    /**
     * The callbacks read this field when a response lands, so it must be set before the first
     * request completes.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * All four identifiers are passed through unchanged as strings.
     */
    @Override
    public MineImpl2 userDownload(String user_id, String type, String download_type, String user_download_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("type", type);
        map.put("download_type", download_type);
        map.put("user_download_id", user_download_id);
        XUtils.Post("http://api.example/index/addUserDownload", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl2 userComment(String user_id, String type) {
        map.clear();
        map.put("user_id", user_id);
        map.put("type", type);
        XUtils.Post("http://api.example/index/userComment", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl2 userCollectionList(String user_id, String category_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("category_id", category_id);
        XUtils.Post("http://api.example/index/userCollectionList", map, myCallback2);
        return this;
    }

    @Override
    public MineImpl2 updateBabySex(String user_id, String user_children_id, String baby_sex) {
        map.clear();
        map.put("user_id", user_id);
        map.put("user_children_id", user_children_id);
        map.put("baby_sex", baby_sex);
        XUtils.Post("http://api.example/index/updateBabySex", map, myCallback2);
        return this;
    }

    /**
     * Paging is left to the caller, which supplies page as a string; the filters order_type and
     * pay_status are sent alongside it.
     */
    @Override
    public MineImpl2 myOrder(String user_id, String order_type, String page, String pay_status) {
        map.clear();
        map.put("user_id", user_id);
        map.put("order_type", order_type);
        map.put("page", page);
        map.put("pay_status", pay_status);
        XUtils.Post("http://api.example/index/user/myOrder", map, myCallback2);
        return this;
    }

    /**
     * Same paging pattern as myOrder, filtered by activity_type.
     */
    @Override
    public MineImpl2 userActivity(String user_id, String activity_type, String page) {
        map.clear();
        map.put("user_id", user_id);
        map.put("activity_type", activity_type);
        map.put("page", page);
        XUtils.Post("http://api.example/index/user/userActivity", map, myCallback2);
        return this;
    }
}
