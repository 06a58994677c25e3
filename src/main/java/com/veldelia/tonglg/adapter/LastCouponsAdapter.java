/*
 * Binds each latest-coupon goods row of the home page: it loads the picture, fills the price,
 * sales, coupon and reward texts, and passes taps on the whole row to an optional listener.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.HomeGoodsBean;

import java.util.List;

/**
 * The home page's latest-coupon goods: picture, title, struck-through original price, monthly
 * sales, coupon, price after coupon and reward. A tap on a row is reported with the type "list".
 */
public class LastCouponsAdapter extends BaseListAdapter<HomeGoodsBean.ResultBean.ProductsBean> {

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private AppListener.OnAppItemWithTypeClickListener listener;

    /**
     * The click handler reads this field at tap time, so it may be set after rows are bound.
     */
    public void setOnAppItemWithTypeClickListener(AppListener.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public LastCouponsAdapter(Context context, List<HomeGoodsBean.ResultBean.ProductsBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeGoodsBean.ResultBean.ProductsBean info, final int position) {
        AdapterUtil.setImg((SimpleDraweeView) holder.getView(R.id.sdvPic), info.getItempic());
        ((TextView) holder.getView(R.id.title)).setText(info.getItemtitle());
        // The text is "原价¥ " followed by the price, so 99.9 shows as "原价¥ 99.9", and it is drawn
        // struck through.
        TextView tvOldPrice = holder.getView(R.id.tvOldPrice);
        tvOldPrice.setText("原价¥ " + info.getItemprice());
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) holder.getView(R.id.tvPerNum)).setText("月销： " + info.getItemsale());
        ((TextView) holder.getView(R.id.tvQuan)).setText("券  " + info.getCouponmoney() + "元  ");
        ((TextView) holder.getView(R.id.tvPrice)).setText("" + info.getItemendprice());
        ((TextView) holder.getView(R.id.tvFanLi)).setText("赚" + info.getTkmoney() + "元");
        // position is captured as final when the row is bound, so a tap reports the row's position
        // as it was when drawn.
        holder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "list");
                }
            }
        });
    }
}
