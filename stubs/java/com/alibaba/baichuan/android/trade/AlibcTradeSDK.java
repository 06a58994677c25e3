// Stand-in for the Alibaba Baichuan trade SDK. There is no Taobao host here: init always
// succeeds and the two switches do nothing.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean use) {
    }

    public static void setSyncForTaoke(boolean sync) {
    }
}
