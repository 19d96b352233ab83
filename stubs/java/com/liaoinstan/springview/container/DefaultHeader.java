// Stand-in for SpringView, com.liaoinstan.springview (not served for this code): the header shown
// above the content of a SpringView while it is pulled down and while a refresh runs.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultHeader extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public DefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(dp(18), dp(18)));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(textView, lp);
        onPull(false);
    }

    /** The pull has not / has passed the distance that starts a refresh on release. */
    public void onPull(boolean passed) {
        progressBar.setVisibility(GONE);
        textView.setText(passed ? "松开刷新数据" : "下拉刷新");
    }

    /** A refresh runs. */
    public void onStartAnim() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新");
    }

    /** The refresh ended. */
    public void onFinishAnim() {
        onPull(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
