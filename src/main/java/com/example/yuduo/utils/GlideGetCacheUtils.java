package com.example.yuduo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.bus.MyEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures Glide's disk cache off the main thread and posts the size as a MyEvent with code 4,
 * its info being the formatted size ("0 B", "356 KB", "1.2 MB").
 * execute(dir) measures dir; execute() with no folder measures Glide's own photo cache folder.
 */
public class GlideGetCacheUtils extends AsyncTask<File, Void, String> {
    private final Context context;

    public GlideGetCacheUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(File... files) {
        File dir = files != null && files.length > 0 ? files[0] : null;
        if (dir == null) {
            dir = Glide.getPhotoCacheDir(context);
        }
        return formatSize(getFolderSize(dir));
    }

    @Override
    protected void onPostExecute(String size) {
        MyEvent event = new MyEvent();
        event.setCode(IntConstants.GET_CACHE_SUCCESS);
        event.setInfo(size);
        EventBus.getDefault().post(event);
    }

    /** Total bytes of the regular files under file (0 for null or missing). */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 1024-based, at most two decimals, trailing zeros dropped: 0 → "0 B", 1258291 → "1.2 MB". */
    private static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return bytes + " B";
        }
        String number = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
        return number + " " + units[unit];
    }
}
