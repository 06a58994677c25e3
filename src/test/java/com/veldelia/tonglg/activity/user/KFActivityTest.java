/*
 * Robolectric tests of the customer-service screen KFActivity with a running backend. The contact
 * line is filled from the server, the copy button puts the bare id on the clipboard, and the save
 * button writes the QR picture to external storage. Both tests wait for the contact to show before
 * they click, so the screen has its data first.
 */
package com.veldelia.tonglg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KFActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void customerServiceShowsAndCopiesTheServersContact() throws Exception {
        KFActivity kf = Robolectric.buildActivity(KFActivity.class).setup().get();
        TextView contact = kf.findViewById(R.id.tvCopy);
        // The contact arrives asynchronously, and waiting for the id keeps the exact-text assert
        // below from racing the request.
        Backend.await(() -> contact.getText().toString().contains("kefu_wx01"));
        assertEquals("专属客服微信:kefu_wx01", contact.getText().toString());

        kf.findViewById(R.id.tvCopy2).performClick();
        ClipboardManager cm = (ClipboardManager) kf.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the id goes on the clipboard, without the label prefix shown on screen.
        assertEquals("kefu_wx01", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void savingTheQrCodeWritesAPicture() throws Exception {
        // Mounted storage and the granted write permission set up the conditions the save runs
        // under.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KFActivity kf = Robolectric.buildActivity(KFActivity.class).setup().get();
        Backend.await(() -> ((TextView) kf.findViewById(R.id.tvCopy)).getText().toString().contains("kefu_wx01"));

        kf.findViewById(R.id.tvSave).performClick();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only files whose names end with the shop name are counted, so exactly one matching
        // picture must be written, and it must not be empty.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("示例商城.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
