/*
 * Tests the recharge screen against the stub server with a logged-in user. setUp builds the screen
 * and waits until the voucher count label is filled by the first load, so each test starts from
 * the server's balance. One test recharges with a card and password and follows the result into
 * the label, the toast and the server's user record. The other test checks the two client-side
 * refusals and that no recharge request reached the server.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge with a card number and password: the server raises the vouchers (and call minutes),
 * and the screen shows the new count; empty fields are refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MyChargeActivityTest {

    private MyChargeActivity screen;
    private TextView count;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        screen = Robolectric.buildActivity(MyChargeActivity.class).setup().get();
        count = screen.findViewById(R.id.juanNum);
        // The label stays empty until the balance response arrives; asserting before this wait
        // would race the load.
        Backend.await(() -> count.getText().length() > 0);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void rechargeRaisesTheBalance() throws Exception {
        // The starting balance is 20.00 and the card adds 50, so the label must end at 70.00.
        assertEquals("20.00", count.getText().toString());
        ((EditText) screen.findViewById(R.id.edt_card)).setText("CARD0001");
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText("111111");
        screen.findViewById(R.id.btnSure).performClick();

        Backend.await(() -> "70.00".equals(count.getText().toString()));
        assertEquals("充值成功,获得50元抵用券和60分钟通话时长", ShadowToast.getTextOfLatestToast());
        // Minutes are checked on the server's first user record: it must hold 90 after the 60
        // minutes the toast announces.
        assertEquals(90, StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().get("minutes").getAsInt());
    }

    @Test
    public void anEmptyCardNumberOrPasswordSendsNothing() {
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText("111111");
        screen.findViewById(R.id.btnSure).performClick();
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_card)).setText("CARD0001");
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText(" ");
        screen.findViewById(R.id.btnSure).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The path is matched case-insensitively, so a recharge request in any letter casing would
        // fail the test.
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.toLowerCase().contains("card/recharge")));
    }
}
