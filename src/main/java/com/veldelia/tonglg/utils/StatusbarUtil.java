/*
 * Sets the status bar colour and icon shade for one activity's window; it does nothing below
 * Lollipop and changes the icon shade only from Marshmallow on.
 */
package com.veldelia.tonglg.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour.
 */
public class StatusbarUtil {

    /**
     * Colours the status bar; lightBar = true gives it dark icons (for a light colour), false
     * light icons.
     */
    public static void setBgColorLight(Activity activity, int color, boolean lightBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar keeps the system's own tint and ignores setStatusBarColor, so
        // that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Only the light-bar bit is changed, so other system UI flags already set stay as they
            // were.
            int flags = decor.getSystemUiVisibility();
            if (lightBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
