/*
 * Opens a live session page in an X5WebView. The target URL and an optional live id come from the
 * intent, and the user id is added as query parameters.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.utils.SPUtils;

import butterknife.BindView;

public class AcLive extends BaseTitleActivity {

    @BindView(R.id.webView)
    X5WebView webView;

    private String url = "";
    /**
     * If the intent extra is missing or empty, liveId stays "", and the query still carries an
     * empty "live_id=".
     */
    private String liveId = "";

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("微课详情");
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("liveId"))) {
            liveId = getIntent().getStringExtra("liveId");
        }
    }

    @Override
    public void doBusiness() {
        // The parameters are appended straight onto url, so url must already end in "?" or "&".
        // For example, "base?" with live id 5 becomes "base?live_id=5&user_id=<uid>&view=1".
        String str = url + "live_id=" + liveId + "&user_id=" + SPUtils.getUid() + "&view=1";
        webView.loadUrl(str);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_live;
    }
}
