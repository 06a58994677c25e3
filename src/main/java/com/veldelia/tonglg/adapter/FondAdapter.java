/*
 * Binds home message results to rows that show only a thumbnail image, loaded with Picasso from
 * each item's thumb URL.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.HomeMsg;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class FondAdapter extends CommonAdapter<HomeMsg.ResultBean> {
    public FondAdapter(Context context, int layoutId, ArrayList<HomeMsg.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeMsg.ResultBean item, int position) {
        // Calling into on this ImageView cancels any earlier Picasso request for it, so a recycled
        // row does not end up with a stale image.
        ImageView iv = viewHolder.getView(R.id.iv);

        // picasso加载
        Picasso.with(mContext).load(item.getThumb()).into(iv);
    }

}
