// Stand-in for GSYVideoPlayer, com.shuyu.gsyvideoplayer (not served for this code): the playback
// events a video view reports. url is the URL given to setUp; objects holds the title and the video
// view.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** Loading of the video started. */
    void onStartPrepared(String url, Object... objects);

    /** The video is loaded and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The start button was tapped to play. */
    void onClickStartIcon(String url, Object... objects);

    /** The start button was tapped after an error to try again. */
    void onClickStartError(String url, Object... objects);

    /** Playback was paused by a tap (small view / fullscreen). */
    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    /** Playback was resumed by a tap (small view / fullscreen). */
    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    /** The user seeked with the progress bar (small view / fullscreen). */
    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** The player was released (by another video or releaseAllVideos). */
    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    /** The video could not be loaded or played. */
    void onPlayError(String url, Object... objects);
}
