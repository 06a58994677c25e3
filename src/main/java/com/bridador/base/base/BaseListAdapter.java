/*
 * Generic adapter over a caller-supplied list: getView gets a recycled or new BaseHolder for the
 * single item layout, and the subclass fills it in convert with the row's item and position.
 */
package com.bridador.base.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridador.base.utils.Utils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mData;
    private final int mItemLayoutId;
    /**
     * Position of the row most recently bound in getView, not necessarily a visible or selected
     * row.
     */
    private int position;

    public BaseListAdapter(Context context, List<T> data, int mItemLayoutId) {
        this.mContext = context;
        this.mData = data;
        this.mItemLayoutId = mItemLayoutId;
    }

    @Override
    public int getCount() {
        // The list must be non-null; size is read on each call, so changes to the same list show
        // after notifyDataSetChanged.
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BaseHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position), position);
        // Set after convert, so inside convert getCurrentPosition still returns the previously
        // bound row.
        this.position = position;
        return viewHolder.getConvertView();
    }

    public int getCurrentPosition() {
        return position;
    }

    private BaseHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return BaseHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }

    public abstract void convert(BaseHolder viewHolder, T item, int currentPosition);

    protected void glide(Context context, String url, ImageView iv) {
        Utils.glide(context, url, iv);
    }

}
