package com.veldelia.tonglg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A RadioButton that reports a tap before it becomes checked. The report comes from performClick,
 * not from an OnClickListener, so a click listener set on the button (ButterKnife's) still works
 * beside it.
 */
public class CustomRadioButton extends RadioButton {

    private OnRadioButtonClickListener listener;

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRadioButtonClickListener(OnRadioButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Runs while the group still has its old check: super.performClick toggles the button,
        // which makes the RadioGroup change its check, and then calls the click listener.
        if (listener != null) {
            listener.onRadioButtonClick();
        }
        return super.performClick();
    }

    /**
     * Told of a tap before the button is checked.
     */
    public interface OnRadioButtonClickListener {
        void onRadioButtonClick();
    }
}
