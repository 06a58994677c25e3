/*
 * Logs the seeded user in, opens the orders screen and waits for each tab's list. The initial tab
 * shows 9 rows. Tapping rbZS gives 5 rows with no team orders, and tapping rbTJ gives 4 rows, all
 * team orders. The counts come from the orders the backend replacement seeds.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My orders: all of the user's own and team orders, then 直属 (his own only), then 推荐 (his team's only).
 */
@RunWith(RobolectricTestRunner.class)
public class AppOrderActivityTest {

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
    public void ordersListByTab() throws Exception {
        AppOrderActivity screen = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rl_dd);
        // Backend.await runs the main looper so the network reply can reach the adapter; 9 is the
        // 5 direct and 4 team orders together.
        Backend.await(() -> list.getAdapter().getItemCount() == 9);

        screen.findViewById(R.id.rbZS).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(0, teamRows(list));

        screen.findViewById(R.id.rbTJ).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, teamRows(list));
    }

    /** Rows whose order type is marked as a team order. */
    private static int teamRows(RecyclerView list) {
        int team = 0;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Rows are created and bound through the adapter instead of read from on-screen
            // children, so rows outside the visible area are counted too.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
            list.getAdapter().bindViewHolder(row, position);
            String orderType = ((TextView) row.itemView.findViewById(R.id.tv_sell_category)).getText().toString();
            // Each row whose order type ends with the team suffix adds one, so 0 on the direct tab
            // shows that no team order appears there.
            team += orderType.endsWith("(团队)") ? 1 : 0;
        }
        return team;
    }
}
