/*
 * Robolectric tests for the withdrawal screen, run against the stub backend, starting from user
 * 13800000001 logged in with a 128.50 balance. setUp waits until the balance and the bound account
 * name have loaded, so every test begins from a filled-in screen. The tests type an amount, press
 * confirm, and then check the toast, the shown balance, the server's stored balance or the
 * requests the server received.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppBindPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdrawal to the bound Alipay account: the balance falls and the earnings details list it among the
 * settled commissions; an amount
 * over the balance is refused by the server; an empty amount is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWithdrawActivityTest {

    /**
     * Built in setUp and shared by the tests, except for the unbound-account test, which builds
     * its own screen.
     */
    private AppWithdrawActivity screen;
    private TextView balance;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        screen = Robolectric.buildActivity(AppWithdrawActivity.class).setup().get();
        balance = screen.findViewById(R.id.my_balace);
        final TextView account = screen.findViewById(R.id.name);
        // Both conditions are needed: the balance and the account name arrive from the server, and
        // the account must be known before confirm can send a withdrawal.
        Backend.await(() -> balance.getText().toString().contains("128.50") && account.getText().length() > 0);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void withdrawingLowersTheBalanceAndTheDetailsShowIt() throws Exception {
        ((EditText) screen.findViewById(R.id.tx_money)).setText("20");
        screen.findViewById(R.id.btnSure).performClick();
        // The success dialog appears only after the server answers, so the test waits for it to
        // show.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // "继续提现" closes the dialog and reloads the balance.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.no).performClick();
        // 128.50 minus the 20 just withdrawn gives 108.50, shown once the reload finishes.
        Backend.await(() -> balance.getText().toString().contains("108.50"));

        screen.findViewById(R.id.right_txt).performClick();
        // The header's right text opens the details list. The intent is taken from the shadow and
        // then built by hand.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyTxMxActivity.class.getName(), details.getComponent().getClassName());
        MyTxMxActivity list = Robolectric.buildActivity(MyTxMxActivity.class, details).setup().get();
        final ListView rows = list.findViewById(R.id.list);
        Backend.await(() -> rows.getCount() > 0);
        // Two withdrawals and five settled commissions, newest first.
        assertEquals(7, rows.getCount());
        // Withdrawals are shown with a minus sign and two decimals.
        assertEquals("-20.00", money(rows, 0));
        assertTrue(money(rows, 1).startsWith("+"));
    }

    private static String money(ListView rows, int position) {
        // Passing a null convertView makes the adapter inflate a fresh row, so the text can be
        // read without laying out the ListView.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.tvMoney)).getText().toString();
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() throws Exception {
        ((EditText) screen.findViewById(R.id.tx_money)).setText("500");
        screen.findViewById(R.id.btnSure).performClick();
        Backend.await(() -> "余额不足,当前可提现128.50元".equals(ShadowToast.getTextOfLatestToast()));
        // The server's stored balance for the first user stays at 128.5 after the refusal.
        assertEquals(128.5, StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void anUnboundAccountIsSentToBindAlipay() throws Exception {
        // The second account has no payout account bound. Its screen shows the hint view once the
        // account data arrives.
        Backend.login("13800000002");
        AppWithdrawActivity unbound = Robolectric.buildActivity(AppWithdrawActivity.class).setup().get();
        final View hint = unbound.findViewById(R.id.riht);
        Backend.await(() -> hint.getVisibility() == View.VISIBLE);

        ((EditText) unbound.findViewById(R.id.tx_money)).setText("1");
        unbound.findViewById(R.id.btnSure).performClick();
        // The refusal is a toast shown on the tap itself, with nothing sent to the server.
        assertEquals("您还没绑定支付宝，请先绑定", ShadowToast.getTextOfLatestToast());
        unbound.findViewById(R.id.ctop).performClick();
        assertEquals(AppBindPayActivity.class.getName(),
                shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAmountSendsNothing() {
        screen.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The match is made on the lowercased request, so the withdrawal endpoint is caught
        // whatever its casing.
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.toLowerCase().contains("withdraw_money")));
        assertTrue(balance.getText().toString().contains("128.50"));
    }
}
