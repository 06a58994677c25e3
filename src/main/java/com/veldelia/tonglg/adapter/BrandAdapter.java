/*
 * Renders each brand row: a background taken from a cycle of eight drawables, the brand logo, two
 * brand names, and a nested grid of the brand's items bound by BrandbrandAdapter. Tapping a grid
 * cell opens GoodVideoDetailsActivity with the item's short title, its id as a string, and "1".
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.GoodVideoDetailsActivity;
import com.veldelia.tonglg.bean.BrandBean;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BrandAdapter extends CommonAdapter<BrandBean.ResultBean> {
    public BrandAdapter(Context context, int layoutId, List<BrandBean.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Eight backgrounds that rows cycle through by position.
     */
    int []ids=new int[]{R.mipmap.bg0,R.mipmap.bg1,R.mipmap.bg2,R.mipmap.bg3,R.mipmap.bg4,R.mipmap.bg5,R.mipmap.bg6,R.mipmap.bg7};
    @Override
    protected void convert(ViewHolder holder, final BrandBean.ResultBean brandBean, int position) {
        // position % 8 wraps the index, so row 10 gets ids[2], which is bg2.
        Picasso.with(mContext).load(ids[position%8]).into((ImageView) holder.getView(R.id.bg));
        Picasso.with(mContext).load(brandBean.getBrand_logo()).into((ImageView) holder.getView(R.id.logo));
        holder.setText(R.id.title, brandBean.getFq_brand_name());
        holder.setText(R.id.desc, brandBean.getTb_brand_name());
        GridView gridView = holder.getView(R.id.gv);
        // A new nested adapter is built on each bind, so a reused row always shows the current
        // brand's items.
        gridView.setAdapter(new BrandbrandAdapter(mContext, R.layout.brand_item, brandBean.getItem()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the tapped grid cell, not the outer list row it shadows.
                BrandBean.ResultBean.ItemBean itemBean = (BrandBean.ResultBean.ItemBean) parent.getItemAtPosition(position);
                // Appending "" turns the item id into the String the activity expects.
                GoodVideoDetailsActivity.openMain(mContext, itemBean.getItemshorttitle(), itemBean.getItemid() + "", "1");
            }
        });
    }
}
