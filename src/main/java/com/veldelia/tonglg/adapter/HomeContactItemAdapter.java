/*
 * Binds Contact entries to rows that show the first name and the mobile number exactly as stored,
 * with no fallback when the name is missing.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.Contact;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HomeContactItemAdapter extends CommonAdapter<Contact> {

    private final Context context;

    public HomeContactItemAdapter(Context context, int layoutId, List<Contact> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Contact item, int position) {
        viewHolder.setText(R.id.name, item.getFirstName());
        viewHolder.setText(R.id.phone, item.getMobile());
    }
}
