// Stand-in for the nukc LoadMoreWrapper library: wraps an adapter and adds a footer row after its
// items. While load-more is on, the footer says it is loading, and the list being scrolled to the
// footer calls OnLoadMoreListener.onLoadMore once, until the wrapped adapter's data changes. While
// it is off, the footer says there is no more (or is left out if that is not to be shown).
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private final RecyclerView.Adapter originalAdapter;
    private OnLoadMoreListener loadMoreListener;
    private final Enabled enabled = new Enabled();
    private boolean showNoMoreEnabled;
    /** onLoadMore was called and the data has not changed since. */
    private boolean loading;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            loading = false;
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            loading = false;
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loading = false;
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loading = false;
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!enabled.getLoadMoreEnabled() || loading || loadMoreListener == null) {
                return;
            }
            int childCount = recyclerView.getChildCount();
            if (childCount == 0) {
                return;
            }
            View last = recyclerView.getChildAt(childCount - 1);
            if (recyclerView.getChildAdapterPosition(last) == getItemCount() - 1) {
                loading = true;
                // Called after the current scroll or layout pass, as the listener may change the data.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(enabled);
                        }
                    }
                });
            }
        }
    };

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        this.originalAdapter = adapter;
        adapter.registerAdapterDataObserver(observer);
    }

    void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return originalAdapter;
    }

    public void setLoadMoreEnabled(boolean enable) {
        if (enabled.loadMoreEnabled != enable) {
            enabled.loadMoreEnabled = enable;
            notifyDataSetChanged();
        }
    }

    public boolean getShowNoMoreEnabled() {
        return showNoMoreEnabled;
    }

    public void setShowNoMoreEnabled(boolean enable) {
        if (showNoMoreEnabled != enable) {
            showNoMoreEnabled = enable;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return enabled.getLoadMoreEnabled() || showNoMoreEnabled;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return originalAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == originalAdapter.getItemCount() && hasFooter()) {
            return TYPE_FOOTER;
        }
        return originalAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return originalAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(enabled.getLoadMoreEnabled() ? "正在加载..." : "没有更多了");
            return;
        }
        originalAdapter.onBindViewHolder(holder, position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /**
     * Whether load-more is on, as the listener sees it.
     */
    public static class Enabled {
        /**
         * Unlike the library's Enabled, which lets the listener switch load-more off from inside
         * onLoadMore, this stub's Enabled has only a getter, so load-more is switched only through
         * LoadMoreAdapter.setLoadMoreEnabled.
         */
        private boolean loadMoreEnabled = true;

        public boolean getLoadMoreEnabled() {
            return loadMoreEnabled;
        }
    }
}
