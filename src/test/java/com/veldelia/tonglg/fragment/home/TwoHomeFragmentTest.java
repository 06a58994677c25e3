/*
 * Opens the main activity, moves the ViewPager to index 2 and finds the TwoHomeFragment whose
 * cateId is "2". It then checks that fragment's goods paging, the intent sent by a sub-category
 * cell, and recovery from failed requests. The fragment is picked by cateId because a ViewPager
 * keeps neighbouring pages alive, so more than one TwoHomeFragment can be a child at the same
 * time. tearDown idles the main looper before stopping the backend.
 */
package com.veldelia.tonglg.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.HomeTypeMenuActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoHomeFragmentTest {

    private AppMainActivity main;
    private TwoHomeFragment page;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /** Opens the home tab, swipes to the tab of category 2 (食品, 11 goods) and waits for its first page. */
    private void openFoodTab() throws Exception {
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        final ViewPager vp = main.findViewById(R.id.vp);
        // The adapter has to be there before setCurrentItem, otherwise there are no pages to move
        // to.
        Backend.await(() -> vp.getAdapter() != null);
        vp.setCurrentItem(2);
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof TwoHomeFragment && "2".equals(((TwoHomeFragment) f).cateId)) {
                    page = (TwoHomeFragment) f;
                }
            }
            // The wait ends only when the right fragment has been found and its first page has
            // come.
            return page != null && page.goodAdapter.getItemCount() > 0;
        });
    }

    @Test
    public void categoryPageListsGoodsAndPagesOn() throws Exception {
        openFoodTab();
        // The first page holds 10 goods. Reaching 11 later shows that page 2 added the one
        // remaining good of the category.
        assertEquals(10, page.goodAdapter.getItemCount());
        // Scrolling to the end of the list asks for the next page.
        page.recy_twohome.scrollToPosition(page.recy_twohome.getAdapter().getItemCount() - 1);
        Backend.await(() -> page.goodAdapter.getItemCount() == 11);
        // The request must carry the category and the page number together, so a request for page
        // 2 of another category would not pass.
        assertTrue(StubServer.requests().stream()
                .anyMatch(r -> r.contains("hdkcategoods") && r.contains("cate_id=2") && r.contains("page=2")));
    }

    @Test
    public void subCategoryCellOpensItsGoods() throws Exception {
        openFoodTab();
        page.recy_twohome.scrollToPosition(0);
        // Idling lets the layout run, because findViewByPosition returns null for a position that
        // is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        page.recy_twohome.getLayoutManager().findViewByPosition(0).findViewById(R.id.all).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeTypeMenuActivity.class.getName(), intent.getComponent().getClassName());
        // Cell 0 sends its sub-category id, together with its name as the keyword.
        assertEquals("21", intent.getStringExtra("cate_id"));
        assertEquals("零食", intent.getStringExtra("keyword"));
    }

    @Test
    public void aFailedPullStopsAndAFailedPageIsAskedForAgain() throws Exception {
        openFoodTab();
        // The sub-category list is waited for as well, so its request is done before the backend
        // stops.
        Backend.await(() -> page.twocateAdapter.getItemCount() > 0);
        Backend.stop();
        page.pullRefreshLayout.setRefreshing(true);
        page.onRefresh();
        Backend.await(() -> !page.pullRefreshLayout.isRefreshing());

        // The second page fails too; the list is told once its answer has come.
        final AtomicBoolean told = new AtomicBoolean();
        // Registered on the RecyclerView's adapter, whose onChanged call signals that the failed
        // page has been reported to the list.
        page.recy_twohome.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.set(true);
            }
        });
        page.onLoadMore(new LoadMoreAdapter.Enabled());
        // Only after that report is the backend restarted, so the next load-more cannot overlap
        // the failed one.
        Backend.await(told::get);
        Backend.start();
        page.onLoadMore(new LoadMoreAdapter.Enabled());
        // Reaching 11 goods shows that page 2 was asked for again after failing and was not
        // skipped.
        Backend.await(() -> page.goodAdapter.getItemCount() == 11);
    }
}
