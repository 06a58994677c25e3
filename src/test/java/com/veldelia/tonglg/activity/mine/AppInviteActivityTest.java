/*
 * Opens the invite screen for a logged-in user, binds its first poster and reads the QR code back
 * with ZXing. It also checks that, with an expired login, the screen shows no posters and its
 * share buttons do not fail.
 */
package com.veldelia.tonglg.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My invite code: the server's posters, each carrying a QR code of the user's invite link.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInviteActivityTest {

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
    public void postersCarryAQrCodeOfTheInviteLink() throws Exception {
        AppInviteActivity screen = Robolectric.buildActivity(AppInviteActivity.class).setup().get();
        final RecyclerView posters = screen.findViewById(R.id.recycle);
        // The adapter is only set once the reply is handled, so its null case is checked before
        // counting. Three posters are expected.
        Backend.await(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 3);

        // The first poster is created and bound through the adapter directly, so its views exist
        // without the list laying them out.
        RecyclerView.ViewHolder first = posters.getAdapter().createViewHolder(posters, 0);
        posters.getAdapter().bindViewHolder(first, 0);
        Bitmap qr = ((BitmapDrawable) ((ImageView) first.itemView.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row. A 200 by 200 bitmap, for example,
        // would take 40,000 entries.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white. MultiFormatReader throws if it
        // finds no code, which fails the test.
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://203.0.113.1/App/Login/invite/code/AB1001/from/wx", link);
    }

    @Test
    public void withoutCardsTheShareButtonsShareNothing() throws Exception {
        StubServer.reset(); // the login has expired: the reply carries no cards
        AppInviteActivity screen = Robolectric.buildActivity(AppInviteActivity.class).setup().get();
        screen.findViewById(R.id.wechat).performClick();
        screen.findViewById(R.id.wxcircle).performClick();
        // The wait ends once a request has been recorded and at least 500 ms have passed, giving
        // the reply time to be handled. A request seen at 100 ms still waits until the 500 ms
        // mark.
        long end = System.currentTimeMillis() + 500;
        Backend.await(() -> !StubServer.requests().isEmpty() && System.currentTimeMillis() > end);
        // The adapter stays unset, and the two share taps above went through without throwing.
        assertNull(((RecyclerView) screen.findViewById(R.id.recycle)).getAdapter());
    }
}
