package com.bridador.base.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base module's key-value store (login flags such as "APP-LOGIN" and "IS_ALI_LOGIN").
 * Missing strings read as "", missing flags as false.
 */
public class SharedPreferencesManager {
    private static final String FILE_NAME = "app_base_preferences";
    private static SharedPreferencesManager instance;
    private SharedPreferences sp;

    private SharedPreferencesManager() {
    }

    /**
     * The store is taken from the given context's application each time, so the one instance
     * always reads the running application's file.
     */
    public static synchronized SharedPreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesManager();
        }
        instance.sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
