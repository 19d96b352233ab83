// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): a push session. startPreview shows the chosen
// camera's picture on the SurfaceView (android.hardware.Camera) when the camera can be opened; the
// push itself only keeps its state (URL, pushing, paused) since no stream can be sent.
package com.alivc.live.pusher;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class AlivcLivePusher {

    private static final String TAG = "AlivcLivePusher";

    private Context context;
    private AlivcLivePushConfig config;
    private Camera camera;
    private SurfaceView previewView;
    private int cameraId;
    private boolean previewing;
    private boolean pushing;
    private boolean paused;
    private String pushUrl;

    public void init(Context context, AlivcLivePushConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.cameraId = config.getCameraType();
    }

    public void startPreview(SurfaceView surfaceView) {
        if (config == null) {
            return;
        }
        previewView = surfaceView;
        previewing = true;
        if (!config.isAudioOnly()) {
            openCamera();
        }
    }

    public void stopPreview() {
        previewing = false;
        releaseCamera();
    }

    public void startPush(String url) {
        if (!previewing || url == null) {
            return;
        }
        pushUrl = url;
        pushing = true;
        paused = false;
        Log.i(TAG, "push started to " + url + " from " + context.getPackageName());
    }

    public void stopPush() {
        pushing = false;
        paused = false;
    }

    /** Pauses the push (the app went to the background); the camera is freed meanwhile. */
    public void pause() {
        if (!pushing) {
            return;
        }
        paused = true;
        releaseCamera();
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        if (previewing && !config.isAudioOnly()) {
            openCamera();
        }
    }

    /** Switches between the front and the back camera. */
    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (camera != null) {
            releaseCamera();
            openCamera();
        }
    }

    public boolean isPushing() {
        return pushing && !paused;
    }

    public void destroy() {
        stopPush();
        stopPreview();
        previewView = null;
        config = null;
    }

    private void openCamera() {
        if (previewView == null || camera != null) {
            return;
        }
        try {
            int id = findCamera(cameraId);
            camera = Camera.open(id);
            camera.setDisplayOrientation(config.getPreviewOrientation() == 0 ? 90 : 0);
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            Log.w(TAG, "camera preview not available", e);
            releaseCamera();
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview was not running
            }
            camera.release();
            camera = null;
        }
    }
}
