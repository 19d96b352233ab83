// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Full screen width in pixels. */
    public static int getScreenWidth() {
        Point size = screenSize();
        return size != null ? size.x : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Full screen height in pixels. */
    public static int getScreenHeight() {
        Point size = screenSize();
        return size != null ? size.y : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static Point screenSize() {
        Application app = Utils.getApp();
        if (app == null) {
            return null;
        }
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
