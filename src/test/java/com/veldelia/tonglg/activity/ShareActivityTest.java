package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.GoodDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity activity;

    @Before
    public void setUp() {
        GoodDetailBean.ResultBean info = new Gson().fromJson("{\"num_iid\":\"1002\",\"title\":\"纯棉短袖T恤女宽松百搭\","
                + "\"reserve_price\":\"59\",\"coupon_price\":\"49\",\"coupon_money\":\"10\",\"fanli_money\":\"4.9\",\"user_type\":\"0\","
                + "\"pict_url\":[\"http://203.0.113.1/img/g1002_0.png\",\"http://203.0.113.1/img/g1002_1.png\","
                + "\"http://203.0.113.1/img/g1002_2.png\"]}", GoodDetailBean.ResultBean.class);
        Intent intent = new Intent().putExtra("info", info).putExtra("goods_type", "1");
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer re-enable itself before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureTapOpensTheBrowserAtThatPicture() {
        // The poster carries the share QR code; the grid holds the pictures after the first.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivCode)).getDrawable()).getBitmap());
        RecyclerView grid = activity.findViewById(R.id.rcycSelect);
        assertEquals(2, grid.getAdapter().getItemCount());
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
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cdSharePic).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }
}
