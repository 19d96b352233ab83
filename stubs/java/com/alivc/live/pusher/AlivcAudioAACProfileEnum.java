// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): the AAC profile of the pushed audio.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
