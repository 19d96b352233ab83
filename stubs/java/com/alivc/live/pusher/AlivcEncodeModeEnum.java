// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): hardware or software encoding.
package com.alivc.live.pusher;

public enum AlivcEncodeModeEnum {
    Encode_MODE_SOFT, Encode_MODE_HARD
}
