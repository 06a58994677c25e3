package com.bridador.base.widget;

import android.content.Context;

/**
 * The base screens' "please wait" dialog: a message with a spinner (style 0) or a bar (style 1),
 * which the user can't cancel.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, String msg, int progressStyle) {
        super(context);
        setMessage(msg);
        setProgressStyle(progressStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
