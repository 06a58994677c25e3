/*
 * Drives an OrderFragment placed in a bare FragmentActivity against the local backend. It first
 * waits for the first page. It then stops the backend so that a pull-to-refresh and a load-more
 * both fail, restarts the backend and checks that the next load-more asks for page 2. The backend
 * is reached only through static calls shared by setUp, the test and tearDown.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The paged order list: its first page comes at once; a failed pull stops, and a failed later page
 * is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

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
    public void ordersComeAtOnceAndFailedRequestsAreAskedForAgain() throws Exception {
        final OrderFragment orders = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("order", "1");
        args.putString("type", "1");
        args.putString("user_type", "1");
        args.putString("datatime", "");
        orders.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        // The first page arrives with no user action once the fragment is committed.
        Backend.await(() -> orders.recyc.getAdapter().getItemCount() > 0);

        // From here to the restart every request fails, so the refresh has to end its spinner by
        // itself, with no answer to end it.
        Backend.stop();
        orders.pullRefreshLayout.setRefreshing(true);
        orders.onRefresh();
        Backend.await(() -> !orders.pullRefreshLayout.isRefreshing());
        orders.onLoadMoreRequested();
        // The test waits for two toasts in all, after the two failed requests (the refresh and the
        // load-more).
        Backend.await(() -> ShadowToast.shownToastCount() == 2);

        Backend.start();
        // Login is done again after the restart, in the same order as in setUp.
        Backend.login("13800000001");
        orders.onLoadMoreRequested();
        Backend.await(() -> !StubServer.requests().isEmpty());
        // The first request the restarted backend records is page 2, so the failed load-more was
        // not counted as loaded and the fragment did not skip ahead to page 3.
        assertTrue(StubServer.requests().get(0).contains("page=2"));
    }
}
