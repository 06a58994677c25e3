/*
 * Reads the running package's versionName through PackageManager.
 */
package com.bridador.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, as the manifest's versionName.
 */
public class AppVersionUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of the checked exception.
            return "";
        }
    }
}
