// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): the audio sample rate in Hz.
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_48000
}
