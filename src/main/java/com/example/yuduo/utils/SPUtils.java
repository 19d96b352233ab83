/*
 * Keeps small login, user and app-flag values in one SharedPreferences file, chosen by init and
 * held in a static handle that every accessor shares. init must run before any other call, or sp
 * is null and each accessor throws NullPointerException. Setters use apply(), which updates memory
 * at once and writes to disk in the background.
 */
package com.example.yuduo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences sp;

    /**
     * Calling init again with a different name switches all later reads and writes to that file.
     */
    public static void init(Context mContext, String spName) {
        sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void setUid(String uid) {
        sp.edit().putString("uid", uid).apply();
    }

    public static String getUid() {
        return sp.getString("uid", null);
    }

    /**
     * Stored under its own key, separate from uid, so both values can be held at once.
     */
    public static void setPlainUid(String uid) {
        sp.edit().putString("plain_uid", uid).apply();
    }

    public static String getPlainUid() {
        return sp.getString("plain_uid", null);
    }

    public static void setLoginState(boolean loginState) {
        sp.edit().putBoolean("loginState", loginState).apply();
    }

    public static Boolean isLogin() {
        return sp.getBoolean("loginState", false);
    }

    public static void setIsFirstInto(boolean isFirstInto) {
        sp.edit().putBoolean("isFirstInto", isFirstInto).apply();
    }

    /**
     * Defaults to true, so a fresh install reads as a first entry until setIsFirstInto(false) is
     * stored.
     */
    public static Boolean isFirstInto() {
        return sp.getBoolean("isFirstInto", true);
    }

    public static void setLoginToken(String token) {
        sp.edit().putString("loginToken", token).apply();
    }

    public static String getLoginToken() {
        return sp.getString("loginToken", null);
    }

    public static void setUserSex(int sex) {
        sp.edit().putInt("userSex", sex).apply();
    }

    /**
     * Returns 0 when no sex has been stored, so a stored 0 cannot be told apart from an unset
     * value.
     */
    public static int getUserSex() {
        return sp.getInt("userSex", 0);
    }

    public static void setFirstLogin(int status) {
        sp.edit().putInt("is_first", status).apply();
    }

    /**
     * Only a stored 1 counts as a first login; 0, an unset key, or any other number such as 2
     * returns false.
     */
    public static boolean isFirstLogin(){
        int status = sp.getInt("is_first", 0);
        return status == 1;
    }

    public static void setSplashName(String url){
        sp.edit().putString("splashName", url).apply();
    }

    public static String getSplashName(){
        return sp.getString("splashName", null);
    }

    public static void setSuspensionWindows(String isPopu){
        sp.edit().putString("isPopu", isPopu).apply();
    }

    public static String getSuspensionWindows(){
        return sp.getString("isPopu", null);
    }

    public static void setLogoVisi(String visi){
        sp.edit().putString("visi", visi).apply();
    }

    public static String getLogoVisi(){
        return sp.getString("visi", null);
    }

    public static void setBabyInfo(String string){
        sp.edit().putString("babyInfo", string).apply();
    }

    public static String getBabyInfo(){
        return sp.getString("babyInfo", null);
    }

    public static void setUseAgreement(String string){
        sp.edit().putString("agreement", string).apply();
    }

    public static String getUseAgreement(){
        return sp.getString("agreement", null);
    }

    public static void setHasKnowPolicy(boolean isKnow){
        sp.edit().putBoolean("know_policy", isKnow).apply();
    }

    public static boolean isKnowPolicy(){
        return sp.getBoolean("know_policy", false);
    }
}
