package com.veldelia.tonglg.https;

import android.content.Context;

import com.bridador.base.AppConstant;
import com.veldelia.tonglg.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's Retrofit client (BaseApi on OkHttp, Gson, RxJava 1) and the one place its requests are
 * run. createRtRx subscribes at once, so parameters put into the map after the Observable was
 * built still go with the request.
 */
public class RtRxOkHttp {
    private static RtRxOkHttp instance;
    private static BaseApi apiService;

    private RtRxOkHttp() {
    }

    public static synchronized RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    public static synchronized BaseApi getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(AppConstant.BASE_HTTP)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(BaseApi.class);
        }
        return apiService;
    }

    /**
     * Runs the request on the io scheduler and answers on the main thread: the parsed reply with
     * succeed true, or null with succeed false when the request fails (no connection, a status
     * other than 2xx, or a reply that doesn't parse). code is handed back as given. listener may be
     * null when nobody waits for the reply. On failure the loading dialog of the base screens is
     * closed.
     */
    public <T> void createRtRx(Context context, Observable<T> observable, final HttpRxListener<T> listener, final int code) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseActivity.dismissLoading();
                        if (listener != null) {
                            listener.httpResponse(null, false, code);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (listener != null) {
                            listener.httpResponse(t, true, code);
                        }
                    }
                });
    }
}
