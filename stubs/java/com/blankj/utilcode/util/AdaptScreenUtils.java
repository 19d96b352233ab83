// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdaptScreenUtils {

    private AdaptScreenUtils() {
    }

    /**
     * Scales the resources' xdpi so that the screen width equals designWidth "pt" units
     * (1pt = widthPixels / designWidth px); the application's resources get the same scale.
     * Returns the resources it was given.
     */
    public static Resources adaptWidth(Resources resources, int designWidth) {
        if (resources == null || designWidth <= 0) {
            return resources;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float xdpi = metrics.widthPixels * 72f / designWidth;
        metrics.xdpi = xdpi;
        Application app = Utils.getApp();
        if (app != null) {
            DisplayMetrics appMetrics = app.getResources().getDisplayMetrics();
            if (appMetrics != metrics) {
                appMetrics.xdpi = xdpi;
            }
        }
        return resources;
    }
}
