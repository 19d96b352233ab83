// Stand-in for the share/social sign-in SDK, com.umeng.socialize (not served for this code; the
// service and its client apps cannot be had here): an image attached to a share, from a URL or a
// drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final String imageUrl;
    private final int resId;

    public UMImage(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.imageUrl = null;
        this.resId = resId;
    }

    public Context getContext() {
        return context;
    }
}
