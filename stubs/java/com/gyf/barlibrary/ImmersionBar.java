// Stand-in for the ImmersionBar library (com.gyf.barlibrary). init() lays the activity's content
// out under a coloured (by default transparent) status bar, with dark or light status bar icons,
// and colours the navigation bar; setTitleBar pads a title bar by the status bar's height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private float navigationBarAlpha = 0f;
    private boolean darkFont;
    private float statusBarAlpha = 0f;
    private boolean fullScreen;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Where dark icons cannot be shown, the status bar is darkened by alpha instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        this.navigationBarAlpha = alpha;
        return this;
    }

    /**
     * true also lays the content out under the navigation bar.
     */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        int color = statusBarColor;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blend(color, Color.BLACK, statusBarAlpha);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(blend(navigationBarColor, Color.BLACK, navigationBarAlpha));
    }

    public void destroy() {
    }

    /**
     * Grows the view by the status bar's height and moves its content down by as much, so it sits
     * under the status bar and its content below it.
     */
    public static void setTitleBar(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blend(int color, int with, float ratio) {
        float inverse = 1 - ratio;
        int a = Color.alpha(color);
        int r = (int) (Color.red(color) * inverse + Color.red(with) * ratio);
        int g = (int) (Color.green(color) * inverse + Color.green(with) * ratio);
        int b = (int) (Color.blue(color) * inverse + Color.blue(with) * ratio);
        if (a == 0 && ratio > 0) {
            a = (int) (255 * ratio);
        }
        return Color.argb(a, r, g, b);
    }
}
