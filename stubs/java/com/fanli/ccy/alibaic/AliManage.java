// Stand-in for the private com.fanli.ccy.alibaic module (Taobao sign-in and pages through
// Baichuan). Sign-in goes through the AlibcLogin stand-in; a page opens as an ACTION_VIEW intent.
package com.fanli.ccy.alibaic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

public class AliManage {

    private final Context context;

    private AliManage(Context context) {
        this.context = context;
    }

    public static AliManage getInstance(Context context) {
        return new AliManage(context);
    }

    public static void aliLogin(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }

    /**
     * Starts an ACTION_VIEW intent for url from the context given to getInstance.
     */
    public void showUrl(String url, AliTradeListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onFailure(-1, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(url);
        }
    }
}
