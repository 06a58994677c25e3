package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.HomeClassBean;

import java.util.List;

/**
 * Left column of the category page: one row per top category. The checked row is drawn on white
 * with a red name and a red mark; the others on grey.
 */
public class LeftClassAdapter extends BaseListAdapter<HomeClassBean.ResultBean> {

    public LeftClassAdapter(Context context, int layoutId, List<HomeClassBean.ResultBean> list) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeClassBean.ResultBean item, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getCategory_name());
        boolean check = item.isCheck();
        holder.getConvertView().setBackgroundColor(ContextCompat.getColor(mContext, check ? R.color.white : R.color.views_class_left_bg));
        tvName.setTextColor(ContextCompat.getColor(mContext, check ? R.color.colorPrimary : R.color.views_text_dark));
        holder.getView(R.id.viewLine).setVisibility(check ? View.VISIBLE : View.INVISIBLE);
    }
}
