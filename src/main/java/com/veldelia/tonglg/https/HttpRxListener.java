/*
 * Callback that receives a typed result, a success flag and an integer code.
 */
package com.veldelia.tonglg.https;

public interface HttpRxListener<T> {
    void httpResponse(T tOutMessage, boolean succeed, int code);
}
