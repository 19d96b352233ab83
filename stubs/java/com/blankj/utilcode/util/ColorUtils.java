// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.support.v4.content.ContextCompat;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color of a color resource, read with the application's theme. */
    public static int getColor(int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
