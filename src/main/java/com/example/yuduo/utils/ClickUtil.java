package com.example.yuduo.utils;

import android.os.SystemClock;

/**
 * Debounce for buttons that start a request.
 */
public class ClickUtil {
    private static long lastClickTime;

    /**
     * Returns true when the click may go ahead, i.e. at least {@code interval} ms have passed
     * since the last click that was let through; a click arriving sooner returns false and is
     * not remembered.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
