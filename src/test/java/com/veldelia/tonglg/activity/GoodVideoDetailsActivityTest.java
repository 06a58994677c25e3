/*
 * Robolectric tests for the video goods detail screen, run against the stub backend. Each test
 * opens the screen through its static openMain helper, takes the intent that helper started, and
 * builds the activity from it. It then waits for the coupon text, which marks a loaded detail. The
 * tests cover the similar-goods list, buying with vouchers, handing the goods to the share screen,
 * and how failed detail and buy requests are handled.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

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
public class GoodVideoDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer re-enable itself before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /** Opens the video detail the way a brand or video list row does. */
    private GoodVideoDetailsActivity open(String title, String numIid) throws Exception {
        // openMain starts the screen from the application context. The started intent is then read
        // back from the application's shadow.
        GoodVideoDetailsActivity.openMain(RuntimeEnvironment.getApplication(), title, numIid, "1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final GoodVideoDetailsActivity activity =
                Robolectric.buildActivity(GoodVideoDetailsActivity.class, intent).setup().get();
        // The coupon text is set only when the detail reply arrives, so returning after it means
        // the goods are loaded.
        Backend.await(() -> ((TextView) activity.findViewById(R.id.tv_yhq)).length() > 0);
        return activity;
    }

    @Test
    public void showsTheGoodsAndSimilarGoods() throws Exception {
        final GoodVideoDetailsActivity activity = open("法式碎花连衣裙女夏季收腰显瘦", "1001");
        // The shown name is padded with five leading spaces, and the assertion keeps them.
        assertEquals("     法式碎花连衣裙女夏季收腰显瘦", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("抵用30元", ((TextView) activity.findViewById(R.id.tv_yhq)).getText().toString());
        final RecyclerView like = activity.findViewById(R.id.recycLike);
        // Similar goods come from a separate request, so the test waits for that adapter on its
        // own.
        Backend.await(() -> like.getAdapter().getItemCount() > 0);
        // The same sub-category comes first.
        like.measure(0, 0);
        like.layout(0, 0, 480, 2000);
        // trim() drops the padding that item names carry, as seen on the main name above.
        assertEquals("真丝连衣裙高端气质", ((TextView) like.getChildAt(0).findViewById(R.id.tvName)).getText().toString().trim());
        // The picture list for goods 1001 holds two images.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycPic)).getAdapter().getItemCount());
    }

    @Test
    public void buySpendsVouchersAndOpensTheCouponUrl() throws Exception {
        Backend.login("13800000001");
        final GoodVideoDetailsActivity activity = open("纯棉短袖T恤女宽松百搭", "1002");
        activity.findViewById(R.id.tvBuy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://203.0.113.1/App/goods/coupon/num_iid/1002"), opened.getData());
        // The first user's 20 vouchers, minus the 10 for goods 1002, leave 10.
        assertEquals(10.0, StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().get("voucher").getAsDouble(), 1e-9);
    }

    @Test
    public void shareEarnOpensTheShareBuilderWithTheGoods() throws Exception {
        Backend.login("13800000001");
        final GoodVideoDetailsActivity activity = open("纯棉短袖T恤女宽松百搭", "1002");
        // The share-earn button opens the share screen with the loaded goods.
        activity.findViewById(R.id.tvSharePrice).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("纯棉短袖T恤女宽松百搭", ((TextView) share.findViewById(R.id.tvContent1)).getText().toString());
        // The commission is matched by substring, so the text around 4.9 may vary.
        assertTrue(((TextView) share.findViewById(R.id.tvYJ)).getText().toString().contains("4.9"));
    }

    @Test
    public void withoutTheDetailShareEarnWaits() throws Exception {
        // With the backend stopped, the detail never arrives, and the failure toast is the signal
        // to go on.
        Backend.stop();
        GoodVideoDetailsActivity.openMain(RuntimeEnvironment.getApplication(), "纯棉短袖T恤女宽松百搭", "1002", "1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodVideoDetailsActivity activity = Robolectric.buildActivity(GoodVideoDetailsActivity.class, intent).setup().get();
        Backend.await(() -> "网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Without loaded goods the share-earn button starts nothing.
        activity.findViewById(R.id.tvSharePrice).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedBuyRequestIsShownAndOpensNothing() throws Exception {
        Backend.login("13800000001");
        final GoodVideoDetailsActivity activity = open("纯棉短袖T恤女宽松百搭", "1002");
        activity.findViewById(R.id.tvBuy).performClick();
        // The detail has loaded and the dialog is open, so only the buy request sent on confirm
        // fails.
        Backend.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await(() -> "网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
