/*
 * Passes every request unchanged down the OkHttp chain, reads nanoTime before and after proceed,
 * and returns the response as received.
 */
package com.veldelia.tonglg.https;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //在请求服务器之前可以拿到request,做一些操作
        Request request = chain.request();
        long t1 = System.nanoTime();//请求发起的时间
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();//收到响应的时间


        return response;
    }
}
