// Stand-in for the JD Kepler SDK. There is no JD host here: init always succeeds and the web view
// service signs in at once.
package com.kepler.jd.login;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {

    private static KeplerWebViewService webViewService = new KeplerWebViewService();

    /**
     * Keeps the application, from which the web view service starts its pages.
     */
    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        webViewService.setContext(application);
        listener.onSuccess();
    }

    public static KeplerWebViewService getWebViewService() {
        return webViewService;
    }
}
