/*
 * Robolectric tests that walk from the brand hall to a brand's goods and on to a goods detail, run
 * against the stub backend. Each screen is built from the intent the previous one started. The
 * second test drives the refresh layout with raw touch events, with the network down, to load a
 * next page. It checks that the page counter goes back to its old value when that request fails.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.BrandProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeBrandActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Drains pending main-looper work before the backend stops, so nothing queued runs against
        // a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    @Test
    public void brandHallOpensTheBrandsGoods() throws Exception {
        HomeBrandActivity hall = Robolectric.buildActivity(HomeBrandActivity.class).setup().get();
        final ListView brands = hall.findViewById(R.id.list);
        // The seed data holds three brands.
        Backend.await(() -> brands.getCount() == 3);
        // The second brand, 良品小铺.
        brands.performItemClick(null, 1, 1);
        Intent intent = shadowOf(hall).getNextStartedActivity();
        assertEquals(BrandDetailsActivity.class.getName(), intent.getComponent().getClassName());

        BrandDetailsActivity details = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        final GridView goods = details.findViewById(R.id.gv2);
        Backend.await(() -> goods.getCount() > 0);
        // That brand has a single product.
        assertEquals(1, goods.getCount());
        // The grid's adapter items are the product beans themselves, so getItemAtPosition can be
        // cast and read directly.
        assertEquals("坚果每日混合装30包", ((BrandProduct.ResultBean.ProductsBean) goods.getItemAtPosition(0)).getItemshorttitle());

        goods.performItemClick(null, 0, 0);
        Intent detail = shadowOf(details).getNextStartedActivity();
        assertEquals(GoodVideoDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id travels under the extra key "AppShopDetailActivity", even though the target
        // is the video detail screen.
        assertEquals("1102", detail.getStringExtra("AppShopDetailActivity"));
    }

    @Test
    public void aFailedNextPageOfABrandIsAskedForAgain() throws Exception {
        HomeBrandActivity hall = Robolectric.buildActivity(HomeBrandActivity.class).setup().get();
        final ListView brands = hall.findViewById(R.id.list);
        Backend.await(() -> brands.getCount() == 3);
        brands.performItemClick(null, 1, 1);
        BrandDetailsActivity details = Robolectric.buildActivity(BrandDetailsActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        // Waits for the single product, so the first page has loaded before paging is tried.
        Backend.await(() -> details.gv2.getCount() == 1);
        // At the end of the goods, drag up for the next page while the network is down.
        ((ScrollView) details.gv2.getParent().getParent()).scrollTo(0, 100000);
        // The backend stops only now, so the first page loaded but the next-page request will
        // fail.
        Backend.stop();
        long now = SystemClock.uptimeMillis();
        // Down at y 400, move to y 100, then up: a 300-pixel upward drag is read as
        // pull-to-load-more.
        details.smart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        details.smart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        details.smart.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The counter is raised to 2 as soon as the load starts, before the reply.
        assertEquals(2, details.page);
        // When the request fails, the counter falls back to 1, so the next drag asks for page 2
        // again.
        Backend.await(() -> details.page == 1);
    }
}
