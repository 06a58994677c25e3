package com.bridador.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "get code" button: while it runs the button shows the seconds left and can't be
 * pressed; at the end it gets its first text back.
 */
public class TimeCount extends CountDownTimer {
    private final TextView textView;
    private final CharSequence text;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText("重新获取:" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
