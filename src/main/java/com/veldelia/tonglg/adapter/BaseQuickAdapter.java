package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.base.BaseDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A quick list section for vlayout: base.BaseDelegateAdapter made from a layout id alone, binding
 * each item through convert. Subclasses give the layout helper in onCreateLayoutHelper. The
 * context is the RecyclerView's, known once the first row is made. The list starts empty, and rows
 * use view type 0.
 */
public abstract class BaseQuickAdapter<T> extends BaseDelegateAdapter<T> {

    protected Context mContext;
    private final int mLayoutResId;

    public BaseQuickAdapter(int layoutResId) {
        super(null, null, layoutResId, 0, 0);
        this.mLayoutResId = layoutResId;
        this.mData = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    /**
     * Appends a page of items and redraws.
     */
    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);
}
