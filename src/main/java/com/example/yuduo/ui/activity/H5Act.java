/*
 * Displays HTML in a web view under a title taken from intent extras. With pageType 1 it shows a
 * fixed agreement title and fetches the content through LoginImpl.agreement. Otherwise it shows
 * the titleName extra and loads the content extra directly. initView reads the extras that
 * doBusiness then depends on.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.H5Bean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

public class H5Act extends BaseTitleActivity {
    MyWebView webView;
    private String titleName, content;
    private int pageType;

    @Override
    public int bindLayout() {
        return R.layout.act_h5_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        titleName = getIntent().getStringExtra("titleName");
        content = getIntent().getStringExtra("content");
        // A missing pageType defaults to -1, which takes the content-extra path.
        pageType = getIntent().getIntExtra("pageType", -1);
        if (pageType == 1) {
            tvTitle.setText("用户协议和隐私政策");
        } else {
            tvTitle.setText(titleName);
        }

    }

    @Override
    public void doBusiness() {
        if (pageType == 1) {
            getAgreement();
        } else {
            WebViewUtils.webViewLoadData(webView, content);
        }

    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity is torn down. The null check covers a view
        // that was never bound.
        if(webView!=null){
            webView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. Only when there is no earlier page does the key
        // fall through to the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading indicator before the request and hides it in _onFinished rather than in
     * _onSuccess.
     */
    private void getAgreement() {
        showLoading();
        new LoginImpl().agreement().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String resultJson, String msg) {
                H5Bean h5Bean = FastJsonUtils.getResult(resultJson, H5Bean.class);
                // A null bean leaves the web view unloaded.
                if (h5Bean != null) {
                    WebViewUtils.webViewLoadData(webView, h5Bean.getContent());
                }

            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });

    }
}
