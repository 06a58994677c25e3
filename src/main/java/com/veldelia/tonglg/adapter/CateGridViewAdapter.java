/*
 * Binds HomeGridInfo items to grid cells that show a title and an image loaded by Glide from the
 * item's URL. A tap anywhere on a cell goes to one optional listener as the position together with
 * the fixed type tag "cate".
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.HomeGridInfo;

import java.util.List;

public class CateGridViewAdapter extends BaseListAdapter<HomeGridInfo> {
    /**
     * Kept so Glide loads each image against the context given to the constructor.
     */
    private Context context;

    private AppListener.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(AppListener.OnAppItemWithTypeClickListener listener){
        this.listener = listener;
    }

    public CateGridViewAdapter(Context activity, List<HomeGridInfo> mList, int layoutId) {
        super(activity, mList, layoutId);
        this.context = activity;
    }

    @Override
    public void convert(BaseHolder holder, HomeGridInfo item, final int position) {
        LinearLayout all = holder.getView(R.id.all);
        TextView tvCateName = holder.getView(R.id.tvCateName);
        ImageView ivPic = holder.getView(R.id.ivPic);

        tvCateName.setText(item.getTitle());
        Glide.with(context).load(item.getUrl())
                .into(ivPic);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The listener is looked up at tap time, so it may be set after binding. The
                    // position is the final parameter captured when the cell was bound.
                    listener.onAppItemClick(position, "cate");
                }
            }
        });


    }
}
