/*
 * Covers the settings screen of the first stub user. pickAvatar feeds a generated PNG back as if
 * the image picker had returned it, and avatar reads the URL the stub server stored. Log out is
 * checked by catching the app's System.exit with a temporary security manager, then starting the
 * splash again to see where it goes.
 */
package com.veldelia.tonglg.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedPreferencesManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageInfoBean;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the profile from the server, a new avatar (picker, compression, upload), Taobao
 * authorisation, and log out, which clears the user and closes the app so that it starts at login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {

    private AppSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        screen = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        final TextView nick = screen.findViewById(R.id.sNickName).findViewById(R.id.sItemContent);
        // The nickname arrives with the server's reply, so every test body starts with the profile
        // already loaded.
        Backend.await(() -> "小明".contentEquals(nick.getText()));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aNewAvatarIsCompressedAndUploaded() throws Exception {
        pickAvatar(64);
        Backend.await(() -> "头像修改成功".equals(hint()));
        String avatar = avatar();
        assertTrue(avatar, avatar.contains("/uploads/"));

        // A second change in the same visit uploads the second picture.
        pickAvatar(32);
        // Waits until the stored URL differs from the first upload's.
        Backend.await(() -> !avatar.equals(avatar()));
        // Downloads the stored image. A width of 32 rather than 64 shows the second picture, not
        // the first, was uploaded.
        assertEquals(32, ImageIO.read(new URL(avatar()).openStream()).getWidth());
    }

    private void pickAvatar(int side) throws Exception {
        // Camera permissions are granted up front so the tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CAMERA_REQUEST_PERMISSIONS);
        screen.findViewById(R.id.sAvatarLayout).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.camera).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;

        // A blank square PNG is written to the cache; a side of 64 gives a 64 by 64 image.
        File picture = new File(screen.getCacheDir(), "picked" + side + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageInfoBean image = new ImageInfoBean();
        image.setPath(picture.getAbsolutePath());
        ArrayList<ImageInfoBean> images = new ArrayList<>();
        images.add(image);
        // Delivers the picked image list as the picker's result for the request the screen
        // started, which the screen then uploads.
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images));
    }

    /**
     * Reads the stored avatar URL of the first stub user, the account logged in during setUp.
     */
    private static String avatar() {
        return StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().get("avatar").getAsString();
    }

    @Test
    public void taobaoAuthorisationIsStored() {
        screen.findViewById(R.id.sAuthorize).performClick();
        // The hint shows straight after the tap, with no wait.
        assertEquals("授权成功", hint());
        assertTrue(SharedPreferencesManager.getInstance(screen).getBoolean("IS_ALI_LOGIN"));
        assertFalse(SPUtils.getAccessToken().isEmpty());
        assertEquals("已授权", ((TextView) screen.findViewById(R.id.sAuthorize).findViewById(R.id.sItemContent)).getText().toString());
    }

    @Test
    public void logOutClearsTheUserAndTheAppStartsAtLogin() throws Exception {
        screen.findViewById(R.id.sLogout).performClick();
        // Stays -1 unless checkExit runs, so the later check for 0 proves System.exit(0) was
        // called.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Records the status and throws, so the exit never ends the test JVM.
                exitStatus[0] = status;
                throw new SecurityException("the test keeps the JVM");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.sDialogPositive).performClick();
        } finally {
            // The previous manager is restored even if the click throws.
            System.setSecurityManager(before);
        }

        assertEquals(0, exitStatus[0]);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApp.getIsLogin());
        assertFalse(SharedPreferencesManager.getInstance(screen).getBoolean("APP-LOGIN"));

        // A new splash after logging out must route to login, which shows the logged-out state was
        // stored.
        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        assertEquals(AppLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the latest dialog's hint text. It returns null when no dialog exists or when the
     * latest one has no hint view, so polling never throws.
     */
    private static String hint() {
        if (ShadowDialog.getLatestDialog() == null) {
            return null;
        }
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.sHintText);
        return text == null ? null : text.getText().toString();
    }
}
