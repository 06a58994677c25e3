package com.veldelia.tonglg.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.LoginBean;
import com.veldelia.tonglg.bean.RegBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RtRxOkHttpTest {
    private HttpServer server;

    private Object result;
    private Boolean succeed;
    private int code;
    private boolean onMainThread;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the phone from the query string into the token.
        server.createContext("/App/Login/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                String phone = query.replaceAll(".*phone=([^&]*).*", "$1");
                reply(exchange, 200, "{\"code\":200,\"msg\":\"ok\",\"result\":{\"id\":3,\"token\":\"T-" + phone + "\"}}");
            }
        });
        server.createContext("/App/Login/registers", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 500, "{}");
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void deliversParsedBeanOnMainThread() throws InterruptedException {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<LoginBean> observable = RtRxOkHttp.getApiService().getLoginInfoNet(parameter);
        // Filled after the Observable is built, as the screens do.
        parameter.put("phone", "13800000001");
        parameter.put("pass", "secret");
        RtRxOkHttp.getInstance().createRtRx(null, observable, new HttpRxListener<LoginBean>() {
            @Override
            public void httpResponse(LoginBean loginBean, boolean ok, int c) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result = loginBean;
                code = c;
                succeed = ok;
            }
        }, 1);
        waitForReply();

        assertTrue(succeed);
        assertTrue(onMainThread);
        assertEquals(1, code);
        LoginBean bean = (LoginBean) result;
        assertEquals(200, bean.getCode());
        assertEquals("T-13800000001", bean.getResult().getToken());
    }

    @Test
    public void reportsFailedRequestAsFailed() throws InterruptedException {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<RegBean> observable = RtRxOkHttp.getApiService().getRegNet(parameter);
        RtRxOkHttp.getInstance().createRtRx(null, observable, new HttpRxListener<RegBean>() {
            @Override
            public void httpResponse(RegBean regBean, boolean ok, int c) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                code = c;
                result = regBean;
                succeed = ok;
            }
        }, 2);
        waitForReply();

        assertFalse(succeed);
        assertNull(result);
        assertTrue(onMainThread);
        assertEquals(2, code);
    }

    private void waitForReply() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (succeed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().add("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
