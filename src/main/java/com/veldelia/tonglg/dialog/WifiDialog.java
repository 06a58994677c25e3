package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.veldelia.tonglg.R;

/**
 * Shown when there is no network; "重新加载" closes it and calls WifiLintener.wifi() to load again.
 */
public class WifiDialog extends Dialog {

    public WifiDialog(Context context, final WifiLintener listener) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_wifi);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.wifi();
            }
        });
    }

    public interface WifiLintener {
        void wifi();
    }
}
