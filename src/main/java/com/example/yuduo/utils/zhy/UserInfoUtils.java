/*
 * Keeps user settings in the private SharedPreferences file user_info through one shared instance.
 * setData writes a value under a key and commits at once, and the typed getters read it back,
 * falling back to false, an empty string, 0 or 0f when the key is missing. The constants name the
 * keys callers use.
 */
package com.example.yuduo.utils.zhy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtils {

    public static final String SHARED_PREFERENCES = "user_info";

    public static final String USER_BEAN = "USER_BEAN";
    public static final String AGREE = "agree";
    public static final String USER_ID = "USER_ID";
    public static final String TOKEN = "TOKEN";
    public static final String USERIMAGE = "USERIMAGE";
    public static final String USERNAME = "USERNAME";
    public static final String USER_TYPE = "USER_TYPE";

    private static UserInfoUtils mUserInfoUtils;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Creates the instance on the first call only, so later Activity arguments are ignored and the
     * preferences opened then serve the rest of the process.
     */
    public static UserInfoUtils getInstans(Activity context) {
        if (mUserInfoUtils == null) {
            mUserInfoUtils = new UserInfoUtils(context);
        }

        return mUserInfoUtils;
    }

    private UserInfoUtils(Activity context) {
        mPreferences =
                context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);//初始化SharedPreferences
        // One editor is reused for every write and commit.
        mEditor = mPreferences.edit();//得到Editor对象
    }

    public void setData(String key,
                        Object value) {//直接调用此方法设置SharedPreferences对象的值即可
        // A Double is narrowed to float, e.g. 0.1 is stored as 0.1f; any other type, such as Long
        // or null, writes nothing, though commit still runs.
        if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            mEditor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            mEditor.putInt(key, (Integer) value);
        } else if (value instanceof Float || value instanceof Double) {
            mEditor.putFloat(key, ((Number) value).floatValue());
        }

        // commit writes synchronously, blocking the caller until the file is saved.
        mEditor.commit();
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public Boolean getBoolean(String key, Boolean def) {
        return mPreferences.getBoolean(key, def);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return mPreferences.getString(key, def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return mPreferences.getInt(key, def);
    }

    public Float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public Float getFloat(String key, Float def) {
        return mPreferences.getFloat(key, def);
    }

    /**
     * 清除所有数据
     */
    public void clearAll() {
        // Empties the whole file, not only the keys named above.
        mEditor.clear();
        mEditor.commit();
    }

}
