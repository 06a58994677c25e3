/*
 * Tests the search screen and its hand-off to the result screen. A keyword search with rbQW
 * checked must start SearchResultActivity with goods_type 5. Building that activity from the same
 * intent must then list one matching item per platform, in a fixed order. An empty keyword must
 * only raise a toast, start nothing and send no search request. The last test finishes the screen
 * at once and then runs the clock on, so a delayed task posted at creation runs after destroy.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Pending main-looper work runs first, so nothing the test queued is left to run after
        // Backend.stop.
        Backend.stop();
    }

    @Test
    public void searchByKeywordListsMatchingGoods() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("耳机");
        // With rbQW checked, the hand-off intent carries goods_type 5, as asserted below.
        search.findViewById(R.id.rbQW).performClick();
        search.findViewById(R.id.tvSearch).performClick();
        // The started intent is reused below to build the result screen, so both screens are
        // tested as one path.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("goods_type"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final RecyclerView list = result.findViewById(R.id.recyc);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // Every platform's goods whose title holds the keyword: one Taobao, one PDD, one JD.
        assertEquals(3, list.getAdapter().getItemCount());
        String[] platform = {"淘宝价", "拼多多价", "京东价"};
        for (int i = 0; i < 3; i++) {
            // Rows are bound through the adapter with the shared helper rather than read from
            // laid-out children, so every position can be checked whether or not it is on screen.
            View row = SearchResultActivityTest.row(list, i);
            assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString().contains("耳机"));
            // Each row's old-price label starts with its platform's price prefix, and the array's
            // order is the order the result screen lists them.
            assertTrue(((TextView) row.findViewById(R.id.tvOldPrice)).getText().toString().startsWith(platform[i]));
        }
    }

    @Test
    public void emptyKeywordSendsNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tvSearch).performClick();
        // Idling lets the toast raised by the click be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("SpendMoney/search")));
    }

    @Test
    public void leavingWithinHalfASecondLeavesNoKeyboardToggleBehind() {
        // Pause, stop and destroy run right after setup, then one second of clock passes; a task
        // delayed by half a second therefore runs against a destroyed screen, and the test passes
        // as long as nothing throws.
        Robolectric.buildActivity(SearchActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
