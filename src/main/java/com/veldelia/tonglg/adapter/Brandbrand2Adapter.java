/*
 * Binds one brand product cell: its image, short title, final price, original price and a
 * monthly-sales line. The original price is drawn struck through. Picasso loads the picture
 * asynchronously into the cell's ImageView.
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

public class Brandbrand2Adapter extends CommonAdapter<BrandBean.ResultBean.ItemBean> {
    public Brandbrand2Adapter(Context context, int layoutId, List<BrandBean.ResultBean.ItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BrandBean.ResultBean.ItemBean itemBean, int position) {
        Picasso.with(mContext).load(itemBean.getItempic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.title, itemBean.getItemshorttitle());
        // Both prices are prefixed with the yuan sign, so 19.9 shows as ￥19.9.
        holder.setText(R.id.price, "￥" + itemBean.getItemendprice());
        holder.setText(R.id.old_price, "￥" + itemBean.getItemprice());
        holder.setText(R.id.xl, "月销：" + itemBean.getItemsale());

        TextView old_price = holder.getView(R.id.old_price);
        // setFlags replaces the paint's whole flag set rather than adding to it, leaving
        // strike-through as the only flag on this view's paint.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
