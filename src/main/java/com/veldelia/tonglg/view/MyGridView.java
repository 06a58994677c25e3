package com.veldelia.tonglg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bridador.base.widget.CustomGridView;

/**
 * The picture grid of a share-circle row: a GridView as tall as all its rows, so it does not scroll inside the scrolling list around
 * it. It is the base module's CustomGridView under this name.
 */
public class MyGridView extends CustomGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
