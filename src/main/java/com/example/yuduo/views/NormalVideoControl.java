package com.example.yuduo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The app's video view: the standard player with a download button in its top bar and a
 * MyCallBack that reports the download tap, each progress update, a drag across the video and
 * the end of a seek-bar drag (so a screen can stop unpaid viewing after a minute). The callback
 * and the download button's visibility carry over to the fullscreen copy.
 */
public class NormalVideoControl extends StandardGSYVideoPlayer {
    private ImageView mDownloadButton;
    private MyCallBack myCallBack;

    public NormalVideoControl(Context context) {
        super(context);
    }

    public NormalVideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mDownloadButton = new ImageView(context);
        mDownloadButton.setImageResource(android.R.drawable.stat_sys_download);
        mDownloadButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        mDownloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallBack != null) {
                    myCallBack.onclickDownLoad();
                }
            }
        });
        mTopContainer.addView(mDownloadButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
    }

    public void setMyCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    /** 隐藏下载按钮 */
    public void hideDownloadIcon() {
        mDownloadButton.setVisibility(GONE);
    }

    /** Reports each update with the played time in ms as progress and as position. */
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime,
                                      boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (myCallBack != null) {
            myCallBack.onProgressChanged(currentTime, mProgressBar, secProgress, currentTime);
        }
    }

    /** Reports a drag across the video: its distance, the target time as text and in ms, the total. */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (myCallBack != null) {
            myCallBack.touchProgressBar(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        }
    }

    /** Reports the released seek bar with the chosen time in ms as progress and as position. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int target = (int) (seekBar.getProgress() * (long) getDuration() / 100);
        super.onStopTrackingTouch(seekBar);
        if (myCallBack != null) {
            myCallBack.onStopSeekBar(target, seekBar.getSecondaryProgress(), target, seekBar);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        if (full instanceof NormalVideoControl) {
            NormalVideoControl control = (NormalVideoControl) full;
            control.myCallBack = myCallBack;
            control.mDownloadButton.setVisibility(mDownloadButton.getVisibility());
        }
        return full;
    }

    public interface MyCallBack {
        void onclickDownLoad();

        /** progress and currentPosition: played time in ms; secondaryProgress: buffered percent. */
        void onProgressChanged(int progress, SeekBar seekBar, int secondaryProgress, int currentPosition);

        void touchProgressBar(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration);

        /** progress and currentPosition: the chosen time in ms; secondaryProgress: buffered percent. */
        void onStopSeekBar(int progress, int secondaryProgress, int currentPosition, SeekBar seekBar);
    }
}
