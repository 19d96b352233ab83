// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows one toast at a time on the main thread; a new one cancels the one still showing.
 */
public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, 0, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(null, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, 0, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(null, resId, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int resId, final int duration) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Application app = Utils.getApp();
                if (app == null) {
                    return;
                }
                CharSequence message = resId != 0 ? app.getText(resId)
                        : (text == null ? "null" : text);
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(app, message, duration);
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
