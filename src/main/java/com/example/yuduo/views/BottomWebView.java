/*
 * A WebView that configures itself on construction, shows a loading indicator through BaseActivity
 * and a progress bar, and scrolls to the bottom after each page finishes. Chrome-client progress
 * drives the bar, whose max is 100; page start shows it, and page finish hides it, dismisses the
 * loading indicator and schedules the scroll 300 ms later. The back key walks the page history
 * while there is any. The first constructor uses a caller-supplied bar; the XML constructors
 * create their own bar, which is not added to any layout here.
 */
package com.example.yuduo.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.yuduo.base.BaseActivity;

public class BottomWebView extends WebView {

    private ProgressBar mPbWebBase;

    /**
     * progressBar must not be null, since initWebView calls setMax on it at once.
     */
    public BottomWebView(Context context, ProgressBar progressBar) {
        super(context);
        mPbWebBase=progressBar;
        initWebView();
    }

    public BottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPbWebBase = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        initWebView();
    }

    public BottomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPbWebBase = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        initWebView();
    }

    private void initWebView() {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setBlockNetworkImage(false);
        // Loading is shown during construction and dismissed only in onPageFinished, so a
        // BaseActivity instance must exist when the view is built.
        BaseActivity.getInstance().showLoading();
        mPbWebBase.setMax(100);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 media may start playing without a user gesture.
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop a secure page may load some insecure content, following the platform's
            // compatibility mode.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPbWebBase.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPbWebBase.setVisibility(View.GONE);
                BaseActivity.getInstance().dismissLoading();
                // The delay gives the finished page time to lay out, so the scroll range below
                // reflects its height.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 300);
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbWebBase.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key is consumed only when there is history; otherwise false lets the host
                // handle back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {   //表示按返回键 时的操作
                    goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });

    }

    public void scrollToBottom() {
        // Scrolls vertically to an offset equal to the full content height.
        this.scrollTo(0, this.computeVerticalScrollRange());
    }

}
