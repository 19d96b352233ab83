/*
 * Shows HTML-like content fetched from HomeImpl.myService in a MyWebView under a fixed title.
 * doBusiness starts the request, and on success the response's "content" field is handed to
 * WebViewUtils.webViewLoadData for mwv.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

import org.json.JSONObject;

public class MineServiceAct extends BaseTitleActivity {

    /**
     * Assigned by MineServiceAct_ViewBinding from R.id.mwv; it must be bound before the response
     * arrives.
     */
    MyWebView mwv;


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的客服");
    }

    @Override
    public void doBusiness() {
        getDetail();
    }

    private void getDetail() {
        new HomeImpl()
                .myService()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // optString does not throw when "content" is missing. A response that
                            // is not valid JSON is caught below, and the page is left unchanged.
                            String content = jsonObject.optString("content");
                            Log.d("@@@", "content" + content);

                            WebViewUtils.webViewLoadData(mwv, content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_zi_xun_explain;
    }
}
