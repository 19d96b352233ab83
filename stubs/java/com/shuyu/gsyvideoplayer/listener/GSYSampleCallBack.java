// Stand-in for GSYVideoPlayer, com.shuyu.gsyvideoplayer (not served for this code): a
// VideoAllCallBack to extend that ignores every event it does not override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onStartPrepared(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onComplete(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Ignored unless overridden.
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // Ignored unless overridden.
    }
}
