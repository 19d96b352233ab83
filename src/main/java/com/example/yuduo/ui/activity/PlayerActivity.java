/*
 * The screen goes through its base-class hooks in order: it supplies the layout, wires close,
 * prepared and error listeners in initView, and then starts loading in doBusiness. doBusiness uses
 * the views found in initView, so it must run after initView. Loading is asynchronous, and
 * playback starts only in onPrepared. The loading bar's visibility also acts as the flag that
 * tells onResume whether the stream is ready to resume.
 */
package com.example.yuduo.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;

/**
 * Watches a live stream: plays the "pull_url" extra full screen with a loading indicator until the
 * first frame is ready. An empty URL or a playback error toasts and closes.
 */
public class PlayerActivity extends BaseActivity {

    private VideoView videoView;
    private ProgressBar pbLoading;

    @Override
    public int bindLayout() {
        return R.layout.act_player;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        videoView = findViewById(R.id.video_view);
        pbLoading = findViewById(R.id.pb_loading);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Playback starts here rather than in doBusiness because setVideoURI only begins preparing
        // the stream.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pbLoading.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pbLoading.setVisibility(View.GONE);
                ToastUtils.showShort("直播播放失败");
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not report completion.
                return true;
            }
        });
    }

    @Override
    public void doBusiness() {
        String pullUrl = getIntent().getStringExtra("pull_url");
        if (TextUtils.isEmpty(pullUrl)) {
            ToastUtils.showShort("播放链接异常");
            finish();
            return;
        }
        // The bar stays visible until onPrepared or onError hides it.
        pbLoading.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(pullUrl));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GONE means preparation has finished. While the bar is still visible, start() is skipped
        // and onPrepared starts playback instead.
        if (pbLoading.getVisibility() == View.GONE && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy() so the player is released while the view
        // still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
