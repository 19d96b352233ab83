// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtils {

    private static final String PREFS = "utilcode_device";
    private static final String KEY_UDID = "udid";
    /** The ANDROID_ID that many old devices share, so it identifies nothing. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static volatile String sUdid;

    private DeviceUtils() {
    }

    /**
     * A device id that stays the same across calls and launches: made once from ANDROID_ID (or
     * randomly when there is none) and kept in SharedPreferences.
     */
    public static String getUniqueDeviceId() {
        if (sUdid != null) {
            return sUdid;
        }
        synchronized (DeviceUtils.class) {
            if (sUdid != null) {
                return sUdid;
            }
            Application app = Utils.getApp();
            if (app == null) {
                sUdid = newId(null);
                return sUdid;
            }
            SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = sp.getString(KEY_UDID, null);
            if (!TextUtils.isEmpty(saved)) {
                sUdid = saved;
                return saved;
            }
            String id = newId(androidId(app));
            sp.edit().putString(KEY_UDID, id).apply();
            sUdid = id;
            return id;
        }
    }

    private static String newId(String androidId) {
        UUID uuid = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        return uuid.toString().replace("-", "");
    }

    @SuppressLint("HardwareIds")
    private static String androidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || SHARED_ANDROID_ID.equals(id) || id.replace("0", "").isEmpty()) {
            return null;
        }
        return id;
    }
}
