// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): how the preview fills its view.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL(2);

    private final int displayMode;

    AlivcPreviewDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getPreviewDisplayMode() {
        return displayMode;
    }
}
