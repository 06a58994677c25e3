// Stand-in for the JD Kepler SDK: the web view service. Sign-in succeeds at once and is kept for
// the process; a page opens as an ACTION_VIEW intent.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

public class KeplerWebViewService {

    private Context context;
    private boolean logined;

    void setContext(Context context) {
        this.context = context;
    }

    public boolean isKeplerLogined() {
        return logined;
    }

    public void login(Activity activity, LoginListener listener) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
        logined = true;
        listener.authSuccess(null);
    }

    /**
     * Starts an ACTION_VIEW intent for url from the context kept at init or sign-in.
     */
    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) throws KeplerBufferOverflowException {
        if (context == null) {
            throw new KeplerBufferOverflowException("Kepler SDK not initialized");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
