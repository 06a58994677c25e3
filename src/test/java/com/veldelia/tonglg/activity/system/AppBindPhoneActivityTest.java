/*
 * Exercises the captcha screen in its three states by building it with a state extra and filling
 * its four fields. Results are read from toasts, dialogs, started activities and the stub server's
 * users. captchaFor must run before fill: it types the phone and taps the code button so the
 * server issues a captcha, then fill rewrites every field, the phone included. The refusal test
 * relies on each check firing on the tap itself.
 */
package com.veldelia.tonglg.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The captcha screen by its "state": register (1), find password (2) and quick login (3), each with a
 * captcha the server sent; its local checks refuse bad input before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBindPhoneActivityTest {

    /**
     * Replaced by open in each test; every helper below reads from it.
     */
    private AppBindPhoneActivity screen;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void registerWithCaptcha() throws Exception {
        open(1);
        fill("13900000009", captchaFor("13900000009"), "abc123", "abc123");
        ((CheckBox) screen.findViewById(R.id.click_box)).setChecked(true);
        click(R.id.tvConfirm);
        // The success dialog appears only after the server's reply, so the test waits until it is
        // showing.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("注册成功,请先登录", ((TextView) done.findViewById(R.id.title)).getText().toString());
        // Confirming the dialog is what closes the screen.
        done.findViewById(R.id.yes).performClick();
        assertTrue(screen.isFinishing());
        assertNotNull(user("13900000009"));
    }

    @Test
    public void registerWithAWrongCaptchaIsRefused() throws Exception {
        open(1);
        // Picks a code sure to differ from the real one: if the server sent 000000, the test types
        // 111111, otherwise it types 000000.
        String wrong = captchaFor("13900000009").equals("000000") ? "111111" : "000000";
        fill("13900000009", wrong, "abc123", "abc123");
        ((CheckBox) screen.findViewById(R.id.click_box)).setChecked(true);
        click(R.id.tvConfirm);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(user("13900000009"));
    }

    @Test
    public void quickLogin() throws Exception {
        open(3);
        // Quick login needs no password, so both password fields stay empty.
        fill("13800000002", captchaFor("13800000002"), "", "");
        ((CheckBox) screen.findViewById(R.id.click_box)).setChecked(true);
        click(R.id.tvConfirm);
        Backend.await(screen::isFinishing);

        assertEquals(AppMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApp.getIsLogin());
        assertEquals("13800000002", SPUtils.getPhone());
    }

    @Test
    public void passwordReset() throws Exception {
        open(2);
        fill("13800000003", captchaFor("13800000003"), "222222", "222222");
        // The agreement box is never ticked here, yet the reset goes through, so state 2 does not
        // ask for it.
        click(R.id.tvConfirm);
        Backend.await(screen::isFinishing);
        // The stored password is the new one typed twice.
        assertEquals("222222", user("13800000003").getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void badInputIsRefusedBeforeSending() {
        open(1);
        // A seven-digit phone fails the format check as soon as the code is requested.
        fill("1380000", "", "", "");
        click(R.id.tvCode);
        assertEquals("手机号格式输入错误", ShadowToast.getTextOfLatestToast());

        fill("13900000009", "123456", "abc123", "abc123");
        // Every field is valid but the agreement box is unticked, so the agreement check is what
        // refuses.
        click(R.id.tvConfirm);
        assertEquals("请阅读用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) screen.findViewById(R.id.click_box)).setChecked(true);
        // From here the box is ticked, and each fill breaks exactly one rule in turn: an empty
        // code, a five-character password, then two passwords that differ.
        fill("13900000009", "", "abc123", "abc123");
        click(R.id.tvConfirm);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        fill("13900000009", "123456", "abc12", "abc12");
        click(R.id.tvConfirm);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        fill("13900000009", "123456", "abc123", "abc124");
        click(R.id.tvConfirm);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // No request under /Login/ was made, so every refusal above stayed local, including the
        // phone check on the code button.
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("/Login/")));
    }

    /**
     * Builds a new screen whose intent carries the given state, replacing the previous one.
     */
    private void open(int state) {
        Intent intent = new Intent().putExtra("state", state);
        screen = Robolectric.buildActivity(AppBindPhoneActivity.class, intent).setup().get();
    }

    /** Asks for a captcha from the screen and returns what the server sent to the phone. */
    private String captchaFor(String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        click(R.id.tvCode);
        // The success toast marks the server's answer, and after it the code button must be
        // disabled.
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.tvCode).isEnabled());
        return StubServer.lastCaptcha(phone);
    }

    private void fill(String phone, String code, String password, String again) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        ((EditText) screen.findViewById(R.id.etPwd)).setText(password);
        ((EditText) screen.findViewById(R.id.etPwd2)).setText(again);
    }

    /**
     * Scans the stub server's users for the one with this phone and returns it, or null when none
     * matches.
     */
    private static JsonElement user(String phone) {
        for (JsonElement u : StubServer.data().getAsJsonArray("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Taps a view; the main looper then runs, since ButterKnife ignores a second tap in the same frame. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
