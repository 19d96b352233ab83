// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): the settings of a push session. Every setter keeps
// its value; the config is Serializable so it can be handed to another screen.
package com.alivc.live.pusher;

import android.content.Intent;

import java.io.Serializable;

public class AlivcLivePushConfig implements Serializable {

    private static Intent mediaProjectionPermissionResultData;

    private String extraInfo;
    private String networkPoorPushImage;
    private String pausePushImage;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_25;
    private AlivcFpsEnum minFps = AlivcFpsEnum.FPS_8;
    private boolean pushMirror;
    private boolean previewMirror;
    private AlivcEncodeModeEnum videoEncodeMode = AlivcEncodeModeEnum.Encode_MODE_HARD;
    private AlivcEncodeModeEnum audioEncodeMode = AlivcEncodeModeEnum.Encode_MODE_SOFT;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private boolean audioOnly;
    private boolean videoOnly;
    private boolean autoFocus = true;
    private boolean beautyOn;
    private boolean enableAutoResolution;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000;
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    private AlivcAudioChannelEnum audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;
    private AlivcVideoEncodeGopEnum videoEncodeGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    private int previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation();
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private int initialVideoBitrate = AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate();
    private int minVideoBitrate = AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate();
    private int targetVideoBitrate = AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate();
    private int audioBitRate = 64000;
    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    /** Pushing frames supplied by the app instead of the camera; this app never does. */
    private boolean externMainStream;

    /** The screen-capture permission result used for screen pushing (null clears it). */
    public static void setMediaProjectionPermissionResultData(Intent data) {
        mediaProjectionPermissionResultData = data;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setNetworkPoorPushImage(String path) {
        this.networkPoorPushImage = path;
    }

    public void setPausePushImage(String path) {
        this.pausePushImage = path;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setMinFps(AlivcFpsEnum minFps) {
        this.minFps = minFps;
    }

    public void setPushMirror(boolean pushMirror) {
        this.pushMirror = pushMirror;
    }

    public void setPreviewMirror(boolean previewMirror) {
        this.previewMirror = previewMirror;
    }

    public void setVideoEncodeMode(AlivcEncodeModeEnum mode) {
        this.videoEncodeMode = mode;
    }

    public void setAudioEncodeMode(AlivcEncodeModeEnum mode) {
        this.audioEncodeMode = mode;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public int getCameraType() {
        return cameraType.getCameraId();
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setVideoOnly(boolean videoOnly) {
        this.videoOnly = videoOnly;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
    }

    public void setEnableAutoResolution(boolean enable) {
        this.enableAutoResolution = enable;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum sampleRate) {
        this.audioSampleRate = sampleRate;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setAudioChannels(AlivcAudioChannelEnum channels) {
        this.audioChannels = channels;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) {
        this.videoEncodeGop = gop;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        this.previewOrientation = orientation.getOrientation();
    }

    /** The preview orientation in degrees, as AlivcPreviewOrientationEnum.getOrientation(). */
    public int getPreviewOrientation() {
        return previewOrientation;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
        this.previewDisplayMode = mode;
    }

    public AlivcPreviewDisplayMode getPreviewDisplayMode() {
        return previewDisplayMode;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum profile) {
        this.audioProfile = profile;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setInitialVideoBitrate(int kbps) {
        this.initialVideoBitrate = kbps;
    }

    public void setMinVideoBitrate(int kbps) {
        this.minVideoBitrate = kbps;
    }

    public void setTargetVideoBitrate(int kbps) {
        this.targetVideoBitrate = kbps;
    }

    public void setAudioBitRate(int bitsPerSecond) {
        this.audioBitRate = bitsPerSecond;
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setConnectRetryInterval(int intervalMs) {
        this.connectRetryInterval = intervalMs;
    }

    public boolean isExternMainStream() {
        return externMainStream;
    }
}
