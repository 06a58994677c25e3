/*
 * Drives the password login screen through its two fields and its links. It checks the started
 * activity, the stored session and the toasts.
 */
package com.veldelia.tonglg.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bridador.base.manager.SharedPreferencesManager;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login: success stores the user and opens the main screen; an empty field sends nothing;
 * a wrong password shows the server's message; the links open register, find password and quick login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoginActivityTest {

    /**
     * Built fresh in setUp before any login, so every test starts logged out.
     */
    private AppLoginActivity screen;

    @Before
    public void setUp() {
        Backend.start();
        screen = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void loginSucceedsAndStoresTheUser() throws Exception {
        type("13800000001", "123456");
        click(R.id.tvLogin);
        // The screen closes only after the server's reply, so the test waits for that before
        // reading the started activity.
        Backend.await(screen::isFinishing);

        assertEquals(AppMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApp.getIsLogin());
        assertEquals("13800000001", SPUtils.getPhone());
        // The stored id is the stub server's id for this account.
        assertEquals("1", SPUtils.getString("id", ""));
        assertTrue(SharedPreferencesManager.getInstance(screen).getBoolean("APP-LOGIN"));
    }

    @Test
    public void loginWithAnEmptyFieldSendsNothing() {
        type("", "123456");
        click(R.id.tvLogin);
        // The phone is checked first, and its toast shows at once with no request made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type("13800000001", "");
        click(R.id.tvLogin);
        // With the phone filled in, the password check answers next.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("Login/login")));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        type("13800000001", "000000");
        click(R.id.tvLogin);
        // The message comes from the server reply, so the test waits for the toast rather than
        // reading it at once.
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(MyApp.getIsLogin());
    }

    @Test
    public void linksOpenRegisterFindPasswordAndQuickLogin() {
        // The three links map to states 1, 2 and 3 of the captcha screen, in the order register,
        // find password, quick login.
        assertEquals(1, stateOpenedBy(R.id.tvReg));
        assertEquals(2, stateOpenedBy(R.id.tvForget));
        assertEquals(3, stateOpenedBy(R.id.tvLogin2));
    }

    /**
     * Taps a link, checks that it opened the captcha screen and returns the state extra. A missing
     * extra yields 0, which fails every expected value.
     */
    private int stateOpenedBy(int link) {
        click(link);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("state", 0);
    }

    /**
     * Fills both fields; an empty string leaves a field blank for the refusal tests.
     */
    private void type(String phone, String password) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.etPwd)).setText(password);
    }

    /** Taps a view; the main looper then runs, since ButterKnife ignores a second tap in the same frame. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
