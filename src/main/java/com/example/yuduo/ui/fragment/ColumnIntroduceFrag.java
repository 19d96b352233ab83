/*
 * Displays an HTML description, passed in the "course_details" argument, inside a MyWebView, and
 * swaps to a text placeholder when that argument is missing or empty. All the work happens in
 * initView; doBusiness does nothing.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

public class ColumnIntroduceFrag extends BaseLazyFragment {


    MyWebView webView;
    TextView tv_empty;

    private String course_details;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        if (getArguments() != null) {
            course_details = getArguments().getString("course_details");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing argument also hides the
        // web view and shows the placeholder text.
        if (TextUtils.isEmpty(course_details)) {
            webView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("暂无介绍");
        }
        WebViewUtils.webViewLoadData(webView, course_details);
    }

    public static ColumnIntroduceFrag newInstance(Bundle bundle) {
        ColumnIntroduceFrag fragment = new ColumnIntroduceFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_column_introduce;
    }

    @Override
    public void doBusiness() {
    }

}
