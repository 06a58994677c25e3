/*
 * Robolectric tests of IncomeActivity with user 13800000001 logged in. One test reads the figures
 * the screen fills from the server reply, then switches to yesterday's period. The other stops the
 * backend first, so the request fails, and checks that a period button then leaves the figure
 * empty. setUp gives each test a running backend and tearDown stops it.
 */
package com.veldelia.tonglg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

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
 * The income report (the Mine tab's earnings header): the total and today's figures, then another
 * period from the same reply.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void incomeReportByPeriod() throws Exception {
        IncomeActivity screen = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        final TextView period = screen.findViewById(R.id.tvPrice);
        // The period label is empty until the reply is shown, so a non-empty label marks the
        // screen as loaded before any figure is read.
        Backend.await(() -> period.getText().length() > 0);
        assertEquals("43.28", text(screen, R.id.tvAllPrice));
        assertEquals("收益:21.10元", period.getText().toString());
        assertEquals("18.40", text(screen, R.id.tvTBPrice));
        assertEquals("2.70", text(screen, R.id.tvTeamTBPrice));

        screen.findViewById(R.id.rbYesterday).performClick();
        // Idling the main looper runs what the click posted, so the label shows the new period
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收益:6.80元", period.getText().toString());
        // A period with nothing earned still shows a zero figure, not a blank.
        assertEquals("0.00", text(screen, R.id.tvTBPrice));
    }

    @Test
    public void periodButtonsWaitForTheReport() throws Exception {
        // Stopping the backend before the screen starts makes its request fail, which the toast
        // wait below confirms.
        Backend.stop();
        IncomeActivity screen = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        Backend.await(() -> "网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.rbYesterday).performClick();
        // With no reply to draw on, the click must leave the label at its empty start text.
        assertEquals("", text(screen, R.id.tvPrice));
    }

    private static String text(IncomeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
