/*
 * Base RecyclerView adapter that holds a context, an inflater and a data list; subclasses supply
 * view types, holders and binding, and the item count is the list size, or 0 while no list is set.
 */
package com.veldelia.tonglg.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseNormalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<T> list;
    public LayoutInflater mLayoutInflater;

    public BaseNormalAdapter(Context context){
        super();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public BaseNormalAdapter(Context context,List<T> list){
        super();
        this.mContext = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }
    public void setList(List<T> list){
        // Keeps the caller's list reference rather than a copy, then redraws every item.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list != null?list.size():0;
    }
}
