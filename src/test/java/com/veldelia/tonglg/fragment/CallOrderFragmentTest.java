/*
 * Seeds the call log provider with two outgoing calls, opens the call tab and checks that the log
 * page lists them by date, newest first. Tapping a row starts MyCallToActivity with the number,
 * and the stub server records a call request. After the server marks that request as recorded, a
 * third entry for the same number appears at the top of the phone's log. setUp installs
 * PhoneProviders right after starting the backend, before any call log insert.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.PhoneProviders;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.MyCallToActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call log page of the call tab: the phone's call log, newest first, and a tap calls the
 * number again through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CallOrderFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        PhoneProviders.install();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Each call is stored as OUTGOING_TYPE with its date in milliseconds. A null name leaves
     * CACHED_NAME empty, and the list then shows the number in the name view, as the second row
     * check expects.
     */
    private static void logCall(String name, String number, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    @Test
    public void callLogListsNewestFirstAndCallsAgain() throws Exception {
        logCall(null, "13700003333", 1700000000000L);
        // This call has the later date (1710000000000 against 1700000000000), so it is row 0 even
        // though it was inserted last.
        logCall("张三", "13900001111", 1710000000000L);
        Backend.login("13800000001");
        // All call and contact permissions are granted before the activity starts, so the page
        // loads the log without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // The call log fragment sits inside HomeCallFragment. If that fragment is absent, list
        // stays null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCallFragment) {
                list = ((HomeCallFragment) f).callLogFragment.getView().findViewById(R.id.list);
            }
        }

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText());
        assertEquals("13700003333", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText());

        list.performItemClick(null, 1, 1);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent it found, because a captured
        // local must be effectively final.
        Backend.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MyCallToActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("13700003333", started[0].getStringExtra("data2"));

        JsonArray calls = StubServer.data().getAsJsonArray("calls");
        // The last entry of the server's calls array is the request the tap just made.
        JsonObject call = calls.get(calls.size() - 1).getAsJsonObject();
        assertEquals("13700003333", call.get("callnumber").getAsString());
        // The wait lasts until the server marks that call as recorded; only after that should the
        // phone's log hold a third row.
        Backend.await(() -> call.get("recorded").getAsBoolean());
        try (Cursor log = main.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC")) {
            // Sorting by date DESC puts the new call first, and it goes to the number of the
            // tapped row.
            assertEquals(3, log.getCount());
            log.moveToFirst();
            assertEquals("13700003333", log.getString(log.getColumnIndex(CallLog.Calls.NUMBER)));
        }
    }
}
