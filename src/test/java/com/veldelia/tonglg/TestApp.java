package com.veldelia.tonglg;

import com.facebook.soloader.SoLoader;
import com.veldelia.tonglg.base.MyApp;

/**
 * The app under Robolectric: MyApp's own start, with SoLoader put in test mode first so that
 * Fresco can initialise without a native library dir. Requests go through a proxy on this machine
 * (Backend.start points it at the backend replacement), never to the addresses the code names.
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        if (System.getProperty("http.proxyHost") == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "9");
        }
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
