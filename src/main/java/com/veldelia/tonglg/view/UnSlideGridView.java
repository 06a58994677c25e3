package com.veldelia.tonglg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bridador.base.widget.CustomGridView;

/**
 * The home page's goods grid: a GridView as tall as all its rows, so it does not scroll inside the scrolling list around
 * it. It is the base module's CustomGridView under this name.
 */
public class UnSlideGridView extends CustomGridView {

    public UnSlideGridView(Context context) {
        super(context);
    }

    public UnSlideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
