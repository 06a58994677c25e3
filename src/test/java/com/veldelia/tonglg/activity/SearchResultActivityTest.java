/*
 * Tests the search result screen against the stub server, opened in three ways: a keyword search,
 * a home-grid category word, and a url mode that loads a named list. The static row helper binds
 * one adapter position into a fresh view holder, and prices joins the tvPrice text of every
 * position. SearchActivityTest and SearchTBResultActivityTest reuse row. The sort test clicks
 * btnPrice twice and waits for the order to go from the server's order to ascending, then to
 * descending.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /** The row the list shows at position i, bound by its adapter. */
    @SuppressWarnings("unchecked")
    static android.view.View row(RecyclerView list, int i) {
        // Creating and binding a holder by hand does not need the RecyclerView to have laid
        // anything out, so any position works.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type is asked per position, so the holder uses the layout the adapter would
        // choose for that row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Joins the price labels with single spaces and trims the trailing one: prices 68, 158 and 100
     * give "68 158 100".
     */
    private static String prices(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) row(list, i).findViewById(R.id.tvPrice)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The screen as a home-grid word or a search opens it. */
    private static SearchResultActivity search(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("keyword", keyword).putExtra("goods_type", "5").putExtra("search", "1");
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void sortingChangesTheOrder() throws Exception {
        SearchResultActivity result = search("茶");
        final RecyclerView list = result.findViewById(R.id.recyc);
        // Three goods match the keyword; the wait ends only when all three are bound.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        // Prices after coupon, in the server's order.
        assertEquals("68 158 100", prices(list));

        // The first click sorts by price ascending: 68 100 158.
        result.findViewById(R.id.btnPrice).performClick();
        Backend.await(() -> prices(list).equals("68 100 158"));
        // The idle lets the main looper finish what the first click queued; the second click then
        // flips the order to descending: 158 100 68.
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.btnPrice).performClick();
        Backend.await(() -> prices(list).equals("158 100 68"));
    }

    @Test
    public void aCategoryWordListsThatCategorysGoods() throws Exception {
        // The home grid's 女装: no title holds the word, the category 女装 and its sub-categories do.
        final RecyclerView list = search("女装").findViewById(R.id.recyc);
        // Waiting for exactly 7 means a different count fails the test by timing out, not by an
        // assertion.
        Backend.await(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void urlModeListsTheNamedList() throws Exception {
        // The home grid's 9块9: goods of at most 9.9 after coupon, on Taobao and Tmall.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("url", "http://203.0.113.10//App/spendMoney/hdkcategoods/leixing/3/go/1")
                .putExtra("keyword", "9块9").putExtra("goods_type", "1");
        // With a url extra the screen loads that named list, and the keyword serves only as the
        // label.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final RecyclerView list = result.findViewById(R.id.recyc);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // Only one stub good meets the list's price limit.
        assertEquals(1, list.getAdapter().getItemCount());
        // The url gives leixing and go as path segments, while the logged request is checked for
        // leixing=3 and go=1.
        assertTrue(StubServer.requests().stream()
                .anyMatch(r -> r.contains("hdkcategoods") && r.contains("leixing=3") && r.contains("go=1")));
    }
}
