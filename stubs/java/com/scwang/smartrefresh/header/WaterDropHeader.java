// Stand-in for the SmartRefreshHeader library (com.scwang.smartrefresh.header): the water-drop
// header, here a plain view; the SmartRefreshLayout stand-in shows the standard spinner instead.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends View implements RefreshHeader {

    public WaterDropHeader(Context context) {
        super(context);
    }
}
