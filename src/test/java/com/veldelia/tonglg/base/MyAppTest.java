/*
 * Robolectric tests of the MyApp application class. The manifest makes MyApp the app, with its
 * static instance and context set and Fresco initialized. saveUserInfo turns the login flag on and
 * writes fields that SPUtils reads back until clearUserInfo. After finishAllActivity there is no
 * current activity.
 */
package com.veldelia.tonglg.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.veldelia.tonglg.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void appStartsFromItsManifestThroughMyApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        assertSame(app, MyApp.getInstance());
        assertSame(app, MyApp.context);
        assertTrue(Fresco.hasBeenInitialized());
    }

    @Test
    public void savedLoginIsKeptUntilCleared() {
        // Each Robolectric test starts with fresh preferences, so no login is saved yet.
        assertFalse(MyApp.getIsLogin());
        MyApp.saveUserInfo("7", "token-7", "2", "13800000007", "ali@example.com", "Ali", "nick", "http://example.com/h.png");
        assertTrue(MyApp.getIsLogin());
        // The Mine tab reads the user id under the key "id".
        assertEquals("7", SPUtils.getString("id", ""));
        // Only the id and level keys are read back here.
        assertEquals("2", SPUtils.getString("level", ""));

        MyApp.clearUserInfo();
        assertFalse(MyApp.getIsLogin());
    }

    @Test
    public void noCurrentActivityOnceAllAreFinished() {
        MyApp app = MyApp.getInstance();
        // addActivity registers the activity in MyApp's list, so finishAllActivity can finish it
        // and currentActivity then has none to return.
        app.addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        app.finishAllActivity();
        assertNull(app.currentActivity());
    }
}
