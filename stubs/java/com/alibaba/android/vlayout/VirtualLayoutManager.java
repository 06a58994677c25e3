// Stand-in for the vlayout library: the layout manager for a DelegateAdapter. It is a vertical
// GridLayoutManager whose span count is the least common multiple of the sections' column counts;
// an item of a section with n columns spans (span count / n). Positions past the DelegateAdapter's
// own items (a wrapper's footer) span the full width.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VirtualLayoutManager extends GridLayoutManager {

    private DelegateAdapter delegateAdapter;
    /** Pixels scrolled from the top of the list. */
    private int offsetToStart;

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (delegateAdapter == null) {
                    return getSpanCount();
                }
                LayoutHelper helper = delegateAdapter.findLayoutHelper(position);
                if (helper == null) {
                    return getSpanCount();
                }
                return getSpanCount() / Math.max(1, helper.getColumns());
            }
        });
    }

    void setDelegateAdapter(DelegateAdapter adapter) {
        this.delegateAdapter = adapter;
    }

    /**
     * Sets the span count from the sections' column counts.
     */
    void updateSpanCount(int[] columns) {
        int spans = 1;
        for (int c : columns) {
            spans = lcm(spans, Math.max(1, c));
        }
        if (spans != getSpanCount()) {
            setSpanCount(spans);
        }
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        offsetToStart += scrolled;
        correctOffset();
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        correctOffset();
    }

    /**
     * While the first item is on screen the offset is known exactly.
     */
    private void correctOffset() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && getPosition(first) == 0) {
            offsetToStart = getPaddingTop() - getDecoratedTop(first);
        }
        if (offsetToStart < 0) {
            offsetToStart = 0;
        }
    }

    /**
     * How far the list is scrolled from its top, in pixels.
     */
    public int getOffsetToStart() {
        return offsetToStart;
    }
}
