package com.veldelia.tonglg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener its vertical scroll offset on every scroll change.
 */
public class MyScrollView extends ScrollView {

    private OnScrollListenter listenter;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenter(OnScrollListenter listenter) {
        this.listenter = listenter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listenter != null) {
            listenter.onScrollY(t);
        }
    }

    /**
     * Receives the new vertical scroll offset in pixels.
     */
    public interface OnScrollListenter {
        void onScrollY(int scrollY);
    }
}
