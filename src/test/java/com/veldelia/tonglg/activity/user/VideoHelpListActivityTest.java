/*
 * Robolectric tests of VideoHelpListActivity. The help list fills from the server, and a row tap
 * opens AppWebActivity with the video address in the AppWebActivity1 extra. That address is then
 * fetched over real HTTP to show the server serves the page. A second test stops the backend after
 * the first load, forces a refresh and checks that the spinner stops and the loaded rows stay.
 */
package com.veldelia.tonglg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppWebActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoHelpListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void helpVideosListAndOpen() throws Exception {
        VideoHelpListActivity help = Robolectric.buildActivity(VideoHelpListActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recyc);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());

        // Clicking uses the row's R.id.all view, found through the holder at adapter position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.all).performClick();
        Intent web = shadowOf(help).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        // The server serves the video address the web view opens.
        HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("AppWebActivity1")).openConnection();
        assertEquals(200, page.getResponseCode());
        // The \A delimiter makes next() return the whole body as one token.
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains("如何领券购物"));
        }
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheList() throws Exception {
        VideoHelpListActivity help = Robolectric.buildActivity(VideoHelpListActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recyc);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // The backend is stopped only after the first load, so the list is full when the refresh
        // fails.
        Backend.stop();
        PullRefreshLayout refresh = help.findViewById(R.id.pullRefreshLayout);
        // This turns the spinner on as a pull would, then calls onRefresh directly instead of
        // simulating the gesture.
        refresh.setRefreshing(true);
        help.onRefresh();
        Backend.await(() -> "网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
        // A failed refresh must keep the three loaded rows rather than clear them.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
