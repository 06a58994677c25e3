// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad): the default load-more footer
// state.
package com.chad.library.adapter.base.loadmore;

public final class SimpleLoadMoreView extends LoadMoreView {
}
