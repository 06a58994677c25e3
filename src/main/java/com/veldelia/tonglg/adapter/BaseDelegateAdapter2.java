package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.base.BaseDelegateAdapter;

/**
 * base.BaseDelegateAdapter that binds each position through convert. A null entry (padding that
 * fills the last grid row) keeps its cell but shows nothing.
 */
public abstract class BaseDelegateAdapter2<T> extends BaseDelegateAdapter<T> {

    public BaseDelegateAdapter2(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        T item = mData == null ? null : mData.get(position);
        if (item == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        convert(holder, item, position);
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);
}
