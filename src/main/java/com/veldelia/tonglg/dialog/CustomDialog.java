package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.veldelia.tonglg.R;

/**
 * A borderless dialog around a given view (the loading animation of the base screens).
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context, R.style.CustomLoadingDialog);
    }

    /**
     * false: a touch outside or back doesn't close the dialog.
     */
    public CustomDialog clickDisappear(boolean disappear) {
        setCancelable(disappear);
        setCanceledOnTouchOutside(disappear);
        return this;
    }

    public void showView() {
        show();
    }

    public void dismissView() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class DialogBuilder {
        private final Context context;
        private View view;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
