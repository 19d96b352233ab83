// Stand-in for RxTool, com.vondear.rxtool (not served for this code): collects permissions and asks
// the user, through ActivityCompat, for those not granted yet.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsTool {

    public static final int REQUEST_CODE = 1;

    private final Activity activity;
    private final List<String> permissionList = new ArrayList<>();

    private RxPermissionsTool(Activity activity) {
        this.activity = activity;
    }

    public static RxPermissionsTool with(Activity activity) {
        return new RxPermissionsTool(activity);
    }

    public RxPermissionsTool addPermission(String permission) {
        if (!permissionList.contains(permission)) {
            permissionList.add(permission);
        }
        return this;
    }

    /** Requests the added permissions that are not granted; returns the ones requested. */
    public List<String> initPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        return missing;
    }
}
