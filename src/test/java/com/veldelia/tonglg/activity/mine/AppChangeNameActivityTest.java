/*
 * Drives the nickname screen of a logged-in user through its button. It reads the outcome from the
 * hint dialog and from the users the stub server stored.
 */
package com.veldelia.tonglg.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the nickname: the server stores it and the screen closes after its hint; an empty or a
 * nine-character name is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppChangeNameActivityTest {

    /**
     * Built fresh in setUp after the login, so each test starts with a session.
     */
    private AppChangeNameActivity screen;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001");
        screen = Robolectric.buildActivity(AppChangeNameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void changeNickname() throws Exception {
        ((EditText) screen.findViewById(R.id.sName)).setText("明明");
        screen.findViewById(R.id.sChange).performClick();
        // hint() returns null until a dialog exists, so this condition can be polled right after
        // the tap.
        Backend.await(() -> "昵称修改成功".equals(hint()));
        // The test relies on the first stored user being the account logged in during setUp.
        assertEquals("明明", StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().get("nick_name").getAsString());
        Backend.await(() -> {
            // Each poll advances the paused main looper by 500 ms, letting a delayed close run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return screen.isFinishing();
        });
    }

    @Test
    public void anEmptyOrTooLongNameIsRefused() {
        screen.findViewById(R.id.sChange).performClick();
        // No wait is needed, because both refusals happen on the tap itself.
        assertEquals("昵称不能为空", hint());
        ((EditText) screen.findViewById(R.id.sName)).setText("一二三四五六七八九");
        screen.findViewById(R.id.sChange).performClick();
        assertEquals("昵称过长", hint());
        // No request path contains the rename endpoint, so both refusals stayed on the device.
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("Userdata/username")));
        assertFalse(screen.isFinishing());
    }

    /**
     * Reads the text of the latest dialog's hint view. It returns null when no dialog has been
     * shown, which keeps the polled conditions from throwing.
     */
    private static String hint() {
        if (ShadowDialog.getLatestDialog() == null) {
            return null;
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sHintText)).getText().toString();
    }
}
