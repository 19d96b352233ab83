package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;


import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;

/**
 * Pushes the camera (and microphone) to a live room's push URL (rtmp:// or artc://), opened from
 * LiveListAct and the home hot-live list with the config they built. The preview starts once the
 * surface exists and the push follows at once; the button stops and restarts it, and the camera
 * can be switched. Leaving the screen pauses the push, closing it stops everything.
 */
public class LivePushActivity extends BaseActivity {

    private static final String EXTRA_CONFIG = "push_config";
    private static final String EXTRA_URL = "push_url";
    private static final String EXTRA_ORIENTATION = "orientation";
    private static final String EXTRA_FPS = "fps";

    private AlivcLivePusher livePusher;
    private AlivcLivePushConfig pushConfig;
    private String pushUrl;
    private int fps;

    private SurfaceView previewView;
    private TextView tvStatus;
    private TextView tvPush;
    private boolean previewStarted;
    private boolean pausedInBackground;
    private boolean previewStoppedInBackground;

    /**
     * The arguments follow the callers. Applied to the config: audioOnly, videoOnly, orientation,
     * cameraId, beautyOn; fps is shown in the status line. The push URL handed out by the server
     * already carries its authentication, so async, isFlash, authTime, privacyKey, mixExtern and
     * mixMain change nothing here. A null config (no push URL) opens nothing.
     */
    public static void startActivity(Context context, AlivcLivePushConfig config, String url,
                                     boolean async, boolean audioOnly, boolean videoOnly,
                                     AlivcPreviewOrientationEnum orientation, int cameraId,
                                     boolean isFlash, String authTime, String privacyKey,
                                     boolean mixExtern, boolean mixMain, boolean beautyOn, int fps) {
        if (config == null || TextUtils.isEmpty(url)) {
            return;
        }
        config.setAudioOnly(audioOnly);
        config.setVideoOnly(videoOnly);
        config.setPreviewOrientation(orientation);
        config.setBeautyOn(beautyOn);
        for (AlivcLivePushCameraTypeEnum type : AlivcLivePushCameraTypeEnum.values()) {
            if (type.getCameraId() == cameraId) {
                config.setCameraType(type);
            }
        }
        Intent intent = new Intent(context, LivePushActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        intent.putExtra(EXTRA_FPS, fps);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_live_push;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        pushConfig = (AlivcLivePushConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        pushUrl = getIntent().getStringExtra(EXTRA_URL);
        fps = getIntent().getIntExtra(EXTRA_FPS, 0);
        AlivcPreviewOrientationEnum orientation =
                (AlivcPreviewOrientationEnum) getIntent().getSerializableExtra(EXTRA_ORIENTATION);
        // BaseActivity fixes portrait; a landscape push turns the screen with the preview.
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        previewView = findViewById(R.id.preview_view);
        tvStatus = findViewById(R.id.tv_status);
        tvPush = findViewById(R.id.tv_push);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (livePusher != null && previewStarted) {
                    livePusher.switchCamera();
                }
            }
        });
        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (livePusher == null || !previewStarted) {
                    return;
                }
                if (livePusher.isPushing()) {
                    livePusher.stopPush();
                } else {
                    livePusher.startPush(pushUrl);
                }
                updateState();
            }
        });
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreviewAndPush();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    @Override
    public void doBusiness() {
        if (pushConfig == null || TextUtils.isEmpty(pushUrl)) {
            ToastUtils.showShort("无推流地址");
            finish();
            return;
        }
        livePusher = new AlivcLivePusher();
        livePusher.init(getApplicationContext(), pushConfig);
        updateState();
    }

    /**
     * Runs once, when the preview surface first exists.
     */
    private void startPreviewAndPush() {
        if (livePusher == null || previewStarted) {
            return;
        }
        livePusher.startPreview(previewView);
        previewStarted = true;
        livePusher.startPush(pushUrl);
        updateState();
    }

    private void updateState() {
        boolean pushing = livePusher != null && livePusher.isPushing();
        tvPush.setText(pushing ? "停止推流" : "开始推流");
        if (pushing) {
            tvStatus.setText(fps > 0 ? String.format("直播中 %dfps", fps) : "直播中");
        } else {
            tvStatus.setText(previewStarted ? "未推流" : "准备中");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (livePusher != null && livePusher.isPushing()) {
            livePusher.pause();
            pausedInBackground = true;
        } else if (livePusher != null && previewStarted) {
            // Without a push the preview alone holds the camera, so it is stopped until resume.
            livePusher.stopPreview();
            previewStoppedInBackground = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A paused push does not count as pushing, so the flag remembers what to resume.
        if (livePusher != null && pausedInBackground) {
            pausedInBackground = false;
            livePusher.resume();
            updateState();
        } else if (livePusher != null && previewStoppedInBackground) {
            previewStoppedInBackground = false;
            livePusher.startPreview(previewView);
            updateState();
        }
    }

    @Override
    protected void onDestroy() {
        if (livePusher != null) {
            if (livePusher.isPushing()) {
                livePusher.stopPush();
            }
            if (previewStarted) {
                livePusher.stopPreview();
            }
            livePusher.destroy();
            livePusher = null;
        }
        super.onDestroy();
    }
}
