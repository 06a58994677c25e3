package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bumptech.glide.Glide;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.HomeClassBean;

import java.util.List;

/**
 * Right grid of the category page: the subcategories of the checked category, each with its
 * picture and name. getItem gives the subcategory.
 */
public class RightAdapter extends BaseListAdapter<HomeClassBean.ResultBean.SubclassBean> {

    public RightAdapter(Context context, int layoutId, List<HomeClassBean.ResultBean.SubclassBean> list) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeClassBean.ResultBean.SubclassBean item, int position) {
        ((TextView) holder.getView(R.id.tvName)).setText(item.getCategory_name());
        Glide.with(mContext).load(item.getPict_url()).into((ImageView) holder.getView(R.id.ivPic));
    }
}
