/*
 * Splits its height into 27 equal rows, one per letter. onDraw paints each row's letter, the
 * selected one in red. dispatchTouchEvent maps the touch y to a row index. The field choose is
 * shared by both methods: it holds the current row, or -1 when none is selected.
 */
package com.veldelia.tonglg.view.sortABCListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z and # index bar beside the contact list. Touching or sliding over it reports the letter
 * under the finger to the listener (once per change) and shows it large in the given TextView
 * until the finger is lifted.
 */
public class SideBar extends View {

    /**
     * This is the order of the rows on screen; the touch index in dispatchTouchEvent indexes this
     * array directly.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Holds -1 while no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The TextView that shows the touched letter.
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division can leave up to 26 px unused at the bottom; at a height of 540 each row
        // is 20 px.
        int singleHeight = height / letters.length;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < letters.length; i++) {
            paint.reset();
            paint.setColor(i == choose ? Color.parseColor("#E8383D") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits at the bottom of row i, so the glyph is drawn inside that row; row
            // 0's baseline is at singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // For y = 270 on a 540 px bar, 270 / 540 * 27 = 13.5, which truncates to 13, "N". A touch
        // slightly above the top, such as y = -10, truncates to 0 and still counts as "A". Values
        // of 27 or more are rejected by the range check below.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the selection, so the next touch reports its letter
                // again even if it is the same one.
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Only a change of row notifies the listener, so sliding within one row calls it
                // once.
                if (oldChoose != c && c >= 0 && c < letters.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letters[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Every event is consumed, ACTION_DOWN included, so the following moves keep arriving
        // here. super is never called, so onTouchEvent and click listeners do not run.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
