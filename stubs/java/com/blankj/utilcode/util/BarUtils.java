// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class BarUtils {

    /** Views whose top margin currently includes the status bar height. */
    private static final Set<View> MARGIN_ADDED =
            Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private BarUtils() {
    }

    /**
     * Colors the status bar and lays the activity's content out beneath it, so a transparent
     * color lets the content show through (callers then push views down with
     * addMarginTopEqualStatusBarHeight).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons when true (API 23+), light ones when false. */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }

    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        Window window = activity.getWindow();
        if (isVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Adds the status bar height to the view's top margin, once per view. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null || MARGIN_ADDED.contains(view)) {
            return;
        }
        if (changeTopMargin(view, getStatusBarHeight())) {
            MARGIN_ADDED.add(view);
        }
    }

    /** Takes back a margin added by addMarginTopEqualStatusBarHeight. */
    public static void subtractMarginTopEqualStatusBarHeight(View view) {
        if (view == null || !MARGIN_ADDED.contains(view)) {
            return;
        }
        if (changeTopMargin(view, -getStatusBarHeight())) {
            MARGIN_ADDED.remove(view);
        }
    }

    private static boolean changeTopMargin(View view, int delta) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        margins.topMargin += delta;
        view.setLayoutParams(margins);
        return true;
    }

    private static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
