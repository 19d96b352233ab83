/*
 * Makes a share thumbnail: it scales the bitmap down to at most 150 pixels on the longest side and
 * never scales it up.
 */
package com.example.yuduo.afinal;

import android.graphics.Bitmap;

/**
 * 微信分享缩略图：按比例缩小到最长边 150 像素以内。
 */
public class BitmapUtil {
    private static final int THUMB_SIZE = 150;

    public static Bitmap compressImageToBitmap(Bitmap bitmap) {
        // Example: 600x300 gives scale 0.25, so 150x75, while 100x80 keeps scale 1; max(1, …)
        // stops a thin side from rounding to 0.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
