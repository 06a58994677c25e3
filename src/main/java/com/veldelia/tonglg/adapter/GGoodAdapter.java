/*
 * Binds goods results to rows with a name, a description and an image that Glide loads from the
 * item's picture URL.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.GGoodBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GGoodAdapter extends CommonAdapter<GGoodBean.ResultBean> {

    /**
     * Kept so Glide ties image loading to the context given at construction.
     */
    private final Context context;

    public GGoodAdapter(Context context, int layoutId, List<GGoodBean.ResultBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, GGoodBean.ResultBean item, int position) {
        viewHolder.setText(R.id.title, item.getName());
        viewHolder.setText(R.id.desc, item.getContent());
        ImageView img = viewHolder.getView(R.id.iv);
        // Glide clears any earlier load into this ImageView first, so recycled rows do not show
        // the previous item's picture.
        Glide.with(context).load(item.getPic())
                .into(img);
    }
}
