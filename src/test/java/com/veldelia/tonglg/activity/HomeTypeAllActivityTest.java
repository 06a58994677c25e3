/*
 * Robolectric tests for the catalogue list opened from a home grid entry, run against the stub
 * backend. setUp opens it with keyword "拼多多" and goods type 4, then waits until both the goods
 * list and the category tabs have arrived. The tests filter by tab and then by keyword, check that
 * an empty search is refused before any request, and check that the type button does nothing
 * offline.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTypeAllActivityTest {

    /**
     * Set in setUp and reused by each test. The offline test also reads its intent.
     */
    private HomeTypeAllActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The home grid's 拼多多 (9 goods in the seed data).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTypeAllActivity.class)
                .putExtra("keyword", "拼多多").putExtra("goods_type", "4");
        // Building the screen sends the goods and category requests at once, so the backend is
        // already running.
        screen = Robolectric.buildActivity(HomeTypeAllActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.review);
        final RecyclerView tabs = screen.findViewById(R.id.recycTab);
        // The tabs adapter is attached only when categories arrive, so it is checked for null and
        // not for its count.
        Backend.await(() -> list.getAdapter().getItemCount() > 0 && tabs.getAdapter() != null);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    @Test
    public void catalogueFiltersByCategoryTabAndKeyword() throws Exception {
        // All 9 goods show before any filter.
        assertEquals(9, list.getAdapter().getItemCount());
        RecyclerView tabs = screen.findViewById(R.id.recycTab);
        // 女装, 食品, 数码, 家居 have PDD goods.
        assertEquals(4, tabs.getAdapter().getItemCount());
        // The row helper from the search-result test returns the tab view at index 1. Clicking its
        // radio button picks that category, which leaves 3 goods.
        SearchResultActivityTest.row(tabs, 1).findViewById(R.id.rbChild).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 3);

        ((EditText) screen.findViewById(R.id.etSearch)).setText("辣条");
        // Runs the main-looper work queued by setText before the search button reads the field.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvSearch).performClick();
        // The keyword combined with the chosen tab leaves one item.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void enterWithAnEmptyKeywordIsRefused() throws Exception {
        // The count is taken first, so only requests made after the key press are checked.
        int before = StubServer.requests().size();
        EditText search = screen.findViewById(R.id.etSearch);
        // An Enter key down on the empty field triggers the search action, which refuses with a
        // toast.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // No translate request may follow the refused search.
        assertFalse(StubServer.requests().subList(before, StubServer.requests().size()).stream()
                .anyMatch(r -> r.contains("translate")));
    }

    @Test
    public void typeButtonBeforeTheCategoriesHaveComeDoesNothing() {
        Backend.stop();
        // Reuses setUp's intent, but with the backend stopped the categories never arrive.
        HomeTypeAllActivity offline = Robolectric.buildActivity(HomeTypeAllActivity.class, screen.getIntent()).setup().get();
        offline.findViewById(R.id.ivType).performClick();
        // The background overlay stays GONE, so the type menu did not open.
        assertEquals(View.GONE, offline.findViewById(R.id.viewbg).getVisibility());
    }
}
