package com.veldelia.tonglg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridador.base.manager.SharedPreferencesManager;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.base.MyApp;

import java.util.concurrent.Callable;

/**
 * Test support: the backend replacement started in-process with the proxy setting pointing the app
 * at it, a logged-in user, and waiting for replies while the main looper runs.
 */
public final class Backend {

    private Backend() {
    }

    public static void start() {
        int port = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Stops the backend; the setting stays on this machine, so a late request is refused here. */
    public static void stop() {
        // Runs what the test left queued, e.g. ButterKnife's click listeners re-enabling taps
        // (static: a dropped re-enable would swallow every bound click of the next test).
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.stop();
    }

    /** Logs the seeded user with this phone in, as a password login does. */
    public static String login(String phone) {
        String token = StubServer.login(phone);
        SharedPreferencesManager.getInstance(MyApp.context).putBoolean("APP-LOGIN", true);
        MyApp.saveUserInfo("1", token, "1", phone, "", "", "", "");
        return token;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
