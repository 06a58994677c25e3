/*
 * Sends the base module's HTTP calls through one shared OkHttp client. Each public method puts its
 * parameters into an ordered map and hands it to get or post, or builds a multipart body itself.
 * Every request then passes through url, which joins the path to AppConstant.BASE_HTTP, and
 * through send, which enqueues the call. OkHttp answers on its own thread, so send and error route
 * every result through mainHandler. The single instance, its client and its handler are shared by
 * all requests.
 */
package com.bridador.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.AppConstant;
import com.bridador.base.interfaces.RxJavaCallBack;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The base module's requests. Each goes to AppConstant.BASE_HTTP + path with every parameter in
 * the query string. The reply body (JSON text) goes to RxJavaCallBack.response with the request's
 * tag, and a failed request (no connection, or an HTTP status other than 2xx) to error; both on the
 * main thread.
 */
public class HttpManager {
    private static HttpManager instance;
    /**
     * One client serves every request, so all calls share its connection pool and dispatcher;
     * connect, read and write each time out after 15 seconds.
     */
    private final OkHttpClient client;
    /**
     * Bound to the main looper and used to move each callback off OkHttp's worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads calling at once still get one instance.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 版本检测
     */
    public void getVersion(Context context, String verName, String tag, RxJavaCallBack callBack) {
        // LinkedHashMap keeps insertion order, so the query follows the order of the puts: path
        // App/System/control with version 1.2.0 gives BASE_HTTP +
        // App/System/control?version=1.2.0.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("version", verName);
        post("App/System/control", params, tag, callBack);
    }

    /**
     * 用户信息
     */
    public void userInfo(Context context, String token, String tag, RxJavaCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        post("App/Main/show", params, tag, callBack);
    }

    /**
     * 上传头像
     */
    public void uploadImages(Context context, String token, File file, String tag, RxJavaCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        send(new Request.Builder().url(url("App/My/saveHeadPic", params)).post(body).build(), tag, callBack);
    }

    public void uploadImages(Context context, String token, String path, String tag, RxJavaCallBack callBack) {
        uploadImages(context, token, new File(path), tag, callBack);
    }

    /**
     * 修改昵称
     */
    public void changeName(Context context, String token, String name, String tag, RxJavaCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("name", name);
        post("App/Userdata/username", params, tag, callBack);
    }

    /**
     * 邀请海报
     */
    public void getInvitePic(Context context, String token, String tag, RxJavaCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        get("App/Team/share_bill_new", params, tag, callBack);
    }

    /**
     * 通话余额
     */
    public void getPhoneAccount(Context context, String myPhone, String tag, RxJavaCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", myPhone);
        get("app/Telephonesystem/takeTime", params, tag, callBack);
    }

    /**
     * 通话记录
     */
    public void phoneAdd(Context context, String myPhone, String callNumber, String orderId, String tag, RxJavaCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mynumber", myPhone);
        params.put("callnumber", callNumber);
        params.put("orderid", orderId);
        get("app/Telephone/phoneAdd", params, tag, callBack);
    }

    private void get(String path, Map<String, String> params, String tag, RxJavaCallBack callBack) {
        send(new Request.Builder().url(url(path, params)).get().build(), tag, callBack);
    }

    private void post(String path, Map<String, String> params, String tag, RxJavaCallBack callBack) {
        // OkHttp's post needs a body, so an empty one with no content type is sent; every
        // parameter is in the URL.
        send(new Request.Builder().url(url(path, params)).post(RequestBody.create(null, new byte[0])).build(), tag, callBack);
    }

    private HttpUrl url(String path, Map<String, String> params) {
        // BASE_HTTP + path must form a valid http or https URL for parse to return a builder.
        HttpUrl.Builder builder = HttpUrl.parse(AppConstant.BASE_HTTP + path).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are percent-encoded, so a name of a b arrives as name=a%20b.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private void send(Request request, final String tag, final RxJavaCallBack callBack) {
        // Asynchronous: the method returns at once, and the callbacks below run on OkHttp's
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callBack, "网络连接失败,请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status, such as 500, puts the code in the message and never calls
                    // response.
                    if (!response.isSuccessful()) {
                        error(callBack, "服务器异常(" + response.code() + "),请稍后重试");
                        return;
                    }
                    // The body is read in full here, off the main thread, because string blocks on
                    // I/O; only the finished text crosses to the main thread.
                    final String json = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.response(json, tag);
                        }
                    });
                } catch (IOException e) {
                    // A read that breaks partway is reported like a lost connection.
                    error(callBack, "网络连接失败,请检查网络");
                } finally {
                    // Runs on every path, including the early return above, so the connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    /**
     * Failures also go through the handler, so callers get error on the main thread just as they
     * get response.
     */
    private void error(final RxJavaCallBack callBack, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.error(msg);
            }
        });
    }
}
