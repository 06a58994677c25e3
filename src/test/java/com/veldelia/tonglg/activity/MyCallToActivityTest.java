/*
 * Builds the call-placed screen from an intent with a name, a number and a description, and reads
 * the three labels back. It then advances the main looper's clock to see the screen finish on its
 * own timer.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.veldelia.tonglg.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "call placed" screen shows who is called and closes itself after five seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCallToActivityTest {

    @Test
    public void showsTheCalleeAndClosesAfterFiveSeconds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCallToActivity.class)
                .putExtra("data", "张三").putExtra("data2", "13900001111").putExtra("data3", "呼叫成功");
        MyCallToActivity screen = Robolectric.buildActivity(MyCallToActivity.class, intent).setup().get();
        assertEquals("张三", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        // The number label carries a fixed prefix before the digits, so the whole label text is
        // compared.
        assertEquals("手机号码： 13900001111", ((TextView) screen.findViewById(R.id.phone)).getText().toString());
        assertEquals("呼叫成功", ((TextView) screen.findViewById(R.id.desc)).getText().toString());

        assertFalse(screen.isFinishing());
        // Idling the main looper for exactly 5000 ms runs every delayed message due by then; not
        // finishing before and finishing after pins the screen's delay to at most five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(screen.isFinishing());
    }
}
