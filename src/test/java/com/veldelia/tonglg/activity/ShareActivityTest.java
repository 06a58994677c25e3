/*
 * Tests the goods share screen, built from a Gson-parsed detail bean of goods 1002 with three
 * picture addresses. setUp opens it with no query. share() reopens it with a fresh nanoTime query,
 * picks the first grid picture, taps the share card and calls zone. It then runs the clock in 200
 * ms steps until a chooser intent is started, and returns the EXTRA_STREAM uris inside it. The
 * tests cover picture browsing, refusal with nothing picked, sharing with storage mounted or
 * unmounted, and the SDK 24 path, where a storage permission request comes first.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.GoodDetailBean;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = open("");
    }

    /** The share screen of goods 1002; query follows each picture address. */
    private static ShareActivity open(String query) {
        // query is appended to each of the three pict_url entries, so setUp's empty query leaves
        // the addresses as written.
        GoodDetailBean.ResultBean info = new Gson().fromJson("{\"num_iid\":\"1002\",\"title\":\"纯棉短袖T恤女宽松百搭\","
                + "\"reserve_price\":\"59\",\"coupon_price\":\"49\",\"coupon_money\":\"10\",\"fanli_money\":\"4.9\",\"user_type\":\"0\","
                + "\"pict_url\":[\"http://203.0.113.1/img/g1002_0.png" + query + "\",\"http://203.0.113.1/img/g1002_1.png" + query + "\","
                + "\"http://203.0.113.1/img/g1002_2.png" + query + "\"]}", GoodDetailBean.ResultBean.class);
        Intent intent = new Intent().putExtra("info", info).putExtra("goods_type", "1");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer re-enable itself before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    @Test
    public void pictureTapOpensTheBrowserAtThatPicture() {
        // The poster carries the share QR code; the grid holds the pictures after the first.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivCode)).getDrawable()).getBitmap());
        RecyclerView grid = activity.findViewById(R.id.rcycSelect);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Grid child 1 is the third address. The browser gets index 1 into the grid's own list,
        // whose entry 0 is the second address, so entry 1 is the tapped picture.
        grid.getChildAt(1).findViewById(R.id.sdvPic).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("num", -1));
        assertEquals("http://203.0.113.1/img/g1002_2.png", browse.getStringArrayListExtra("list").get(1));
    }

    @Test
    public void shareWithNothingPickedIsRefused() {
        // Leave the poster out; no picture is picked.
        activity.findViewById(R.id.ivSelect).performClick();
        // The idle lets the deselection's queued work settle before the share tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cdSharePic).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shares the poster and the first grid picture to any app, with pictures not downloaded before;
     * returns the pictures sent.
     */
    private ArrayList<Uri> share() throws Exception {
        // nanoTime makes each call's addresses unique, so the image loader cannot serve them from
        // an earlier load and must fetch them.
        activity = open("?" + System.nanoTime());
        ((RecyclerView) activity.findViewById(R.id.rcycSelect)).getChildAt(0).findViewById(R.id.ivSelect).performClick();
        activity.findViewById(R.id.cdSharePic).performClick();
        // zone is called directly rather than through its button.
        activity.zone();
        // Picasso hands loaded pictures over in batches 200 ms apart: the clock has to run.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // peek leaves the intent queued, so getNextStartedActivity below can still take it.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // The started intent is a chooser wrapper, and the send intent with the pictures is its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareWaitsForEveryPickedPicture() throws Exception {
        // With storage mounted, both picked pictures must arrive.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(2, share().size());
    }

    @Test
    public void shareWithoutExternalStorageStillSendsThePictures() throws Exception {
        // With storage unmounted, the same 2 pictures must still be sent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(2, share().size());
    }

    @Test
    public void onAndroid7SharingAsksForStorageThenSendsContentUris() throws Exception {
        // SDK_INT is forced to 24 by reflection, and the finally block restores the runtime's API
        // level so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        try {
            activity.findViewById(R.id.cdSharePic).performClick();
            activity.weixin();
            // The tap and the weixin call must end in a permission request with request code 15.
            assertEquals(15, shadowOf(activity).getLastRequestedPermission().requestCode);
            shadowOf(activity).getNextStartedActivity(); // the permission screen
            // The permission is granted and storage mounted before share() runs the whole path
            // again.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(Looper.getMainLooper()).idle();
            // Every uri sent on this path must use the content scheme.
            for (Uri uri : share()) {
                assertEquals("content", uri.getScheme());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
    }
}
