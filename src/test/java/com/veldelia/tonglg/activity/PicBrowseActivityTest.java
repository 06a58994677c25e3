/*
 * Opens the picture browser with three addresses and a start index of 1. It checks that the pager
 * starts on that page and that the counter label reads index plus one over the list size.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.veldelia.tonglg.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicBrowseActivityTest {

    @Test
    public void showsTheChosenPicture() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("http://203.0.113.1/img/g1002_1.png",
                "http://203.0.113.1/img/g1002_2.png", "http://203.0.113.1/img/g1002_3.png"));
        Intent intent = new Intent().putExtra("num", 1).putStringArrayListExtra("list", list);
        PicBrowseActivity activity = Robolectric.buildActivity(PicBrowseActivity.class, intent).setup().get();
        // num is zero-based: 1 selects the second picture, so the label reads 2/3, which is 1 + 1
        // over 3 entries.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpPic)).getCurrentItem());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());
    }
}
