/*
 * Shows a dialog built from dialog_bind_wx in the UtilsDialog style and forwards a tap on the view
 * with id yes to the given YesClick callback.
 */
package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.veldelia.tonglg.R;

/**
 * Asks the user to bind WeChat; "确定" calls YesClick.yes().
 */
public class BindWXDialog extends Dialog {

    public BindWXDialog(Context context, final YesClick yesClick) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_bind_wx);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener doesn't dismiss the dialog, so yes() must close it if that is
                // wanted.
                yesClick.yes();
            }
        });
    }

    public interface YesClick {
        void yes();
    }
}
