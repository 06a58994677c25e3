// Stand-in for the SmartRefreshLayout library: a pull-to-refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
