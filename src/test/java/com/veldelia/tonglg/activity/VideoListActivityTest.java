/*
 * Checks the video goods list for a logged-in user. The screen fills its list from the backend,
 * and tapping a row opens the video detail screen with that good's id.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, so nothing is left pending when
        // Backend.stop runs.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    @Test
    public void listsTheVideoGoodsAndOpensTheVideoDetail() throws Exception {
        Backend.login("13800000001");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyc);
        // Both counts must be positive: the adapter has items, and the list has laid out at least
        // one row, which getChildAt(0) below needs.
        Backend.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // 1001, 1004, 1007, 1102, 2003 and 3003 have a video.
        assertEquals(6, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.all).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodVideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The good's id travels under the extra key AppShopDetailActivity, and 1001 is the first
        // row's id.
        assertEquals("1001", next.getStringExtra("AppShopDetailActivity"));
    }
}
