/*
 * Robolectric tests for the goods list of one sub-category, run against the stub backend. open()
 * builds the screen with category 21, keyword and goods type, then waits for the first goods. The
 * tests cover row taps when logged out and logged in, a failed refresh, and which sort parameter
 * the last list request carried. They read each request from the stub server's request log.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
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
public class HomeTypeMenuActivityTest {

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
     * Set by open(), so any test that uses it must call open() first.
     */
    private HomeTypeMenuActivity screen;

    /** Opens the goods of sub-category 21 (零食) as the classify tab does and waits for them. */
    private RecyclerView open() throws Exception {
        // cate_id picks the sub-category and goods_type "1" picks ordinary goods. These are the
        // extras the classify tab passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTypeMenuActivity.class)
                .putExtra("cate_id", "21").putExtra("keyword", "零食").putExtra("goods_type", "1");
        screen = Robolectric.buildActivity(HomeTypeMenuActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyc);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void loggedOutRowTapToasts() throws Exception {
        RecyclerView list = open();
        // Logged out, a row tap only shows the login toast and starts nothing.
        SearchResultActivityTest.row(list, 0).findViewById(R.id.all).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loggedInRowTapOpensTheGoodsDetail() throws Exception {
        Backend.login("13800000001");
        RecyclerView list = open();
        SearchResultActivityTest.row(list, 0).findViewById(R.id.all).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is goods 1004, passed under the extra key the detail screen reads.
        assertEquals("1004", detail.getStringExtra("AppShopDetailActivity"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        open();
        PullRefreshLayout pull = screen.findViewById(R.id.pullRefreshLayout);
        Backend.stop();
        // Setting the spinner on and calling onRefresh directly mimics a pull, with no touch
        // events needed.
        pull.setRefreshing(true);
        screen.onRefresh();
        // The failed request must turn the spinner off again.
        Backend.await(() -> !pull.isRefreshing());
    }

    /** The sort of the last goods list asked for. */
    private static String lastSort() {
        // Starts empty, so with no goods request logged the method returns "", which the
        // replaceAll leaves unchanged.
        String last = "";
        // Walks the whole log so the last goods-list request wins. For example, a price sort after
        // the first load leaves the price request as the last one.
        for (String r : StubServer.requests()) {
            last = r.contains("hdkcategoods") ? r : last;
        }
        // Keeps only the sort parameter. For example, "…?cate_id=21&sort=5&page=1" becomes
        // "sort=5". A matched request with no sort parameter is returned whole.
        return last.replaceAll(".*[?&](sort=[^&]*).*", "$1");
    }

    @Test
    public void defaultSortAfterAPriceSortReloadsInDefaultOrder() throws Exception {
        open();
        // The price button asks for the list with sort=5.
        screen.findViewById(R.id.btnPrice).performClick();
        Backend.await(() -> lastSort().equals("sort=5"));
        // Lets the price reload settle before the sort popup opens.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnZH).performClick();
        // The popup is opened by btnZH and read from the application's shadow. Its first option is
        // the default order, which should reload with sort=0.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rbOne).performClick();
        Backend.await(() -> lastSort().equals("sort=0"));
    }
}
