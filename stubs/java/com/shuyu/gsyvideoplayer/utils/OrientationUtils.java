// Stand-in for GSYVideoPlayer, com.shuyu.gsyvideoplayer (not served for this code): turns the
// activity between portrait and landscape for a video view: resolveByClick toggles it,
// backToProtVideo returns to portrait; while enabled and the view allows automatic rotation, the
// device's own turning (orientation sensor) does the same.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private final OrientationEventListener orientationEventListener;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        this.orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || !OrientationUtils.this.videoPlayer.isRotateViewAuto()
                        || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    if (landscape) {
                        setPortrait();
                    }
                } else if (rotation >= 240 && rotation <= 300) {
                    if (!landscape) {
                        setLandscape();
                    }
                }
            }
        };
        orientationEventListener.enable();
    }

    /** Whether sensor-driven rotation is on. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /** Toggles between portrait and landscape, as the fullscreen button does. */
    public void resolveByClick() {
        if (landscape) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    /** Back to portrait if turned; returns the delay in ms before the layout is portrait again. */
    public int backToProtVideo() {
        if (landscape) {
            setPortrait();
            return 300;
        }
        return 0;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }

    private void setLandscape() {
        landscape = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setPortrait() {
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
