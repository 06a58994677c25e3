// Stand-in for the vlayout library: a section laid out as a grid of spanCount columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getColumns() {
        return spanCount;
    }
}
