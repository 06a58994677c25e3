/*
 * Exercises paging in the messages screen. The first load fills ten rows. A drag upward on the
 * SmartRefreshLayout at the end of the list loads more, until the list holds twelve rows. A click
 * on the first row must start AppWebActivity, with that row's title as its extra.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My messages: the first page of ten, the rest after a pull up at the end of the list; a row opens
 * its article in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void messagesListAndPageOn() throws Exception {
        MyMsgActivity screen = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.list);
        Backend.await(() -> list.getCount() == 10);

        // Selecting the last row and waiting until the list cannot scroll further down puts it at
        // its end, where the load-more gesture applies.
        list.setSelection(9);
        Backend.await(() -> !list.canScrollVertically(1));
        SmartRefreshLayout smart = screen.findViewById(R.id.smart);
        long now = SystemClock.uptimeMillis();
        // A synthetic down, move and up sequence drags 300 px upward within 100 ms to stand in for
        // a finger pull; all three events share the same down time.
        smart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Twelve rows means the second request added 2 to the first page of 10.
        Backend.await(() -> list.getCount() == 12);

        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        // The title travels in an extra keyed by the web activity's simple class name.
        assertEquals("新人指南:三步领券省钱", web.getStringExtra("AppWebActivity"));
    }
}
