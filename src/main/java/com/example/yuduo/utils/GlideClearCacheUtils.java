package com.example.yuduo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's disk cache on a background thread (Glide requires that), then its memory cache
 * back on the main thread.
 */
public class GlideClearCacheUtils extends AsyncTask<Void, Void, Boolean> {

    private final Context context;

    public GlideClearCacheUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            Glide.get(context).clearDiskCache();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean cleared) {
        Glide.get(context).clearMemory();
    }
}
