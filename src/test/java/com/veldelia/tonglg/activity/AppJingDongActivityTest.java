/*
 * Posts a sticky EventBean carrying a page URL before the activity exists, then checks that the
 * activity's WebView loaded exactly that URL. Because the event is sticky, it is still delivered
 * to a subscriber registered after the post.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bridador.base.bean.EventBean;
import com.veldelia.tonglg.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppJingDongActivityTest {

    @Test
    public void showsThePagePostedByTheHomeCategory() {
        EventBus.getDefault().postSticky(new EventBean("http://203.0.113.10/App/jd/goods"));
        AppJingDongActivity activity = Robolectric.buildActivity(AppJingDongActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wbJD);
        // The WebView shadow records the requested URL instead of fetching anything.
        assertEquals("http://203.0.113.10/App/jd/goods", shadowOf(web).getLastLoadedUrl());
    }
}
