// Stand-in for the share/social sign-in SDK, com.umeng.socialize (not served for this code; the
// service and its client apps cannot be had here): the entry to sign-in and sharing. No platform
// client app can be present here, so isInstall answers false, getPlatformInfo reports the "not
// installed" error (2008) and deleteOauth completes at once, there being no stored authorisation to
// remove.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new UMShareAPI(app != null ? app : context);
        }
        return instance;
    }

    /** Whether the platform's client app is installed: never, here. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Asks the platform for the user's profile (name, gender, iconurl, uid). */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final boolean configured = PlatformConfig.getConfig(platform) != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(configured
                        ? "错误码：2008 错误信息：没有安装应用"
                        : "错误码：2016 错误信息：没有配置平台的appkey"));
            }
        });
    }

    /** Removes the stored authorisation of the platform. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform,
                            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Results of platform client apps; none is ever started here, so there is nothing to route. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "no platform request pending for result " + requestCode + "/" + resultCode
                + " in " + context.getPackageName());
    }
}
