/*
 * Binds strings to grid cells. Each cell shows its string as the label and a fixed icon chosen by
 * position.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.veldelia.tonglg.R;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HomeGvAdapter extends CommonAdapter<String> {

    private final Context context;
    /**
     * Icons are matched to cells by index, for example position 0 gets home_icon1. The data list
     * must therefore hold at most nine entries, because position 9 or later would index past the
     * end of this array and throw.
     */
    int[] ids = new int[]{R.mipmap.home_icon1, R.mipmap.home_icon2, R.mipmap.home_icon3, R.mipmap.home_icon4, R.mipmap.home_icon5, R.mipmap.home_icon6, R.mipmap.home_icon7, R.mipmap.home_icon8, R.mipmap.home_icon9};

    public HomeGvAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        ImageView igClass = viewHolder.getView(R.id.igClass);
        Picasso.with(context).load(ids[position]).into(igClass);
        viewHolder.setText(R.id.vName, item);
    }
}
