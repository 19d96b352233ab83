// Stand-in for GSYVideoPlayer, com.shuyu.gsyvideoplayer (not served for this code): what
// GSYVideoManager tells the video view that currently owns the media player.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    /** The player was released; the view goes back to its initial state. */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();
}
