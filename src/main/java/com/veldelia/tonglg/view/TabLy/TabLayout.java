package com.veldelia.tonglg.view.TabLy;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own tab strip. It is the design library's TabLayout under the app's name, so tabs,
 * modes, listeners and setupWithViewPager all work as there; utils.MyUtils.reflex narrows its
 * indicator.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
