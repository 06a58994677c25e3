package com.bridador.base.interfaces;

/**
 * Reply of an HttpManager request, on the main thread. result is the reply body as JSON text and
 * tag is the one the request was sent with; error gets a message fit to show.
 */
public interface RxJavaCallBack {
    void response(Object result, String tag);

    void error(String msg);
}
