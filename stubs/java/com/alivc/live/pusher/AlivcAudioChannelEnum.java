// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): the number of audio channels.
package com.alivc.live.pusher;

public enum AlivcAudioChannelEnum {
    AUDIO_CHANNEL_TWO
}
