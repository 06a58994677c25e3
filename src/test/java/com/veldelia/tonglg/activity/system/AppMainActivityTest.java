/*
 * Checks the main screen for a logged-in user. The launcher routes to it, its bottom tabs swap the
 * fragment shown in one container, refused call permissions bring up a dialog and keep the home
 * tab, and back must be pressed twice to leave. assertShown finds the visible fragment only after
 * the main looper has run the pending work.
 */
package com.veldelia.tonglg.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bridador.base.AppConstant;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.PhoneProviders;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.fragment.AppClassifyFragment;
import com.veldelia.tonglg.fragment.AppFindFragment;
import com.veldelia.tonglg.fragment.AppHomeFragment;
import com.veldelia.tonglg.fragment.AppMineFragment;
import com.veldelia.tonglg.fragment.HomeCallFragment;

import java.time.Duration;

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
public class AppMainActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void launcherReachesMainWhenLoggedIn() throws Exception {
        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Backend.await(() -> {
            // Each poll advances the paused main looper by 100 ms until the splash's delay has
            // passed and it closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        assertEquals(AppMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabOpensItsFragment() {
        // PhoneProviders.install and the granted call permissions come before the screen is built,
        // so the call tab opens without asking for them.
        PhoneProviders.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CALL_REQUEST_PERMISSIONS);
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        assertShown(main, AppHomeFragment.class);
        main.findViewById(R.id.sClassify).performClick();
        assertShown(main, AppClassifyFragment.class);
        main.findViewById(R.id.sFind).performClick();
        assertShown(main, AppFindFragment.class);
        main.findViewById(R.id.sMine).performClick();
        assertShown(main, AppMineFragment.class);
        main.findViewById(R.id.sCall).performClick();
        assertShown(main, HomeCallFragment.class);
    }

    @Test
    public void refusedCallPermissionsShowTheSettingsDialog() {
        // No permissions are granted in this test, so tapping the call tab makes the screen
        // request them.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sCall).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Answers every requested permission with denied; an array of the same length keeps each
        // result matched to its name.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(10044, asked, denied);
        // Runs the screen's reaction to the result before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused call tab leaves the home fragment in view.
        assertShown(main, AppHomeFragment.class);
    }

    @Test
    public void backAsksTwiceBeforeLeaving() {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        pressBack(main);
        assertEquals("再点击一次, 退出当前应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press follows at once, with no time passed on the main looper.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(AppMainActivity main) {
        // Sends both halves of a key press, down then up, as the hardware would.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper so pending fragment transactions are applied. It then keeps the last
     * fragment in the frame container that is not hidden and compares its class; with none
     * visible, shown stays null and the check throws.
     */
    private static void assertShown(AppMainActivity main, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.sFrameLayout && !f.isHidden()) {
                shown = f;
            }
        }
        assertEquals(type, shown.getClass());
    }
}
