/*
 * start runs the callback synchronously only when every listed permission is granted; at the first
 * missing one it shows the tip, asks for the whole list from an activity, and skips the callback.
 */
package com.example.yuduo.utils.zhy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 运行时权限：已授权时执行回调，否则提示并向用户申请。
 */
public class ZhyPermissionsUtils {
    /**
     * The answer reaches the activity's onRequestPermissionsResult with this code; nothing here
     * runs the callback afterwards.
     */
    private static final int REQUEST_CODE = 0x2001;

    public interface OnGranted {
        void granted();
    }

    public static void start(Context context, String deniedTips, OnGranted onGranted, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(deniedTips);
                // From a non-activity context only the toast appears.
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                }
                return;
            }
        }
        onGranted.granted();
    }
}
