/*
 * Keeps each user field under its own string key, wrapping every key in a typed getter or saver so
 * callers never spell a key themselves.
 */
package com.veldelia.tonglg.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.veldelia.tonglg.base.MyApp;

/**
 * The signed-in user's values (token, id, phone, Taobao session, ...), kept in the app's
 * preferences through MyApp.context. Missing strings read as "", so they can go straight into
 * request parameters.
 */
public class SPUtils {
    /**
     * All keys share this one preferences file, so clearing the file would drop the whole
     * signed-in state at once.
     */
    private static final String FILE_NAME = "app_user";

    private static SharedPreferences sp() {
        // The preferences are fetched on each call instead of held in a field, which needs
        // MyApp.context to be set before the first call.
        return MyApp.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    private static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a save already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Signed in = a token is stored.
     */
    public static boolean isLogin() {
        // A token saved as an empty string counts as signed out too.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return getString("token", "");
    }

    public static void saveToken(String token) {
        // Saving null removes the key, so getToken then gives back the empty default.
        saveString("token", token);
    }

    /**
     * The Taobao (Alibc) session token.
     */
    public static String getAccessToken() {
        return getString("access_token", "");
    }

    public static void saveAccessToken(String accessToken) {
        saveString("access_token", accessToken);
    }

    public static String getID() {
        return getString("id", "");
    }

    public static void saveID(String id) {
        saveString("id", id);
    }

    public static String getPhone() {
        return getString("phone", "");
    }

    public static void savePhone(String phone) {
        saveString("phone", phone);
    }

    /**
     * The push registration id.
     */
    public static String getRid() {
        return getString("rid", "");
    }

    public static void saveRid(String rid) {
        saveString("rid", rid);
    }

    public static void saveLevel(String level) {
        saveString("level", level);
    }

    public static void saveAlipay(String alipay) {
        saveString("alipay", alipay);
    }

    public static void saveAliName(String aliName) {
        saveString("ali_name", aliName);
    }

    public static void saveNickName(String nickName) {
        saveString("nick_name", nickName);
    }

    public static void saveHeadUrl(String headUrl) {
        saveString("head_url", headUrl);
    }
}
