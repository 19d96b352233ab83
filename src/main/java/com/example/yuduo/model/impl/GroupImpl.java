/*
 * Sends the group-buying requests and reports their outcome to one OnCallBack listener. Each
 * request method clears the shared parameter map and fills it with its arguments. It then posts
 * the map through XUtils.PostNoToken with myCallback2 and returns this, so calls can be chained.
 * The listener must be set through setOnCallBack before any response arrives. Responses are
 * unwrapped from a ResBean envelope. Code "1" becomes a success, and any other code or an
 * unparseable body becomes a non-success report.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IGroup;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class GroupImpl implements IGroup {

    /**
     * Both callbacks call this listener without a null check, so it has to be set before the first
     * response or error is delivered.
     */
    private OnCallBack onCallBack;
    /**
     * Every request method reuses this one map and clears it first, so it only holds the
     * parameters of the latest call.
     */
    private Map<String, Object> map = new HashMap<>();

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Hands the raw response body to the listener with an empty message and does no parsing.
     */
    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result, "");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onCallBack._onError(ex);

            // Checking for null first keeps the substring tests from throwing. A message such as
            // "Failed to connect to host" also shows the short toast, while "Not Found" is only
            // reported.
            if (ex.getMessage() != null) {
                if (ex.getMessage().contains("timeout") || ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error")) {
                    ToastUtils.showShort("网络请求超时");
                }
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


    //成功返回msg
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // The loading indicator is dismissed here only on the non-success and parse-failure
            // branches, not on code "1".
            ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
            if (null != resBean) {
                // Comparing from the literal means a null code does not throw; it falls to the
                // non-success branch.
                if ("1".equals(resBean.getCode())) {
                    onCallBack._onSuccess(resBean.getData(), resBean.getMsg());
                } else {
                    onCallBack._onSuccessOther(resBean.getCode(), resBean.getMsg());
                    BaseActivity.getInstance().dismissLoading();
                }
            } else {
                // An unparseable body reaches the listener through the same error path as a
                // network failure, carrying a newly built exception.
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

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            onCallBack._onFinished();
        }
    };

    @Override
    public GroupImpl categoryList() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/groupBuying/categoryList", map, myCallback2);
        return this;
    }

    @Override
    public GroupImpl list(String category_id, String page) {
        map.clear();
        map.put("category_id", category_id);
        map.put("page", page);
        XUtils.PostNoToken("http://api.example/index/groupBuying/list", map, myCallback2);
        return this;
    }

    @Override
    public GroupImpl detail(String id, String category_id) {
        map.clear();
        map.put("id", id);
        map.put("category_id", category_id);
        // The user id comes from stored preferences, whereas launch, join and order take it as an
        // argument.
        map.put("user_id", SPUtils.getUid());
        XUtils.PostNoToken("http://api.example/index/groupBuying/detail", map, myCallback2);
        return this;
    }

    @Override
    public GroupImpl launch(String user_id, String goods_id, String category_id) {
        map.clear();
        map.put("user_id", user_id);
        // The goods id is sent under the key "id", the same key detail uses for its own id
        // argument.
        map.put("id", goods_id);
        map.put("category_id", category_id);
        XUtils.PostNoToken("http://api.example/index/groupBuying/launch", map, myCallback2);
        return this;
    }

    @Override
    public GroupImpl join(String user_id, String group_id) {
        map.clear();
        map.put("user_id", user_id);
        map.put("group_id", group_id);
        XUtils.PostNoToken("http://api.example/index/groupBuying/join", map, myCallback2);
        return this;
    }

    @Override
    public GroupImpl order(String user_id) {
        map.clear();
        map.put("user_id", user_id);
        XUtils.PostNoToken("http://api.example/index/groupBuying/order", map, myCallback2);
        return this;
    }
}
