package com.example.yuduo.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. lacksPermissions tells whether any of a group is not granted; the
 * dialogs explain why the group is needed and, on "去授权", ask the system for it. The answer
 * comes back to the activity's onRequestPermissionsResult with REQUEST_CODE.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1001;

    /** 相机（拍照、选图都会写入和读取存储） */
    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 录音 */
    public static final String[] AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };

    /** 存储 */
    public static final String[] READ = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * @return true when at least one of the permissions is not granted
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void cameraDialog(Context context) {
        showDialog(context, "需要相机和存储权限才能拍照或选择图片，是否去授权？", CAMERA);
    }

    public static void audioDialog(Context context) {
        showDialog(context, "需要录音权限才能录制语音，是否去授权？", AUDIO);
    }

    public static void readDialog(Context context) {
        showDialog(context, "需要存储权限才能读取文件，是否去授权？", READ);
    }

    private static void showDialog(Context context, String message, final String[] permissions) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    }
                })
                .show();
    }
}
