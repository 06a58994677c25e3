// Stand-in for the vlayout library (com.alibaba.android.vlayout): how one section of a
// VirtualLayoutManager list lays out its items. Here a section is a run of rows with a given
// number of columns.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    /**
     * Items side by side in one row of this section.
     */
    public int getColumns() {
        return 1;
    }
}
