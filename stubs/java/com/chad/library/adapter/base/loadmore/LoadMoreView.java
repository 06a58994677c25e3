// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad): the state of a list's
// load-more footer.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_END = 4;

    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
    }

    /**
     * true hides the footer once loading has ended, instead of showing the end state.
     */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }
}
