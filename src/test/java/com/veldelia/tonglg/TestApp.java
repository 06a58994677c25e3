package com.veldelia.tonglg;

import com.facebook.soloader.SoLoader;
import com.veldelia.tonglg.base.MyApp;

/**
 * The app under Robolectric: MyApp's own start, with SoLoader put in test mode first so that
 * Fresco can initialise without a native library dir.
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
