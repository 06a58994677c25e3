// Stand-in for the SlideBack library (com.parfoismeng.slidebacklib). Registering keeps the
// callback for the activity; no edge-swipe gesture is drawn or detected here.
package com.parfoismeng.slidebacklib;

import android.app.Activity;

import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;

import java.util.Map;
import java.util.WeakHashMap;

public class SlideBack {

    private static final Map<Activity, SlideBackCallBack> registered = new WeakHashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private SlideBackCallBack callBack;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder haveScroll(boolean haveScroll) {
            return this;
        }

        public Builder callBack(SlideBackCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public void register() {
            registered.put(activity, callBack);
        }
    }
}
