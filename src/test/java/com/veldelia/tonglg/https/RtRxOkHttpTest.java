/*
 * Sends requests through RtRxOkHttp.createRtRx against the local backend and checks what reaches
 * HttpRxListener.httpResponse. It checks the parsed bean, the success flag, the thread the
 * callback runs on, and that the int passed last to createRtRx comes back unchanged as the code.
 * The callback stores its values in fields, and each test waits until succeed leaves null.
 */
package com.veldelia.tonglg.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.LoginBean;
import com.veldelia.tonglg.bean.RegBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RtRxOkHttpTest {
    private Object result;
    /**
     * Boxed so that null can mean the callback has not run yet.
     */
    private Boolean succeed;
    private int code;
    private boolean onMainThread;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void deliversParsedBeanOnMainThread() throws Exception {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<LoginBean> observable = RtRxOkHttp.getApiService().getLoginInfoNet(parameter);
        // Filled after the Observable is built, as the screens do.
        parameter.put("phone", "13800000001");
        parameter.put("pass", "123456");
        RtRxOkHttp.getInstance().createRtRx(null, observable, new HttpRxListener<LoginBean>() {
            @Override
            public void httpResponse(LoginBean loginBean, boolean ok, int c) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result = loginBean;
                code = c;
                succeed = ok;
            }
        }, 1);
        Backend.await(() -> succeed != null);

        assertTrue(succeed);
        assertTrue(onMainThread);
        assertEquals(1, code);
        LoginBean bean = (LoginBean) result;
        assertEquals(200, bean.getCode());
        // The phone number was put into the map after the Observable was built, so this shows the
        // parameters are read when the request is sent.
        assertTrue(StubServer.requests().get(0).contains("phone=13800000001"));
        assertEquals(1, bean.getResult().getId());
    }

    @Test
    public void reportsFailedRequestAsFailed() throws Exception {
        // Stopped before the call, so the request fails.
        Backend.stop();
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
        Backend.await(() -> succeed != null);

        assertFalse(succeed);
        // A failed request delivers a null bean, still on the main thread and still with its
        // request code.
        assertNull(result);
        assertTrue(onMainThread);
        assertEquals(2, code);
    }
}
