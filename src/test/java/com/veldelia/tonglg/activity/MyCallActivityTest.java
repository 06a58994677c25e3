/*
 * Drives the contact card activity under Robolectric against the stub backend. It opens the card
 * from an intent carrying a name and a number, checks the two labels, taps the call button, and
 * then follows the call into three places. The started activity must be MyCallToActivity with the
 * same number. The stub server's newest call must carry the logged-in number. The device call log
 * must hold the dialled number. Backend.start and PhoneProviders.install run before each test, and
 * Backend.stop runs after it.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.PhoneProviders;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact card: shows the contact and calls its number through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCallActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        PhoneProviders.install();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theCardCallsItsNumber() throws Exception {
        // The logged-in number is what the server must store as mynumber on the call checked
        // below.
        Backend.login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCallActivity.class)
                .putExtra("data", "李四").putExtra("data2", "13900002222").putExtra("data3", "");
        MyCallActivity card = Robolectric.buildActivity(MyCallActivity.class, intent).setup().get();
        assertEquals("李四", ((TextView) card.findViewById(R.id.tvs)).getText().toString());
        assertEquals("手机号码： 13900002222", ((TextView) card.findViewById(R.id.phone)).getText().toString());

        // The call goes through the server, so the next activity starts later; the one-slot array
        // lets the lambda hand the started intent out of the wait.
        card.findViewById(R.id.goCall).performClick();
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(card).getNextStartedActivity()) != null);
        assertEquals(MyCallToActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("13900002222", started[0].getStringExtra("data2"));

        JsonArray calls = StubServer.data().getAsJsonArray("calls");
        // The call under test is the newest entry of the server's calls array, so calls recorded
        // earlier do not affect the checks.
        JsonObject call = calls.get(calls.size() - 1).getAsJsonObject();
        assertEquals("13800000003", call.get("mynumber").getAsString());
        // recorded is set after the call itself, so it is awaited rather than asserted, and the
        // call log is read only after that.
        Backend.await(() -> call.get("recorded").getAsBoolean());
        // Try-with-resources closes the cursor even if an assertion inside fails.
        try (Cursor log = card.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            assertTrue(log.moveToFirst());
            assertEquals("13900002222", log.getString(log.getColumnIndex(CallLog.Calls.NUMBER)));
        }
    }
}
