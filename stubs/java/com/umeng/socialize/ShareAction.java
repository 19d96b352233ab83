// Stand-in for the share/social sign-in SDK, com.umeng.socialize (not served for this code; the
// service and its client apps cannot be had here): one share: the platform, the web page and the
// listener. share() reports to the listener as the service does on a device without the platform's
// client app: onStart, then onError with the "not installed" error (2008). A share without a page
// reports the empty-content error.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        final Throwable error;
        if (web == null || TextUtils.isEmpty(web.toUrl())) {
            error = new Throwable("错误码：2004 错误信息：分享内容为空");
        } else if (!UMShareAPI.get(activity).isInstall(activity, target)) {
            error = new Throwable("错误码：2008 错误信息：没有安装应用");
        } else {
            error = new Throwable("错误码：2002 错误信息：分享失败");
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(target);
                callback.onError(target, error);
            }
        });
    }
}
