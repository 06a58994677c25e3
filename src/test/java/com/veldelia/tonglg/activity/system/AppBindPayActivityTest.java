/*
 * Binds a payout account for the second stub user using a captcha the stub server really issued.
 * It then checks the stored account and that a settings screen opened beforehand shows it.
 */
package com.veldelia.tonglg.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding an Alipay account with a captcha: the server stores it, the screen closes, and the settings
 * screen shows the new account; a missing field is refused before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBindPayActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000002");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void bindAlipay() throws Exception {
        final AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        final android.widget.TextView shown = settings.findViewById(R.id.sAliNum).findViewById(R.id.sItemContent);
        // The settings screen starts on the unbound label, so the later change can only come from
        // the binding.
        Backend.await(() -> "未绑定".contentEquals(shown.getText()));

        final AppBindPayActivity screen = Robolectric.buildActivity(AppBindPayActivity.class).setup().get();
        set(screen, R.id.etName, "王红");
        set(screen, R.id.etZhang, "hong@example.com");
        set(screen, R.id.etPhone, "13800000002");
        screen.findViewById(R.id.tvCode).performClick();
        // The captcha is read back from the stub server once it has recorded one for this phone.
        Backend.await(() -> StubServer.lastCaptcha("13800000002") != null);
        set(screen, R.id.etCode, StubServer.lastCaptcha("13800000002"));
        screen.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> {
            // Each poll moves the paused main looper on by 200 ms, so a delayed close can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return screen.isFinishing();
        });

        // Index 1 holds the user logged in during setUp.
        assertEquals("hong@example.com",
                StubServer.data().getAsJsonArray("users").get(1).getAsJsonObject().get("ali_account").getAsString());
        // The settings screen built before the binding refreshes its account row without being
        // recreated.
        Backend.await(() -> "hong@example.com".contentEquals(shown.getText()));
    }

    @Test
    public void aMissingFieldIsRefused() {
        AppBindPayActivity screen = Robolectric.buildActivity(AppBindPayActivity.class).setup().get();
        set(screen, R.id.etName, "王红");
        set(screen, R.id.etPhone, "13800000002");
        set(screen, R.id.etCode, "123456");
        // The account field is the one left empty. The refusal comes straight from the tap, so no
        // wait is needed.
        screen.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // No request path mentions alipay, so nothing was sent.
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("alipay")));
        assertFalse(screen.isFinishing());
    }

    private static void set(AppBindPayActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
