/*
 * Robolectric test of the classify tab. It opens the main screen, waits for both category lists
 * and picks a category on the left and a sub-category on the right. It checks that
 * HomeTypeMenuActivity is started with cate_id 21, then builds that activity from the same intent
 * and checks its goods list and title.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.HomeTypeMenuActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppClassifyFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Idling the main looper runs queued main-thread work while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    @Test
    public void classifyTabOpensASubCategorysGoods() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sClassify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView left = main.findViewById(R.id.class_left);
        final GridView right = main.findViewById(R.id.class_right);
        // Both adapters are set only after their replies arrive, so the item clicks below have
        // rows to act on.
        Backend.await(() -> left.getAdapter() != null && right.getAdapter() != null);

        // 食品, then its first sub-category 零食.
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);
        right.performItemClick(right.getAdapter().getView(0, null, right), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeTypeMenuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("21", intent.getStringExtra("cate_id"));

        // Reusing the captured intent builds the goods screen just as the tap would have started
        // it.
        HomeTypeMenuActivity goods = Robolectric.buildActivity(HomeTypeMenuActivity.class, intent).setup().get();
        final RecyclerView list = goods.findViewById(R.id.recyc);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // The Taobao/Tmall goods of 零食: 手工牛轧糖礼盒500g and 坚果每日混合装30包.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("零食", ((TextView) goods.findViewById(R.id.tvTitle)).getText().toString());
    }
}
