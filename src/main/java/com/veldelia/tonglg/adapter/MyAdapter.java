package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.TempSourceSupply;

import java.util.List;

/**
 * The Mine tab's menu rows (TempSourceSupply.getMyClazz): an icon and a name each. Taps are
 * handled by the list's item click listener.
 */
public class MyAdapter extends BaseListAdapter<TempSourceSupply.MineItem> {

    public MyAdapter(Context context, int layoutId, List<TempSourceSupply.MineItem> list) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, TempSourceSupply.MineItem item, int position) {
        ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(item.getIcon());
        ((TextView) holder.getView(R.id.tvName)).setText(item.getName());
    }
}
