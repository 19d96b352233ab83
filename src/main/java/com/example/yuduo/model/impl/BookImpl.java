/*
 * Issues the study and history list requests by clearing one shared map, filling it, and posting
 * it through XUtils without a token; each method returns this for chaining. Every request method
 * sends its response through myCallback2, which unwraps the ResBean envelope into _onSuccess or
 * _onSuccessOther. For that reason, setOnCallBack must be called before a response arrives.
 */
package com.example.yuduo.model.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.XUtils;
import com.example.yuduo.model.inter.IBook;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class BookImpl implements IBook {
    /**
     * Shared across calls. clear() at the start of each method stops keys such as page from
     * leaking into a request that does not send them, such as homeBrowseList.
     */
    private Map<String, Object> map =new HashMap<>();
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    public BookImpl categoryList() {
        map.clear();
        XUtils.PostNoToken("http://api.example/index/study/categoryList",map,myCallback2);
        return this;
    }

    @Override
    public BookImpl browseList(String user_id, String page, String category_id) {
        map.clear();
        map.put("user_id",user_id);
        map.put("page",page);
        // category_id is sent under the key type, as in studyHistory.
        map.put("type",category_id);
        XUtils.PostNoToken("http://api.example/index/study/browseList",map,myCallback2);
        return this;
    }

    @Override
    public BookImpl homeBrowseList(String user_id) {
        map.clear();
        map.put("user_id",user_id);
        XUtils.PostNoToken("http://api.example/index/study/homeBrowseList",map,myCallback2);
        return this;
    }

    @Override
    public BookImpl studyHistory(String user_id, String page, String category_id) {
        map.clear();
        map.put("user_id",user_id);
        map.put("page",page);
        map.put("type",category_id);
        XUtils.PostNoToken("http://api.example/index/study/studyHistory",map,myCallback2);
        return this;
    }

    @Override
    public BookImpl purchaseLog(String user_id, String page, String year) {
        map.clear();
        map.put("user_id",user_id);
        map.put("page",page);
        // The year argument is sent under the key keyword.
        map.put("keyword",year);
        XUtils.PostNoToken("http://api.example/index/study/purchaseLog",map,myCallback2);
        return this;
    }

    private Callback.CommonCallback<String> myCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            onCallBack._onSuccess(result,"");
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
    private Callback.CommonCallback<String> myCallback2 = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // A body that fastjson cannot parse gives null and ends in _onError with a generic
            // exception.
            ResBean resBean = FastJsonUtils.getResult(result,ResBean.class);
            if(resBean!=null){
                // Only code "1" reaches _onSuccess with data and msg. That branch does not dismiss
                // the loading indicator, while the other two branches do.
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
            // The toast appears only for messages naming a timeout, a failed connection or an
            // internal server error; a null message skips it.
            if (ex.getMessage() != null && (ex.getMessage().contains("timeout")|| ex.getMessage().contains("Failed to connect to") || ex.getMessage().contains("Internal Server Error"))) {
                ToastUtils.showShort("网络请求超时");
            }
            // Loading is dismissed on every transport error, whether or not the toast appeared.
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
