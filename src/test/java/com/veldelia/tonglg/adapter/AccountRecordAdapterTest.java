/*
 * Checks that AccountRecordAdapter resets the title view when it reuses a row. A type 1 record
 * with a title and a type 3 record without one are parsed with Gson. Row 0 is built fresh and then
 * passed back as convertView for row 1.
 */
package com.veldelia.tonglg.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.ResAccountRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountRecordAdapterTest {

    @Test
    public void reusedRowShowsNoTitleOfThePreviousRecord() {
        ResAccountRecordBean.ResultBean[] records = new Gson().fromJson(
                "[{\"type\":1,\"title\":\"纯棉T恤\",\"money\":\"10\"},{\"type\":3,\"money\":\"50\"}]",
                ResAccountRecordBean.ResultBean[].class);
        Context context = RuntimeEnvironment.getApplication();
        AccountRecordAdapter adapter = new AccountRecordAdapter(context, Arrays.asList(records), R.layout.item_account_record);
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sTitle).getVisibility());
        // Because the row from position 0 is reused, its title would stay visible unless getView
        // hides it for the record without a title.
        assertEquals(View.GONE, adapter.getView(1, row, parent).findViewById(R.id.sTitle).getVisibility());
    }
}
