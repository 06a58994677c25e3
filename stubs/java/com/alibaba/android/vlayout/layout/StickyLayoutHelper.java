// Stand-in for the vlayout library: a sticky section. Here its items are full-width rows that
// scroll with the list (they do not stick to the top).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StickyLayoutHelper extends LayoutHelper {
}
