/*
 * Checks the Home tab of the main activity in four cases: a normal load of category tabs and
 * banners, a start with no network and a retry from the dialog, a server that no longer answers,
 * and categories already held in MyApp.listType. Each test reads the fragment's fields such as vp,
 * homeFragment, not and home_top directly. tearDown idles the main looper before stopping the
 * backend, so tasks posted to the main thread run while it is still there.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.HomeTypeBean;
import com.veldelia.tonglg.dialog.WifiDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppHomeFragmentTest {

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
     * Each check guards the next against a null: the home page fragment, then its banner, then the
     * ViewPager at child 0 of the banner and its adapter.
     */
    private static boolean bannerLoaded(AppHomeFragment home) {
        return home.homeFragment != null && home.homeFragment.banner != null
                && ((ViewPager) home.homeFragment.banner.getChildAt(0)).getAdapter() != null;
    }

    @Test
    public void homeTabLoadsCategoriesAndBanners() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        final AppHomeFragment home = (AppHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The wait needs both the tab adapter and the banner adapter, because the assertions below
        // read both.
        Backend.await(() -> home.vp.getAdapter() != null && bannerLoaded(home));
        // "精选" (the home page) and the four categories of the seed data, one tab each.
        assertEquals(5, home.vp.getAdapter().getCount());
        assertEquals("精选", home.vp.getAdapter().getPageTitle(0));
        assertEquals("女装", home.vp.getAdapter().getPageTitle(1));
        // The expected banner count is read from the stub server's own data, so it follows the
        // seed without a fixed number.
        assertEquals(StubServer.data().getAsJsonArray("banners").size(),
                ((ViewPager) home.homeFragment.banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void offlineOffersARetryThatLoadsTheTabs() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the fragment shows a WifiDialog and sends no category request;
        // the request log check below confirms this.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        final AppHomeFragment home = (AppHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WifiDialog);
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("SpendMoney/category")));

        shadowOf(cm).setActiveNetworkInfo(online);
        // The network is restored first, so the retry click finds it online and loads the same
        // five tabs.
        dialog.findViewById(R.id.retry).performClick();
        Backend.await(() -> home.vp.getAdapter() != null);
        assertEquals(5, home.vp.getAdapter().getCount());
    }

    @Test
    public void unreachableServerLeavesTheTabEmptyAndHidesTheNoticeBar() throws Exception {
        // The proxy setting still points at the port, where nothing answers now.
        StubServer.stop();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        final AppHomeFragment home = (AppHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // With the server stopped, the load fails. The test waits for the notice bar to go GONE
        // and then finds no adapter on the pager.
        Backend.await(() -> home.not.getVisibility() == View.GONE);
        assertNull(home.vp.getAdapter());
    }

    @Test
    public void cachedCategoriesFillTheTabsAndTheCategoryPopup() throws Exception {
        // Two categories are placed in the static cache before the activity starts. The tabs are
        // asserted at once without waiting on the backend, and the count is 2 rather than the
        // server's 5.
        MyApp.listType = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"id\":\"0\",\"category_name\":\"精选\"},{\"id\":\"1\",\"category_name\":\"女装\"}]",
                HomeTypeBean.ResultBean[].class)));
        try {
            AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
            AppHomeFragment home = (AppHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
            assertEquals(2, home.vp.getAdapter().getCount());
            // Clicking home_top opens a popup whose grid lists the same two cached categories.
            home.home_top.performClick();
            RecyclerView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.rview_type);
            assertEquals(2, grid.getAdapter().getItemCount());
        } finally {
            // listType is static, so it is cleared in finally to keep the cache from reaching
            // later tests even when an assertion fails.
            MyApp.listType = null;
        }
    }
}
