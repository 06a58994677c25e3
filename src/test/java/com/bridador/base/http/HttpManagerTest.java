/*
 * Robolectric tests of HttpManager's callback contract against the in-process backend. A good
 * reply must reach response with the request's tag, a failed request must reach error, and both
 * must arrive on the main looper. The fields record what the single callback saw, and
 * Backend.await runs the main looper until one of them is set.
 */
package com.bridador.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.tonglg.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private Object response;
    private String tag;
    private String error;
    private boolean onMainThread;

    private final RxJavaCallBack callBack = new RxJavaCallBack() {
        @Override
        public void response(Object result, String t) {
            // The thread is recorded on each path so the tests can check that delivery happened on
            // the main looper.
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
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void handsReplyJsonToResponseWithItsTag() throws Exception {
        String token = Backend.login("13800000001");
        HttpManager.getInstance().userInfo(RuntimeEnvironment.getApplication(), token, "ali-info", callBack);
        // A result on either path ends the wait, and the assertions below decide which path was
        // taken.
        Backend.await(() -> response != null || error != null);

        assertNull(error);
        assertTrue(onMainThread);
        assertEquals("ali-info", tag);
        // The reply arrives as a raw JSON string; the check looks for the seeded user's nick_name
        // field in it.
        assertTrue(((String) response).contains("\"nick_name\":\"小明\""));
    }

    @Test
    public void reportsFailedRequestToError() throws Exception {
        // Stopping the backend first leaves the proxy properties pointing at a closed local port,
        // so the request fails.
        Backend.stop();
        HttpManager.getInstance().getVersion(RuntimeEnvironment.getApplication(), "1.0", "", callBack);
        Backend.await(() -> response != null || error != null);

        assertNull(response);
        assertNotNull(error);
        assertTrue(onMainThread);
    }
}
