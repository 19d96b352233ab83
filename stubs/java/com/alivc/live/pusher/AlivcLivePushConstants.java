// Stand-in for the live push SDK, com.alivc.live.pusher (not served for this code; it drives the
// camera and streams, which cannot be had here): default video bitrates in kbps for 540p, for the
// balanced mode and for resolution-first quality.
package com.alivc.live.pusher;

public class AlivcLivePushConstants {

    public enum BITRATE_540P {
        DEFAULT_VALUE_INT_TARGET_BITRATE(1200),
        DEFAULT_VALUE_INT_MIN_BITRATE(300),
        DEFAULT_VALUE_INT_INIT_BITRATE(800);

        private final int bitrate;

        BITRATE_540P(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    public enum BITRATE_540P_RESOLUTION_FIRST {
        DEFAULT_VALUE_INT_TARGET_BITRATE(1400),
        DEFAULT_VALUE_INT_MIN_BITRATE(600),
        DEFAULT_VALUE_INT_INIT_BITRATE(1000);

        private final int bitrate;

        BITRATE_540P_RESOLUTION_FIRST(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }
}
