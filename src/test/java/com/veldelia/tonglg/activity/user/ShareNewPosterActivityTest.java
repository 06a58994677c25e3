/*
 * Robolectric tests of ShareNewPosterActivity for logged-in user 13800000001. The preview's QR
 * code is decoded with ZXing and must carry the user's invite link. Saving must add one image to
 * the media store. The share_qq button must start an activity whose wrapped ACTION_SEND holds a
 * content URI. With the backend stopped, the share panel must not open. Each test waits until the
 * server data has landed (a bitmap, a filled poster list or a closed dialog) before it acts.
 */
package com.veldelia.tonglg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareNewPosterActivityTest {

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
    public void posterQrCodeEncodesTheUsersInviteLink() throws Exception {
        ShareNewPosterActivity poster = Robolectric.buildActivity(ShareNewPosterActivity.class).setup().get();
        // The poster preview above the list of poster choices.
        ImageView code = poster.findViewById(R.id.rlBG).findViewById(R.id.img_qrcode);
        // Until the poster data loads, the drawable is not a BitmapDrawable, so this wait also
        // guards the cast below.
        Backend.await(() -> code.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // This copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into
        // the flat array that RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white. QRCodeReader throws if it finds no
        // code, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        // User 1's invite code is AB1001.
        assertTrue(text, text.startsWith("http://203.0.113.1/App/Login/invite/code/AB1001"));
        assertEquals(3, ((RecyclerView) poster.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void savingPutsThePosterInTheGallery() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShareNewPosterActivity poster = Robolectric.buildActivity(ShareNewPosterActivity.class).setup().get();
        // Waiting for a filled poster list means there is a poster to save before the click.
        Backend.await(() -> ((RecyclerView) poster.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0);

        poster.findViewById(R.id.llSave).performClick();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The query covers the whole external images table, so a count of exactly one means the
        // save added a single image.
        Cursor saved = poster.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(1, saved.getCount());
        saved.close();
    }

    @Test
    public void sharingAPosterToQqHandsThePictureToTheShareSheet() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This test also grants the write permission, which the save test above runs without.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareNewPosterActivity poster = Robolectric.buildActivity(ShareNewPosterActivity.class).setup().get();
        Backend.await(() -> ((RecyclerView) poster.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0);

        poster.findViewById(R.id.tv_share).performClick();
        // The share button opens a PopupWindow, and the latest one the shadow application tracks
        // is that panel.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_qq).performClick();

        // The started activity carries the real send intent in EXTRA_INTENT. The picture travels
        // in EXTRA_STREAM as a content URI, not a file path.
        Intent send = shadowOf(poster).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void withoutPostersTheSharePanelStaysShut() throws Exception {
        // Stopping the backend before launch makes the poster request fail, leaving the list
        // empty.
        Backend.stop();
        ShareNewPosterActivity poster = Robolectric.buildActivity(ShareNewPosterActivity.class).setup().get();
        // The loading dialog closing marks the failed request as finished.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        poster.findViewById(R.id.tv_share).performClick();
        // Null means no PopupWindow was shown at any point in this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
