/*
 * Builds the splash against different version data in the stub server and checks where it routes
 * and which dialog it shows. Tests that expect a route poll while advancing the paused main
 * looper, since the splash moves on only after a delay. Tests that expect a dialog wait for one to
 * exist. Taken together, the version tests need the app's own version to be not below 0.9.5 and
 * below 1.1.
 */
package com.veldelia.tonglg.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash asks the server about the version: up to date, it goes on to login after two seconds;
 * outdated, it offers the update (cancel goes on at once); below the minimum the update is forced;
 * when the check fails, it goes on as when up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

    @Before
    public void setUp() {
        // There is no login here, so every route ends at the login screen.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void splashRoutesToLoginWhenLoggedOut() throws Exception {
        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Backend.await(() -> {
            // Each poll advances 100 ms, so the two-second delay takes about 20 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        assertEquals(AppLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedVersionCheckStillRoutesToLogin() throws Exception {
        // Stopping the backend first makes the version request fail, and the same body must then
        // still reach login.
        Backend.stop();
        splashRoutesToLoginWhenLoggedOut();
    }

    @Test
    public void anAppNewerThanTheServersVersionIsNotOfferedAnUpdate() throws Exception {
        // A server version below the app's own leaves the check up to date.
        StubServer.data().getAsJsonObject("version").addProperty("current", "0.9.5");
        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOutdatedVersionOffersTheUpdate() throws Exception {
        // 1.1 is above the app's version, so an optional update is offered.
        StubServer.data().getAsJsonObject("version").addProperty("current", "1.1");
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本:修复已知问题,优化体验", text(offer, R.id.sDialogMessage));

        // Cancel closes the splash at once and opens login, with no wait.
        offer.findViewById(R.id.sDialogNegative).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(AppLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVersionBelowTheMinimumForcesTheUpdate() throws Exception {
        JsonObject version = StubServer.data().getAsJsonObject("version");
        version.addProperty("current", "1.2");
        // A minimum of 1.1, above the app's version, makes the update forced.
        version.addProperty("min", "1.1");
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        // A forced update hides cancel and cannot be dismissed.
        assertEquals(View.GONE, forced.findViewById(R.id.sDialogNegative).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        forced.findViewById(R.id.sDialogPositive).performClick();
        // Confirming opens the download link through a view intent, and the splash stays open.
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://203.0.113.1/download/app.apk", browser.getDataString());
        assertFalse(splash.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
