/*
 * Shows a web page in a WebView, taking the URL, an optional title and a type flag from the
 * intent. initView sets the title and configures the WebView, doBusiness then loads the URL, and
 * onDestroy destroys the WebView. Going back with type "1" also opens MainAct and removes all
 * other activities, and the back image goes through the same back handling.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;

public class ActH5Advertisement extends BaseTitleActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String url = "";
    private String type = "";
    private String title = "";

    @Override
    public int bindLayout() {
        return R.layout.act_h5_advertisement;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Default title, replaced only when a non-empty title extra is given.
        tvTitle.setText("详情");
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void doBusiness() {
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity销毁后，调用WebView的destory()方法
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comparing from the literal handles a null type; only "1" opens MainAct and clears the
        // other activities after this one finishes.
        if ("1".equals(type)) {
            startActivity(new Intent(mContext, MainAct.class));
            overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
            MyApp.removeAllActivity();
        }

    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://重写返回事件
                // The on-screen back image takes the same path as the system back key, type check
                // included.
                onBackPressed();
                break;
        }
    }

}
