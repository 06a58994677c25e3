/*
 * Robolectric tests for the goods detail screen, run against the stub backend. Each test starts
 * the backend, opens the screen with a goods id and goods type in the intent, and waits for the
 * asynchronous detail load before acting. The coupon tests log in first and tap the coupon row.
 * They then check the voucher balance kept in the stub server's data, the intent that was started,
 * and any toast. Between tests the main looper is drained before the backend stops.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppBindPhoneActivity;
import com.veldelia.tonglg.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppShopDetailActivityTest {

    @Before
    public void setUp() {
        // Starts the stub backend before each activity is built, because building the activity
        // sends the detail request at once.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer re-enable itself before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the backend only after the looper has idled, so nothing queued is left to run
        // against a stopped server.
        Backend.stop();
    }

    /**
     * Both extras are read by the screen: the first holds the goods id (num_iid) and the second
     * holds the goods type. Type "1" is used for ordinary goods and "2" for the goods that need
     * the separate shopping app.
     */
    private AppShopDetailActivity open(String numIid, String goodsType) {
        Intent intent = new Intent()
                .putExtra("AppShopDetailActivity", numIid)
                .putExtra("AppShopDetailActivity2", goodsType);
        // setup() drives the activity through create, start and resume, so the detail request is
        // already on its way when this returns.
        return Robolectric.buildActivity(AppShopDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGoodsSentFor() throws Exception {
        final AppShopDetailActivity activity = open("1002", "1");
        final TextView name = activity.findViewById(R.id.tvName);
        // The name view fills in only after the asynchronous detail reply arrives, so the test
        // waits on its text instead of checking it right away.
        Backend.await(() -> name.getText().toString().contains("纯棉短袖T恤女宽松百搭"));
        // For goods 1002 the coupon figure shown is 10. The purchase tests below take exactly this
        // amount from the vouchers.
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_yhq)).getText().toString());
        assertEquals("棉语旗舰店", ((TextView) activity.findViewById(R.id.tv_qjd)).getText().toString());
        // The description page of the goods.
        assertEquals("http://203.0.113.1/App/goods/desc/num_iid/1002",
                shadowOf((WebView) activity.findViewById(R.id.sImgWeb)).getLastLoadedUrl());
    }

    @Test
    public void loadingShownAfterAnotherScreenClosedIsThisScreens() throws Exception {
        ActivityController<AppShopDetailActivity> detail = Robolectric.buildActivity(AppShopDetailActivity.class,
                new Intent().putExtra("AppShopDetailActivity", "1002").putExtra("AppShopDetailActivity2", "1")).setup();
        // Waits for the coupon text before pausing, so the detail load has finished and cannot
        // race the lifecycle steps that follow.
        Backend.await(() -> ((TextView) detail.get().findViewById(R.id.tv_yhq)).length() > 0);
        detail.pause();
        // A second screen is created and fully destroyed while the detail screen is paused, which
        // leaves the destroyed screen as the most recently created one.
        Robolectric.buildActivity(PicBrowseActivity.class, new Intent().putStringArrayListExtra("list", new ArrayList<>()))
                .setup().pause().stop().destroy();
        detail.resume();
        BaseActivity.showLoading();
        // The loading dialog's context wraps the detail activity. The assertion checks that
        // showLoading binds to the resumed screen and not to the destroyed one.
        assertSame(detail.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertSame(detail.get(), BaseActivity.loadingView.getContext());
    }

    @Test
    public void noLoadingIsHeldForADestroyedScreen() {
        // With no other screen alive, the only activity known is one that has already been
        // destroyed.
        Robolectric.buildActivity(PicBrowseActivity.class, new Intent().putStringArrayListExtra("list", new ArrayList<>()))
                .setup().pause().stop().destroy();
        BaseActivity.showLoading();
        // In that case the test expects no dialog to be created and the shared loadingView to stay
        // null.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(BaseActivity.loadingView);
    }

    /**
     * Users are numbered from 1 and the array is 0-based, so user 1 reads index 0. That is the
     * account that logs in as 13800000001 in tapCoupon.
     */
    private static double voucher(int user) {
        return StubServer.data().getAsJsonArray("users").get(user - 1).getAsJsonObject().get("voucher").getAsDouble();
    }

    /** Opens the goods as logged-in user 1 (20 vouchers), waits for it, taps the coupon row. */
    private AppShopDetailActivity tapCoupon(String numIid, String goodsType) throws Exception {
        Backend.login("13800000001");
        final AppShopDetailActivity activity = open(numIid, goodsType);
        final View quan = activity.findViewById(R.id.rlQuan);
        // The coupon row is tapped only after the detail has loaded. Before that the screen has no
        // price or coupon to act on.
        Backend.await(() -> ((TextView) activity.findViewById(R.id.tv_yhq)).length() > 0);
        quan.performClick();
        return activity;
    }

    @Test
    public void couponPurchaseSpendsVouchersAndOpensTheCouponUrl() throws Exception {
        final AppShopDetailActivity activity = tapCoupon("1002", "1");
        // Taobao sign-in (stand-in) comes first, then the confirm dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the purchase request. The result is checked asynchronously
        // below.
        confirm.findViewById(R.id.yes).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://203.0.113.1/App/goods/coupon/num_iid/1002"), opened.getData());
        // 20 vouchers minus the 10 shown for goods 1002 leaves 10.
        assertEquals(10.0, voucher(1), 1e-9);
        // The Taobao session key was handed to the order update before the page opened.
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.contains("/app/main/update_user") && r.matches(".*sessionkey=\\w+.*")));
    }

    @Test
    public void tooFewVouchersShowsTheRefusal() throws Exception {
        // Goods 1001 needs 30 but user 1 holds only 20, so the server refuses it. The toast
        // reports both amounts, the second with two decimals.
        final AppShopDetailActivity activity = tapCoupon("1001", "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商城抵用券不足,需要30元,当前20.00元", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so no coupon page opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refusal leaves the balance at 20.
        assertEquals(20.0, voucher(1), 1e-9);
    }

    @Test
    public void loggedOutOpensQuickLogin() throws Exception {
        // No login happens here, so tapping the coupon row takes the logged-out path.
        final AppShopDetailActivity activity = open("1002", "1");
        Backend.await(() -> ((TextView) activity.findViewById(R.id.tv_yhq)).length() > 0);
        activity.findViewById(R.id.rlQuan).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The quick-login mode is passed as int extra "state" with value 3. The default of 0 makes
        // a missing extra fail the check.
        assertEquals(3, next.getIntExtra("state", 0));
    }

    @Test
    public void pddGoodsOpenTheCouponUrlInThePddApp() throws Exception {
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        // Registering a package with only its name in the shadow PackageManager is enough for the
        // screen's installed-app check to pass for type-2 goods.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        final AppShopDetailActivity activity = tapCoupon("2001", "2");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("http://203.0.113.1/App/goods/coupon/num_iid/2001"), shadowOf(activity).getNextStartedActivity().getData());
        // After handing the coupon page off, the screen finishes itself.
        assertTrue(activity.isFinishing());
        // Goods 2001 costs 5, so user 1's 20 vouchers drop to 15.
        assertEquals(15.0, voucher(1), 1e-9);
    }

    @Test
    public void pddGoodsWithoutThePddAppSpendNothing() throws Exception {
        // Without the package installed, the screen shows the install toast right on the tap, with
        // no dialog and no request.
        tapCoupon("2001", "2");
        assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());
        assertEquals(20.0, voucher(1), 1e-9);
    }

    @Test
    public void aFailedDetailRequestIsShown() throws Exception {
        // Stopping the backend before the screen opens makes the very first detail request fail.
        Backend.stop();
        open("1002", "1");
        Backend.await(() -> "网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedPurchaseRequestIsShownAndOpensNothing() throws Exception {
        final AppShopDetailActivity activity = tapCoupon("1002", "1");
        // The backend stops after the detail has loaded but before the purchase is confirmed, so
        // only the purchase request fails.
        Backend.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await(() -> "网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
