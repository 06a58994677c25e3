/*
 * Checks the two adapters made by AdapterUtil.getJDList and getJDLists against an item whose
 * couponList is empty. Each must hide the coupon badge, and a row tap must reach the listener with
 * a null link and the skuId. One loop drives both adapters the same way, and the taps collected
 * from both are checked at the end.
 */
package com.veldelia.tonglg.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.JDBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterUtilTest {

    @Test
    public void jdItemWithNoCouponShowsNoneAndIsTappedWithoutALink() {
        JDBean.ResultBean item = new Gson().fromJson("{\"skuId\":\"9\",\"skuName\":\"耳机\",\"couponList\":[]}", JDBean.ResultBean.class);
        final List<String[]> taps = new ArrayList<>();
        AdapterUtil.JDListener listener = (link, skuId) -> taps.add(new String[]{link, skuId});
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both adapters run through identical steps, so a difference between them shows as a
        // failed assert or a missing tap.
        for (BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> list : Arrays.asList(
                AdapterUtil.getJDList(null, listener), AdapterUtil.getJDLists(null, listener))) {
            // The ArrayList wrapper gives the adapter a mutable list, since
            // Collections.singletonList is fixed-size.
            list.setNewData(new ArrayList<>(Collections.singletonList(item)));
            BaseViewHolder row = list.createViewHolder(parent, 0);
            // createViewHolder and bindViewHolder run the adapter's own inflate and convert steps
            // without a RecyclerView.
            list.bindViewHolder(row, 0);
            assertEquals(View.GONE, row.getView(R.id.tvQuan).getVisibility());
            row.getView(R.id.all).performClick();
        }
        // There is one tap per adapter, and each carries a null link (the item has no coupon) and
        // skuId 9.
        assertEquals(2, taps.size());
        for (String[] tap : taps) assertArrayEquals(new String[]{null, "9"}, tap);
    }
}
