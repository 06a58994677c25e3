/*
 * A list adapter over strings that binds nothing to its rows, so each row shows its inflated
 * layout unchanged.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class DemoAdapter extends CommonAdapter<String> {
    public DemoAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }
    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
    }
}
