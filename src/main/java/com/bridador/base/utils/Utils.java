package com.bridador.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.R;
import com.bumptech.glide.Glide;

/**
 * Small helpers of the base module: the short hint dialog and image loading.
 */
public class Utils {
    /**
     * How long a hint stays up.
     */
    private static final long HINT_TIME = 1500;

    /**
     * Shows a short hint that closes itself. type 1 shows the success mark, any other type the
     * failure mark.
     */
    public static Dialog hintDialog(Activity activity, String msg, int type) {
        final Dialog dialog = new Dialog(activity, R.style.AppHintDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.app_hint_dialog, null);
        ImageView icon = view.findViewById(R.id.sHintIcon);
        TextView text = view.findViewById(R.id.sHintText);
        icon.setImageResource(type == 1 ? R.drawable.app_hint_success : R.drawable.app_hint_fail);
        text.setText(msg);
        dialog.setContentView(view);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, HINT_TIME);
        return dialog;
    }

    /**
     * Like hintDialog, then closes the activity once the hint is gone.
     */
    public static void hintDialogExit(final Activity activity, String msg, int type) {
        hintDialog(activity, msg, type).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    public static void glide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
