/*
 * Finds the launcher activity through the package manager instead of naming a class, and runs the
 * main looper until the splash finishes. It then checks that, with nobody logged in, the splash
 * routes to AppLoginActivity. The login screen is built from the splash's intent, its visible
 * texts are printed depth-first, and its decor view is drawn into a PNG. tearDown drains the
 * looper and stops the server afterwards.
 */
package com.veldelia.tonglg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldelia.tonglg.activity.system.AppLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README's start command runs it: the backend replacement, then MyApp and the
 * launcher activity from the manifest; the splash routes on, and the screen it reaches is printed and
 * saved as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void launcherReachesLoginWhenLoggedOut() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the merged manifest, so the test follows whichever activity
        // is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Each round advances the looper clock by 100 ms so that delayed splash work can run;
        // await's ten-second real-time limit bounds the loop.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        // This is only the intent the splash started, not a running activity; the activity itself
        // is built from it two lines below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppLoginActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AppLoginActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        save(root, new File("target/app-start.png"));
    }

    private static void print(View view) {
        // Subtrees that are INVISIBLE or GONE are skipped entirely.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint, while other TextViews always show their text.
            // EditText lines are bracketed, so an empty field with hint X prints "  [X]".
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println((view instanceof EditText ? "  [" + shown + "]" : "  " + shown));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // The bitmap uses the decor view's laid-out size, and GraphicsMode NATIVE makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 has no effect. The relative path resolves against
        // the test's working directory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
