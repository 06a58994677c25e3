/*
 * Opens AppMainActivity under Robolectric and exercises the HomeFragment found among the child
 * fragments of the first tab, against the local backend. The tests cover banner taps by position,
 * each category grid cell, coupon-list paging, a logged-out row tap and recovery after starting
 * offline. Started activities are read from the activity's shadow with getNextStartedActivity,
 * which takes them off the queue one at a time, so each tap is checked before the next one.
 * tearDown idles the main looper before it stops the backend, so queued main-thread work still
 * runs while the backend is up.
 */
package com.veldelia.tonglg.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppJingDongActivity;
import com.veldelia.tonglg.activity.HomeBrandActivity;
import com.veldelia.tonglg.activity.HomeTypeAllActivity;
import com.veldelia.tonglg.activity.MarketSearchActivity;
import com.veldelia.tonglg.activity.SearchResultActivity;
import com.veldelia.tonglg.activity.system.AppBindPhoneActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.activity.user.IncomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private AppMainActivity main;
    private HomeFragment page;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /** Opens the app on the home tab and waits for the home page's banner, grid and coupon list. */
    private void openHome() throws Exception {
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The first fragment of the activity is the tab that hosts the home page as a child.
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        // The search is repeated on each check because the home page and its adapters may appear
        // after setup returns; page stays null until it does.
        Backend.await(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    page = (HomeFragment) f;
                }
            }
            return page != null && page.sGridView.getAdapter() != null && page.sList.getAdapter() != null
                    && page.sBanner.getChildCount() > 0;
        });
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Throws if no activity was started, because started() then returns null.
     */
    private String startedClass() {
        return started().getComponent().getClassName();
    }

    @Test
    public void bannerTapOpensByType() throws Exception {
        openHome();
        page.onItemClick(0);
        assertEquals(AppWebActivity.class.getName(), startedClass());
        // Position 1 opens a goods list whose address comes in the "url" extra, and the whole
        // string is compared.
        page.onItemClick(1);
        Intent list = started();
        assertEquals(SearchResultActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("http://203.0.113.10/App/SpendMoney/hdkcategoods/leixing/3/go/1", list.getStringExtra("url"));
        // A screen named by the banner needs a login: without one the login screen opens.
        page.onItemClick(2);
        assertEquals(AppBindPhoneActivity.class.getName(), startedClass());
        Backend.login("13800000001");
        // The same position now opens IncomeActivity, so what position 2 opened before depended
        // only on the login state.
        page.onItemClick(2);
        assertEquals(IncomeActivity.class.getName(), startedClass());
        // The user is still logged in here.
        page.onItemClick(6);
        assertEquals(MarketSearchActivity.class.getName(), startedClass());
    }

    @Test
    public void categoryGridOpensEachListScreen() throws Exception {
        openHome();
        // expected and goodsType run side by side: entry i belongs to grid cell i. null means the
        // intent has no goods_type extra, as for cell 3 (AppJingDongActivity) and cell 4
        // (HomeBrandActivity).
        String[] expected = {HomeTypeAllActivity.class.getName(), HomeTypeAllActivity.class.getName(),
                HomeTypeAllActivity.class.getName(), AppJingDongActivity.class.getName(),
                HomeBrandActivity.class.getName(), SearchResultActivity.class.getName(),
                SearchResultActivity.class.getName()};
        String[] goodsType = {"1", "2", "4", null, null, "1", "5"};
        for (int i = 0; i < expected.length; i++) {
            // With a null convertView the adapter builds a fresh cell for index i, so the click
            // that fires is the one bound for that position.
            View cell = page.sGridView.getAdapter().getView(i, null, page.sGridView);
            cell.findViewById(R.id.all).performClick();
            Intent intent = started();
            assertEquals(expected[i], intent.getComponent().getClassName());
            assertEquals(goodsType[i], intent.getStringExtra("goods_type"));
            // Lets the main-thread work queued by this click run before the next cell is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void couponListPagesOnAndALoggedOutRowTapToasts() throws Exception {
        openHome();
        // The first page holds 10 rows. After onLoadMore the count reaches 20, so the second page
        // is added to the list rather than replacing it.
        assertEquals(10, page.sList.getAdapter().getCount());
        page.onLoadMore(page.sRefreshLayout);
        Backend.await(() -> page.sList.getAdapter().getCount() == 20);

        // This test never logs in, so tapping the row shows the login toast and starts no
        // activity, which the null check confirms.
        View row = page.sList.getAdapter().getView(0, null, page.sList);
        row.findViewById(R.id.all).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pullingUpWhenNoGoodsCameLoadsTheFirstPage() throws Exception {
        // Offline at start: the tabs come by the retry, then the home page offers its own retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be brought back later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection from the start.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The latest dialog at this point is the retry dialog for the tabs.
        Dialog tabsRetry = ShadowDialog.getLatestDialog();
        tabsRetry.findViewById(R.id.retry).performClick();
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        // A different latest dialog means the home page has shown its own retry.
        Backend.await(() -> ShadowDialog.getLatestDialog() != tabsRetry);
        // The home page is taken as the first child fragment of the tab.
        page = (HomeFragment) tab.getChildFragmentManager().getFragments().get(0);

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, pulling up while no goods have come loads the first page of 10.
        page.onLoadMore(page.sRefreshLayout);
        Backend.await(() -> page.sList.getAdapter() != null && page.sList.getAdapter().getCount() == 10);
    }
}
