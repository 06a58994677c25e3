package com.veldelia.tonglg.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.veldelia.tonglg.R;

/**
 * Waiting dialog shown while share pictures are written; it may be dismissed from any thread.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Activity activity) {
        super(activity, R.style.UtilsDialog);
        setContentView(R.layout.dialog_load);
        setCancelable(false);
    }
}
