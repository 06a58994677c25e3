/*
 * Drives the Find tab end to end against a backend that setUp starts and tearDown stops. The test
 * opens the main activity, switches to the tab, waits for the article list, checks its size and
 * first item, then taps that item.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.bean.HomeMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFindFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void findTabListsArticlesAndOpensOne() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sFind).performClick();
        // The list view may not exist until the tab's fragment is created, so the wait checks both
        // for the view and for a non-empty adapter.
        Backend.await(() -> main.findViewById(R.id.list) != null
                && ((ListView) main.findViewById(R.id.list)).getAdapter().getCount() > 0);
        ListView list = main.findViewById(R.id.list);

        // The server holds five articles of the Find category (catid 24), newest first.
        assertEquals(5, list.getAdapter().getCount());
        HomeMsg.ResultBean first = (HomeMsg.ResultBean) list.getAdapter().getItem(0);
        assertEquals("夏季穿搭指南", first.getTitle());

        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent started by the tap from the shadow's queue, so
        // the web screen is checked only once.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
    }
}
