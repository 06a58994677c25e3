/*
 * Sets the message and wires two buttons: no always dismisses, while yes forwards the click, with
 * the pressed view, to the stored listener and leaves closing to it.
 */
package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldelia.tonglg.R;

/**
 * Voucher confirm dialog: the message with "取消" (closes) and "确定" (calls the listener set with
 * setYesOnclickListener, which may be set after show()).
 */
public class SelfVouDialog extends Dialog {

    /**
     * A plain View.OnClickListener, so any click handler fits; it receives the yes button as v.
     */
    private View.OnClickListener yesOnclickListener;

    public SelfVouDialog(Context context, String message) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_self_vou);
        ((TextView) findViewById(R.id.message)).setText(message);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onClick(v);
                }
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns the yes button into a no-op.
     */
    public void setYesOnclickListener(View.OnClickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
}
