// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.1.x API): the refresh
// layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
