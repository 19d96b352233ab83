/*
 * Stores three integer settings in one private preferences file; each setter writes a single key
 * with apply(), so a later call for the same key overwrites the earlier value. The class has
 * setters only.
 */
package com.example.yuduo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Live-push settings remembered between sessions (bitrate hints and the preview display mode).
 */
public class SharedPreferenceUtils {
    /**
     * Any reader must open this same file name and keys to see the values.
     */
    private static final String PREF_NAME = "live_push_config";
    private static final String TARGET_BIT = "target_bit";
    private static final String MIN_BIT = "min_bit";
    private static final String DISPLAY_FIT = "display_fit";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 目标码率 */
    public static void setHintTargetBit(Context context, int targetBit) {
        // apply() updates memory at once and writes to disk in the background, returning no
        // success result.
        prefs(context).edit().putInt(TARGET_BIT, targetBit).apply();
    }

    /** 最小码率 */
    public static void setHintMinBit(Context context, int minBit) {
        prefs(context).edit().putInt(MIN_BIT, minBit).apply();
    }

    /** 预览显示模式 */
    public static void setDisplayFit(Context context, int displayFit) {
        prefs(context).edit().putInt(DISPLAY_FIT, displayFit).apply();
    }
}
