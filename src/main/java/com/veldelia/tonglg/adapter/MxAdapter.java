package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.MxBean;

import java.util.ArrayList;

/**
 * Income or withdrawal detail rows: what the money was for, when, and the amount as the server
 * signs it ("-20.00" for a withdrawal).
 */
public class MxAdapter extends BaseListAdapter<MxBean.ResultBean> {

    public MxAdapter(Context context, int layoutId, ArrayList<MxBean.ResultBean> list, int mode) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, MxBean.ResultBean item, int position) {
        ((TextView) holder.getView(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tvTime)).setText(item.getAdd_time());
        ((TextView) holder.getView(R.id.tvMoney)).setText(item.getMoney());
    }
}
