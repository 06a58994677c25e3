/*
 * Each test starts the backend, logs a user in when needed, opens the main activity on the Mine
 * tab, and then reads views or started intents from the shadow activity. The helpers work on the
 * main field that openMine sets. row and header each click something and pop the next started
 * intent, so each call takes exactly one intent in order. The last test reads BaseFragment's
 * private token field by reflection to check which preferences file and key the tab loads it from.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppOrderActivity;
import com.veldelia.tonglg.activity.AppShareActivity;
import com.veldelia.tonglg.activity.AppWithdrawActivity;
import com.veldelia.tonglg.activity.MyChargeActivity;
import com.veldelia.tonglg.activity.MyMsgActivity;
import com.veldelia.tonglg.activity.MyTxMxActivity;
import com.veldelia.tonglg.activity.mine.AppInviteActivity;
import com.veldelia.tonglg.activity.system.AppBindPhoneActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.activity.system.AppSettingActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.activity.user.IncomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/**
 * The Mine tab: the logged-in user's name, level and balance from the server; each menu row and
 * header action opens its screen (orders after the Taobao sign-in stand-in, the service row dials);
 * logged out, the tab offers login instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMineFragmentTest {

    /**
     * openMine sets this field, and every helper reads views and started intents from it, so
     * openMine must run first.
     */
    private AppMainActivity main;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void mineTabShowsTheLoggedInUsersData() throws Exception {
        Backend.login("13800000001");
        openMine();
        // The user's data and the balance come back from two requests, in either order.
        Backend.await(() -> !"0.00".equals(text(R.id.money)) && text(R.id.phone).length() > 0);
        assertEquals("128.50", text(R.id.money));
        assertEquals("小明", text(R.id.phone));
        assertEquals("级别：VIP会员", text(R.id.yse));
        // For a logged-in user, the login layout is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.sLoginLayout).getVisibility());
    }

    @Test
    public void rowsAndHeaderOpenTheirScreens() throws Exception {
        Backend.login("13800000001");
        // The call permission is granted before the tab opens, so row 8 dials at once instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CALL_REQUEST_PERMISSIONS);
        openMine();
        // Row 1 is left out of this sequence because its intent only comes after an asynchronous
        // round trip; that case is handled at the end.
        assertEquals(MyChargeActivity.class.getName(), row(0).getComponent().getClassName());
        assertEquals(AppInviteActivity.class.getName(), row(2).getComponent().getClassName());
        assertEquals(MyTxMxActivity.class.getName(), row(3).getComponent().getClassName());
        assertEquals(AppWebActivity.class.getName(), row(4).getComponent().getClassName());
        assertEquals(MyMsgActivity.class.getName(), row(5).getComponent().getClassName());
        assertEquals(AppSettingActivity.class.getName(), row(7).getComponent().getClassName());
        // The service row starts an intent with a tel: URI rather than a component, so its data
        // string is what gets checked.
        assertEquals("tel:4001234567", row(8).getDataString());

        assertEquals(AppShareActivity.class.getName(), header(R.id.mShare));
        assertEquals(IncomeActivity.class.getName(), header(R.id.sEarnings));
        assertEquals(AppWithdrawActivity.class.getName(), header(R.id.sWithdraw));
        assertEquals(AppSettingActivity.class.getName(), header(R.id.sAvatar));

        // Orders: the Taobao sign-in stand-in succeeds, the order sync is sent, then the list opens.
        ListView rows = main.findViewById(R.id.sInfoList);
        rows.performItemClick(null, 1, 1);
        // The wait uses peek so the intent stays queued for the assertion below to take.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(AppOrderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceRowDialsOnceThePermissionIsGranted() {
        Backend.login("13800000001");
        openMine();
        ListView rows = main.findViewById(R.id.sInfoList);
        rows.performItemClick(null, 8, 8);
        // No permission was granted beforehand, so the click requests one; the test then answers
        // the request as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The result array has one entry per requested permission, each PERMISSION_GRANTED; two
        // requested permissions give {GRANTED, GRANTED}.
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The permissions are also granted on the application shadow, so any later permission
        // check by the activity passes too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals("tel:4001234567", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        openMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sLoginLayout).getVisibility());
        // When logged out, row 3 opens the bind-phone screen with state 3 instead of its logged-in
        // target.
        Intent login = row(3);
        assertEquals(AppBindPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("state", 0));
    }

    @Test
    public void tabReadsTheTokenUnderTheActivitiesKey() throws Exception {
        // The token is written under AppConstant.TOKEN in "app_base_preferences" before the
        // activity is built, so the fragment's own read finds "t-1".
        RuntimeEnvironment.getApplication().getSharedPreferences("app_base_preferences", 0).edit()
                .putString(AppConstant.TOKEN, "t-1").commit();
        openMine();
        // token is declared on BaseFragment, not on AppMineFragment, so it is looked up on that
        // class and made accessible.
        Field token = BaseFragment.class.getDeclaredField("token");
        token.setAccessible(true);
        Object mine = null;
        // The Mine fragment is found by type among the manager's fragments. If there are several
        // matches, the last one is kept.
        for (Object tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AppMineFragment) mine = tab;
        }
        assertEquals("t-1", token.get(mine));
    }

    private void openMine() {
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sMine).performClick();
        // Idling the main looper runs the work posted by the tab switch before any test looks at
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent row(int position) {
        ListView rows = main.findViewById(R.id.sInfoList);
        rows.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private String header(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
