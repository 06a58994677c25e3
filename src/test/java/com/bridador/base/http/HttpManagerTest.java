package com.bridador.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridador.base.interfaces.RxJavaCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private HttpServer server;

    private Object response;
    private String tag;
    private String error;
    private boolean onMainThread;

    private final RxJavaCallBack callBack = new RxJavaCallBack() {
        @Override
        public void response(Object result, String t) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            response = result;
            tag = t;
        }

        @Override
        public void error(String msg) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            error = msg;
        }
    };

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the token from the query string into the reply.
        server.createContext("/App/Main/show", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String token = exchange.getRequestURI().getQuery().replaceAll(".*token=([^&]*).*", "$1");
                reply(exchange, 200, "{\"code\":\"200\",\"result\":{\"nick_name\":\"" + token + "\"}}");
            }
        });
        server.createContext("/App/System/control", new HttpHandler() {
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
    public void handsReplyJsonToResponseWithItsTag() throws InterruptedException {
        HttpManager.getInstance().userInfo(RuntimeEnvironment.getApplication(), "tok-5", "ali-info", callBack);
        waitForReply();

        assertNull(error);
        assertTrue(onMainThread);
        assertEquals("ali-info", tag);
        assertEquals("{\"code\":\"200\",\"result\":{\"nick_name\":\"tok-5\"}}", response);
    }

    @Test
    public void reportsFailedRequestToError() throws InterruptedException {
        HttpManager.getInstance().getVersion(RuntimeEnvironment.getApplication(), "1.0", "", callBack);
        waitForReply();

        assertNull(response);
        assertNotNull(error);
        assertTrue(onMainThread);
    }

    private void waitForReply() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (response == null && error == null && System.currentTimeMillis() < end) {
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
