/*
 * One vlayout section that inflates a single layout into BaseViewHolder for a single view type,
 * using the LayoutHelper supplied at construction. Its item count is the size of mData once
 * setNewData has set it, and the fixed count given to the constructor before that. Load-more flags
 * are kept here: setNewData resets them when a listener is present, loadMoreEnd switches them off,
 * and getLoadMoreViewCount reports whether a footer would be shown.
 */
package com.veldelia.tonglg.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * Item count used only while mData is null, for instance 1 for a section with no backing list.
     */
    private int mCount = -1;
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;
    private LayoutHelper mLayoutHelper;
    private boolean mLoadMoreEnable = false;
    public boolean mLoading = false;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    protected List<T> mData;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mNextLoadEnable = false;

    public BaseDelegateAdapter(Context context,LayoutHelper layoutHelper, int layoutId, int count, int viewType){
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewType;
    }



    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * Loading end
     * @param gone whether the load-more end view is hidden
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        if (!gone) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        }
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        if(mData.size() == 0)
            return 0;
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Any other view type, or an inflation that throws, yields null instead of a holder.
            return mViewTypeItem == viewType ? new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)):null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    public void addAll(List<T> data){
        // Appends without notifying the view, so the caller must call a notify method; mData
        // starts null, so setNewData has to run first.
        mData.addAll(data);
    }
    public void setNewData(@Nullable List<T> data) {
        // A null argument becomes an empty list, so the count drops to 0 instead of falling back
        // to mCount.
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void setNull(){
        // Clears the list in place, which also empties the list object the caller passed to
        // setNewData.
        if (mData != null)
            mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the data of list
     *
     * @return recyclerView data source
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        // Example: built with count 3, the section shows 3 items; after setNewData with 5 items it
        // shows 5, and after setNewData(null) it shows 0.
        return mData == null ? mCount : mData.size();
    }
}
