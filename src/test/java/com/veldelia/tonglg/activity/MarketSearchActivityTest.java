/*
 * Robolectric tests for the team-member search screen, run against the stub backend while user
 * 13800000001 is logged in. One test checks the member shown on opening and a search by phone
 * digits. The other checks that a failed refresh stops the spinner.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketSearchActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /**
     * Reads the name on row 0 through the row helper shared with the search-result test.
     */
    private static String name(RecyclerView list) {
        return ((TextView) SearchResultActivityTest.row(list, 0).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void findsATeamMemberByPhone() throws Exception {
        Backend.login("13800000001");
        MarketSearchActivity screen = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recy);
        // Opening shows the first member of the team.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小红", name(list));

        ((EditText) screen.findViewById(R.id.et_search)).setText("0003");
        screen.findViewById(R.id.tv_search_custom).performClick();
        // Searching the digits "0003" finds a member with no name, who is shown by a masked phone
        // number.
        Backend.await(() -> name(list).equals("138****0003"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        Backend.login("13800000001");
        MarketSearchActivity screen = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        PullRefreshLayout pull = screen.findViewById(R.id.pullRefreshLayout);
        // Stopped after the screen was built, so only the refresh triggered below fails.
        Backend.stop();
        pull.setRefreshing(true);
        // The spinner is set on and onRefresh is called directly, mimicking a pull-to-refresh; the
        // failure must turn the spinner off.
        screen.onRefresh();
        Backend.await(() -> !pull.isRefreshing());
    }
}
