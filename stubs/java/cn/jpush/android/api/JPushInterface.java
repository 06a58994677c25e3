// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface). There is no push
// service here: init makes a registration id once and keeps it in the app's preferences, so every
// later read returns the same id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY_RID = "registration_id";

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains(KEY_RID)) {
            String rid = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_RID, rid).commit();
        }
    }

    /**
     * The id made by init; "" before init has run once on this install.
     */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RID, "");
    }
}
