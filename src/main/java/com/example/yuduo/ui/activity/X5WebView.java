/*
 * Web view built on the SDK's WebView that keeps every navigated link inside itself and applies
 * fixed settings at construction.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    TextView title;

    public X5WebView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        // client is set by field initialisers, which run after super() returns, so it is non-null
        // here.
        this.setWebViewClient(client);

        initWebViewSettings();
        this.getView().setClickable(true);
    }
    /**
     * Loads every requested URL into the same view and returns true, so a link never leaves for
     * another app.
     */
    private WebViewClient client = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    };

    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        // Saved passwords and file access are turned off.
        webSetting.setSavePassword(false);
        webSetting.setAllowFileAccess(false);
        // The application cache is enabled with the largest possible size limit.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Zoom support is off even though the built-in zoom controls are switched on.
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
