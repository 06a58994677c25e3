/*
 * Tests SearchTBResultActivity's paging and sorting against the stub server. setUp opens it with
 * an empty keyword and waits for the ten-row first page. The tests then call the screen's
 * load-more and refresh callbacks directly. They check three things: a page lost while the backend
 * is stopped is asked for again once it is back; a failed refresh clears the PullRefreshLayout
 * spinner; and going back to the default sort after a price sort and a second page reloads only
 * the first page.
 */
package com.veldelia.tonglg.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchTBResultActivityTest {

    private SearchTBResultActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The search tab's Taobao search with no word: the 15 Taobao and Tmall goods, newest first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTBResultActivity.class)
                .putExtra("keyword", "").putExtra("goods_type", "1");
        screen = Robolectric.buildActivity(SearchTBResultActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.recyc);
        // The first page holds 10 of the 15 goods, which leaves 5 for the second page.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /**
     * The title at position 0, bound through the shared row helper; the tests use it to tell which
     * sort is showing.
     */
    private String first() {
        return ((TextView) SearchResultActivityTest.row(list, 0).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        // With the backend stopped, the load-more request fails. The private page counter must
        // settle at 1 afterwards, and the retry then brings the missing 5 rows: 10 + 5 = 15.
        Backend.stop();
        screen.onLoadMoreRequested();
        Backend.await(() -> ReflectionHelpers.<Integer>getField(screen, "page") == 1);
        Backend.start();
        screen.onLoadMoreRequested();
        Backend.await(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        PullRefreshLayout pull = screen.findViewById(R.id.pullRefreshLayout);
        Backend.stop();
        // The spinner is turned on by hand, because onRefresh is called directly rather than by a
        // pull.
        pull.setRefreshing(true);
        screen.onRefresh();
        Backend.await(() -> !pull.isRefreshing());
    }

    @Test
    public void defaultSortAfterAPriceSortShowsItsFirstPage() throws Exception {
        screen.findViewById(R.id.btnPrice).performClick();
        // The price sort is in place once its expected first title shows.
        Backend.await(() -> first().equals("数据线三合一快充"));
        screen.onLoadMoreRequested();
        // The second page is loaded under the price sort, so the list holds 15 rows before the
        // switch back.
        Backend.await(() -> list.getAdapter().getItemCount() == 15);
        // The idle lets the previous clicks' queued work finish before btnZH is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnZH).performClick();
        // btnZH opens a popup window, and rbOne is picked from that window's content view to
        // choose the default sort.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rbOne).performClick();
        // Both conditions must hold: the 15 rows shrink back to a single page of 10, and the first
        // title is the default sort's first item again.
        Backend.await(() -> list.getAdapter().getItemCount() == 10 && first().equals("无线蓝牙耳机半入耳式"));
    }
}
