/*
 * Shows a course introduction. initView reads the fragment arguments and fills the chapter-count
 * label, and doBusiness then renders the stored course_details string in the web view through
 * WebViewUtils.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

public class ReaderIntroduceFrag extends BaseLazyFragment {

    private String course_details;
    private String chapter_count;
    @BindView(R.id.tv_update_progress)
    TextView tvUpdateProgress;
    @BindView(R.id.webView)
    MyWebView webView;

    @Override
    public int bindLayout() {
        return R.layout.frag_reader_introduce;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            course_details = getArguments().getString("course_details");
            chapter_count = getArguments().getString("chapter_count");
        }
        // With no arguments, chapter_count stays null and %s prints it as "null"; a chapter_count
        // of "12" gives the label 更新至12节.
        tvUpdateProgress.setText(String.format("更新至%s节", chapter_count));
    }

    public static ReaderIntroduceFrag newInstance(Bundle bundle) {
        ReaderIntroduceFrag readerIntroFrag = new ReaderIntroduceFrag();
        readerIntroFrag.setArguments(bundle);
        return readerIntroFrag;
    }

    @Override
    public void doBusiness() {
        // This loads the course_details value that initView read from the arguments, so it depends
        // on initView having run first; without arguments the value passed is null.
        WebViewUtils.webViewLoadData(webView, course_details);
    }
}
