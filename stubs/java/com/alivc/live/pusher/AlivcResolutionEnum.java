// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): the pushed video height in pixels (540p =
// 960x540).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P(540);

    private final int height;

    AlivcResolutionEnum(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
