/*
 * Binds the grid cells shown inside each BrandAdapter row: the item picture, short title, final
 * price, and original price drawn struck through. It has no sales line, unlike Brandbrand2Adapter.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.BrandBean;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BrandbrandAdapter extends CommonAdapter<BrandBean.ResultBean.ItemBean> {
    public BrandbrandAdapter(Context context, int layoutId, List<BrandBean.ResultBean.ItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BrandBean.ResultBean.ItemBean itemBean, int position) {
        // Picasso loads the picture asynchronously into the cell's ImageView.
        Picasso.with(mContext).load(itemBean.getItempic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.title, itemBean.getItemshorttitle());
        holder.setText(R.id.price, "￥" + itemBean.getItemendprice());
        holder.setText(R.id.old_price, "￥" + itemBean.getItemprice());
        TextView old_price = holder.getView(R.id.old_price);
        // setFlags replaces all paint flags, so strike-through is the only one left set.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
