package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

/**
 * 微课介绍: the first page of LiveDetailAct. Shows the "course_details" HTML argument in a web view,
 * or "暂无介绍" when it is missing or empty.
 */
public class LiveDetailFrag extends BaseLazyFragment {

    public static LiveDetailFrag newInstance(Bundle bundle) {
        LiveDetailFrag fragment = new LiveDetailFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        // Same page layout as the column introduction.
        return R.layout.frag_column_introduce;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        MyWebView webView = contentView.findViewById(R.id.webView);
        TextView tvEmpty = contentView.findViewById(R.id.tv_empty);
        String details = getArguments() != null ? getArguments().getString("course_details") : null;
        if (TextUtils.isEmpty(details)) {
            webView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无介绍");
        } else {
            tvEmpty.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebViewUtils.webViewLoadData(webView, details);
        }
    }

    @Override
    public void doBusiness() {
    }
}
