/*
 * Robolectric tests of the dial pad inside HomeCallFragment on the main screen, with stub contacts
 * and a running backend. Every test first calls openDialPad, which logs a user in, grants the
 * phone permissions, opens the call tab and keeps the pad's view. type then presses keys one at a
 * time, idling the looper after each. The tests cover the banner, the contact filter, paste and
 * delete, a full call (server record, minutes, call log and callee screen) and a refusal for a
 * user without credit.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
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
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.bean.Contact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dial pad page of the call tab: typing filters the phone's contacts, and a call goes through
 * the server (account, call length, callback call, order record).
 */
@RunWith(RobolectricTestRunner.class)
public class AppCallFragmentTest {

    /**
     * main and pad stay null until openDialPad runs. pad is the root view of the dial pad
     * fragment.
     */
    private AppMainActivity main;
    private View pad;

    @Before
    public void setUp() {
        Backend.start();
        PhoneProviders.install();
        // The three numbers are written with spaces, with dashes and plain, so matching has to
        // ignore the formatting.
        PhoneProviders.addContact("张三", "139 0000 1111");
        PhoneProviders.addContact("李四", "139-0000-2222");
        PhoneProviders.addContact("王五", "13700003333");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Logs in, opens the main screen and taps the call tab (permissions granted). */
    private void openDialPad(String phone) {
        Backend.login(phone);
        // The permissions are granted before the activity is built, so they are in place when the
        // call tab first runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sCall).performClick();
        // Idling the looper lets the fragment transaction started by the tab click run, so
        // getFragments sees HomeCallFragment.
        shadowOf(Looper.getMainLooper()).idle();
        // If no HomeCallFragment is found, pad stays null and the later view lookups throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCallFragment) {
                pad = ((HomeCallFragment) f).dialPadFragment.getView();
            }
        }
    }

    /** Taps the keys one by one (a bound view takes one tap per frame). */
    private void type(int... keys) {
        for (int key : keys) {
            pad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String shownNumber() {
        return ((TextView) pad.findViewById(R.id.call_num)).getText().toString();
    }

    @Test
    public void bannerShowsTheCallBannersAndATapOpensItsPage() throws Exception {
        openDialPad("13800000001");
        ViewPager banner = pad.findViewById(R.id.vp_home);
        // The wait needs both a set adapter and two pages, so a one-page placeholder adapter does
        // not pass it.
        Backend.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        // Tapping the first page must open AppWebActivity with that banner's article address in
        // the AppWebActivity1 extra.
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.1/App/article/show/id/4", web.getStringExtra("AppWebActivity1"));
    }

    @Test
    public void withoutCallBannersThePlaceholderShowsAndOpensNothing() throws Exception {
        // Replacing call_banners with an empty array before the screen opens gives an empty banner
        // reply.
        StubServer.data().add("call_banners", new JsonArray());
        openDialPad("13800000001");
        ViewPager banner = pad.findViewById(R.id.vp_home);
        Backend.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);

        ImageView page = (ImageView) banner.getChildAt(0);
        // The single page must be the built-in call_banner image, and tapping it must start
        // nothing.
        assertEquals(R.mipmap.call_banner, shadowOf(page.getDrawable()).getCreatedFromResId());
        page.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void typingDigitsFiltersContacts() {
        openDialPad("13800000001");
        ListView list = pad.findViewById(R.id.list);

        // 139 matches 张三 (139 0000 1111) and 李四 (139-0000-2222) but not 王五 (137...), which gives
        // two rows.
        type(R.id.p1, R.id.p3, R.id.p9);
        assertEquals(View.VISIBLE, pad.findViewById(R.id.call_list).getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // Adding 00002 gives 13900002, which only 李四's digits 13900002222 contain, so one row is
        // left.
        type(R.id.p0, R.id.p0, R.id.p0, R.id.p0, R.id.p2);
        assertEquals("13900002", shownNumber());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", ((Contact) list.getAdapter().getItem(0)).getFirstName());
    }

    @Test
    public void pasteTakesNumbersOnlyAndDeleteDropsTheLastDigit() {
        openDialPad("13800000001");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        // Clipboard text with no digits is ignored, so the number display stays hidden.
        clip.setPrimaryClip(ClipData.newPlainText("t", "call me"));
        type(R.id.zhantie);
        assertEquals(View.GONE, pad.findViewById(R.id.call_num).getVisibility());

        clip.setPrimaryClip(ClipData.newPlainText("t", "13700003333"));
        // Pasting 13700003333 and then pressing delete once leaves 1370000333.
        type(R.id.zhantie, R.id.shanchu);
        assertEquals("1370000333", shownNumber());

        // Ten digits are left and eleven deletes are sent, so a delete on an empty number must not
        // fail.
        type(R.id.shanchu, R.id.shanchu, R.id.shanchu, R.id.shanchu, R.id.shanchu,
                R.id.shanchu, R.id.shanchu, R.id.shanchu, R.id.shanchu, R.id.shanchu, R.id.shanchu);
        assertEquals("", shownNumber());
        // With the number empty, the top area shows again.
        assertEquals(View.VISIBLE, pad.findViewById(R.id.top).getVisibility());
    }

    @Test
    public void placingACallRecordsTheOrderWritesTheCallLogAndShowsTheCallee() throws Exception {
        openDialPad("13800000001");
        // 1111 matches only 张三's digits 13900001111, which makes that contact row 0 for the item
        // click.
        type(R.id.p1, R.id.p1, R.id.p1, R.id.p1);
        ((ListView) pad.findViewById(R.id.list)).performItemClick(null, 0, 0);

        // The one-slot array lets the lambda store the intent it finds, since a local used in a
        // lambda must be effectively final.
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MyCallToActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("张三", started[0].getStringExtra("data"));
        assertEquals("13900001111", started[0].getStringExtra("data2"));

        JsonArray calls = StubServer.data().getAsJsonArray("calls");
        // The last entry in the stub's calls array is taken as this call's record, and the wait
        // below polls its recorded flag.
        JsonObject call = calls.get(calls.size() - 1).getAsJsonObject();
        Backend.await(() -> call.get("recorded").getAsBoolean());
        assertEquals("13900001111", call.get("callnumber").getAsString());
        assertEquals(29, StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().get("minutes").getAsInt());

        // The phone's call log must hold an outgoing entry with the dialled digits, dashes and
        // spaces removed.
        try (Cursor log = main.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            assertTrue(log.moveToFirst());
            assertEquals("13900001111", log.getString(log.getColumnIndex(CallLog.Calls.NUMBER)));
            assertEquals(CallLog.Calls.OUTGOING_TYPE, log.getInt(log.getColumnIndex(CallLog.Calls.TYPE)));
        }
        // After the call, the pad's number is cleared.
        assertEquals("", shownNumber());
    }

    @Test
    public void aCallWithoutCreditShowsTheRefusal() throws Exception {
        // User 13800000002 is the account this test expects the server to refuse for lack of
        // credit.
        openDialPad("13800000002");
        type(R.id.p1, R.id.p3, R.id.p7, R.id.p0, R.id.p0, R.id.p0, R.id.p0, R.id.p3, R.id.p3, R.id.p3, R.id.p3);
        pad.findViewById(R.id.call).performClick();

        // The wait looks for a dialog with the hint text view, because another dialog without that
        // view may be the latest one first.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sHintText) != null);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("通话时长不足,请先充值", ((TextView) hint.findViewById(R.id.sHintText)).getText().toString());
        // Once the refusal shows, no request to /Api/Index/index may have been made, and no
        // activity may start.
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("/Api/Index/index")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
