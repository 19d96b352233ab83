// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): video frames per second.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8, FPS_25
}
