/*
 * Binds one BrandProduct product cell in the same layout as the brand item adapters, showing
 * image, short title, final and original prices, monthly sales and an extra coupon line. The
 * original price is drawn struck through.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.BrandProduct;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class Brandbrand3Adapter extends CommonAdapter<BrandProduct.ResultBean.ProductsBean> {

    /**
     * Unlike the other brand adapters, this one takes an ArrayList rather than a List.
     */
    public Brandbrand3Adapter(Context context, int layoutId, ArrayList<BrandProduct.ResultBean.ProductsBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, BrandProduct.ResultBean.ProductsBean itemBean, int position) {
        Picasso.with(mContext).load(itemBean.getItempic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.title, itemBean.getItemshorttitle());
        holder.setText(R.id.price, "￥" + itemBean.getItemendprice());
        holder.setText(R.id.old_price, "￥" + itemBean.getItemprice());
        holder.setText(R.id.xl, "月销：" + itemBean.getItemsale());
        // A coupon value of 20 shows as "抵用20元".
        holder.setText(R.id.quan, "抵用" + itemBean.getCouponmoney() + "元");
        TextView old_price = holder.getView(R.id.old_price);
        // setFlags overwrites the existing paint flags with strike-through alone.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
