/*
 * Binds home message results to rows showing each item's title, creation time and description, as
 * three plain text fields taken directly from the bean.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.HomeMsg;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class HomeMsgAdapter extends CommonAdapter<HomeMsg.ResultBean> {

    public HomeMsgAdapter(Context context, int layoutId, ArrayList<HomeMsg.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeMsg.ResultBean item, int position) {
        viewHolder.setText(R.id.title,item.getTitle());
        viewHolder.setText(R.id.time,item.getCreatetime());
        viewHolder.setText(R.id.content,item.getDescription());
    }
}
