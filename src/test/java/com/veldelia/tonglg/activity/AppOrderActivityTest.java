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
 * My orders by state: all of the user's own and team orders, then only the paid ones, then only the
 * settled ones.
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
    public void ordersListByState() throws Exception {
        AppOrderActivity screen = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rl_dd);
        Backend.await(() -> list.getAdapter().getItemCount() == 9);

        screen.findViewById(R.id.rbZS).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("已付款", stateOfRow(list, 0));

        screen.findViewById(R.id.rbTJ).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("已结算", stateOfRow(list, 0));
    }

    private static String stateOfRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_sell_zt)).getText().toString();
    }
}
