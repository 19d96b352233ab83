// Stand-in for GSYVideoPlayer, com.shuyu.gsyvideoplayer (not served for this code): the standard
// video view: the base player with its controls, showing the seek target ("01:20 / 05:00") in the
// middle of the video while the user drags across it.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected TextView mProgressDialogText;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mProgressDialogText = new TextView(context);
        mProgressDialogText.setTextColor(Color.WHITE);
        mProgressDialogText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mProgressDialogText.setGravity(Gravity.CENTER);
        mProgressDialogText.setPadding(dp(14), dp(8), dp(14), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(6));
        mProgressDialogText.setBackground(bg);
        mProgressDialogText.setVisibility(GONE);
        addView(mProgressDialogText, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        // This stub ignores deltaX and both millisecond values and only shows a centred text label
        // inside the view, while the library's standard player opens a Dialog with a progress bar
        // and a forward or backward icon chosen by deltaX.
        mProgressDialogText.setText(seekTime + " / " + totalTime);
        mProgressDialogText.setVisibility(VISIBLE);
        mProgressDialogText.bringToFront();
    }

    @Override
    protected void dismissProgressDialog() {
        mProgressDialogText.setVisibility(GONE);
    }
}
