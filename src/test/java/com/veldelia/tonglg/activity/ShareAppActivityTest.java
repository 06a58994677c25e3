/*
 * Tests the app download page's banner against the stub server, and the route to that page from
 * the home screen. The first test waits for the ConvenientBanner's inner ViewPager to get an
 * adapter, then compares its page count with the server's banner list. The second test logs in and
 * opens the main activity. It then finds HomeFragment two fragment managers deep and calls its
 * item-click handler with the index of the banner whose url names ShareAppActivity.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.fragment.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void downloadPageShowsTheServersBanners() throws Exception {
        ShareAppActivity page = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        ConvenientBanner banner = page.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and the adapter appears only after the banner
        // data has loaded.
        Backend.await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(StubServer.data().getAsJsonArray("banners").size(),
                ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aHomeBannerOpensTheDownloadPage() throws Exception {
        Backend.login("13800000001");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Each part is checked in turn, because the fragment, its banner field and the adapter
        // appear at different times.
        Backend.await(() -> homePage(main) != null && homePage(main).banner != null
                && ((ViewPager) homePage(main).banner.getChildAt(0)).getAdapter() != null);

        // The banner of the server's data that names this screen.
        JsonArray banners = StubServer.data().getAsJsonArray("banners");
        // A linear scan of the server data; if no banner named the screen, get would run past the
        // end and throw.
        int position = 0;
        while (!"ShareAppActivity".equals(banners.get(position).getAsJsonObject().get("url").getAsString())) {
            position++;
        }
        // onItemClick is called directly with the found position rather than by paging the banner
        // to it.
        homePage(main).onItemClick(position);

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareAppActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Looks one level into each top-level fragment's child fragments, and returns null while the
     * home page is not attached, which the wait above relies on.
     */
    private static HomeFragment homePage(AppMainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof HomeFragment) {
                    return (HomeFragment) page;
                }
            }
        }
        return null;
    }
}
