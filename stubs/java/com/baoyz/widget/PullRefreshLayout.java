// Stand-in for the baoyz PullRefreshLayout library, in the fork whose OnRefreshListener also has
// onMove(boolean). Pull-to-refresh is the support library's SwipeRefreshLayout; the refresh styles
// only select the spinner's look, so any style shows the standard spinner.
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public static final int STYLE_SMARTISAN = 4;

    private OnRefreshListener listener;
    private boolean moving;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshStyle(int type) {
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Tells the listener onMove(true) when a touch on the layout starts moving and onMove(false)
     * when it ends.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!moving) {
                        moving = true;
                        listener.onMove(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moving) {
                        moving = false;
                        listener.onMove(false);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onMove(boolean isMoving);
    }
}
