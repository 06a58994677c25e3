package com.veldelia.tonglg.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Count-down in seconds on the main thread: from total down to step it reports the seconds left
 * every step seconds, then onFinish.
 */
public class CountDown {

    private final long total;
    private final long step;
    private final CountDownCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long left;

    public CountDown(long total, long step, CountDownCallback callback) {
        this.total = total;
        this.step = step;
        this.callback = callback;
    }

    public void start() {
        left = total;
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                callback.ongoingCallback(left);
                left -= step;
                handler.postDelayed(this, step * 1000);
            } else {
                callback.onFinish();
            }
        }
    };

    public interface CountDownCallback {
        /**
         * @param secondsLeft the seconds left
         */
        void ongoingCallback(long secondsLeft);

        void onFinish();
    }
}
